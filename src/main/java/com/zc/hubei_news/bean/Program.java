/*
 * Describes one schedule entry: its identifiers, name, start time and duration as strings, several
 * parameter strings, the owning Channel and the available streams. Only name, startTime, duration,
 * params and streamList can be read back; programid, localProgramID, mobileParams, countParams and
 * channel are write-only through this class.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 节目单中的一个节目。
 */
public class Program implements Serializable {
    private String programid;
    private String localProgramID;
    private String name;
    private String startTime;
    /**
     * A String, so any end-time calculation from startTime and duration needs the caller to parse
     * both.
     */
    private String duration;
    private String params;
    private String mobileParams;
    private String countParams;
    private Channel channel;
    /**
     * The getter returns this list itself, not a copy. Stream is Serializable, and Channel must be
     * too for a Program with a channel to serialize.
     */
    private List<Stream> streamList;

    public void setProgramid(String programid) {
        this.programid = programid;
    }

    public void setLocalProgramID(String localProgramID) {
        this.localProgramID = localProgramID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setMobileParams(String mobileParams) {
        this.mobileParams = mobileParams;
    }

    public void setCountParams(String countParams) {
        this.countParams = countParams;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public List<Stream> getStreamList() {
        return streamList;
    }

    public void setStreamList(List<Stream> streamList) {
        this.streamList = streamList;
    }
}
