/*
 * Pairs fixed SharedPreferences keys with typed read and write wrappers, all routed through
 * SharedPreferenceUtils. String reads default to an empty string and boolean reads to false, so a
 * missing value is never returned as null. writeList and readList accept any key, which lets
 * callers cache extra JSON lists in the same store.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

/**
 * SharedPreferences操作工具类
 */
public class CacheUtils {
    private static final String TAG = CacheUtils.class.getSimpleName();
    /**
     * Stored values are keyed by these string literals, not by the constant names, so editing a
     * literal orphans the data already saved.
     */
    private static final String NEED_INATALL_PATHPACK = "hasePathPackage";
    private static final String SPLASH_LIST = "SplashnList";
    private static final String COMPOSITE_COLUMN_List = "CompositeColumnList";
    private static final String JPUSH_REGISTRATION_ID = "registrationId";
    private static final String THEME_GRAY = "theme_gray"; //灰色主题标志
    /**
     * This flag is held only in memory; it is not persisted and resets when the process restarts.
     */
    public static boolean isHomePage = false;

    /**
     * The private constructor keeps the class from being instantiated; it offers only static
     * members.
     */
    private CacheUtils() {
    }

    /**
     * 是否需要下载补丁包
     *
     * @param context
     */
    public static void wirteNeedInatallPathPack(Context context, boolean needDownLoad) {
        SharedPreferenceUtils.putBoolean(context, NEED_INATALL_PATHPACK, needDownLoad);
    }
    /**
     * Returns a boxed Boolean, which defaults to false.
     */
    public static Boolean readNeedInatallPathPack(Context context) {
        return SharedPreferenceUtils.getBoolean(context, NEED_INATALL_PATHPACK, false);
    }
    /**
     * 开屏广告图片列表JSON
     * @param context
     * @param spName
     */
    public static void writeSplashList(Context context, String spName) {
        SharedPreferenceUtils.putString(context, SPLASH_LIST, spName);
    }
    public static String readSplashList(Context context) {
        // Returns "" when nothing has been saved, so JSON parsing must handle an empty string.
        return SharedPreferenceUtils.getString(context,SPLASH_LIST,"");
    }
    /**
     * 合成栏目接口List
     * @param context
     * @param spName
     */
    public static void writeCompositeList(Context context, String spName) {
        SharedPreferenceUtils.putString(context, COMPOSITE_COLUMN_List, spName);
    }
    public static String readCompositeList(Context context) {
        return SharedPreferenceUtils.getString(context,COMPOSITE_COLUMN_List,"");
    }
    /**
     * 按指定key保存列表JSON
     * @param jsonStr
     */
    public static void writeList(Context context,String key,String jsonStr){
        // Custom keys share a namespace with the fixed keys, so passing "SplashnList" would
        // overwrite the splash list.
        SharedPreferenceUtils.putString(context, key, jsonStr);
    }
    public static String readList(Context context,String key){
        return SharedPreferenceUtils.getString(context,key,"");
    }
    /**
     * 保存jpush registrationId
     * @param context
     * @param id
     */
    public static void setRegistrationId(Context context,String id){
        SharedPreferenceUtils.putString(context, JPUSH_REGISTRATION_ID, id);
    }
    public static String getRegistrationId(Context context){
        return SharedPreferenceUtils.getString(context, JPUSH_REGISTRATION_ID, "");
    }
    /**
     * 设置是否灰色主题
     * @param context
     * @param gray
     */
    public static void setGrayTheme(Context context,boolean gray){
        // Saved as a boolean and read back with a default of false.
        SharedPreferenceUtils.putBoolean(context,THEME_GRAY,gray);
    }
    public static boolean isGrayTheme(Context context){
        return SharedPreferenceUtils.getBoolean(context,THEME_GRAY,false);
    }
}
