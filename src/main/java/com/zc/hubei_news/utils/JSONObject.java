/*
 * Parsing with the org.json constructors stores nested values as plain org.json types, so each
 * nested getter goes through wrap on every call. getString, getInt and getBoolean add null and
 * fallback handling on top of the base readers.
 */
package com.zc.hubei_news.utils;

import org.json.JSONException;

/**
 * org.json 对象的包装：嵌套的对象和数组以本包的类型返回，缺失时返回 null 而不是抛异常。
 * 基本类型的取值（getString、getInt 等）对缺失的键仍然抛 JSONException，调用方据此区分必填字段。
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    /**
     * Null when the key is absent or its value is JSON null or not an object.
     */
    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        // opt never throws, which is how an absent key becomes null instead of an exception.
        Object value = opt(name);
        if (value instanceof org.json.JSONObject) {
            return wrap((org.json.JSONObject) value);
        }
        return null;
    }

    /**
     * Null when the key is absent or its value is JSON null or not an array.
     */
    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        Object value = opt(name);
        if (value instanceof org.json.JSONArray) {
            return JSONArray.wrap((org.json.JSONArray) value);
        }
        return null;
    }

    /**
     * Throws JSONException for an absent key; a JSON null value gives null.
     */
    @Override
    public String getString(String name) throws JSONException {
        // get throws JSONException when the key is absent; the comparison with NULL is by
        // identity, since org.json uses one shared sentinel for JSON null.
        Object value = get(name);
        if (value == NULL) {
            return null;
        }
        return super.getString(name);
    }

    /**
     * The fallback is returned when the key is absent, null or not a number.
     */
    public int getInt(String name, int fallback) {
        return optInt(name, fallback);
    }

    /**
     * The fallback is returned when the key is absent, null or not a boolean.
     */
    public boolean getBoolean(String name, boolean fallback) {
        return optBoolean(name, fallback);
    }

    /**
     * Works like JSONArray.wrap: a plain org.json object is re-parsed into a fresh copy each time,
     * so changes to the returned object are not written back to its parent; null is returned if
     * re-parsing fails.
     */
    static JSONObject wrap(org.json.JSONObject object) {
        if (object instanceof JSONObject) {
            return (JSONObject) object;
        }
        try {
            return new JSONObject(object.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
