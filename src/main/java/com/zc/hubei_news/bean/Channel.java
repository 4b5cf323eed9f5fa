/*
 * Holds a channel's id, name, image, play name, type, comment count, share string, next Program
 * and its list of Stream entries. Field names follow the response keys exactly, including
 * channe_img and channeType. Keep them unchanged while values are mapped by field name.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 电视/广播频道。
 */
public class Channel implements Serializable {
    private int channel_id;
    private String channel_name;
    private String channe_img;
    private String play_name;
    private int channeType;
    private int commentCount;
    private String channel_share;
    /**
     * A single Program, not a list: only the next one is held.
     */
    private Program next_program;
    /**
     * Null when the response has no stream list; check before iterating.
     */
    private List<Stream> bitStreams;

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChanne_img(String channe_img) {
        this.channe_img = channe_img;
    }

    public void setPlay_name(String play_name) {
        this.play_name = play_name;
    }

    public void setChanneType(int channeType) {
        this.channeType = channeType;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setChannel_share(String channel_share) {
        this.channel_share = channel_share;
    }

    public void setNext_program(Program next_program) {
        this.next_program = next_program;
    }

    public List<Stream> getBitStreams() {
        return bitStreams;
    }

    public void setBitStreams(List<Stream> bitStreams) {
        this.bitStreams = bitStreams;
    }
}
