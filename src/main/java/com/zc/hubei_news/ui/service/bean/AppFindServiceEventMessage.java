/*
 * Event that carries a numeric code, with APP_FIND_SERVICE_EDIT_CODE as the code it defines.
 */
package com.zc.hubei_news.ui.service.bean;

import com.tj.tjbase.utils.even.EventMessage;

public class AppFindServiceEventMessage extends EventMessage {
    public static final int APP_FIND_SERVICE_EDIT_CODE = 1001;

    public AppFindServiceEventMessage(int code) {
        super(code);
    }
}
