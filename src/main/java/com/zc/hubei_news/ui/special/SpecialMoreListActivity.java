/*
 * Opens a SpecialListFragment for the column passed in the intent, shows the column's name as the
 * title, and closes when back is tapped. The fragment is added only when the container is empty,
 * and all videos are released on destroy.
 */
package com.zc.hubei_news.ui.special;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SpecialMoreListActivity extends BaseActivityByDust {
    public static final String EXTRA_COUNTID = "countID";

    @ViewInject(R.id.title)
    private TextView title;

    private Column column;
    private int countId;

    @Override
    protected void initEventAndData() {
        // The intent must carry a column, since its name is read at once.
        column = (Column) getIntent().getSerializableExtra("column");
        countId = getIntent().getIntExtra(EXTRA_COUNTID, 0);
        title.setText(column.getName());
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // When a fragment is already in the container after recreation, no second one is added;
        // the transaction is still committed, empty in that case.
        if (getSupportFragmentManager().findFragmentById(R.id.more_fragment_container) == null) {
            fragmentTransaction.add(R.id.more_fragment_container, SpecialListFragment.newInstance(column.getId(), countId));
        }
        // Commits even if the activity state has already been saved, so the transaction cannot
        // fail for that reason.
        fragmentTransaction.commitAllowingStateLoss();

    }




    @Event(value = {R.id.back})
    private void backClick(View view){
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_more_column;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
