/*
 * Turns JSON responses from the self-media subscription endpoints into beans and display list
 * items for the UI. Many public methods follow one pattern: return an empty default for empty
 * input, pass the text to the inherited filterData, read its "list" array and hand it to GsonTool.
 * Any exception is printed and swallowed, so the default built before the try is returned. Two
 * list readers take "list" from the raw document instead, and getfindMySelfMedioContentBeanNews
 * walks the JSON by hand after checking "suc". Parsed lists then go to two private mappers that
 * pick a display subclass per item from its content type and style type, filled by one copy helper
 * per subclass.
 */
package com.zc.hubei_news.ui.subcribe_horn.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanBigPic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanGallery;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNews;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsText;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanNewsThreePic;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.bean.DetailsContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetailColumnBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSelfSubDetailBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.SubMediaColumnBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.TwolistSelfMediaFreChannel;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 解析自媒体json类，sub表示自订阅
 */

public class MediaSubJsonParser extends BaseJsonParser {

    /**
     * Returns true only when the top-level "suc" value reads as 1. Empty input returns false at
     * once, and any exception from parsing or reading "suc" is printed and also yields false, so a
     * malformed reply counts as failure.
     */
    public static boolean isSuccess(String json) {
        if (TextUtils.isEmpty(json)) return false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            return jsonObject.getInt("suc") == 1 ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 列出自媒体所有的频道
     */
    public static List<MediaSubChannelBean> listSelfMediaFreChannel(String json) {
        // Starts as an empty list so the caller gets a list, not null, when the input is empty,
        // the "list" array has no entries, or parsing throws.
        List<MediaSubChannelBean> lists = new ArrayList();
        if (TextUtils.isEmpty(json)) return lists;
        try {
            // filterData comes from BaseJsonParser; its result is expected to hold a "list" array,
            // and any failure to get it lands in the catch below.
            JSONObject jonsData = filterData(json);
            JSONArray list = jonsData.getJSONArray("list");

            // Gson is skipped for an empty array, so a reply with "list": [] returns the pre-built
            // empty ArrayList.
            if (list.length() > 0)
                lists = GsonTool.fromJsonList(list.toString(), MediaSubChannelBean.class);
            return lists;
        } catch (Exception e) {
            e.printStackTrace();
        }


        return lists;
    }

    /**
     * 我订阅的自媒体源总数
     */
    public static int mMySubscribeSelfMediaTotal(String json) {
        // The total defaults to 0, and 0 is also returned when the input is empty or when
        // filterData or reading "total" throws. A caller therefore cannot tell "no subscriptions"
        // from a failed parse by the number alone.
        int total = 0;
        if (TextUtils.isEmpty(json)) return total;
        try {
            JSONObject jonsData = filterData(json);
            return jonsData.getInt("total");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return total;
    }

    /**
     * 自媒体频道类别的二级频道
     */
    public static List<TwolistSelfMediaFreChannel> TwolistSelfMediaFreChannel(String json) {
        // Follows the same filterData, "list", GsonTool path as listSelfMediaFreChannel, only
        // deserialising each entry as a TwolistSelfMediaFreChannel; an empty input, empty array or
        // exception leaves the empty list.
        List<TwolistSelfMediaFreChannel> lists = new ArrayList();
        if (TextUtils.isEmpty(json)) return lists;
        try {
            JSONObject jonsData = filterData(json);
            JSONArray list = jonsData.getJSONArray("list");

            if (list.length() > 0)
                lists = GsonTool.fromJsonList(list.toString(), TwolistSelfMediaFreChannel.class);
            return lists;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lists;
    }

    /**
     * Reads the "list" array from the raw JSON through findSelfMediaContentRecommend, then turns
     * each ContentBeanNews into its display subclass with getContentBeanNewsObjectList. An empty
     * or unparseable input ends as an empty list.
     */
    public static List<Object> getSelfContentListObject(String json) {
        return getContentBeanNewsObjectList(findSelfMediaContentRecommend(json));
    }

    /**
     * Same mapping as getSelfContentListObject, but the items come from
     * findMySelfMedioContentBeanNews, which accepts "list" either under "data" or at the top
     * level.
     */
    public static List<Object> findMySelfMedioAndSelfMedioContent(String json) {
        return getContentBeanNewsObjectList(findMySelfMedioContentBeanNews(json));
    }

    public static List<ContentBean> findContentPageByFreChannelIdObject(String json) {
        findContentPageByFreChannelId(json);
        // The returned items come from the hand-walked parse in getfindMySelfMedioContentBeanNews,
        // then pass through getContentBeanDetailNewsObjectList. An empty input makes that parser
        // return null, which the mapper turns into an empty list.
        return getContentBeanDetailNewsObjectList(getfindMySelfMedioContentBeanNews(json));
    }

    /**
     * 我的订阅：按内容类型和样式转换为列表项
     */
    private static List<Object> getContentBeanNewsObjectList(List<ContentBeanNews> list) {

        // Builds the list the adapter shows: each item is swapped for a subclass chosen by content
        // type, then by style type. A null or empty input gives an empty list, and the output
        // keeps input order and size, one entry per item.
        List<Object> objectList = new ArrayList<Object>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each ContentBeanNews is handled through its ContentBean type, so the copy
                // helpers read only ContentBean getters.
                ContentBean contentBean = list.get(i);
                int styleType = contentBean.getStyleType();
                // Video items always become ContentBeanVideo whatever their style type; other
                // types go on to the style checks below.
                if (list.get(i).getContentType() == Content.Type.VIDEO.value()) {
                    ContentBeanVideo contentBeanVideo = getContentBeanVideo(contentBean);
                    objectList.add(contentBeanVideo);

                } else if (list.get(i).getContentType() == Content.Type.GALLERY.value()) {

                    // Gallery styles map 1 to plain text, 2 to big picture and 3 to three
                    // pictures, and anything else, such as 0 or 5, to the full gallery layout. So
                    // a gallery with styleType 3 becomes ContentBeanNewsThreePic.
                    if (styleType == 1) {
                        ContentBeanNewsText contentBeanNewsText = getContentBeanNewsText(contentBean);
                        objectList.add(contentBeanNewsText);
                    } else if (styleType == 2) {
                        ContentBeanBigPic contentBeanBigPic = getContentBeanBigPic(contentBean);
                        objectList.add(contentBeanBigPic);
                    } else if (styleType == 3) {
                        ContentBeanNewsThreePic contentBeanNewsThreePic = getContentBeanNewsThreePic(contentBean);
                        objectList.add(contentBeanNewsThreePic);
                    } else {
                        ContentBeanGallery contentBeanGallery = getContentBeanGallery(contentBean);
                        objectList.add(contentBeanGallery);
                    }

                } else if (list.get(i).getContentType() == Content.Type.NEWS.value()) {

                    // News uses a different table from galleries: 1 is text, 3 is big picture and
                    // 4 is three pictures. A news item with styleType 3 therefore becomes
                    // ContentBeanBigPic, while a gallery with styleType 3 became three pictures.
                    if (styleType == 1) {
                        ContentBeanNewsText contentBeanNewsText = getContentBeanNewsText(contentBean);
                        objectList.add(contentBeanNewsText);
                    } else if (styleType == 3) {
                        ContentBeanBigPic contentBeanBigPic = getContentBeanBigPic(contentBean);
                        objectList.add(contentBeanBigPic);
                    } else if (styleType == 4) {
                        ContentBeanNewsThreePic contentBeanNewsThreePic = getContentBeanNewsThreePic(contentBean);
                        objectList.add(contentBeanNewsThreePic);
                    } else {
                        // A news item whose style is not 1, 3 or 4 is added as the parsed bean
                        // itself, with no copy.
                        objectList.add(contentBean);
                    }

                } else {
                    // Content types other than video, gallery and news are passed through
                    // unchanged.
                    objectList.add(contentBean);
                }
            }

        }
        return objectList;
    }

    /**
     * 我的自媒体订阅的源内容
     */
    public static List<ContentBean> getSelfContentList(String json) {
        // Uses filterData and its "list" array like the channel readers, giving plain ContentBean
        // objects with no type mapping. An empty input, empty array or exception leaves the empty
        // list.
        List<ContentBean> lists = new ArrayList();
        if (TextUtils.isEmpty(json)) return lists;
        try {
            JSONObject jonsData = filterData(json);
            JSONArray list = jonsData.getJSONArray("list");

            if (list.length() > 0)
                lists = GsonTool.fromJsonList(list.toString(), ContentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return lists;
    }

    /**
     * 列出个人订阅的栏目
     * 列出订阅的栏目
     */
    public static List<SubMediaColumnBean> getSelfMediaCategory(String json) {
        // Each entry of the filtered "list" array becomes a SubMediaColumnBean; an empty input,
        // empty array or exception leaves an empty list.
        List<SubMediaColumnBean> lists = new ArrayList();
        if (TextUtils.isEmpty(json)) return lists;

        try {
            JSONObject jsonObject = filterData(json);
            JSONArray list = jsonObject.getJSONArray("list");
            if (list.length() > 0)
                lists = GsonTool.fromJsonList(list.toString(), SubMediaColumnBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * 查询自媒体用户的信息
     */
    public static MediaSelfSubDetailBean getMediaSelfSubDetail(String json) {
        // A blank bean is made first, so callers always get an object: an empty input, a null
        // filterData result or a thrown exception all return this default instead of null.
        MediaSelfSubDetailBean mediaSelfSubDetailBean = new MediaSelfSubDetailBean();
        if (TextUtils.isEmpty(json)) return mediaSelfSubDetailBean;

        try {
            JSONObject jsonObject = filterData(json);
            // The whole filtered object, not a "list" array, is turned back into text and
            // deserialised as one MediaSelfSubDetailBean.
            if (jsonObject != null)
                mediaSelfSubDetailBean = GsonTool.fromJson(jsonObject.toString(), MediaSelfSubDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaSelfSubDetailBean;
    }

    /**
     * 获取我的自订阅详情的内容栏目
     */
    public static List<MediaDetailColumnBean> getSelfContentCategoryList(String json) {
        // Unlike the other list readers, lists starts as null. An empty input returns a new empty
        // list, but if filterData, the "list" read or Gson throws, the method returns null, so
        // callers must handle both outcomes.
        List<MediaDetailColumnBean> lists = null;
        if (TextUtils.isEmpty(json)) return new ArrayList<MediaDetailColumnBean>();
        try {
            JSONObject jonsData = filterData(json);
            JSONArray list = jonsData.getJSONArray("list");
            // There is no length check here, so an empty array goes straight to GsonTool and its
            // result is returned as is.
            lists = GsonTool.fromJsonList(list.toString(), MediaDetailColumnBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return lists;
    }

    public static List<ContentBeanNews> findSelfMediaContentRecommend(String json) {

        // Parses the raw text with new JSONObject rather than filterData, so "list" must sit at
        // the top level of the reply. An empty input, empty array or exception gives an empty
        // list.
        List<ContentBeanNews> lists = new ArrayList();
        if (TextUtils.isEmpty(json)) return lists;
        try {
            JSONObject jonsData = new JSONObject(json);
            JSONArray list = jonsData.getJSONArray("list");

            if (list.length() > 0)
                lists = GsonTool.fromJsonList(list.toString(), ContentBeanNews.class);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return lists;

    }

    public static List<ContentBeanNews> findMySelfMedioContentBeanNews(String json) {

        List<ContentBeanNews> lists = new ArrayList();
        if (TextUtils.isEmpty(json)) return lists;
        try {
            JSONObject jonsData = new JSONObject(json);
            // Takes "list" from inside "data" when that key exists, otherwise from the top level,
            // so this accepts both the wrapped reply and a bare one. Either way an empty array
            // leaves the empty list.
            if (jonsData.has("data")) {
                JSONObject data = jonsData.getJSONObject("data");
                JSONArray list = data.getJSONArray("list");

                if (list.length() > 0)
                    lists = GsonTool.fromJsonList(list.toString(), ContentBeanNews.class);
            } else {
                JSONArray list = jonsData.getJSONArray("list");

                if (list.length() > 0)
                    lists = GsonTool.fromJsonList(list.toString(), ContentBeanNews.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return lists;

    }

    public static List<DetailsContentBean> findContentPageByFreChannelId(String json) {
        // Deserialises the filtered "list" array straight into DetailsContentBean objects with
        // Gson. The detail-page entry point above gets its items from the hand-written parser
        // getfindMySelfMedioContentBeanNews.
        List<DetailsContentBean> lists = new ArrayList();
        if (TextUtils.isEmpty(json)) return lists;
        try {
            JSONObject jonsData = filterData(json);
            JSONArray list = jonsData.getJSONArray("list");
            if (list.length() > 0)
                lists = GsonTool.fromJsonList(list.toString(), DetailsContentBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return lists;

    }

    private static ContentBeanNewsText getContentBeanNewsText(ContentBean contentBean) {

        // Copies the shared ContentBean fields into a new ContentBeanNewsText: ids, content and
        // style type, title, subtitle, times, thumbnail, counts, picture and image lists, and the
        // comment and like settings. List fields are handed over by reference, so source and copy
        // share the same list objects.
        ContentBeanNewsText contentBeanNewsText = new ContentBeanNewsText();
        int id = contentBean.getId();
        int contentId = contentBean.getContentId();
        int contentType = contentBean.getContentType();
        String title = contentBean.getTitle();
        String subtitle = contentBean.getSubtitle();
        String publishTimeStr = contentBean.getPublishTimeStr();
        String smallPicUrl = contentBean.getSmallPicUrl();
        int topCount = contentBean.getTopCount();
        int stickStatus = contentBean.getStickStatus();
        int styleType = contentBean.getStyleType();
        List<ContentBean.PicListBean> picList = contentBean.getPicList();
        contentBeanNewsText.setChannelJson(contentBean.getChannelJson());
        contentBeanNewsText.setContentId(contentId);
        contentBeanNewsText.setContentType(contentType);
        contentBeanNewsText.setTitle(title);
        contentBeanNewsText.setPicList(picList);
        contentBeanNewsText.setId(id);
        contentBeanNewsText.setPublishTimeStr(publishTimeStr);
        contentBeanNewsText.setSmallPicUrl(smallPicUrl);
        contentBeanNewsText.setSubtitle(subtitle);
        contentBeanNewsText.setTopCount(topCount);
        contentBeanNewsText.setStickStatus(stickStatus);
        contentBeanNewsText.setImgList(contentBean.getImgList());
        contentBeanNewsText.setStyleType(styleType);
        contentBeanNewsText.setAllowComment(contentBean.getAllowComment());
        contentBeanNewsText.setLikesSupport(contentBean.getLikesSupport());
        contentBeanNewsText.setCommentCount(contentBean.getCommentCount());
        return contentBeanNewsText;
    }

    /**
     * Same field copy as getContentBeanNewsText, but into a ContentBeanBigPic; both mappers choose
     * it for news style 3 and for gallery style 2.
     */
    private static ContentBeanBigPic getContentBeanBigPic(ContentBean contentBean) {
        ContentBeanBigPic contentBeanBigPic = new ContentBeanBigPic();
        int id = contentBean.getId();
        int contentId = contentBean.getContentId();
        int contentType = contentBean.getContentType();
        String title = contentBean.getTitle();
        String subtitle = contentBean.getSubtitle();
        String publishTimeStr = contentBean.getPublishTimeStr();
        String smallPicUrl = contentBean.getSmallPicUrl();
        int topCount = contentBean.getTopCount();
        int stickStatus = contentBean.getStickStatus();
        int styleType = contentBean.getStyleType();
        List<ContentBean.PicListBean> picList = contentBean.getPicList();
        contentBeanBigPic.setImgList(contentBean.getImgList());
        contentBeanBigPic.setChannelJson(contentBean.getChannelJson());
        contentBeanBigPic.setContentId(contentId);
        contentBeanBigPic.setContentType(contentType);
        contentBeanBigPic.setTitle(title);
        contentBeanBigPic.setPicList(picList);
        contentBeanBigPic.setId(id);
        contentBeanBigPic.setPublishTimeStr(publishTimeStr);
        contentBeanBigPic.setSmallPicUrl(smallPicUrl);
        contentBeanBigPic.setSubtitle(subtitle);
        contentBeanBigPic.setTopCount(topCount);
        contentBeanBigPic.setStickStatus(stickStatus);
        contentBeanBigPic.setStyleType(styleType);
        contentBeanBigPic.setAllowComment(contentBean.getAllowComment());
        contentBeanBigPic.setLikesSupport(contentBean.getLikesSupport());
        contentBeanBigPic.setCommentCount(contentBean.getCommentCount());
        return contentBeanBigPic;
    }

    /**
     * Same field copy into ContentBeanNewsThreePic, picked for gallery style 3 and news style 4.
     * This copy does not set a picture total, unlike the detail version below.
     */
    private static ContentBeanNewsThreePic getContentBeanNewsThreePic(ContentBean contentBean) {
        ContentBeanNewsThreePic contentBeanNewsThreePic = new ContentBeanNewsThreePic();
        int id = contentBean.getId();
        int contentId = contentBean.getContentId();
        int contentType = contentBean.getContentType();
        String title = contentBean.getTitle();
        String subtitle = contentBean.getSubtitle();
        String publishTimeStr = contentBean.getPublishTimeStr();
        String smallPicUrl = contentBean.getSmallPicUrl();
        int topCount = contentBean.getTopCount();
        int stickStatus = contentBean.getStickStatus();
        int styleType = contentBean.getStyleType();
        List<ContentBean.PicListBean> picList = contentBean.getPicList();
        contentBeanNewsThreePic.setChannelJson(contentBean.getChannelJson());
        contentBeanNewsThreePic.setContentId(contentId);
        contentBeanNewsThreePic.setContentType(contentType);
        contentBeanNewsThreePic.setTitle(title);
        contentBeanNewsThreePic.setPicList(picList);
        contentBeanNewsThreePic.setId(id);
        contentBeanNewsThreePic.setPublishTimeStr(publishTimeStr);
        contentBeanNewsThreePic.setSmallPicUrl(smallPicUrl);
        contentBeanNewsThreePic.setSubtitle(subtitle);
        contentBeanNewsThreePic.setTopCount(topCount);
        contentBeanNewsThreePic.setStickStatus(stickStatus);
        contentBeanNewsThreePic.setStyleType(styleType);
        contentBeanNewsThreePic.setImgList(contentBean.getImgList());
        contentBeanNewsThreePic.setAllowComment(contentBean.getAllowComment());
        contentBeanNewsThreePic.setLikesSupport(contentBean.getLikesSupport());
        contentBeanNewsThreePic.setCommentCount(contentBean.getCommentCount());
        return contentBeanNewsThreePic;
    }

    /**
     * Builds the video item. Beyond the common fields it carries playInfo, duration, play count
     * and share URL, and it sets no picture list.
     */
    private static ContentBeanVideo getContentBeanVideo(ContentBean contentBean) {
        ContentBeanVideo contentBeanVideo = new ContentBeanVideo();
        int id = contentBean.getId();
        int contentId = contentBean.getContentId();
        int contentType = contentBean.getContentType();
        String title = contentBean.getTitle();
        String subtitle = contentBean.getSubtitle();//摘要
        String publishTimeStr = contentBean.getPublishTimeStr();
        String smallPicUrl = contentBean.getSmallPicUrl();
        int topCount = contentBean.getTopCount();
        int stickStatus = contentBean.getStickStatus();
        int styleType = contentBean.getStyleType();
        contentBeanVideo.setChannelJson(contentBean.getChannelJson());
        contentBeanVideo.setContentId(contentId);
        contentBeanVideo.setContentType(contentType);
        // The PlayInfoBean is reused by reference, not rebuilt, so later changes to it show in
        // both beans.
        PlayInfoBean playInfo = contentBean.getPlayInfo();
        contentBeanVideo.setPlayInfo(playInfo);
        int duration = contentBean.getDuration();
        contentBeanVideo.setDuration(duration);
        contentBeanVideo.setTitle(title);
        contentBeanVideo.setId(id);
        contentBeanVideo.setPublishTimeStr(publishTimeStr);
        contentBeanVideo.setSmallPicUrl(smallPicUrl);
        contentBeanVideo.setSubtitle(subtitle);
        contentBeanVideo.setTopCount(topCount);
        contentBeanVideo.setStickStatus(stickStatus);
        contentBeanVideo.setStyleType(styleType);
        contentBeanVideo.setPlayCount(contentBean.getPlayCount());
        contentBeanVideo.setShareUrl(contentBean.getShareUrl());
        contentBeanVideo.setImgList(contentBean.getImgList());
        contentBeanVideo.setAllowComment(contentBean.getAllowComment());
        contentBeanVideo.setLikesSupport(contentBean.getLikesSupport());
        String likeType = contentBean.getLikeType();
        // An empty or missing likeType is replaced by the fixed value "09", so the video bean
        // never keeps an empty like type from this path.
        contentBeanVideo.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);
        contentBeanVideo.setCommentCount(contentBean.getCommentCount());
        return contentBeanVideo;
    }

    /**
     * Builds the gallery item used for gallery styles other than 1, 2 and 3. It carries the
     * picture list plus the picture total.
     */
    private static ContentBeanGallery getContentBeanGallery(ContentBean contentBean) {
        ContentBeanGallery contentBeanGallery = new ContentBeanGallery();
        int id = contentBean.getId();
        int contentId = contentBean.getContentId();
        int contentType = contentBean.getContentType();
        String title = contentBean.getTitle();
        String subtitle = contentBean.getSubtitle();
        String publishTimeStr = contentBean.getPublishTimeStr();
        String smallPicUrl = contentBean.getSmallPicUrl();
        int topCount = contentBean.getTopCount();
        int stickStatus = contentBean.getStickStatus();
        int styleType = contentBean.getStyleType();
        List<ContentBean.PicListBean> picList = contentBean.getPicList();
        contentBeanGallery.setChannelJson(contentBean.getChannelJson());
        contentBeanGallery.setContentId(contentId);
        contentBeanGallery.setContentType(contentType);
        contentBeanGallery.setTitle(title);
        contentBeanGallery.setPicList(picList);
        contentBeanGallery.setPicTotal(contentBean.getPicTotal());
        contentBeanGallery.setId(id);
        contentBeanGallery.setPublishTimeStr(publishTimeStr);
        // When the item has no thumbnail, the gallery falls back to its sourceURL, so a gallery
        // with an empty smallPicUrl still shows the source link as its image.
        contentBeanGallery.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? contentBean.getSourceURL() : smallPicUrl);
        contentBeanGallery.setSubtitle(subtitle);
        contentBeanGallery.setTopCount(topCount);
        contentBeanGallery.setPicTotal(contentBean.getPicTotal());
        contentBeanGallery.setStickStatus(stickStatus);
        contentBeanGallery.setStyleType(styleType);
        contentBeanGallery.setImgList(contentBean.getImgList());
        contentBeanGallery.setAllowComment(contentBean.getAllowComment());
        contentBeanGallery.setLikesSupport(contentBean.getLikesSupport());
        contentBeanGallery.setCommentCount(contentBean.getCommentCount());
        return contentBeanGallery;
    }

    /**
     * 自媒体详情内容
     */
    private static List<ContentBean> getContentBeanDetailNewsObjectList(List<DetailsContentBean> list) {

        // Detail-page version of the type mapping, reading DetailsContentBean. Here the fallback
        // for unmatched styles and unknown content types is a plain ContentBeanNews, never the
        // input bean. Null or empty input gives an empty list.
        List<ContentBean> objectList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                DetailsContentBean contentBean = list.get(i);
                int styleType = contentBean.getStyleType();
                if (list.get(i).getContentType() == Content.Type.VIDEO.value()) {
                    ContentBeanVideo contentBeanVideo = getContentBeanVideoDetail(contentBean);
                    objectList.add(contentBeanVideo);

                } else if (list.get(i).getContentType() == Content.Type.GALLERY.value()) {

                    // Gallery detail styles map 1 to text, 2 to plain news, 4 to three pictures
                    // and 3 to big picture; the order of the checks does not matter because each
                    // compares against a different value. Any other style, such as 0, gets the
                    // gallery layout.
                    if (styleType == 1) {
                        objectList.add(getContentBeanNewsTextDetail(contentBean));
                    } else if (styleType == 2) {
                        objectList.add(getContentBeanNewsDetail(contentBean));
                    } else if (styleType == 4) {
                        objectList.add(getContentBeanNewsThreePicDetail(contentBean));
                    } else if (styleType == 3) {
                        objectList.add(getContentBeanBigPicDetail(contentBean));
                    } else {
                        objectList.add(getContentBeanGalleryDetail(contentBean));
                    }

                } else if (list.get(i).getContentType() == Content.Type.NEWS.value()) {

                    // News detail uses the same 1, 3, 4 table as the list mapper, and any other
                    // style falls to ContentBeanNews, so a news item with styleType 2 becomes
                    // plain news.
                    if (styleType == 1) {
                        objectList.add(getContentBeanNewsTextDetail(contentBean));
                    } else if (styleType == 3) {
                        objectList.add(getContentBeanBigPicDetail(contentBean));
                    } else if (styleType == 4) {
                        objectList.add(getContentBeanNewsThreePicDetail(contentBean));
                    } else {
                        objectList.add(getContentBeanNewsDetail(contentBean));
                    }

                } else {
                    // Items whose content type is not video, gallery or news still become a
                    // ContentBeanNews, copied field by field.
                    objectList.add(getContentBeanNewsDetail(contentBean));
                }
            }

        }
        return objectList;
    }


    private static ContentBeanNews getContentBeanNewsDetail(DetailsContentBean contentBean) {
        // Copies a detail bean into ContentBeanNews, including source. Channel JSON, comment and
        // like settings are not copied, so those stay at the new bean's defaults.
        ContentBeanNews contentBeanNews = new ContentBeanNews();
        int id = contentBean.getId();
        int contentId = contentBean.getContentId();
        int contentType = contentBean.getContentType();
        String title = contentBean.getTitle();
        String source = contentBean.getSource();
        String subtitle = contentBean.getSubtitle();
        String publishTimeStr = contentBean.getPublishTimeStr();
        String smallPicUrl = contentBean.getSmallPicUrl();
        int topCount = contentBean.getTopCount();
        int stickStatus = contentBean.getStickStatus();
        int styleType = contentBean.getStyleType();
        contentBeanNews.setContentId(contentId);
        contentBeanNews.setContentType(contentType);
        contentBeanNews.setTitle(title);
        // The detail bean keeps its pictures as plain URL strings, so they are wrapped into
        // PicListBean objects to match the list item type.
        contentBeanNews.setPicList(getPicListBeanList(contentBean.getPictureUrls()));
        contentBeanNews.setId(id);
        contentBeanNews.setPublishTimeStr(publishTimeStr);
        // An empty small picture falls back to the bean's bigUrl. Beans built by
        // getfindMySelfMedioContentBeanNews already had this fallback applied to smallPicUrl when
        // parsed.
        contentBeanNews.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? contentBean.getBigUrl() : smallPicUrl);
        contentBeanNews.setSubtitle(subtitle);
        contentBeanNews.setTopCount(topCount);
        contentBeanNews.setStickStatus(stickStatus);
        contentBeanNews.setStyleType(styleType);
        contentBeanNews.setSource(source);
        contentBeanNews.setImgList(contentBean.getImgList());
        return contentBeanNews;
    }

    private static List<ContentBean.PicListBean> getPicListBeanList(List<String> listUrl) {
        // Wraps each URL in a PicListBean with only its url set, keeping order. For example, two
        // URLs give two beans in the same order.
        List<ContentBean.PicListBean> listBean = new ArrayList<>();
        // A null or empty URL list gives an empty list, never null, so setPicList always receives
        // a list here.
        if (listUrl == null || listUrl.isEmpty()) return listBean;
        for (int i = 0; i < listUrl.size(); i++) {
            ContentBean.PicListBean picListBean = new ContentBean.PicListBean();
            picListBean.setUrl(listUrl.get(i));
            listBean.add(picListBean);
        }
        return listBean;
    }

    private static ContentBeanGallery getContentBeanGalleryDetail(DetailsContentBean contentBean) {
        // Detail gallery copy: the picture list comes from pictureUrls, the thumbnail falls back
        // to bigUrl instead of sourceURL as in the list version, and the picture total is copied.
        ContentBeanGallery contentBeanGallery = new ContentBeanGallery();
        int id = contentBean.getId();
        int contentId = contentBean.getContentId();
        int contentType = contentBean.getContentType();
        String title = contentBean.getTitle();
        String subtitle = contentBean.getSubtitle();
        String publishTimeStr = contentBean.getPublishTimeStr();
        String smallPicUrl = contentBean.getSmallPicUrl();
        int topCount = contentBean.getTopCount();
        int stickStatus = contentBean.getStickStatus();
        int styleType = contentBean.getStyleType();
        contentBeanGallery.setContentId(contentId);
        contentBeanGallery.setContentType(contentType);
        contentBeanGallery.setTitle(title);
        contentBeanGallery.setPicList(getPicListBeanList(contentBean.getPictureUrls()));
        contentBeanGallery.setId(id);
        contentBeanGallery.setPublishTimeStr(publishTimeStr);
        contentBeanGallery.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? contentBean.getBigUrl() : smallPicUrl);
        contentBeanGallery.setSubtitle(subtitle);
        contentBeanGallery.setTopCount(topCount);
        contentBeanGallery.setStickStatus(stickStatus);
        contentBeanGallery.setStyleType(styleType);
        contentBeanGallery.setImgList(contentBean.getImgList());
        contentBeanGallery.setPicTotal(contentBean.getPicTotal());
        return contentBeanGallery;
    }

    private static ContentBeanNewsText getContentBeanNewsTextDetail(DetailsContentBean contentBean) {

        // Detail text item copy. Like the other detail helpers it sets source and builds the
        // picture list from URL strings, and it sets no comment or like fields.
        ContentBeanNewsText contentBeanNewsText = new ContentBeanNewsText();
        int id = contentBean.getId();
        int contentId = contentBean.getContentId();
        int contentType = contentBean.getContentType();
        String title = contentBean.getTitle();
        String source = contentBean.getSource();
        String subtitle = contentBean.getSubtitle();
        String publishTimeStr = contentBean.getPublishTimeStr();
        String smallPicUrl = contentBean.getSmallPicUrl();
        int topCount = contentBean.getTopCount();
        int stickStatus = contentBean.getStickStatus();
        int styleType = contentBean.getStyleType();
        contentBeanNewsText.setContentId(contentId);
        contentBeanNewsText.setContentType(contentType);
        contentBeanNewsText.setTitle(title);
        contentBeanNewsText.setPicList(getPicListBeanList(contentBean.getPictureUrls()));
        contentBeanNewsText.setId(id);
        contentBeanNewsText.setPublishTimeStr(publishTimeStr);
        contentBeanNewsText.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? contentBean.getBigUrl() : smallPicUrl);
        contentBeanNewsText.setSubtitle(subtitle);
        contentBeanNewsText.setTopCount(topCount);
        contentBeanNewsText.setStickStatus(stickStatus);
        contentBeanNewsText.setStyleType(styleType);
        contentBeanNewsText.setSource(source);
        contentBeanNewsText.setImgList(contentBean.getImgList());
        return contentBeanNewsText;
    }

    private static ContentBeanVideo getContentBeanVideoDetail(DetailsContentBean contentBean) {
        // Detail video copy carrying playInfo, duration and play count. Unlike getContentBeanVideo
        // it sets no share URL, no likeType default and no comment settings, and the thumbnail
        // falls back to bigUrl.
        ContentBeanVideo contentBeanVideo = new ContentBeanVideo();
        int id = contentBean.getId();
        int contentId = contentBean.getContentId();
        int contentType = contentBean.getContentType();
        String title = contentBean.getTitle();
        String subtitle = contentBean.getSubtitle();//摘要
        String publishTimeStr = contentBean.getPublishTimeStr();
        String smallPicUrl = contentBean.getSmallPicUrl();
        int topCount = contentBean.getTopCount();
        int stickStatus = contentBean.getStickStatus();
        int styleType = contentBean.getStyleType();
        contentBeanVideo.setContentId(contentId);
        contentBeanVideo.setContentType(contentType);
        PlayInfoBean playInfo = contentBean.getPlayInfo();
        contentBeanVideo.setPlayInfo(playInfo);
        int duration = contentBean.getDuration();
        contentBeanVideo.setDuration(duration);
        contentBeanVideo.setTitle(title);
        contentBeanVideo.setId(id);
        contentBeanVideo.setPublishTimeStr(publishTimeStr);
        contentBeanVideo.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? contentBean.getBigUrl() : smallPicUrl);
        contentBeanVideo.setSubtitle(subtitle);
        contentBeanVideo.setTopCount(topCount);
        contentBeanVideo.setStickStatus(stickStatus);
        contentBeanVideo.setStyleType(styleType);
        contentBeanVideo.setPlayCount(contentBean.getPlayCount());
        contentBeanVideo.setImgList(contentBean.getImgList());
        return contentBeanVideo;
    }

    private static ContentBeanBigPic getContentBeanBigPicDetail(DetailsContentBean contentBean) {
        // Detail big-picture copy, chosen for style 3 of both gallery and news items; it keeps
        // source and the URL-based picture list.
        ContentBeanBigPic contentBeanBigPic = new ContentBeanBigPic();
        int id = contentBean.getId();
        int contentId = contentBean.getContentId();
        int contentType = contentBean.getContentType();
        String title = contentBean.getTitle();
        String source = contentBean.getSource();
        String subtitle = contentBean.getSubtitle();
        String publishTimeStr = contentBean.getPublishTimeStr();
        String smallPicUrl = contentBean.getSmallPicUrl();
        int topCount = contentBean.getTopCount();
        int stickStatus = contentBean.getStickStatus();
        int styleType = contentBean.getStyleType();
        contentBeanBigPic.setContentId(contentId);
        contentBeanBigPic.setContentType(contentType);
        contentBeanBigPic.setTitle(title);
        contentBeanBigPic.setPicList(getPicListBeanList(contentBean.getPictureUrls()));
        contentBeanBigPic.setId(id);
        contentBeanBigPic.setPublishTimeStr(publishTimeStr);
        contentBeanBigPic.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? contentBean.getBigUrl() : smallPicUrl);
        contentBeanBigPic.setSubtitle(subtitle);
        contentBeanBigPic.setTopCount(topCount);
        contentBeanBigPic.setStickStatus(stickStatus);
        contentBeanBigPic.setStyleType(styleType);
        contentBeanBigPic.setSource(source);
        contentBeanBigPic.setImgList(contentBean.getImgList());
        return contentBeanBigPic;
    }

    private static ContentBeanNewsThreePic getContentBeanNewsThreePicDetail(DetailsContentBean contentBean) {
        // Detail three-picture copy, chosen for style 4; it also copies the picture total, which
        // the list version does not.
        ContentBeanNewsThreePic contentBeanNewsThreePic = new ContentBeanNewsThreePic();
        int id = contentBean.getId();
        int contentId = contentBean.getContentId();
        int contentType = contentBean.getContentType();
        String title = contentBean.getTitle();
        String subtitle = contentBean.getSubtitle();
        String publishTimeStr = contentBean.getPublishTimeStr();
        String smallPicUrl = contentBean.getSmallPicUrl();
        int topCount = contentBean.getTopCount();
        int stickStatus = contentBean.getStickStatus();
        int styleType = contentBean.getStyleType();
        contentBeanNewsThreePic.setContentId(contentId);
        contentBeanNewsThreePic.setContentType(contentType);
        contentBeanNewsThreePic.setTitle(title);
        contentBeanNewsThreePic.setPicList(getPicListBeanList(contentBean.getPictureUrls()));
        contentBeanNewsThreePic.setId(id);
        contentBeanNewsThreePic.setPublishTimeStr(publishTimeStr);
        contentBeanNewsThreePic.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? contentBean.getBigUrl() : smallPicUrl);
        contentBeanNewsThreePic.setSubtitle(subtitle);
        contentBeanNewsThreePic.setTopCount(topCount);
        contentBeanNewsThreePic.setStickStatus(stickStatus);
        contentBeanNewsThreePic.setStyleType(styleType);
        contentBeanNewsThreePic.setImgList(contentBean.getImgList());
        contentBeanNewsThreePic.setPicTotal(contentBean.getPicTotal());
        return contentBeanNewsThreePic;
    }

    /**
     * 取我的自订阅和搜索自订阅内容页组合数据
     */
    public static List<DetailsContentBean> getfindMySelfMedioContentBeanNews(String json) {
        // An empty input returns null here, not an empty list, while a reply whose "suc" is not 1
        // returns an empty list.
        if (TextUtils.isEmpty(json)) return null;
        List<DetailsContentBean> jsonObjectList = new ArrayList<DetailsContentBean>();
        DetailsContentBean bean = null;
        try {
            JSONObject object = new JSONObject(json);

            // Items are read only when "suc" equals 1; any other value skips straight to returning
            // the empty list.
            int suc = object.getInt("suc");
            if (suc == 1) {
                // "data" is read as a string and parsed again, and so is "list", which lets each
                // step work on a fresh object built from text.
                String string = object.getString("data");
                JSONObject dataObj = new JSONObject(string);
                JSONArray list1 = new JSONArray(dataObj.getString("list"));
                if (list1 != null) {
                    int len1 = list1.length();
                    for (int i = 0; i < len1; i++) {
                        // Each array entry is taken as a string and re-parsed into its own
                        // JSONObject before its fields are read.
                        String oo = list1.getString(i);
                        JSONObject obj;
                        obj = new JSONObject(oo);

                        // A fresh bean is made per entry; it is added to the result only after
                        // every read below succeeds.
                        bean = new DetailsContentBean();
                        // Every field is read with getString or getInt with no has() check;
                        // imgList is the only key tested for presence first.
                        bean.setTitle(obj.getString("title"));
                        bean.setId(obj.getInt("id"));
                        bean.setSubtitle(obj.getString("subtitle"));
                        bean.setContentId(obj.getInt("contentId"));
                        bean.setSort(obj.getInt("sort"));
                        bean.setContentType(obj.getInt("contentType"));
                        bean.setStyleType(obj.getInt("styleType"));
                        bean.setCreatedTime(obj.getString("createdTime"));
                        bean.setModifiedTime(obj.getString("modifiedTime"));
                        bean.setPublishTime(obj.getString("publishTime"));
                        bean.setFrechannelId(obj.getInt("frechannelId"));
                        bean.setShareUrl(obj.getString("shareUrl"));
                        bean.setEditor(obj.getString("editor"));
                        bean.setTopCount(obj.getInt("topCount"));
                        bean.setPlayCount(obj.getInt("playCount"));
                        bean.setSourceURL(obj.getString("sourceURL"));
                        bean.setSummary(obj.getString("summary"));
                        // pictureUrls is filled first from the "pictureUrls" array through
                        // JsonParser; gallery items replace it further down.
                        bean.setPictureUrls(JsonParser.parsePictureUrlsList(obj.getJSONArray("pictureUrls").toString()));
                        String bigUrl = obj.getString("bigUrl");
                        String smallPicUrl = obj.getString("smallPicUrl");
                        // The thumbnail falls back to the item's bigUrl when smallPicUrl is empty,
                        // so for example an item with "smallPicUrl": "" keeps its bigUrl as the
                        // thumbnail. No separate bigUrl field is set on the bean.
                        bean.setSmallPicUrl(StringUtil.isEmpty(smallPicUrl) ? bigUrl : smallPicUrl);
                        //------------------------------
                        if (obj.has("imgList")) {//自订阅详情一般类型的内容
                            JSONArray array = obj.getJSONArray("imgList");
                            List<ContentBean.ImgListBean> imgList = new ArrayList<ContentBean.ImgListBean>();
                            for (int i1 = 0; i1 < array.length(); i1++) {
                                String string1 = array.getString(i1);
                                JSONObject jsonObject = new JSONObject(string1);
                                String url = jsonObject.getString("url");
                                String bigUrl1 = jsonObject.getString("bigUrl");
                                ContentBean.ImgListBean imgListBean = new ContentBean.ImgListBean();
                                imgListBean.setUrl(url);
                                imgListBean.setBigUrl(bigUrl1);
                                imgList.add(imgListBean);
                            }
                            bean.setImgList(imgList);
                        }
                        //------------------------------
                        if (bean.getContentType() == 6) {//组图
                            JSONArray array = obj.getJSONArray("picList");
                            List<String> urls = new ArrayList<String>();
                            for (int i1 = 0; i1 < array.length(); i1++) {
                                String string1 = array.getString(i1);
                                JSONObject jsonObject = new JSONObject(string1);
                                String url = jsonObject.getString("url");
                                urls.add(url);
                            }
                            bean.setPicTotal(obj.getInt("picTotal"));
                            // These picList URLs replace the pictureUrls set earlier, so for a
                            // picture set the "pictureUrls" key only matters if reading "picList"
                            // fails first.
                            bean.setPictureUrls(urls);
                        }
                        // Content type 9 is marked as video: "playInfo" is read as a string,
                        // re-parsed, and its cover URL, play URL, height and width go into a new
                        // PlayInfoBean.
                        if (bean.getContentType() == 9) {//视频
                            final JSONObject playInfo = new JSONObject(obj.getString("playInfo"));
                            final PlayInfoBean playInfoBean = new PlayInfoBean();
                            playInfoBean.setCoverUrl(playInfo.getString("coverUrl"));
                            playInfoBean.setPlayUrl(playInfo.getString("playUrl"));
                            playInfoBean.setVideoHeight(playInfo.getInt("videoHeight"));
                            playInfoBean.setVideoWidth(playInfo.getInt("videoWidth"));
                            bean.setPlayInfo(playInfoBean);
                        }
                        //-----------------------
                        bean.setPublishTimeStr(obj.getString("publishTimeStr"));
                        bean.setStickStatus(obj.getInt("stickStatus"));
                        jsonObjectList.add(bean);
                    }
                }
            }

        } catch (JSONException e) {
            // Only JSONException is caught. It ends the loop, and the items already added are
            // returned, so a bad entry in the middle yields the entries before it.
            e.printStackTrace();
        }
        return jsonObjectList;
    }

    /**
     * 列出相关订阅
     */
    public static List<MediaSubChannelBean> listRelatedSelfMedia(String json) {
        // Reads a nested path rather than "list": the filtered object's "mediaJson" object, then
        // its "mediaJsonArray" array, deserialised into MediaSubChannelBean items.
        List<MediaSubChannelBean> lists = new ArrayList();
        if (TextUtils.isEmpty(json)) return lists;
        try {
            JSONObject jonsData = filterData(json);
            JSONObject mediaJson = jonsData.getJSONObject("mediaJson");
            JSONArray mediaJsonArray = mediaJson.getJSONArray("mediaJsonArray");

            // An empty array, or an exception anywhere along the nested path, leaves the pre-built
            // empty list as the result.
            if (mediaJsonArray.length() > 0)
                lists = GsonTool.fromJsonList(mediaJsonArray.toString(), MediaSubChannelBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return lists;
    }
}
