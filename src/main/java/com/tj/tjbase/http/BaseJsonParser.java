/*
 * Reads fields from server JSON replies of two shapes: suc with message, and code with text and
 * data. Most methods catch parse errors, print them and return a default: an empty Result or
 * BaseResponse, 0, false or "". filterData instead lets JSONException reach its caller, and
 * getPoints relies on that.
 */
package com.tj.tjbase.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.StringUtil;

import org.json.JSONException;

public class BaseJsonParser {

    public static boolean isEmptyJSONArray(JSONArray jsonArray){
        return jsonArray==null||jsonArray.length()==0;
    }

    /**
     * Both fields are read before either is set. If reading suc or message throws, the returned
     * Result keeps its defaults rather than holding half the values.
     */
    public static Result getResult(String json){
        Result result = new Result();
        if(TextUtils.isEmpty(json)){
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int suc = jsonObject.getInt("suc");
            String message = jsonObject.getString("message");
            result.setSuc(suc);
            result.setMsg(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * All three fields are read before any setter runs. If code, text or a data object is missing
     * or fails to parse, none are set.
     */
    public static BaseResponse getNewResult(String json){
        BaseResponse newResult = new BaseResponse();
        if(StringUtil.isEmpty(json)){
            return newResult;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String code = jsonObject.getString("code");
            String text = jsonObject.getString("text");
            JSONObject data = jsonObject.getJSONObject("data");
            newResult.setCode(code);
            newResult.setText(text);
            newResult.setData(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newResult;
    }

    /**
     * Returns null when the reply has no "data" key. Callers must check before using the result.
     */
    public static JSONObject filterData(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        JSONObject data = null;
        if (jsonObject.has("data")) {
            data = jsonObject.getJSONObject("data");
        }
        return data;
    }

    /**
     * Only JSONException is caught. In that case the method returns "".
     */
    public static String getDataString(String json){
        String dataStr = "";
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.getJSONObject("data");
            dataStr = data.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataStr;
    }

    /************
     * 获取点数
     * @param json
     * @return
     */
    public static int getPoints(String json){
        if(TextUtils.isEmpty(json)){
            return 0;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int suc = jsonObject.getInt("suc");
            if(suc==1){
                JSONObject data = filterData(json);
                return data.getInt("points");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /***************
     * 自媒体订阅号是否订阅
     * @param json
     * @return
     */
    public static boolean isSuccessMediaIsSub(String json){
        if(TextUtils.isEmpty(json)){
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int suc = jsonObject.getInt("suc");
            if (suc == 1) {
                String msg = jsonObject.getString("message");
                if (!StringUtil.isEmpty(msg)) {
                    if(TextUtils.equals("已订阅",msg)){
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**************
     * 是否请求成功
     *
     * @param json
     * @return
     */
    public static boolean isSuccess(String json) {
        if (TextUtils.isEmpty(json)) {
            return false;
        }

        try {
            JSONObject jsonObject = new JSONObject(json);
            int suc = jsonObject.getInt("suc");
            if (suc == 1) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
