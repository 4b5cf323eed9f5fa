/*
 * Holds one live session as returned by the list request. MineLiveListActivity shows its id, name,
 * start time and cover. It also carries push and barrage addresses, anchor details, screen
 * direction, like and viewer counts and a share link. Every field is read-only here.
 */
package com.tj.tjanchorshow.push.bean;

/**
 * 直播信息
 */
public class LiveInformBean {

    /**
     * Id that the list screen passes to the detail screen when a row is tapped.
     */
    private int anchorLiveId;
    private String anchorliveName;
    private String startTime;
    private String imageUrl;
    private String pushUrl;
    private String barrageServerUrl;
    private String anchorName;
    private String headPictureUrl;
    private int screenDirection;
    private int topCount;
    private int viewPeople;
    private String shareUrl;

    public int getAnchorLiveId() {
        return anchorLiveId;
    }

    public String getAnchorliveName() {
        return anchorliveName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getBarrageServerUrl() {
        return barrageServerUrl;
    }

    public String getAnchorName() {
        return anchorName;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public int getScreenDirection() {
        return screenDirection;
    }

    public int getTopCount() {
        return topCount;
    }

    public int getViewPeople() {
        return viewPeople;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
