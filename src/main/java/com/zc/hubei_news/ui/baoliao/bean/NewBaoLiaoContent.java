package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;

/**
 * 专家回答列表（Gson，整个响应）。
 */
public class NewBaoLiaoContent implements Serializable {
}
