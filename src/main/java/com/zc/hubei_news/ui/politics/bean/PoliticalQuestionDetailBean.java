/*
 * Detail of a political question, parsed by Gson: the question, its status, the reply, evaluation
 * settings and up/down counts.
 */
package com.zc.hubei_news.ui.politics.bean;

import java.io.Serializable;

/**
 * 政务问题详情（Gson）。
 */
public class PoliticalQuestionDetailBean implements Serializable {
    /**
     * An int code, so a success check compares numbers.
     */
    private int code;
    private String text;
    /**
     * The whole detail payload. If the response has no data key, this is null.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getText() {
        return text;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Gson fills each field by its exact name. A missing key leaves strings null and ints 0, so
     * the int flags read as 0 when absent.
     */
    public static class DataBean implements Serializable {
        private String title;
        private String content;
        /**
         * status is a number, and statusName is the text shown with it.
         */
        private int status;
        private String statusName;
        private String submitTime;
        private String imageUrl;
        /**
         * An int flag from the server. Which values mean "share allowed" is not decided here.
         */
        private int isDetailShare;
        private String shareUrl;
        private String departmentName;
        private String departmentIcon;
        private String reply;
        private String replyTime;
        /**
         * evaluate, canEvaluate, isShowEvaluate and autoEvaluateTime are plain numbers passed on
         * unchanged; no getter interprets them.
         */
        private int evaluate;
        private int canEvaluate;
        private int isShowEvaluate;
        private int autoEvaluateTime;
        /**
         * ups and downs are the same counts that PoliticalZanOrCaiBean returns after a vote.
         */
        private int ups;
        private int downs;
        private int praiseType;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getIsDetailShare() {
            return isDetailShare;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public String getDepartmentIcon() {
            return departmentIcon;
        }

        public String getReply() {
            return reply;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public int getCanEvaluate() {
            return canEvaluate;
        }

        public int getIsShowEvaluate() {
            return isShowEvaluate;
        }

        public int getAutoEvaluateTime() {
            return autoEvaluateTime;
        }

        public int getUps() {
            return ups;
        }

        public int getDowns() {
            return downs;
        }

        public int getPraiseType() {
            return praiseType;
        }
    }
}
