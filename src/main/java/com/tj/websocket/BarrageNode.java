/*
 * One message pushed by the barrage service, wrapping its content together with a review flag.
 */
package com.tj.websocket;

/**
 * 弹幕服务推送的一条消息，checkStatus 为 false 的不显示
 */
public class BarrageNode {
    /**
     * The flag has no setter here.
     */
    private boolean checkStatus;
    private BarrageNodeContent content;

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public BarrageNodeContent getContent() {
        return content;
    }
}
