/*
 * Shows one video column: the title text, column id and a subcolumn flag come from the launching
 * Intent. The activity then puts a ChildTabFragment (when subcolumns exist) or a VideoListFragment
 * for that id into video_fragment_container. xUtils annotations supply the layout, the title view
 * and the back-button handler.
 */
package com.zc.hubei_news.ui.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.video.fragment.ChildTabFragment;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频子栏目列表
 */
@ContentView(R.layout.activity_child_list)
public class VideoChildListActivity extends BaseActivity {

    @ViewInject(R.id.title)
    private TextView titleView;
    private int columnId;
    private boolean existSubcolumn;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        intent = getIntent();
        titleView.setText(intent.getStringExtra("columnName"));
        // A missing extra gives column id 0, and a missing flag means no subcolumns.
        columnId = intent.getIntExtra("columnId", 0);
        existSubcolumn = intent.getBooleanExtra("existSubcolumn", false);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment;
        if (existSubcolumn) {  // 存在子栏目
            fragment = ChildTabFragment.newInstance(columnId);
        } else {
            fragment = VideoListFragment.newInstance(columnId);
        }
        // After the activity is recreated, the fragment manager already restores the earlier
        // fragment, so the newly built one is added only to an empty container; this avoids
        // stacking two fragments.
        if (fm.findFragmentById(R.id.video_fragment_container) == null) {
            ft.add(R.id.video_fragment_container, fragment);
        }
        // Commits even if state has already been saved, accepting that this transaction may be
        // lost on restore.
        ft.commitAllowingStateLoss();

    }

    /**
     * xUtils binds this private method to clicks on btn_back.
     */
    @Event(R.id.btn_back)
    private void onClickBack(View view) {
        finish();
    }
}
