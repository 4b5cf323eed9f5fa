/*
 * Shows one news column as a paged pull-to-refresh list. onViewCreated wires the adapter and
 * listeners, renders any cached first page, then calls requestData. requestData either falls back
 * to the cache when offline or fetches the column through BaseModel on RxJava, caching first-page
 * responses and passing the raw JSON to parserDataToShow. That method turns the JSON into Content
 * items, inserts synthetic rows (banner, scrolling text, specials, top live item, short videos,
 * recommended service, related self-media) in an order set by the column theme, and hands them to
 * NewsListSmartRefreshHelp. page, mContentList and adapter are shared by all of these steps, so
 * page must point at the wanted page before requestData runs.
 */
package com.zc.hubei_news.ui.news;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.bean.TopScrollTextBean;
import com.zc.hubei_news.event.AppThemeEvents;
import com.zc.hubei_news.event.PlayAudioEvent;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.hepler.NewsListSmartRefreshHelp;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.news.adapter.ScrollRecommendListAdapter;
import com.zc.hubei_news.ui.news.listeners.NewsRecyclerListener;
import com.zc.hubei_news.ui.player.VideoPlayManager;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;
import com.zc.hubei_news.ui.viewholder.TopViewHolder;
import com.zc.hubei_news.utils.CacheUtils;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_loadmore_recyclerview)
public class NewsListFragment extends BaseFragment {
    private static final String TAG = NewsListFragment.class.getSimpleName();
    private static final String INTENT_KEY_COLUMNID = "columnId";
    /**
     * Read from the arguments in onViewCreated and replaced by refresh(int); its string form is
     * also the cache key for the first page.
     */
    private int columnId;
    @ViewInject(R.id.smartRefreshView)
    private SmartRefreshView mSmartRefreshView;
    /**
     * Shared paging cursor: refresh and retry reset it to the first page, load-more advances it,
     * and a failed or offline load rolls it back. parserDataToShow reads it to decide which rows
     * are inserted only on the first page.
     */
    private Page page = new Page();
    private int currentPosition = -1;
    private View headerView = null;
    /**
     * Set by onConfigurationChanged: true in landscape, false in any other orientation.
     */
    boolean mFull = false;
    private List<Content> contentType;
    /**
     * The same instance is handed to NewsListAdapter, so it is changed in place and never
     * reassigned; the click handler indexes it by adapter position.
     */
    List<Content> mContentList = new ArrayList<>();
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    private ScrollRecommendListAdapter scrollRecommendadapter;
    private View headerView2;
    private NewsListAdapter adapter;
    private TopViewHolder holder;
    private RelativeLayout bottom_line;
    /**
     * Width and height ratio, 16:9 by default, replaced through setTopViewHodleRata.
     */
    private int rateW = 16;
    private int rateH = 9;
    /**
     * Page size taken from the column theme in requestData; 0 means the page's own size is sent
     * (20, as set in onViewCreated), so showNum 10 sends 10 and showNum 0 sends 20.
     */
    private int showNum;

    /**
     * Has to be called before onViewCreated, because the listener is attached to the RecyclerView
     * only there and only if non-null.
     */
    public void setMyScrollListener(CompositeFragment.MyScrollListener myScrollListener) {
        this.myScrollListener = myScrollListener;
    }

    private CompositeFragment.MyScrollListener myScrollListener;
    private boolean isHompePage = false;
    private boolean needRefresh = false;

    public void setTopViewHodleRata(int rateW, int rateH) {
        this.rateW = rateW;
        this.rateH = rateH;
    }

    public void setisHompePage(boolean isHompePage){
        this.isHompePage = isHompePage;
    }

    public NewsListFragment() {
    }


    /**
     * Stores the column id in the arguments, which onViewCreated reads back, so the fragment has
     * to be created through this factory.
     */
    public static NewsListFragment newInstance(int column) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_COLUMNID, column);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration lets loadTogBgImage receive AppThemeEvents; onDestroyView unregisters, so
        // each register/unregister pair spans one view lifetime.
        EventBus.getDefault().register(this);//轮播 背景
        columnId = getArguments().getInt(INTENT_KEY_COLUMNID);
        L.i(TAG, "onViewCreated columnId:" + columnId);
        // Sent as pageSize unless the column theme supplies a non-zero showNum.
        page.setPageSize(20);
        mSmartRefreshView.setBackgroundColor(getResources().getColor(R.color.white));
        linearLayoutManager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(linearLayoutManager);
        // The adapter works on mContentList itself and the fragment's composite disposable, so
        // anything it subscribes to is disposed with the fragment's other work.
        adapter = new NewsListAdapter(getContext(), mContentList, getComPositeDisposable());
        adapter.setColumnId(columnId);
        mSmartRefreshView.setAdapter(adapter);

        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // The position is used directly as an index into mContentList, the list the
                // adapter renders.
                Content content1 = mContentList.get(position);
                int contentType1 = content1.getContentType();
                if (contentType1 == 38) {
                    content1.getTopScrollText();
                }
                OpenHandler.openContent(getContext(), content1);
            }
        });

        // Attached only when setMyScrollListener ran before the view was created; a later call has
        // no effect on this list.
        if (myScrollListener != null)
            mSmartRefreshView.getRecyclerView().addOnScrollListener(myScrollListener);

        AutoPlayVideoScrollListener listener = new AutoPlayVideoScrollListener(linearLayoutManager, "123");
        mSmartRefreshView.getRecyclerView().addOnScrollListener(listener);

        // Refresh resets page to the first page and load-more advances it; both go through
        // requestData, which undoes the advance if the load fails or the device is offline.
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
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

        // Retry shows the loading state again and restarts from the first page, the same path as
        // the initial load.
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        // The cached first-page JSON is shown before the network answers; parserDataToShow returns
        // at once on an empty string, so a missing cache shows nothing.
        String cache = CacheUtils.readList(context, columnId + "");
        parserDataToShow(cache);
        // The initial load resets page and requests the first page after the cached rows are
        // already in place.
        mSmartRefreshView.showLoading();
        page.setFirstPage();
        requestData();

        /**预加载ViewPreloadSizeProvider*/
        ViewPreloadSizeProvider<String> preloadSizeProvider = new ViewPreloadSizeProvider<>();

        // Recycled item views are passed to NewsRecyclerListener, built with the hosting activity.
        mSmartRefreshView.getRecyclerView().setRecyclerListener(new NewsRecyclerListener(getLifecycleActivity()));
        // Stops inline video once its row scrolls out of view, using the same layout manager as
        // the list.
        mSmartRefreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, visibleItemCount, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //当前可见条目范围
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                visibleItemCount = lastVisibleItem - firstVisibleItem;

                /**滑出区域的时候*/
                int position = VideoPlayManager.instance().getPlayPosition();
                int playPosition = GSYVideoManager.instance().getPlayPosition();
                // A negative play position is skipped, so the checks below run only while GSY
                // reports a playing position.
                if (playPosition >= 0) {
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG)) {
                        // With rows 3 to 8 visible and the video at position 10, the video is
                        // released; in full screen it keeps playing, because the player is not
                        // shown in the list then. notifyDataSetChanged redraws the rows so the
                        // released player's row is rebuilt.
                        if ((playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {
                            //如果滑出去了上面和下面就是否
                            //是否旋转了屏幕
                            if (!GSYVideoManager.isFullState(getLifecycleActivity())) {
                                GSYVideoManager.releaseAllVideos();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        });
        // The observer is bound to this fragment's lifecycle and reacts only to events for this
        // fragment's column, reloading its home audio list.
        LiveEventBus.get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class).observe(this, new Observer<PlayAudioEvent>() {
            @Override
            public void onChanged(PlayAudioEvent playAudioEvent) {
                int columnId = playAudioEvent.getColumnId();
                if(NewsListFragment.this.columnId==columnId){
                    // The outer field is named explicitly because the local columnId above shadows
                    // it.
                    AudioPlayerHelper.getHomeAudioList(getComPositeDisposable(),context, NewsListFragment.this.columnId,true);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape counts as not full screen, including undefined.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    /**
     * Shared by onViewCreated's scroll listeners to find the visible row range.
     */
    LinearLayoutManager linearLayoutManager;

    private void requestData() {
        // When offline, a first-page request parses the cached first page again, and a load-more
        // is undone. Only an empty cache shows the network error. The toast appears in all cases.
        if (!NetworkUtils.isConnected(context)) {
            String cache = CacheUtils.readList(context, columnId + "");
            if (!page.isFirstPage()) {
                page.rollBackPage();
                mSmartRefreshView.finishRefreshAndLoadMore();
            } else if (!cache.isEmpty()) {
                parserDataToShow(cache);
            } else {
                mSmartRefreshView.hideLoading();
                mSmartRefreshView.showNetError();
            }
            ToastUtils.showLongToast("网络异常,请链接网络！");
        } else {
            // Online path: builds the request parameters, fetches, and parses; the subscription
            // joins the composite disposable.
            try {
                ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
                // showNum is updated only when the theme and both nested styles exist; otherwise
                // the previous value stays, starting at 0.
                if (columnTheme != null && columnTheme.getModInfoStyle() != null
                        && columnTheme.getModInfoStyle().getModInfoListStyle() != null)
                    showNum = columnTheme.getModInfoStyle().getModInfoListStyle().getShowNum();

                // The map is built when the stream is subscribed, so it reads page.getPageNo() at
                // that moment; pageSize follows the showNum rule on the showNum field.
                getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    Map<String, Object> param = new HashMap<>();
                    param.put("column", columnId);
                    param.put("focusNo", 5);
                    param.put("memberId", User.getInstance().getUserId());
                    param.put("pageNo", page.getPageNo());
                    param.put("pageSize", showNum == 0 ? page.getPageSize() : showNum);
                    param.put("publishFlag", 1);
                    emitter.onNext(param);
                    emitter.onComplete();
                }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map<String, Object> stringObjectMap) throws Exception {
                        return BaseModel.instance().getListContentByColumn(stringObjectMap);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String stringLoginBean) {
                        super.onNext(stringLoginBean);
                        LogUtil.i("AAA",stringLoginBean);
                        // Only first-page responses are cached, so the cache always holds the page
                        // that the offline branch and onViewCreated parse as the first page.
                        if(page.isFirstPage()){
                            CacheUtils.writeList(context, columnId + "", stringLoginBean);
                        }
                        // An empty response is only logged and leaves the list unchanged;
                        // onComplete still ends the refresh indicators.
                        if (!TextUtils.isEmpty(stringLoginBean)) {
                            parserDataToShow(stringLoginBean);
                        } else {
                            Log.d("栏目列表 ：", "返回结果为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mSmartRefreshView.hideLoading();
                        if (page != null) {
                            boolean wasFirstPage = page.isFirstPage();
                            page.rollBackPage();
                            if (wasFirstPage) {
                                mContentList.clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                        if (null != mSmartRefreshView) {
                            mSmartRefreshView.finishRefreshAndLoadMore();
                        }
                        if (mContentList.isEmpty()) mSmartRefreshView.showDataFailed();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (null != mSmartRefreshView) {
                            mSmartRefreshView.finishRefreshAndLoadMore();
                        }
                    }
                }));
            } catch (Exception e) {
                // A failure in theme lookup or while setting up the subscription is only printed;
                // loading and refresh indicators are left as they were.
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the row list in a fixed order: self-media and recommended service into the parsed
     * list, then theme-ordered banner, scroll text and special rows, then the top live item and
     * the short-video strip. Each insert at index 0 pushes earlier ones down, so the final order
     * is the reverse of the insert order.
     */
    private void parserDataToShow(String s) {
        if (StringUtil.isEmpty(s)) return;
        //置顶 数据解析
        boolean isTopView = false;
        List<Content> columnHomePageDataForTop = JsonParser.getColumnHomePageDataForTop(s);

        List<TopScrollTextBean> columnPageDataForTopScroll = JsonParser.getColumnPageDataForTopScroll(s);

        // A response whose message equals the column-missing text calls mColumnNoExitListener;
        // parse errors here are printed and the rest of the method still runs.
        try {
            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
            JsonObject asJsonObject = parser.parse(s).getAsJsonObject();
            if (asJsonObject != null) {
                String message = null;
                if (asJsonObject.has("message")) {
                    message = asJsonObject.get("message").getAsString().toString();
                    if (!TextUtils.isEmpty(message) && "该栏目不存在".equals(message)) {
                        if (mColumnNoExitListener != null) {
                            mColumnNoExitListener.noColumnException();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finalListContentData refers to the same list, so the service row added through it is
        // part of listContentData.
        List<Content> listContentData = JsonParser.getColumnHomePageData2(s);
        RecommendServiceData recommendServiceData = JsonParser.parseRecommendService(s);
        List<Content> finalListContentData = listContentData;

        // The service row is added only when display is switched on and the server page matches
        // the current page; with servicePagePlace 3 it lands at index 3 of a 10-item list, and in
        // a 2-item list it is appended.
        if (recommendServiceData != null) {

            int serviceShowDisplayed = recommendServiceData.getServiceShowDisplayed();
            int servicePlace = recommendServiceData.getServicePagePlace();
            // Server page numbers are one-based against page.getPageNo(): a server value of 1
            // matches pageNo 0.
            int servicePageNo = recommendServiceData.getServicePageNo() - 1;
            if (serviceShowDisplayed == 1) {
                if (servicePageNo == page.getPageNo()) {
                    if (finalListContentData != null) {
                        Content content = new Content();
                        content.setContentId(-49);//推荐服务id为-49
                        content.setContentType(40);
                        content.setRecommendServiceData(recommendServiceData);
                        /**推荐内容插入的位置在总集合中的角标*/
                        if (finalListContentData.size() > servicePlace) {
                            finalListContentData.add(servicePlace, content);
                        } else if (finalListContentData != null) {
                            finalListContentData.add(content);
                        }
                    }
                }
            }
        }

        //内容关联多个同一自媒体 解析数据
        Content contentSfmedia = JsonParser.getRelatedMediaJson(s);
        // Related self-media rows go into the parsed list before the theme ordering, so later
        // inserts at index 0 move them down.
        if (contentSfmedia != null)
            initRelatedMedia(listContentData, contentSfmedia, s);
        //舜报一下数据解析
        Content content2 = JsonParser.getHomeSrollSpecial(s);
        //算法控制框架
        ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
        // b records whether a banner row was inserted and b2 whether a single special item was
        // moved to the top; both set the short-video offset below.
        boolean b = false;
        boolean b2 = false;
        // Three layouts: top sort 1, recommend sort 1, or no theme at all. A theme with neither
        // sort equal to 1 inserts no banner, scroll text or regrouped specials.
        if (columnTheme != null) {
            //置顶
            int top = columnTheme.getModTopStyle() != null ? columnTheme.getModTopStyle().getSort() : 0;
            //轮播
            int rec = columnTheme.getModRecStyle() != null ? columnTheme.getModRecStyle().getSort() : 0;
            Log.e("轮播图和置顶排序 ", "置顶：" + top + "---轮播：" + rec);
            // Order here: banner at 0, specials regrouped ahead of it on the first page, then
            // scroll text at 0, giving scroll text, special, banner, other rows. The banner is
            // added on every page.
            if (top == 1) {//置顶
                    //轮播图解析
                    if (columnHomePageDataForTop != null) {
                        b = true;
                        Content content = new Content();
                        content.setContentType(30);
                        content.setContentBanner(columnHomePageDataForTop);
                        listContentData.add(0, content);
                    } else {
                        b = false;
                    }
                    // On the first page, items of type 7 with style 6 are pulled out: one item
                    // moves to the top and sets b2; two are wrapped in one SPECIAL row of style 9
                    // at the top with b2 false; three or more are left out of the rebuilt list.
                    if (page.isFirstPage() && listContentData != null && listContentData.size() > 0) {
                        List<Content> listContent = new ArrayList<>();
                        List<Content> listContentSpecial = new ArrayList<>();
                        for (int i = 0; i < listContentData.size(); i++) {
                            Content content = listContentData.get(i);
                            /**轮播可以是两图轮播 三图轮播*/
                            int type = content.getContentType();
                            int style = content.getStyleType();
                            if (type == 7 && style == 6) {
                                listContentSpecial.add(content);
                            } else {
                                listContent.add(content);
                            }
                        }
                        if (listContentSpecial.size() == 1) {
                            b2 = true;
                            listContent.add(0, listContentSpecial.get(0));
                        } else if (listContentSpecial.size() == 2) {
                            Content content = new Content();
                            content.setContentType(Content.Type.SPECIAL.value());
                            content.setStyleType(9);
                            content.setFlashContents(listContentSpecial);
                            listContent.add(0, content);
                        } else {
                            b2 = false;
                        }
                        listContentData = listContent;
                    }
                    if (columnPageDataForTopScroll != null) {
                        Content contentScroll = new Content();
                        contentScroll.setContentType(38);
                        contentScroll.setTopScrollText(columnPageDataForTopScroll);
                        listContentData.add(0, contentScroll);
                    }
            } else if (rec == 1) {//轮播在前
                    if (columnPageDataForTopScroll != null) {
                        Content contentScroll = new Content();
                        contentScroll.setContentType(38);
                        contentScroll.setTopScrollText(columnPageDataForTopScroll);
                        listContentData.add(0, contentScroll);
                    }

                    if (page.isFirstPage() && listContentData != null && listContentData.size() > 0) {
                        List<Content> listContent = new ArrayList<>();
                        List<Content> listContentSpecial = new ArrayList<>();
                        for (int i = 0; i < listContentData.size(); i++) {
                            Content content = listContentData.get(i);
                            /**轮播可以是两图轮播 三图轮播*/
                            int type = content.getContentType();
                            int style = content.getStyleType();
                            if (type == 7 && style == 6) {
                                listContentSpecial.add(content);
                            } else {
                                listContent.add(content);
                            }
                        }
                        if (listContentSpecial.size() == 1) {
                            b2 = true;
                            listContent.add(0, listContentSpecial.get(0));
                        } else if (listContentSpecial.size() == 2) {
                            Content content = new Content();
                            content.setContentType(Content.Type.SPECIAL.value());
                            content.setStyleType(9);
                            content.setFlashContents(listContentSpecial);
                            listContent.add(0, content);
                        } else {
                            b2 = false;
                        }
                        listContentData = listContent;
                    }
                    if (columnHomePageDataForTop != null) {
                        b = true;
                        Content content = new Content();
                        content.setContentType(30);
                        content.setContentBanner(columnHomePageDataForTop);
                        listContentData.add(0, content);
                    } else {
                        b = false;
                    }
            }
        } else {
            // With no theme the rows are built as in the recommend-first branch: banner, special,
            // scroll text, other rows.
            if (columnPageDataForTopScroll != null) {
                Content contentScroll = new Content();
                contentScroll.setContentType(38);
                contentScroll.setTopScrollText(columnPageDataForTopScroll);
                listContentData.add(0, contentScroll);
            }
            if (page.isFirstPage() && listContentData != null && listContentData.size() > 0) {
                List<Content> listContent = new ArrayList<>();
                List<Content> listContentSpecial = new ArrayList<>();
                for (int i = 0; i < listContentData.size(); i++) {
                    Content content = listContentData.get(i);
                    /**轮播可以是两图轮播 三图轮播*/
                    int type = content.getContentType();
                    int style = content.getStyleType();
                    if (type == 7 && style == 6) {
                        listContentSpecial.add(content);
                    } else {
                        listContent.add(content);
                    }
                }
                if (listContentSpecial.size() == 1) {
                    b2 = true;
                    listContent.add(0, listContentSpecial.get(0));
                } else if (listContentSpecial.size() == 2) {
                    Content content = new Content();
                    content.setContentType(Content.Type.SPECIAL.value());
                    content.setStyleType(9);
                    content.setFlashContents(listContentSpecial);
                    listContent.add(0, content);
                } else {
                    b2 = false;
                }
                listContentData = listContent;
            }
            if (columnHomePageDataForTop != null) {
                b = true;
                Content content = new Content();
                content.setContentType(30);
                content.setContentBanner(columnHomePageDataForTop);
                listContentData.add(0, content);
            } else {
                b = false;
            }
        }
        //滚动特直播
        if (listContentData != null && content2 != null && page.isFirstPage()) {
            isTopView = true;
            listContentData.add(0, content2);
        } else {
            isTopView = false;
        }
        //短视轮播
        Content homeShortVideoData = JsonParser.getHomeShortVideoData(s);
        // The strip goes at shortStreamShowDisplayed plus one for each of b, b2 and isTopView that
        // is true; all eight combinations are listed. With display 3, only b true and 10 rows, it
        // lands at index 4; if the list is not longer than that index, no strip is added.
        if (homeShortVideoData != null) {
            Content content = new Content();
            content.setContentType(32);
            content.setShortVideoBeans(homeShortVideoData.getShortVideoBeans());

            int shortStreamShowDisplayed = homeShortVideoData.getShortStreamShowDisplayed();
            content.setShortStreamShowDisplayed(shortStreamShowDisplayed);
            if (homeShortVideoData.isEnableShortStream()) {
                if (b == false && b2 == false && isTopView == false && listContentData.size() > shortStreamShowDisplayed) {
                    listContentData.add(shortStreamShowDisplayed, content);
                } else if (b == true && b2 == true && isTopView == false && listContentData.size() > shortStreamShowDisplayed + 2)
                    listContentData.add(shortStreamShowDisplayed + 2, content);
                else if (b == true && b2 == false && isTopView == true && listContentData.size() > shortStreamShowDisplayed + 2)
                    listContentData.add(shortStreamShowDisplayed + 2, content);
                else if (b == false && b2 == true && isTopView == true && listContentData.size() > shortStreamShowDisplayed + 2)
                    listContentData.add(shortStreamShowDisplayed + 2, content);
                else if (b == false && b2 == false && isTopView == true && listContentData.size() > shortStreamShowDisplayed + 1)
                    listContentData.add(shortStreamShowDisplayed + 1, content);
                else if (b == false && b2 == true && isTopView == false && listContentData.size() > shortStreamShowDisplayed + 1)
                    listContentData.add(shortStreamShowDisplayed + 1, content);
                else if (b == true && b2 == false && isTopView == false && listContentData.size() > shortStreamShowDisplayed + 1)
                    listContentData.add(shortStreamShowDisplayed + 1, content);
                else if (b == true && b2 == true && isTopView == true && listContentData.size() > shortStreamShowDisplayed + 3) {
                    listContentData.add(shortStreamShowDisplayed + 3, content);
                }
            }
        }

        // Parsing above works without the view; only display needs it.
        if (mSmartRefreshView == null) return;
        try {
            // filterData's result is not used; if it throws JSONException, showListData is skipped
            // and nothing is shown.
            JsonParser.filterData(s);
            int oldDatasCount = listContentData.size();
            // The helper gets the page, the adapter, the new rows and the shown list, plus the new
            // row count as oldDatasCount.
            NewsListSmartRefreshHelp.showListData(mSmartRefreshView, this.page, this.adapter, listContentData, this.mContentList,
                    oldDatasCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //内容关联多个同一自媒体 处理
    List<MediaSubChannelBean> listRelatedMedia;

    /**
     * Builds one row of type 42 with id -39 from the self-media data and inserts it only when the
     * shown list has no row with id -40 and showPageNo minus one equals the current page.
     * showPagePlace 2 puts it at index 2, or at the end of a shorter list. The adapter is notified
     * whenever no -40 row exists, even if nothing was inserted.
     */
    public void initRelatedMedia(List<Content> listContent, Content contentSfmedia, String s) {

        listRelatedMedia = new ArrayList<>();
        listRelatedMedia = MediaSubJsonParser.listRelatedSelfMedia(s);
        SelfMediaJsonBean selfMediaJsonBean = contentSfmedia.getSelfMediaJsonBean();
        List<SelfMediaJsonBean.MediaJsonArrayBean> mediaJsonArray = selfMediaJsonBean.getMediaJsonArray();
        boolean isRelated = false;
        if (mediaJsonArray != null && mediaJsonArray.size() > 0) {
            int showPagePlace = selfMediaJsonBean.getShowPagePlace();
            if (mediaJsonArray.size() >= 1) {
                isRelated = true;
            }
            if (isRelated) {
                Content content1 = new Content();
                content1.setContentType(42);
                content1.setSpecialType(42);
                content1.setStyleType(42);
                content1.setId(-39);
                content1.setContentId(-39);//关联自媒体的标识
                content1.setTitle("关联多个自媒体");
                content1.setSelfMediaJsonBean(selfMediaJsonBean);
                //先判断集合里有没有此订阅广播对象
                int mLossTaryCount = 0;
                for (int i = 0; i < mContentList.size(); i++) {
                    if (mContentList.get(i).getId() == -40) {
                        mLossTaryCount++;
                    }
                }
                if (mLossTaryCount == 0) {
                    int showPageNo = selfMediaJsonBean.getShowPageNo();
                    if (showPageNo - 1 == page.getPageNo()) {
                        if (listContent != null && listContent.size() > showPagePlace) {
                            listContent.add(showPagePlace, content1);
                        } else if (listContent != null) {
                            listContent.add(content1);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        }
    }

    /**
     * Fills the four template style fields with fixed values.
     */
    private void SetType_Style(ColumnTemplateStyleData columnTemplateStyleData) {
        columnTemplateStyleData.setLive("1_4_3");
        columnTemplateStyleData.setGallery("1_6_5");
        columnTemplateStyleData.setActivity("1_1_4");
        columnTemplateStyleData.setVideo("1_9_4");
    }

    /**
     * Overwrites content types by index: index 0 and indexes above 5 keep their types, and at
     * index 5 both checks match, so the later one leaves type 1.
     */
    public void setContentType(List<Content> contentList) {
        for (int i = 0; i < contentList.size(); i++) {
            Content content = contentList.get(i);

            if (i == 1) {
                //图文
                content.setContentType(0);
            }

            if (i == 2) {
                //专题内容
                content.setContentType(7);
            }

            if (i == 3) {
                //图集类型
                content.setContentType(6);
            }

            if (i == 4) {
                //活动
                content.setContentType(11);
            }

            if (i == 5) {
                //线下活动
                content.setContentType(4);
            }

            if (i == 5) {
                //视频
                content.setContentType(1);
            }
        }
    }

    /**
     * Asks the refresh layout to refresh itself; before the view is bound it does nothing.
     */
    public void refresh() {
        if (mSmartRefreshView != null)
            mSmartRefreshView.getSmartRefreshLayout().autoRefresh();
    }

    /**
     * Switches to another column and requests its first page without showing the loading state;
     * later cache reads and writes use the new id.
     */
    public void refresh(int columnId) {
        this.columnId = columnId;
        page.setFirstPage();
        requestData();
    }

    /**
     * Called from parserDataToShow when the server says the column does not exist.
     */
    public interface ColumnNoExitListener {
        void noColumnException();
    }

    ColumnNoExitListener mColumnNoExitListener;

    public void setmColumnNoExitListener(ColumnNoExitListener mColumnNoExitListener) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    /**
     * Any theme event redraws all rows so they pick up the new theme background.
     */
    @Subscribe
    public void loadTogBgImage(AppThemeEvents events) {
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Unregisters before the view is torn down, pairing with the registration in onViewCreated.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
