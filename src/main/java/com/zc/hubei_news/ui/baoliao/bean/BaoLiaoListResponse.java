/*
 * Maps a report list response: data holds a list of ListBean rows, each with id, text, author
 * nickname and avatar, time, address, top count and pictures. Every level may be null when the
 * response leaves it out, so callers must check data, then list, before using rows. All fields are
 * read-only.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 爆料列表（Gson）。
 */
public class BaoLiaoListResponse implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private int id;
            private String description;
            private String memberNickname;
            private String memberResourceUrl;
            private String publishTime;
            private String address;
            private int topCount;
            /**
             * Picture entries use PictureBean; null when the row has no pictures.
             */
            private List<PictureBean> pictureUrlList;

            public int getId() {
                return id;
            }

            public String getDescription() {
                return description;
            }

            public String getMemberNickname() {
                return memberNickname;
            }

            public String getMemberResourceUrl() {
                return memberResourceUrl;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public String getAddress() {
                return address;
            }

            public int getTopCount() {
                return topCount;
            }

            public List<PictureBean> getPictureUrlList() {
                return pictureUrlList;
            }
        }
    }
}
