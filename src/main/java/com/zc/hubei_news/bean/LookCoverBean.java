/*
 * Models a cover response nested four levels deep: the status code, a DataBean, a list of
 * ArrJsonBean entries, and each entry's ResultContentBean holding a content id. Reaching contentId
 * needs a null check at every level, because any missing key leaves that reference null.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 看封面（Gson）。
 */
public class LookCoverBean implements Serializable {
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
            /**
             * Int selector kept beside both videoPictureUrl and startPictureUrl; this class does
             * not decide which URL applies.
             */
            private int resourceType;
            private String videoPictureUrl;
            private String startPictureUrl;
            private ResultContentBean resultContent;

            public int getResourceType() {
                return resourceType;
            }

            public String getVideoPictureUrl() {
                return videoPictureUrl;
            }

            public String getStartPictureUrl() {
                return startPictureUrl;
            }

            public ResultContentBean getResultContent() {
                return resultContent;
            }

            public static class ResultContentBean implements Serializable {
                private int contentId;

                public int getContentId() {
                    return contentId;
                }
            }
        }
    }
}
