/*
 * Saves the logged-in user's profile to a preferences file and loads it back into the shared User
 * instance. The file name is the app's base file name plus _user. writeUserInfo and readUserInfo
 * must use the same keys; most keys match field names, but the share link goes under shareUrl
 * through getShareUlr. The platform list and the address are stored as JSON text. Reading changes
 * the singleton in place and returns it, so every holder of User sees the loaded values.
 */
package com.tj.tjbase.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.TJBase;

import java.util.List;

/**
 * 用户信息本地存储，读取时写回 User 单例
 */
public class SharedUser {
    /**
     * Opened once in the constructor; every read and write in this class uses this one file.
     */
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public SharedUser(Context context) {
        // The file name comes from TJBase's configured name, so apps with different base names
        // keep separate user files.
        sp = context.getSharedPreferences(TJBase.getInstance().getSpFileName() + "_user", Context.MODE_PRIVATE);
    }

    public void writeUserInfo(User user) {
        // A null user leaves the stored data untouched rather than clearing it.
        if (user == null) {
            return;
        }
        // All keys go in one edit. apply writes to disk in the background, but a later read
        // through the same preferences object already sees the new values.
        sp.edit()
                .putInt("userId", user.getUserId())
                .putInt("anchorId", user.getAnchorId())
                .putString("username", user.getUsername())
                .putString("password", user.getPassword())
                .putString("gender", user.getGender())
                .putString("photoUrl", user.getPhotoUrl())
                .putString("pictureId", user.getPictureId())
                .putString("phone", user.getPhone())
                .putString("email", user.getEmail())
                .putBoolean("isLogined", user.isLogined())
                .putString("province", user.getProvince())
                .putString("city", user.getCity())
                .putString("county", user.getCounty())
                .putString("invitationCode", user.getInvitationCode())
                .putString("inviterInvitationCode", user.getInviterInvitationCode())
                .putString("shareUrl", user.getShareUlr())
                .putString("invitationUrl", user.getInvitationUrl())
                .putBoolean("isPhoneLogin", user.isPhoneLogin())
                .putBoolean("isQQLogin", user.isQQLogin())
                .putBoolean("isWXLogin", user.isWXLogin())
                .putInt("platformFlag", user.getPlatformFlag())
                .putInt("score", user.getScore())
                .putInt("isStudyMember", user.getIsStudyMember())
                .putInt("unStudyCount", user.getUnStudyCount())
                .putInt("userType", user.getUserType())
                .putString("signToday", user.getSignToday())
                .putBoolean("thirdPartyUser", user.isThirdPartyUser())
                .putString("bindThirdPlatforms", gson.toJson(user.getBindThirdPlatforms()))
                .putString("address", gson.toJson(user.getAddress()))
                .apply();
    }

    /**
     * 读取保存的用户信息到 User 单例并返回
     */
    public User readUserInfo() {
        // Overwrites every field of the singleton, so values left in memory from earlier are
        // replaced by stored values or by the defaults.
        User user = User.getInstance();
        // Missing keys give defaults: 0 for numbers, empty text for strings and false for flags. A
        // file that was never written therefore reads as a logged-out user with id 0.
        user.setUserId(sp.getInt("userId", 0));
        user.setAnchorId(sp.getInt("anchorId", 0));
        user.setUsername(sp.getString("username", ""));
        user.setPassword(sp.getString("password", ""));
        user.setGender(sp.getString("gender", ""));
        user.setPhotoUrl(sp.getString("photoUrl", ""));
        user.setPictureId(sp.getString("pictureId", ""));
        user.setPhone(sp.getString("phone", ""));
        user.setEmail(sp.getString("email", ""));
        user.setIsLogined(sp.getBoolean("isLogined", false));
        user.setProvince(sp.getString("province", ""));
        user.setCity(sp.getString("city", ""));
        user.setCounty(sp.getString("county", ""));
        user.setInvitationCode(sp.getString("invitationCode", ""));
        user.setInviterInvitationCode(sp.getString("inviterInvitationCode", ""));
        user.setShareUlr(sp.getString("shareUrl", ""));
        user.setInvitationUrl(sp.getString("invitationUrl", ""));
        user.setPhoneLogin(sp.getBoolean("isPhoneLogin", false));
        user.setIsQQLogin(sp.getBoolean("isQQLogin", false));
        user.setIsWXLogin(sp.getBoolean("isWXLogin", false));
        user.setPlatformFlag(sp.getInt("platformFlag", 0));
        user.setScore(sp.getInt("score", 0));
        user.setIsStudyMember(sp.getInt("isStudyMember", 0));
        user.setUnStudyCount(sp.getInt("unStudyCount", 0));
        user.setUserType(sp.getInt("userType", 0));
        user.setSignToday(sp.getString("signToday", ""));
        user.setThirdPartyUser(sp.getBoolean("thirdPartyUser", false));
        // The default text null makes Gson return null. With nothing saved, the platform list and
        // the address are set to null rather than to empty values.
        List<ThirdPlatform> platforms = gson.fromJson(sp.getString("bindThirdPlatforms", "null"),
                new TypeToken<List<ThirdPlatform>>() {
                }.getType());
        user.setBindThirdPlatforms(platforms);
        user.setAddress(gson.fromJson(sp.getString("address", "null"), UserReceiveAddress.class));
        return user;
    }

    /**
     * 只读取 userId 到 User 单例并返回
     */
    public User readUserId() {
        // Refreshes only userId and leaves every other field of the singleton as it was.
        User user = User.getInstance();
        user.setUserId(sp.getInt("userId", 0));
        return user;
    }

    public void clearUserInfo() {
        // Removes every key in this file, including the login flag, so a later readUserInfo gives
        // only defaults.
        sp.edit().clear().apply();
    }
}
