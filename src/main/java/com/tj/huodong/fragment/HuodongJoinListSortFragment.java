/*
 * Shows the entries of one activity as a paged, pull-to-refresh list and, in multiselect mode,
 * lets a logged-in user check up to multiselectNumber entries and submit a vote for them.
 * onViewCreated reads the arguments, initView builds the views and adapter, and initData then
 * requests a page. The response is parsed into huodongJoinListObj, and setContentData pushes it to
 * the adapter, the submit button and the host activity's count. selectedItemIdsSet is one set
 * shared by the touch guard, the checkbox listener, the adapter and the vote request, and a
 * successful vote empties it and reloads from the first page. Tapping an entry opens its detail
 * screen, and the support count that screen returns is written back into that item.
 */
package com.tj.huodong.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.utils.L;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.huodong.R;
import com.tj.huodong.activity.HuodongJoinItemDetailActivity;
import com.tj.huodong.activity.HuodongJoinlistActivity;
import com.tj.huodong.adapter.HuodongJoinlistAdapter;
import com.tj.huodong.bean.ApplyFormListItem;
import com.tj.huodong.bean.HuodongJoinListObj;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.listener.OnActivityResultListener;
import com.tj.huodong.utils.ViewUtils;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class HuodongJoinListSortFragment extends JBaseFragment implements OnActivityResultListener {
    private static final String TAG = HuodongJoinListSortFragment.class.getSimpleName();
    /**
     * Items from the most recent response only; applyFormList is the list object the adapter was
     * given, and both go to SmartRefreshHelp.showListData together with the page.
     */
    private List<ApplyFormListItem> currentApplyFormList = new ArrayList<>();
    private List<ApplyFormListItem> applyFormList = new ArrayList<>();
    private Page page;
    public HuodongJoinlistAdapter adapter;
    private int activityId;
    private int applyFormType;
    private HuodongJoinListObj huodongJoinListObj;
    private User user;
    /**
     * Sent as sortType in every list request; it is read without an explicit default, so a missing
     * argument gives 0.
     */
    private int sortByWhat;
    /**
     * The adapter receives this same set object, so additions and removals made here are visible
     * there without copying.
     */
    private HashSet<Integer> selectedItemIdsSet;
    private JTextView tvSubmitVote;
    private boolean isMultiselect;
    /**
     * Upper bound on checked entries. If the argument is missing it is 0, and then the checkbox
     * listener never adds an id.
     */
    private int multiselectNumber;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private SmartRefreshView mSmartRefreshView;
    /**
     * The position indexes applyFormList, the list the adapter shows. It is sent to the detail
     * screen and comes back in onActivityResult to find the item to update.
     */
    private HuodongJoinlistAdapter.OnItemClickListener itemClickListener = new HuodongJoinlistAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            ApplyFormListItem formListItem = applyFormList.get(position);
            if (formListItem != null) {
                Intent intent = new Intent(getLifecycleActivity(), HuodongJoinItemDetailActivity.class);
                intent.putExtra("applyFormId", formListItem.getApplyFormId());
                intent.putExtra("applyFormStatus", 1);
                intent.putExtra("applyFormTitle", formListItem.getApplyFormTitle());
                intent.putExtra("position", position);
                intent.putExtra("comeFromSearch", false);
                intent.putExtra("isMultiselect", isMultiselect);
                startActivityForResult(intent, REQUESTCODE_CONTENTDETAIL);
            }
        }
    };
    /**
     * Must match the check in onActivityResult; any other request code is ignored there.
     */
    private static int REQUESTCODE_CONTENTDETAIL = 3;

    public HuodongJoinlistAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getLayout() {
        return R.layout.huodong_fragment_huodong_joinlist;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the fragment to have been created with an arguments Bundle, since
        // getArguments() is dereferenced directly.
        activityId = getArguments().getInt("activityId", 0);
        applyFormType = getArguments().getInt("applyFormType", 0);
        sortByWhat = getArguments().getInt("sortByWhat");
        isMultiselect = getArguments().getBoolean("isMultiselect", false);
        multiselectNumber = getArguments().getInt("multiselectNumber", 0);
        page = new Page();
        // initView has to run before initData, because the request callbacks use adapter,
        // mSmartRefreshView and user, which are set there.
        initView();
        page.isFirstPage();
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Pull-down resets to the first page and pull-up moves to the next page, and both then reload.
     * A failed load rolls the page back in initData's error handler, so retrying asks for the same
     * page again.
     */
    public void Swipe() {
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout mSmartRefreshView) {
                page.setFirstPage();
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout mSmartRefreshView) {
                page.nextPage();
                initData();
            }
        });
    }

    private void initView() {
        mSmartRefreshView = (SmartRefreshView) findViewById(R.id.refreshLayout);
        tvSubmitVote = (JTextView) findViewById(R.id.tv_submit);
        tvSubmitVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is fetched again on each click so that a login made after the fragment
                // opened is seen. Without a login the login screen opens and nothing is sent, and
                // an empty selection does nothing.
                user = User.getInstance();
                if (!User.isAlreadyLogined()) {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                } else {
                    if (selectedItemIdsSet != null && selectedItemIdsSet.size() > 0) {
                        // A selection larger than multiselectNumber shows a toast and is not sent;
                        // otherwise the ids are joined with commas and voted on.
                        if (selectedItemIdsSet.size() > multiselectNumber) {
                            ToastUtils.showToast("至少选择" + multiselectNumber + "个呦");
                        } else {
                            String selectedVoteItemIds = getSelectedVoteItemIds();
                            loadGoVote(selectedVoteItemIds);
                        }
                    }

                }
            }
        });
        user = User.getInstance();
        selectedItemIdsSet = new HashSet<>();
        Swipe();
        // An adapter is created only for type 2 (single column) or type 1 (two-column grid with
        // dividers). The lines after this one and the request callbacks use adapter, so the
        // argument is expected to be one of these two values.
        if (2 == applyFormType) {
            linearLayoutManager = new LinearLayoutManager(mContext);
            mSmartRefreshView.getRecyclerView().setLayoutManager(linearLayoutManager);
            adapter = new HuodongJoinlistAdapter(mContext, applyFormType);
            mSmartRefreshView.setAdapter(adapter);
            adapter.setOnItemClickListener(itemClickListener);
        } else if (1 == applyFormType) {
            gridLayoutManager = new GridLayoutManager(mContext, 2);
            mSmartRefreshView.getRecyclerView().setLayoutManager(gridLayoutManager);
            mSmartRefreshView.getRecyclerView().addItemDecoration(new ItemDivider(getContext(), R.drawable.item_divider));
            adapter = new HuodongJoinlistAdapter(mContext, applyFormType);
            mSmartRefreshView.setAdapter(adapter);
            adapter.setOnItemClickListener(itemClickListener);
        }

        // Only in multiselect mode does the adapter get the touch guard and the change listener
        // that edit the shared selection; otherwise the submit button is hidden.
        if (isMultiselect) {
            tvSubmitVote.setVisibility(View.VISIBLE);
            ViewUtils.setDrawableThemeColor(mContext, tvSubmitVote, 3, 0);
            adapter.setIsMultiselect(isMultiselect);
            adapter.setOnClickSelect(new ClickSelectListener());
            adapter.setOnTouchCheckbox(new OnCheckBoxTouch());
        } else {
            tvSubmitVote.setVisibility(View.GONE);
        }
    }

    private void setContentData() {
        // The type from the response is stored, but the layout manager and adapter were already
        // built in initView, so this does not change the layout.
        applyFormType = huodongJoinListObj.getApplyFormType();
        if (huodongJoinListObj.getApplyFormList() != null) {
            ((HuodongJoinlistActivity) getContext()).initJionCount("" + huodongJoinListObj.getCount(), isMultiselect);
            currentApplyFormList = huodongJoinListObj.getApplyFormList();
            // The adapter is given the shared list object and the selection set before
            // showListData is called with the page, the new items and that same list, and the
            // adapter is then redrawn.
            adapter.setApplyFormList(applyFormList);
            adapter.setSelectedItemIdsSet(selectedItemIdsSet);
            adapter.setIsVote(huodongJoinListObj.isVote());
            adapter.setVoteApplyFormIds(huodongJoinListObj.getVoteApplyFormIds());
            SmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, currentApplyFormList, applyFormList);
            adapter.notifyDataSetChanged();
            // The server's isVote flag decides the button: when true it is themed and shows the
            // current selection count, and when false it gets the grey background and a fixed
            // label.
            if (huodongJoinListObj.isVote()) {
                ViewUtils.setDrawableThemeColor(mContext, tvSubmitVote, 3, 0);
                tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
            } else {
                tvSubmitVote.setBackgroundResource(R.drawable.common_round_shape_order_huodong_grey);
                tvSubmitVote.setText("今日已投票");
            }
        } else {
            ((HuodongJoinlistActivity) getContext()).initJionCount("0", isMultiselect);
        }
    }

    private void initData() {
        // With activityId 0, which is also the default for a missing argument, no request is made
        // at all, so the refresh indicator is not finished from here either.
        if (activityId != 0) {
            // The map is built inside the emitter, so each call reads the page number current at
            // subscription time. memberId is sent as the user id turned into a string.
            getComPositeDisposable().add(Observable.create(emitter -> {
                Map<String, Object> paramMap = new HashMap<>();
                paramMap.put("activityId", activityId);
                paramMap.put("sortType", sortByWhat);
                paramMap.put("pageNo", page.getPageNo());
                paramMap.put("pageSize", page.getPageSize());
                paramMap.put("memberId", "" + user.getUserId());
                emitter.onNext(paramMap);
                emitter.onComplete();
            }).flatMap(paramMap -> {
                        return BaseModel.instance().listApplyFormByActivityId((Map<String, Object>) paramMap);
                    }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String val) {
                            super.onNext(val);
                            Gson gson = new Gson();
                            JSONObject data = null;
                            try {
                                // A parse exception is only printed and leaves data null, so the
                                // callback returns without changing the list or the count.
                                data = HuodongPaser.filterData(val);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (data == null) {
                                return;
                            }
                            huodongJoinListObj = gson.fromJson(data.toString(), HuodongJoinListObj.class);
                            setContentData();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Undoes the page change made by refresh or load-more, so the page
                            // number stays at the last page that loaded.
                            if (page != null) {
                                page.rollBackPage();
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Finishes the refresh or load-more indicator once the request
                            // completes; the null checks skip this if the page or view is missing.
                            if (page == null) {
                                return;
                            }
                            if (mSmartRefreshView == null) {
                                return;
                            }
                            SmartRefreshHelp.finishRefresh(mSmartRefreshView);
                        }
                    })
            );
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUESTCODE_CONTENTDETAIL) {
                int zanCount = data.getIntExtra("zanCount", 0);
                int position = data.getIntExtra("position", 0);
                if (adapter.getItem(position) != null) {
                    adapter.getItem(position).setSupportCount(zanCount);
                } else {
                    L.w(TAG, "onActivityResult item = null ");
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void loadGoVote(String ids) {
        // ids is the comma-separated string from getSelectedVoteItemIds. memberId is left out of
        // the map when User.getInstance() returns null, and here it is sent as a number, not a
        // string.
        getComPositeDisposable().add(Observable.create(emitter -> {
            User instance = User.getInstance();
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("activityId", activityId);
            paramMap.put("applyFormIds", ids);
            if (instance != null) {
                paramMap.put("memberId", instance.getUserId());
            }
            emitter.onNext(paramMap);
            emitter.onComplete();
        }).flatMap(paramMap -> {
                    return BaseModel.instance().multiselectTopApplyForm((Map<String, Object>) paramMap);
                }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String val) {
                        super.onNext(val);
                        Result result = HuodongPaser.getResult(val);
                        // After a successful vote the selection is emptied and the list is
                        // reloaded from the first page, which refreshes the vote state.
                        if (result.isSuccess()) {
                            ToastUtils.showToast("投票成功呦！");
                            if (selectedItemIdsSet != null) {
                                selectedItemIdsSet.clear();
                            }
                            page.setFirstPage();
                            initData();
                        } else {
                            ToastUtils.showToast(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                })
        );
    }

    /**
     * Empties the shared selection and resets the button label to show a count of 0; the adapter
     * is not told to redraw here.
     */
    public void setIfNoCleanEdite() {
        if (selectedItemIdsSet != null) {
            selectedItemIdsSet.clear();
        }
        tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
    }

    /**
     * Joins the selected ids with commas and removes the trailing comma. For example {5} builds
     * "5," and returns "5", and an empty set returns "". HashSet order is not defined, so {7, 12}
     * may give "7,12" or "12,7".
     */
    public String getSelectedVoteItemIds() {
        if (selectedItemIdsSet == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        if (selectedItemIdsSet != null) {
            for (int itemId : selectedItemIdsSet) {
                sb.append(String.valueOf(itemId));
                sb.append(",");
            }
            if (sb.length() > 1) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        } else {
            return sb.toString();
        }
    }

    //将逗号分割的字符串转化为数组
    public static String[] convertStrToArray(String str) {
        String[] strArray = null;
        strArray = str.split(","); //拆分字符为"," ,然后把结果交给数组strArray
        return strArray;
    }

    //判断已投票是否包含当前点击作品
    public static boolean iFSelect(String voteApplyFormIds, int applyFormId) {
        boolean result = true;
        String[] split = convertStrToArray(voteApplyFormIds);
        for (int i = 0; i < split.length; i++) {
            if (split[i].equals(String.valueOf(applyFormId))) {
                return false;
            }
        }
        return result;
    }

    /**
     * Checks a touch before the checkbox acts on it. Returning true on ACTION_DOWN swallows the
     * touch, so the checkbox never toggles, while returning false lets it toggle as usual. The
     * view's tag must be an ApplyFormListItem, and huodongJoinListObj must already be loaded.
     */
    class OnCheckBoxTouch implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    int applyFormId = ((ApplyFormListItem) v.getTag()).getApplyFormId();
                    if (!TextUtils.isEmpty(huodongJoinListObj.getVoteApplyFormIds())) {
                        if (!iFSelect(huodongJoinListObj.getVoteApplyFormIds(), applyFormId)) {
                            ToastUtils.showToast("作品已经投过票，请选择其他作品呦");
                            return true;
                        }
                    }
                    // Blocks only new picks once the limit is reached. With a limit of 3 and ids
                    // {1,2,3} selected, touching 4 is swallowed, but touching 2 still passes so it
                    // can be unchecked.
                    if (selectedItemIdsSet.size() == multiselectNumber && !selectedItemIdsSet.contains(applyFormId)) {
                        ToastUtils.showToast("已选中" + multiselectNumber + "个,快来投票吧~");
                        tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
                        return true;
                    }
                    break;
            }
            return false;
        }
    }

    /**
     * Keeps the shared selection set in step with the checkbox state, never lets it grow past
     * multiselectNumber, and updates the count on the submit button.
     */
    class ClickSelectListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ApplyFormListItem applyFormListItem = (ApplyFormListItem) buttonView.getTag();
            int applyFormId = applyFormListItem.getApplyFormId();
            if (isChecked) {
                if (!selectedItemIdsSet.contains(applyFormId)) {
                    // The size check is the cap. With a limit of 3, checking a third new id brings
                    // the size to 3, updates the label and returns early, so the adapter is not
                    // handed the set again.
                    if (selectedItemIdsSet.size() < multiselectNumber) {
                        selectedItemIdsSet.add(applyFormId);
                    }
                    if (selectedItemIdsSet.size() == multiselectNumber) {
                        tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
                        return;
                    }
                }
                // An id that was already present, or any check while the set is still below the
                // limit, re-hands the set to the adapter, but without a redraw.
                if (selectedItemIdsSet.size() < multiselectNumber) {
                    adapter.setSelectedItemIdsSet(selectedItemIdsSet);
                }
            } else {
                // Only ids that are in the set are removed, so unchecking an entry that was never
                // added changes nothing but the label.
                if (selectedItemIdsSet.contains(applyFormId)) {
                    selectedItemIdsSet.remove(applyFormId);
                    if (selectedItemIdsSet != null) {
                        if (selectedItemIdsSet.size() < multiselectNumber) {
                            adapter.setSelectedItemIdsSet(selectedItemIdsSet);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        adapter.setSelectedItemIdsSet(selectedItemIdsSet);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            // Runs on every path except the early return at the limit, which already set the same
            // text.
            tvSubmitVote.setText("（" + selectedItemIdsSet.size() + "）投票");
        }
    }

}
