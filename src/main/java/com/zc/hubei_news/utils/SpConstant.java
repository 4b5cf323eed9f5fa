/*
 * SharedPreferences key names for the county channel's default area name and id.
 */
package com.zc.hubei_news.utils;

/**
 * SharedPreferences 键名
 */
public class SpConstant {

    /**
     * 区县频道默认地区名称、id
     */
    public static final String DEFULT_ADRESS_NAME = "defult_adress_name";
    public static final String DEFULT_ADRESS_ID = "defult_adress_id";
}
