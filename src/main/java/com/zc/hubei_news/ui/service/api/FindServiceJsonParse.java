/*
 * Turns service-list JSON into an AppFindServiceResultBean that wraps a list of
 * AppFindServiceBean, using Gson with a TypeToken. Both methods parse the same structure the same
 * way. Each returns null for empty input or a parse failure, so callers must check for null.
 */
package com.zc.hubei_news.ui.service.api;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.http.BaseJsonParser;
import com.zc.hubei_news.ui.service.bean.AppFindServiceBean;
import com.zc.hubei_news.ui.service.bean.AppFindServiceResultBean;

import java.util.List;

public class FindServiceJsonParse extends BaseJsonParser {

    /**
     * 解析服务列表
     *
     * @param result
     * @return
     */
    public static AppFindServiceResultBean<List<AppFindServiceBean>> getHomePageServiceList(String result) {
        // Empty or null input returns null before Gson is created.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        AppFindServiceResultBean<List<AppFindServiceBean>> data = null;
        Gson gs = new Gson();
        try {
            // The anonymous TypeToken keeps the nested generic type, so list entries become
            // AppFindServiceBean objects rather than generic maps.
            data = gs.fromJson(result, new TypeToken<AppFindServiceResultBean<List<AppFindServiceBean>>>() {        }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (data != null) {
            return data;
        }
        return null;
    }

    /**
     * 解析服务列表
     *
     * @param result
     * @return
     */
    public static AppFindServiceResultBean<List<AppFindServiceBean>> getAllServiceList(String result) {
        // Same steps as getHomePageServiceList: null for empty input, then a Gson parse into the
        // same generic type.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        AppFindServiceResultBean<List<AppFindServiceBean>> data = null;
        Gson gs = new Gson();
        try {
            data = gs.fromJson(result, new TypeToken<AppFindServiceResultBean<List<AppFindServiceBean>>>() {        }.getType());
        } catch (Exception e) {
            // A parse failure is printed and not rethrown, so the caller sees only a null result.
            e.printStackTrace();
        }
        if (data != null) {
            return data;
        }
        return null;
    }
}
