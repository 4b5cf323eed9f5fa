/*
 * Shows the media categories in a four-column grid and opens the media list of a category when its
 * cell is tapped. initEvent sets up the grid and adapter and then calls getSelfMediaCategory once;
 * the result replaces myCategoryList only when it is non-empty. A tap passes the category's name
 * and id to OpenHandler.openCategoryDownMediaListActivity. The back and close buttons both finish
 * the screen, and the search field opens SearchSubMediaActivity.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaCategoryItemAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryDataBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

public class MediaCategoryActivity extends MvpBaseActivity {
    private List<CategoryBean> myCategoryList = new ArrayList<>();
    private Page page = new Page();
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tv_search)
    TextView inputSearch;
    @BindView(R.id.search_close)
    TextView searchClose;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private MediaCategoryItemAdapter listAdapter;

    @Override
    protected void initInjector() {

    }


    @Override
    protected void getDataForNet(boolean look) {

    }

    @Override
    protected void initEvent() {
        // Four spans per row, one category per cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new MediaCategoryItemAdapter(getContext(), myCategoryList);
        recyclerView.setAdapter(listAdapter);

        listAdapter.setmOnItemClickListener(new MediaCategoryItemAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // pos indexes myCategoryList directly, so adapter positions must equal list
                // indices.
                CategoryBean categoryBean = myCategoryList.get(pos);
                String categoryName = categoryBean.getCategoryName();
                // The id is turned into a String by joining it with "", because the opener takes
                // string ids.
                String categoryId = categoryBean.getId() + "";
                OpenHandler.openCategoryDownMediaListActivity(getContext(), categoryName, categoryId);
            }
        });
        // Loaded once at setup; this screen has no pull-to-refresh, and the empty-view retry is
        // the only way to reload.
        getSelfMediaCategory();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_media_category;
    }


    public void getSelfMediaCategory() {

        // The single placeholder emission only starts the flatMap, so the network call is made
        // when the chain is subscribed and is disposed along with the activity's composite.
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<String> emitter)
                        -> {
                    emitter.onNext("");
                    emitter.onComplete();
                })
                        .flatMap(line -> BaseModel.instance().getSelfMediaCategory("ecdc5307-888e-4322-8817-f04bd81a7e82", 0))
                        .compose(RxSchedulers.handleObservableOldResult())
                        .subscribeWith(new CommonObserverSubscriber<CategoryDataBean>() {
                            @Override
                            public void onNext(CategoryDataBean baseDataBean) {
                                List<CategoryBean> list = baseDataBean.getList();
                                // A null or empty result leaves the categories already shown
                                // unchanged.
                                if (list != null && list.size() > 0) {
                                    myCategoryList.clear();
                                    myCategoryList.addAll(list);
                                    listAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // On error the grid keeps its current contents and only the stack
                                // trace is logged.
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {

                                // Passes null because this screen has no refresh layout; the retry
                                // tap requests the categories again.
                                SmartRefreshHelp.showEmptyView(null, recyclerView, mEmptyLayout, myCategoryList, new EmptyViewClickListener() {
                                    @Override
                                    public void onViewClick(View view) {
                                        getSelfMediaCategory();
                                    }
                                });
                            }
                        })
        );
    }

    @OnClick({R.id.back, R.id.search_close, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // The close button ends the screen just like back.
            case R.id.search_close:
                finish();
                break;
            case R.id.tv_search:
                startActivity(new Intent(getContext(), SearchSubMediaActivity.class));
                break;
        }
    }
}
