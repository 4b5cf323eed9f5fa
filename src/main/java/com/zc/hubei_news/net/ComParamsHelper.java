/*
 * Static helpers that write shared request parameters into a caller's map, replacing any value
 * already under the same key.
 */
package com.zc.hubei_news.net;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;

import java.util.Map;

/**
 * 往请求参数里放公共参数：用户id、会员id、节点编码、分页。
 */
public class ComParamsHelper {

    /**
     * userId，没有用户时不放
     */
    public static void setUserId(Map<String, Object> params) {
        User user = User.getInstance();
        if (user != null) {
            params.put("userId", user.getUserId());
        }
    }

    /**
     * memberId，没有用户时不放
     */
    public static void setMemberId(Map<String, Object> params) {
        User user = User.getInstance();
        if (user != null) {
            // memberId is filled from the user's userId, the same value setUserId puts.
            params.put("memberId", user.getUserId());
        }
    }

    public static void setNodeCode(Map<String, Object> params) {
        params.put("nodeCode", ConfigKeep.getNodeCode());
    }

    public static void setPage(Map<String, Object> params, Page page) {
        // page must not be null; both values are read from it.
        params.put("pageNo", page.getPageNo());
        params.put("pageSize", page.getPageSize());
    }
}
