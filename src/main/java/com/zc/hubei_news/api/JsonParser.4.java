package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Survey;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static helpers that turn server response strings into beans. Most methods catch the parse
 * exception, print it, and return whatever was built up to that point, so callers can get null, a
 * partly filled object or a short list.
 */
public class JsonParser {

    /**
     * Parses a column page. The "style" value picks the field set: 2 reads video items with play
     * info, 1 reads the full activity and article fields, and 3 reads a short image item. Any
     * other style returns null, and so does an empty contentList. The list is assigned before the
     * loop, so a JSONException midway returns the items parsed before it.
     */
    public static List<Content> getColumnHomePageData(String object) {
        if (StringUtil.isEmpty(object))
            return null;
        JSONArray list;
        int style;
        List<Content> columnList = null;
        try {
            JSONObject data = JsonParser.filterData(object);
            style = data.getInt("style");
            list = data.getJSONArray("contentList");
            if (style == 2) {
                if (isEmptyJSONArray(list)) {
                    return null;
                }
                columnList = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject singleObject = list.getJSONObject(i);
                    int singleContentType = singleObject.getInt("contentType");
                    int singeId = singleObject.getInt("id");
                    int singleContentId = singleObject.getInt("contentId");
                    String singleTitle = singleObject.getString("title");
                    String subtitle = singleObject.getString("subTitle");
                    String duration = singleObject.getString("duration");
                    String imgUrl = singleObject.getString("imgUrl");
                    String publishTime = singleObject.getString("publishTime");
                    int playCount = singleObject.getInt("playCount");
                    int topCount = singleObject.getInt("topCount");
                    int commentCount = singleObject.getInt("commentCount");
                    String shareUrl = singleObject.getString("shareUrl");
                    Content single = new Content();
                    single.setContentType(singleContentType);
                    single.setId(singeId);
                    single.setContentId(singleContentId);
                    single.setTitle(singleTitle);
                    single.setSubtitle(subtitle);
                    single.setDuration(duration);
                    single.setImgUrl(imgUrl);
                    single.setPublishTime(publishTime);
                    single.setPlayCount(playCount);
                    single.setTopCount(topCount);
                    single.setCommentCount(commentCount);
                    single.setShareUrl(shareUrl);
                    single.setDuration(duration);
                    // playInfo arrives as a JSON string inside the item, not as a nested object,
                    // so it is parsed a second time on its own.
                    String playInfo = singleObject.getString("playInfo");
                    JSONObject guanweiPlayJson = new JSONObject(playInfo);
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    String playUrl = guanweiPlayJson.getString("playUrl");
                    int videoHeight = guanweiPlayJson.getInt("videoHeight");
                    int videoWidth = guanweiPlayJson.getInt("videoWidth");
                    playInfoBean.setPlayUrl(playUrl);
                    playInfoBean.setVideoHeight(videoHeight);
                    playInfoBean.setVideoWidth(videoWidth);
                    single.setPlayInfoBean(playInfoBean);
                    columnList.add(single);
                }
            }else if (style == 1){
                if (isEmptyJSONArray(list)) {
                    return null;
                }
                columnList = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject singleObject = list.getJSONObject(i);
                    int singleContentType = singleObject.getInt("contentType");
                    int singeId = singleObject.getInt("id");
                    int singleContentId = singleObject.getInt("contentId");
                    String singleTitle = singleObject.getString("title");
                    String summary = singleObject.getString("summary");
                    int commentCount = singleObject.getInt("commentCount");
                    //活动参与人数
                    int participantsNumber = singleObject.getInt("participantsNumber");
                    int playCount = singleObject.getInt("playCount");
                    String publishTime = singleObject.getString("publishTime");
                    String startDate = singleObject.getString("startDate");
                    String endDate = singleObject.getString("endDate");
                    String startTime = singleObject.getString("startTime");
                    String endTime = singleObject.getString("endTime");
                    String imgUrl = singleObject.getString("imgUrl");
                    int imgCount = singleObject.getInt("imgCount");
                    int status = singleObject.getInt("status");
                    String singlestyle = singleObject.getString("style");
                    Content single = new Content();
                    single.setId(singeId);
                    single.setContentId(singleContentId);
                    single.setTitle(singleTitle);
                    single.setContentType(singleContentType);
                    single.setSummary(summary);
                    single.setPublishTime(publishTime);
                    single.setPlayCount(playCount);
                    single.setCommentCount(commentCount);
                    single.setSingleStyle(singlestyle);
                    String subTitle = singleObject.getString("subTitle");
                    single.setSubtitle(subTitle);
                    String duration = singleObject.getString("duration");
                    single.setDuration(duration);
                    int playCount1 = singleObject.getInt("playCount");
                    single.setPlayCount(playCount1);
                    int topCount = singleObject.getInt("topCount");
                    single.setTopCount(topCount);
                    int commentCount2 = singleObject.getInt("commentCount");
                    single.setCommentCount(commentCount2);
                    String shareUrl = singleObject.getString("shareUrl");
                    single.setShareUrl(shareUrl);
                    single.setDuration(duration);
                    single.setImgUrl(imgUrl);
                    single.setImgCount(imgCount);

                    single.setCity(singleObject.getString("city"));
                    single.setStartTime(startTime);
                    single.setEndTime(endTime);
                    single.setStatus(status);
                    single.setStartDate(startDate);
                    single.setEndDate(endDate);
                    single.setParticipantsNumber(participantsNumber);
                    // The same count feeds partCount too, so both getters report the same number.
                    single.setPartCount(participantsNumber);
                    // The array is turned back into text so parseImgList can use its single string
                    // entry point. That method returns null for an empty array, so setImages may
                    // receive null.
                    String imgsJson = singleObject.getJSONArray("imgList").toString();
                    List<Image> imgList = parseImgList(imgsJson);
                    single.setImages(imgList);
                    columnList.add(single);
                }
            }else if (style == 3){
                if (isEmptyJSONArray(list)) {
                    return null;
                }
                columnList = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject singleObject = list.getJSONObject(i);
                    int singleContentType = singleObject.getInt("contentType");
                    int singeId = singleObject.getInt("id");
                    int singleContentId = singleObject.getInt("contentId");
                    String singleTitle = singleObject.getString("title");
                    String imgUrl = singleObject.getString("imgUrl");
                    int imgCount = singleObject.getInt("imgCount");
                    int commentCount = singleObject.getInt("commentCount");
                    int playCount = singleObject.getInt("playCount");
                    String duration = singleObject.getString("duration");
                    Content single = new Content();
                    single.setDuration(duration);
                    single.setId(singeId);
                    single.setContentId(singleContentId);
                    single.setTitle(singleTitle);
                    single.setContentType(singleContentType);
                    single.setImgUrl(imgUrl);
                    single.setImgCount(imgCount);
                    single.setPlayCount(playCount);
                    single.setCommentCount(commentCount);
                    String imgsJson = singleObject.getJSONArray("imgList").toString();
                    List<Image> imgList = parseImgList(imgsJson);
                    single.setImages(imgList);
                    columnList.add(single);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return columnList;
    }
    /**
     * Each element's "url" field is itself a JSON array string, and its entries are flattened into
     * one list. For example, two elements holding 2 and 3 URLs give 5 images. A failure partway
     * returns the images collected so far.
     */
    private static List<Image> parseImgListBYBaoLIao(String object) {
        if (StringUtil.isEmpty(object))
            return null;
        List<Image> ImgList = null;
        try {
            JSONArray list = new JSONArray(object);
            if (isEmptyJSONArray(list)) {
                return null;
            }
            ImgList = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject ImgObject = list.getJSONObject(i);
                String url = ImgObject.getString("url");
                JSONArray images1 = new JSONArray(url);
                for (int i1 = 0; i1 < images1.length(); i1++) {
                    String url1 = images1.get(i1).toString();
                    Image img = new Image();
                    img.setImgUrl(url1.toString());
                    ImgList.add(img);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ImgList;
    }

    /**
     * Returns null for empty input or an empty array. Any exception, not just a JSON one, is
     * caught, and then the strings read so far are returned.
     */
    public static ArrayList<String> parsePictureUrlsList(String urls){
        if (StringUtil.isEmpty(urls)) {
            return null;
        }
        ArrayList<String> pictureUrls = null;
        try {
            JSONArray jsonArray = new JSONArray(urls);
            if (isEmptyJSONArray(jsonArray)) {
                return null;
            }
            pictureUrls = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                pictureUrls.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pictureUrls;
    }

    /**
     * Builds Image beans from url/bigUrl pairs. An entry is skipped only when both fields are
     * empty. So the result is null for an empty array, but can be an empty list when every entry
     * is blank.
     */
    private static List<Image> parseImgList(String imgJsonStr) {
        if (StringUtil.isEmpty(imgJsonStr))
            return null;
        List<Image> ImgList = null;
        try {
            JSONArray list = new JSONArray(imgJsonStr);
            if (isEmptyJSONArray(list)) {
                return null;
            }
            ImgList = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject ImgObject = list.getJSONObject(i);
                String url = ImgObject.getString("url");
                String bigUrl = ImgObject.getString("bigUrl");
                Image img = new Image();
                img.setImgUrl(url);
                img.setImgUrlBig(bigUrl);
                if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl))
                    ImgList.add(img);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ImgList;
    }

    /**
     * Same contract as parsePictureUrlsList: null for empty input or an empty array, and a partial
     * list after any exception.
     */
    public static ArrayList<String> parseImgsArray(String imgJsonStr) {
        if (StringUtil.isEmpty(imgJsonStr))
            return null;
        ArrayList<String> imgList = null;
        try {
            JSONArray list = new JSONArray(imgJsonStr);
            if (isEmptyJSONArray(list)) {
                return null;
            }

            imgList = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                imgList.add(list.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imgList;
    }

    /**
     * Parses the article detail. Content is created only after the channel fields are read, so a
     * JSONException before that returns null. One raised later returns a partly filled Content.
     */
    public static Content getImageTextContentById(String object) {
        if (StringUtil.isEmpty(object))
            return null;
        Content content = null;
        try {
            JSONObject data = JsonParser.filterData(object);
            int id = data.getInt("id");
            int contentId = data.getInt("contentId");
            String code = data.getString("code");
            String title = data.getString("title");
            String imgUrl = data.getString("imgUrl");
            String source = data.getString("source");
            String publishTime = data.getString("publishTime");
            String text = data.getString("text");

            int topCount = data.getInt("topCount");
            String shareUrl = data.getString("shareUrl");
            String subtitle = data.getString("subtitle");
            int points = data.getInt("points");
            boolean hasComment = data.getBoolean("allowComment");
            int commentCount = data.getInt("commentCount");
            //是否收藏当前文档
            int isCollect = data.getInt("isCollect");
            String channelId = data.getString("channelId");
            String channelName = data.getString("channelName");
            String contentCreationTime = data.getString("contentCreationTime");
            JSONObject family = data.getJSONObject("channelJson");
            String mediaId = family.getString("id");
            String mediaName = family.getString("name");
            String mediaHeadUrl = family.getString("lconImagePath");
            content = new Content();
            content.setChannelId(channelId);
            content.setChannelName(channelName);
            content.setContentCreationTime(contentCreationTime);
            content.setIsCollect(isCollect);
            // Makes sure the stored root JSON always has this key. The added value is the string
            // "{}", not a nested object.
            if(!data.has("recommendChannelJson"))
                data.put("recommendChannelJson", "{}");
            // The snapshot is taken here, so it includes the key added above but nothing changed
            // on data afterwards.
            content.setRootJson(data.toString());
            Log.e("详情页","setRootJson时间："+System.currentTimeMillis());
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(imgUrl);
            content.setSource(source);
            content.setPublishTime(publishTime);
            content.setText(text);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setShareUrl(shareUrl);
            content.setPoints(points);
            content.setType(Content.Type.NEWS);
            content.setIsAllowComment(hasComment);
            // 如果introduction简介存在则优先展示introduction, 否则显示副标题
            String summarySup = data.getString("subTitle");
            String summary = data.getString("introduction");
            content.setSummary(StringUtil.isEmpty(summary) ? summarySup : summary);
            content.setMediaId(mediaId);
            content.setMediaHeadUrl(mediaHeadUrl);
            content.setMediaName(mediaName);
            // An empty channel id maps to 0. A non-numeric id throws NumberFormatException, which
            // the JSONException catch below does not handle, so it reaches the caller.
            int frechannelId = TextUtils.isEmpty(mediaId) ? 0 : Integer.parseInt(mediaId);
            content.setFrechannelId(frechannelId);
            String editorStr = data.getString("editor");
            String editorId = data.getString("editorId");
            content.setEditor(editorStr);
            content.setEditorId(editorId);
            JSONArray array = data.getJSONArray("ads");
            // The ads list is always set and never null, though it may be empty. Entries with adId
            // of 0 or less are dropped.
            List<Ad> ads = new ArrayList<>();
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject ad = array.getJSONObject(i);
                    int adId = ad.getInt("adId");
                    String adtitle = ad.getString("title");
                    String adImgUrl = ad.getString("imgUrl");
                    String link = ad.getString("link");
                    String adText = ad.getString("adText");
                    if (adId > 0) {
                        Ad item = new Ad();
                        item.setId(adId);
                        item.setTitle(adtitle);
                        item.setImgUrl(adImgUrl);
                        item.setLink(link);
                        item.setAdText(adText);
                        ads.add(item);
                    }

                }

            }
            content.setAds(ads);

            // The survey is attached to content before its subtopics are read. An exception inside
            // the loops therefore leaves a survey with only the votes parsed so far.
            JSONObject vote = data.getJSONObject("vote");
            if (vote != null) {
                int voteId = vote.getInt("voteId");
                String votetitle = vote.getString("title");
                Survey survey = new Survey();
                survey.setId(voteId);
                survey.setTitle(votetitle);
                content.setSurvey(survey);

                JSONArray subtopics = vote.getJSONArray("subtopicList");
                if (!isEmptyJSONArray(subtopics)) {
                    // votes is attached first and filled in place, so the survey sees every vote
                    // added below.
                    List<Vote> votes = new ArrayList<>();
                    survey.setVotes(votes);
                    for (int j = 0; j < subtopics.length(); j++) {
                        JSONObject subtopic = subtopics.getJSONObject(j);
                        int subId = subtopic.getInt("");
                        String subTitle = subtopic.getString("subtopicTitle");
                        int multiselect = subtopic.getInt("multiselect");
                        // Only multiselect == 1 means multiple choice. Every other value is
                        // treated as single choice.
                        boolean isFree = multiselect == 1;
                        Vote votesub = new Vote();
                        votesub.setId(subId);
                        votesub.setTitle(subTitle);
                        // The vote is added to the list before its type and items are set. It is
                        // the same object, so later setters still show up through the list.
                        votes.add(votesub);

                        if (isFree) {
                            votesub.setType(Vote.Type.multiple);
                        } else {
                            votesub.setType(Vote.Type.single);
                        }

                        JSONArray items = subtopic.getJSONArray("itemList");
                        if (!isEmptyJSONArray(items)) {
                            List<VoteItem> vitems = new ArrayList<>();
                            votesub.setVoteItems(vitems);
                            for (int k = 0; k < items.length(); k++) {
                                JSONObject item = items.getJSONObject(k);
                                int itemId = item.getInt("itemId");
                                String itemTitle = item.getString("title");
                                int itemCount = item.getInt("count");

                                VoteItem vitem = new VoteItem();
                                vitem.setItemId(itemId);
                                vitem.setTitle(itemTitle);
                                vitem.setCount(itemCount);
                                vitems.add(vitem);
                            }

                        }
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Parses an ad. For type 7, resultContent is an object describing in-app content. For every
     * other type it is read as a plain string. Any exception is caught: a failure before the Ad is
     * created returns null, and one after it returns a partly filled Ad.
     */
    public static Ad getPlAdInfo(String data) {
        Ad ad = null;
        try {
            JSONObject jsonObject = filterData(data);
            int adId = jsonObject.getInt("adId");
            String title = jsonObject.getString("title");
            int type = jsonObject.getInt("type");
            String resultContent = "";
            Content extra = null;
            if (type == 7) {
                JSONObject extraJson = jsonObject.getJSONObject("resultContent");
                extra = new Content();
                int contentId = extraJson.getInt("contentId");
                extra.setContentId(contentId);
                int cid = extraJson.getInt("cid");
                // A cid of 0 falls back to contentId. For example, cid 0 with contentId 15 gives
                // id 15.
                extra.setId(cid != 0 ? cid : contentId);
                extra.setContentType(extraJson.getInt("contentType"));
                extra.setRaffleForm(extraJson.getInt("raffleForm"));
            } else {
                resultContent = jsonObject.getString("resultContent");
            }
            ad = new Ad();
            ad.setId(adId);
            ad.setTitle(title);
            ad.setType(type);
            ad.setIsLinkShare(jsonObject.getInt("isLinkShare"));
            ad.setEditor(jsonObject.getString("editor"));
            ad.setEditorId(jsonObject.getString("editorId"));
            // Link ads take resultContent as the URL. Inner-link ads take the parsed extra, which
            // is null unless type was 7. All others take resultContent as ad text.
            if (ad.getType() == Ad.Type.Link) {
                ad.setLink(resultContent);
            } else if (ad.getType() == Ad.Type.INNER_LINK) {
                ad.setContent(extra);
            } else {
                ad.setAdText(resultContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Never returns null. Empty input gives a blank Content, and a parse failure leaves whichever
     * fields were set before it.
     */
    public static Content getOuterLinkById(String object) {
        Content content = new Content();
        if (StringUtil.isEmpty(object))
            return content;
        try {
            JSONObject data = JsonParser.filterData(object);
            int id = data.getInt("id");
            String title = data.getString("title");
            String linkUrl = data.getString("linkUrl");
            int contentType = data.getInt("contentType");
            String shareUrl = data.getString("shareUrl");

            content.setId(id);
            // The outer link id also serves as contentId.
            content.setContentId(id);
            content.setType(contentType);
            content.setTitle(title);
            content.setShareUrl(shareUrl);
            content.setLinkUrl(linkUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Returns 0 on any failure, so a failed parse cannot be told apart from a real total of zero.
     */
    public static int parseCommentTotal(String data) {
        int commentTotal = 0;
        try {
            final JSONObject jsonObject = filterData(data);
            commentTotal = jsonObject.getInt("totalCount");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentTotal;
    }

}
