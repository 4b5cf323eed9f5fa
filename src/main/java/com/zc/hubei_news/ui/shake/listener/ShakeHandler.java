/*
 * Exposes the shake module's detector under this package with no added behaviour. The constructor
 * only passes the context up.
 */
package com.zc.hubei_news.ui.shake.listener;

import android.content.Context;

/**
 * 摇一摇检测：与摇一摇模块的 {@link com.tj.tjshake.listener.ShakeHandler} 相同。
 */
public class ShakeHandler extends com.tj.tjshake.listener.ShakeHandler {

    public ShakeHandler(Context context) {
        super(context);
    }
}
