/*
 * Shows a district's news columns as tabs over a ViewPager whose adapter shares the columns list,
 * so every refresh clears and refills that list, notifies the adapter and rebinds the tab strip.
 * On creation it reads the saved district name and id. When the id is 0 it first fetches the
 * top-level districts and takes the first one, and requestData then loads that district's child
 * columns. getColumnsListByLocalOrNet reconciles fetched columns with the ColumnDao cache. Tapping
 * the title opens a city picker, the subscribe icon opens DistrictSubscribeActivity, and
 * onActivityResult applies whatever either of them returns.
 */
package com.zc.hubei_news.modules;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.db.ColumnDao;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.composite.adapter.ColumnPagerAdapter;
import com.zc.hubei_news.ui.weather.activity.SelectedCityActivity;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.SharedPreferenceUtils;
import com.zc.hubei_news.utils.SpConstant;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_district)
public class DistrictFragment extends BaseFragment {

    private static final String TAG = DistrictFragment.class.getSimpleName();
    /**
     * Public because the subscribe screen is started from the host activity rather than from this
     * fragment, so code outside this class can match this request code when that activity's result
     * comes back.
     */
    public static final int REQUEST_CODE_UPDATE_SUBCRIBE = 1000;
    /**
     * Used by titleClick, which goes through the fragment's own startActivityForResult, so the
     * result comes back here.
     */
    private static final int REQUEST_CODE_UPDATE_ADRESS = 2000;
    @ViewInject(R.id.title)
    private TextView titleTV;
    @ViewInject(R.id.column_tab_layout)
    private SlidingTabLayout tabLayout;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager; //内容

    @ViewInject(R.id.btn_reload)
    private TextView reload;

    /**
     * 0 means no district is chosen yet; onActivityCreated and onClickReload both treat 0 as the
     * cue to look up a default.
     */
    private int parentId;//地区父ID
    private String parentName;//地区名称
    private String nodeCode;

    /**
     * Shared with columnPagerAdapter; it is changed in place and never reassigned, so the adapter
     * always sees the current contents.
     */
    private List<Column> columns = new ArrayList<> ();

    private ColumnPagerAdapter columnPagerAdapter;

    @ViewInject(R.id.top)
    private RelativeLayout top;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated (savedInstanceState);
        initView ();
        initData ();
        // These are read after initView, so the adapter and tab strip exist before any request
        // callback touches them.
        parentName = SharedPreferenceUtils.getString (context, SpConstant.DEFULT_ADRESS_NAME, "");
        parentId = SharedPreferenceUtils.getInt (context, SpConstant.DEFULT_ADRESS_ID, 0);
        //没有默认地址的话就找一个
        if (0 == parentId) {
            getDefultParentId ();
        } else {
            titleTV.setText (parentName + "");
            requestData ();
        }
    }

    private void initView() {
        columnPagerAdapter = new ColumnPagerAdapter (getChildFragmentManager (), context, columns);
        columnPagerAdapter.setisHompePage (false);
        viewPager.setAdapter (columnPagerAdapter);
        // Binding while columns is still empty gives an empty strip; every later data change binds
        // again so the tab titles are rebuilt.
        tabLayout.setupWithViewPager (viewPager);
    }

    @Event(value = {R.id.btn_reload})
    private void onClickReload(View view) {
        // With no district yet, a retry repeats the default lookup; otherwise it fetches the
        // current district's columns again.
        if (0 == parentId) {
            reload.setVisibility (View.GONE);
            getDefultParentId ();
        } else {
            requestData ();
        }
    }

    @ViewInject(R.id.ll_tab)
    private RelativeLayout ll_tab;

    private void requestData() {
        reload.setVisibility (View.GONE);
        nodeCode = AppConfigKeep.getNodeCode ();
        // Without a node code no request is sent and the reload button stays hidden, so the pages
        // stay as they were until another request is triggered.
        if (TextUtils.isEmpty (nodeCode)) {
            L.w (TAG, "nodeCode is empty");
            return;
        }
        Api.getLocalColumnList (AppConfigKeep.getNodeCode (), parentId, new Callback.CommonCallback<String> () {

            @Override
            public void onSuccess(String arg0) {
                try {
                    List<Column> netColumnList = JsonParser.getChildrenByParentIdByDistrict (arg0, AppConfigKeep.getNodeCode ());
                    // An empty or missing child list hides the tab bar and shows one placeholder
                    // column whose id is parentId, so the single page is keyed to the district
                    // itself.
                    if (netColumnList == null || netColumnList.size () == 0) {
                        ll_tab.setVisibility (View.GONE);
                        Column column = new Column ();
                        column.setName ("默认栏目");
                        column.setId (parentId);
                        column.setContentType (0);
                        List<Column> data = new ArrayList<> ();
                        data.add (column);
                        columns.clear ();
                        columns.addAll (data);
                        columnPagerAdapter.notifyDataSetChanged ();
                        tabLayout.setupWithViewPager (viewPager);
                        viewPager.setCurrentItem (0);
                        return;
                    }
                    ll_tab.setVisibility (View.VISIBLE);
                    List<Column> data = getColumnsListByLocalOrNet (parentId, netColumnList);
                    columns.clear ();
                    columns.addAll (data);
                    // More than five tabs get content-sized widths; five or fewer are stretched to
                    // equal widths.
                    if (columns.size () > 5) {
                        tabLayout.setTabSpaceEqual (false);
                    } else {
                        tabLayout.setTabSpaceEqual (true);
                    }
                    columnPagerAdapter.notifyDataSetChanged ();
                    tabLayout.setupWithViewPager (viewPager);
                    if (columns.size () >= 1) {
                        viewPager.setCurrentItem (0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace ();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a request error the pages are emptied and the reload button is shown, which
                // lets onClickReload retry.
                columns.clear ();
                columnPagerAdapter.notifyDataSetChanged ();
                tabLayout.setupWithViewPager (viewPager);
                reload.setVisibility (View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * Fetched columns are first stamped with parentId and a sort equal to their position in the
     * response (0, 1, 2...). Example: 3 fetched and 2 cached gives different counts, so the cache
     * for parentId is replaced by the 3 fetched columns and those are returned. The caller only
     * passes a non-empty fetched list. In every branch the result is sorted by Column.compareTo.
     */
    private List<Column> getColumnsListByLocalOrNet(int parentId, List<Column> columnNetData) {
        List<Column> list = new ArrayList<> ();
        if (columnNetData != null && columnNetData.size () > 0) {
            int sort = 0;
            for (Column column : columnNetData) {
                column.setParentId (parentId);
                column.setSort (sort);
                sort++;
            }
        }
        ColumnDao columnDao = new ColumnDao ();
        List<Column> dbData = columnDao.districtQueryAllByParentId (parentId);
        if (dbData != null && dbData.size () > 0) {
            if (columnNetData.size () != dbData.size ()) {
                list.addAll (columnNetData);
                columnDao.deleteByParentId (parentId);
                columnDao.saveOrUpdate (columnNetData);
            } else {
                // With equal sizes the cached rows win only when every cached column matches a
                // fetched one by name and id, so sort values that DistrictSubscribeActivity saved
                // for them are kept.
                if (twoListEques (columnNetData, dbData)) {
                    list.addAll (dbData);
                } else {
                    list.addAll (columnNetData);
                    columnDao.deleteByParentId (parentId);
                    columnDao.saveOrUpdate (columnNetData);
                }
            }
        } else {
            columnDao.deleteByParentId (parentId);
            columnDao.saveOrUpdate (columnNetData);
            list.addAll (columnNetData);
        }
        Collections.sort (list, new Comparator<Column> () {

            @Override
            public int compare(Column o1, Column o2) {
                return o1.compareTo (o2);
            }
        });
        return list;
    }

    /**
     * Cached columns are not paired off one-to-one: fetched [A, B] against cached [A, A] matches A
     * twice, count reaches 2 and the result is true. A cached column with a null name throws at
     * equals.
     */
    private boolean twoListEques(List<Column> columnNetData, List<Column> dbData) {
        if (columnNetData.size () != dbData.size ()) {
            return false;
        } else {
            int count = 0;
            for (Column column : dbData) {
                int contain = 0;
                for (Column column1 : columnNetData) {
                    String dbName = column.getName ();
                    String netName = column1.getName ();
                    int dbId = column.getId ();
                    int netId = column1.getId ();
                    if (dbName.equals (netName) && dbId == netId) {
                        contain += 1;
                    }
                }
                if (contain > 0) {
                    count += 1;
                }
            }
            return count == dbData.size ();
        }
    }

    @Event(value = {R.id.title})
    private void titleClick(View view) {
        Intent intent = new Intent (getContext (), SelectedCityActivity.class);
        // The picker gets the current name and id and is read back under the same two extra keys
        // in onActivityResult.
        intent.putExtra ("title_name", parentName);
        intent.putExtra ("parentId", parentId);
        startActivityForResult (intent, REQUEST_CODE_UPDATE_ADRESS);
    }

    @Event(value = {R.id.iv_sub})
    private void districtSubscribe(View v) {
        Intent subscribeIntent = new Intent (getContext (), DistrictSubscribeActivity.class);
        // The live columns list is passed under "data" as the subscribe screen's input; the cast
        // holds because it is an ArrayList.
        subscribeIntent.putExtra ("data", (Serializable) columns);
        // Started on the host activity so its slide-up transition can be applied right after; see
        // REQUEST_CODE_UPDATE_SUBCRIBE.
        getLifecycleActivity ().startActivityForResult (subscribeIntent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getLifecycleActivity ().overridePendingTransition (R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE_ADRESS) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    parentName = data.getStringExtra ("title_name");
                    // A missing parentId extra becomes 0, and requestData then asks for that id as
                    // it is. The chosen district is saved as the default for the next launch
                    // before it is loaded.
                    parentId = data.getIntExtra ("parentId", 0);
                    titleTV.setText (parentName + "");
                    SharedPreferenceUtils.putString (context, SpConstant.DEFULT_ADRESS_NAME, parentName);
                    SharedPreferenceUtils.putInt (context, SpConstant.DEFULT_ADRESS_ID, parentId);
                    requestData ();
                }
            } else {
                Log.i (TAG, "调用解决方案发生错误");
            }
        } else if (requestCode == REQUEST_CODE_UPDATE_SUBCRIBE) {
            // 如果订阅页修改栏目状态,返回本页,刷新栏目
            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {

                    // Tab contents are replaced with the edited list. If a tapped column is
                    // reported, the page with its id is selected; the loop keeps going after a
                    // match, so with duplicate ids the last match wins.
                    List<Column> columns = (List<Column>) data
                            .getSerializableExtra (DistrictSubscribeActivity.EXTRA_RESULT);
                    this.columns.clear ();
                    this.columns.addAll (columns);
                    columnPagerAdapter.notifyDataSetChanged ();
                    tabLayout.setupWithViewPager (viewPager);
                    if (data.hasExtra (DistrictSubscribeActivity.CURRENT_COLUMN)) {
                        Column column = (Column) data.getSerializableExtra (DistrictSubscribeActivity.CURRENT_COLUMN);
                        if (null != column) {
                            int id = column.getId ();
                            for (int i = 0; i < this.columns.size (); i++) {
                                if (id == this.columns.get (i).getId ()) {
                                    viewPager.setCurrentItem (i);
                                }
                            }
                        }
                    }

                }
            } else {
                Log.i (TAG, "调用解决方案发生错误");
            }
        }
    }

    /**
     * Fetches the top-level districts (parent 0) and adopts the first one without saving it to
     * preferences, so the lookup runs again on each launch until the user picks a city. An empty
     * result leaves parentId at 0 and shows nothing.
     */
    private void getDefultParentId() {
        Api.getLocalColumnList (AppConfigKeep.getNodeCode (), 0, new Callback.CommonCallback<String> () {
            @Override
            public void onSuccess(String arg0) {
                try {
                    List<Column> netColumnList = JsonParser.getChildrenByParentIdByDistrict (arg0, AppConfigKeep.getNodeCode ());
                    if (null != netColumnList && netColumnList.size () >= 1) {
                        Column netColumn = netColumnList.get (0);
                        parentId = netColumn.getId ();
                        parentName = netColumn.getName ();
                        titleTV.setText (parentName + "");
                        requestData ();
                    }
                } catch (JSONException e) {
                    e.printStackTrace ();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // parentId is still 0 here, so the reload button's handler repeats this lookup.
                reload.setVisibility (View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar ();
        // top is passed as the title bar so ImmersionBar pads it below the status bar.
        ImmersionBar.with (this)
                .statusBarDarkFont (true)
                .titleBar (top)
                .init ();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    private void initData() {
    }
}
