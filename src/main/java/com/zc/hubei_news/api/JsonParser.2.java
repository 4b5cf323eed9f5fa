package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.TopScrollTextBean;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Parses column-page JSON strings into beans. Every parser catches only JSONException, prints it
 * and returns what it had built before the failure, so a caller can get a partial result instead
 * of an error.
 */
public class JsonParser {
    /**
     * Shared Gson instance. Date fields in the beans it fills are read with the pattern
     * "yyyy-MM-dd HH:mm:ss", for example "2020-01-31 08:05:00".
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * Builds the top scroll-text items from "stickList". Returns null for empty input, null for an
     * empty "stickList", and null if parsing fails before the list is created.
     */
    public static List<TopScrollTextBean> getColumnPageDataForTopScroll(String jsonData) {
        if (StringUtil.isEmpty(jsonData)) {
            return null;
        }
        List<TopScrollTextBean> topScrollTextBeanList = null;
        TopScrollTextBean topScrollTextBean ;
        try {
            JSONObject jsonObject1 = filterData(jsonData);
            JSONArray jsonArray = jsonObject1.getJSONArray("stickList");
            // This returns the still-null list, not an empty one, so callers must handle null for
            // an empty "stickList".
            if (isEmptyJSONArray(jsonArray))
                return topScrollTextBeanList;
            // The list exists from here on, so an exception in a later record returns the records
            // parsed before it.
            topScrollTextBeanList=new ArrayList<>();
            for(int i=0;i< jsonArray.length();i++){
                JSONObject jsonObject= jsonArray.getJSONObject(i);
            String imgUrl=jsonObject.getString("imgUrl");
            String creationTime=jsonObject.getString("creationTime");
            int specialType=jsonObject.getInt("specialType");
            String subtitle=jsonObject.getString("subtitle");
            int contentId=jsonObject.getInt("contentId");
            String shareUrl=jsonObject.getString("shareUrl");
            int id=jsonObject.getInt("id");
            String title=jsonObject.getString("title");
            String  mobileUrl=jsonObject.getString("mobileUrl");
            int contentType=jsonObject.getInt("contentType");
            int specialListStyle=jsonObject.getInt("specialListStyle");
           String publishDetailedTime=jsonObject.getString("publishDetailedTime");
           String source=jsonObject.getString("source");
                topScrollTextBean=new TopScrollTextBean();
             topScrollTextBean.setImgUrl(imgUrl);
             topScrollTextBean.setContentId(contentId);
             topScrollTextBean.setShareUrl(shareUrl);
             topScrollTextBean.setId(id);
             topScrollTextBean.setTitle(title);
             topScrollTextBean.setContentType(contentType);
             topScrollTextBean.setPublishDetailedTime(publishDetailedTime);
             topScrollTextBean.setCreationTime(creationTime);
             topScrollTextBean.setSpecialType(specialType);
             topScrollTextBean.setSubtitle(subtitle);
             topScrollTextBean.setMobileUrl(mobileUrl);
             topScrollTextBean.setSpecialListStyle(specialListStyle);
                // The bean never receives a null source. A missing value becomes "".
                if (source == null) {
                    source = "";
                }
                topScrollTextBean.setSource(source);
                // classfyStyleMode and indexMode are optional here. When a key is absent, its
                // setter is not called and the bean keeps its own default.
                String classfyStyleMode = "classfyStyleMode";
                if (jsonObject.has(classfyStyleMode)) {
                    int classfyStyleModeValue = jsonObject.getInt(classfyStyleMode);
                    topScrollTextBean.setClassfyStyleMode(classfyStyleModeValue);
                }
                    String indexMode = "indexMode";
                    if(jsonObject.has(indexMode)){
                        int indexModeValue = jsonObject.getInt(indexMode);
                        topScrollTextBean.setIndexMode(indexModeValue);
                    }
                // A record is added only after all of its reads succeed. A record that throws is
                // dropped, and so is every record after it.
                topScrollTextBeanList.add(topScrollTextBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topScrollTextBeanList;
    }

    /**
     * Builds the focus (carousel) items. A list is produced only when "style" is 1. Any other
     * style, an empty "focusList" or an early parse failure returns null.
     */
    public static List<Content> getColumnHomePageDataForTop(String jsonData){
        if(StringUtil.isEmpty(jsonData))
            return null;
        List<Content> contentList= null;
        Content content=null;
        try {
            JSONObject jsonObjectData = filterData(jsonData);
            int style = jsonObjectData.getInt("style");
            if(style==1) {
                JSONArray jsonArray1 = jsonObjectData.getJSONArray("focusList");
                if (isEmptyJSONArray(jsonArray1))
                    return contentList;
                contentList=new ArrayList<>();
                for(int j=0;j<jsonArray1.length();j++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(j);
                    int contentType = jsonObject.getInt("contentType");
                    int specialType = jsonObject.getInt("specialType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String imgUrl = jsonObject.getString("imgUrl");
                    int status=jsonObject.getInt("status");
                    int whetherToLink=jsonObject.getInt("whetherToLink");
                    int isLinkShare=jsonObject.getInt("isLinkShare");
                    String tagName = jsonObject.getString("tagName");
                    String externalLinkURL=jsonObject.getString("externalLinkURL");
                    content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setSpecialType(specialType);
                    content.setTagName(tagName);
                    content.setImgUrl(imgUrl);
                    content.setStatus(status);
                    content.setWhetherToLink(whetherToLink);
                    content.setExternalLinkURL(externalLinkURL);
                    content.setIsLinkShare(isLinkShare);
                    // Unlike the top-scroll parser, indexMode and classfyStyleMode are read here
                    // without a has() check.
                    int  indexMode =jsonObject.getInt("indexMode");
                    content.setIndexMode(indexMode);
                    int classfyStyleMode=jsonObject.getInt("classfyStyleMode");
                    content.setClassfyStyleMode(classfyStyleMode);
                    contentList.add(content);
                }
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contentList;

    }


    /**
     * Parses "contentList" into one Content object that is reused for every element, not into a
     * list.
     */
    public static Content getFlashPageData(String jsonData) {
        if(StringUtil.isEmpty(jsonData)){
            return null;
        }
        // The object is created before parsing. Empty input gives null, but an empty "contentList"
        // gives a blank Content.
        Content content=new Content();
        try {
            JSONObject jsonObject1 = filterData(jsonData);
            JSONArray jsonArray = jsonObject1.getJSONArray("contentList");


                if (isEmptyJSONArray(jsonArray))
                    return content;
                // Each pass overwrites the same object, so fields set on every pass hold the last
                // element's values. With three elements, the title is the third element's title.
                for(int j=0;j<jsonArray.length();j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    int contentType = jsonObject.getInt("contentType");
                    int specialType = jsonObject.getInt("specialType");
                    int isStudy = jsonObject.getInt("isStudy");
                    int styleType = jsonObject.getInt("styleType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String summary = jsonObject.getString("summary");
                    int commentCount = jsonObject.getInt("commentCount");
                    int playCount = jsonObject.getInt("playCount");
                    int participantsNumber = jsonObject.getInt("participantsNumber");
                    boolean  isShowPartNum=jsonObject.getBoolean("isShowPartNum");
                    boolean isShowPlayCount=jsonObject.getBoolean("isShowPlayCount");
                    String tagName = jsonObject.getString("tagName");
                    String publishTime = jsonObject.getString("publishTime");
                    String startDate = jsonObject.getString("startDate");
                    String endDate = jsonObject.getString("endDate");
                    String startTime = jsonObject.getString("startTime");
                    String endTime = jsonObject.getString("endTime");
                    String imgUrl = jsonObject.getString("imgUrl");
                    String introduction = jsonObject.getString("introduction");
                    String address = jsonObject.getString("address");
                    String memberNickname = jsonObject.getString("memberNickname");
                    String memberResourceUrl = jsonObject.getString("memberResourceUrl");
                    String description = jsonObject.getString("description");
                    boolean isExistStream=false;
                    if(jsonObject.has("isExistStream"))
                        isExistStream = jsonObject.getBoolean("isExistStream",false);
                    int stickStatus= jsonObject.getInt("stickStatus");
                    int contentTag=jsonObject.getInt("contentTag");
                    int imgCount=jsonObject.getInt("imgCount");
                    int  status=jsonObject.getInt("status");
                    String style = jsonObject.getString("style");
                    String source = jsonObject.getString("source");
                    int  whetherToLink=jsonObject.getInt("whetherToLink");
                    int  isLinkShare=jsonObject.getInt("isLinkShare");
                    String externalLinkURL=jsonObject.getString("externalLinkURL");
                    int isSpecialContent = jsonObject.getInt("isSpecialContent");
                    JSONArray styleRollArray = jsonObject.getJSONArray("styleRollArray");
                    JSONArray styleFlashArray = jsonObject.getJSONArray("styleFlashArray");
                    String flashPicUrl = jsonObject.getString("flashPicUrl");
                    JSONArray styleSliceArray = jsonObject.getJSONArray("styleSliceArray");
                    JSONObject channelJson = jsonObject.getJSONObject("channelJson");
                    String lconImagePath = channelJson.getString("lconImagePath");
                    String title1 = channelJson.getString("name");
                   // A value of 2 is stored as 0 before it becomes the from-flag. Every other
                   // value passes through unchanged.
                   if(isSpecialContent==2) isSpecialContent=0;
                    content.setFromFlag(isSpecialContent);
                    content.setMediaName(title1);
                    content.setMediaHeadUrl(lconImagePath);
                    content.setId(id);
                    content.setSource(source);
                    content.setTagName(tagName);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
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
                    String subTitle = jsonObject.getString("subTitle");
                    content.setSubtitle(subTitle);
                    String duration =jsonObject.getString("duration");
                    content.setDuration(duration);
                    int topCount =jsonObject.getInt("topCount");
                    content.setTopCount(topCount);
                    int commentCount1 =jsonObject.getInt("commentCount");
                    content.setCommentCount(commentCount1);
                    String shareUrl =jsonObject.getString("shareUrl");
                    content.setShareUrl(shareUrl);
                    JSONObject playInfo =jsonObject.getJSONObject("playInfo");
                    // playInfo is converted only when the lookup returns an object. Otherwise the
                    // Content keeps any PlayInfoBean set on an earlier pass.
                    if(playInfo!=null){
                        // The object is turned back into text and parsed again by Gson. A Gson
                        // parse error is not a JSONException, so it is not caught here and reaches
                        // the caller.
                        PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                        content.setPlayInfoBean(playInfoBean);
                    }
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    String city= jsonObject.getString("city");
                    content.setCity(city);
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
                    // Only contentType 7 with styleType 6 sets the flash fields. They are never
                    // cleared, so if a flash element is followed by a plain one, the first
                    // element's flash array and picture stay on the result.
                    if(contentType==7&&styleType==6){
                        Type type = new TypeToken<List<StyleFlashArray>>() {}.getType();
                        // A malformed styleFlashArray makes Gson throw an exception that the
                        // JSONException handler does not catch.
                        ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(styleFlashArray.toString(), type);
                    content.setStyleType(styleType);
                    content.setContentType(contentType);
                    content.setStyleFlashArrays(styleFlashArrays);
                    content.setFlashPicUrl(flashPicUrl);
                        // Only flash elements are marked FromFlag.SPECIAL.
                        content.setIsSpecialContent(FromFlag.SPECIAL);
                    }
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Builds the home-page list. It returns null only for empty input. Otherwise the list is
     * non-null, even when parsing fails.
     */
    public static List<Content> getColumnHomePageData(String jsonData, boolean isHasTopView) {
        if(StringUtil.isEmpty(jsonData))
            return null;
        List<Content> contentList= new ArrayList<>();
        Content content=null;
        try {
            JSONObject jsonObjectData = filterData(jsonData);
            int style = jsonObjectData.getInt("style");
            String listAppButton = jsonObjectData.getString("listAppButton");
            // Strings of two characters or fewer, such as "[]", cannot hold a button entry and are
            // skipped.
            if(!TextUtils.isEmpty(listAppButton)&&!"[]".equals(listAppButton)&&listAppButton.length()>2){
                ArrayList<SrollAreaBean> baseBeans;
                Type type = new TypeToken<List<SrollAreaBean>>() {}.getType();
                // A malformed listAppButton makes Gson throw an exception that is not a
                // JSONException. It is not caught here and escapes this method.
                baseBeans = gson.fromJson(listAppButton, type);
                content = new Content();
                // The button row becomes a synthetic item with contentType 25. It is added before
                // any content item, so when present it is always at index 0.
                content.setContentType(25);
                content.setScrollRecommendList(baseBeans);
                contentList.add(content);
            }
            // "contentList" is read before the style is checked. If this read fails, the list
            // returned holds only the button item, if there is one.
            JSONArray jsonArray = jsonObjectData.getJSONArray("contentList");
            // "style" chooses how many fields each element carries: 1 is the full set, 2 and 4 are
            // video-like subsets, and 3 is an image subset. Any other style returns only the
            // button item, or an empty list.
            if(style==1) {

                // An empty "contentList" still returns the list, which may already hold the button
                // item.
                if (isEmptyJSONArray(jsonArray))
                    return contentList;
                    for(int j=0;j<jsonArray.length();j++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    int contentType = jsonObject.getInt("contentType");
                    int specialType = jsonObject.getInt("specialType");
                    int isStudy = jsonObject.getInt("isStudy");
                    int styleType = jsonObject.getInt("styleType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String summary = jsonObject.getString("summary");
                    int commentCount = jsonObject.getInt("commentCount");
                        int participantsNumber = jsonObject.getInt("participantsNumber");
                    int playCount = jsonObject.getInt("playCount");
                    String publishTime = jsonObject.getString("publishTime");
                    String startDate = jsonObject.getString("startDate");
                    String endDate = jsonObject.getString("endDate");
                    String startTime = jsonObject.getString("startTime");
                    String endTime = jsonObject.getString("endTime");
                    String imgUrl = jsonObject.getString("imgUrl");
                    String introduction = jsonObject.getString("introduction");
                    String address = jsonObject.getString("address");
                    String memberNickname = jsonObject.getString("memberNickname");
                    String memberResourceUrl = jsonObject.getString("memberResourceUrl");
                    String description = jsonObject.getString("description");
                        boolean isExistStream=false;
                        if(jsonObject.has("isExistStream"))
                            isExistStream = jsonObject.getBoolean("isExistStream",false);
                        int stickStatus= jsonObject.getInt("stickStatus");
                        int contentTag=jsonObject.getInt("contentTag");
                        int imgCount=jsonObject.getInt("imgCount");
                        String city ="";
                        int  status=jsonObject.getInt("status");
                        String style1 = jsonObject.getString("style");
                        String source = jsonObject.getString("source");
                        int isSpecialContent = jsonObject.getInt("isSpecialContent");
                        JSONArray styleRollArray = jsonObject.getJSONArray("styleRollArray");
                        JSONArray styleFlashArray = jsonObject.getJSONArray("styleFlashArray");
                        String flashPicUrl = jsonObject.getString("flashPicUrl");
                        JSONArray styleSliceArray = jsonObject.getJSONArray("styleSliceArray");
                        JSONObject channelJson = jsonObject.getJSONObject("channelJson");
                        String lconImagePath = channelJson.getString("lconImagePath");
                        String title1 = channelJson.getString("name");
                        content = new Content();
                        // isSpecialContent is stored as received. Unlike getFlashPageData, 2 is
                        // not mapped to 0 here.
                        content.setIsSpecialContent(isSpecialContent);
                        content.setMediaName(title1);
                        content.setMediaHeadUrl(lconImagePath);
                    content.setId(id);
                        content.setSource(source);
                        // The caller's isHasTopView is copied onto every item from this branch.
                        // Other styles leave it at the bean's default.
                        content.setIsHasTopView(isHasTopView);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                        content.setSingleStyle(style1);
                    content.setIntroduction(introduction);
                    content.setAddress(address);
                    content.setMemberNickname(memberNickname);
                    content.setMemberResourceUrl(memberResourceUrl);
                    content.setIsStudy(isStudy);
                        content.setContentTag(contentTag);
                        content.setStickStatus(stickStatus);
                        content.setDescription(description);
                        String subTitle = jsonObject.getString("subTitle");
                        content.setSubtitle(subTitle);
                        String duration =jsonObject.getString("duration");
                        content.setDuration(duration);
                        int playCount1 =jsonObject.getInt("playCount");
                        content.setPlayCount(playCount1);
                        int topCount =jsonObject.getInt("topCount");
                        content.setTopCount(topCount);
                        int commentCount1 =jsonObject.getInt("commentCount");
                        content.setCommentCount(commentCount1);
                        String shareUrl =jsonObject.getString("shareUrl");
                        content.setShareUrl(shareUrl);
                        content.setImgUrl(imgUrl);
                        content.setImgCount(imgCount);
                        city= jsonObject.getString("city");
                        content.setCity(city);
                        content.setStartTime(startTime);
                        content.setEndTime(endTime);
                        content.setStatus(status);
                        content.setStartDate(startDate);
                        content.setEndDate(endDate);
                        // The same participant count goes into both participantsNumber and
                        // partCount.
                        content.setParticipantsNumber(participantsNumber);
                        content.setExistStream(isExistStream);
                        content.setPartCount(participantsNumber);
                    // imgList and pictureUrls are read for every style-1 element. If either read
                    // fails, the element is dropped and parsing stops.
                    JSONArray imgList = jsonObject.getJSONArray("imgList");
                        String imgList2 = imgList.toString();
                        if(contentType==16){ //contentType=16时是爆料的图集
                            content.setImages(parseImgListBYBaoLIao(imgList2));
                        }else{
                            content.setImages(parseImgList(imgList2));
                        }

                        JSONArray pictureUrls = jsonObject.getJSONArray("pictureUrls");
                        ArrayList<String> pictureUrlsList = parsePictureUrlsList(pictureUrls.toString());
                        content.setPictureUrls(pictureUrlsList);
                        // The item is added only after every read for it succeeds. An element that
                        // throws is lost, and so are all the elements after it.
                        contentList.add(content);
                }
            }else if(style==2){
                // Style 2 keeps only the fields below. Media, location, date and image-list fields
                // stay at the bean's defaults.
                if (isEmptyJSONArray(jsonArray))
                    return contentList;
                for(int j=0;j<jsonArray.length();j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    int styleType = jsonObject.getInt("styleType");
                    content=new Content();
                    content.setContentType(jsonObject.getInt("contentType"));
                    content.setStyleType(styleType);
                    content.setId(jsonObject.getInt("id"));
                    content.setContentId(jsonObject.getInt("contentId"));
                    content.setTitle(jsonObject.getString("title"));
                    String subTitle = jsonObject.getString("subTitle");
                    content.setSubtitle(subTitle);
                    String duration =jsonObject.getString("duration");
                    content.setDuration(duration);
                    content.setImgUrl(jsonObject.getString("imgUrl"));
                    content.setIntroduction(jsonObject.getString("introduction"));
                    content.setPublishTime(jsonObject.getString("publishTime"));
                    content.setPlayCount(jsonObject.getInt("playCount"));
                    content.setTopCount(jsonObject.getInt("topCount"));
                    content.setCommentCount(jsonObject.getInt("commentCount"));
                    content.setShareUrl(jsonObject.getString("shareUrl"));
                    contentList.add(content);
                }
            }else if(style==3){
                // Style 3 always uses parseImgList. The contentType 16 case from style 1 gets no
                // special handling here.
                if (isEmptyJSONArray(jsonArray))
                    return contentList;

                for(int j=0;j<jsonArray.length();j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    int styleType = jsonObject.getInt("styleType");
                    int contentType = jsonObject.getInt("contentType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String imgUrl = jsonObject.getString("imgUrl");
                    int imgCount = jsonObject.getInt("imgCount");
                    int commentCount = jsonObject.getInt("commentCount");
                    int playCount = jsonObject.getInt("playCount");
                    content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    JSONArray imgList = jsonObject.getJSONArray("imgList");
                    String imgList2 = imgList.toString();
                    content.setImages(parseImgList(imgList2));
                    contentList.add(content);
                }
            }else if(style==4){
                // Style 4 is the only branch that sets channelPicUrl.
                if (isEmptyJSONArray(jsonArray))
                    return contentList;
                for(int j=0;j<jsonArray.length();j++) {

                    JSONObject jsonObject =jsonArray.getJSONObject(j);
                    int  styleType=jsonObject.getInt("styleType");
                    int contentType =jsonObject.getInt("contentType");
                    int id=jsonObject.getInt("id");
                    int contentId=jsonObject.getInt("contentId");
                    String title =jsonObject.getString("title");
                    String imgUrl=jsonObject.getString("imgUrl");
                    int commentCount=jsonObject.getInt("commentCount");
                    int playCount=jsonObject.getInt("playCount");
                    String duration=jsonObject.getString("duration");
                    String shareUrl=jsonObject.getString("shareUrl");
                    String subTitle=jsonObject.getString("subTitle");
                    String publishTime=jsonObject.getString("publishTime");
                    String introduction=jsonObject.getString("introduction");
                    String channelPicUrl=jsonObject.getString("channelPicUrl");
                    content=new Content();
                    content.setId(id);
                    content.setIntroduction(introduction);
                    content.setContentId(contentId);
                    content.setSubtitle(subTitle);
                    content.setTitle(title);
                    content.setPublishTime(publishTime);
                    content.setDuration(duration);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setShareUrl(shareUrl);
                    content.setChannelPicUrl(channelPicUrl);
                    contentList.add(content);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contentList;

    }

}
