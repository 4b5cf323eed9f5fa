/*
 * Holds the current user's profile as a process-wide singleton and decides whether that user
 * counts as logged in. getInstance lazily creates the shared object; clearUserInfo blanks it and
 * drops the static reference, so the next getInstance starts fresh. Login status combines an
 * in-memory flag with a value kept in SPUtils preferences. logout resets those preferences, clears
 * the singleton, revokes the social-platform authorization chosen by platformFlag, wipes
 * SharedUser storage and starts an anonymous login. Bound third-party platforms live in a list,
 * and each add or remove is written through SharedUser.
 */
package com.tj.tjbase.bean;

import android.app.Activity;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.SPUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.disposables.CompositeDisposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述:用户
 */
public class User implements Serializable {
    /**
     * 标记用户的状态,已登录
     **/
    public static final int LOGINED = 1;
    /**
     * 标记用户的状态,未登录
     **/
    public static final int NOT_LOGIN = -1;
    private int userId;
    private int anchorId;
    private String username;
    private String password;
    private String gender;
    private String photoUrl;
    private String pictureId;
    private String phone;
    private String email;
    /**
     * Volatile so that a value written by setIsLogined is seen by other threads. On its own it
     * does not make the user count as logged in; isLogined also checks the stored status.
     */
    private volatile boolean isLogined;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    private String province;
    private String city;
    private String county;

    public String getPictureId() {
        return pictureId;
    }

    public void setPictureId(String pictureId) {
        this.pictureId = pictureId;
    }

    /**
     * 返回用户是否已经登录
     */
    public static boolean isAlreadyLogined() {
        // As shown, getInstance recreates the singleton whenever it is null, so the result rests
        // on isLogined alone.
        User user = User.getInstance();
        if (user != null && user.isLogined()) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isLogined() {
        // True only when the in-memory flag is set and the stored status is 2. A missing key reads
        // as 1, which is also the value logout writes. So after a logout, or before any status is
        // stored, this returns false even if the flag is still true.
        int status = SPUtils.getInt(TJBase.getInstance().getContext(), "user_login_status", 1);//获取是否登录标志
        return isLogined && (status == 2);
    }

    public void setIsLogined(boolean isLogined) {
        // loginStateChange records whether this call flipped the flag. Going false to true or true
        // to false sets it, and repeating the current value clears it, so it reflects only the
        // most recent call.
        if (this.isLogined != isLogined) {
            loginStateChange = true;
        } else {
            loginStateChange = false;
        }
        this.isLogined = isLogined;
    }

    public boolean isLoginStateChange() {
        return loginStateChange;
    }

    /**
     * 获取用户信息登录状态和登出状态是否改变
     */
    private boolean loginStateChange;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAnchorId() {
        return anchorId;
    }

    public void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    public String getUsername() {
        // Null or empty names come back as an empty string, so callers can display the result
        // without a null check.
        return TextUtils.isEmpty(username) ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean isBindPhone() {
        // Treats null, the empty string and the literal text "null" all as no bound phone.
        return phone != null && !TextUtils.isEmpty(phone) && !phone.equals("null");
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isThirdPartyUser() {
        return thirdPartyUser;
    }

    public void setThirdPartyUser(boolean thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public List<ThirdPlatform> getBindThirdPlatforms() {
        return bindThirdPlatforms;
    }

    public void setBindThirdPlatforms(List<ThirdPlatform> bindThirdPlatforms) {
        this.bindThirdPlatforms = bindThirdPlatforms;
    }

    /**
     * 在已绑定的第三方信息中获取一个有效的用于获取用户数据的信息
     *
     * @return 没有绑定时返回null
     */
    public ThirdPlatform getFirstValidThirdPlatform() {

        // Null and an empty list both give null. Otherwise the first entry is returned with no
        // further check.
        if (bindThirdPlatforms == null) {
            return null;
        }
        if (bindThirdPlatforms.size() == 0) {
            return null;
        }

        return bindThirdPlatforms.get(0);
    }

    public void addBindThirdPlatform(ThirdPlatform thirdPlatform) {
        // The list is created on first use. The entry is added before the write, so if the write
        // throws, the exception is only printed and the in-memory list keeps the new entry. The
        // write saves the singleton from getInstance, which is not necessarily this object.
        if (bindThirdPlatforms == null) {
            bindThirdPlatforms = new ArrayList<>();
        }
        try {
            bindThirdPlatforms.add(thirdPlatform);
            SharedUser sharedUser = new SharedUser(TJBase.getInstance().getContext());
            sharedUser.writeUserInfo(getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void removeBindThirdPlatform(ThirdPlatform.PlatformType type) {
        if (bindThirdPlatforms == null) {
            return;
        }

        try {
            // Removes every entry of the given type through the iterator, avoiding the
            // ConcurrentModificationException that removing inside a for-each loop would raise. It
            // then persists the singleton the same way addBindThirdPlatform does. A null list
            // returns before any write.
            for (Iterator<ThirdPlatform> iterator = bindThirdPlatforms.iterator(); iterator.hasNext(); ) {
                if (iterator.next().getPlatformType() == type) {
                    iterator.remove();
                }
            }
            SharedUser sharedUser = new SharedUser(TJBase.getInstance().getContext());
            sharedUser.writeUserInfo(getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public UserReceiveAddress getAddress() {
        return address;
    }

    public void setAddress(UserReceiveAddress address) {
        this.address = address;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public String getInviterInvitationCode() {
        return inviterInvitationCode;
    }

    public void setInviterInvitationCode(String inviterInvitationCode) {
        this.inviterInvitationCode = inviterInvitationCode;
    }

    public String getShareUlr() {
        // The share link is kept in the for_jimuyitihua field, which these two accessors read and
        // write.
        return for_jimuyitihua;
    }

    public void setShareUlr(String shareUlr) {
        this.for_jimuyitihua = shareUlr;
    }

    public String getInvitationUrl() {
        return invitationUrl;
    }

    public void setInvitationUrl(String invitationUrl) {
        this.invitationUrl = invitationUrl;
    }

    /**
     * 是否是手机登录
     */
    private boolean isPhoneLogin;
    /**
     * 是否是QQ登录
     */
    private boolean isQQLogin;
    /**
     * 是否是微信登录
     */
    private boolean isWXLogin;

    public boolean isPhoneLogin() {
        return isPhoneLogin;
    }

    public void setPhoneLogin(boolean phoneLogin) {
        isPhoneLogin = phoneLogin;
    }

    public boolean isQQLogin() {
        return isQQLogin;
    }

    public void setIsQQLogin(boolean isQQLogin) {
        this.isQQLogin = isQQLogin;
    }

    public boolean isWXLogin() {
        return isWXLogin;
    }

    public void setIsWXLogin(boolean WXLogin) {
        isWXLogin = WXLogin;
    }

    public int getPlatformFlag() {
        return platformFlag;
    }

    public void setPlatformFlag(int platformFlag) {
        this.platformFlag = platformFlag;
    }

    /**
     * Login platform code read by logout: 4, 3 and 5 select the QQ, WeChat and Sina authorization
     * to revoke. clearUserInfo resets it to 0.
     */
    private int platformFlag;

    /**
     * 用户的积分
     */
    private int score;
    /**
     * 是否是学习会员
     */
    private int isStudyMember;
    /**
     * 未学习课程的数量
     */
    private int unStudyCount;

    public int getIsStudyMember() {
        return isStudyMember;
    }

    public void setIsStudyMember(int isStudyMember) {
        this.isStudyMember = isStudyMember;
    }

    public int getUnStudyCount() {
        return unStudyCount;
    }

    public void setUnStudyCount(int unStudyCount) {
        this.unStudyCount = unStudyCount;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    private String imgAccessUrl;
    private String fileUploadUrl;

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    private int userType;
    private String signToday;

    /**
     * 是否为第三方用户
     */
    private boolean thirdPartyUser = false;

    /**
     * 此用户的邀请码
     */
    private String invitationCode;

    /**
     * 邀请该用户的邀请人的邀请码
     */
    private String inviterInvitationCode;

    /**
     * 分享链接
     */
    private String for_jimuyitihua;

    private String invitationUrl;

    /**
     * 与第三方关联在一起的关联信息
     */
    private List<ThirdPlatform> bindThirdPlatforms;

    /**
     * 用户的收货地址
     */
    private UserReceiveAddress address;

    public String getSignToday() {
        return signToday;
    }

    public void setSignToday(String signToday) {
        this.signToday = signToday;
    }

    /**
     * 性别枚举
     */
    public enum Sex {
        /**
         * Each constant carries a numeric value, a one-letter mark and a Chinese label, and parse
         * accepts any of the three forms.
         */
        Unknow(0, "", "未知"),
        Male(1, "m", "男"),
        Female(2, "f", "女");

        private int value;
        private String mark;
        private String label;

        private Sex(int value, String mark, String label) {
            this.value = value;
            this.mark = mark;
            this.label = label;
        }

        public int value() {
            return value;
        }

        public String valueStr() {
            return String.valueOf(value);
        }

        public String label() {
            return label;
        }

        public String mark() {
            return mark;
        }

        /**
         * Converts the number to text and reuses the string parser, so 2 becomes "2" and matches
         * Female.
         */
        public static Sex parse(int sex) {
            return parse(String.valueOf(sex));
        }

        public static Sex parse(String sex) {
            // Null or empty input returns Unknow before the loop. Otherwise the first constant
            // whose label, mark or number text equals the input wins: "m" gives Male and "女" gives
            // Female. Anything unmatched also falls back to Unknow.
            if (TextUtils.isEmpty(sex)) {
                return Unknow;
            }

            for (Sex s : values()) {
                if (s.label.equals(sex) || s.mark.equals(sex) || sex.equals(String.valueOf(s.value))) {
                    return s;
                }
            }

            return Unknow;
        }

    }

    /**
     * Created eagerly, but clearUserInfo can set it to null, which is why getInstance checks it
     * again.
     */
    private static User instance = new User();

    /**
     * Synchronized so that two threads calling it after a clear cannot each create their own User.
     */
    public static synchronized User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    /**
     * Works on the static singleton rather than on this, resetting fields through their setters.
     * setIsLogined(false) also sets loginStateChange when the user was logged in. province, city,
     * county, pictureId, address, signToday, thirdPartyUser and the phone/QQ/WeChat login flags
     * are not touched. Once the reference is dropped, any caller still holding the old object
     * keeps its cleared values, while getInstance hands out a new User.
     */
    public void clearUserInfo() {
        instance.setPlatformFlag(0);
        instance.setUserId(0);
        instance.setAnchorId(0);
        instance.setUsername("");
        instance.setPassword("");
        instance.setGender("");
        instance.setPhotoUrl("");
        instance.setPhone("");
        instance.setEmail("");
        instance.setInvitationCode("");
        instance.setInviterInvitationCode("");
        instance.setShareUlr("");
        instance.setInvitationUrl("");
        instance.setIsLogined(false);
        instance.setIsStudyMember(0);
        instance.setUnStudyCount(0);
        instance.setScore(0);
        instance.setBindThirdPlatforms(null);
        instance.setUserType(0);

        instance = null;
    }

    public static void logout(final Activity activity, CompositeDisposable compositeDisposable) {
        // Blanks the stored phone and both tokens and writes status 1. From here on isLogined
        // returns false for any User object, even one whose in-memory flag is still true.
        SPUtils.put(activity, "user_phone_xt_news_integration", "");//手机号
        SPUtils.put(activity, "user_access_token_xt_news_integration", "");//accessToken
        SPUtils.put(activity, "user_refresh_token_xt_news_integration", "");//refresh_token
        SPUtils.put(activity, "user_login_status", 1);//登录状态

        User user = User.getInstance();
        // 清除用户信息会重置平台标志,需先读取
        int flag = user.getPlatformFlag();
        user.clearUserInfo();
        // Only flags 3, 4 and 5 revoke a social authorization; any other value skips this step.
        switch (flag) {
            case 4://qq
                UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, null);
                break;
            case 3://wechat
                UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
                break;
            case 5://sina
                UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.SINA, null);
                break;
        }

        // Wipes the persisted copy after the in-memory one, then starts the anonymous login,
        // passing the caller's CompositeDisposable to BaseApi.
        new SharedUser(activity).clearUserInfo();
        //登陆游客账号
        BaseApi.useAnonymousLoginSync(compositeDisposable);
    }

    @Override
    public String toString() {
        // Concatenates every instance field into a single line of text.
        return "User{" +
                "userId=" + userId +
                ", anchorId=" + anchorId +
                ", username='" + username + '\'' +
                ", password='" + password + '\'' +
                ", gender='" + gender + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", pictureId='" + pictureId + '\'' +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", isLogined=" + isLogined +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", inviterInvitationCode='" + inviterInvitationCode + '\'' +
                ", for_jimuyitihua='" + for_jimuyitihua + '\'' +
                ", invitationUrl='" + invitationUrl + '\'' +
                ", isPhoneLogin=" + isPhoneLogin +
                ", isQQLogin=" + isQQLogin +
                ", isWXLogin=" + isWXLogin +
                ", platformFlag=" + platformFlag +
                ", loginStateChange=" + loginStateChange +
                ", score=" + score +
                ", isStudyMember=" + isStudyMember +
                ", unStudyCount=" + unStudyCount +
                ", imgAccessUrl='" + imgAccessUrl + '\'' +
                ", fileUploadUrl='" + fileUploadUrl + '\'' +
                ", signToday='" + signToday + '\'' +
                ", thirdPartyUser=" + thirdPartyUser +
                ", bindThirdPlatforms=" + bindThirdPlatforms +
                ", address=" + address +
                '}';
    }
}
