/*
 * Models the floating-ad response as three nested levels: a status code, a DataBean wrapper, and a
 * list of ad entries. No class here has setters, so every value comes from deserialization, and an
 * absent key leaves 0 or null. Each nested class implements Serializable because serializing the
 * outer object also serializes every object it references.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页悬浮广告（Gson）。
 */
public class FloatButtonAdBean implements Serializable {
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
         * May be null when the response omits the array, so callers must check it before
         * iterating.
         */
        private List<JsonArrayBean> jsonArray;

        public List<JsonArrayBean> getJsonArray() {
            return jsonArray;
        }

        public static class JsonArrayBean implements Serializable {
            private int id;
            private String iconUrl;
            private int floatAdtype;
            private int contentId;
            private int originalId;
            private int contentType;
            private int specialType;
            private String title;
            private String linkUrl;
            /**
             * Kept as an int flag rather than a boolean and returned exactly as stored; any
             * meaning of its values is left to the caller.
             */
            private int isLinkShare;

            public int getId() {
                return id;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public int getFloatAdtype() {
                return floatAdtype;
            }

            public int getContentId() {
                return contentId;
            }

            public int getOriginalId() {
                return originalId;
            }

            public int getContentType() {
                return contentType;
            }

            public int getSpecialType() {
                return specialType;
            }

            public String getTitle() {
                return title;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getIsLinkShare() {
                return isLinkShare;
            }
        }
    }
}
