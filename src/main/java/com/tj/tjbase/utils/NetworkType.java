/*
 * Connection states from Utils.getNetworkType: none, Wi-Fi, or any other connected type as MOBILE.
 */
package com.tj.tjbase.utils;

/**
 * 网络类型
 */
public enum NetworkType {
    NONE,
    WIFI,
    MOBILE
}
