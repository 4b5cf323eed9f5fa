/*
 * Gson-shaped model of the topic list response: status and message at the top, then a total and a
 * topic list under data, each topic with an id, name, image URL, description and a local selection
 * flag.
 */
package com.tj.baoliao.bean;

import java.util.List;

/**
 * 爆料话题（栏目）列表，Gson 直接解析整个返回
 */
public class CategoryCode {

    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String name;
            private String imgUrl;
            private String description;
            /**
             * 是否选中（本地状态）
             */
            private transient boolean aBoolean;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getDescription() {
                return description;
            }

            public boolean isaBoolean() {
                return aBoolean;
            }

            /**
             * The flag is transient, so Gson skips it both ways: every parsed bean starts
             * unselected and the flag is never serialized. FlowAdapter reads it to pick the
             * highlighted style.
             */
            public void setaBoolean(boolean aBoolean) {
                this.aBoolean = aBoolean;
            }
        }
    }
}
