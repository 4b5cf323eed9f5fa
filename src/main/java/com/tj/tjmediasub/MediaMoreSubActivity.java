/*
 * Shows a list of media categories next to a paged list of channels, plus a search box that swaps
 * the category view for a separate paged search list. The category request runs first. When it
 * succeeds, it selects the first category and loads page one of that category's channels, and each
 * later category tap resets paging and reloads. Category and search each keep their own Page,
 * adapter and backing list, and whether lin_more_view is visible decides which one receives
 * subscription updates. A successful subscribe toggle sets a flag, and the flag makes leaving the
 * screen post a bus event to refresh the followed-accounts list.
 */
package com.tj.tjmediasub;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.KeyboardUtils;
import com.tj.tjmediasub.adapter.MediaCategoryItemAdapter;
import com.tj.tjmediasub.adapter.MediaSelfChannelListAdapter;
import com.tj.tjmediasub.bean.MediaSelfCategoryBean;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MediaMoreSubActivity extends JBaseActivity {

    private static int REQUESTCODE_CONTENTDETAIL=3;
    private WrapToolbar wrapToolbar;
    private SmartRefreshView mRefreshLayout;
    private SmartRefreshView mRefreshLayoutSeacher;
    private RecyclerView categorRecyclerView;

    private MediaCategoryItemAdapter categoryAdapter;
    private MediaSelfChannelListAdapter adapter; //列表适配器
    private MediaSelfChannelListAdapter searchAdapter;
    private Page page;//分页封装对象
    private Page searchPage;
    private SearchEditView searchEditView;//标题搜索
    private LinearLayout lin_more_view;
    private LinearLayout lin_search_view;

    private List<MediaSelfCategoryBean> myCategoryList = new ArrayList<>();//首页分类类型
    private List<MediaSelfFreChannelBean> mContentList = new ArrayList<>();//媒体内容列表数据
    /**
     * Backing list of searchAdapter, filled only through searchSelfMedia, so the category results
     * in mContentList stay intact while a search is shown.
     */
    private List<MediaSelfFreChannelBean> mSearchContentList = new ArrayList<>();//媒体内容列表数据

    /**
     * Set to the first category's id after the category list loads, and to the tapped category's
     * id afterwards; listSelfMediaFreChannel sends whatever value it holds at call time.
     */
    private int categoryId;//分类ID
    String keyWord = ""; //搜索关键字
    /**
     * Becomes true after any successful subscribe toggle and is never reset here; reshBackOpr
     * reads it when the user leaves the screen.
     */
    public boolean isOprMediaSubFlag = false;//是否有操作自媒体订阅

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_moresub;
    }

    @Override
    protected void initEventAndData() {
        // init must run before initEnvent, because initEnvent attaches listeners to the adapters
        // and views that init creates. Both must finish before the category request, whose
        // callback uses categoryAdapter and page.
        init();

        initEnvent();
        getSelfMediaCategoryList();//首页分类类型


        // The observer is bound to this activity's lifecycle. A null event or a position of -1 is
        // ignored, and any other position is used directly as a row index.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(
                this, new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent event) {
                        if (event == null || event.getPosition() == -1) {
                            return;
                        }

                        int position = event.getPosition();
                        // The position goes to whichever list is currently visible, so an event
                        // that arrives while search results are shown updates searchAdapter rather
                        // than adapter.
                        if(isShowMore()){
                            if (adapter != null) {
                                adapter.notifyDataSubscribe(position, event.getSubState());
                            }
                        }else {
                            if (searchAdapter != null) {
                                searchAdapter.notifyDataSubscribe(position, event.getSubState());
                            }
                        }

                    }
                }
        );
    }

    private void init() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle(getResources().getString(R.string.tjmediasub_more_title));
        searchEditView = findViewById(R.id.search_view);
        lin_more_view = findViewById(R.id.lin_more_view);
        categorRecyclerView = findViewById(R.id.category_recyclerView);
        mRefreshLayout = findViewById(R.id.srv_refresh);
        mRefreshLayoutSeacher = findViewById(R.id.srv_refresh_search);
        lin_search_view = findViewById(R.id.lin_search_view);

        page = new Page();//分页


        //动态内容
        adapter = new MediaSelfChannelListAdapter(mContext, mContentList);
        adapter.setSubClickListener(new SubClickListener());
        //动态类型
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        categorRecyclerView.setLayoutManager(manager);

        categoryAdapter = new MediaCategoryItemAdapter(mContext, myCategoryList);
        categorRecyclerView.setAdapter(categoryAdapter);


        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayout.getRecyclerView().addItemDecoration(new ItemDivider(mContext, R.drawable.tjmedia_list_item_divider));
        mRefreshLayout.setAdapter(adapter);

        // Search keeps its own Page, so paging through results does not move the category list's
        // page, and the reverse is also true.
        searchPage = new Page();//分页
        searchAdapter = new MediaSelfChannelListAdapter(mContext, mSearchContentList);
        // Each adapter gets its own SubClickListener. The listener picks the adapter to refresh
        // from the visible container, not from which adapter owns it.
        searchAdapter.setSubClickListener(new SubClickListener());
        mRefreshLayoutSeacher.setLayoutManager(new LinearLayoutManager(mContext));
        mRefreshLayoutSeacher.getRecyclerView().addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRefreshLayoutSeacher.setAdapter(searchAdapter);
    }

    //初始化事件监听
    private void initEnvent() {
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                // The follow-list refresh event is posted before finishing. The hardware back key
                // takes the same path through onKeyDown.
                reshBackOpr();
                MediaMoreSubActivity.this.finish(); // 结束Activity
            }
        });


        //搜索栏点击
        searchEditView.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String promulgator) {
                searchDate(promulgator);
            }

            @Override
            public void cleanAction() {
                clearSearchData();
            }

            @Override
            public void afterHasTextChanged(String editable) {
                // This runs on every text change, so each edit resets search paging and sends a
                // new request. Clearing the text returns to the category view through searchDate.
                searchDate(editable);
            }
        });


        //分类类型点击
        categoryAdapter.setmOnItemClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View v, int adapterPosition) {
                // All categories are unchecked first, so only the tapped one stays marked after
                // notifyDataSetChanged.
                for (int i = 0; i < myCategoryList.size(); i++) {
                    MediaSelfCategoryBean typeBean = myCategoryList.get(i);
                    typeBean.setCheck(false);
                }
                MediaSelfCategoryBean typeBean = myCategoryList.get(adapterPosition);
                categoryId = typeBean.getId();
                typeBean.setCheck(true);
                categoryAdapter.notifyDataSetChanged();

                // Shows the loader, restarts from the first page and loads the new category; the
                // request's callbacks hide the loader again.
                mRefreshLayout.showLoading();
                page.setFirstPage();
                listSelfMediaFreChannel();
            }
        });


        //点击进入详情
        adapter.setListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View View, int adapterPosition) {
                // The adapter position indexes mContentList directly, and the same index is passed
                // on to the detail screen.
                MediaSelfFreChannelBean content = mContentList.get(adapterPosition);
                if (content != null) {
                    TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext,content.getId(),adapterPosition);
                }
            }
        });

        searchAdapter.setListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View View, int adapterPosition) {
                MediaSelfFreChannelBean content = mSearchContentList.get(adapterPosition);
                if (content != null) {
                    TJMediaSubProviderImplWrap.getInstance().launchMediaDetailActivity(mContext,content.getId(),adapterPosition);
                }
            }
        });


        //下拉刷新和加载更多
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down restarts from the first page, while load-more advances the page. If
                // the request fails, onError rolls the page back.
                page.setFirstPage();
                listSelfMediaFreChannel();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                listSelfMediaFreChannel();
            }
        });

        //下拉刷新和加载更多
        mRefreshLayoutSeacher.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                searchPage.setFirstPage();
                searchSelfMedia();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                searchPage.nextPage();
                searchSelfMedia();
            }
        });
    }

    /**
     * Switches back to the category view, empties the search list and resets its page, so the next
     * search starts from page one. It also hides the loader that searchDate showed on
     * mRefreshLayout.
     */
    private void clearSearchData() {
        lin_search_view.setVisibility(View.GONE);
        lin_more_view.setVisibility(View.VISIBLE);
        if (searchAdapter != null) {
            searchAdapter.clear();
            searchPage.setFirstPage();
        }

        hideSoftKeyboard();
        mRefreshLayout.hideLoading();
    }

    //自媒体分类列表
    private void getSelfMediaCategoryList() {
        // On error the loader is hidden here; on success it stays up until
        // listSelfMediaFreChannel's callbacks hide it.
        mRefreshLayout.showLoading();
        MediaSubApi.getSelfMediaCategoryList(new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Parser exceptions are caught and printed, and no channel load is started.
                try {
                    List<MediaSelfCategoryBean> newMediaCategoryList = MediaSubJsonParser.getSelfMediaCategoryList(result);
                    // An empty or null category result leaves the existing categories in place and
                    // starts no channel request.
                    if (newMediaCategoryList != null && newMediaCategoryList.size() > 0) {
                        myCategoryList.clear();
                        myCategoryList.addAll(newMediaCategoryList);
                        MediaSelfCategoryBean typeBean = myCategoryList.get(0);
                        categoryId = typeBean.getId();
                        typeBean.setCheck(true);
                        categoryAdapter.notifyDataSetChanged();

                        page.setFirstPage();
                        listSelfMediaFreChannel();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mRefreshLayout.hideLoading();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    //自媒体频道内容列表查询
    private void listSelfMediaFreChannel() {
        MediaSubApi.listSelfMediaFreChannel(categoryId, page, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                List<MediaSelfFreChannelBean> newInitiativeList = MediaSubJsonParser.listSelfMediaFreChannel(result);
                SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, newInitiativeList, mContentList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Rolls back the page advanced by onLoadMore, so a failed page two sets it back to
                // one and the next load-more asks for page two again.
                page.rollBackPage();
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }

            // xUtils calls onFinished after success, error or cancel, so the loader and the
            // refresh/load-more indicators stop in every case; onError and onCancelled only repeat
            // this earlier.
            @Override
            public void onFinished() {
                mRefreshLayout.hideLoading();
                mRefreshLayout.finishRefreshAndLoadMore();
            }
        });
    }

    //自媒体频道内容列表搜索
    private void searchSelfMedia() {
        // keyWord holds the text from the last searchDate call with its spaces intact, because
        // only the emptiness check strips them.
        MediaSubApi.searchSelfMedia(keyWord, searchPage, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                List<MediaSelfFreChannelBean> newInitiativeList = MediaSubJsonParser.listSelfMediaFreChannel(result);
                SmartRefreshHelp.showListData(mRefreshLayoutSeacher, searchPage, searchAdapter, newInitiativeList, mSearchContentList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                searchPage.rollBackPage();
                mRefreshLayoutSeacher.hideLoading();
                mRefreshLayoutSeacher.finishRefreshAndLoadMore();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                mRefreshLayoutSeacher.hideLoading();
                mRefreshLayoutSeacher.finishRefreshAndLoadMore();
            }

            @Override
            public void onFinished() {
                mRefreshLayoutSeacher.hideLoading();
                mRefreshLayoutSeacher.finishRefreshAndLoadMore();
            }
        });
    }


    /**
     * searchDate and clearSearchData always show one of the two containers and hide the other, so
     * this visibility check tells which list is active.
     */
    private boolean isShowMore() {
        return (lin_more_view.getVisibility() == View.VISIBLE);
    }

    /**
     * 搜索数据
     */
    private void searchDate(String promulgator) {
        // mRefreshLayout shows the loader even for a search. The empty-text branch hides it
        // through clearSearchData, but in the search branch that view is hidden anyway.
        mRefreshLayout.showLoading();
        keyWord = promulgator;
        // Input such as "  " becomes empty once spaces are removed and is treated as no search;
        // only space characters are removed, so other whitespace still starts a search.
        if (TextUtils.isEmpty(promulgator.replace(" ", ""))) {

            clearSearchData();

        } else {
            //显示搜索视图，隐藏更多视图
            lin_search_view.setVisibility(View.VISIBLE);
            lin_more_view.setVisibility(View.GONE);
            //搜索数据
            searchPage.setFirstPage();
            searchSelfMedia();
        }
    }

    //隐藏软键盘
    private void hideSoftKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key still goes to super afterwards, so normal back handling closes the activity
        // once the event has been posted.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            reshBackOpr();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void reshBackOpr() {
        if (isOprMediaSubFlag) {
            LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_FOLLOW).post("刷新自媒体订阅号关注列表");
        }
    }

    /**
     * Needs a logged-in user; otherwise it opens the login screen and stops. The row's bean is
     * read from the clicked view's tag, and MediaSubHandler.isSubscribe is called with its id.
     */
    public class SubClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (!User.isAlreadyLogined()) {
                TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                return;
            }

            // The adapter is expected to tag the clicked view with its row bean; a null tag means
            // nothing happens.
            MediaSelfFreChannelBean content = (MediaSelfFreChannelBean) v.getTag();

            if (content != null) {
                MediaSubHandler.isSubscribe(content.getId(), false, new CallbackInterfaceMediaSub() {
                    @Override
                    public void onComplete(boolean isSuccess, int subState) {
                        if (isSuccess) {
                            // The new state is stored on the shared bean and the whole visible
                            // list is redrawn, because the row position is not known in this
                            // callback.
                            content.setIsubscribe(subState);
                            if (isShowMore()) {
                                adapter.notifyDataSetChanged();
                            } else {
                                searchAdapter.notifyDataSetChanged();
                            }
                            isOprMediaSubFlag = true;
                        }

                    }
                });
            }

        }
    }
}
