package com.zc.hubei_news.bean;

/**
 * 收货地址：与 {@link com.tj.tjbase.bean.UserReceiveAddress} 相同。
 */
public class UserReceiveAddress extends com.tj.tjbase.bean.UserReceiveAddress {
}
