/*
 * Shows a paged, pull-to-refresh list of guest-review comments for one live room. The room id is
 * read from the "roomId" argument. Every refresh, retry or load-more first moves the shared Page
 * and then calls requestData, which builds the query map, calls the guest-review endpoint through
 * BaseModel and parses the JSON into Comment objects. SmartRefreshHelp merges each page into
 * mList, and GuestAdapter renders straight from that list. Click listeners set by the host are
 * handed to every row at bind time.
 */
package com.zc.hubei_news.ui.liveroom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.ui.viewholder.LiveRoomViewGuestTemplateListHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 直播间图文直播标签页：主持人、嘉宾发布的图文和视频
 */
@ContentView(R.layout.fragment_live_room_tab_template)
public class LiveRoomTabTemplateFragment extends BaseFragment {

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mRefreshLayout;

    /**
     * Both host listeners stay null until the setters are called, so any row bound before that
     * receives null.
     */
    private View.OnClickListener onClickListenerItemVoid;
    private OnClickImage onClickListenerBigImage;
    /**
     * The adapter's backing list; in this code it changes only through
     * SmartRefreshHelp.showListData.
     */
    private final List<Comment> mList = new ArrayList<>();
    /**
     * Page state shared by refresh, load-more and retry; requestData reads its current number and
     * size.
     */
    private final Page page = new Page();
    private GuestAdapter adapter;
    private int roomId;

    public void setOnClickListenerItemVoid(View.OnClickListener listener) {
        this.onClickListenerItemVoid = listener;
    }

    public void setOnClickListenerBigImage(OnClickImage listener) {
        this.onClickListenerBigImage = listener;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If no arguments were passed, the room id falls back to 0.
        roomId = getArguments() != null ? getArguments().getInt("roomId") : 0;
        adapter = new GuestAdapter();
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
        mRefreshLayout.setOnReTryListener(() -> {
            page.setFirstPage();
            requestData();
        });
        // Shows the loading view first, then the initial request starts from page one.
        mRefreshLayout.showLoading();
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        // The parameters are built when the chain is subscribed, so they use the page number the
        // caller has just set. The subscription is added to the fragment's composite disposable.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> emitter) -> {
            Map<String, Object> params = new HashMap<>();
            params.put("liveroomId", roomId);
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().listGuestReviewByLiveroomidAndSpeechId(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Stops the refresh animation before the list data is updated.
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);
                        List<Comment> list = JsonParser.listGuestReviewByLiveroomid(s);
                        // A null parse result is replaced with an empty list, so showListData
                        // always receives a list.
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list == null ? new ArrayList<>() : list, mList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On any failure the view switches to its failed state, and the retry
                        // listener then reloads page one.
                        mRefreshLayout.showDataFailed();
                    }
                }));
    }

    private class GuestAdapter extends RecyclerView.Adapter<LiveRoomViewGuestTemplateListHolder> {
        @NonNull
        @Override
        public LiveRoomViewGuestTemplateListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LiveRoomViewGuestTemplateListHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.live_room_guest_template_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LiveRoomViewGuestTemplateListHolder holder, int position) {
            // Passes the row's Comment, the style value 3 and the host's video and image
            // listeners; the other callback slots are null.
            holder.setData(mList.get(position), 3, holder.itemView.getContext(), null,
                    onClickListenerItemVoid, onClickListenerBigImage, null);
        }

        @Override
        public int getItemCount() {
            // The row count always matches mList.
            return mList.size();
        }
    }
}
