/*
 * Read-only tree that mirrors a column's theme configuration. It has three module styles: the info
 * list, the top area and the recommendation area. Every class is static and Serializable and has
 * only getters, so values come only from deserialisation. A missing object is null and a missing
 * number is 0 or false. Readers must null-check each level; for example,
 * getModInfoStyle().getModInfoListStyle() throws when modInfoStyle is absent from the JSON. The
 * info list style adds a show count, flags for hiding comment numbers and the stick logo, a stick
 * logo type and per-content-type styles.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 栏目主题样式（Gson 映射栏目的 theme JSON）。
 */
public class ColumnTheme implements Serializable {
    private ModInfoStyleBean modInfoStyle;
    private ModTopStyleBean modTopStyle;
    private ModRecStyleBean modRecStyle;

    public ModInfoStyleBean getModInfoStyle() {
        return modInfoStyle;
    }

    public ModTopStyleBean getModTopStyle() {
        return modTopStyle;
    }

    public ModRecStyleBean getModRecStyle() {
        return modRecStyle;
    }

    public static class ModInfoStyleBean implements Serializable {
        private ModInfoListStyleBean modInfoListStyle;

        public ModInfoListStyleBean getModInfoListStyle() {
            return modInfoListStyle;
        }

        public static class ModInfoListStyleBean implements Serializable {
            private int showNum;
            private boolean commentNumHide;
            private boolean stickLogoHide;
            private int stickLogoType;
            /**
             * One entry per content type, each with its style type and image location. Find an
             * entry by its contentType value rather than by list index, and expect null when the
             * key is absent.
             */
            private List<ContentStylesBeanX> contentStyles;

            public int getShowNum() {
                return showNum;
            }

            public boolean isCommentNumHide() {
                return commentNumHide;
            }

            public boolean isStickLogoHide() {
                return stickLogoHide;
            }

            public int getStickLogoType() {
                return stickLogoType;
            }

            public List<ContentStylesBeanX> getContentStyles() {
                return contentStyles;
            }

            public static class ContentStylesBeanX implements Serializable {
                private int contentType;
                private int contentStyleType;
                private int contentImgLocation;

                public int getContentType() {
                    return contentType;
                }

                public int getContentStyleType() {
                    return contentStyleType;
                }

                public int getContentImgLocation() {
                    return contentImgLocation;
                }
            }
        }
    }

    public static class ModTopStyleBean implements Serializable {
        /**
         * The top and recommendation modules both carry sort, so their relative positions can be
         * compared.
         */
        private int sort;
        private ModStyleBeanX modStyle;

        public int getSort() {
            return sort;
        }

        public ModStyleBeanX getModStyle() {
            return modStyle;
        }

        /**
         * The top module's style uses roll fields plus a show count, while ModStyleBean uses
         * rotation fields. The two classes are separate types and are not interchangeable.
         */
        public static class ModStyleBeanX implements Serializable {
            private int rollInterval;
            private int rollType;
            private int showNum;

            public int getRollInterval() {
                return rollInterval;
            }

            public int getRollType() {
                return rollType;
            }

            public int getShowNum() {
                return showNum;
            }
        }
    }

    public static class ModRecStyleBean implements Serializable {
        private int sort;
        private ModStyleBean modStyle;

        public int getSort() {
            return sort;
        }

        public ModStyleBean getModStyle() {
            return modStyle;
        }

        public static class ModStyleBean implements Serializable {
            private int rotationInterval;
            private int rotationType;

            public int getRotationInterval() {
                return rotationInterval;
            }

            public int getRotationType() {
                return rotationType;
            }
        }
    }
}
