/*
 * Extends org.json.JSONObject so that nested values are re-parsed into this package's types, and
 * chained lookups keep using the overridden getters.
 */
package com.tj.tjbase.bean;

import org.json.JSONException;

/**
 * org.json.JSONObject，取子对象、子数组时返回本包类型
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        // Each call serializes and re-parses the child, which costs a full parse per lookup and
        // returns a copy.
        return new JSONObject(super.getJSONObject(name).toString());
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        return new JSONArray(super.getJSONArray(name).toString());
    }
}
