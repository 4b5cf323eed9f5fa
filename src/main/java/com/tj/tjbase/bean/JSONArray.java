/*
 * Extends org.json.JSONArray so that nested objects and arrays come back as this package's
 * subclasses.
 */
package com.tj.tjbase.bean;

import org.json.JSONException;

/**
 * org.json.JSONArray，取元素对象、数组时返回本包类型
 */
public class JSONArray extends org.json.JSONArray {

    public JSONArray() {
        super();
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        // Serializes the child and parses the text again, so the result is a separate copy and
        // changes to it do not reach this array.
        return new JSONObject(super.getJSONObject(index).toString());
    }

    @Override
    public JSONArray getJSONArray(int index) throws JSONException {
        return new JSONArray(super.getJSONArray(index).toString());
    }
}
