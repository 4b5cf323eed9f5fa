/*
 * Home configuration root: the top button list plus the add button's icons, each null when absent.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页功能按钮配置（Gson）。
 */
public class AppHomeConfigData implements Serializable {
    private List<AppFunButtonBean> topBtn;
    private AddTopBtn addTopBtn;

    public List<AppFunButtonBean> getTopBtn() {
        return topBtn;
    }

    public AddTopBtn getAddTopBtn() {
        return addTopBtn;
    }
}
