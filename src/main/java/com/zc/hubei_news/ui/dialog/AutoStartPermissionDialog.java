/*
 * Shows a dialog, closable only by its buttons, that explains two startup permissions with two
 * pre-checked boxes and writes the user's answer to AutoStartPermissionManager. Confirm stores
 * each checkbox state, cancel stores false for both, and either path marks the explanation as
 * shown before closing and notifying the matching listener.
 */
package com.zc.hubei_news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.AutoStartPermissionManager;
import com.zc.hubei_news.utils.ScreenUtils;

/**
 * 自启动权限说明弹窗
 */
public class AutoStartPermissionDialog extends Dialog {
    @BindView(R.id.cb_auto_start)
    CheckBox cbAutoStart;
    @BindView(R.id.cb_associated_start)
    CheckBox cbAssociatedStart;
    @BindView(R.id.tv_explanation)
    TextView tvExplanation;
    @BindView(R.id.btn_confirm)
    TextView btnConfirm;
    @BindView(R.id.btn_cancel)
    TextView btnCancel;

    /**
     * Needed for the width calculation and for the manager calls made after construction.
     */
    private Context mContext;
    private OnConfirmClickListener mOnConfirmClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    public AutoStartPermissionDialog(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public AutoStartPermissionDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        init();
    }

    /**
     * Runs from each constructor; the bound views stay null until ButterKnife.bind, so the text
     * and checkbox setup must follow it.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false); // 禁止点击外部关闭
        setCancelable(false); // 禁止返回键关闭
        
        View view = getLayoutInflater().inflate(R.layout.dialog_auto_start_permission, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Four fifths of the screen width, e.g. 1080 px gives 864 px; multiplying before dividing
        // keeps the fraction from truncating to zero.
        lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5; // 4/5屏幕宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        // 设置权限说明文本
        String explanation = "为了向您提供更好的服务体验，应用可能需要以下权限：\n\n" +
                "1. 自启动权限：当您重新打开应用时，应用可以自动启动以提供及时的服务。\n\n" +
                "2. 关联启动权限：当网络状态变化或应用从后台切换到前台时，应用可以自动启动相关功能，确保服务的连续性。\n\n" +
                "您可以在设置中随时关闭这些权限。";
        tvExplanation.setText(explanation);

        // 默认勾选
        cbAutoStart.setChecked(true);
        cbAssociatedStart.setChecked(true);
    }

    /**
     * The checkboxes are read again after dismiss, which leaves their checked state untouched, so
     * the listener gets the values just saved.
     */
    @OnClick(R.id.btn_confirm)
    public void onClickConfirm(View view) {
        // 保存用户选择
        AutoStartPermissionManager.setAutoStartAgreed(mContext, cbAutoStart.isChecked());
        AutoStartPermissionManager.setAssociatedStartAgreed(mContext, cbAssociatedStart.isChecked());
        AutoStartPermissionManager.setAutoStartExplained(mContext, true);
        dismiss();
        if (mOnConfirmClickListener != null) {
            mOnConfirmClickListener.onConfirm(cbAutoStart.isChecked(), cbAssociatedStart.isChecked());
        }
    }

    /**
     * Records refusal for both permissions whatever the checkboxes show.
     */
    @OnClick(R.id.btn_cancel)
    public void onClickCancel(View view) {
        // 保存用户选择（取消则不同意）
        AutoStartPermissionManager.setAutoStartAgreed(mContext, false);
        AutoStartPermissionManager.setAssociatedStartAgreed(mContext, false);
        AutoStartPermissionManager.setAutoStartExplained(mContext, true);
        dismiss();
        if (mOnCancelClickListener != null) {
            mOnCancelClickListener.onCancel();
        }
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        mOnConfirmClickListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        mOnCancelClickListener = listener;
    }

    /**
     * Receives the same two values that were written to the manager.
     */
    public interface OnConfirmClickListener {
        void onConfirm(boolean autoStartAgreed, boolean associatedStartAgreed);
    }

    public interface OnCancelClickListener {
        void onCancel();
    }
}
