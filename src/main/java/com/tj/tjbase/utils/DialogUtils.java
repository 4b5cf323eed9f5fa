/*
 * Builds, shows and returns a two-button AlertDialog that reports the chosen button to a
 * DialogSingleCallBack.
 */
package com.tj.tjbase.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框工具
 */
public class DialogUtils {

    /**
     * 确认/取消对话框
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String confirmText,
                                                String cancelText, final DialogSingleCallBack callBack) {
        // Android dismisses the dialog after either button's listener runs, so callbacks need not
        // close it; dismissing by back press or outside touch calls neither callback.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // callBack may be null, giving a dialog whose buttons just close it; which
                        // is the positive button constant.
                        if (callBack != null) callBack.confirm(which);
                    }
                })
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) callBack.cancle();
                    }
                })
                .create();
        dialog.show();
        return dialog;
    }
}
