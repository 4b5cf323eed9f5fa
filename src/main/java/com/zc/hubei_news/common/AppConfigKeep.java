/*
 * Gives app-wide access to the current node and writes two boolean flags to shared preferences
 * through the TJBase context. The node code comes straight from ConfigKeep, so both always report
 * the same value.
 */
package com.zc.hubei_news.common;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.bean.Node;

/**
 * 应用级配置：节点和首次启动、一键登录提示的标记，保存在 TJBase 配置的 SP 文件里。
 */
public class AppConfigKeep {

    /**
     * These are preference keys: changing either string leaves flags saved earlier under the old
     * key unreadable.
     */
    private static final String KEY_FIRST_OPEN = "first_open_xt_news_integration";
    private static final String KEY_SHOW_ONE_KEY_LOGIN = "show_one_key_login_xt_news_integration";

    /**
     * 当前节点编码，与 ConfigKeep 相同
     */
    public static String getNodeCode() {
        return ConfigKeep.getNodeCode();
    }

    /**
     * 当前节点，只带节点编码
     */
    public static Node getNode() {
        // A new Node is built on every call, so changes to the returned object are not stored
        // anywhere.
        Node node = new Node();
        node.setNodeCode(getNodeCode());
        return node;
    }

    public static void setFirstOpen(boolean firstOpen) {
        SPUtils.put(TJBase.getInstance().getContext(), KEY_FIRST_OPEN, firstOpen);
    }

    public static void setIsShowOneKeyLogin(boolean show) {
        SPUtils.put(TJBase.getInstance().getContext(), KEY_SHOW_ONE_KEY_LOGIN, show);
    }
}
