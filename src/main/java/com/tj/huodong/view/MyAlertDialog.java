/*
 * Shows upload progress as a bar and a percent label, and keeps the last value in a field until
 * the views exist.
 */
package com.tj.huodong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tj.huodong.R;

/**
 * 上传进度对话框，setProgress 取 0~100
 */
public class MyAlertDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView tvProgress;
    private int progress;

    public MyAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huodong_dialog_upload_progress);
        progressBar = findViewById(R.id.pb_upload);
        tvProgress = findViewById(R.id.tv_upload_progress);
        // Replays a value set before the dialog was shown, because the views are found only here.
        setProgress(progress);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Before onCreate the views are null, so only the field is stored; the value is not
        // clamped, and 45 shows as "45%".
        if (progressBar != null) {
            progressBar.setProgress(progress);
            tvProgress.setText(progress + "%");
        }
    }
}
