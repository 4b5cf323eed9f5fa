/*
 * Keeps the ids of read content with a value per id. They are loaded lazily from preferences on
 * the first getReadCacheHashList and written back only when save is called. The map keeps
 * insertion order, and putInformation moves a re-read id to the end, so trimming from the front
 * drops the least recently read entries first.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 业务缓存：已读内容记录（内容 id -> 阅读日期），持久化在 SharedPreferences
 */
public class BizUtils {

    private static final String KEY_READ_CACHE = "read_cache_hash_list";
    private static ReadCacheHashList readCacheHashList;

    private BizUtils() {
    }

    public static synchronized ReadCacheHashList getReadCacheHashList() {
        if (readCacheHashList == null) {
            // Loaded once with the application context and shared afterwards; synchronized so
            // concurrent first calls build only one instance.
            readCacheHashList = ReadCacheHashList.load(x.app());
        }
        return readCacheHashList;
    }

    public static class ReadCacheHashList {
        /**
         * 只保留最近的 MAX_SIZE 条
         */
        private static final int MAX_SIZE = 1000;
        private final LinkedHashMap<String, String> map = new LinkedHashMap<>();

        static ReadCacheHashList load(Context context) {
            ReadCacheHashList list = new ReadCacheHashList();
            String json = SharedPreferenceUtils.getString(context, KEY_READ_CACHE, "");
            // A stored value that isn't valid JSON leaves the list empty.
            if (!json.isEmpty()) {
                try {
                    JSONObject obj = new JSONObject(json);
                    Iterator<String> keys = obj.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        list.map.put(key, obj.optString(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return list;
        }

        public synchronized void putInformation(String id, String time) {
            // Removing first moves an existing id to the end. For example, with 1000 entries,
            // adding a new id makes 1001 and the oldest one is dropped.
            map.remove(id);
            map.put(id, time);
            Iterator<String> it = map.keySet().iterator();
            while (map.size() > MAX_SIZE && it.hasNext()) {
                it.next();
                it.remove();
            }
        }

        public synchronized boolean contains(String id) {
            return map.containsKey(id);
        }

        public synchronized void save(Context context) {
            JSONObject obj = new JSONObject();
            try {
                for (Map.Entry<String, String> e : map.entrySet()) {
                    obj.put(e.getKey(), e.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Each save rewrites the whole map as one JSON object under the same key.
            SharedPreferenceUtils.putString(context, KEY_READ_CACHE, obj.toString());
        }
    }
}
