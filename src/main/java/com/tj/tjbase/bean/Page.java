/*
 * Mutable paging cursor shared across a list screen's requests. Refresh resets pageNo to 0,
 * load-more increments it, and a failed request rolls it back by one.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 分页参数，页码从0开始
 */
public class Page implements Serializable {
    public static final int FIRST_PAGE_NO = 0;
    public static final int DEFAULT_PAGE_SIZE = 10;

    private int pageNo = FIRST_PAGE_NO;
    private int pageSize = DEFAULT_PAGE_SIZE;

    public Page() {
    }

    public Page(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * 当前页，与 pageNo 相同
     */
    public int getCurrentPage() {
        // Alias of pageNo; setCurrentPage writes the same field.
        return pageNo;
    }

    public void setCurrentPage(int currentPage) {
        this.pageNo = currentPage;
    }

    public boolean isFirstPage() {
        return pageNo == FIRST_PAGE_NO;
    }

    public void setFirstPage() {
        pageNo = FIRST_PAGE_NO;
    }

    public void nextPage() {
        pageNo++;
    }

    /**
     * 请求失败时回退到上一页
     */
    public void rollBackPage() {
        // Never goes below the first page: at 0 it stays 0, and at 3 it becomes 2.
        if (pageNo > FIRST_PAGE_NO) {
            pageNo--;
        }
    }
}
