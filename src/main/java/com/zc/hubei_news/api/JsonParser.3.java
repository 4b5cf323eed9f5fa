package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Turns home and special-topic responses into Content items. The shared Gson instance reads and
 * writes Date fields as "yyyy-MM-dd HH:mm:ss", so beans with dates in another format fail to map.
 */
public class JsonParser {

    //兼容Date的序列化
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

///////////////////////// 首页点击加载获取首页列表数据 ///////////////////////////////////

    /**
     * 加载首页数据列表
     */
    public static List<Content> getColumnHomePageData2(String response) {
        // A null or empty response gives null, while a response without items gives an empty list,
        // so callers must handle both.
        if (StringUtil.isEmpty(response)) {
            return null;
        }
        //加载首页列表数据
        List<Content> columnHomePageInfos = new ArrayList<>();
        try {
            JSONObject jo = filterData(response);
            JSONArray data;

            //滚动推荐数据解析
            String appButtonStr = jo.getString("listAppButton");
            // The scroll-recommend row is only built when listAppButton holds a non-empty array.
            // It is added before any contentList item, so when present it is always at index 0,
            // marked with content type 25.
            if (!TextUtils.isEmpty(appButtonStr) && !"[]".equals(appButtonStr) && appButtonStr.length() > 2) {
                List<SrollAreaBean> scrolllist;
                Type srollType = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                scrolllist = gson.fromJson(appButtonStr, srollType);
                Content content = new Content();
                content.setContentType(25);
                // Gson builds an ArrayList for a List target type by default, which is what makes
                // this cast hold. The same applies to the other list casts in this class.
                content.setScrollRecommendList((ArrayList<SrollAreaBean>) scrolllist);
                columnHomePageInfos.add(content);
            }

            //频道（contentList）列表数据解析
            data = jo.getJSONArray("contentList");
            if (!isEmptyJSONArray(data)) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    int contentType = object.getInt("contentType");
                    int specialType = object.getInt("specialType");
                    int specialListStyle = object.getInt("specialListStyle");
                    int isStudy = object.getInt("isStudy");
                    int styleType = object.getInt("styleType");
                    int id = object.getInt("id");
                    int contentId = object.getInt("contentId");
                    String title = object.getString("title");
                    String summary = object.getString("summary");
                    int commentCount = object.getInt("commentCount");
                    int playCount = object.getInt("playCount");
                    int participantsNumber = object.getInt("participantsNumber");
                    boolean isShowPartNum = object.getBoolean("isShowPartNum");
                    boolean isShowPlayCount = object.getBoolean("isShowPlayCount");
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
                    String tagName = object.getString("tagName");
                    // isExistStream is read only when the key is present and is false otherwise.
                    boolean isExistStream = (object.has("isExistStream")) ? object.getBoolean("isExistStream", false) : false;
                    int stickStatus = object.getInt("stickStatus");
                    int contentTag = object.getInt("contentTag");
                    int imgCount = object.getInt("imgCount");
                    int status = object.getInt("status");
                    String style = object.getString("style");
                    String source = object.getString("source");

                    int whetherToLink = object.getInt("whetherToLink");  //是否是外链
                    int isLinkShare = object.getInt("isLinkShare");   //是否有分享按钮
                    String externalLinkURL = object.getString("externalLinkURL");
                    int isSpecialContent = object.getInt("isSpecialContent");


                    /////滚动新闻属性//////////
                    JSONArray styleRollArray = object.getJSONArray("styleRollArray");
                    JSONArray styleFlashArray = object.getJSONArray("styleFlashArray");
                    String flashPicUrl = object.getString("flashPicUrl");
                    JSONArray styleSliceArray = object.getJSONArray("styleSliceArray");

                    ////头像url
                    JSONObject channelJson = object.getJSONObject("channelJson");
                    // The avatar URL is read from the key spelled "lconImagePath", and the key
                    // must match the server exactly.
                    String iconImagePath = channelJson.getString("lconImagePath");
                    String mediaName = channelJson.getString("name");

                    Content content = new Content();

                    // 值为2时按0处理
                    if (isSpecialContent == 2) {
                        isSpecialContent = 0;
                    }
                    content.setFromFlag(isSpecialContent);

                    // The special-content field takes specialType when that key exists and falls
                    // back to the folded isSpecialContent only when it does not.
                    content.setIsSpecialContent(object.has("specialType") ? object.getInt("specialType") : isSpecialContent);

                    content.setMediaName(mediaName);
                    content.setMediaHeadUrl(iconImagePath);

                    content.setId(id);
                    content.setSource(source);
                    content.setContentId(contentId);
                    content.setTitle(title);  //新闻标题
                    content.setContentType(contentType);
                    content.setTagName(tagName);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);

                    ///视频
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);


                    content.setSingleStyle(style);
                    content.setIntroduction(introduction);
                    content.setAddress(address);
                    content.setMemberNickname(memberNickname);
                    content.setMemberResourceUrl(memberResourceUrl);
                    content.setIsStudy(isStudy);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);
                    content.setSubtitle(object.getString("subTitle"));
                    content.setDuration(object.getString("duration"));
                    content.setTopCount(object.getInt("topCount"));
                    String likeType = object.getString("likeType");
                    if (StringUtil.isEmpty(likeType)) {
                        // An empty likeType falls back to "09".
                        likeType = "09";
                    }
                    content.setLikeType(likeType);
                    content.setCommentCount(object.getInt("commentCount"));
                    content.setShareUrl(object.getString("shareUrl"));


                    //视频结构数据数据
                    JSONObject playInfo = object.getJSONObject("playInfo");
                    // playInfo is optional. When present it is turned back into text and mapped
                    // with the shared Gson, so PlayInfoBean dates follow the "yyyy-MM-dd HH:mm:ss"
                    // format.
                    if (playInfo != null) {
                        PlayInfoBean bean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                        content.setPlayInfoBean(bean);
                    }

                    // The video type comes from the plain "type" key, not from contentType or
                    // styleType.
                    content.setVideo_type(object.getInt("type"));

                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(object.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setPlayCount(playCount);
                    content.setShowPlayCount(isShowPlayCount);
                    content.setParticipantsNumber(participantsNumber);
                    content.setShowPartNum(isShowPartNum);

                    content.setWhetherToLink(whetherToLink);
                    content.setExternalLinkURL(externalLinkURL);
                    content.setIsLinkShare(isLinkShare);

                    //专题相关字段
                    content.setSpecialListStyle(specialListStyle);

                    content.setExistStream(isExistStream);
                    content.setPartCount(participantsNumber);

                    // 专题的点赞
                    int isLikes = object.getInt("likesSupport");
                    content.setLikesSupport(isLikes);

                    int allowComment = object.getInt("allowComment");
                    // Commenting is allowed only when allowComment is exactly 1. Any other value
                    // turns it off.
                    content.setIsAllowComment(allowComment == 1);

                    //新闻图片数组
                    String imgList = object.getJSONArray("imgList").toString();
                    // Type 16 items go through a separate image parser from every other type. The
                    // same split appears in the two special-topic parsers below, so keep the three
                    // in step.
                    if (contentType == 16) {
                        content.setImages(parseImgListBYBaoLIao(imgList));
                    } else {
                        content.setImages(parseImgList(imgList));
                    }

                    //解析外链图片地址
                    JSONArray pictureUrls = object.getJSONArray("pictureUrls");
                    String pictureUrl = pictureUrls.toString();
                    ArrayList<String> pictureUrlsList = parsePictureUrlsList(pictureUrl);
                    content.setPictureUrls(pictureUrlsList);

                    /*****滚动推荐*****/
                    if (contentType == 7 && styleType == 5) {
                        List<StyleRollArray> arrayBeanList;
                        Type type = new TypeToken<List<StyleRollArray>>() {
                        }.getType();
                        arrayBeanList = gson.fromJson(styleRollArray.toString(), type);
                        content.setStyleRollArrays((ArrayList<StyleRollArray>) arrayBeanList);
                    } else if (contentType == 7 && styleType == 7) {
                        //长图片取第一张
                        Log.e("TAG", "imgListJson=" + imgList);
                        // The long-image style replaces the images set just above with a single
                        // Image that carries only the longPicUrl of the first imgList entry.
                        JSONArray longImageList = new JSONArray(imgList);
                        Log.e("TAG", "imgListJson=" + longImageList.length());
                        List<Image> images = new ArrayList<>();
                        Image image = new Image();
                        JSONObject longImage = new JSONObject(longImageList.getString(0));
                        image.setLongPicUrl(longImage.optString("longPicUrl"));
                        images.add(image);
                        content.setImages(images);
                    } else if (contentType == 7 && styleType == 8) {
                        List<StyleSliceArray> arrayBeanList;
                        Type type = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        arrayBeanList = gson.fromJson(styleSliceArray.toString(), type);
                        content.setStyleSliceArrays((ArrayList<StyleSliceArray>) arrayBeanList);
                    } else if (contentType == 7 && styleType == 6) {
                        List<StyleFlashArray> flashArrayBeanList;

                        //设置类型
                        content.setStyleType(styleType);
                        content.setContentType(contentType);
                        Type flashType = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        flashArrayBeanList = gson.fromJson(styleFlashArray.toString(), flashType);
                        content.setStyleFlashArrays((ArrayList<StyleFlashArray>) flashArrayBeanList);
                        content.setFlashPicUrl(flashPicUrl);
                        // The flash style forces the special-content field to SPECIAL, overriding
                        // what was set from specialType earlier in the loop.
                        content.setIsSpecialContent(FromFlag.SPECIAL);
                    }

                    // These two modes are read after the style branches and apply to every item
                    // regardless of type.
                    content.setClassfyStyleMode(object.getInt("classfyStyleMode"));
                    content.setIndexMode(object.getInt("indexMode"));

                    //将解析的数据封装
                    columnHomePageInfos.add(content);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return columnHomePageInfos;
    }



    /**
     * 滚动新闻专题广告
     */
    public static Content getHomeSrollSpecial(String response) {
        // Gives null for an empty response, a JSON error or an empty styleRollArray, and a Content
        // otherwise.
        if (StringUtil.isEmpty(response)) return null;
        Content content = null;
        try {
            JSONObject jsonObject = filterData(response);
            JSONObject srollEntity = jsonObject.getJSONObject("rollSpecialContent");

            JSONArray styleRollArray = srollEntity.getJSONArray("styleRollArray");
            // specialType defaults to 0 when the key is absent.
            int specialType = srollEntity.has("specialType") ? srollEntity.getInt("specialType") : 0;
            if (StringUtil.isEmpty(srollEntity.toString())) return null;
            // A roll-special block with no roll entries is treated as absent.
            if (styleRollArray.length() == 0) return null;


            //新闻属性信息
            int contentType = srollEntity.getInt("contentType");
            int styleType = srollEntity.getInt("styleType");
            int isSpecialContent = srollEntity.getInt("isSpecialContent");
            int id = srollEntity.getInt("id");
            int contentId = srollEntity.getInt("contentId");
            String tagName = srollEntity.getString("tagName");
            String title = srollEntity.getString("title");

            content = new Content();
            // The special-content field is always 1 here, while the from-flag keeps the raw server
            // value without the 2-to-0 folding done in the home list.
            content.setIsSpecialContent(1);
            content.setFromFlag(isSpecialContent);
            content.setId(id);  //专题广告的id
            content.setContentId(contentId);
            content.setTitle(title);  //新闻标题
            content.setTagName(tagName);
            content.setContentType(contentType);
            content.setStyleType(styleType);
            content.setSpecialType(specialType);
            content.setIndexMode(srollEntity.getInt("indexMode"));
            content.setClassfyStyleMode(srollEntity.getInt("classfyStyleMode"));
            //图片数组
            if (contentType == 7 && styleType == 5) {
                List<StyleRollArray> arrayBeanList;
                Type type = new TypeToken<List<StyleRollArray>>() {
                }.getType();
                arrayBeanList = gson.fromJson(styleRollArray.toString(), type);
                content.setStyleRollArrays((ArrayList<StyleRollArray>) arrayBeanList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return content;
    }


    /**
     * 获取随手拍数据
     */
    public static Content getHomeShortVideoData(String response) {
        // Gives null for an empty response, a JSON error, or a short-video list that is missing or
        // empty. In those cases the enable flag and position are lost with it.
        if (StringUtil.isEmpty(response)) return null;
        Content content = null;
        try {
            JSONObject jsonObject = filterData(response);
            JSONObject shortStreamJson = jsonObject.getJSONObject("shortStreamJson");
            boolean enable = shortStreamJson.getBoolean("enableShortStream");
            // The display position defaults to 0 when the key is absent.
            int showPosition = shortStreamJson.has("shortStreamShowDisplayed") ? shortStreamJson.getInt("shortStreamShowDisplayed") : 0;

            JSONObject dataEntity = shortStreamJson.getJSONObject("data");

            JSONArray shortVideoArray = dataEntity.getJSONArray("contentList");
            List<ShortVideoBean> shortVideoBeans = GsonTool.fromJsonList(shortVideoArray.toString(), ShortVideoBean.class);
            if (StringUtil.isEmpty(shortStreamJson.toString())) return null;
            if (shortVideoBeans == null) return null;
            if (shortVideoBeans.size() == 0) return null;

            content = new Content();
            content.setEnableShortStream(enable);   //第一层结构
            content.setShortStreamShowDisplayed(showPosition);  //第一层结构
            content.setShortVideoBeans(shortVideoBeans);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return content;
    }


//////////////////////////////////////以下为专题中的数据解析///////////////////////////////////////////////////////////////////

    /**
     * 解析多页数据-多页面改版
     */
    public static List<Content> parseCompositeByDust(JSONArray contentListObject, int type) throws JSONException {
        // JSON errors are not caught here, so one bad item makes the whole call throw instead of
        // returning a partial list. An empty array gives an empty list.
        List<Content> compositeList = new ArrayList<Content>();
        if (!isEmptyJSONArray(contentListObject)) {
            for (int i = 0; i < contentListObject.length(); i++) {
                JSONObject object = contentListObject.getJSONObject(i);
                int contentType = object.getInt("contentType");
                int specialType = object.getInt("specialType");
                int styleType = object.getInt("styleType");
                int id = object.getInt("id");
                int contentId = object.getInt("contentId");
                //新,参与人数: participantsNumber  浏览量：playCount
                String source = object.getString("source");
                // Special-topic items use contentTitle and appPublishTime instead of the title and
                // publishTime keys of the home list.
                String contentTitle = object.getString("contentTitle");
                String summary = object.getString("summary");
                int commentCount = object.getInt("commentCount");
                int participantsNumber = object.getInt("participantsNumber");
                int playCount = object.getInt("playCount");
                int imgCount = object.getInt("imgCount");
                String publishTime = object.getString("appPublishTime");
                String startDate = object.getString("startDate");
                String endDate = object.getString("endDate");
                String startTime = object.getString("startTime");
                String endTime = object.getString("endTime");
                String imgUrl = object.getString("imgUrl");
                String introduction = object.getString("introduction");
                String address = object.getString("address");
                String memberNickname = object.getString("memberNickname");
                String memberResourceUrl = object.getString("memberResourceUrl");
                // The description is filled from "introduction", so both fields carry the same
                // text.
                String description = object.getString("introduction");
                // The two-argument getBoolean supplies false as the default.
                Boolean isExistStream = object.getBoolean("isExistStream", false);
                int stickStatus = object.getInt("stickStatus");
                int contentTag = object.getInt("contentTag");
                int status = object.getInt("status");
                String style = object.getString("style");

                Content composite = new Content();
                composite.setId(id);
                // Every item from this parser shows the top view and is marked as special content
                // with the SPECIAL from-flag.
                composite.setIsHasTopView(true);
                composite.setContentId(contentId);
                composite.setTitle(contentTitle);
                composite.setSource(source);

                composite.setImgCount(imgCount);
                composite.setContentType(contentType);
                composite.setSpecialType(specialType);
                composite.setStyleType(styleType);
                composite.setSummary(summary);
                composite.setPublishTime(publishTime);
                //视频和图片新闻
                composite.setPlayCount(playCount);
                composite.setCommentCount(commentCount);

                composite.setSingleStyle(style);
                //活动
                composite.setIntroduction(introduction);
                composite.setAddress(address);
                composite.setMemberNickname(memberNickname);
                composite.setMemberResourceUrl(memberResourceUrl);

                //专题相关字段
                composite.setIsSpecialContent(1);
                composite.setFromFlag(FromFlag.SPECIAL);

                composite.setContentTag(contentTag);
                composite.setStickStatus(stickStatus);
                composite.setDescription(description);
                //新闻属性
                composite.setSubtitle(object.getString("subTitle"));
                composite.setDuration(object.getString("duration"));
                composite.setPlayCount(object.getInt("playCount"));
                composite.setTopCount(object.getInt("topCount"));
                composite.setCommentCount(object.getInt("commentCount"));
                composite.setShareUrl(object.getString("shareUrl"));

                composite.setImgUrl(imgUrl);
                composite.setImgCount(imgCount);
                composite.setCity(object.getString("city"));
                composite.setStartTime(startTime);
                composite.setEndTime(endTime);
                composite.setStatus(status);
                composite.setStartDate(startDate);
                //设置活动结束日期
                composite.setEndDate(endDate);
                //设置参与人数
                composite.setParticipantsNumber(participantsNumber);

                //新闻图片数组
                JSONArray imgArray = object.getJSONArray("imgList");
                String imgList = imgArray.toString();
                // Type 16 uses the separate image parser, the same as the home list.
                if (contentType == 16) {
                    composite.setImages(parseImgListBYBaoLIao(imgList));
                } else {
                    composite.setImages(parseImgList(imgList));
                }

                composite.setExistStream(isExistStream);
                composite.setPartCount(participantsNumber);

                compositeList.add(composite);
            }
        }

        return compositeList;
    }


    /*****
     * 解析政治直播中的数据
     *******/
    public static List<Content> parsePoliticalByHuiXin(JSONArray jsonArray, boolean isHasTopView) throws JSONException {
        // Works like parseCompositeByDust and also throws on a bad item. It differs in three ways:
        // the top-view flag comes from the caller, and styleType and source are neither read nor
        // set.
        List<Content> compositeList = new ArrayList<Content>();
        if (!isEmptyJSONArray(jsonArray)) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                int contentType = object.getInt("contentType");
                int specialType = object.getInt("specialType");
                int id = object.getInt("id");
                int contentId = object.getInt("contentId");
                //新,参与人数: participantsNumber  浏览量：playCount
                String contentTitle = object.getString("contentTitle");
                String summary = object.getString("summary");
                int commentCount = object.getInt("commentCount");
                int participantsNumber = object.getInt("participantsNumber");
                int playCount = object.getInt("playCount");
                String publishTime = object.getString("appPublishTime");
                String startDate = object.getString("startDate");
                String endDate = object.getString("endDate");
                String startTime = object.getString("startTime");
                String endTime = object.getString("endTime");
                String imgUrl = object.getString("imgUrl");
                String introduction = object.getString("introduction");
                String address = object.getString("address");
                String memberNickname = object.getString("memberNickname");
                String memberResourceUrl = object.getString("memberResourceUrl");
                String description = object.getString("introduction");
                Boolean isExistStream = object.getBoolean("isExistStream", false);
                int stickStatus = object.getInt("stickStatus");
                int contentTag = object.getInt("contentTag");
                int imgCount = object.getInt("imgCount");
                int status = object.getInt("status");
                String style = object.getString("style");
                // No special-content or from-flag value is set here, so these fields keep whatever
                // Content starts with.
                Content political = new Content();
                political.setId(id);
                political.setIsHasTopView(isHasTopView);
                political.setContentId(contentId);
                political.setTitle(contentTitle);


                political.setContentType(contentType);
                political.setSpecialType(specialType);
                political.setSummary(summary);
                political.setPublishTime(publishTime);
                //视频和图片新闻
                political.setPlayCount(playCount);
                political.setCommentCount(commentCount);

                political.setSingleStyle(style);
                //活动
                political.setIntroduction(introduction);
                political.setAddress(address);
                political.setMemberNickname(memberNickname);
                political.setMemberResourceUrl(memberResourceUrl);

                political.setContentTag(contentTag);
                political.setStickStatus(stickStatus);
                political.setDescription(description);
                //新闻属性
                political.setSubtitle(object.getString("subTitle"));
                political.setDuration(object.getString("duration"));
                political.setPlayCount(object.getInt("playCount"));
                political.setTopCount(object.getInt("topCount"));
                political.setCommentCount(object.getInt("commentCount"));
                political.setShareUrl(object.getString("shareUrl"));

                political.setImgUrl(imgUrl);
                political.setImgCount(imgCount);
                political.setCity(object.getString("city"));
                political.setStartTime(startTime);
                political.setEndTime(endTime);
                political.setStatus(status);
                political.setStartDate(startDate);
                //设置活动结束日期
                political.setEndDate(endDate);
                //设置参与人数
                political.setParticipantsNumber(participantsNumber);

                //新闻图片数组
                JSONArray imgArray = object.getJSONArray("imgList");
                String imgList = imgArray.toString();
                // Type 16 uses the separate image parser here as well.
                if (contentType == 16) {
                    political.setImages(parseImgListBYBaoLIao(imgList));
                } else {
                    political.setImages(parseImgList(imgList));
                }

                political.setExistStream(isExistStream);
                political.setPartCount(participantsNumber);

                compositeList.add(political);
            }
        }

        return compositeList;
    }


}
