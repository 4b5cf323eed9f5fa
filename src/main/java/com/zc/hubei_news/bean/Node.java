/*
 * Holds a site node's code and name, plus mmsUrl and mmsToken; those two can be set but have no
 * getters, so they cannot be read back through this class.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 站点节点。
 */
public class Node implements Serializable {
    private String nodeCode;
    private String name;
    private String mmsUrl;
    private String mmsToken;

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMmsUrl(String mmsUrl) {
        this.mmsUrl = mmsUrl;
    }

    public void setMmsToken(String mmsToken) {
        this.mmsToken = mmsToken;
    }
}
