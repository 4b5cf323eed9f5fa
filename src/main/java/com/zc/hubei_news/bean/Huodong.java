/*
 * Holds one page of an activity list with its paging counters; every field has a setter, so a page
 * can be built in code as well as deserialized.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 活动列表的一页。
 */
public class Huodong implements Serializable {
    private int total;
    private int pageNo;
    private int count;
    /**
     * Starts null; getActivityList returns this stored reference itself, so changes made through
     * it change this page.
     */
    private List<HuodongListItem> activityList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<HuodongListItem> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<HuodongListItem> activityList) {
        this.activityList = activityList;
    }
}
