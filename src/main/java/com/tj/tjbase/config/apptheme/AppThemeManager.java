/*
 * Lazily created singleton that reads the saved theme JSON through SPUtils and parses it into an
 * AppTheme with GsonTool. Nothing is cached, so each getAppTheme call re-reads and re-parses the
 * stored string, and the TJBase context must be ready first.
 */
package com.tj.tjbase.config.apptheme;

import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.SPUtils;

/**
 * 应用主题：读取启动时保存在 SP "app_theme_json" 的主题（tpl/getAppThemeTotalStyle 的 data）
 */
public class AppThemeManager {
    public static final String KEY_APP_THEME_JSON = "app_theme_json";

    private AppThemeManager() {
    }

    public static AppThemeManager getInstance() {
        // The Holder class loads only on the first call, which gives a lazy, thread-safe single
        // instance without locking.
        return Holder.instance;
    }

    /**
     * 没有保存主题或解析失败时返回 null
     */
    public AppTheme getAppTheme() {
        String json = SPUtils.getString(TJBase.getInstance().getContext(), KEY_APP_THEME_JSON, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Any parse error is caught here, so callers get null, the same result as when no
            // theme was saved.
            return GsonTool.fromJson(json, AppTheme.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static final class Holder {
        private static final AppThemeManager instance = new AppThemeManager();
    }
}
