/*
 * One page of the activity list: total and count figures, the page number and the items on it.
 * Only activityList can be read back; total, pageNo and count have setters only.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 活动列表一页（a/listActivity 的 data）
 */
public class Huodong {
    private int total;
    private int pageNo;
    private int count;
    private List<HuodongListItem> activityList;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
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
