/*
 * Parses the live-streaming API responses with Gson. The three single-object calls go through
 * parse, which maps the whole response into a BaseParseBean of the given type. getAnchorLiveList
 * instead walks to data.list with org.json, maps only that array, and never returns null.
 */
package com.tj.tjanchorshow.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjanchorshow.pull.bean.AnchorPeopleBean;
import com.tj.tjanchorshow.pull.bean.AnchorTop;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.http.BaseJsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 主播直播接口解析；整个返回（suc、message、data）解析为 BaseParseBean，失败返回 null
 */
public class AnchorPaser extends BaseJsonParser {

    /**
     * type must carry the concrete T, as the TypeToken subclasses below do; otherwise Gson has no
     * element type for data.
     */
    private static <T> BaseParseBean<T> parse(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 直播信息
     */
    public static BaseParseBean<LiveInformBean> getAnchorLiveInfoById(String json) {
        return parse(json, new TypeToken<BaseParseBean<LiveInformBean>>() {
        }.getType());
    }

    /**
     * 点赞记录
     */
    public static BaseParseBean<AnchorTop> getTopCountLogList(String json) {
        return parse(json, new TypeToken<BaseParseBean<AnchorTop>>() {
        }.getType());
    }

    /**
     * 在看人数
     */
    public static BaseParseBean<AnchorPeopleBean> getPeopleView(String json) {
        return parse(json, new TypeToken<BaseParseBean<AnchorPeopleBean>>() {
        }.getType());
    }

    /**
     * 我的直播列表（data.list）
     */
    public static List<LiveInformBean> getAnchorLiveList(String json) {
        List<LiveInformBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            // optJSONObject and optJSONArray return null instead of throwing, so a missing data or
            // list gives the empty list.
            JSONArray array = data == null ? null : data.optJSONArray("list");
            // An empty array skips Gson and keeps the fresh empty list.
            if (array != null && array.length() > 0) {
                List<LiveInformBean> parsed = new Gson().fromJson(array.toString(),
                        new TypeToken<List<LiveInformBean>>() {
                        }.getType());
                if (parsed != null) {
                    list = parsed;
                }
            }
        } catch (Exception e) {
            // Malformed JSON or elements that don't fit LiveInformBean also end with the empty
            // list, the same result as having no lives.
            e.printStackTrace();
        }
        return list;
    }
}
