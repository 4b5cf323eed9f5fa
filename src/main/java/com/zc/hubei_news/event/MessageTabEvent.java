/*
 * Carries one flag telling listeners whether message editing is on.
 */
package com.zc.hubei_news.event;

/**
 * 我的消息页的编辑状态。
 */
public class MessageTabEvent {
    private boolean edit;

    public MessageTabEvent(boolean edit) {
        this.edit = edit;
    }

    public boolean isEdit() {
        return edit;
    }
}
