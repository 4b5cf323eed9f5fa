/*
 * Carries, inside a DataBean, the collect flag and comment count for one image-text item.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 图文详情的收藏数、评论数（Gson）。
 */
public class ImageTextContentOthersByIdBean implements Serializable {
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int isCollect;
        private int commentCount;

        public int getIsCollect() {
            return isCollect;
        }

        /**
         * The only setter in this bean, so isCollect can be updated locally while commentCount
         * keeps its received value.
         */
        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getCommentCount() {
            return commentCount;
        }
    }
}
