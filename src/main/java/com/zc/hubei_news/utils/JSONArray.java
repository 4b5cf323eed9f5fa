/*
 * org.json array whose getJSONObject and getJSONArray return this package's JSONObject and
 * JSONArray, converting each plain org.json element through wrap.
 */
package com.zc.hubei_news.utils;

import org.json.JSONException;

import java.util.Collection;

/**
 * org.json 数组的包装：元素对象以本包的 JSONObject 返回。
 */
public class JSONArray extends org.json.JSONArray {

    public JSONArray() {
        super();
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    public JSONArray(Collection copyFrom) {
        super(copyFrom);
    }

    /**
     * Throws JSONException when the element is missing or not an object, like org.json.
     */
    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        return JSONObject.wrap(super.getJSONObject(index));
    }

    @Override
    public JSONArray getJSONArray(int index) throws JSONException {
        return wrap(super.getJSONArray(index));
    }

    /**
     * An element already of this type is returned as it is. Otherwise it is re-parsed from its
     * text into a new copy, so edits to the result do not reach this array; null is returned if
     * re-parsing fails.
     */
    static JSONArray wrap(org.json.JSONArray array) {
        if (array instanceof JSONArray) {
            return (JSONArray) array;
        }
        try {
            return new JSONArray(array.toString());
        } catch (JSONException e) {
            return null;
        }
    }
}
