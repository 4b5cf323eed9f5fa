/*
 * Shows a paged list of audio items for one column in a pull-to-refresh view. onViewCreated reads
 * the column id, ties the adapter to mList and registers refresh, load-more and retry handlers,
 * each of which moves the shared Page and calls requestData. requestData builds the query map from
 * that page, fetches the column content as a JSON string, parses it into Content items and hands
 * them to SmartRefreshHelp together with the same page, adapter and list. On failure the first
 * page shows an error state, while a later page calls rollBackPage to undo the advance made before
 * the request.
 */
package com.zc.hubei_news.ui.audio;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.audio.adapter.AudioRelGridviewAdapter;
import com.zc.hubei_news.ui.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 音频栏目列表，点击进入音频详情
 */
@ContentView(R.layout.fragment_audio_list)
public class AudioListFragment extends BaseFragment {

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mRefreshLayout;

    /**
     * Final list handed to both the adapter and SmartRefreshHelp, so both always work on the same
     * items.
     */
    private final List<Content> mList = new ArrayList<>();
    private AudioRelGridviewAdapter adapter;
    /**
     * Single page cursor: read when the query map is built, and moved by refresh, load-more and
     * failure handling.
     */
    private final Page page = new Page();
    private int columnId;

    /**
     * The column id travels in the fragment arguments, which Android keeps when it recreates the
     * fragment.
     */
    public static AudioListFragment newInstance(int columnId) {
        AudioListFragment fragment = new AudioListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("columnId", columnId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the column id falls back to 0.
        columnId = getArguments() != null ? getArguments().getInt("columnId") : 0;
        adapter = new AudioRelGridviewAdapter(getLifecycleActivity(), mList);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });
        // Retry from the error state restarts at the first page, like a pull-to-refresh.
        mRefreshLayout.setOnReTryListener(() -> {
            page.setFirstPage();
            requestData();
        });
        // The first load shows the loading state and always starts from page one.
        mRefreshLayout.showLoading();
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        // The map is built inside create, so each request reads the page number and size current
        // when it is subscribed.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> param = new HashMap<>();
            param.put("column", columnId);
            param.put("focusNo", 5);
            // memberId is added only when a user instance exists; otherwise the request goes
            // without it.
            if (User.getInstance() != null) {
                param.put("memberId", User.getInstance().getUserId());
            }
            param.put("pageNo", page.getPageNo());
            param.put("pageSize", page.getPageSize());
            param.put("publishFlag", 1);
            emitter.onNext(param);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getListContentByColumn(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                        // A null parse result is replaced by an empty list, so showListData always
                        // receives a list.
                        List<Content> list = JsonParser.getColumnHomePageData2(s);
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list == null ? new ArrayList<>() : list, mList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mRefreshLayout.finishRefreshAndLoadMore();
                        // Only a failed first page switches to the failure view; a failed later
                        // page keeps the rows already shown and steps the page back instead.
                        if (page.isFirstPage()) {
                            mRefreshLayout.showDataFailed();
                        } else {
                            page.rollBackPage();
                        }
                    }
                }));
    }
}
