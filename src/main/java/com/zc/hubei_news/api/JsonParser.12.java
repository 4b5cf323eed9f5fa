package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.AdVideo;
import com.zc.hubei_news.bean.AppFunButtinConfig;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns API response strings into app beans. Each method passes the string through filterData and
 * then reads fields by name. JSONExceptions are printed and never rethrown, so callers get null,
 * an empty value or a partly filled result instead.
 */
public class JsonParser {

    /**
     * This is the shared instance, and bean Date fields are parsed with the pattern yyyy-MM-dd
     * HH:mm:ss. parseRecommendService and getRelatedMediaJson create their own Gson, so this
     * format does not apply there.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * This never returns null. Empty input or a JSONException gives an empty list, because the
     * list is only replaced after the whole array is converted.
     */
    public static List<ShortVideoBean> getShortVideoList(String content) {
        List<ShortVideoBean> shortVideoBeans = new ArrayList<>();
        if (StringUtil.isEmpty(content)) {
            return shortVideoBeans;
        }
        try {
            JSONObject jsonObject = filterData(content);
            JSONArray jsonArray = jsonObject.getJSONArray("contentList");
            String json = jsonArray.toString();
            shortVideoBeans = GsonTool.fromJsonList(json, ShortVideoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shortVideoBeans;
    }

    // 解析短视频详情里面数据
    public static ShortVideoBean getShortVideoDetail(String content) {
        // Returns null for empty input or any JSONException. A bean is returned only when none of
        // the reads below throws.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        try {
            ShortVideoBean shortVideoBean = new ShortVideoBean();
            JSONObject jsonObject = filterData(content);
            shortVideoBean.setId(jsonObject.getInt("id"));
            shortVideoBean.setContentId(jsonObject.getInt("contentId"));
            shortVideoBean.setTitle(jsonObject.getString("title"));
            shortVideoBean.setImgUrl(jsonObject.getString("imgUrl"));
            // The introduce field is stored as the subtitle.
            shortVideoBean.setSubTitle(jsonObject.getString("introduce"));
            shortVideoBean.setSummary(jsonObject.getString("summary"));
            shortVideoBean.setPublishTime(jsonObject.getString("publishTime"));
            shortVideoBean.setCommentCount(jsonObject.getInt("commentCount"));
            shortVideoBean.setShareUlr(jsonObject.getString("shareUrl"));
            shortVideoBean.setLikesSupport(jsonObject.getInt("likesSupport"));
            shortVideoBean.setAllowComment(jsonObject.getBoolean("allowComment"));
            shortVideoBean.setContentType(jsonObject.getInt("contentType"));
            JSONArray jArray = jsonObject.getJSONArray("videoList");
            // Only the first videoList entry and its first playUrls entry are used. The play info
            // is still set, without urls, when playUrls is empty.
            if (!isEmptyJSONArray(jArray)) {
                ShortVideoBean.PlayInfoBean playInfoBean = new ShortVideoBean.PlayInfoBean();
                JSONObject jsonObject1 = jArray.getJSONObject(0);
                JSONArray jsonArray = jsonObject1.getJSONArray("playUrls");
                if (!isEmptyJSONArray(jsonArray)) {
                    JSONObject jsonUrls = jsonArray.getJSONObject(0);
                    playInfoBean.setPlayUrl(jsonUrls.getString("playUrl"));
                    playInfoBean.setCoverUrl(jsonUrls.getString("coverUrl"));
                }
                shortVideoBean.setPlayInfo(playInfoBean);
            }
            return shortVideoBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SongInfo getAudioInform(String content) {
        // Returns null for empty input or a parse failure.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject jsonObject = filterData(content);
            String title = jsonObject.getString("title");
            String playUrl = jsonObject.getString("playUrl");
            String id = jsonObject.getString("id");
            SongInfo songInfo = new SongInfo();
            songInfo.setSongId(id + "");
            songInfo.setSongName(title);
            songInfo.setSongUrl(playUrl);
            return songInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<SongInfo> getNewsAudioList(String content) {
        // Returns null for empty input, but an empty list when the array is empty. A JSONException
        // inside the loop keeps the songs already added.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<SongInfo> lists = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(content);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    String title = jsonobject.getString("title");
                    String playUrl = jsonobject.getString("playUrl");
                    jsonObject.getString("id");
                    SongInfo songInfo = new SongInfo();
                    // The song id is the position in the list, not a server id, so ids run "0",
                    // "1", "2" and start again at "0" for every response.
                    songInfo.setSongId(i + "");
                    songInfo.setSongName(title);
                    songInfo.setSongUrl(playUrl);
                    lists.add(songInfo);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lists;
    }

    public static List<Image> getImageAd(String content) {
        // Returns null for empty input or an empty startPics array; otherwise it returns one Image
        // per entry.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<Image> imageList = null;
        try {
            JSONObject object = filterData(content);
            JSONArray array = object.getJSONArray("startPics");
            if (!isEmptyJSONArray(array)) {
                imageList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String imgUrl = obj.getString("picUrl");
                    int duration = obj.getInt("duration");
                    int isLink = obj.getInt("isLinkShare");
                    int type = obj.getInt("type");

                    Image image = new Image();
                    image.setImgUrl(imgUrl);
                    image.setDuration(duration);
                    image.setType(type);
                    image.setIsLinkShare(isLink);
                    String title = object.getString("title");
                    image.setTitle(title);
                    String desc = object.getString("remark");
                    image.setDesc(desc);
                    // type 为 2 时关联的是站内内容，否则使用 linkUrl
                    if (type == 2) {
                        JSONObject contentObj = obj.getJSONObject("resultContent");
                        Content contents = new Content();
                        // contentId is written to both id and contentId of the linked content.
                        contents.setContentId(contentObj.getInt("contentId"));
                        contents.setId(contentObj.getInt("contentId"));
                        contents.setContentType(contentObj.getInt("contentType"));
                        contents.setSpecialType(contentObj.getInt("specialType"));
                        contents.setIsLinkShare(contentObj.getInt("isLinkShare"));
                        // The linked content's own title replaces the title read above only when
                        // it is non-empty.
                        String title1 = contentObj.getString("title");
                        if (!StringUtil.isEmpty(title1)) {
                            title = title1;
                        }
                        contents.setTitle(title);
                        image.setContent(contents);
                    } else {
                        String linkUrl = obj.getString("linkUrl");
                        image.setLinkUrl(linkUrl);
                    }
                    imageList.add(image);
                }
            }
        } catch (Exception e) {
            // Unlike most parsers here, this catches every Exception. Any failure returns the
            // images built so far, or null if none were added yet.
            e.printStackTrace();
        }
        return imageList;
    }

    public static List<AdVideo> getVideoAd(String content) {
        // Returns null for empty input or an empty startVideos array; otherwise it returns one
        // AdVideo per entry.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<AdVideo> imageList = null;
        try {
            JSONObject object = filterData(content);
            JSONArray array = object.getJSONArray("startVideos");
            if (!isEmptyJSONArray(array)) {
                imageList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String videoUrl = obj.getString("videoUrl");
                    String videoPicUrl = obj.getString("videoPicUrl");
                    int duration = obj.getInt("duration");
                    int isLink = obj.getInt("isLinkShare");
                    int videoDuration = obj.getInt("videoDuration");
                    int type = obj.getInt("type");

                    AdVideo video = new AdVideo();
                    video.setVideoPicUrl(videoPicUrl);
                    video.setVideoUrl(videoUrl);
                    video.setDuration(duration);
                    video.setVideoDuration(videoDuration);
                    video.setType(type);
                    video.setIsLinkShare(isLink);
                    String title = object.getString("title");
                    video.setTitle(title);
                    String desc = object.getString("remark");
                    video.setDesc(desc);
                    // type 为 2 时关联的是站内内容，否则使用 linkUrl
                    if (type == 2) {
                        JSONObject contentObj = obj.getJSONObject("resultContent");
                        Content contents = new Content();
                        // This is the same mapping as in getImageAd, except that specialType is
                        // not read for videos.
                        contents.setContentId(contentObj.getInt("contentId"));
                        contents.setId(contentObj.getInt("contentId"));
                        contents.setContentType(contentObj.getInt("contentType"));
                        contents.setIsLinkShare(contentObj.getInt("isLinkShare"));
                        String title1 = contentObj.getString("title");
                        if (!StringUtil.isEmpty(title1)) {
                            title = title1;
                        }
                        contents.setTitle(title);
                        video.setContent(contents);
                    } else {
                        String linkUrl = obj.getString("linkUrl");
                        video.setLinkUrl(linkUrl);
                    }
                    imageList.add(video);
                }
            }
        } catch (Exception e) {
            // This catches every Exception, so any failure returns the videos built so far, or
            // null if none were added yet.
            e.printStackTrace();
        }
        return imageList;
    }

    public static List<Content> getVideoList(String content) {
        // Returns null for empty input or an empty contentList. A JSONException part way through
        // returns the items already added.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<Content> contentList = null;
        try {
            JSONObject object = filterData(content);
            JSONArray array = object.getJSONArray("contentList");
            if (!isEmptyJSONArray(array)) {
                contentList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Content content1 = new Content();
                    content1.setContentType(obj.getInt("contentType"));
                    content1.setId(obj.getInt("id"));
                    content1.setContentId(obj.getInt("contentId"));
                    content1.setTitle(obj.getString("title"));
                    content1.setTagName(obj.getString("tagName"));
                    content1.setSubtitle(obj.getString("subTitle"));
                    content1.setDuration(obj.getString("duration"));
                    content1.setImgUrl(obj.getString("imgUrl"));
                    content1.setPublishTime(obj.getString("publishTime"));
                    content1.setPlayCount(obj.getInt("playCount"));
                    content1.setTopCount(obj.getInt("topCount"));
                    content1.setCommentCount(obj.getInt("commentCount"));
                    content1.setIsAllowComment(obj.getBoolean("allowComment"));
                    content1.setLikesSupport(obj.getInt("likesSupport"));
                    String likeType = obj.getString("likeType");
                    if (StringUtil.isEmpty(likeType)) {
                        // An empty likeType falls back to "09".
                        likeType = "09";
                    }
                    content1.setLikeType(likeType);
                    content1.setShareUrl(obj.getString("shareUrl"));
                    content1.setDuration(obj.getString("duration"));
                    String playInfo = obj.getString("playInfo");
                    // playInfo is read as text and parsed into a new object before the cover, the
                    // play url and the video size are copied out.
                    JSONObject playInfoObject = new JSONObject(playInfo);
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    String coverUrl = playInfoObject.getString("coverUrl");
                    String playUrl = playInfoObject.getString("playUrl");
                    int height = playInfoObject.getInt("videoHeight");
                    int width = playInfoObject.getInt("videoWidth");
                    playInfoBean.setCoverUrl(coverUrl);
                    playInfoBean.setPlayUrl(playUrl);
                    playInfoBean.setVideoHeight(height);
                    playInfoBean.setVideoWidth(width);
                    content1.setPlayInfoBean(playInfoBean);
                    contentList.add(content1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentList;
    }

    /**
     * 悬浮按钮配置
     */
    public static List<AppFunButtinConfig.DataBean.FloatBtnBean> getAppFunButtinConfig(String content) {
        // Returns null for empty input or an empty floatBtn array.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<AppFunButtinConfig.DataBean.FloatBtnBean> floatBtnBeans = null;
        try {
            JSONObject dataObj = filterData(content);
            JSONArray floatBtnArray = dataObj.getJSONArray("floatBtn");
            if (!isEmptyJSONArray(floatBtnArray)) {
                floatBtnBeans = new ArrayList<>();
                for (int i = 0; i < floatBtnArray.length(); i++) {
                    JSONObject obj = floatBtnArray.getJSONObject(i);
                    AppFunButtinConfig.DataBean.FloatBtnBean floatBtnBean = new AppFunButtinConfig.DataBean.FloatBtnBean();
                    floatBtnBean.setCode(obj.getString("code"));
                    floatBtnBean.setIconUrl(obj.getString("iconUrl"));
                    floatBtnBean.setName(obj.getString("name"));
                    floatBtnBean.setIsShow(obj.getBoolean("isShow"));
                    floatBtnBean.setType(obj.getInt("type"));
                    floatBtnBean.setLinkUrl(obj.getString("linkUrl"));
                    floatBtnBeans.add(floatBtnBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return floatBtnBeans;
    }

    /**
     * 搜索结果列表
     */
    public static List<Content> getSreachResultData(String content) {
        // Returns null for empty input. Otherwise the list may start with the button row, followed
        // by one Content per hit. A JSONException part way through returns what was added so far.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        List<Content> contentList = new ArrayList<>();
        try {
            JSONObject dataObj = filterData(content);
            String btnArrayString = dataObj.getString("listAppButton");
            // The length check above 2 skips both an empty string and "[]". When it passes, a
            // synthetic Content of contentType 25 holding the scroll buttons is put at index 0,
            // ahead of every search hit.
            if (!TextUtils.isEmpty(btnArrayString) && !"[]".equals(btnArrayString) && btnArrayString.length() > 2) {
                Type type = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                // Gson.fromJson throws JsonSyntaxException, a RuntimeException, on malformed
                // input. Only JSONException is caught below, so that failure reaches the caller
                // instead of returning a partial list; the same holds for the other fromJson calls
                // in this loop.
                ArrayList<SrollAreaBean> srollAreaBeans = gson.fromJson(btnArrayString, type);
                Content basesBean = new Content();
                basesBean.setContentType(25);
                basesBean.setScrollRecommendList(srollAreaBeans);
                contentList.add(basesBean);
            }
            JSONArray jsonArray = dataObj.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    int contentType = object.getInt("contentType");
                    int specialType = object.getInt("specialType");
                    int isStudy = object.getInt("isStudy");
                    int styleType = object.getInt("styleType");
                    int id = object.getInt("id");
                    int contentId = object.getInt("contentId");
                    String title = object.getString("title");
                    String summary = object.getString("summary");
                    int commentCount = object.getInt("commentCount");
                    int participantsNumber = object.getInt("participantsNumber");
                    int playCount = object.getInt("playCount");
                    String publishTime = object.getString("publishTime");
                    String startDate = object.getString("startDate");
                    String endDate = object.getString("endDate");
                    String startTime = object.getString("startTime");
                    String endTime = object.getString("endTime");
                    String imgUrl = object.getString("imgUrl");
                    String introduction = object.getString("introduction");
                    String address = object.getString("address");
                    String memberNickname = object.getString("memberNickname");
                    String memberResourceUrl = object.getString("memberResourceUrl");
                    String description = object.getString("description");
                    boolean isExistStream = false;
                    // isExistStream stays false unless the key is present.
                    if (object.has("isExistStream")) {
                        isExistStream = object.getBoolean("isExistStream", false);
                    }

                    int stickStatus = object.getInt("stickStatus");
                    int contentTag = object.getInt("contentTag");
                    int imgCount = object.getInt("imgCount");
                    int status = object.getInt("status");
                    String style = object.getString("style");
                    String source = object.getString("source");
                    int whetherToLink = object.getInt("whetherToLink");
                    int isLinkShare = object.getInt("isLinkShare");
                    String externalLinkURL = object.getString("externalLinkURL");
                    String link = object.getString("url");
                    int isSourceShow = object.getInt("isSourceShow");
                    int height = object.getInt("height");
                    String redirectLabelText = object.getString("redirectLabelText");
                    int fromFlag = object.getInt("fromFlag");

                    JSONArray styleRollArray = object.getJSONArray("styleRollArray");
                    JSONArray styleFlashArray = object.getJSONArray("styleFlashArray");
                    JSONArray styleSliceArray = object.getJSONArray("styleSliceArray");
                    JSONObject channelJson = object.getJSONObject("channelJson");
                    String lconImagePath = channelJson.getString("lconImagePath");
                    String name = channelJson.getString("name");
                    Content content2 = new Content();
                    content2.setFromFlag(fromFlag);
                    content2.setMediaName(name);
                    content2.setMediaHeadUrl(lconImagePath);
                    content2.setId(id);
                    content2.setSource(source);
                    content2.setContentId(contentId);
                    content2.setTitle(title);
                    content2.setContentType(contentType);
                    content2.setStyleType(styleType);
                    content2.setSpecialType(specialType);
                    content2.setSummary(summary);
                    content2.setPublishTime(publishTime);
                    content2.setPlayCount(playCount);
                    content2.setCommentCount(commentCount);
                    content2.setSingleStyle(style);
                    content2.setIntroduction(introduction);
                    content2.setAddress(address);
                    content2.setMemberNickname(memberNickname);
                    content2.setMemberResourceUrl(memberResourceUrl);
                    content2.setIsStudy(isStudy);
                    content2.setContentTag(contentTag);
                    content2.setStickStatus(stickStatus);
                    content2.setDescription(description);
                    content2.setSubtitle(object.getString("subTitle"));
                    content2.setDuration(object.getString("duration"));
                    content2.setPlayCount(object.getInt("playCount"));
                    content2.setTopCount(object.getInt("topCount"));
                    content2.setCommentCount(object.getInt("commentCount"));
                    content2.setShareUrl(object.getString("shareUrl"));
                    JSONObject playInfo = object.getJSONObject("playInfo");
                    if (playInfo != null) {
                        PlayInfoBean bodyBean1 = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                        content2.setPlayInfoBean(bodyBean1);
                    }
                    content2.setImgUrl(imgUrl);
                    content2.setImgCount(imgCount);
                    content2.setCity(object.getString("city"));
                    content2.setStartTime(startTime);
                    content2.setEndTime(endTime);
                    content2.setStatus(status);
                    content2.setStartDate(startDate);
                    content2.setEndDate(endDate);
                    content2.setParticipantsNumber(participantsNumber);
                    content2.setWhetherToLink(whetherToLink);
                    content2.setExternalLinkURL(externalLinkURL);
                    content2.setIsLinkShare(isLinkShare);
                    content2.setIsSourceShow(isSourceShow);
                    content2.setHeight(height);
                    content2.setRedirectLabelText(redirectLabelText);
                    content2.setLink(link);
                    content2.setExistStream(isExistStream);
                    // partCount and participantsNumber are both filled from the participantsNumber
                    // field.
                    content2.setPartCount(participantsNumber);
                    // imgList is used twice. Here it is passed as JSON text to build the Image
                    // list, with contentType 16 using its own parser. Below, it is walked element
                    // by element to collect only the url strings.
                    String imgList = object.getJSONArray("imgList").toString();
                    if (contentType == 16) {// 爆料类型的图片列表
                        content2.setImages(parseImgListBYBaoLIao(imgList));
                    } else {
                        content2.setImages(parseImgList(imgList));
                    }

                    List<String> pictureUrls = new ArrayList<>();
                    JSONArray imgJSONArry = object.getJSONArray("imgList");
                    for (int m = 0; m < imgJSONArry.length(); m++) {
                        // Each element is parsed again from its string form, so pictureUrls gets
                        // one entry per imgList element, in the same order.
                        JSONObject jsonObject2 = new JSONObject(imgJSONArry.getString(m));
                        pictureUrls.add(jsonObject2.optString("url"));
                    }
                    content2.setPictureUrls(pictureUrls);

                    // Only contentType 7 uses the style arrays. styleType 5, 6 or 8 picks which
                    // one is deserialized, and the other two arrays are read but ignored.
                    if (contentType == 7 && styleType == 5) {
                        Type type = new TypeToken<List<StyleRollArray>>() {
                        }.getType();
                        ArrayList<StyleRollArray> styleRollArrays = gson.fromJson(styleRollArray.toString(), type);
                        content2.setStyleRollArrays(styleRollArrays);
                    } else if (contentType == 7 && styleType == 6) {
                        Type type = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(styleFlashArray.toString(), type);
                        content2.setStyleFlashArrays(styleFlashArrays);
                    } else if (contentType == 7 && styleType == 8) {
                        Type type = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(styleSliceArray.toString(), type);
                        content2.setStyleSliceArrays(styleSliceArrays);
                    }

                    contentList.add(content2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contentList;
    }

    public static int getSearchCount(String content) {
        // Returns 0 both for empty input and on a parse failure, so a 0 does not tell an empty
        // result from an error.
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        int count = 0;
        try {
            JSONObject dataObj = filterData(content);
            count = dataObj.getInt("total");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return count;
    }

    public static RecommendServiceData parseRecommendService(String content) {
        RecommendServiceData recommendServiceData = null;
        try {
            JSONObject dataObj = filterData(content);
            String serviceJsonStr = dataObj.getString("serviceJson");
            // serviceJson holds JSON text and is deserialized with a plain Gson, not the shared
            // instance. The result stays null if a JSONException is raised before this line.
            recommendServiceData = new Gson().fromJson(serviceJsonStr, RecommendServiceData.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recommendServiceData;
    }

    public static Content getRelatedMediaJson(String content) {
        Content content1 = null;
        // Returns null for empty input, an empty mediaJson, an empty mediaJsonArray or a parse
        // failure.
        if (TextUtils.isEmpty(content)) {
            return content1;
        }
        try {
            JSONObject dataObj = filterData(content);
            String mediaJsonStr = dataObj.getString("mediaJson");
            if (StringUtil.isEmpty(mediaJsonStr)) {
                return content1;
            }
            // mediaJson holds JSON text. A Content is only created when its mediaJsonArray has
            // entries. The whole mediaJson object, not just the array, is then mapped onto
            // SelfMediaJsonBean with a plain Gson.
            JSONObject mediaJsonArray = new JSONObject(mediaJsonStr);
            JSONArray array = mediaJsonArray.getJSONArray("mediaJsonArray");
            if (array.length() > 0) {
                content1 = new Content();
                SelfMediaJsonBean selfMediaJsonBean = new Gson().fromJson(mediaJsonStr, SelfMediaJsonBean.class);
                content1.setSelfMediaJsonBean(selfMediaJsonBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content1;
    }


}
