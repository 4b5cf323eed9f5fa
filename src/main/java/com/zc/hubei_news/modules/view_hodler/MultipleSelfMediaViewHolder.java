/*
 * Shows a horizontal strip of self-media accounts taken from the Content's SelfMediaJsonBean.
 * setContent stores the context and content, then calls initRecommend, which reads both fields.
 * initRecommend rebuilds a BaseBinderAdapter that uses HomeMultipleSelfMediaGridBinder, attaches
 * it to the RecyclerView with a horizontal LinearLayoutManager, and wires two taps. An item tap
 * opens media detail. A tap on the channel_sub child runs a subscribe call through MediaSubHandler
 * after a login check. The OnClickMediaDetailListener callback opens media detail the same way.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.binder.HomeMultipleSelfMediaGridBinder;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MultipleSelfMediaViewHolder extends RecyclerView.ViewHolder implements OnClickMediaDetailListener {
    private BaseBinderAdapter gridAdapter;
    /**
     * One backing list is reused across binds. It is cleared and refilled before being handed to
     * the new adapter's setList.
     */
    private List<Object> mDataRelated = new ArrayList<>();
    /**
     * The disposable given at construction goes to the grid binder. The one passed to setContent
     * is the one used for subscribe requests.
     */
    private final CompositeDisposable mCompositeDisposable;
    private Content content;
    private Context context;
    private RecyclerView refresh;
    public MultipleSelfMediaViewHolder(View itemView,CompositeDisposable disposable) {
        super(itemView);
        this.mCompositeDisposable = disposable;
        refresh = itemView.findViewById(R.id.refresh);
    }

    /**
     * Fields are assigned first because initRecommend reads content and context, not parameters.
     */
    public void setContent(CompositeDisposable disposable, Content content,Context mContext) {
        this.context=mContext;
        this.content=content;
        initRecommend(disposable);
    }


    /**
     * 初始化自媒体横向列表
     */
    public void initRecommend(CompositeDisposable mDisposable) {

        // The strip is made visible on every bind, even when the content has no self-media bean.
        refresh.setVisibility(View.VISIBLE);

            // With no bean, nothing below runs, and the RecyclerView keeps the adapter and
            // listeners from an earlier bind.
            if(content.getSelfMediaJsonBean()!=null) {
                mDataRelated.clear();
                List<SelfMediaJsonBean.MediaJsonArrayBean> lsits = content.getSelfMediaJsonBean().getMediaJsonArray();
                // A null or empty media array leaves the backing list empty, so the strip shows no
                // items.
                if (lsits != null && lsits.size() > 0) {
                    mDataRelated.addAll(lsits);
                }
                // A new adapter is built on every bind, so its listeners capture this bind's
                // context.
                gridAdapter = new BaseBinderAdapter();

                gridAdapter.addItemBinder(SelfMediaJsonBean.MediaJsonArrayBean.class, new HomeMultipleSelfMediaGridBinder(mCompositeDisposable));

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                refresh.setLayoutManager(linearLayoutManager);
                refresh.setAdapter(gridAdapter);
                gridAdapter.setList(mDataRelated);
                gridAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Reads the gridAdapter field, which a later bind replaces, rather than
                        // the adapter argument. The cast assumes every item is a
                        // MediaJsonArrayBean, which holds because only those are added.
                        if (gridAdapter == null) return;
                        SelfMediaJsonBean.MediaJsonArrayBean data = (SelfMediaJsonBean.MediaJsonArrayBean) gridAdapter.getData().get(position);
                        if (data == null) return;
                        int id = data.getId();
                        OpenHandler.openMediaDetail(context, id);
                    }
                });
                // Only child views registered here raise onItemChildClick. The id check below
                // limits handling to this same button.
                gridAdapter.addChildClickViewIds(R.id.channel_sub);
                gridAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.channel_sub) {
                            Object item = adapter.getData().get(position);
                            // The instanceof guard ignores any item that is not a
                            // MediaJsonArrayBean.
                            if (!(item instanceof SelfMediaJsonBean.MediaJsonArrayBean)) return;
                            SelfMediaJsonBean.MediaJsonArrayBean media = (SelfMediaJsonBean.MediaJsonArrayBean) item;
                            // The boolean from openUserVoteZan is treated as the login state. When
                            // it is false, no subscribe request is sent.
                            boolean login = OpenHandler.openUserVoteZan(context);
                            if (login) {
                                // On a callback with state true, the returned subscribed value is
                                // stored on the bean, and setData at the same position redraws
                                // that row. When state is false, the bean is left unchanged.
                                MediaSubHandler.isSubscribe(mDisposable, media.getId(), new CallbackInterface1() {
                                    @Override
                                    public void onComplete(boolean state, int subscribed) {
                                        if (state) {
                                            media.setIsSubscribe(subscribed);
                                            adapter.setData(position, media);
                                        }
                                    }
                                });

                            }

                        }


                    }
                });
            }
    }

    @Override
    public void onItemClickMediaDetail(int mediaId) {
        OpenHandler.openMediaDetail(context, mediaId);

    }
}
