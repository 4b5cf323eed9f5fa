package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 停车场信息（Gson 映射）。
 */
public class ParkingInfo implements Serializable {
}
