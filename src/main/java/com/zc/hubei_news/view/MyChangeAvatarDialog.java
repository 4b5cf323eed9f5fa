/*
 * A dialog that inflates its layout in onCreate and sends clicks on three views (take picture,
 * choose picture, cancel) to one MyDialogListener, which tells them apart by view id. The dialog
 * never dismisses itself in this code, so the listener must close it.
 */
package com.zc.hubei_news.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zc.hubei_news.R;

/**
 * 更换头像弹窗：拍照、从相册选择、取消，点击交给 MyDialogListener（按 view id 区分）
 */
public class MyChangeAvatarDialog extends Dialog {

    private final MyDialogListener listener;

    public MyChangeAvatarDialog(Context context, int theme, MyDialogListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    /**
     * type：更换头像的方式，调用方传入，弹窗本身不区分
     */
    public MyChangeAvatarDialog(Context context, int theme, MyDialogListener listener, int type) {
        // The type argument is dropped, so this builds exactly the same dialog as the
        // three-argument form.
        this(context, theme, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_avatar_zcbase);
        // One handler is shared by all three buttons; with a null listener every button does
        // nothing instead of throwing.
        View.OnClickListener click = v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        };
        findViewById(R.id.mydialog_takepic).setOnClickListener(click);
        findViewById(R.id.mydialog_choosepic).setOnClickListener(click);
        findViewById(R.id.mydialog_cancletext).setOnClickListener(click);
    }

    public interface MyDialogListener {
        void onClick(View v);
    }
}
