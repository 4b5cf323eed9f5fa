/*
 * Shows a ranking of departments for the previous calendar month as a pull-to-refresh list with a
 * header banner. The constructor's from value picks the ranking type: it is sent as staticsType,
 * it chooses the header image, and it is passed to the list adapter. initEventAndData builds the
 * header and moves the shared Calendar back one month. It then makes refresh and retry reset the
 * page to 1 and calls requestData. requestData posts the month range and paging as JSON, fills
 * mList from the response and redraws the header wrapper.
 */
package com.zc.hubei_news.ui.politics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.news.HeaderAndFooterWrapper;
import com.zc.hubei_news.ui.politics.adapter.PoliticalRankListAdapter;
import com.zc.hubei_news.ui.politics.bean.PoliticalRankBean;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PoliticalRankFragment extends JBaseFragment {

    private View headerView;

    private SmartRefreshView mSmartRefreshView;

    /**
     * Backing list shared with the adapter; it is changed in place and the header wrapper is then
     * notified, so it must not be replaced by another list instance.
     */
    private List<PoliticalRankBean.DataBean> mList = new ArrayList<>();
    private PoliticalRankListAdapter mLatestMessageAdapter;
    private HeaderAndFooterWrapper<Object> headerAndFooterWrapper;

    private JImageView mIvTop;
    private JTextView mTvDate;


    /**
     * Holds the month being ranked. It is set to one month before now in initEventAndData and
     * changed again by each requestData call, so requestData must not run before initEventAndData.
     */
    private Calendar mCal;


    /**
     * Paging state built with 30; only page 1 is ever requested, because load-more is disabled.
     */
    private Page page = new Page(30);

    /**
     * The values 0 and 1 each select a header image; any other value leaves the header image
     * unset, but it is still sent as staticsType.
     */
    private final int from;

    public PoliticalRankFragment(int from){
        this.from = from;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_political_rank;
    }

    private void requestData(boolean isRefresh){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("staticsType",from);
            // Moving to day 1 gives the start of the range, and it also undoes the roll from an
            // earlier call, so repeated refreshes keep querying the same month.
            mCal.set(Calendar.DAY_OF_MONTH, 1);
            jsonObject.put("startTimeStr",new SimpleDateFormat("yyyy-MM-dd").format(mCal.getTime()));
            // roll changes only the day field, so rolling day 1 back by one wraps to the last day
            // of the same month, for example day 30 in a 30-day month, without changing the month.
            mCal.roll(Calendar.DAY_OF_MONTH, -1);
            jsonObject.put("endTimeStr",new SimpleDateFormat("yyyy-MM-dd").format(mCal.getTime()));
            jsonObject.put("pageNo",page.getPageNo());
            jsonObject.put("pageSize",page.getPageSize());
            String json = jsonObject.toString();
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
                emitter.onNext(json);
                emitter.onComplete();
            })
            .flatMap((Function<String, Observable<String>>) s1 -> BaseModel.instance().getQuestionRankList(s1))
            .compose(RxSchedulers.handleOtherObservableResult())
            .subscribeWith(new CommonObserverSubscriber<String>(){

                @Override
                public void onNext(String o) {
                    super.onNext(o);
                    PoliticalRankBean bean = new Gson().fromJson(o, PoliticalRankBean.class);

                    if (bean != null) {
                        // Only a code of 200 updates the list; a null parse result or any other
                        // code leaves the list and views as they were.
                        if (bean.getCode() == 200) {
                            List<PoliticalRankBean.DataBean> rows = bean.getData();
                            // Page 1 replaces the list and re-enables paging; later pages append,
                            // and an empty later page marks the end of the data.
                            if (page.getPageNo() == 1) {
                                //刷新
                                mSmartRefreshView.getSmartRefreshLayout().setNoMoreData(false);
                                if (rows == null || rows.size() == 0) {
                                    mList.clear();
                                    mSmartRefreshView.showNoData();
                                } else {
                                    mSmartRefreshView.hideLoading();
                                    mList.clear();
                                    mList.addAll(rows);
                                }
                            } else {
                                //加载更多
                                if (rows == null || rows.size() == 0) {
                                    mSmartRefreshView.finishLoadMoreWithNoMoreData();
                                } else {
                                    mList.addAll(rows);
                                }
                            }
                            // Covers the append branch too: the empty state shows whenever the
                            // list ends up empty.
                            if (mList.size() == 0) {
                                mSmartRefreshView.showNoData();
                            }


                            // The header is handed to the wrapper on every successful response,
                            // just before the redraw.
                            headerAndFooterWrapper.addHeaderView(headerView);
                            headerAndFooterWrapper.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onComplete() {
                    // The loading dialog is dismissed only on completion; onError just defers to
                    // the base class.
                    PoliticalRankFragment.this.dismissDialog();
                }
            }));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initEventAndData()
    {
        mSmartRefreshView = (SmartRefreshView)findViewById(R.id.smartRefreshView);


        headerView = LayoutInflater.from(mContext).inflate(R.layout.layout_policical_rank_top, null);
        mIvTop = headerView.findViewById(R.id.iv_top);
        mTvDate = headerView.findViewById(R.id.tv_date);
        mCal = Calendar.getInstance();//获取当前日期
        mCal.setTime(new Date());
        //设置为上个月
        mCal.add(Calendar.MONTH, -1);
        // The header shows the year and month after the one-month step back, which is the same
        // month requestData queries.
        String format = new SimpleDateFormat("yyyy年MM月").format(mCal.getTime());
        mTvDate.setText(format);


        switch (from){
            case 0:
                mIvTop.setImageResource(R.mipmap.bg_huifu);
                break;
            case 1:
                mIvTop.setImageResource(R.mipmap.bg_manyi);
                break;
        }

        mLatestMessageAdapter = new PoliticalRankListAdapter(mContext,mList,from);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(mLatestMessageAdapter, mContext);
        mSmartRefreshView.setAdapter(headerAndFooterWrapper);
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // Load-more is off, so onLoadMore stays empty and the page never moves past 1.
        mSmartRefreshView.setLoadMoreEnabled(false);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull animation ends at once; it is not tied to the request finishing.
                refreshLayout.finishRefresh();
                page.setPageNo(1);
                requestData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry and the first load both restart from page 1, so the response replaces
                // mList instead of appending to it.
                page.setPageNo(1);
                requestData(true);
            }
        });

        page.setPageNo(1);
        requestData(true);

    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }
}
