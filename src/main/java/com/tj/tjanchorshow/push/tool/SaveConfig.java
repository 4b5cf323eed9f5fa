/*
 * Stores a LiveConfig for each live id as JSON in a private preferences file. The key is "live_"
 * plus the id, for example live_42 for id 42.
 */
package com.tj.tjanchorshow.push.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.tj.tjanchorshow.push.bean.LiveConfig;

/**
 * 按直播 id 在本地保存开播设置
 */
public class SaveConfig {

    private static final String SP_NAME = "tjanchorshow_live_setting";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static void saveLiveSetting(Context context, LiveConfig config) {
        // apply writes in the background; saving again for the same id replaces the earlier entry.
        sp(context).edit().putString("live_" + config.getLiveId(), new Gson().toJson(config)).apply();
    }

    /**
     * 没有保存过时返回默认设置
     */
    public static LiveConfig getLiveSetting(Context context, int liveId) {
        String json = sp(context).getString("live_" + liveId, null);
        if (json != null) {
            try {
                LiveConfig config = new Gson().fromJson(json, LiveConfig.class);
                // Gson returns null for the text null. That case and a parse exception both fall
                // through to a default config in which only the id is set.
                if (config != null) {
                    return config;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LiveConfig config = new LiveConfig();
        config.setLiveId(liveId);
        return config;
    }
}
