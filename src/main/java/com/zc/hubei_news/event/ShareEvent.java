/*
 * Bundles the content to share with the Context the receiver should use, posted under
 * SHARE_EVENT_MEDIA. The event holds that Context, so the Context stays reachable for as long as
 * the event does.
 */
package com.zc.hubei_news.event;

import android.content.Context;

import com.zc.hubei_news.bean.Content;

/**
 * 分享自媒体内容（LiveEventBus 的键为 SHARE_EVENT_MEDIA）。
 */
public class ShareEvent {
    public static final String SHARE_EVENT_MEDIA = "ShareEventMedia";

    private Context context;
    private Content content;

    public ShareEvent(Context context, Content content) {
        this.context = context;
        this.content = content;
    }

    public Context getContext() {
        return context;
    }

    public Content getContent() {
        return content;
    }
}
