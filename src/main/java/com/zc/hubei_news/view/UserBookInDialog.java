/*
 * A plain Dialog with only a context constructor; it adds no content or behavior of its own.
 */
package com.zc.hubei_news.view;

import android.app.Dialog;
import android.content.Context;

/**
 * 签到弹窗
 */
public class UserBookInDialog extends Dialog {

    public UserBookInDialog(Context context) {
        super(context);
    }
}
