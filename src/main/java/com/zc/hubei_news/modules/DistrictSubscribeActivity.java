/*
 * Lets the user arrange the district columns handed over by DistrictFragment and sends the result
 * back. The list that arrives under "data" is copied into allColumns and then into subColumns,
 * which backs a four-column grid whose touch handling comes from ItemTouchHelperCallback.
 * Finishing, pressing back and tapping a tile all go through savePreference. It numbers the sort
 * fields from 1, writes them through ColumnDao and notifies any listener. The list then goes back
 * as EXTRA_RESULT with RESULT_OK, and a tapped tile is also returned as CURRENT_COLUMN.
 */
package com.zc.hubei_news.modules;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.db.ColumnDao;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.subscribe.SubColumnAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class DistrictSubscribeActivity extends BaseActivityByDust {


    /**
     * 栏目返回数据
     */
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    /**
     * Set only when a tile is tapped; DistrictFragment then selects the page whose id matches.
     */
    public static final String CURRENT_COLUMN = "intent.extra.current_column";
    /**
     * 至少订阅栏目个数
     */
    public static final int minimum_sub_column_count = 1;
    /**
     * 栏目数据库操作类
     */
    private ColumnDao columnDao;
    /**
     * Optional; when set, savePreference passes it every non-empty list it saves.
     */
    private OnSubFinishListener onSubFinishListener;
    @ViewInject(R.id.sub_grid)
    private RecyclerView subGrid;
    @ViewInject(R.id.tv_edit_finish)
    private TextView editFinish;
    @ViewInject(R.id.tv_tips)
    private TextView tipsTV;
    /**
     * Shared with the grid adapter; savePreference derives the sort values from its current order.
     */
    private List<Column> subColumns = new ArrayList<> ();
    private List<Column> allColumns = new ArrayList<> ();

    private SubColumnAdapter subColumnAdapter;
    private ItemTouchHelper mItemTouchHelper;
    // 是否进入编辑订阅界面
    private boolean isDeleteIconsShow = false;

    public void setOnSubFinishListener(OnSubFinishListener onSubFinishListener) {
        this.onSubFinishListener = onSubFinishListener;
    }

    /**
     * Replaces allColumns and rebuilds subColumns; a null or empty list leaves subColumns
     * unchanged.
     */
    public void setColumns(List<Column> allColumns) {
        this.allColumns = allColumns;
        separateColumns ();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_distent_subscribe;
    }

    @Event(value = {R.id.tv_finish})
    private void onClickFinish(View view) {
        List<Column> columns = savePreference ();
        Intent data = getIntent ();
        // The result is put on the launching intent itself, so it still carries the original
        // "data" extra as well.
        data.putExtra (EXTRA_RESULT, (Serializable) columns);
        setResult (RESULT_OK, data);
        finish ();
    }

    @Event(value = {R.id.tv_edit_finish})
    private void onClickeditFinish(View view) {
        editFinish.setText ("编辑");
        tipsTV.setText ("点击进入栏目");
        editFunction ();
    }

    /**
     * 编辑功能
     */
    private void editFunction() {
        subColumnAdapter.notifyDataSetChanged ();
    }

    private void finishEditFunction() {
        subColumnAdapter.notifyDataSetChanged ();
        savePreference ();
    }

    @Override
    protected void initEventAndData() {
        initView ();
        initData ();
    }

    private void initView() {
        // init gridview
        subGrid.setLayoutManager (new GridLayoutManager (this, 4));
        subColumnAdapter = new SubColumnAdapter (this, subColumns);
        subGrid.setAdapter (subColumnAdapter);
        // Attaching the helper to the grid enables the gestures that ItemTouchHelperCallback
        // defines on the adapter.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback (subColumnAdapter);
        mItemTouchHelper = new ItemTouchHelper (callback);
        mItemTouchHelper.attachToRecyclerView (subGrid);
        // Created before initData runs; savePreference skips the database write if this is still
        // null.
        columnDao = new ColumnDao ();
        subColumnAdapter.notifyDataSetChanged ();

        //删除栏目事件
        subColumnAdapter.setOnDeleteIconClickListener (new SubColumnAdapter.OnDeleteIconClickListener () {
            @Override
            public void onDeleteIconClick(int position) {
                //不让删...
            }

        });
        // subscribe item click event
        subColumnAdapter.setOnItemClickListener (new SubColumnAdapter.OnItemClickListener () {
            @Override
            public void onItemClickListener(SubColumnAdapter.MyViewHolder holder, int position) {
                // Position indexes the saved list, which keeps subColumns' order, so it names the
                // tile that was tapped.
                if (isDeleteIconsShow ()) {
                    return;
                }
                List<Column> columns = savePreference ();
                Intent intent = getIntent ();
                intent.putExtra (EXTRA_RESULT, (Serializable) columns);
                intent.putExtra (CURRENT_COLUMN, (Serializable) columns.get (position));
                DistrictSubscribeActivity.this.setResult (RESULT_OK, intent);
                DistrictSubscribeActivity.this.finish ();
            }

            @Override
            public void onItemLongClickListener(SubColumnAdapter.MyViewHolder holder, int position) {
            }
        });
    }

    private void initData() {
        // DistrictFragment's columns list; if the extra is missing, addAll throws on null.
        List<Column> columns = (List<Column>) getIntent ().getSerializableExtra ("data");
        allColumns.addAll (columns);
        separateColumns ();
    }

    private boolean isEmptyList(List<Column> columns) {
        if (columns == null) {
            return true;
        }
        if (columns.isEmpty ()) {
            return true;
        }
        return false;
    }

    /**
     * 将所有栏目加入已订阅列表
     */
    private void separateColumns() {
        if (isEmptyList (allColumns)) {
            return;
        }
        subColumns.clear ();
        for (int i = 0; i < allColumns.size (); i++) {
            Column column = allColumns.get (i);
            column.getSubscribed ();
            subColumns.add (column);
        }
    }

    public boolean isDeleteIconsShow() {
        return isDeleteIconsShow;
    }

    /**
     * 保存本次用户操作的订阅栏目
     */
    private List<Column> savePreference() {
        // Sort values start at 1, so three columns get 1, 2 and 3 in subColumns order. The Column
        // objects are updated in place, so the returned list shares them with subColumns.
        List<Column> columns = new ArrayList<> ();
        if (!isEmptyList (subColumns)) {
            int sort = 0;
            for (int i = 0; i < subColumns.size (); i++) {
                Column column = subColumns.get (i);
                sort++;
                column.setSort (sort);
                columns.add (column);
            }
        }
        // With no columns nothing is written or reported, but the empty list is still returned.
        if (!isEmptyList (columns)) {
            if (null != columnDao) {
                columnDao.saveOrUpdate (columns);
            }
            if (null != onSubFinishListener) {
                onSubFinishListener.onSubFinish (columns);
            }
        }
        return columns;
    }

    /**
     * 取消栏目订阅
     */
    private void cancleSubscribe(AdapterView<?> parent, View view, int position) {
        // 判断如果至少订阅数量是1的话,不能删除订阅到只剩0个订阅.
        if (subColumns.size () <= minimum_sub_column_count) {
            // With only one column left, removal is refused and a Snackbar shows the minimum.
            Snackbar.make (view, "至少订阅" + minimum_sub_column_count + "个栏目", Snackbar.LENGTH_SHORT).show ();
            return;
        }
        Column column = (Column) parent.getItemAtPosition (position);
        // A column whose subscribed value is 1 stays; any other is marked 3 and dropped from
        // subColumns.
        if (column.getSubscribed () == 1) {
            return;
        }
        column.setSubscribed (3);
        subColumns.remove (column);
        subColumnAdapter.notifyDataSetChanged ();
    }


    class OnSubItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back works like Finish: the list is saved and returned with RESULT_OK rather than the
        // screen being cancelled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<Column> columns = savePreference ();
            Intent data = getIntent ();
            data.putExtra (EXTRA_RESULT, (Serializable) columns);
            setResult (RESULT_OK, data);
            finish ();
            return true;
        }
        return super.onKeyDown (keyCode, event);
    }

    @Override
    public void finish() {
        super.finish ();
        // Applied on every close so leaving uses the same out-animation that DistrictFragment
        // passes when it opens this screen.
        overridePendingTransition (0,R.anim.base_slide_up_out);
    }

    /**
     * 栏目结束订阅监听器
     * 频道修改后进行数据库更新操作
     */
    public interface OnSubFinishListener {
        /**
         * 完成订阅动作监听器,用户点击完成后回调
         *
         * @param columns 最终提交的栏目
         */
        void onSubFinish(List<Column> columns);
    }

}
