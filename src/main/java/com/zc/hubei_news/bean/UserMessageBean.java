/*
 * Mirrors the my-messages response: suc, then data, then arrJson holding each message's id, title,
 * body and creation time. With only getters it is filled by reflection, and data or arrJson can be
 * null when the response leaves them out.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的消息（Gson）。
 */
public class UserMessageBean implements Serializable {
    private int suc;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ArrJsonBean> arrJson;

        public List<ArrJsonBean> getArrJson() {
            return arrJson;
        }

        public static class ArrJsonBean implements Serializable {
            private int id;
            private String title;
            private String content;
            /**
             * Kept as the raw string from the response, not parsed into a date.
             */
            private String createTime;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
