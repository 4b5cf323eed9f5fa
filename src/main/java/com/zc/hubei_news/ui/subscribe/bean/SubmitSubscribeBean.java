/*
 * Holds the list of column entries for a subscription submission, each entry a plain Bean of
 * column fields with getters and setters. The list is read and written through getChildArray and
 * setChildArray, which wrap the subscribeVoList field.
 */
package com.zc.hubei_news.ui.subscribe.bean;

import java.util.ArrayList;
import java.util.List;

public class SubmitSubscribeBean {
    private List<Bean> subscribeVoList;

    /**
     * A null list yields a new empty ArrayList on each call, so items added to that returned list
     * are not kept in the bean; use setChildArray to store a list.
     */
    public List<Bean> getChildArray() {
        return subscribeVoList == null ? new ArrayList<>() : subscribeVoList;
    }

    /**
     * Stores the given reference as is, including null, which getChildArray then reports as empty.
     */
    public void setChildArray(List<Bean> child) {
        this.subscribeVoList = child;

    }

    /**
     * One column entry; every field defaults to 0, false or null until set, and int fields such as
     * subscribed and tag are stored as given with no range check.
     */
    public static class Bean {
        private int channelType;
        private int columnId;
        private String columnName;
        private int contentType;
        private int subscribed;
        private int tag;
        private String imageUrl;
        private boolean existSubcolumn;
        private int isPosition;
        private int isShowImageResource;

        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public int getColumnId() {
            return columnId;
        }

        public void setColumnId(int columnId) {
            this.columnId = columnId;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public int getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(int subscribed) {
            this.subscribed = subscribed;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isExistSubcolumn() {
            return existSubcolumn;
        }

        public void setExistSubcolumn(boolean existSubcolumn) {
            this.existSubcolumn = existSubcolumn;
        }

        public int getIsPosition() {
            return isPosition;
        }

        public void setIsPosition(int isPosition) {
            this.isPosition = isPosition;
        }

        public int getIsShowImageResource() {
            return isShowImageResource;
        }

        public void setIsShowImageResource(int isShowImageResource) {
            this.isShowImageResource = isShowImageResource;
        }
    }
}
