package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;

/**
 * 一道题。
 */
public class TiListBean implements Serializable {
    private int type;
    private boolean endAnswer;

    public int getType() {
        return type;
    }

    public boolean isEndAnswer() {
        return endAnswer;
    }
}
