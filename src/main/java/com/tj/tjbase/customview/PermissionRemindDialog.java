/*
 * Wraps an AlertDialog with a fixed title, a message from the caller, and confirm and cancel
 * buttons, passing each button press to a callback. The confirm label can be changed, but only
 * before showDialog, because the dialog is built at that moment. isShowing reports on the most
 * recently built dialog and is false before the first show.
 */
package com.tj.tjbase.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 申请权限前的说明弹窗：确定后由调用方去申请或打开需要权限的页面。
 */
public class PermissionRemindDialog {
    private Context mContext;
    private String mMessage;
    /**
     * Default confirm label. setConfirmStr replaces it for dialogs built afterwards.
     */
    private String mConfirmStr = "去开启";
    private DialogLocationCallback mCallback;
    private AlertDialog mDialog;

    public PermissionRemindDialog(Context context, String message, DialogLocationCallback callback) {
        this.mContext = context;
        this.mMessage = message;
        this.mCallback = callback;
    }

    public void setConfirmStr(String confirmStr) {
        this.mConfirmStr = confirmStr;
    }

    public void showDialog() {
        // Each call builds and shows a new dialog and replaces the stored reference, so isShowing
        // only tracks the latest one.
        mDialog = new AlertDialog.Builder(mContext)
                .setTitle("权限说明")
                .setMessage(mMessage)
                .setPositiveButton(mConfirmStr, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback may be null. In that case the button just closes the
                        // dialog, since AlertDialog buttons dismiss it after the click.
                        if (mCallback != null) {
                            mCallback.onConfirmClick();
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCallback != null) {
                            mCallback.onCancelClick();
                        }
                    }
                })
                .create();
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public interface DialogLocationCallback {
        void onConfirmClick();

        void onCancelClick();
    }
}
