/*
 * Read-only model of the sign-in and score home response. data carries the total score, streak
 * figures, the per-day sign-in rewards in daySignScore, today's sign-in state and total, and the
 * score tasks in scoreRuleList. The class has only getters, so nothing in it changes values once
 * they are filled.
 */
package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * a/signAndScore 的返回
 */
public class UserIntegralHomeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalScore;
        private int signContinueScore;
        private int signContinueDay;
        private List<DaySignScoreBean> daySignScore;
        /**
         * Spelled singEndDayScore here and in its getter; search for it under that spelling.
         */
        private int singEndDayScore;
        //0今日签到 1明日签到
        private int signToday;
        private int todayTotalScore;
        private List<ScoreRuleListBean> scoreRuleList;

        public int getTotalScore() {
            return totalScore;
        }

        public int getSignContinueScore() {
            return signContinueScore;
        }

        public int getSignContinueDay() {
            return signContinueDay;
        }

        public List<DaySignScoreBean> getDaySignScore() {
            return daySignScore;
        }

        public int getSingEndDayScore() {
            return singEndDayScore;
        }

        public int getSignToday() {
            return signToday;
        }

        public int getTodayTotalScore() {
            return todayTotalScore;
        }

        public List<ScoreRuleListBean> getScoreRuleList() {
            return scoreRuleList;
        }

        public static class DaySignScoreBean {
            /**
             * Plain int key for the day; the reward for that day comes separately as dayScorePer.
             */
            private int dayKey;
            /**
             * A string, unlike the int score fields elsewhere in this response.
             */
            private String dayScorePer;

            public int getDayKey() {
                return dayKey;
            }

            public String getDayScorePer() {
                return dayScorePer;
            }
        }

        /**
         * 积分任务
         */
        public static class ScoreRuleListBean {
            private String name;
            private String description;
            /**
             * Points for the task as an int, whereas ScoreListByMemberIdBean keeps scores as
             * signed strings.
             */
            private int score;

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
