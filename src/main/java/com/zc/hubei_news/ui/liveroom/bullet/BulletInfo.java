/*
 * Serializes a Flower's display and pricing fields into a JSON string with org.json.
 */
package com.zc.hubei_news.ui.liveroom.bullet;

import com.zc.hubei_news.ui.liveroom.bean.Flower;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间送花记录里附带的鲜花信息
 */
public class BulletInfo {

    /**
     * 送的鲜花转成 json：名称、图片、单价、数量、是否收费
     */
    public static String getFlowerJson(Flower f) {
        // f must not be null, because its getters are called unguarded. If put throws, the fields
        // already added are kept, so a JSON object string, possibly partial, is always returned.
        JSONObject obj = new JSONObject();
        try {
            obj.put("name", f.getTitle());
            obj.put("picUrl", f.getImageUrl());
            obj.put("amount", f.getAmount());
            obj.put("type", f.getType());
            obj.put("chargeType", f.getChargeType());
            obj.put("number", f.getNumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
