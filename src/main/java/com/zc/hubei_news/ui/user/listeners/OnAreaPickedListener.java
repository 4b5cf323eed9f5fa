/*
 * Callback that receives a picked province, city and county as three strings.
 */
package com.zc.hubei_news.ui.user.listeners;

/**
 * 地区选择结果：省、市、区县
 */
public interface OnAreaPickedListener {

    void getPickedArea(String province, String city, String county);
}
