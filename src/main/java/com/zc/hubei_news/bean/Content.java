/*
 * Holds one feed item as a serializable bean whose fields are filled through setters and read back
 * by list, detail, lottery, vote and survey screens. Most members are plain accessors, and the few
 * with logic derive values from shared fields: getId and getCountID choose between the inherited
 * id and contentId or countId, and getImgUrl and getImgUrlBig fall back to the first entry of
 * images. The inherited contentType code and the nested Type enum stay in step only when they are
 * written through setType or setContentType, and getId and the icon methods read that Type. The
 * icon methods write into a caller's TextView and resolve colours through the Application that
 * xUtils returns from x.app().
 */
package com.zc.hubei_news.bean;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.xutils.x;

/**
 * Implements Shareable by routing the share title, image and subtitle to getTitle, getImgUrl and
 * getSubtitle, so the share image gets the same first-image fallback as list images. Because the
 * class is Serializable, the nested Type enum and FrechannelJSONBean are declared Serializable as
 * well, so a Content holding them can be written out.
 */
public class Content extends BaseContent implements Shareable, Serializable {
    /**
     * Integer codes in several separate groups: activity status, question kinds, lottery kinds,
     * raffle forms, live status and list origin. Many values repeat across groups (AlreadyOver,
     * Fill, LOTTRY_BIND, SHAKE and statusComplete are all 3), so a stored number means something
     * only when compared with constants of its own group.
     */
    public static final int AlreadyOver = 3;
    public static final int Ask = 4;
    public static final int EC = 1;
    public static final int EVEN_SQUARE = 2;
    public static final int FLASH_SALE = 7;
    public static final int Fill = 3;
    public static final int InProgress = 2;
    public static final int Judge = 5;
    public static final int LOTTERY_FREE = 2;
    public static final int LOTTRY_BIND = 3;
    public static final int MultiSelect = 2;
    public static final int NotStarted = 1;
    public static final int POINT_SHOP = 4;
    public static final int RAFFlEFORM_GUA = 2;
    public static final int RAFFlEFORM_YAOYAO = 1;
    public static final int RAFFlEFORM_ZA = 4;
    public static final int RAFFlEFORM_ZHUAN = 3;
    public static final int SHAKE = 3;
    public static final int SURVEY = 9;
    public static final int SingleSelect = 1;
    public static final int TRIP = 5;
    public static final int VOTE = 8;
    public static final int WEIZHANG_CHECK = 6;
    /**
     * The status check methods compare the status field against these three, so any other value,
     * including the default 0, makes iSLiveNotStart, iSLivePlay and iSLiveComplete all return
     * false.
     */
    public static final int statusComplete = 3;
    public static final int statusLive = 2;
    public static final int statusNotStart = 1;
    /**
     * MEDIA_LIST is the default value of fromFlag. HOME_LIST and LOTTERY_LIST share the value 1,
     * so fromFlag alone cannot tell those two apart.
     */
    public static final int MEDIA_LIST = 0;
    public static final int HOME_LIST = 1;
    public static final int LOTTERY_LIST = 1;

    /**
     * Defaults to true, unlike the other boolean fields, which start false; a Content whose setter
     * is never called reports that the HTML title is shown.
     */
    private boolean showHtmlTitle = true;
    private int styleType;

    /**
     * Reads the public field tagName, which is declared further down; callers may also read or
     * write that field directly, bypassing this accessor.
     */
    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    private int specialListStyle;

    public int getSpecialListStyle() {
        return specialListStyle;
    }

    public void setSpecialListStyle(int specialListStyle) {
        this.specialListStyle = specialListStyle;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    private int isLinkShare;


    public int getIsSourceShow() {
        return isSourceShow;
    }

    public void setIsSourceShow(int isSourceShow) {
        this.isSourceShow = isSourceShow;
    }

    private int isSourceShow;
    private int height;

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getRedirectLabelText() {
        return redirectLabelText;
    }

    public void setRedirectLabelText(String redirectLabelText) {
        this.redirectLabelText = redirectLabelText;
    }

    private String redirectLabelText;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    private String link;

    /**
     * The share title is simply the inherited title; no fallback is applied when it is null or
     * empty.
     */
    @Override
    public String getShareTitle() {
        return getTitle();
    }

    /**
     * Calls this class's getImgUrl override rather than the inherited field, so an item with no
     * cover URL still shares the first image from images when one exists.
     */
    @Override
    public String getShareImg() {


        return getImgUrl();
    }

    /**
     * Passes straight through to BaseContent's share URL, so any rule for building the link lives
     * in the superclass.
     */
    @Override
    public String getShareUrl() {
        return super.getShareUrl();
    }

    @Override
    public String getShareSubTitle() {
        return getSubtitle();
    }

    /**
     * Prefers the big URL of the first image and falls back to getImgUrl when there are no images
     * or that URL is empty. For example, with images holding one entry whose big URL is "" and
     * normal URL is "a", and an empty inherited cover, url becomes "", the check fails over to
     * getImgUrl, which in turn returns "a".
     */
    public String getImgUrlBig() {
        String url = null;
        if (nonEmptyList(getImages())) {
            Image img = getImages().get(0);
            url = img.getImgUrlBig();
        }
        // TextUtils.isEmpty treats both null and "" as empty, so a null from the no-images branch
        // and a blank big URL take the same fallback.
        return TextUtils.isEmpty(url) ? getImgUrl() : url;
    }

    /**
     * Null-safe emptiness check on a raw List, shared by the image getters so that a null images
     * field never reaches get(0).
     */
    private boolean nonEmptyList(List list) {
        return list != null && list.size() > 0;
    }


    private int style;

    private List<StyleFlashArray> styleFlashArrays;

    public List<StyleFlashArray> getStyleFlashArrays() {
        return styleFlashArrays;
    }

    public void setStyleFlashArrays(List<StyleFlashArray> styleFlashArrays) {
        this.styleFlashArrays = styleFlashArrays;
    }

    public String getFlashPicUrl() {
        return flashPicUrl;
    }

    public void setFlashPicUrl(String flashPicUrl) {
        this.flashPicUrl = flashPicUrl;
    }

    private String flashPicUrl;

    /**
     * The field NewType is public and starts with a capital letter; the setter writes it directly,
     * so reads through the field and the getter always agree.
     */
    public String getNewType() {
        return NewType;
    }

    public void setNewType(String newType) {
        NewType = newType;
    }

    public String NewType;


    public List<StyleRollArray> getStyleRollArrays() {
        return styleRollArrays;
    }

    public void setStyleRollArrays(List<StyleRollArray> styleRollArrays) {
        this.styleRollArrays = styleRollArrays;
    }

    private List<StyleRollArray> styleRollArrays;

    /**
     * Returns the inherited cover URL unless it is null or empty and images has at least one
     * entry, in which case the first image's normal URL is used. With no images the inherited
     * value is returned as it is, so callers can still receive null or "".
     */
    @Override
    public String getImgUrl() {
        String imgUrl = super.getImgUrl();
        return TextUtils.isEmpty(imgUrl) && nonEmptyList(getImages()) ? getImages().get(0).getImgUrl() : imgUrl;
    }

    /**
     * Returns the URL at a given position or null when the list is null or empty, or the index is
     * negative or not below the size; with three images, index 2 gives the last URL and index 3
     * gives null.
     */
    public String getImgUrl(int index) {
        if (getImages() != null && !getImages().isEmpty() && getImages().size() > index && index >= 0) {
            return getImages().get(index).getImgUrl();
        }
        return null;
    }

    /**
     * Packs this item into a Top for a like request. It uses getRealId rather than getId, so the
     * inherited id is sent even for types whose getId would return contentId, and the like type is
     * the stored likeType or "09" when that is null or empty, while a value such as "06" is kept.
     */
    public Top toTop() {
        Top top = new Top();
        top.setContentId(getRealId());
        top.setContentType(getContentType());
        // 未设置点赞类型时按新闻处理
        top.setLikeType(StringUtil.isEmpty(getLikeType()) ? "09" : getLikeType());
        return top;
    }

    private String mediaId;
    private String mediaName;


    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getMediaHeadUrl() {
        return mediaHeadUrl;
    }

    public void setMediaHeadUrl(String mediaHeadUrl) {
        this.mediaHeadUrl = mediaHeadUrl;
    }

    private String mediaHeadUrl;


    /**
     * contentId is the fallback id for getId when the Type does not use the real id, and for
     * getCountID when the item is not a special content child.
     */
    private int contentId;
    private int topCount;
    private int playCount;
    private Survey survey;

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getFrechannelId() {
        return frechannelId;
    }

    public void setFrechannelId(int frechannelId) {
        this.frechannelId = frechannelId;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setContentTag(int contentTag) {
        this.contentTag = contentTag;
    }

    public int getContentTag() {
        return contentTag;
    }

    public boolean isExistStream() {
        return isExistStream;
    }

    public void setExistStream(boolean existStream) {
        isExistStream = existStream;
    }

    private String address;
    private String memberNickname;
    private String memberResourceUrl;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public String getMemberResourceUrl() {
        return memberResourceUrl;
    }

    public void setMemberResourceUrl(String memberResourceUrl) {
        this.memberResourceUrl = memberResourceUrl;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Chooses the id by Type: for entries built with isUseRealId true, such as ACTIVITY or
     * LOTTERY, the inherited id is returned; for NEWS, VIDEO and the other false entries, or when
     * type is still null because no type setter has run, contentId is returned.
     * getRelatedContentById compares against this value, so it follows the same rule.
     */
    @Override
    public int getId() {
        if (getType() != null && getType().isUseRealId()) {
            return super.getId();
        } else {
            return getContentId();
        }
    }


    /**
     * Returns countId only when isSpecialContent is exactly 1; 0, 2 or any other value falls back
     * to contentId. For isSpecialContent 1, countId 42 and contentId 7 the result is 42, and for
     * isSpecialContent 0 it is 7. Not to be confused with getCountId, which always returns the raw
     * countId.
     */
    @Override
    public int getCountID() {
        int count = 0;
        if(isSpecialContent==1){
            count = getCountId();
        }else{
            count = getContentId();
        }
        return count;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

    /**
     * Bypasses the getId override and always returns the id stored in BaseContent, whatever the
     * Type.
     */
    public int getRealId() {
        return super.getId();
    }

    public PlayInfoBean getPlayInfoBean() {
        return playInfoBean;
    }

    public void setPlayInfoBean(PlayInfoBean playInfoBean) {
        this.playInfoBean = playInfoBean;
    }

    private PlayInfoBean playInfoBean;

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public void setActivityTime(String activityTime) {
        this.activityTime = activityTime;
    }

    private String activityTime;
    private String startTime;
    private String endTime;          //截止时间
    public List<Content> getmBackersList() {
        return mBackersList;
    }

    public void setmBackersList(List<Content> mBackersList) {
        this.mBackersList = mBackersList;
    }

    /**
     * List of Content entries for vote results; its elements are full Content objects, so their
     * own getId and toString rules apply to each.
     */
    private List<Content> mBackersList;//投票结果的list


    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * status is the value the three iSLive checks below compare against statusNotStart, statusLive
     * and statusComplete.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int status;               //状态(1未开始，2进行中 3已结束)
    public int getPartCount() {
        return partCount;
    }

    public void setPartCount(int partCount) {
        this.partCount = partCount;
    }

    private int partCount;           //参与人数

    /**
     * The getter is named for isTop but reads the lowercase field istop; toString prints it under
     * that lowercase name.
     */
    public int getIsTop() {
        return istop;
    }

    public void setIsTop(int istop) {
        this.istop = istop;
    }

    private int istop;

    /**
     * Matches payType exactly and is null-safe because the literal is the receiver. Only the
     * single value "WeChat" counts here, so a payType of "WeChat,Alipay" makes isWeChatPay and
     * isAlipay false and only isBothPay true, and "Alipay,WeChat" matches none of the three.
     */
    public boolean isWeChatPay() {
        return "WeChat".equals(payType);
    }

    public boolean isAlipay() {
        return "Alipay".equals(payType);
    }

    public boolean isBothPay() {
        return "WeChat,Alipay".equals(payType);
    }

    /**
     * Exact comparison with statusNotStart (1); iSLivePlay and iSLiveComplete do the same for 2
     * and 3, and at most one of the three can be true at a time.
     */
    public boolean iSLiveNotStart() {
        return status == statusNotStart;
    }

    public boolean iSLivePlay() {
        return status == statusLive;
    }

    public boolean iSLiveComplete() {
        return status == statusComplete;
    }

    private String code;
    private int imgCount;
    private String source;
    private String text;
    private String relatedVideoPlayUrl;
    private List<Image> images;
    private List<String> pictureUrls;
    private String duration;
    private int commentCount;
    private boolean isShowPlayCount;
    private boolean isShowPartNum;
    private List<Ad> ads;
    private Ad ad;
    private List<Comment> topComments;
    private List<Content> relatedList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRelatedVideoPlayUrl() {
        return relatedVideoPlayUrl;
    }

    public void setRelatedVideoPlayUrl(String relatedVideoPlayUrl) {
        this.relatedVideoPlayUrl = relatedVideoPlayUrl;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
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

    public boolean isShowPlayCount() {
        return isShowPlayCount;
    }

    public void setShowPlayCount(boolean showPlayCount) {
        isShowPlayCount = showPlayCount;
    }

    public boolean isShowPartNum() {
        return isShowPartNum;
    }

    public void setShowPartNum(boolean showPartNum) {
        isShowPartNum = showPartNum;
    }

    public List<Vote> getVotes() {
        return votes;
    }

    public void setVotes(List<Vote> votes) {
        this.votes = votes;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public void setAds(List<Ad> ads) {
        this.ads = ads;
    }

    public Ad getAd() {
        return ad;
    }

    public void setAd(Ad ad) {
        this.ad = ad;
    }

    public Survey getSurvey() {
        return survey;
    }

    public void setSurvey(Survey survey) {
        this.survey = survey;
    }

    /**
     * Returns null straight away for a null or empty id, otherwise scans topComments in order and
     * returns the first comment whose getId equals the given id. A null comment list also yields
     * null.
     */
    public Comment getCommentById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        final List<Comment> comments = getTopComments();
        Comment comment = null;
        if (comments != null) {
            for (int i = 0; i < comments.size(); i++) {
                comment = comments.get(i);
                if (id.equals(comment.getId())) {
                    return comment;
                }
                // Cleared after each miss so that, when the loop ends without a match, the method
                // returns null rather than the last comment it looked at.
                comment = null;
            }
        }
        return comment;
    }

    public List<Comment> getTopComments() {
        return topComments;
    }

    public void setTopComments(List<Comment> topComments) {
        this.topComments = topComments;
    }

    /**
     * Linear search of the related list comparing each item's overridden getId, so the match is
     * against the real id or contentId depending on that item's own Type. The first match wins,
     * and a null list or no match returns null.
     */
    public Content getRelatedContentById(int id) {
        if (relatedList != null) {
            Content relatedData;
            for (int i = 0; i < relatedList.size(); i++) {
                relatedData = relatedList.get(i);
                if (relatedData.getId() == id) {
                    return relatedData;
                }
            }
        }
        return null;
    }

    /**
     * 获取一篇新闻的相关推荐
     */
    public List<Content> getRelatedContents() {
        // Returns the relatedList field itself; the setter below replaces the same list, and
        // toString prints it under the name relatedContents.
        return relatedList;
    }

    public void setRelatedContents(List<Content> relatedList) {
        this.relatedList = relatedList;
    }

    /**
     * Reads the contentType field inherited from BaseContent; it is assigned here only through
     * setType and setContentType, which also refresh type.
     */
    @Override
    public int getContentType() {
        return contentType;
    }

    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }

    public int getVideo_type() {
        return video_type;
    }

    public void setVideo_type(int video_type) {
        this.video_type = video_type;
    }

    /**
     * Stays null until setType or setContentType runs, and getId and the icon methods treat a null
     * type as the non-real-id case or as no change to the view.
     */
    public Type getType() {
        return type;
    }

    /**
     * Sets the enum first and then copies its numeric code, so both views of the type agree. A
     * null argument throws NullPointerException at type.value(), after the type field has already
     * been set to null.
     */
    public void setType(Type type) {
        this.type = type;
        this.contentType = type.value();
    }

    /**
     * Stores the raw code and maps it to the enum; codes without an entry become NEWS while
     * contentType keeps the original, so after setType(14) getContentType() returns 14 but
     * getType() returns NEWS.
     */
    public void setType(int contentType) {
        this.contentType = contentType;
        this.type = Type.valueOf(contentType);
    }

    /**
     * Same effect as setType(int): the code is stored and the enum is rebuilt from it, so a later
     * getId or icon call sees the matching Type.
     */
    @Override
    public void setContentType(int tag) {
        this.contentType = tag;
        this.type = Type.valueOf(contentType);
    }

    /**
     * 设置内容类型图标
     *
     * @param typeIcon
     */
    public void setIconType(TextView typeIcon) {
        // Hides the label for NEWS or for an icon id of zero or less and shows it for every other
        // type. When type is null the view is left exactly as it was, so a recycled view keeps
        // whatever state it had.
        Type type = getType();
        if (null != type) {
            if (type.getIconResId() <= 0 || type == Type.NEWS) {
                // 隐藏
                typeIcon.setVisibility(View.GONE);
            } else {
                typeIcon.setText(type.label());
                typeIcon.setBackgroundResource(type.getIconResId());
                typeIcon.setTextColor(type.getColorResId());

                // This call passes the colour resolved from resources and overrides the line
                // above, which passed the resource id itself as a colour value; the resolved
                // colour is what ends up on screen.
                typeIcon.setTextColor(x.app().getResources().getColor(type.getColorResId()));
                typeIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Gives the same show-or-hide decision as setIconType but always uses the red shape and
     * main_color instead of the Type's own resources. Visibility is only ever set to GONE here;
     * for shown types the view's current visibility is left as it is.
     */
    public void setIconTypeWhite(TextView typeIcon) {
        Type type = getType();
        if (null != type) {
            if (type.getIconResId() <= 0 || type == Type.NEWS) {
                // 隐藏
                typeIcon.setVisibility(View.GONE);
            } else {
                typeIcon.setText(type.label());
                typeIcon.setBackgroundResource(R.drawable.shape_icon_type_red);
                typeIcon.setTextColor(x.app().getResources().getColor(R.color.main_color));
            }
        }
    }


    /**
     * 内容类型
     */

    public enum Type implements Serializable {
        /**
         * Each entry carries its numeric code, a display label, whether getId should return the
         * inherited id, and icon and colour resources; every entry uses the same drawable and
         * colour. ACTIVITY, LOTTERY, VOTE, LIVEROOM, AD, SURVEY, EXPLICIKLINK, SPECIAL_COLUMN and
         * BAO_LIAO use the real id, and NEWS, GALLERY, SPECIAL, VIDEO and AUDIO use contentId.
         */
        ACTIVITY(1, "活动", true, R.drawable.shape_icon_type_base, R.color.icon_type_color)
        ,
        LOTTERY(2, "抽奖", true, R.drawable.shape_icon_type_base, R.color.icon_type_color)
        ,
        VOTE(3, "投票", true, R.drawable.shape_icon_type_base, R.color.icon_type_color)
        ,
        LIVEROOM(4, "直播", true, R.drawable.shape_icon_type_base, R.color.icon_type_color)
        ,
        /**
         * NEWS is the result of valueOf for any unlisted code and is the one type both icon
         * methods always hide.
         */
        NEWS(5, "新闻",false, R.drawable.shape_icon_type_base, R.color.icon_type_color)
        ,
        GALLERY(6, "图集", false, R.drawable.shape_icon_type_base, R.color.icon_type_color)
        ,
        SPECIAL(7, "专题", false, R.drawable.shape_icon_type_base, R.color.icon_type_color)
        ,
        AD(8, "广告", true, R.drawable.shape_icon_type_base, R.color.icon_type_color)
        ,
        VIDEO(9, "视频", false, R.drawable.shape_icon_type_base, R.color.icon_type_color)
        ,
        SURVEY(10, "问卷", true, R.drawable.shape_icon_type_base, R.color.icon_type_color)
        ,
        AUDIO(11, "音频", false, R.drawable.shape_icon_type_base, R.color.icon_type_color)
        ,
        EXPLICIKLINK(12, "外链", true, R.drawable.shape_icon_type_base, R.color.icon_type_color)
        ,
        /**
         * Codes 14 and 15 have no entry; BAO_LIAO jumps to 16, and valueOf maps 14 and 15 to NEWS.
         */
        SPECIAL_COLUMN(13, "专栏", true, R.drawable.shape_icon_type_base, R.color.icon_type_color)
        ,BAO_LIAO(16, "报料", true, R.drawable.shape_icon_type_base, R.color.icon_type_color);

        private int value;
        private String label;
        /**
         * The false initializer is always overwritten by the constructor, so each entry's value
         * comes from its declaration.
         */
        private boolean isUseRealId = false;
        private int iconResId;
        private int colorResId;


        private Type(int value, String label, boolean isUseRealId, int iconResId, int colorResId) {
            this.value = value;
            this.label = label;
            this.isUseRealId = isUseRealId;
            this.iconResId = iconResId;
            this.colorResId = colorResId;
        }

        public int value() {
            return this.value;
        }

        public String label() {
            return this.label;
        }


        public boolean isUseRealId() {
            return isUseRealId;
        }

        public int getIconResId() {
            return iconResId;
        }

        public int getColorResId() {
            return colorResId;
        }

        /**
         * Prints only the code and label, so the resource ids and isUseRealId do not appear in
         * Content's toString output.
         */
        @Override
        public String toString() {
            return "Type{" +
                    "value=" + value +
                    ", label='" + label + '\'' +
                    '}';
        }

        /**
         * Overloads the enum's built-in valueOf(String) with a lookup by numeric code. Any code
         * not listed, including 0, negatives, 14 and 15, returns NEWS rather than null, so callers
         * never get a null Type from this method.
         */
        public static Type valueOf(int value) {
            switch (value) {
                case 1:
                    return ACTIVITY;
                case 2:
                    return LOTTERY;
                case 3:
                    return VOTE;
                case 4:
                    return LIVEROOM;
                case 5:
                    return NEWS;
                case 6:
                    return GALLERY;
                case 7:
                    return SPECIAL;
                case 8:
                    return AD;
                case 9:
                    return VIDEO;
                case 10:
                    return SURVEY;
                case 11:
                    return AUDIO;
                case 12:
                    return EXPLICIKLINK;
                case 13:
                    return SPECIAL_COLUMN;
                case 16:
                    return BAO_LIAO;
                default:
                    return NEWS;
            }
        }
    }

    /**
     * With SOURCE retention this annotation is dropped after compilation and has no members, so it
     * carries no runtime meaning.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FROM {
    }

    //专题类型1、专题 2、专题栏目
    private int specialType;

    /**
     * Public and read directly by other code as well as through getVideo_type; the inline note
     * gives 1 as the live value.
     */
    public int video_type;  //1 直播


    /**
     * 类型
     */
    private Type type;

    /**
     * Public, so writes through the field bypass setTagName; both paths touch the same value.
     */
    public String tagName;     //标签类型

    /**
     * 该内容是否是活动或者抽奖内容来源
     */
    private String rootJson;


    //是否是专刊栏目子内容
    private int isSpecialContent;

    //首页列表子专栏id
    private int frechannelId;

    /**
     * Starts as MEDIA_LIST (0); setFromFlag is the only way the value changes inside this class.
     */
    private int fromFlag = MEDIA_LIST;

    private int isStudy = 0;

    public String getRootJson() {
        return rootJson;
    }

    public void setRootJson(String rootJson) {
        this.rootJson = rootJson;
    }

    /**
     * Despite the is prefix this returns the int flag, and getCountID treats only the value 1 as
     * true.
     */
    public int isSpecialContent() {
        return isSpecialContent;
    }

    public void setIsSpecialContent(int isSpecialContent) {
        this.isSpecialContent = isSpecialContent;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public int getIsStudy() {
        return isStudy;
    }

    public void setIsStudy(int isStudy) {
        this.isStudy = isStudy;
    }

    //城市
    private String city;

    //参与的人数
    private int participantsNumber;


    private List<SrollAreaBean> scrollRecommendList;

    public List<SrollAreaBean> getScrollRecommendList() {
        return scrollRecommendList;
    }


    public void setScrollRecommendList(List<SrollAreaBean> scrollRecommendList) {
        this.scrollRecommendList = scrollRecommendList;
    }

    //0:不可分享 1:可分享
    private int whetherToLink;

    /**
     * The field note gives 0 as not shareable and 1 as shareable; nothing in this class reads the
     * value.
     */
    public int getWhetherToLink() {
        return whetherToLink;
    }

    public void setWhetherToLink(int whetherToLink) {
        this.whetherToLink = whetherToLink;
    }


    private String externalLinkURL;

    public String getExternalLinkURL() {
        return externalLinkURL;
    }

    public void setExternalLinkURL(String externalLinkURL) {
        this.externalLinkURL = externalLinkURL;
    }

    //	1：类目（不展示），2：单图片（左图，无标题），3：单图片（右图，无标题），4：三小图片（无标题），5：标题+左图，6：标题+右图，7：三大图片（无标题）
    public static final int style_type_1 = 1;
    /**
     * These constants cover values 1 to 3 for the styleType field; the field itself is not limited
     * to them.
     */
    public static final int style_type_2 = 2;
    public static final int style_type_3 = 3;

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * 评论整合打赏
     */


    private boolean supportFlowers;    // true 支持（点击送花显示）
    private List<Flower> flowersOption; // 鲜花数组

    public boolean isSupportFlowers() {
        return supportFlowers;
    }

    public void setSupportFlowers(boolean supportFlowers) {
        this.supportFlowers = supportFlowers;
    }

    public List<Flower> getFlowersOption() {
        return flowersOption;
    }

    public void setFlowersOption(List<Flower> flowersOption) {
        this.flowersOption = flowersOption;
    }

    public List<Reward> getDonationOption() {
        return donationOption;
    }

    public void setDonationOption(List<Reward> donationOption) {
        this.donationOption = donationOption;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public boolean isSupportBarrage() {
        return supportBarrage;
    }

    public void setSupportBarrage(boolean supportBarrage) {
        this.supportBarrage = supportBarrage;
    }


    public boolean isSupportCustom() {
        return supportCustom;
    }

    public void setSupportCustom(boolean supportCustom) {
        this.supportCustom = supportCustom;
    }

    public boolean isSupportDonation() {
        return supportDonation;
    }

    public void setSupportDonation(boolean supportDonation) {
        this.supportDonation = supportDonation;
    }

    /**
     * supportDonation, supportCustom, donationOption, payType and supportBarrage are read and
     * written only through their accessors, except payType, which the isWeChatPay, isAlipay and
     * isBothPay checks also read.
     */
    private boolean supportDonation;   // true 支持（有打赏选项和自定义）
    private boolean supportCustom;    // true 支持自定义
    private List<Reward> donationOption;  // 打赏金额
    /**
     * Compared as whole strings by the three pay checks, so spacing or order must match exactly,
     * for example "WeChat,Alipay" and not "WeChat, Alipay".
     */
    private String payType;           // WeChat（支持单选） Alipay (支持单选) WeChat,Alipay（支持多选）
    private boolean supportBarrage;    // 是否支持弹幕

    /**
     * 列表专用回放地址(优先显示)
     */
    public String replayUrl;

    /**
     * replayUrl is public, so code may also read it without this getter.
     */
    public String getReplayUrl() {
        return replayUrl;
    }

    public void setReplayUrl(String replayUrl) {
        this.replayUrl = replayUrl;
    }


    private String introduction; //节目简介

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }


    /**
     * 频道图片url
     */
    private String channelPicUrl;
    /**
     * 回放或者获取计数id（如有）
     */
    private int countId;

    public String getChannelPicUrl() {
        return channelPicUrl;
    }

    public void setChannelPicUrl(String channelPicUrl) {
        this.channelPicUrl = channelPicUrl;
    }

    /**
     * Raw countId, which getCountID returns only when isSpecialContent is 1.
     */
    public int getCountId() {
        return countId;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

    /**
     * list样式 0：默认样式 1:聊天气泡样式
     */
    private String singleStyle;

    public String getSingleStyle() {
        return singleStyle;
    }

    public void setSingleStyle(String singleStyle) {
        this.singleStyle = singleStyle;
    }


    public boolean isHasTopView() {
        return isHasTopView;
    }

    public void setIsHasTopView(boolean isHasTopView) {
        this.isHasTopView = isHasTopView;
    }

    /**
     * 置顶图
     */
    private boolean isHasTopView;

    public int getBindRaffleId() {
        return bindRaffleId;
    }

    public void setBindRaffleId(int bindRaffleId) {
        this.bindRaffleId = bindRaffleId;
    }

    public int getBindRaffleForm() {
        return bindRaffleForm;
    }

    public void setBindRaffleForm(int bindRaffleForm) {
        this.bindRaffleForm = bindRaffleForm;
    }

    /**
     * 绑定的抽奖ID（可能为空）
     */
    private int bindRaffleId;
    /**
     * 绑定的抽奖形式（可能为空 4 背着抽）
     */
    private int bindRaffleForm;
    /**
     * 是否置顶
     */
    private int stickStatus;
    /**
     * 内容标签
     */
    private int contentTag;
    /**
     * 是否存在音视频流
     */
    private boolean isExistStream;


    //抽奖状态使用
    private String startDate;   //开始时间
    private String endDate;     //结束时间
    private int raffleType;     //抽奖类型（1:直播间观看抽奖,2:专题内容抽奖,3:分享抽奖,4:自己发布抽奖）
    private int raffleForm;        //抽奖形式：1 摇一摇，2 刮刮卡，3 大转盘，4 拍拍拍
    private String awardRule;      //奖品

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getAwardRule() {
        return awardRule;
    }

    public void setAwardRule(String awardRule) {
        this.awardRule = awardRule;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getRaffleType() {
        return raffleType;
    }

    public void setRaffleType(int raffleType) {
        this.raffleType = raffleType;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    /*抽奖内容*/
    private String nodeCode;              // 栏目code
    private int nodeUserId;               // 票据管理员用户id
    private int resourceId;               // 中奖音频资源id（可能为空，有中奖音频时有值）
    private String resourceUrl;           // 中奖音频url（可能为空，有中奖音频时有值）
    private int backgroundMusicId;        // 背景音乐资源id（可能为空，有背景音乐时有值）

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public int getNodeUserId() {
        return nodeUserId;
    }

    public void setNodeUserId(int nodeUserId) {
        this.nodeUserId = nodeUserId;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getBackgroundMusicId() {
        return backgroundMusicId;
    }

    public void setBackgroundMusicId(int backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    /**
     * 详情,详情为中奖说明（包含手机号提示）
     */
    private String details;

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * 虚拟商品数量，红包为红包金额：（单位：分）
     */
    private int coins;

    public int getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    private int surplusTimes;         //剩余抽奖次数
    /**
     * The inline note lists 0, 1 and 2; no method here interprets the value.
     */
    private int result;               //中奖结果 0：未中奖 1：中奖 2：未领取或领取失败(可能中金币或者实物，需填写收货地址或领取金币失败)

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * awardid and awardId are two separate fields that differ only in letter case, each with its
     * own accessors and its own toString entry; setting one does not change the other.
     */
    public String getAwardid() {
        return awardid;
    }

    public void setAwardid(String awardid) {
        this.awardid = awardid;
    }

    //根据奖品ID与抽奖ID查询奖品，数据成功，返回执行状态StatusCode成功码、奖品详情对象
    private String awardid;
    //------------------------- 抽奖信息回显 ------------------start----

    //抽奖详细信息
    private String awardId;       //奖品ID
    private String awardName;     //奖品名称
    private String award;         //奖品图片
    private int awardType;        //奖品类型，1：实物，2：虚拟商品，3：未中奖，4：红包
    private int awardNum;       //奖品数量


    //------------------------- 抽奖信息回显 ------------------end----

    public String getAwardId() {
        // Returns the capital-I awardId field, not awardid above.
        return awardId;
    }

    public void setAwardId(String awardId) {
        this.awardId = awardId;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public int getAwardNum() {
        return awardNum;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }

    private List<Segment> segments;   // 图集


    /**
     * Static null-safe check for a Content list, applying the same rule as nonEmptyList: true only
     * for a non-null list with at least one element.
     */
    public static boolean notNullContent(List<Content> list) {
        return list != null && list.size() > 0;
    }


    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    /**
     * True only when segments is non-null and holds at least one entry, so callers can test this
     * before indexing into getSegments.
     */
    public boolean hasSegments() {
        return segments != null && segments.size() > 0;
    }


    public List<StyleSliceArray> getStyleSliceArrays() {
        return styleSliceArrays;
    }

    public void setStyleSliceArrays(List<StyleSliceArray> styleSliceArrays) {
        this.styleSliceArrays = styleSliceArrays;
    }

    private List<StyleSliceArray> styleSliceArrays;

    /**
     * Four independent ids; none of them is checked or derived here, and each defaults to 0 until
     * its setter runs.
     */
    private int relatedRaffleChance;
    private int relatedVoteId;
    private int relatedVoteRaffleId;
    private int relatedRaffleId;

    public int getRelatedRaffleChance() {
        return relatedRaffleChance;
    }

    public void setRelatedRaffleChance(int relatedRaffleChance) {
        this.relatedRaffleChance = relatedRaffleChance;
    }

    public int getRelatedVoteId() {
        return relatedVoteId;
    }

    public void setRelatedVoteId(int relatedVoteId) {
        this.relatedVoteId = relatedVoteId;
    }

    public int getRelatedVoteRaffleId() {
        return relatedVoteRaffleId;
    }

    public void setRelatedVoteRaffleId(int relatedVoteRaffleId) {
        this.relatedVoteRaffleId = relatedVoteRaffleId;
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public void setRelatedRaffleId(int relatedRaffleId) {
        this.relatedRaffleId = relatedRaffleId;
    }

    /**
     * @Fields description
     * 如果是红包，标识红包链接
     */
    private String description;
    //表述当前新闻存在的模板样式
    private TemplateStyle templateStyle;

    /**
     * Holds a TemplateStyle object from another package; this class only stores and returns it and
     * leaves it out of toString.
     */
    public TemplateStyle getTemplateStyle() {
        return templateStyle;
    }

    public void setTemplateStyle(TemplateStyle templateStyle) {
        this.templateStyle = templateStyle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 专题json专用
     */
    private String questChar; //问题字符串

    public String getQuestChar() {
        return questChar;
    }

    public void setQuestChar(String questChar) {
        this.questChar = questChar;
    }

    /*--- 摇一摇ＦＭ［抽奖信息］----start----*/
    private RecommendServiceData mRecommendServiceData;

    public RecommendServiceData getRecommendServiceData() {
        return mRecommendServiceData;
    }

    public void setRecommendServiceData(RecommendServiceData mRecommendServiceData) {
        this.mRecommendServiceData = mRecommendServiceData;
    }
    /*---- 摇一摇ＦＭ［抽奖信息］---- end----*/

    //是否是抽奖
    public boolean isDraw() {
        return isDraw;
    }

    public void setIsDraw(boolean draw) {
        this.isDraw = draw;
    }

    /**
     * "isMainBody": 0,	是否是主体(取值1:主体 0:不是主体),主要是contentType=9的主体筛选
     * "mainbodyName": 正常新闻没有此字段，主体时不为空，包括contentType=9
     * "classifyContents": [	父级信息
     * {
     * "classify": 1,		分类字段, 0：不是分类、子文章，1：分类，2:普通文章，3：分类栏目，4：子文章
     * "frechannelId": 分类ID    contentId
     * "frechannelName": 分类名称
     */
    private boolean isDraw = false;   //判断是否是抽奖

    /**
     * mainbodyName and classifyContents are described by the javadoc above; classifyContents holds
     * nested Content entries, each with its own Type and id rules.
     */
    private String mainbodyName;
    private List<Content> classifyContents; //分类内容

    public String getMainbodyName() {
        return mainbodyName;
    }

    public void setMainbodyName(String mainbodyName) {
        this.mainbodyName = mainbodyName;
    }

    public List<Content> getClassifyContents() {
        return classifyContents;
    }

    public void setClassifyContents(List<Content> classifyContents) {
        this.classifyContents = classifyContents;
    }

    //当contentType值为9的时候视频新闻时为其编号
    // 图片的时候为其首图的编号
    //注：相关推荐的时候有的图片没有首图，就把第一张作为首图
    private int focusPictureId;
    /**
     * focusPicUrl is kept apart from the image list; getImgUrl and getImgUrlBig do not consult it.
     */
    private String focusPicUrl;

    public int getFocusPictureId() {
        return focusPictureId;
    }

    public void setFocusPictureId(int focusPictureId) {
        this.focusPictureId = focusPictureId;
    }

    public String getFocusPicUrl() {
        return focusPicUrl;
    }

    public void setFocusPicUrl(String focusPicUrl) {
        this.focusPicUrl = focusPicUrl;
    }


    /*---抽奖绑定问卷----start----*/
    //当前总参与人数
    private int involvementNumber;
    //0不是联动抽奖，1联动抽奖
    private boolean isMultiagent;
    /**
     * "isSubmitDraw": 0,	是否有填报绑定抽奖(取值0:无 1：有)
     * "raffleFormId": 绑定的抽奖ID,是填报联动抽奖才有
     * "raffleForm": 3,	绑定的抽奖样式,是填报联动抽奖才有
     */

    private boolean isSubmitDraw;
    private int relatedSubmitDrawid;
    private String relatedSubmitDrawName;
    private int submitRaffleType;   //抽奖样式

    /**
     * involvementNumber is read by IsFlagInvolvement together with participantsNumber.
     */
    public int getInvolvementNumber() {
        return involvementNumber;
    }

    public void setInvolvementNumber(int involvementNumber) {
        this.involvementNumber = involvementNumber;
    }

    public boolean isMultiagent() {
        return isMultiagent;
    }

    public void setIsMultiagent(boolean isMultiagent) {
        this.isMultiagent = isMultiagent;
    }

    public boolean isSubmitDraw() {
        return isSubmitDraw;
    }

    public void setIsSubmitDraw(boolean isSubmitDraw) {
        this.isSubmitDraw = isSubmitDraw;
    }

    public int getRelatedSubmitDrawid() {
        return relatedSubmitDrawid;
    }

    public void setRelatedSubmitDrawid(int relatedSubmitDrawid) {
        this.relatedSubmitDrawid = relatedSubmitDrawid;
    }

    public String getRelatedSubmitDrawName() {
        return relatedSubmitDrawName;
    }

    public void setRelatedSubmitDrawName(String relatedSubmitDrawName) {
        this.relatedSubmitDrawName = relatedSubmitDrawName;
    }

    public int getSubmitRaffleType() {
        return submitRaffleType;
    }

    public void setSubmitRaffleType(int submitRaffleType) {
        this.submitRaffleType = submitRaffleType;
    }


    /*---问卷中四项内的问题填写判断是否是空的----start----*/

    //是否开始等级抽奖
    private boolean isGrade;
    private boolean isGradeDraw;

    public boolean isGrade() {
        return isGrade;
    }

    public void setIsGrade(boolean isGrade) {
        this.isGrade = isGrade;
    }

    //是否是联动等级专属抽奖
    public boolean isGradeDraw() {
        return isGradeDraw;
    }

    public void setIsGradeDraw(boolean gradeDraw) {
        isGradeDraw = gradeDraw;
    }

    private int drawMingrade;
    //联动抽奖id
    private int relatedGradeDrawid;

    private String relatedGradeDrawName;

    private int gradeRaffleType;     //抽奖形式：1 摇一摇，2 刮刮卡，3 大转盘，4 拍拍拍，5 刮刮卡券，6 砸蛋

    public int getDrawMingrade() {
        return drawMingrade;
    }

    public void setDrawMingrade(int drawMingrade) {
        this.drawMingrade = drawMingrade;
    }

    public int getRelatedGradeDrawid() {
        return relatedGradeDrawid;
    }

    public void setRelatedGradeDrawid(int relatedGradeDrawid) {
        this.relatedGradeDrawid = relatedGradeDrawid;
    }

    public String getRelatedGradeDrawName() {
        return relatedGradeDrawName;
    }

    public void setRelatedGradeDrawName(String relatedGradeDrawName) {
        this.relatedGradeDrawName = relatedGradeDrawName;
    }

    public int getGradeRaffleType() {
        return gradeRaffleType;
    }

    public void setGradeRaffleType(int gradeRaffleType) {
        this.gradeRaffleType = gradeRaffleType;
    }


    //0:未提交问卷，1问卷已提交
    private boolean isSubmittedAnswer;
    //判断是空的
    private boolean isdefult = false;
    //是否要提交问卷绑定后的信息
    private boolean isMemberInfo = false;
    //问卷fk
    private int questionnaireId;
    //问卷回复id
    private int questionAnswerId;

    public boolean isSubmittedAnswer() {
        return isSubmittedAnswer;
    }

    public void setIsSubmittedAnswer(boolean submittedAnswer) {
        isSubmittedAnswer = submittedAnswer;
    }

    public boolean isdefult() {
        return isdefult;
    }

    public void setIsdefult(boolean defult) {
        isdefult = defult;
    }

    public int getQuestionnaireId() {
        return questionnaireId;
    }

    public void setQuestionnaireId(int questionnaireId) {
        this.questionnaireId = questionnaireId;
    }

    /*---问卷中单选题应用---start----*/
    //是否需要支持图片(1 :图片  0 文字)  //是否有图片
    private boolean supportPicture;    /// 这个字段涉及到问卷中的模板问卷的模板单选题
    //是否作答(1为是，0为否)
    private boolean isAnswer;
    //最多可选数量(当单选样式下该项值必然为0)
    private int mostOptions;
    /*---问卷中单选题应用---end----*/

    //最大的字数
    private int maxWordcount;
    //最小的字数
    private int minWordcount;

    //数据源ID（需要查询BACK接口，得到数据地址并进行请求，渲染列表）(0:为没有数据源)
    private int dataResourceid;
    //后台查询出的数据地址
    private String dataPath;


    public boolean isSupportPicture() {
        return supportPicture;
    }

    public void setSupportPicture(boolean supportPicture) {
        this.supportPicture = supportPicture;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(boolean answer) {
        isAnswer = answer;
    }

    public int getMostOptions() {
        return mostOptions;
    }

    public void setMostOptions(int mostOptions) {
        this.mostOptions = mostOptions;
    }

    public int getMaxWordcount() {
        return maxWordcount;
    }

    public void setMaxWordcount(int maxWordcount) {
        this.maxWordcount = maxWordcount;
    }

    public int getMinWordcount() {
        return minWordcount;
    }

    public void setMinWordcount(int minWordcount) {
        this.minWordcount = minWordcount;
    }

    public int getDataResourceid() {
        return dataResourceid;
    }

    public void setDataResourceid(int dataResourceid) {
        this.dataResourceid = dataResourceid;
    }

    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }
    /*---问卷中四项内的问题填写判断是否是空的---end----*/

    /*---第三项填空题---start----*/
    private int score;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    private String fillingTitle;
    private String fillingJson;

    public String getFillingTitle() {
        return fillingTitle;
    }

    public void setFillingTitle(String fillingTitle) {
        this.fillingTitle = fillingTitle;
    }

    public String getFillingJson() {
        return fillingJson;
    }

    public void setFillingJson(String fillingJson) {
        this.fillingJson = fillingJson;
    }

    /*---第三项填空题---end----*/


    /*---答题人数---start----*/
    private int anwserNum;

    public int getAnwserNum() {
        return anwserNum;
    }

    public void setAnwserNum(int anwserNum) {
        this.anwserNum = anwserNum;
    }

    public boolean isMemberInfo() {
        return isMemberInfo;
    }

    public void setIsMemberInfo(boolean memberInfo) {
        isMemberInfo = memberInfo;
    }

    /**
     * 查询问卷基本信息（问卷题目、提交结果）
     * <p>
     * <p>
     * isMemberInfo
     0-无。
     1--名称
     2--联系电话
     3--部门（部门名称）部门code
     4--组织（组织名称）组织code
     */
    private int isMemberName = 0; //1-名称
    private int isMemberPhone = 0; //2--联系电话'

    private int isOrganization = 0; //4--组织（组织名称）
    private int isDepartment = 0; //3--部门（部门名称）
    private int isOrganizationCode = 0;

    public int getIsMemberName() {
        return isMemberName;
    }

    public void setIsMemberName(int memberName) {
        isMemberName = memberName;
    }

    public int getIsMemberPhone() {
        return isMemberPhone;
    }

    public void setIsMemberPhone(int memberPhone) {
        isMemberPhone = memberPhone;
    }

    public int getIsOrganization() {
        return isOrganization;
    }

    public void setIsOrganization(int organization) {
        isOrganization = organization;
    }

    public int getIsDepartment() {
        return isDepartment;
    }

    public void setIsDepartment(int department) {
        isDepartment = department;
    }

    public int getIsOrganizationCode() {
        return isOrganizationCode;
    }

    public void setIsOrganizationCode(int organizationCode) {
        isOrganizationCode = organizationCode;
    }

    public int getQuestionAnswerId() {
        return questionAnswerId;
    }

    public void setQuestionAnswerId(int questionAnswerId) {
        this.questionAnswerId = questionAnswerId;
    }

    private int raffleId;
    private boolean isDrawRaffle;

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public boolean isDrawRaffle() {
        return isDrawRaffle;
    }

    public void setIsDrawRaffle(boolean drawRaffle) {
        isDrawRaffle = drawRaffle;
    }

    //投票使用的
    private List<Vote> votes;

    /**
     * 点击送花跳转H5地址
     */
    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    private String linkUrl;

    public int getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(int lottery_type) {
        this.lottery_type = lottery_type;
    }

    /**
     * 附加参数,抽奖:1 微信支付 2 支付宝支付
     */

    private int lottery_type;

    //判断是否有参与名额个数值
    public boolean IsFlagInvolvement() {
        // Returns true only when involvementNumber is non-zero and participantsNumber has reached
        // it. With involvementNumber 100, 99 participants gives false and 100 or 101 gives true;
        // with involvementNumber 0 the result is false whatever the count.
        if (this.getInvolvementNumber() == 0) {
            //名额数不显示，不用判断
            return false;
        }
        if (this.getInvolvementNumber() > this.getParticipantsNumber()) {
            return false;
        }
        return true;
    }

    //001---积分 power
    public int points;

    /**
     * points is public, so it may also be written directly without going through this setter.
     */
    public void setPoints(int points) {
        this.points = points;
    }

    public int getPoints() {
        return this.points;
    }

    //002---评论权限 power
    public boolean allowComment;

    /**
     * The setter for this public field is named setIsAllowComment, not setAllowComment.
     */
    public boolean isAllowComment() {
        return allowComment;
    }

    public void setIsAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }


    //003----internet直播相关--start-----
    //点赞的类型：直播内容：06  活动或者是抽奖各种状态：07 视频：08 新闻(含小视频)：09 问卷：10 图集：11 票圈：12 稿件：17 投票：18 专题：19
    public String likeType;
    //101点赞 200
    public int likesSupport;


    /**
     * likeType is public; toTop reads it through this getter and substitutes "09" when it is null
     * or empty.
     */
    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public int getLikesSupport() {
        return likesSupport;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }
    //003----internet直播相关--end

    //004----收藏搜索新增相关--start-----

    private int isCollect; // 是否进行收藏  0 未收藏  1 以收藏

    /**
     * The note beside the field gives 0 and 1 for not collected and collected; the int is stored
     * unchecked.
     */
    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
    //004----收藏搜索新增相关--end


    private List<Content> ContentBanner;

    /**
     * ContentBanner and TopScrollText are capitalised field names; their setters assign them
     * directly.
     */
    private List<TopScrollTextBean> TopScrollText;

    public List<Content> getContentBanner() {
        return ContentBanner;
    }

    public void setContentBanner(List<Content> contentBanner) {
        ContentBanner = contentBanner;
    }



    public List<TopScrollTextBean> getTopScrollText() {
        return TopScrollText;
    }

    public void setTopScrollText(List<TopScrollTextBean> topScrollText) {
        TopScrollText = topScrollText;
    }

    public boolean isShowHtmlTitle() {
        return showHtmlTitle;
    }

    public void setShowHtmlTitle(boolean showHtmlTitle) {
        this.showHtmlTitle = showHtmlTitle;
    }
    /**
     * 栏目列表样式控制参数
     */
    private int classfyStyleMode=0;  //0 普通 1新样式
     /**
      * classfyStyleMode starts at 0, the value the field note gives for the ordinary style.
      */
     public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    /**
     *  是否首页模式,(0:不是  1:首页模式)
     */
    private int indexMode;

    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }
    //短视频
    /**
     * 状态(0--不启用  1-启用)
     * 默认为不启用
     */
    private boolean enableShortStream;
    /**
     * enableShortStream starts false, matching the javadoc's default of not enabled.
     */
    public boolean isEnableShortStream() {
        return enableShortStream;
    }
    private int shortStreamShowDisplayed;
    public void setEnableShortStream(boolean enableShortStream) {
        this.enableShortStream = enableShortStream;
    }

    public int getShortStreamShowDisplayed() {
        return shortStreamShowDisplayed;
    }

    public void setShortStreamShowDisplayed(int shortStreamShowDisplayed) {
        this.shortStreamShowDisplayed = shortStreamShowDisplayed;
    }

    private List<ShortVideoBean> mShortVideoBeans;

    public List<ShortVideoBean> getShortVideoBeans() {
        return mShortVideoBeans;
    }

    public void setShortVideoBeans(List<ShortVideoBean> mShortVideoBeans) {
        this.mShortVideoBeans = mShortVideoBeans;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }
    private String editor;    //发布者

    private String editorId;  //发布者Id

    /**
     * frechannelJSON is not printed by toString, unlike the plain frechannelId int above.
     */
    private FrechannelJSONBean frechannelJSON;

    public FrechannelJSONBean getFrechannelJSON() {
        return frechannelJSON;
    }

    public void setFrechannelJSON(FrechannelJSONBean frechannelJSON) {
        this.frechannelJSON = frechannelJSON;
    }

    /**
     * The accessors are named SelfMediaJsonBean while the field is selfMediaListJson; both refer
     * to the same single field.
     */
    public SelfMediaJsonBean getSelfMediaJsonBean() {
        return selfMediaListJson;
    }

    public void setSelfMediaJsonBean(SelfMediaJsonBean selfMediaListJson) {
        this.selfMediaListJson = selfMediaListJson;
    }



    private SelfMediaJsonBean selfMediaListJson;

    private List<Content> flashContents;

    public List<Content> getFlashContents() {
        return flashContents;
    }

    public void setFlashContents(List<Content> flashContents) {
        this.flashContents = flashContents;
    }


    /**
     * Holds a channel id, name and icon path. Only the three-argument constructor is declared, so
     * Java supplies no no-argument constructor and new instances always start with all three
     * values.
     */
    public static class FrechannelJSONBean implements Serializable {

        private int freChannelId;
        private String name;
        private String lconImagePath;

        public FrechannelJSONBean(int freChannelId, String name, String lconImagePath) {
            this.freChannelId = freChannelId;
            this.name = name;
            this.lconImagePath = lconImagePath;
        }

        public int getFreChannelId() {
            return freChannelId;
        }

        public void setFreChannelId(int freChannelId) {
            this.freChannelId = freChannelId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLconImagePath() {
            return lconImagePath;
        }

        public void setLconImagePath(String lconImagePath) {
            this.lconImagePath = lconImagePath;
        }
    }

    private boolean isAudioStream;

    /**
     * isAudioStream has accessors here but is not included in toString.
     */
    public boolean isAudioStream() {
        return isAudioStream;
    }

    public void setAudioStream(boolean audioStream) {
        isAudioStream = audioStream;
    }



    /**
     * Builds the text from this class's own fields only; inherited fields such as the title are
     * not included. Some fields, such as TopScrollText, flashContents, frechannelJSON, indexMode
     * and isAudioStream, are not printed, so a new field appears here only if it is added by hand.
     * Nested Content lists are printed through each element's own toString.
     */
    @Override
    public String toString() {
        return "Content{" +
                "showHtmlTitle=" + showHtmlTitle +
                ", styleType=" + styleType +
                ", contentId=" + contentId +
                ", countId=" + countId +
                ", code='" + code + '\'' +
                ", imgCount=" + imgCount +
                ", source='" + source + '\'' +
                ", text='" + text + '\'' +
                ", relatedVideoPlayUrl='" + relatedVideoPlayUrl + '\'' +
                ", images=" + images +
                ", pictureUrls=" + pictureUrls +
                ", duration='" + duration + '\'' +
                ", playCount=" + playCount +
                ", topCount=" + topCount +
                ", commentCount=" + commentCount +
                ", styleRollArrays=" + styleRollArrays +
                ", address='" + address + '\'' +
                ", memberNickname='" + memberNickname + '\'' +
                ", memberResourceUrl='" + memberResourceUrl + '\'' +
                ", isCollect=" + isCollect +
                ", isShowPlayCount=" + isShowPlayCount +
                ", ad=" + ad +
                ", survey=" + survey +
                ", votes=" + votes +
                ", ads=" + ads +
                ", tagName='" + tagName + '\'' +
                ", topComments=" + topComments +
                ", relatedContents=" + relatedList +
                ", segments=" + segments +
                ", contentType=" + contentType +
                ", specialType=" + specialType +
                ", stickStatus=" + stickStatus +
                ", contentTag=" + contentTag +
                ", type=" + type +
                ", rootJson='" + rootJson + '\'' +
                ", isSpecialContent=" + isSpecialContent +
                ", frechannelId=" + frechannelId +
                ", fromFlag=" + fromFlag +
                ", isStudy=" + isStudy +
                ", isShowPartNum=" + isShowPartNum +
                ", isExistStream=" + isExistStream +
                ", mBackersList=" + mBackersList +
                ", city='" + city + '\'' +
                ", participantsNumber=" + participantsNumber +
                ", scrollRecommendList=" + scrollRecommendList +
                ", isLinkShare=" + isLinkShare +
                ", whetherToLink=" + whetherToLink +
                ", externalLinkURL='" + externalLinkURL + '\'' +
                ", isSourceShow=" + isSourceShow +
                ", height=" + height +
                ", redirectLabelText='" + redirectLabelText + '\'' +
                ", link='" + link + '\'' +
                ", specialListStyle=" + specialListStyle +
                ", flashPicUrl='" + flashPicUrl + '\'' +
                ", styleFlashArrays=" + styleFlashArrays +
                ", NewType='" + NewType + '\'' +
                ", video_type=" + video_type +
                ", playInfoBean=" + playInfoBean +
                ", startTime='" + startTime + '\'' +
                ", activityTime='" + activityTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", status=" + status +
                ", partCount=" + partCount +
                ", description='" + description + '\'' +
                ", introduction='" + introduction + '\'' +
                ", channelPicUrl='" + channelPicUrl + '\'' +
                ", replayUrl='" + replayUrl + '\'' +
                ", style=" + style +
                ", supportFlowers=" + supportFlowers +
                ", flowersOption=" + flowersOption +
                ", supportDonation=" + supportDonation +
                ", supportCustom=" + supportCustom +
                ", donationOption=" + donationOption +
                ", payType='" + payType + '\'' +
                ", supportBarrage=" + supportBarrage +
                ", istop=" + istop +
                ", startDate='" + startDate + '\'' +
                ", endDate='" + endDate + '\'' +
                ", raffleType=" + raffleType +
                ", raffleForm=" + raffleForm +
                ", awardRule='" + awardRule + '\'' +
                ", nodeUserId=" + nodeUserId +
                ", nodeCode='" + nodeCode + '\'' +
                ", resourceId=" + resourceId +
                ", resourceUrl='" + resourceUrl + '\'' +
                ", backgroundMusicId=" + backgroundMusicId +
                ", details='" + details + '\'' +
                ", coins=" + coins +
                ", surplusTimes=" + surplusTimes +
                ", result=" + result +
                ", awardid='" + awardid + '\'' +
                ", awardId='" + awardId + '\'' +
                ", awardName='" + awardName + '\'' +
                ", award='" + award + '\'' +
                ", awardType=" + awardType +
                ", awardNum=" + awardNum +
                ", relatedVoteId=" + relatedVoteId +
                ", relatedVoteRaffleId=" + relatedVoteRaffleId +
                ", relatedRaffleId=" + relatedRaffleId +
                ", relatedRaffleChance=" + relatedRaffleChance +
                ", bindRaffleId=" + bindRaffleId +
                ", bindRaffleForm=" + bindRaffleForm +
                ", styleSliceArrays=" + styleSliceArrays +
                ", templateStyle=" + templateStyle +
                ", questChar='" + questChar + '\'' +
                ", isDraw=" + isDraw +
                ", mainbodyName='" + mainbodyName + '\'' +
                ", classifyContents=" + classifyContents +
                ", focusPictureId=" + focusPictureId +
                ", focusPicUrl='" + focusPicUrl + '\'' +
                ", involvementNumber=" + involvementNumber +
                ", isMultiagent=" + isMultiagent +
                ", isSubmitDraw=" + isSubmitDraw +
                ", relatedSubmitDrawid=" + relatedSubmitDrawid +
                ", relatedSubmitDrawName='" + relatedSubmitDrawName + '\'' +
                ", submitRaffleType=" + submitRaffleType +
                ", isGrade=" + isGrade +
                ", isGradeDraw=" + isGradeDraw +
                ", isMemberInfo=" + isMemberInfo +
                ", drawMingrade=" + drawMingrade +
                ", relatedGradeDrawid=" + relatedGradeDrawid +
                ", relatedGradeDrawName='" + relatedGradeDrawName + '\'' +
                ", gradeRaffleType=" + gradeRaffleType +
                ", isSubmittedAnswer=" + isSubmittedAnswer +
                ", isdefult=" + isdefult +
                ", questionnaireId=" + questionnaireId +
                ", questionAnswerId=" + questionAnswerId +
                ", supportPicture=" + supportPicture +
                ", isAnswer=" + isAnswer +
                ", mostOptions=" + mostOptions +
                ", maxWordcount=" + maxWordcount +
                ", minWordcount=" + minWordcount +
                ", dataResourceid=" + dataResourceid +
                ", dataPath='" + dataPath + '\'' +
                ", score=" + score +
                ", fillingTitle='" + fillingTitle + '\'' +
                ", fillingJson='" + fillingJson + '\'' +
                ", anwserNum=" + anwserNum +
                ", raffleId=" + raffleId +
                ", isDrawRaffle=" + isDrawRaffle +
                ", isMemberName=" + isMemberName +
                ", isMemberPhone=" + isMemberPhone +
                ", isOrganization=" + isOrganization +
                ", isDepartment=" + isDepartment +
                ", isOrganizationCode=" + isOrganizationCode +
                ", singleStyle='" + singleStyle + '\'' +
                ", isHasTopView=" + isHasTopView +
                ", linkUrl='" + linkUrl + '\'' +
                ", lottery_type=" + lottery_type +
                ", points=" + points +
                ", allowComment=" + allowComment +
                ", likeType='" + likeType + '\'' +
                ", likesSupport=" + likesSupport +
                ", mediaId='" + mediaId + '\'' +
                ", mediaName='" + mediaName + '\'' +
                ", mediaHeadUrl='" + mediaHeadUrl + '\'' +
                ", ContentBanner=" + ContentBanner +
                ", enableShortStream=" + enableShortStream +
                ", shortStreamShowDisplayed=" + shortStreamShowDisplayed +
                ", mShortVideoBeans=" + mShortVideoBeans +
                ", editor='" + editor + '\'' +
                ", editorId='" + editorId + '\'' +
                '}';
    }

    /**
     * Returns true only for lpType 1 and false for every other value; for example,
     * isTrueShowView(1) is true and isTrueShowView(0) or isTrueShowView(2) is false. No field of
     * this Content affects the result.
     */
    public boolean isTrueShowView(int lpType) {
        boolean isTrue = false;
        switch (lpType) {
            case 1: {

                isTrue = true;


                break;
            }
            default:
                break;
        }

        return isTrue;
    }


}
