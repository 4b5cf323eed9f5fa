/*
 * Static helpers that read and write app settings through SPUtils, always using the context held
 * by the TJBase singleton, so TJBase must be set up before any call. The generic string and int
 * accessors take any key, while the named pairs wrap fixed keys for text zoom, mobile-network
 * playback and push. Each getter's argument is the value returned when nothing has been stored
 * yet. The node code is not stored here; it is read from TJBase on every call.
 */
package com.tj.tjbase.common;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Node;
import com.tj.tjbase.utils.SPUtils;

/**
 * 应用配置，保存在 TJBase 配置的 SP 文件里
 */
public class ConfigKeep {

    /**
     * These key strings are what the stored values live under, so renaming one leaves values saved
     * under the old key unread.
     */
    private static final String KEY_TEXT_ZOOM = "text_zoom_xt_news_integration";
    private static final String KEY_ALLOW_PLAY = "allow_mobile_net_play_xt_news_integration";
    private static final String KEY_ALLOW_PUSH = "allow_push_xt_news_integration";

    public static String getString(String key, String defaultValue) {
        return SPUtils.getString(TJBase.getInstance().getContext(), key, defaultValue);
    }

    public static void putString(String key, String value) {
        SPUtils.put(TJBase.getInstance().getContext(), key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return SPUtils.getInt(TJBase.getInstance().getContext(), key, defaultValue);
    }

    public static void putInt(String key, int value) {
        SPUtils.put(TJBase.getInstance().getContext(), key, value);
    }

    /**
     * 详情页文字缩放（WebView textZoom）
     */
    public static int getTextZoom(int defaultValue) {
        // Stored through putInt, so setTextZoom(120) followed by getTextZoom(100) returns 120.
        return getInt(KEY_TEXT_ZOOM, defaultValue);
    }

    public static void setTextZoom(int textZoom) {
        putInt(KEY_TEXT_ZOOM, textZoom);
    }

    /**
     * 是否允许移动网络播放
     */
    public static boolean isAllowPlay(boolean defaultValue) {
        return (Boolean) SPUtils.get(TJBase.getInstance().getContext(), KEY_ALLOW_PLAY, defaultValue);
    }

    public static void setAllowPlay(boolean allow) {
        SPUtils.put(TJBase.getInstance().getContext(), KEY_ALLOW_PLAY, allow);
    }

    public static boolean isAllowPush(boolean defaultValue) {
        return (Boolean) SPUtils.get(TJBase.getInstance().getContext(), KEY_ALLOW_PUSH, defaultValue);
    }

    public static void setAllowPush(boolean allow) {
        SPUtils.put(TJBase.getInstance().getContext(), KEY_ALLOW_PUSH, allow);
    }

    /**
     * 节点编码，取 TJBase.withNodeCode 的配置
     */
    public static String getNodeCode() {
        return TJBase.getInstance().getNodeCode();
    }

    public static Node getNode() {
        // Builds a new Node from the current node code on every call; nothing is cached.
        return new Node(getNodeCode());
    }
}
