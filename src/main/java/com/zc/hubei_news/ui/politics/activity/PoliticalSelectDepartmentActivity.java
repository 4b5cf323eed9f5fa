/*
 * Lets the user pick a department category and then a department, in two steps, before asking a
 * question. On start the category list is fetched once. Tapping the category row opens a drop-down
 * popup over that list. Choosing an item stores categoryId, resets any chosen department and
 * fetches that category's departments into departmentList. The department row opens a second popup
 * over departmentList, but only once a category is set. The next button passes departmentId to
 * PoliticalFillQuestionActivity, so both ids must be nonzero; zero in either means nothing has
 * been chosen yet.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.politics.adapter.DepartmentAdapter;
import com.zc.hubei_news.ui.politics.adapter.DepartmentClassificationAdapter;
import com.zc.hubei_news.ui.politics.bean.DepartmentBean;
import com.zc.hubei_news.ui.politics.bean.DepartmentClassificationBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoliticalSelectDepartmentActivity extends BaseActivityByDust implements View.OnClickListener {
    private JTextView mUserHeaderText;
    /**
     * Filled by getDepartmentClassificationData and handed by reference to the category popup's
     * adapter, so a popup opened before the response is handled shows whatever the list held at
     * that moment.
     */
    private List<DepartmentClassificationBean.DataBean> departmentClassificationList = new ArrayList<>();
    /**
     * Holds the departments of the current category; it is cleared whenever a new category is
     * picked and refilled by getDepartmentData.
     */
    private List<DepartmentBean.DataBean> departmentList = new ArrayList<>();
    private LinearLayout mLlSelectDepartmentClassification;
    private JTextView mTvDepartmentClassification;
    private LinearLayout mLlSelectDepartment;
    private JTextView mTvDepartment;
    /**
     * Id of the chosen category; 0 means none is chosen, which blocks both the department popup
     * and the next button.
     */
    private int categoryId = 0;
    /**
     * Id of the chosen department, sent on to the question screen; it is reset to 0 whenever the
     * category changes.
     */
    private int departmentId = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_political_select_department;
    }

    @Override
    protected void initEventAndData() {
        initView();
        loadData();
    }

    private void loadData() {
        getDepartmentClassificationData();
    }

    /**
     * 获取部门数据
     */
    private void getDepartmentData() {
        // The parameter map reads categoryId when the Observable is subscribed, which happens
        // right here, so the request uses the category chosen just before the call. The
        // subscription is added to the activity's composite together with the other requests.
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
                    Map<String, Object> jsonParams = new HashMap<>();
                    jsonParams.put("categoryId", categoryId);
                    emitter.onNext(jsonParams);
                    emitter.onComplete();
                }).flatMap(jsonParams -> BaseModel.instance().getDepartmentList(jsonParams))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                Log.e("xxt", s);
                                DepartmentBean bean = new Gson().fromJson(s, DepartmentBean.class);
                                if (bean != null) {
                                    // Only a code string equal to "200" counts as success. On
                                    // success the list is emptied first, so a category without
                                    // departments leaves it empty. Any other code shows the
                                    // server's text and leaves the list as it was.
                                    if (TextUtils.equals(bean.getCode(), "200")) {
                                        departmentList.clear();
                                        List<DepartmentBean.DataBean> data = bean.getData();
                                        if (data != null && data.size() > 0) {
                                            departmentList.addAll(data);
                                        }
                                    } else {
                                        ToastUtils.showToast(bean.getText());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }

    /**
     * 获取部门分类数据
     */
    private void getDepartmentClassificationData() {
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<String> emitter) -> {
                    emitter.onNext("");
                    emitter.onComplete();
                }).flatMap(jsonParams -> BaseModel.instance().getDepartmentClassificationList())
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                Log.e("xxt", s);
                                DepartmentClassificationBean bean = new Gson().fromJson(s, DepartmentClassificationBean.class);
                                if (bean != null) {
                                    if (TextUtils.equals(bean.getCode(), "200")) {
                                        List<DepartmentClassificationBean.DataBean> data = bean.getData();
                                        // Unlike the department list, the category list is
                                        // replaced only when the response has at least one item,
                                        // so an empty success keeps the earlier categories.
                                        if (data != null && data.size() > 0) {
                                            departmentClassificationList.clear();
                                            departmentClassificationList.addAll(data);
                                        }
                                    } else {
                                        ToastUtils.showToast(bean.getText());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {
                            }
                        })
        );
    }

    private void initView() {
        mUserHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        mUserHeaderText.setText("提问");
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);

        mUserHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        mLlSelectDepartmentClassification = (LinearLayout) findViewById(R.id.ll_select_department_classification);
        mLlSelectDepartment = (LinearLayout) findViewById(R.id.ll_select_department);
        mTvDepartmentClassification = (JTextView) findViewById(R.id.tv_department_classification);
        mTvDepartment = (JTextView) findViewById(R.id.tv_department);

        mLlSelectDepartmentClassification.setOnClickListener(this);
        mLlSelectDepartment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_department_classification:
                showSelectDepartmentClassificationPopupWindow();
                break;
            case R.id.ll_select_department:
                // The department popup lists departmentList, which is filled only for a chosen
                // category, so without one the user is asked to pick a category first.
                if (categoryId != 0) {
                    showSelectDepartmentPopupWindow();
                } else {
                    ToastUtils.showLongToast("请选择部门分类");
                }
                break;
            case R.id.userHeaderBackIcon:
                finish();
                break;
            // The checks run in order. For example, with categoryId 5 and departmentId 0 the
            // second toast, asking for a department, is shown and no screen is started.
            case R.id.btn_next:
                // 跳转到提问
                if (categoryId == 0) {
                    ToastUtils.showLongToast("请选择部门分类");
                } else if (departmentId == 0) {
                    ToastUtils.showLongToast("请选择部门");
                } else {
                    Intent intent = new Intent(context, PoliticalFillQuestionActivity.class);
                    intent.putExtra("departmentId", departmentId);
                    startActivity(intent);
                }
                break;
        }
    }

    /*展示 选择部门分类 */
    private void showSelectDepartmentClassificationPopupWindow() {
        // A fresh view, adapter and popup are built on every tap. The popup is full width, as tall
        // as its content, and anchored below the category row.
        View mViewContent = getLayoutInflater().inflate(R.layout.popwindow_layout_select_department_classify, null);
        RecyclerView mRcvContainerData = mViewContent.findViewById(R.id.rcv_department_classification);
        DepartmentClassificationAdapter mDepartmentClassificationAdapter = new DepartmentClassificationAdapter(context, departmentClassificationList);
        mRcvContainerData.setAdapter(mDepartmentClassificationAdapter);
        mRcvContainerData.setLayoutManager(new LinearLayoutManager(context));
        PopupWindow mPopupWindow = new PopupWindow(mViewContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Lets a touch outside the popup close it; closing without choosing changes no selection.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mLlSelectDepartmentClassification);

        mDepartmentClassificationAdapter.setOnItemListener(new DepartmentClassificationAdapter.OnItemListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // position indexes the same list the adapter was built from, so the chosen item is
                // looked up there.
                DepartmentClassificationBean.DataBean dataBean = departmentClassificationList.get(position);
                mTvDepartmentClassification.setText(dataBean.getName());
                categoryId = dataBean.getId();
                mPopupWindow.dismiss();
                //根据分类Id获取部门json
                getDepartmentData();
                // The department choice and its label belong to the earlier category, so they are
                // reset here. Without the reset, the next button could send a department from
                // another category. The pending request's onNext clears and refills departmentList
                // when its response is handled.
                departmentId = 0;
                departmentList.clear();
                mTvDepartment.setText("");
            }
        });
    }

    /*展示 选择部门 */
    private void showSelectDepartmentPopupWindow() {
        // Reuses the category popup layout and its RecyclerView id, but binds a DepartmentAdapter
        // over departmentList and anchors the popup below the department row.
        View mViewContent = getLayoutInflater().inflate(R.layout.popwindow_layout_select_department_classify, null);
        RecyclerView mRcvContainerData = mViewContent.findViewById(R.id.rcv_department_classification);
        DepartmentAdapter mDepartmentAdapter = new DepartmentAdapter(context, departmentList);
        mRcvContainerData.setAdapter(mDepartmentAdapter);
        mRcvContainerData.setLayoutManager(new LinearLayoutManager(context));
        PopupWindow mPopupWindow = new PopupWindow(mViewContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mLlSelectDepartment);

        mDepartmentAdapter.setOnItemListener(new DepartmentAdapter.OnItemListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                DepartmentBean.DataBean dataBean = departmentList.get(position);
                mTvDepartment.setText(dataBean.getName());
                // This is the only place that sets a nonzero departmentId, which the next button
                // requires.
                departmentId = dataBean.getId();
                mPopupWindow.dismiss();
            }
        });
    }
}
