/*
 * Path prefixes for static JSON files; JsonApiBean adds an optional id and a page number after
 * each.
 */
package com.tj.tjbase.http.jsonapi;

/**
 * 静态 json 地址（相对 TJBase.withJsonHost 的配置）
 */
public class JsonAddress {
    public static final String columnHomePageData = "getColumnHomePageData";
    public static final String homePageData = "getHomePageData";
    public static final String listActivity = "listActivity";
}
