/*
 * Lets the user pick one of two fixed stream qualities and returns the choice to the caller. The
 * title of the current quality arrives as the "live_quality" extra and marks the matching row as
 * selected. Tapping a row puts its Resolution under "quality" with RESULT_OK and closes the
 * screen. Leaving by the back arrow finishes without setting a result.
 */
package com.tj.tjanchorshow.push;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.push.bean.Resolution;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 选择推流清晰度，选中的清晰度以 "quality" 返回
 */
public class LiveQualityActivity extends JBaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_live_quality;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("清晰度");
        wrapToolbar.setLeftImgClickListenter(() -> finish());
        String current = getIntent().getStringExtra("live_quality");
        bind(R.id.tv_quality_sd, resolution(1, "标清", 720, 1280, 24, 800), current);
        bind(R.id.tv_quality_hd, resolution(2, "高清", 1080, 1920, 30, 1200), current);
    }

    private void bind(int viewId, Resolution resolution, String current) {
        TextView textView = findViewById(viewId);
        textView.setText(resolution.getTitle());
        // Matching is by title text, so a current value equal to neither title leaves both rows
        // unselected. A null current also matches nothing, because equals returns false for null.
        textView.setSelected(resolution.getTitle().equals(current));
        textView.setOnClickListener(v -> {
            Intent data = new Intent();
            data.putExtra("quality", resolution);
            setResult(Activity.RESULT_OK, data);
            finish();
        });
    }

    private static Resolution resolution(int id, String title, int w, int h, int fps, int density) {
        Resolution resolution = new Resolution();
        resolution.setId(id);
        resolution.setTitle(title);
        resolution.setScreenW(w);
        resolution.setScreenH(h);
        resolution.setFps(fps);
        resolution.setDensity(density);
        return resolution;
    }
}
