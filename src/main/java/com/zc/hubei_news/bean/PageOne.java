/*
 * Tracks a page number that starts at FIRST_PAGE_NO and is reset only by setFirstPage; nothing in
 * this class advances it.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 分页参数，页码从1开始。
 */
public class PageOne implements Serializable {
    public static final int FIRST_PAGE_NO = 1;

    private int pageNo = FIRST_PAGE_NO;

    public int getPageNo() {
        return pageNo;
    }

    public void setFirstPage() {
        pageNo = FIRST_PAGE_NO;
    }
}
