/*
 * Plain dialog announcing a raffle chance, with a message and two buttons. The layout is built in
 * onCreate, so the message and listeners must be set before the dialog is first shown. Each button
 * closes the dialog first and then calls its listener, if one is set.
 */
package com.tj.tjbase.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * 获得抽奖机会的弹窗：“去抽奖”回调 OnClickPositiveListener，关闭回调 OnClickCloseListener，两者都会关闭弹窗。
 */
public class ObtainRaffleDialog extends Dialog {
    private String mMessage;
    private OnClickPositiveListener mOnClickPositiveListener;
    private OnClickCloseListener mOnClickCloseListener;

    public ObtainRaffleDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since window features are fixed once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tjbase_dialog_obtain_raffle);
        TextView tvMessage = findViewById(R.id.tjbase_raffle_message);
        // A null or empty message keeps the text from the layout.
        if (!TextUtils.isEmpty(mMessage)) {
            tvMessage.setText(mMessage);
        }
        findViewById(R.id.tjbase_raffle_positive).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it closes even if the
                // listener throws.
                dismiss();
                if (mOnClickPositiveListener != null) {
                    mOnClickPositiveListener.onClickPositive();
                }
            }
        });
        findViewById(R.id.tjbase_raffle_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnClickCloseListener != null) {
                    mOnClickCloseListener.onClickClose();
                }
            }
        });
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setOnClickPositiveListener(OnClickPositiveListener listener) {
        this.mOnClickPositiveListener = listener;
    }

    public void setOnClickCloseListener(OnClickCloseListener listener) {
        this.mOnClickCloseListener = listener;
    }

    public interface OnClickPositiveListener {
        void onClickPositive();
    }

    public interface OnClickCloseListener {
        void onClickClose();
    }
}
