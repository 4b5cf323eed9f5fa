package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

// Stand-in for lib_zxing's CaptureActivity (library not served; no camera here): a plain screen where
// the code's text is entered (or handed in as "extra_scan_result"); OK returns it as "extra_scan_result".
public class CaptureActivity extends Activity {

    /**
     * There is no camera scan here. The text is typed in or taken from the incoming extra, and an
     * empty entry returns RESULT_CANCELED, unlike the real camera scanner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        final EditText input = new EditText(this);
        input.setHint("扫描结果");
        input.setText(getIntent().getStringExtra(CodeUtils.RESULT_STRING));
        root.addView(input, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putExtra(CodeUtils.RESULT_STRING, text));
            }
            finish();
        });
        root.addView(ok);
        setContentView(root);
    }
}
