/*
 * Parses raffle responses, each of which carries its payload under a top-level "data" object.
 * Every public method catches parse errors and returns a default, such as "0", "1", an empty
 * DrawRaffle or the items read so far, so callers never see an exception.
 */
package com.tj.tjshake.http;

import android.text.TextUtils;

import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjshake.bean.DrawRaffle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 摇奖接口解析（与 app 的 JsonParser 同样的字段）
 */
public class ShakeParse extends BaseJsonParser {

    /**
     * A missing "data" becomes an empty object so optX reads yield defaults, but malformed JSON
     * still throws for the caller to catch.
     */
    private static JSONObject data(String json) throws Exception {
        JSONObject data = new JSONObject(json).optJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    /**
     * 获取抽奖机会的结果码，解析失败为 "0"
     */
    public static String getResultCode(String json) {
        try {
            // getString throws when "result" is absent, which lands in the "0" fallback; numeric
            // values come back as their string form.
            return data(json).getString("result");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "0";
    }

    /**
     * 抽奖形式，缺省为 "1"
     */
    public static String getResultDaffleForm(String json) {
        try {
            // Reads the key "daffleForm" exactly as spelled; an absent key throws and gives "1".
            return data(json).getString("daffleForm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "1";
    }

    /**
     * 抽奖详情；解析失败时返回空对象
     */
    public static DrawRaffle getDrawRaffleItem(String json) {
        DrawRaffle raffle = new DrawRaffle();
        try {
            // There is no empty-input check, so an empty string fails in the JSONObject
            // constructor and an all-default DrawRaffle is returned.
            readRaffle(data(json), raffle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return raffle;
    }

    /**
     * 抽奖列表
     */
    public static List<DrawRaffle> listDrawRaffle(String json) {
        List<DrawRaffle> list = new ArrayList<>();
        // An empty response returns an empty list without logging a parse error.
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = data(json).optJSONArray("list");
            // A missing "list" leaves the loop without iterations, giving an empty list.
            for (int i = 0; array != null && i < array.length(); i++) {
                DrawRaffle raffle = new DrawRaffle();
                readRaffle(array.getJSONObject(i), raffle);
                list.add(raffle);
            }
        } catch (Exception e) {
            // A bad element stops the loop but keeps earlier items, e.g. a non-object third
            // element yields a two-item list.
            e.printStackTrace();
        }
        return list;
    }

    private static void readRaffle(JSONObject obj, DrawRaffle raffle) {
        raffle.setId(obj.optInt("id"));
        raffle.setTitle(obj.optString("raffleName"));
        raffle.setStartDate(obj.optString("startDate"));
        raffle.setEndDate(obj.optString("endDate"));
        raffle.setRaffleType(obj.optInt("raffleType"));
        raffle.setRaffleForm(obj.optInt("raffleForm"));
        raffle.setResourceUrl(obj.optString("resourceUrl"));
        raffle.setDetails(obj.optString("details"));
        raffle.setStatus(obj.optInt("status"));
        // Uses startDate as the default, which was already set a few lines above, so this must
        // stay after setStartDate.
        raffle.setContentCreationTime(obj.optString("contentCreationTime", raffle.getStartDate()));
        raffle.setEditor(obj.optString("editor"));
        raffle.setEditorId(obj.optString("editorId"));
    }

    /**
     * 一次摇奖的结果；解析失败时返回空对象（次数为 0）
     */
    public static DrawRaffle doDrawRaffle(String json) {
        DrawRaffle raffle = new DrawRaffle();
        if (TextUtils.isEmpty(json)) {
            return raffle;
        }
        try {
            JSONObject obj = data(json);
            // Shake results store the raffle id under "drawRaffleId", which is mapped onto the
            // same id field used by list items.
            raffle.setId(obj.optInt("drawRaffleId"));
            raffle.setSurplusTimes(obj.optInt("surplusTimes"));
            raffle.setResult(obj.optInt("result"));
            raffle.setRaffleType(obj.optInt("raffleType"));
            raffle.setRaffleForm(obj.optInt("raffleForm"));
            raffle.setAwardName(obj.optString("awardName"));
            raffle.setAwardType(obj.optInt("awardType"));
            // The amount awarded arrives as "coins" and is stored in awardNum.
            raffle.setAwardNum(obj.optInt("coins"));
            raffle.setDetails(obj.optString("details"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return raffle;
    }

    /**
     * 奖品列表：只取图片、说明和名称
     */
    public static List<DrawRaffle> listAwardByDrawRaffleId(String json) {
        List<DrawRaffle> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            // Award entries come from "awards"; as in listDrawRaffle, a bad element keeps the
            // items already added.
            JSONArray array = data(json).optJSONArray("awards");
            for (int i = 0; array != null && i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                DrawRaffle award = new DrawRaffle();
                award.setResourceUrl(obj.optString("resourceUrl"));
                award.setDetails(obj.optString("details"));
                award.setAwardName(obj.optString("awardName"));
                list.add(award);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
