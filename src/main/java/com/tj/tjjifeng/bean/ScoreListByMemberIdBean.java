/*
 * Read-only model of the points history response. data.list holds one ListBean per entry with
 * content, a signed score and createdTime, all kept as strings exactly as sent.
 */
package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * a/getScoreListByMemberId 的返回（积分明细）
 */
public class ScoreListByMemberIdBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String content;
            //带符号的积分，如 "+5"
            private String score;
            /**
             * Raw string from the response; nothing here parses it or applies a time zone.
             */
            private String createdTime;

            public String getContent() {
                return content;
            }

            public String getScore() {
                return score;
            }

            public String getCreatedTime() {
                return createdTime;
            }
        }
    }
}
