/*
 * A title-less loading dialog built entirely in code: a vertical, centered panel with a spinner
 * and an optional white text line on a rounded translucent black background. Instances come only
 * from createDialog because the constructor is private. setMessage returns the dialog so it can be
 * chained before show().
 */
package com.zc.hubei_news.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中弹窗：进度圈加一行文字
 */
public class MyProgressDialog extends Dialog {

    private final TextView messageView;

    private MyProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Padding is 16dp in pixels: at density 2.0 that is 32px, and the text line then sits 16px
        // below the spinner.
        int pad = (int) (16 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // ARGB color with alpha 0xCC over black, so the panel is partly see-through; the corners
        // are 8dp.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * density);
        root.setBackground(bg);
        root.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setPadding(0, pad / 2, 0, 0);
        // Hidden until setMessage gets non-empty text, so a bare dialog shows only the spinner.
        messageView.setVisibility(View.GONE);
        root.addView(messageView);
        setContentView(root);
        if (getWindow() != null) {
            // The window's own background is made transparent so only the rounded panel shows;
            // getWindow() is checked for null first.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Taps outside do not close it, while the back key still can, because cancelable keeps the
        // Dialog default.
        setCanceledOnTouchOutside(false);
    }

    public static MyProgressDialog createDialog(Context context) {
        return new MyProgressDialog(context);
    }

    /**
     * 提示文字，空时不显示文字行
     */
    public MyProgressDialog setMessage(String message) {
        messageView.setText(message);
        // Null or "" hides the line. The text is still set first, so a line shown later never
        // carries stale text.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }
}
