/*
 * Gson model for one disclosure's detail response. suc and message describe the request result,
 * and data holds the item, which nests a StreamInfoBean and a list of MediaRepliesBean. There are
 * only getters, so values arrive by reflection during deserialization and callers only read them.
 * Any key missing from the JSON leaves objects null and ints 0. No field has @SerializedName, so
 * each name must match its JSON key exactly; renaming a field silently drops that value.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 爆料详情（Gson，整个响应）。
 */
public class NewBaoLiaoDetail implements Serializable {
    private int suc;
    private String message;
    /**
     * Null when the response has no data object, so check it before reading nested values.
     */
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

    /**
     * Static nested class, so Gson can build it without an enclosing NewBaoLiaoDetail. It and the
     * other nested beans implement Serializable because Java serialization of the whole tree fails
     * on any field whose type does not.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String channelId;
        private String channelName;
        private String editor;
        private String editorId;
        /**
         * topCount and commentCount become 0 when absent, which looks the same as a real zero.
         */
        private int topCount;
        private String replyContent;
        private String address;
        private String memberNickname;
        private String publishTime;
        private String contentCreationTime;
        private String description;
        private int commentCount;
        private String memberResourceUrl;
        /**
         * Stays null rather than empty when the key is missing, as streamInfo and mediaReplies do.
         */
        private List<String> pictureUrlList;
        private StreamInfoBean streamInfo;
        private List<MediaRepliesBean> mediaReplies;
        private String shareUrl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public String getEditor() {
            return editor;
        }

        public String getEditorId() {
            return editorId;
        }

        public int getTopCount() {
            return topCount;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getAddress() {
            return address;
        }

        public String getMemberNickname() {
            return memberNickname;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getContentCreationTime() {
            return contentCreationTime;
        }

        public String getDescription() {
            return description;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public String getMemberResourceUrl() {
            return memberResourceUrl;
        }

        public List<String> getPictureUrlList() {
            return pictureUrlList;
        }

        public StreamInfoBean getStreamInfo() {
            return streamInfo;
        }

        public List<MediaRepliesBean> getMediaReplies() {
            return mediaReplies;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public static class MediaRepliesBean implements Serializable {
            private String memberName;
            private String portrait;
            private String comment;
            private String createdTime;

            public String getMemberName() {
                return memberName;
            }

            public String getPortrait() {
                return portrait;
            }

            public String getComment() {
                return comment;
            }

            public String getCreatedTime() {
                return createdTime;
            }
        }

        public static class StreamInfoBean implements Serializable {
            private String streamPlayUrl;
            private String samplePicUrl;

            public String getStreamPlayUrl() {
                return streamPlayUrl;
            }

            public String getSamplePicUrl() {
                return samplePicUrl;
            }
        }
    }
}
