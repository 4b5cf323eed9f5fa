/*
 * Gson model of the browsing-history reply: suc at the top, and the list of entries under data.
 * There are only getters, so instances come from deserialisation. The field names must therefore
 * match the reply's keys exactly.
 */
package com.zc.hubei_news.ui.history;

import java.io.Serializable;
import java.util.List;

/**
 * 浏览历史（Gson）：data.list
 */
public class UserHistoryBean implements Serializable {
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when the reply has no list key, so callers must check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            /**
             * Text, unlike the numeric contentID.
             */
            private String id;
            /**
             * The capital ID means the reply key must be contentID with this exact case.
             */
            private int contentID;
            private int contentType;
            private int typeId;
            private String title;
            private String createTime;

            public String getId() {
                return id;
            }

            public int getContentID() {
                return contentID;
            }

            public int getContentType() {
                return contentType;
            }

            public int getTypeId() {
                return typeId;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
