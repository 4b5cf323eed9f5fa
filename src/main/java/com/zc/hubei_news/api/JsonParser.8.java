package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.SparseArray;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.zc.hubei_news.ui.baoliao.bean.BaoLVideo;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.ui.baoliao.bean.SocketConfig;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.Utils;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn server JSON strings into app beans. Each method handles empty input and
 * failure in its own way, returning an empty result, null or a partial result as noted per method.
 */
public class JsonParser {

    /**
     * 列出某列目下已经通过审核的栏目
     */
    public static List<BaoliaoContent> listApprovedProgramByCategoryId(String json) {
        List<BaoliaoContent> data = new ArrayList<>();
        if (json == null || json.equals("")) {
            return data;
        }
        try {
            JSONObject result = new JSONObject(json);
            JSONArray programList = result.getJSONArray("programList");
            BaoliaoContent content;
            for (int i = 0; programList != null && i < programList.length(); i++) {
                JSONObject item = programList.getJSONObject(i);
                content = new BaoliaoContent();
                int id = item.has("id") ? item.getInt("id") : 0;
                String title = item.has("title") ? item.getString("title") : "";
                String keyWord = item.has("keyWord") ? item.getString("keyWord") : "";
                String site = item.has("site") ? item.getString("site") : "";
                String discloseMember = item.has("discloseMember") ? item.getString("discloseMember") : "";
                String description = item.has("description") ? item.getString("description") : "";
                String videoStreamId = item.has("videoStreamId") ? item.getString("videoStreamId") : "";
                int audioStreamId = item.has("audioStreamId") ? item.getInt("audioStreamId") : 0;
                String picFileId = item.has("picFileId") ? item.getString("picFileId") : "";
                // createTime has no default. A missing value throws, and the whole call returns
                // null.
                String time = item.getString("createTime");
                String userPhoto = item.has("userphoto") ? item.getString("userphoto") : "";
                // Unlike the other text fields, a missing picUrl is left null instead of "".
                String pitUrl = item.has("picUrl") ? item.getString("picUrl") : null;
                int status = item.has("status") ? item.getInt("status") : 0;
                int stickStatus = item.has("stickStatus") ? item.getInt("stickStatus") : 0;
                content.setId(id);
                content.setTitle(title);
                content.setTags(keyWord);
                content.setAddress(site);
                content.setUsername(discloseMember);
                content.setTimeInssue(time);
                // The raw time goes to setTimeInssue, and the humanized form from
                // Utils.getHumanizationTimeBL goes to setTime.
                content.setTime(Utils.getHumanizationTimeBL(time));
                content.setImgUrl(pitUrl);
                content.setMessage(description);
                content.setVideoId(videoStreamId);
                content.setAudioId(audioStreamId);
                content.setPicFileId(picFileId);
                content.setStatus(status);
                content.setUserPhoto(userPhoto);
                content.setStickStatus(stickStatus);
                // 接口返回数组格式时才解析图片列表
                 if (item.has("picUrlList")){
                     // picUrlList is parsed as an array only when its text contains "[". Any other
                     // form leaves the image list unset.
                     if(item.getString("picUrlList").contains("[")) {

                         JSONArray imgUrlArray=item.getJSONArray("picUrlList");
                         List<String> imgs=new ArrayList<String>();
                         for(int j=0;j<imgUrlArray.length();j++)
                         {
                             // Each element must be an object with a "picUrl" field. Anything else
                             // throws, and the whole result is null.
                             imgs.add(imgUrlArray.getJSONObject(j).getString("picUrl"));
                         }
                         content.setImgUrlList(imgs);
                     }
                 }
                data.add(content);
            }
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null or empty input gives an empty list, but a parse failure gives null, so callers must
        // handle both.
        return null;
    }

    /**
     * 列出用户下所有栏目
     */
    public static List<BaoliaoContent> listProgramByUser(String json) {
        List<BaoliaoContent> data = new ArrayList<>();
        if (json == null || json.equals("")) {
            return data;
        }
        try {
            JSONObject result = new JSONObject(json);
            JSONArray programList = result.getJSONArray("programList");
            BaoliaoContent content;
            for (int i = 0; programList != null && i < programList.length(); i++) {
                JSONObject item = programList.getJSONObject(i);
                content = new BaoliaoContent();
                int id = item.has("id") ? item.getInt("id") : 0;
                // Missing text fields default to null here, not to "" as in
                // listApprovedProgramByCategoryId.
                String title = item.has("title") ? item.getString("title") : null;
                String keyWord = item.has("keyWord") ? item.getString("keyWord") : null;
                String site = item.has("site") ? item.getString("site") : null;
                String discloseMember = item.has("discloseMember") ? item.getString("discloseMember") : null;
                String time = item.has("createTime") ? item.getString("createTime") : null;
                String videoStreamId = item.has("videoStreamId") ? item.getString("videoStreamId") : null;
                String picFileId = item.has("picFileId") ? item.getString("picFileId") : null;
                int status = item.has("status") ? item.getInt("status") : 0;
                content.setId(id);
                content.setTitle(title);
                content.setTags(keyWord);
                content.setAddress(site);
                content.setUsername(discloseMember);
                content.setTime(time);
                content.setVideoUrl(videoStreamId);
                content.setImgUrl(picFileId);
                content.setStatus(status);
                data.add(content);
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static BaoliaoContent getProgram(String json) {
        BaoliaoContent content = new BaoliaoContent();
        // Empty input gives a blank BaoliaoContent, while a parse failure gives null.
        if (StringUtil.isEmpty(json)) return content;
        try {
            JSONObject result = new JSONObject(json);
            // All of these fields are required. If any one is missing, the call throws and the
            // method returns null.
            int id = result.getInt("id");
            String title = result.getString("title");
            String description = result.getString("description");
            String keyWord = result.getString("keyWord");
            String siteName = result.getString("site");
            String discloseMember = result.getString("discloseMember");
            String createTime = result.getString("createTime");
            String longitudeStr = result.getString("longitude");
            String latitudeStr = result.getString("latitude");
            String reply = result.getString("replyContent");
            String shareUrl = result.getString("amcShareUrl");
            String userNickname = result.getString("discloseMember");
            String videoScreenshot = result.has("videoScreenshot") ? result.getString("videoScreenshot") : "";
            int commentTotal = result.getInt("commentTotal");
            JSONArray videoArray = result.has("videos") ? result.getJSONArray("videos") : null;
            // The video list is always set, and is empty when "videos" is absent. The image list
            // below stays null when "picUrlList" is absent or empty.
            List<BaoLVideo> videos = new ArrayList<>();
            if (videoArray != null && videoArray.length() > 0) {
                for (int i = 0; i < videoArray.length(); i++) {
                    BaoLVideo baoLVideo = new BaoLVideo();
                    JSONObject videoObject = videoArray.getJSONObject(i);
                    String videoUrl = videoObject.getString("videoUrl");
                    int videoHeight = videoObject.getInt("videoHeight");
                    int videoWidth = videoObject.getInt("videoWidth");
                    baoLVideo.setVideoUrl(videoUrl);
                    baoLVideo.setVideoHeight(videoHeight);
                    baoLVideo.setVideoWidth(videoWidth);
                    videos.add(baoLVideo);
                }
            }
            JSONArray ImgUrlArray = result.has("picUrlList") ? result.getJSONArray("picUrlList") : null;
            List<String> imgUrls = null;
            if (ImgUrlArray != null && ImgUrlArray.length() > 0) {
                imgUrls = new ArrayList<>();
                for (int i = 0; i < ImgUrlArray.length(); i++) {
                    JSONObject object = ImgUrlArray.getJSONObject(i);
                    String imgUrl = object.getString("picUrl");
                    imgUrls.add(imgUrl);
                }
            }
            content.setId(id);
            content.setTitle(title);
            content.setMessage(description);
            content.setTags(keyWord);
            content.setAddress(siteName);
            content.setUsername(discloseMember);
            content.setUsernickname(userNickname);
            content.setTime(createTime);

            content.setVideoList(videos);
            content.setImgUrlList(imgUrls);
            content.setReply(reply);
            content.setShareUrl(shareUrl);
            content.setVideoScreenshot(videoScreenshot);
            content.setCommentTotal(commentTotal);

            // An empty string maps to 0. Only JSONException is caught, so non-numeric text reaches
            // the caller as NumberFormatException.
            double longitude = TextUtils.isEmpty(longitudeStr) ? 0 : Double.parseDouble(longitudeStr);
            double latitude = TextUtils.isEmpty(latitudeStr) ? 0 : Double.parseDouble(latitudeStr);
            content.setLongitude(longitude);
            content.setLatitude(latitude);
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<Comment> getComments(String json) {
        // Empty input gives null. A failure partway through gives the comments parsed so far.
        if (StringUtil.isEmpty(json)) return null;
        List<Comment> list = new ArrayList<>();
        try {
            JSONObject result = new JSONObject(json);
            JSONArray commentList = result.getJSONArray("commentList");
            Comment comment;
            for (int i = 0; commentList != null && i < commentList.length(); i++) {
                JSONObject item = commentList.getJSONObject(i);
                // The value is discarded, but the call makes "id" mandatory: a missing or non-int
                // id throws and ends the loop.
                item.getInt("id");
                String commentTime = item.getString("commentTime");
                String userNick = item.getString("commentUserNick");
                String commentContent = item.getString("commentContent");
                comment = new Comment();
                comment.setMemberName(userNick);
                if (!TextUtils.isEmpty(commentTime)){
                    // commentTime must be a numeric string because it is parsed as a long before
                    // formatting. Non-numeric text throws NumberFormatException, which this method
                    // does not catch.
                    comment.setCreateTime(Utils.formatData(Long.parseLong(commentTime)));
                }
                comment.setText(commentContent);
                list.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 获取文件上传的配置信息(视频和图片)
     */
    public static SparseArray<SocketConfig> getFileUploadInfo(String json) {
        if (StringUtil .isEmpty(json)){
            return null;
        }
        // Both puts happen only after all parsing, so a failure returns an empty array rather than
        // null. Only empty input returns null.
        SparseArray<SocketConfig> socketConfigArray = new SparseArray<>(2);
        try {
            JSONObject result = new JSONObject(json);
            SocketConfig videoUploadInfo = null;
            SocketConfig imageUploadInfo = null;
            JSONObject videoInfo = result.has("videoFileUploadInfo") ? result.getJSONObject("videoFileUploadInfo") : null;
            if (videoInfo != null) {
                String videoIp = videoInfo.has("serverIp") ? videoInfo.getString("serverIp") : null;
                int videoPort = videoInfo.has("port") ? videoInfo.getInt("port") : 0;
                // An entry is built only when serverIp is non-empty and port is non-zero.
                if (!TextUtils.isEmpty(videoIp) && videoPort!=0){
                    videoUploadInfo = new SocketConfig(videoIp,videoPort, 2);
                }
            }

            JSONObject imageInfo = result.has("picFileUploadInfo") ? result.getJSONObject("picFileUploadInfo"):null;
            if (imageInfo != null) {
                String imageIp = imageInfo.has("serverIp") ? imageInfo.getString("serverIp") : null;
                int imagePort = imageInfo.has("port") ? imageInfo.getInt("port") : 0;
                if (!TextUtils.isEmpty(imageIp) && imagePort!=0){
                    imageUploadInfo = new SocketConfig(imageIp,imagePort, 2);
                }
            }

            // Key 2 holds the video server and key 1 the image server. Either value may be null
            // when its block is missing, its serverIp is empty or its port is 0.
            socketConfigArray.put(2,videoUploadInfo);
            socketConfigArray.put(1,imageUploadInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return socketConfigArray;
    }


    /**
     * 获取result
     */
    public static String getResultCode(String json) {
        String result;
        try {
            JSONObject jsonObject = filterData(json);
            result = jsonObject.getString("result");
        } catch (JSONException e) {
            // Falls back to "0" when the response cannot be parsed or has no "result".
            result = "0";
            e.printStackTrace();
        }
        return result;
    }
    public static String getResultMessage(String json) {
        String message;
        try {
            JSONObject jsonObject = filterData(json);
            message = jsonObject.getString("message");
        } catch (JSONException e) {
            // Falls back to an empty message on failure.
            message="";
            e.printStackTrace();
        }
        return message;
    }
    public static String getResultDaffleForm(String json) {
        String message;
        try {
            JSONObject jsonObject = filterData(json);
            message = jsonObject.getString("daffleForm");
        } catch (JSONException e) {
            // Falls back to "1" when daffleForm is absent or the response cannot be parsed.
            message="1";
            e.printStackTrace();
        }
        return message;
    }
    public static String getResultCodeBaoliao(String json) {
        String result = "0";
        try {
            // Parses the raw string directly instead of passing it through filterData.
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * memberLogin
     */
    public static User memberLogin(String json) {
        // Fills the shared User instance in place instead of building a new one. If a field fails
        // to parse, the fields already set keep their new values, and the same instance is still
        // returned.
        User user = User.getInstance();
        try {
            JSONObject result = filterData(json);
            JSONObject memberInfo = result.getJSONObject("memberInfo");

            int id = memberInfo.getInt("id");
            String mobilePhone = memberInfo.getString("mobilePhone");
            String nickName = memberInfo.getString("nickName");
            int sex = memberInfo.getInt("sex");
            int score = memberInfo.getInt("score");
            int isStudyMember = memberInfo.getInt("isStudyMember");
            int unStudyCount = memberInfo.getInt("unStudyCount");
            String photoUrl = memberInfo.getString("resourceUrl");
            String pictureId = memberInfo.getString("pictureId");
            String email = memberInfo.getString("email");
            int anchorId = memberInfo.getInt("anchorId");
            String province = memberInfo.getString("province");
            String city = memberInfo.getString("city");
            String county = memberInfo.getString("county");
            String invitationCode = memberInfo.getString("invitationCode");
            String inviterInvitationCode = memberInfo.getString("inviterInvitationCode");
            String shareUrl = memberInfo.getString("shareUrl");
            String signToday = memberInfo.getString("signToday");

            user.setUserId(id);
            user.setPhone(mobilePhone);
            user.setUsername(nickName);
            // Gender is stored as text, so sex 1 becomes "1".
            user.setGender(sex + "");
            user.setIsStudyMember(isStudyMember);
            user.setUnStudyCount(unStudyCount);
            user.setPhotoUrl(photoUrl);
            user.setPictureId(pictureId);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setAnchorId(anchorId);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);
            user.setScore(score);
            user.setSignToday(signToday);
            // userType is read from the top-level result, not from memberInfo, and is set only
            // when the key is present.
            if (result.has("userType")){
                user.setUserType(result.getInt("userType",0));
            }

            JSONArray thirdPlatformArray = memberInfo.getJSONArray("thirdPlatform");
            // Bindings are replaced only when the array has entries. Otherwise the user's earlier
            // bindings are kept.
            if (!isEmptyJSONArray(thirdPlatformArray)) {
                List<ThirdPlatform> bindThirdPlatforms = new ArrayList<>();
                for (int i = 0; i < thirdPlatformArray.length(); i++) {
                    JSONObject object = thirdPlatformArray.getJSONObject(i);
                    ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseMemberLoginStatus(object.getInt("platformFlag"));
                    // Flags that parseMemberLoginStatus does not recognise are skipped, so the
                    // bound list can be shorter than the array.
                    if (platformType==null)continue;
                    ThirdPlatform thirdPlatform = new ThirdPlatform();
                    thirdPlatform.setOpenid(object.getString("openid"));
                    thirdPlatform.setNickname(object.getString("nickName"));
                    thirdPlatform.setPlatformType(platformType);
                    bindThirdPlatforms.add(thirdPlatform);
                }
                user.setBindThirdPlatforms(bindThirdPlatforms);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 用第三方登录
     */
    public static User thirdPlatformLogin(String json) {
        // Uses the same shared User instance as memberLogin. Only the fields below are
        // overwritten, so gender, score and the other fields keep their previous values.
        User user = User.getInstance();
        try {
            JSONObject memberInfo = filterData(json).getJSONObject("memberInfo");
            int id = memberInfo.getInt("id");
            String mobilePhone = memberInfo.getString("mobilePhone");
            String nickName = memberInfo.getString("nickName");
            // The value is discarded, but the call still throws when "sex" is missing or not an
            // int, which stops the rest of the update.
            memberInfo.getInt("sex");
            String photoUrl = memberInfo.getString("resourceUrl");
            String email = memberInfo.getString("email");
            String province = memberInfo.getString("province");
            String city = memberInfo.getString("city");
            String county = memberInfo.getString("county");
            String invitationCode = memberInfo.getString("invitationCode");
            String inviterInvitationCode = memberInfo.getString("inviterInvitationCode");
            String shareUrl = memberInfo.getString("shareUrl");
            user.setUserId(id);
            user.setPhone(mobilePhone);
            user.setUsername(nickName);
            user.setPhotoUrl(photoUrl);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);

            JSONArray thirdPlatformArray = memberInfo.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(thirdPlatformArray)) {
                List<ThirdPlatform> bindThirdPlatforms = new ArrayList<>();
                for (int i = 0; i < thirdPlatformArray.length(); i++) {
                    JSONObject object = thirdPlatformArray.getJSONObject(i);
                    ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseMemberLoginStatus(object.getInt("platformFlag"));
                    if (platformType==null)continue;
                    ThirdPlatform thirdPlatform = new ThirdPlatform();
                    thirdPlatform.setOpenid(object.getString("openid"));
                    thirdPlatform.setNickname(object.getString("nickName"));
                    thirdPlatform.setPlatformType(platformType);
                    bindThirdPlatforms.add(thirdPlatform);
                }
                user.setBindThirdPlatforms(bindThirdPlatforms);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }


    /**
     * 绑定或者是解绑
     */
    public static int boundOrRemoveBoundOpenid(String json) {
        // Returns 0 for empty input or any failure, and otherwise returns data.suc.
        if (StringUtil.isEmpty(json)) return 0;
        int result = 0;
        try {
            JSONObject jsonResult = new JSONObject(json);
            JSONObject data = jsonResult.getJSONObject("data");
            result = data.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取地址列表
     */
    public static List<UserReceiveAddress> getAddresses(String json) {
        List<UserReceiveAddress> addressList = new ArrayList<>();
        try {
            JSONObject result = filterData(json);
            JSONArray list = result.getJSONArray("list");
            UserReceiveAddress userReceiveAddress;
            for (int i = 0; i < list.length(); i++) {
                userReceiveAddress = new UserReceiveAddress();
                JSONObject jsonObject = list.getJSONObject(i);
                String ID = jsonObject.getString("id");
                // The receiver name comes from the "nice" key.
                String receiverName = jsonObject.getString("nice");
                String phone = jsonObject.getString("phone");
                String province = jsonObject.getString("province");
                String city = jsonObject.getString("city");
                String county = jsonObject.getString("county");
                String detailAddress = jsonObject.getString("address");
                int isDefaultAddress = jsonObject.getInt("isDefaultAddress");
                // Only 1 marks the default address. 0 or any other number gives false.
                boolean isDefault = 1 == isDefaultAddress;
                userReceiveAddress.setAddressId(ID);
                userReceiveAddress.setReceiverName(receiverName);
                userReceiveAddress.setPhone(phone);
                userReceiveAddress.setProvince(province);
                userReceiveAddress.setCity(city);
                userReceiveAddress.setCounty(county);
                userReceiveAddress.setDetailAddress(detailAddress);
                userReceiveAddress.setIsDefaultAddress(isDefault);
                addressList.add(userReceiveAddress);
            }
        } catch (JSONException e) {
            // A failure partway through returns the addresses parsed so far.
            e.printStackTrace();
        }
        return addressList;
    }

    /**
     * 签到返回
     */
    public static List<String> getSignedDates(String json) {
        List<String> data = new ArrayList<>();
        try {
            JSONObject result = filterData(json);
            JSONArray list = result.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject entity = list.getJSONObject(i);
                String time = entity.getString("signtime");
                data.add(time);
            }
            return data;
        } catch (JSONException e) {
            // On failure, the dates read before the error are still returned.
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取中奖纪录
     */
    public static List<Content> listAwardLogsByMemberId(String json) {
        // Empty input gives an empty list, while any parse failure below gives null.
        if (StringUtil.isEmpty(json)){
            return new ArrayList<>();
        }
        try {
            JSONObject result = filterData(json);
            List<Content> contentList = new ArrayList<>();
            JSONArray list = result.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                Content content;
                JSONObject entity;
                for (int i = 0; i < list.length(); i++) {
                    content = new Content();
                    entity = list.getJSONObject(i);
                    int entityId = entity.getInt("id");
                    content.setId(entityId);
                    String raffleName = entity.getString("raffleName");
                    content.setTitle(raffleName);
                    String drawTime = entity.getString("drawTime");
                    content.setStartTime(drawTime);
                    String awardId = entity.getString("awardId");
                    content.setAwardid(awardId);
                    String awardName = entity.getString("awardName");
                    content.setAwardName(awardName);
                    String award = entity.getString("award");
                    content.setAward(award);
                    String resourceUrl = entity.getString("resourceUrl");
                    content.setResourceUrl(resourceUrl);
                    int luckerStatus = entity.getInt("luckerStatus");
                    content.setStatus(luckerStatus);
                    String awardRule = entity.getString("awardRule");
                    content.setAwardRule(awardRule);
                    contentList.add(content);
                }
            }
            return contentList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<Comment> getTVComments(String json) {
        // Empty input gives null. A failure partway through gives the comments parsed so far.
        if (StringUtil.isEmpty(json)) return null;
        List<Comment> list = new ArrayList<>();
        try {
            JSONObject result = new JSONObject(json);
            JSONArray commentList = result.getJSONArray("list");
            Comment comment;
            for (int i = 0; commentList != null && i < commentList.length(); i++) {
                JSONObject item = commentList.getJSONObject(i);
                comment = new Comment();
                String id = item.getString("id");
                comment.setId(id);
                int memberId = item.getInt("memberid");
                comment.setMemberId(memberId);
                String commentContent = item.getString("commentContent");
                comment.setText(commentContent);
                String createdTimeDescription = item.getString("createdTimeDescription");
                comment.setCreateTime(createdTimeDescription);
                String name = item.getString("memberNickName");
                comment.setMemberName(name);
                String picUrl = item.getString("portraitUrl");
                comment.setMemberImg(picUrl);
                list.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
