package com.zc.hubei_news.api;

import android.text.TextUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {


    private static int firstEnglish = 65; //首位英文字母

    public static List<Content> listSpecialContentsByContentClassifyId(String result, int countId) {
        // Returns null for empty input and for an empty "list". Otherwise it returns one Content
        // per entry, each tagged with countId and marked as special content.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Content> dataList = null;
        try {
            JSONObject success = filterData(result);
            JSONArray jArray = success.getJSONArray("list");
            if (isEmptyJSONArray(jArray)) {
                return dataList;
            }
            dataList = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jo = jArray.getJSONObject(i);
                // The Content id takes originalId, and contentId takes the record's own id. The
                // other parsers in this file put the same id in both.
                int id = jo.getInt("originalId");
                int contentId = jo.getInt("id");
                String appPublishedTime = jo.getString("appPublishedTime");
                String title = jo.getString("title");
                int contentType = jo.getInt("contentType");
                int hits = jo.getInt("hits");
                String source = jo.getString("source");
                // Optional keys default to "" or 0 when absent, so a list entry that lacks them
                // still produces a Content.
                String tagName = "";
                if (jo.has("tagName")) {
                    tagName = jo.getString("tagName");
                }

                String city = "";
                if (jo.has("city")) {
                    city = jo.getString("city");
                }

                String shareUrl = "";
                if (jo.has("shareUrl")) {
                    shareUrl = jo.getString("shareUrl");
                }

                int status = 0;
                if (jo.has("status")) {
                    status = jo.getInt("status");
                }

                int participantsNumber = 0;
                if (jo.has("participantsNumber")) {
                    participantsNumber = jo.getInt("participantsNumber");
                }

                if (jo.has("createdTime")) {
                    jo.getString("createdTime");
                }

                String startTime = "";
                if (jo.has("startTime")) {
                    startTime = jo.getString("startTime");
                }

                String endTime = "";
                if (jo.has("endTime")) {
                    endTime = jo.getString("endTime");
                }

                String duration = "";
                if (jo.has("duration")) {
                    duration = jo.getString("duration");
                }

                int topCount = 0;
                if (jo.has("topCount")) {
                    topCount = jo.getInt("topCount");
                }

                int imgCount = 0;
                if (jo.has("imgCount")) {
                    imgCount = jo.getInt("imgCount");
                }

                // The keys subhead, imgList, style, styleType, specialType and playInfo are read
                // without a has() check, so every entry is expected to carry them.
                String subhead = jo.getString("subhead");
                String imgList = jo.getJSONArray("imgList").toString();

                String imageTextPictureList = "";
                if (jo.has("imageTextPictureList")) {
                    imageTextPictureList = jo.getJSONArray("imageTextPictureList").toString();
                }
                String style = jo.getString("style");
                int styleType = jo.getInt("styleType");
                int specialType = jo.getInt("specialType");

                String pictureUrls = "";
                if (jo.has("pictureUrls")) {
                    pictureUrls = jo.getJSONArray("pictureUrls").toString();
                }

                JSONObject playInfo = jo.getJSONObject("playInfo");
                PlayInfoBean playInfoBean = new PlayInfoBean();
                String coverUrl = playInfo.getString("coverUrl");
                String playUrl = playInfo.getString("playUrl");
                int videoHeight = playInfo.getInt("videoHeight");
                int videoWidth = playInfo.getInt("videoWidth");
                playInfoBean.setPlayUrl(playUrl);
                playInfoBean.setCoverUrl(coverUrl);
                playInfoBean.setVideoHeight(videoHeight);
                playInfoBean.setVideoWidth(videoWidth);
                Content content = new Content();
                content.setPictureUrls(parsePictureUrlsList(pictureUrls));
                content.setId(id);
                content.setContentId(contentId);
                content.setTitle(title);

                content.setTagName(tagName);
                content.setCountId(countId);
                content.setSingleStyle(style);
                content.setPublishTime(appPublishedTime);
                // Only style types 2 and 3 set imgUrl here. Type 4 uses the picture list instead,
                // and any other type leaves imgUrl unset.
                if (styleType == 2) {
                    content.setImgUrl(jo.getString("listThumbnail"));
                } else if (styleType == 3) {
                    content.setImgUrl(jo.getString("bigUrl"));
                } else if (styleType == 4) {
                    String pictureIds = "";
                    if (jo.has("pictureIds")) {
                        pictureIds = jo.getJSONArray("pictureIds").toString();
                    }
                    // For styleType 4 this replaces the pictureUrls list set earlier with the list
                    // parsed from pictureIds. The earlier setPictureUrls call must stay before
                    // this branch, or pictureIds would be overwritten.
                    content.setPictureUrls(parsePictureUrlsList(pictureIds));
                }
                content.setPlayCount(hits);
                content.setContentType(contentType);
                content.setFromFlag(1);
                content.setPlayInfoBean(playInfoBean);
                content.setStyleType(styleType);
                content.setSpecialType(specialType);
                content.setIsSpecialContent(1);
                content.setSource(source);
                content.setSummary(subhead);
                content.setImgCount(imgCount);
                content.setCity(city);
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setParticipantsNumber(participantsNumber);
                content.setShareUrl(shareUrl);
                content.setDuration(duration);
                content.setTopCount(topCount);

                String likeType = jo.getString("likeType");
                if (StringUtil.isEmpty(likeType)) {
                    // An empty likeType falls back to "09".
                    likeType = "09";
                }
                content.setLikeType(likeType);

                // The item defaults to 1 when likesSupport is absent.
                int likesSupport = 1;
                if (jo.has("likesSupport")) {
                    likesSupport = jo.getInt("likesSupport");
                }
                content.setLikesSupport(likesSupport);
                // Comments are allowed unless allowComment is present with a value other than 1,
                // so a missing key means allowed.
                boolean allowComment = true;
                if (jo.has("allowComment")) {
                    if (jo.getInt("allowComment") != 1) {
                        allowComment = false;
                    }
                }
                content.setIsAllowComment(allowComment);

                // A serialized empty array is "[]", two characters, so a length above 2 means at
                // least one entry. imgList takes precedence over imageTextPictureList; when both
                // are empty, a single image is built from listThumbnail.
                if (!TextUtils.isEmpty(imgList) && imgList.length() > 2) {
                    List<Image> images = parseImgList(imgList);
                    content.setImages(images);
                } else if (!TextUtils.isEmpty(imageTextPictureList) && imageTextPictureList.length() > 2) {
                    List<Image> images = parseImageTextPictureList(imageTextPictureList);
                    content.setImages(images);
                } else {
                    String thumbnail = jo.getString("listThumbnail");
                    List<Image> images = new ArrayList<>();
                    Image image = new Image();
                    image.setImgUrl(thumbnail);
                    images.add(image);
                    content.setImages(images);
                }
                // The part count mirrors participantsNumber, so both fields always hold the same
                // value.
                content.setPartCount(participantsNumber);
                dataList.add(content);
            }
        } catch (JSONException e) {
            // A JSONException ends the loop, but items added before it are still returned, so
            // callers can receive a partial list.
            e.printStackTrace();
        }
        return dataList;
    }

    private static List<Image> parseImageTextPictureList(String imageTextPictureList) {
        // Returns null for empty input or an empty array. If a JSONException occurs, the images
        // parsed before it are returned.
        if (StringUtil.isEmpty(imageTextPictureList)) {
            return null;
        }
        List<Image> images = null;
        try {
            JSONArray array = new JSONArray(imageTextPictureList);
            if (!isEmptyJSONArray(array)) {
                images = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    String imgUrl = item.getString("imageTextPictureUrl");
                    String bigUrl = item.getString("bigUrl");
                    Image image = new Image();
                    image.setImgUrl(imgUrl);
                    image.setImgUrlBig(bigUrl);
                    images.add(image);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return images;
    }

    public static List<Content> listQuestionnaireByCode(String questionnaireList) {
        // Returns null for empty input or an empty "list". Any exception ends parsing, and the
        // entries built so far are returned.
        if (StringUtil.isEmpty(questionnaireList)) {
            return null;
        }
        List<Content> dataList = null;
        try {
            JSONObject success = filterData(questionnaireList);
            JSONArray jArray = success.getJSONArray("list");
            if (!isEmptyJSONArray(jArray)) {
                dataList = new ArrayList<>();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject qs = jArray.getJSONObject(i);
                    int id = qs.getInt("id");
                    String title = qs.getString("title");
                    String startTime = qs.getString("startTime");
                    String endTime = qs.getString("endTime");
                    String focusThumbnail = qs.getString("focusThumbnail");
                    int status = qs.getInt("status");
                    boolean isDraw = qs.getBoolean("isDraw");

                    Content content = new Content();
                    content.setId(id);
                    // Both ids take the questionnaire id, and every entry is typed as SURVEY.
                    content.setContentId(id);
                    content.setTitle(title);
                    content.setImgUrl(focusThumbnail);
                    content.setStatus(status);
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setIsDraw(isDraw);
                    content.setType(Content.Type.SURVEY);
                    dataList.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return dataList;
    }

    /**
     * 获取问卷
     */
    public static Content getQuestionnaireDetail(String result) {
        // This method never returns null. Empty input yields a blank Content, and a parse failure
        // yields whatever was set before it.
        Content content = new Content();
        if (StringUtil.isEmpty(result)) {
            return content;
        }

        try {
            JSONObject jo = filterData(result);
            int id = jo.getInt("id");
            // The id and title are set before the remaining reads. If a later field fails, the
            // returned Content still carries them and the other fields stay unset.
            content.setId(id);
            String title = jo.getString("title");
            content.setTitle(title);
            String introduction = jo.getString("introduction");
            String description = jo.getString("description");
            String startTime = jo.getString("startTime");
            String endTime = jo.getString("endTime");

            String endDate = jo.getString("endDate");
            String startDate = jo.getString("startDate");
            int focusPictureId = jo.getInt("focusPictureId");
            String focusPicUrl = jo.getString("focusPicUrl");
            int involvementNumber = jo.getInt("involvementNumber");
            boolean isMultiagent = jo.getBoolean("isMultiagent");
            boolean isSubmitDraw = jo.getBoolean("isSubmitDraw");
            int relatedSubmitDrawid = jo.getInt("relatedSubmitDrawid");
            boolean isGrade = jo.getBoolean("isGrade");
            int drawMingrade = jo.getInt("drawMingrade");
            int relatedGradeDrawid = jo.getInt("relatedGradeDrawid");
            int status = jo.getInt("status");
            int participateNumber = jo.getInt("participateNumber");
            boolean isMemberInfo = jo.getBoolean("isMemberInfo");
            String shareUrl = jo.getString("shareUrl");
            String editor = jo.getString("editor");
            String editorId = jo.getString("editorId");
            String text = jo.getString("text");

            content.setEditor(editor);
            content.setEditorId(editorId);
            content.setText(text);
            content.setSummary(introduction);
            content.setDescription(description);
            content.setFocusPictureId(focusPictureId);
            content.setFocusPicUrl(focusPicUrl);
            content.setInvolvementNumber(involvementNumber);
            content.setIsMultiagent(isMultiagent);
            content.setIsSubmitDraw(isSubmitDraw);
            content.setIsMemberInfo(isMemberInfo);
            content.setRelatedSubmitDrawid(relatedSubmitDrawid);
            content.setIsGrade(isGrade);
            content.setDrawMingrade(drawMingrade);
            content.setRelatedGradeDrawid(relatedGradeDrawid);
            content.setShareUrl(shareUrl);

            content.setStartTime(startTime);
            content.setEndTime(endTime);
            content.setStartDate(startDate);
            content.setEndDate(endDate);
            content.setParticipantsNumber(participateNumber);
            content.setStatus(status);
            return content;


        } catch (Exception e) {
            e.printStackTrace();

        }
        return content;
    }

    /**
     * 获取单位列表
     */
    public static List<Content> getMainbodyList(String result) {
        // Returns null for empty input or an empty "list". Any exception stops parsing, and the
        // units built so far are returned.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Content> beanList = null;
        try {
            JSONObject success = filterData(result);
            JSONArray jArray = success.getJSONArray("list");
            if (!isEmptyJSONArray(jArray)) {
                beanList = new ArrayList<>();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject qs = jArray.getJSONObject(i);
                    int id = qs.getInt("id");
                    String mainbodyName = qs.getString("mainbodyName");
                    int type = qs.getInt("type");
                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(id);
                    content.setMainbodyName(mainbodyName);
                    content.setType(type);

                    JSONArray jjArray = qs.getJSONArray("classify");
                    // This list is never null. A unit with an empty classify array gets an empty
                    // child list.
                    List<Content> subList = new ArrayList<>();
                    if (!isEmptyJSONArray(jjArray)) {
                        for (int k = 0; k < jjArray.length(); k++) {
                            JSONObject mq = jjArray.getJSONObject(k);
                            int childId = mq.getInt("childId");
                            String childMainbodyName = mq.getString("childMainbodyName");
                            Content c = new Content();
                            c.setId(childId);
                            c.setContentId(childId);
                            c.setMainbodyName(childMainbodyName);
                            subList.add(c);
                        }
                    }
                    // Only the first unit, in the order the server sends, is marked as the
                    // default.
                    if (i==0){
                        content.setIsdefult(true);
                    }
                    content.setClassifyContents(subList);
                    beanList.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }

    /**
     * 获问卷主题
     */
    public static List<Content> getQuestionnaireSubjects(String result) {
        // Returns null for empty input or an empty "list". Each subject carries its options in
        // classifyContents, which is an empty list when the subject has none.
        if (StringUtil.isEmpty(result)) {
            return null;
        }

        List<Content> subList = null;
        try {
            JSONObject jsonObject = filterData(result);

            JSONArray jjArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jjArray)) {

                subList = new ArrayList<>();
                // Subjects are numbered from 1 in the order received.
                for (int k = 0; k < jjArray.length(); k++) {
                    JSONObject mq = jjArray.getJSONObject(k);
                    int subjectId = mq.getInt("subjectId");
                    int questionnaireId = mq.getInt("questionnaireId");
                    String title = mq.getString("title");
                    String fillingTitle = mq.getString("fillingTitle");

                    boolean supportPicture = mq.getBoolean("supportPicture", false); //默认false
                    boolean isAnswer = mq.getBoolean("isAnswer", false);//默认false
                    int mostOptions = mq.getInt("mostOptions");
                    int maxWordcount = mq.getInt("maxWordcount");
                    int minWordcount = mq.getInt("minWordcount");
                    int score = mq.getInt("score");
                    int type = mq.getInt("type");
                    Content c = new Content();
                    c.setId(subjectId);
                    c.setContentId(subjectId);
                    c.setTitle(title);
                    c.setType(type);
                    c.setQuestionnaireId(questionnaireId);
                    c.setAnwserNum(k + 1);//序号

                    c.setSupportPicture(supportPicture);
                    c.setIsAnswer(isAnswer);
                    c.setMostOptions(mostOptions);
                    c.setMaxWordcount(maxWordcount);
                    c.setMinWordcount(minWordcount);
                    c.setScore(score);
                    c.setFillingTitle(fillingTitle);
                    if (type == 3) {//填空题
                        // Fill-in-the-blank subjects keep the whole raw subject object as a
                        // string, options included.
                        c.setFillingJson(mq.toString());
                    }

                    JSONArray array = mq.getJSONArray("options");
                    List<Content> options = new ArrayList<>();
                    if (!isEmptyJSONArray(array)) {

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject os = array.getJSONObject(i);
                            int itemId = os.getInt("itemId");
                            String itemTitle = os.getString("itemTitle");

                            int dataResourceid = os.getInt("dataResourceid");

                            String dataPath = os.getString("dataPath");

                            Content option = new Content();
                            option.setId(itemId);
                            option.setContentId(itemId);
                            option.setTitle(itemTitle);

                            option.setAnwserNum(i + 1);
                            option.setDataResourceid(dataResourceid);
                            option.setDataPath(dataPath);

                            // Options are lettered by position, so the letter always agrees with
                            // the 1-based anwserNum set above.
                            option.setQuestChar(getUpperChar(i));
                            options.add(option);
                        }
                    }
                    c.setClassifyContents(options);
                    subList.add(c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subList;
    }


    private static String getUpperChar(int i) {
        // 65 is the code point of 'A', so index 0 gives "A", 1 gives "B" and 2 gives "C". Only
        // indices 0 to 25 map to the letters A to Z.
        char at = (char) (i + firstEnglish);
        return "" + at;
    }
}
