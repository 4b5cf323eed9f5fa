/*
 * Says where recommended services go in a list, by page number and position within the page, and
 * carries the services themselves as id, name and logo URL entries.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 列表中插入的推荐服务（serviceJson）。
 */
public class RecommendServiceData implements Serializable {
    private int servicePageNo;
    private int servicePagePlace;
    /**
     * Int flag stored as received; this class applies no display rule to it.
     */
    private int serviceShowDisplayed;
    /**
     * May be null when the response omits the array.
     */
    private List<ServiceJsonArrayBean> serviceJsonArray;

    public int getServicePageNo() {
        return servicePageNo;
    }

    public int getServicePagePlace() {
        return servicePagePlace;
    }

    public int getServiceShowDisplayed() {
        return serviceShowDisplayed;
    }

    public List<ServiceJsonArrayBean> getServiceJsonArray() {
        return serviceJsonArray;
    }

    public static class ServiceJsonArrayBean implements Serializable {
        private int id;
        private String name;
        private String logoPictureUrl;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogoPictureUrl() {
            return logoPictureUrl;
        }
    }
}
