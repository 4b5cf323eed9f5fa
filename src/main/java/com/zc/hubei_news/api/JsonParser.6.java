package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn API response strings into Content and related beans. Each one passes
 * the raw string through filterData first and reads fields from the object it returns. Most of
 * them return an empty result for empty input and null when parsing throws. searchContent and
 * listHotSearchWord differ: on failure they keep whatever items were parsed before the error.
 */
public class JsonParser {
    /**
     * Shared Gson instance, used here for playInfo and the style arrays. Gson is thread-safe, so
     * one instance serves every caller. The date pattern applies to any Date fields in the beans
     * it fills, so those must arrive as "yyyy-MM-dd HH:mm:ss".
     */
    public static Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    /**
     * Builds a LIVEROOM Content from a live-room response. Empty input gives a blank Content, and
     * any exception gives null, so callers must handle both. Every field read without a guard is
     * treated as required: one missing key drops the whole result to null.
     */
    public static Content getLiveroomInfo(String jsonString) {
        if (StringUtil.isEmpty(jsonString))
            return new Content();
        try {
            Content mContent = new Content();
            JSONObject mJsonObject = filterData(jsonString);
            mContent.setEditor(mJsonObject.getString("editor"));
            mContent.setEditorId(mJsonObject.getString("editorId"));
            mContent.setId(mJsonObject.getInt("id"));
            mContent.setCode(mJsonObject.getString("code"));
            mContent.setChannelName(mJsonObject.getString("channelName"));
            mContent.setChannelId(mJsonObject.getString("channelId"));
            mContent.setContentCreationTime(mJsonObject.getString("contentCreationTime"));
            mContent.setTitle(mJsonObject.getString("title"));
            mContent.setStartTime(mJsonObject.getString("startTime"));
            mContent.setStatus(mJsonObject.getInt("status"));
            mContent.setImgUrl(mJsonObject.getString("imgUrl"));
            mContent.setPartCount(mJsonObject.getInt("partCount"));
            // Status 3 takes replayUrl for both the replay and the related play URL. Any other
            // status plays playUrl and leaves replayUrl unset.
            if (mJsonObject.getInt("status") == 3) {
                mContent.setReplayUrl(mJsonObject.getString("replayUrl"));
                mContent.setRelatedVideoPlayUrl(mJsonObject.getString("replayUrl"));
            } else {
                mContent.setRelatedVideoPlayUrl(mJsonObject.getString("playUrl"));
            }
            mContent.setDescription(mJsonObject.getString("description"));
            mContent.setIntroduction(mJsonObject.getString("introductionHtml"));
            mContent.setShareUrl(mJsonObject.getString("shareUrl"));
            mContent.setType(Content.Type.LIVEROOM);

            // Backers are optional. When the array is absent, setmBackersList is never called, so
            // the Content keeps whatever default it has rather than an empty list.
            JSONArray mBackersjsonArray = mJsonObject.getJSONArray("backers");
            List<Content> mContentList = new ArrayList<>();
            if (mBackersjsonArray != null) {
                for (int i = 0; i < mBackersjsonArray.length(); i++) {
                    JSONObject jsonObject = mBackersjsonArray.getJSONObject(i);
                    Content mBackersContent = new Content();
                    mBackersContent.setId(jsonObject.getInt("id"));
                    mBackersContent.setBackerName(jsonObject.getString("backerName"));
                    mBackersContent.setBackerURL(jsonObject.getString("backerURL"));
                    mBackersContent.setBackerThumbnail(jsonObject.getString("backerThumbnail"));
                    mBackersContent.setBackerResourceId(jsonObject.getInt("backerResourceId"));
                    mContentList.add(mBackersContent);
                }
                mContent.setmBackersList(mContentList);
            }

            // Vote and comment blocks are optional. When either is absent, its raffle ids stay
            // unset.
            JSONObject mVoteOption = mJsonObject.getJSONObject("vote");
            if (mVoteOption != null) {
                mContent.setRelatedVoteId(mVoteOption.getInt("relatedVoteId"));
                mContent.setRelatedVoteRaffleId(mVoteOption.getInt("relatedVoteRaffleId"));

            }

            JSONObject mComment = mJsonObject.getJSONObject("comment");
            if (mComment != null) {
                mContent.setRelatedRaffleId(mComment.getInt("relatedRaffleId"));
                mContent.setRelatedRaffleChance(mComment.getInt("relatedRaffleChance"));
            }
            mContent.setBindRaffleId(mJsonObject.getInt("bindRaffleId"));
            mContent.setBindRaffleForm(mJsonObject.getInt("bindRaffleForm"));
            boolean supportFlowers = mJsonObject.getBoolean("supportFlowers");
            JSONArray mFlowersOptionJsonArray = mJsonObject.getJSONArray("flowersOption");
            List<Flower> mFlowerList = new ArrayList<>();
            // The flower list is always stored, and an absent or empty flowersOption gives an
            // empty list. Note that picUrl maps to imageUrl and name maps to title.
            if (!isEmptyJSONArray(mFlowersOptionJsonArray)) {
                for (int i = 0; i < mFlowersOptionJsonArray.length(); i++) {
                    JSONObject jsonObject = mFlowersOptionJsonArray.getJSONObject(i);
                    Flower mFlower = new Flower();
                    mFlower.setAmount(jsonObject.getString("amount"));
                    mFlower.setType(jsonObject.getInt("type"));
                    mFlower.setChargeType(jsonObject.getInt("chargeType"));
                    mFlower.setImageUrl(jsonObject.getString("picUrl"));
                    mFlower.setTitle(jsonObject.getString("name"));
                    mFlowerList.add(mFlower);
                }
            }
            mContent.setSupportFlowers(supportFlowers);
            mContent.setFlowersOption(mFlowerList);
            boolean supportDonation = mJsonObject.getBoolean("supportDonation");
            // Unlike vote and comment, donationOption is dereferenced without a null check, so
            // this parser treats it as a required field.
            JSONObject mDonationOption = mJsonObject.getJSONObject("donationOption");
            boolean supportCustom = mDonationOption.getBoolean("supportCustom");
            JSONArray mOptionsJsonArray = mDonationOption.getJSONArray("options");
            List<Reward> mRewardList = new ArrayList<>();
            if (!isEmptyJSONArray(mOptionsJsonArray)) {
                for (int i = 0; i < mOptionsJsonArray.length(); i++) {
                    JSONObject jsonObject = mOptionsJsonArray.getJSONObject(i);
                    Reward mReward = new Reward();
                    mReward.setAmount(jsonObject.getString("amount"));
                    mReward.setName(jsonObject.getString("name"));
                    mRewardList.add(mReward);
                }
            }
            mContent.setSupportDonation(supportDonation);
            mContent.setSupportCustom(supportCustom);
            mContent.setDonationOption(mRewardList);
            mContent.setSupportBarrage(mJsonObject.getBoolean("supportBarrage"));
            mContent.setPayType(mJsonObject.getString("payType"));
            return mContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the raffle list. Every item is tagged as LOTTERY with lottery_type 1. Empty input
     * gives an empty list, and a parse error gives null.
     */
    public static List<Content> listDrawRaffle(String jsonString) {
        if (StringUtil.isEmpty(jsonString))
            return new ArrayList<>();
        try {
            List<Content> listContent = new ArrayList<>();
            JSONObject jsonObject = filterData(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Content otherContent = new Content();
                    JSONObject object = jsonArray.getJSONObject(i);
                    otherContent.setId(object.getInt("id"));
                    // The server names raffleName, startDate and subhead map onto the generic
                    // title, startTime and subtitle fields.
                    otherContent.setTitle(object.getString("raffleName"));
                    otherContent.setStartTime(object.getString("startDate"));
                    otherContent.setEndDate(object.getString("endDate"));
                    otherContent.setRaffleType(object.getInt("raffleType"));
                    otherContent.setRaffleForm(object.getInt("raffleForm"));
                    otherContent.setNodeUserId(object.getInt("nodeUserId"));
                    otherContent.setNodeCode(object.getString("nodeCode"));
                    otherContent.setResourceId(object.getInt("resourceId"));
                    otherContent.setResourceUrl(object.getString("resourceUrl"));
                    otherContent.setBackgroundMusicId(object.getInt("backgroundMusicId"));
                    otherContent.setSubtitle(object.getString("subhead"));
                    otherContent.setDetails(object.getString("details"));
                    otherContent.setStatus(object.getInt("status"));
                    otherContent.setType(Content.Type.LOTTERY);
                    otherContent.setLottery_type(1);
                    listContent.add(otherContent);
                }
            }
            return listContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Single raffle detail. Unlike its neighbours, this one has no empty-input check, so an empty
     * string reaches filterData and any resulting exception returns null.
     */
    public static Content getDrawRaffleItem(String jsonString) {
        try {
            Content content = new Content();
            JSONObject jsonObject = filterData(jsonString);
            int id = jsonObject.getInt("id");
            content.setId(id);
            // The raffle id is stored as both id and contentId, so lookups by either field find
            // it.
            content.setContentId(id);
            content.setTitle(jsonObject.getString("raffleName"));
            content.setStartTime(jsonObject.getString("startDate"));
            content.setEndDate(jsonObject.getString("endDate"));
            content.setRaffleType(jsonObject.getInt("raffleType"));
            content.setRaffleForm(jsonObject.getInt("raffleForm"));
            content.setNodeUserId(jsonObject.getInt("nodeUserId"));
            content.setNodeCode(jsonObject.getString("nodeCode"));
            content.setResourceId(jsonObject.getInt("resourceId"));
            content.setResourceUrl(jsonObject.getString("resourceUrl"));
            content.setBackgroundMusicId(jsonObject.getInt("backgroundMusicId"));
            content.setSubtitle(jsonObject.getString("subhead"));
            content.setDetails(jsonObject.getString("details"));
            content.setStatus(jsonObject.getInt("status"));
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Result of one draw. drawRaffleId becomes id. Empty input gives a blank Content, and an error
     * gives null.
     */
    public static Content doDrawRaffle(String jsonString) {
        if (StringUtil.isEmpty(jsonString))
            return new Content();
        try {
            JSONObject jsonObject = filterData(jsonString);
            Content content = new Content();
            content.setId(jsonObject.getInt("drawRaffleId"));
            content.setSurplusTimes(jsonObject.getInt("surplusTimes"));
            content.setResult(jsonObject.getInt("result"));
            content.setRaffleType(jsonObject.getInt("raffleType"));
            content.setRaffleForm(jsonObject.getInt("raffleForm"));
            content.setAwardid(jsonObject.getString("awardid"));
            content.setAwardName(jsonObject.getString("awardName"));
            content.setAwardType(jsonObject.getInt("awardType"));
            // The award amount comes from the "coins" key.
            content.setAwardNum(jsonObject.getInt("coins"));
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Prize list for a raffle. Only the image, details and name of each prize are kept.
     */
    public static List<Content> listAwardByDrawRaffleId(String jsonString) {
        if (StringUtil.isEmpty(jsonString))
            return new ArrayList<>();
        try {
            List<Content> listContent = new ArrayList<>();
            JSONObject jsonObject = filterData(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("awards");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Content content = new Content();
                    content.setResourceUrl(object.getString("resourceUrl"));
                    content.setDetails(object.getString("details"));
                    content.setAwardName(object.getString("awardName"));
                    listContent.add(content);
                }
            }
            return listContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Remaining draw count. Only drawRaffleId and surplusTimes are read.
     */
    public static Content getDrawRaffleTimes(String jsonString) {
        if (StringUtil.isEmpty(jsonString))
            return new Content();
        try {
            Content content = new Content();
            JSONObject jsonObject = filterData(jsonString);
            content.setId(jsonObject.getInt("drawRaffleId"));
            content.setSurplusTimes(jsonObject.getInt("surplusTimes"));
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses a content list. Empty input returns null, not an empty list. Parsing happens inside
     * one try block, so a missing key in item N stops the loop there. Items 0 to N-1 are still
     * returned, and the rest are dropped without notice.
     */
    public static List<Content> searchContent(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        List<Content> mList = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject mJsonObject = jsonArray.getJSONObject(i);
                    int contentType = mJsonObject.getInt("contentType");
                    int specialType = mJsonObject.getInt("specialType");
                    int isStudy = mJsonObject.getInt("isStudy");
                    int styleType = mJsonObject.getInt("styleType");
                    int id = mJsonObject.getInt("id");
                    int contentId = mJsonObject.getInt("contentId");
                    String title = mJsonObject.getString("title");
                    String summary = mJsonObject.getString("summary");
                    int commentCount = mJsonObject.getInt("commentCount");
                    //活动参与数
                    int participantsNumber = mJsonObject.getInt("participantsNumber");
                    int playCount = mJsonObject.getInt("playCount");
                    String publishTime = mJsonObject.getString("publishTime");

                    String startDate = mJsonObject.getString("startDate");
                    String endDate = mJsonObject.getString("endDate");
                    String startTime = mJsonObject.getString("startTime");
                    String endTime = mJsonObject.getString("endTime");
                    String imgUrl = mJsonObject.getString("imgUrl");
                    String introduction = mJsonObject.getString("introduction");
                    String address = mJsonObject.getString("address");
                    String memberNickname = mJsonObject.getString("memberNickname");
                    String memberResourceUrl = mJsonObject.getString("memberResourceUrl");
                    String description = mJsonObject.getString("description");
                    boolean isExistStream = mJsonObject.getBoolean("isExistStream");
                    int stickStatus = mJsonObject.getInt("stickStatus");
                    int contentTag = mJsonObject.getInt("contentTag");
                    int imgCount = mJsonObject.getInt("imgCount");
                    //活动状态
                    int status = mJsonObject.getInt("status");
                    //单图
                    String style = mJsonObject.getString("style");
                    String source = mJsonObject.getString("source");
                    int whetherToLink = mJsonObject.getInt("whetherToLink");
                    int isLinkShare = mJsonObject.getInt("isLinkShare");
                    String externalLinkURL = mJsonObject.getString("externalLinkURL");
                    String url = mJsonObject.getString("url");

                    int isSourceShow = mJsonObject.getInt("isSourceShow");
                    int height = mJsonObject.getInt("height");
                    String redirectLabelText = mJsonObject.getString("redirectLabelText");
                    int fromFlag = mJsonObject.getInt("fromFlag");

                    JSONArray styleRollArray = mJsonObject.getJSONArray("styleRollArray");
                    JSONArray styleFlashArray = mJsonObject.getJSONArray("styleFlashArray");
                    JSONArray styleSliceArray = mJsonObject.getJSONArray("styleSliceArray");

                    // channelJson is not null-checked, so every item needs it. Its lconImagePath
                    // and name feed the media head and media name.
                    JSONObject mChannelObject = mJsonObject.getJSONObject("channelJson");
                    String lconImagePath = mChannelObject.getString("lconImagePath");
                    String channelName = mChannelObject.getString("name");

                    Content _content = new Content();
                    //是否允许评论
                    boolean isAllowComment = mJsonObject.getInt("allowComment") == 1;
                    int likesSupport = mJsonObject.getInt("likesSupport");

                    _content.setIsAllowComment(isAllowComment);
                    _content.setLikesSupport(likesSupport);
                    _content.setFromFlag(fromFlag);
                    _content.setMediaName(channelName);
                    _content.setMediaHeadUrl(lconImagePath);
                    _content.setId(id);
                    _content.setSource(source);
                    //contentView 的id
                    _content.setContentId(contentId);
                    //标题
                    _content.setTitle(title);
                    //文章类型
                    _content.setContentType(contentType);
                    //风格
                    _content.setStyleType(styleType);
                    //标识专题,直播,分宫格
                    _content.setSpecialType(specialType);
                    //简介
                    _content.setSummary(summary);
                    //发布时间
                    _content.setPublishTime(publishTime);

                    //阅读数
                    _content.setPlayCount(playCount);
                    //评论数
                    _content.setCommentCount(commentCount);
                    //是否开启了新闻单图
                    _content.setSingleStyle(style);
                    //活动介绍
                    _content.setIntroduction(introduction);
                    //讲座地点
                    _content.setAddress(address);
                    //讲座人
                    _content.setMemberNickname(memberNickname);
                    //讲座人头像
                    _content.setMemberResourceUrl(memberResourceUrl);
                    // 是否是网上教学
                    _content.setIsStudy(isStudy);
                    //用来标识，是否是立即参与的类型
                    _content.setContentTag(contentTag);
                    //标识是否是置顶新闻
                    _content.setStickStatus(stickStatus);
                    _content.setDescription(description);
                    _content.setSubtitle(mJsonObject.getString("subTitle"));
                    _content.setDuration(mJsonObject.getString("duration"));
                    // playCount and commentCount are read again from the same keys, so these lines
                    // store the same values set above.
                    _content.setPlayCount(mJsonObject.getInt("playCount"));
                    _content.setTopCount(mJsonObject.getInt("topCount"));
                    _content.setCommentCount(mJsonObject.getInt("commentCount"));
                    _content.setShareUrl(mJsonObject.getString("shareUrl"));
                    // playInfo is optional. When present, it is re-serialised and mapped by Gson
                    // into PlayInfoBean.
                    JSONObject tJSONObject = mJsonObject.getJSONObject("playInfo");
                    if (tJSONObject != null) {
                        PlayInfoBean playInfoBean = gson.fromJson(tJSONObject.toString(),
                                PlayInfoBean.class);
                        _content.setPlayInfoBean(playInfoBean);
                    }
                    _content.setImgUrl(imgUrl);
                    _content.setImgCount(imgCount);
                    //城市
                    _content.setCity(mJsonObject.getString("city"));
                    //开始时间
                    _content.setStartTime(startTime);
                    //结束时间
                    _content.setEndTime(endTime);
                    _content.setStatus(status);
                    //开始日期
                    _content.setStartDate(startDate);
                    //结束日期
                    _content.setEndDate(endDate);
                    //参与活动
                    _content.setParticipantsNumber(participantsNumber);
                    //是否需要跳转
                    _content.setWhetherToLink(whetherToLink);
                    //外链
                    _content.setExternalLinkURL(externalLinkURL);
                    //是否可以分享
                    _content.setIsLinkShare(isLinkShare);

                    _content.setIsSourceShow(isSourceShow);
                    _content.setHeight(height);
                    _content.setRedirectLabelText(redirectLabelText);

                    //资料库文章h5地址
                    _content.setLink(url);
                    //是否有视频
                    _content.setExistStream(isExistStream);
                    // partCount reuses participantsNumber; there is no separate key for it.
                    _content.setPartCount(participantsNumber);
                    // contentType 16 goes through its own image-list parser, and every other type
                    // uses parseImgList. Both take the array in string form.
                    String imgListString = mJsonObject.getJSONArray("imgList").toString();
                    if (contentType == 16) {
                        _content.setImages(parseImgListBYBaoLIao(imgListString));
                    } else {
                        _content.setImages(parseImgList(imgListString));
                    }
                    JSONArray imgJsonArray = mJsonObject.getJSONArray("imgList");//这个跟上面的不同，上边是图片bean列表的转换，下边是单图转换
                    List<String> pictureUrls = new ArrayList<>();
                    // Each imgList element is parsed again from its string form, and only its
                    // "url" is kept. Two elements give two entries, in order, and duplicates are
                    // kept.
                    for (int z = 0; z < imgJsonArray.length(); z++) {
                        JSONObject pJsonObject = new JSONObject(imgJsonArray.getString(z));
                        pictureUrls.add(pJsonObject.optString("url"));
                    }
                    _content.setPictureUrls(pictureUrls);

                    // The style arrays are decoded only for contentType 7, and which one depends
                    // on styleType: 5 gives roll, 6 gives flash, 8 gives slice. styleType 7 and
                    // all other combinations decode none of them. The casts to ArrayList hold
                    // because Gson builds an ArrayList for a List type.
                    if (contentType == 7 && styleType == 5) {
                        java.lang.reflect.Type type = new TypeToken<List<StyleRollArray>>() {
                        }.getType();
                        ArrayList<StyleRollArray> styleRollArrays = (ArrayList<StyleRollArray>) gson.fromJson(styleRollArray.toString(), type);
                        _content.setStyleRollArrays(styleRollArrays);
                    } else if (contentType == 7 && styleType == 6) {
                        java.lang.reflect.Type type = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        ArrayList<StyleFlashArray> styleFlashArrays = (ArrayList<StyleFlashArray>) gson.fromJson(styleFlashArray.toString(), type);
                        _content.setStyleFlashArrays(styleFlashArrays);
                    } else if (contentType == 7 && styleType == 7) {

                    } else if (contentType == 7 && styleType == 8) {
                        java.lang.reflect.Type type = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        ArrayList<StyleSliceArray> styleSliceArrays = (ArrayList<StyleSliceArray>) gson.fromJson(styleSliceArray.toString(), type);
                        _content.setStyleSliceArrays(styleSliceArrays);
                    }
                    // classfyStyleMode and indexMode are read last, so an item missing either key
                    // fails after everything else is parsed. That item is then dropped together
                    // with all the items after it.
                    _content.setClassfyStyleMode(mJsonObject.getInt("classfyStyleMode"));

                    _content.setIndexMode(mJsonObject.getInt("indexMode"));
                    mList.add(_content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }


    /**
     * Hot search words, carried in Content.title. Errors are caught and logged inside, so this
     * returns the words parsed so far, or an empty list, rather than throwing.
     */
    public static List<Content> listHotSearchWord(String jsonString) throws JSONException {
        List<Content> listContent = new ArrayList<>();
        if (StringUtil.isEmpty(jsonString))
            return listContent;
        try {
            JSONObject jsonObject = filterData(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("listWord");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Content otherContent = new Content();
                    otherContent.setTitle(object.getString("word"));
                    listContent.add(otherContent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listContent;
    }
}
