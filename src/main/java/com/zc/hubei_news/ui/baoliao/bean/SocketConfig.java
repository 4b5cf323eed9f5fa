/*
 * Endpoint triple of ip, port and type, set only in the constructor and read through getters.
 * Nothing checks that ip is non-null or that port lies within 0 to 65535.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import java.io.Serializable;

/**
 * 文件上传服务器的地址和端口。
 */
public class SocketConfig implements Serializable {
    private String ip;
    private int port;
    private int type;

    public SocketConfig(String ip, int port, int type) {
        this.ip = ip;
        this.port = port;
        this.type = type;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getType() {
        return type;
    }
}
