/*
 * Holds one message as Gson reads it from data.list. With no setters or constructor, fields are
 * filled only by deserialization. Any key missing from the JSON leaves its field null or 0, which
 * is why the message adapter checks pictureUrls and streamInfo before use.
 */
package com.tj.tjmediasub.bean;

import java.util.List;

/**
 * 一条留言（我的留言、留言板共用）
 */
public class MediaMyLamEntitytem {

    private int id;
    private int freChannelId;
    private String freChannelName;
    private String memberNickname;
    private String leaveWord;
    private String createdTime;
    private String labelName;
    private String replyContent;
    /**
     * Null when the JSON lacks it; the adapter then shows no pictures.
     */
    private List<String> pictureUrls;
    /**
     * Null when the message has no video; the adapter also treats an empty play URL as no video.
     */
    private StreamInfo streamInfo;

    public int getId() {
        return id;
    }

    public int getFreChannelId() {
        return freChannelId;
    }

    public String getFreChannelName() {
        return freChannelName;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getLeaveWord() {
        return leaveWord;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public StreamInfo getStreamInfo() {
        return streamInfo;
    }

    /**
     * 留言附带的视频
     */
    public static class StreamInfo {
        private String streamPlayUrl;
        private String coverUrl;

        public String getStreamPlayUrl() {
            return streamPlayUrl;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
