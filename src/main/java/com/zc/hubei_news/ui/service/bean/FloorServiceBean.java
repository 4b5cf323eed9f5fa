/*
 * Payload of a service search reply: a list of matching services, each with its id, name and logo
 * picture link, all read-only.
 */
package com.zc.hubei_news.ui.service.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 服务搜索结果（data）。
 */
public class FloorServiceBean implements Serializable {
    /**
     * This is null when the reply carries no list, so callers check it before iterating.
     */
    private List<ListData> list;

    public List<ListData> getList() {
        return list;
    }

    public static class ListData implements Serializable {
        private int serviceId;
        private String name;
        private String logoPictureUrl;

        public int getServiceId() {
            return serviceId;
        }

        public String getName() {
            return name;
        }

        public String getLogoPictureUrl() {
            return logoPictureUrl;
        }
    }
}
