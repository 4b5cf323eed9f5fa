/*
 * Turns raw response strings into beans with Gson. dataList finds the array at data.list and maps
 * it to the requested element type. It returns an empty mutable list when the input is empty, a
 * key is missing, the array is empty or parsing throws. The typed methods only supply a TypeToken.
 * The detail parser maps the data object itself and returns null on any failure.
 */
package com.tj.tjmediasub.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.bean.MediaSelfCategoryBean;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 解析自媒体json类（列表都在 data.list 里，解析失败返回空列表）
 */
public class MediaSubJsonParser extends BaseJsonParser {

    /**
     * type must describe a List of T, as the callers' TypeTokens do, because Gson's result is
     * assigned to List<T> unchecked.
     */
    private static <T> List<T> dataList(String json, Type type) {
        List<T> lists = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return lists;
        }
        try {
            // optJSONObject gives null when data is missing or not an object, and that case
            // returns an empty list.
            JSONObject data = new JSONObject(json).optJSONObject("data");
            JSONArray list = data == null ? null : data.optJSONArray("list");
            // An empty array skips Gson and keeps the fresh ArrayList.
            if (list != null && list.length() > 0) {
                List<T> parsed = new Gson().fromJson(list.toString(), type);
                // Gson's result replaces the default only when non-null, so callers never get
                // null.
                if (parsed != null) {
                    lists = parsed;
                }
            }
        } catch (Exception e) {
            // On any parse error the default empty list is returned.
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * 留言列表
     */
    public static List<MediaMyLamEntitytem> listSelfMediaMessages(String json) {
        // The anonymous TypeToken subclass keeps the generic element type at runtime so Gson knows
        // what to build.
        return dataList(json, new TypeToken<List<MediaMyLamEntitytem>>() {
        }.getType());
    }

    /**
     * 留言标签
     */
    public static List<MediaTagsLabelBean> listSelfMediaMessagesLabel(String json) {
        return dataList(json, new TypeToken<List<MediaTagsLabelBean>>() {
        }.getType());
    }

    /**
     * 自媒体分类
     */
    public static List<MediaSelfCategoryBean> getSelfMediaCategoryList(String json) {
        return dataList(json, new TypeToken<List<MediaSelfCategoryBean>>() {
        }.getType());
    }

    /**
     * 自媒体号列表（分类下、搜索、我的订阅）
     */
    public static List<MediaSelfFreChannelBean> listSelfMediaFreChannel(String json) {
        return dataList(json, new TypeToken<List<MediaSelfFreChannelBean>>() {
        }.getType());
    }

    /**
     * 自媒体号详情；解析失败返回 null
     */
    public static MediaSelfFreChannelBean getSelfMediaFreChannel(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject data = new JSONObject(json).optJSONObject("data");
            if (data != null) {
                // Here data itself is the bean, not a list.
                return new Gson().fromJson(data.toString(), MediaSelfFreChannelBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
