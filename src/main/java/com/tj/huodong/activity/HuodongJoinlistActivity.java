/*
 * Hosts the entry list fragment. It forwards the activity id, form type and multi-select settings
 * from its own extras as fragment arguments, adds a default sort value, and shows a count line
 * that is set through initJionCount.
 */
package com.tj.huodong.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tj.huodong.R;
import com.tj.huodong.fragment.HuodongJoinListSortFragment;
import com.tj.tjbase.base.JBaseActivity;

/**
 * 参赛作品列表页，承载 HuodongJoinListSortFragment；extras 同 HuodongDetailActivity 传入的
 * activityId、applyFormType、isMultiselect、multiselectNumber
 */
public class HuodongJoinlistActivity extends JBaseActivity {
    private TextView tvCount;
    private int multiselectNumber;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_joinlist;
    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.tv_title);
        title.setText("参赛作品");
        tvCount = findViewById(R.id.tv_join_count);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());

        multiselectNumber = getIntent().getIntExtra("multiselectNumber", 0);
        Bundle args = new Bundle();
        args.putInt("activityId", getIntent().getIntExtra("activityId", 0));
        args.putInt("applyFormType", getIntent().getIntExtra("applyFormType", 0));
        args.putBoolean("isMultiselect", getIntent().getBooleanExtra("isMultiselect", false));
        args.putInt("multiselectNumber", multiselectNumber);
        // 默认排序
        args.putInt("sortByWhat", 0);
        HuodongJoinListSortFragment fragment = new HuodongJoinListSortFragment();
        fragment.setArguments(args);
        // replace rather than add, so any fragment already in the container, such as one restored
        // after recreation, is swapped for this fresh one.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_joinlist, fragment).commit();
    }

    /**
     * 作品总数；多选投票时附上可选个数
     */
    public void initJionCount(String count, boolean isMultiselect) {
        // Example: count "8" with multi-select and multiselectNumber 3 gives 共8个作品，每次最多选3个投票.
        // multiselectNumber is read in initEventAndData, so this method must be called after it.
        String text = "共" + count + "个作品";
        if (isMultiselect) {
            text += "，每次最多选" + multiselectNumber + "个投票";
        }
        tvCount.setText(text);
    }
}
