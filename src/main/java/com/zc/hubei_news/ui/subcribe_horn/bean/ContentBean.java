/*
 * Describes one self-media content item: ids and type codes, text fields, counters, flags,
 * optional video play info, the channel it came from and two picture lists. Every top-level field
 * has both a getter and a setter, so an instance can be filled by deserialization and then edited
 * in place. The subclasses ContentBeanBigPic, ContentBeanNews, ContentBeanNewsText,
 * ContentBeanNewsThreePic and ContentBeanVideo add no fields; only their class differs.
 * DetailsContentBean extends it with publishing details.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import java.io.Serializable;
import java.util.List;

/**
 * 自媒体内容条目（Gson）；ContentBeanNews 等子类按内容类型和样式区分列表项。
 */
public class ContentBean implements Serializable {
    /**
     * id and contentId are two distinct ints. Nothing in this class derives one from the other or
     * keeps them equal, so use the one the receiving code expects.
     */
    private int id;
    private int contentId;
    /**
     * contentType and styleType are plain int codes with no range check. This class defines no
     * mapping from them to a subclass or a layout.
     */
    private int contentType;
    private int styleType;
    private String title;
    private String subtitle;
    private String source;
    /**
     * sourceURL keeps its upper-case spelling. With name-based JSON mapping, the key must match it
     * exactly.
     */
    private String sourceURL;
    /**
     * The publish time is kept as a String. This class neither parses nor formats it.
     */
    private String publishTimeStr;
    private String smallPicUrl;
    private String shareUrl;
    /**
     * The counters are plain ints with no bounds. Their setters change the shared instance in
     * place, so every holder of the same object sees the new count at once.
     */
    private int topCount;
    private int commentCount;
    private int playCount;
    /**
     * stickStatus, allowComment and likesSupport are int flags with no checked range. likeType,
     * next to them, is a String.
     */
    private int stickStatus;
    private int allowComment;
    private int likesSupport;
    private String likeType;
    /**
     * duration is an int. No unit is fixed here.
     */
    private int duration;
    /**
     * picTotal is stored on its own. Nothing keeps it equal to the size of picList or imgList; for
     * example, picTotal can be 9 while picList holds 3 entries.
     */
    private int picTotal;
    /**
     * Stays null when the data has no play info. getPlayInfo returns it as-is.
     */
    private PlayInfoBean playInfo;
    /**
     * The channel the item belongs to. It is read-only apart from replacing the whole object
     * through setChannelJson.
     */
    private ChannelJsonBean channelJson;
    /**
     * Both lists are stored and returned by reference, not copied. Changes made through a getter's
     * list show in this bean.
     */
    private List<ImgListBean> imgList;
    private List<PicListBean> picList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceURL() {
        return sourceURL;
    }

    public void setSourceURL(String sourceURL) {
        this.sourceURL = sourceURL;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public int getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public int getLikesSupport() {
        return likesSupport;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPicTotal() {
        return picTotal;
    }

    public void setPicTotal(int picTotal) {
        this.picTotal = picTotal;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public ChannelJsonBean getChannelJson() {
        return channelJson;
    }

    public void setChannelJson(ChannelJsonBean channelJson) {
        this.channelJson = channelJson;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PicListBean> picList) {
        this.picList = picList;
    }

    /**
     * Channel header: a name and an icon path. The field and getter keep the lconImagePath
     * spelling, which name-based JSON mapping must match. It has no setters.
     */
    public static class ChannelJsonBean implements Serializable {
        private String name;
        private String lconImagePath;

        public String getName() {
            return name;
        }

        public String getLconImagePath() {
            return lconImagePath;
        }
    }

    /**
     * One image with a normal url and a bigUrl. Both have setters, so either can be replaced in
     * place on the shared object.
     */
    public static class ImgListBean implements Serializable {
        private String url;
        private String bigUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBigUrl() {
            return bigUrl;
        }

        public void setBigUrl(String bigUrl) {
            this.bigUrl = bigUrl;
        }
    }

    /**
     * Holds only a url. It is a separate type from ImgListBean even though both carry a url, so
     * the two lists can't be swapped for each other.
     */
    public static class PicListBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
