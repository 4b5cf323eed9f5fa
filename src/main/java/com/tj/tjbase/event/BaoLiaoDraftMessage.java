/*
 * A change message for the draft store that keeps its event code both in the base message and in a
 * local field.
 */
package com.tj.tjbase.event;

import com.tj.tjbase.utils.even.EventMessage;

/**
 * <p/>
 * description:草稿箱更新消息通知
 */

public class BaoLiaoDraftMessage extends EventMessage {

    /**
     * DEFAULT and UPDATE share the value 0, so a default message reads as an update.
     */
    public static final int DRAFT_EVENT_DEFAULT = 0;

    //更新草稿数据
    public static final int DRAFT_EVENT_UPDATE = 0;

    //增加草稿数量
    public static final int DRAFT_EVENT_ADD = 1;

    //删除草稿
    public static final int DRAFT_EVENT_DELETE = 2;

    private int event = DRAFT_EVENT_DEFAULT;

    public BaoLiaoDraftMessage(int event) {
        super(event);
        this.event = event;
    }

    public int getEvent(){
        return event;
    }

    /**
     * True only for codes 1 and 2, which change the draft count.
     */
    public boolean isCountChanged(){
        return event == DRAFT_EVENT_ADD || event == DRAFT_EVENT_DELETE;
    }
}
