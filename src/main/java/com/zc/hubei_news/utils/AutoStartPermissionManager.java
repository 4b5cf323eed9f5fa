/*
 * Stores five boolean consent and notice flags in one private SharedPreferences file. Every getter
 * defaults to false, so a fresh install reads as not agreed and not shown. Setters use apply(),
 * which updates the in-memory value at once and writes to disk in the background, so a getter
 * called right after a setter sees the new value. isAutoStartAllowed derives its answer from two
 * of the flags.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

/**
 * 自启动权限状态管理工具类
 */
public class AutoStartPermissionManager {
    /**
     * All the flags live in this file, and the data is looked up by these exact strings, so
     * renaming the file or any key makes stored answers read false again.
     */
    private static final String SP_NAME = "auto_start_permission";
    private static final String KEY_AUTO_START_AGREED = "auto_start_agreed";
    private static final String KEY_ASSOCIATED_START_AGREED = "associated_start_agreed";
    private static final String KEY_AUTO_START_EXPLAINED = "auto_start_explained"; // 已解释标识
    private static final String KEY_PRIVACY_POLICY_AGREED = "privacy_policy_agreed"; // 是否已同意隐私政策
    private static final String KEY_PRIVACY_SUPPLEMENT_SHOWN = "privacy_supplement_shown"; // 是否已弹出隐私政策补充授权页
    /**
     * Returns false until setAutoStartAgreed has stored a value.
     */
    public static boolean isAutoStartAgreed(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_AUTO_START_AGREED, false);
    }
    public static boolean isAssociatedStartAgreed(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_ASSOCIATED_START_AGREED, false);
    }
    /**
     * Passing false stores an explicit refusal; that reads the same as never having asked.
     */
    public static void setAutoStartAgreed(Context context, boolean agreed) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_AUTO_START_AGREED, agreed)
                .apply();
    }
    public static void setAssociatedStartAgreed(Context context, boolean agreed) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_ASSOCIATED_START_AGREED, agreed)
                .apply();
    }
    public static boolean isAutoStartExplained(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_AUTO_START_EXPLAINED, false);
    }
    /**
     * Records whether the explanation has been given, separately from whether the user agreed.
     */
    public static void setAutoStartExplained(Context context, boolean explained) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_AUTO_START_EXPLAINED, explained)
                .apply();
    }
    /**
     * True only when both flags are true. If either one is false or was never set, the result is
     * false.
     */
    public static boolean isAutoStartAllowed(Context context) {
        return isAutoStartAgreed(context) && isAssociatedStartAgreed(context);
    }
    public static boolean isPrivacyPolicyAgreed(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_PRIVACY_POLICY_AGREED, false);
    }
    /**
     * Stored in the same file as the auto-start flags, so clearing this file resets them all
     * together.
     */
    public static void setPrivacyPolicyAgreed(Context context, boolean agreed) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_PRIVACY_POLICY_AGREED, agreed)
                .apply();
    }

    /**
     * 隐私政策补充授权页是否已弹出（避免重复弹出）
     */
    public static boolean isPrivacySupplementShown(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .getBoolean(KEY_PRIVACY_SUPPLEMENT_SHOWN, false);
    }

    /**
     * Once true, it stays true until something writes false.
     */
    public static void setPrivacySupplementShown(Context context, boolean shown) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_PRIVACY_SUPPLEMENT_SHOWN, shown)
                .apply();
    }
}
