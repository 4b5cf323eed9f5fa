/*
 * Shows a page made of a rotating banner of column content, six shortcut buttons, a floating entry
 * that opens the statement screen or the login screen, and a list of question items.
 * initEventAndData finds the views, builds the header and banner, attaches the adapter and calls
 * requestData, which starts the banner and question requests one after the other without waiting
 * for either. Pull-to-refresh resets page and calls requestData again. Both requests use the
 * shared page and composite disposable; results update mList in place or update mBanner. The
 * fragment is registered on EventBus while its view exists, and an AppThemeEvent re-runs
 * initEventAndData in full.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.SquareView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.banner.Banner;
import com.tj.tjbase.utils.banner.ImageLoaderInterface;
import com.tj.tjbase.utils.banner.PageScaleYTransformer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.AppThemeEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.politics.activity.PoliticalNewsListActivity;
import com.zc.hubei_news.ui.politics.activity.PoliticalRankActivity;
import com.zc.hubei_news.ui.politics.activity.PoliticalStatementActivity;
import com.zc.hubei_news.ui.politics.adapter.LatestMessageAdapter;
import com.zc.hubei_news.ui.politics.bean.QuestionListBean;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.user.UserPoliticsActivity;
import com.zc.hubei_news.utils.FlexibleRoundedBitmapDisplayer;
import com.zc.hubei_news.utils.GrayUitls;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 民情
 */
public class MinqingFragment extends JBaseFragment {
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    private LatestMessageAdapter mLatestMessageAdapter;
    /**
     * Backing list of mLatestMessageAdapter; it is cleared and refilled in place, so the adapter's
     * reference stays valid across refreshes.
     */
    private List<QuestionListBean.DataBean> mList = new ArrayList<>();

    private View headerView;

    /**
     * Size 30 is sent as pageSize by getQuestionList; the banner request only reads its pageNo.
     */
    private Page page = new Page(30);
    //  轮播图
    private Banner mBanner;
    //民情动态
    private LinearLayout mBtnPoliticsDynamic;
    /**
     * Each icon below is passed to GrayUitls.setGray in initHeaderView.
     */
    private JImageView mIvPoliticsDynamic;
    //记者走访
    private LinearLayout mBtnReporterSurvey;
    private JImageView mIvReporterSurvey;
    //最新留言
    private LinearLayout mBtnLatestPolitics;
    private JImageView mIvLatestPolitics;
    //最新回复
    private LinearLayout mBtnLatestReply;
    private JImageView mIvLatestReply;
    //回复排行
    private LinearLayout mBtnReplyRank;
    private JImageView mIvReplyRank;
    //满意排行
    private LinearLayout mBtnSatisfactionRank;
    private JImageView mIvSatisfactionRank;

    //我的留言tip
    private RelativeLayout mBtnGotoPolitics;
    /**
     * Tapping it hides mBtnGotoPolitics; nothing in this class shows the tip again.
     */
    private JImageView mFloatHideIv;

    /**
     * Given to ImmersionBar as the view that stands in for the status bar.
     */
    private View mStatusBarView;

    private LinearLayout mRecommendRootLayout;
    private SquareView mItemView;

    /**
     * 请求数据
     */
    private void requestData() {
        // Banner first, then questions; both only subscribe here, and neither waits for the
        // other's result.
        getBannerData();
        getQuestionList();
    }

    /**
     * 最新留言
     */
    private void getQuestionList() {
        // The JSON body is built before any subscription; if put throws JSONException, the catch
        // below logs it and no request is made.
        try {
            User userInstance = User.getInstance();
            JSONObject signParamJsonObj = new JSONObject();
            signParamJsonObj.put("searchType", 3);
            // pageNo is fixed at 1 in the body; page only supplies the size here.
            signParamJsonObj.put("pageNo", 1);
            signParamJsonObj.put("pageSize", page.getPageSize());
            signParamJsonObj.put("memberId", userInstance.getUserId());
            String postBody = signParamJsonObj.toString();
            // The prebuilt body is emitted unchanged, and flatMap posts it.
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<String>() {
                @Override
                public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                    emitter.onNext(postBody);
                    emitter.onComplete();
                }
            }).flatMap(new Function<String, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(String post) throws Exception {
                    return BaseModel.instance().getQuestionList(post);
                }
            })
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json) {
                            super.onNext(json);
                            Gson gson = new Gson();
                            // Parsed with Gson; only a non-null bean with code 200 changes mList,
                            // so any other code leaves the list as it was.
                            QuestionListBean bean = gson.fromJson(json, QuestionListBean.class);
                            if (bean != null) {
                                if (bean.getCode() == 200) {
                                    List<QuestionListBean.DataBean> list = bean.getData();
                                    // First page: an empty or null list still clears mList, so a
                                    // refresh that returns nothing empties the screen; later pages
                                    // only append.
                                    if (page.isFirstPage()) {
                                        if (list == null || list.size() == 0) {
                                            mList.clear();
                                        } else {
                                            mList.clear();
                                            mList.addAll(list);
                                        }
                                    } else {
                                        if (list == null || list.size() == 0) {

                                        } else {
                                            mList.addAll(list);
                                        }
                                    }
                                    // Notified only after a code-200 response, once the list has
                                    // been changed.
                                    mLatestMessageAdapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Stops the spinner that onRefresh started, since onComplete is not
                            // reached after an error.
                            super.onError(e);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onComplete() {
                            // The pull-to-refresh spinner is stopped here and in onError.
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Banner
     */
    private void getBannerData() {
        try {
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map>() {
                @Override
                public void subscribe(ObservableEmitter<Map> emitter) throws Exception {
                    // Same column query as other column lists, with a fixed column, pageSize 5 and
                    // the current user's id.
                    Map map = new HashMap();
                    map.put("column", 1720);
                    map.put("focusNo", 5);
                    map.put("memberId", User.getInstance().getUserId());
                    map.put("pageNo", page.getPageNo());
                    map.put("pageSize", 5);
                    map.put("publishFlag", 1);
                    emitter.onNext(map);
                    emitter.onComplete();
                }
            }).flatMap(new Function<Map, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Map post) throws Exception {
                    return BaseModel.instance().getListContentByColumn(post);
                }
            })
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json) {
                            super.onNext(json);
                            LogUtil.i("AAA", json);
                            // An empty body is only logged and the banner keeps its previous
                            // items; a non-null parsed list, even an empty one, replaces them
                            // through update.
                            if (!TextUtils.isEmpty(json)) {
                                List<Content> mBannerList = JsonParser.getColumnHomePageDataForTop(json);
                                if (mBannerList != null)
                                    mBanner.update(mBannerList);
                            } else {
                                Log.d("栏目列表 ：", "返回结果为空");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                        }
                    }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注册广播
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initEventAndData() {
        // Views are looked up here rather than injected; each later step uses these fields.
        mStatusBarView = findViewById(R.id.status_bar_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = (RecyclerView) findViewById(R.id.rcv);
        mRecommendRootLayout = (LinearLayout) findViewById(R.id.recommend_root_layout);
        mItemView = (SquareView) findViewById(R.id.item_View);
        mBtnGotoPolitics = (RelativeLayout) findViewById(R.id.btn_goto_politics);
        mFloatHideIv = (JImageView) findViewById(R.id.float_hide_iv1);

        // Must run before requestData, because the banner request's onNext calls mBanner.update.
        initHeaderView();


        // The adapter holds mList, which the question request later fills.
        mLatestMessageAdapter = new LatestMessageAdapter(mContext, mList);
        mRecyclerView.setAdapter(mLatestMessageAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        //请求数据
        requestData();
        // Listeners are attached after the first requests start, so the refresh listener is in
        // place before any pull gesture can happen.
        setOnListener();
    }


    private void setOnListener() {
        mBtnGotoPolitics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is checked at click time, so a user who logs in later goes straight
                // to the statement screen.
                if (User.getInstance().isLogined()) {
                    startActivity(new Intent(mContext, PoliticalStatementActivity.class));
                } else {
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                }
            }
        });
        mFloatHideIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBtnGotoPolitics.setVisibility(View.GONE);
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is set explicitly; both onComplete and onError of the question
                // request turn it off.
                mSwipeRefreshLayout.setRefreshing(true);
                //刷新数据
                page.setFirstPage();
                requestData();
            }
        });
    }

    private void initHeaderView() {
        mBanner = (Banner) findViewById(R.id.banner);

        mIvPoliticsDynamic = (JImageView) findViewById(R.id.iv_politics_dynamic);
        mIvReporterSurvey = (JImageView) findViewById(R.id.iv_reporter_survey);
        mIvLatestPolitics = (JImageView) findViewById(R.id.iv_latest_politics);
        mIvLatestReply = (JImageView) findViewById(R.id.iv_latest_reply);
        mIvReplyRank = (JImageView) findViewById(R.id.iv_reply_rank);
        mIvSatisfactionRank = (JImageView) findViewById(R.id.iv_satisfaction_rank);

        // Each of the six shortcut icons is passed through the same gray treatment.
        GrayUitls.setGray(mIvPoliticsDynamic);
        GrayUitls.setGray(mIvReporterSurvey);
        GrayUitls.setGray(mIvLatestPolitics);
        GrayUitls.setGray(mIvLatestReply);
        GrayUitls.setGray(mIvReplyRank);
        GrayUitls.setGray(mIvSatisfactionRank);

        mBtnPoliticsDynamic = (LinearLayout) findViewById(R.id.btn_politics_dynamic);
        mBtnPoliticsDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "from" extra tells apart the two buttons that open the same activity: 1 for
                // this one and 2 for the reporter-visit button.
                startActivity(new Intent(mContext, PoliticalNewsListActivity.class)
                        .putExtra("from", 1));
            }
        });
        mBtnReporterSurvey = (LinearLayout) findViewById(R.id.btn_reporter_survey);
        mBtnReporterSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, PoliticalNewsListActivity.class)
                        .putExtra("from", 2));
            }
        });
        mBtnLatestPolitics = (LinearLayout) findViewById(R.id.btn_latest_politics);
        mBtnLatestPolitics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // UserPoliticsActivity is shared by this button (from 1) and the latest-reply
                // button (from 2).
                startActivity(new Intent(mContext, UserPoliticsActivity.class)
                        .putExtra("from", 1));
            }
        });
        mBtnLatestReply = (LinearLayout) findViewById(R.id.btn_latest_reply);
        mBtnLatestReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, UserPoliticsActivity.class)
                        .putExtra("from", 2));
            }
        });
        mBtnReplyRank = (LinearLayout) findViewById(R.id.btn_reply_rank);
        mBtnReplyRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // PoliticalRankActivity is shared by the reply-rank button (from 1) and the
                // satisfaction-rank button (from 2).
                startActivity(new Intent(mContext, PoliticalRankActivity.class)
                        .putExtra("from", 1));
            }
        });
        mBtnSatisfactionRank = (LinearLayout) findViewById(R.id.btn_satisfaction_rank);
        mBtnSatisfactionRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, PoliticalRankActivity.class)
                        .putExtra("from", 2));
            }
        });

        mBanner.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                // Banner items are cast to Content, so update must only be given Content lists,
                // which is what getBannerData passes.
                Content content = (Content) path;
                ImageView mAdImage = imageView.findViewById(R.id.ad_iv);
                String imgUrl = content.getImgUrl();
                // The same round placeholder is used for an empty URI, while loading and on
                // failure, so a missing image still shows a framed slot.
                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)                        //设置下载的图片是否缓存在内存中
                        .cacheOnDisk(true)                          //设置下载的图片是否缓存在SD卡中
                        .considerExifParams(true)                   //是否考虑JPEG图像EXIF参数（旋转，翻转）
                        .bitmapConfig(Bitmap.Config.RGB_565)        //设置图片的解码类型
                        .showImageForEmptyUri(R.mipmap.common_default_round_bg)  //设置图片Uri为空或是错误的时候显示的图片
                        .showImageOnLoading(R.mipmap.common_default_round_bg)       //设置图片在下载期间显示的图片
                        .showImageOnFail(R.mipmap.common_default_round_bg)          //设置图片加载/解码过程中错误时候显示的图片
                        .displayer(new FlexibleRoundedBitmapDisplayer(10, 15))//是否设置为圆角，弧度为多少
                        .build();
                // The app's own loader class is named in full because the banner's
                // ImageLoaderInterface type is already imported under the same simple name.
                com.zc.hubei_news.utils.ImageLoaderInterface.imageLoader.displayImage(imgUrl, mAdImage, options);
                // The listener is set again on every bind, so a reused page opens the content it
                // currently shows.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(mContext, content);
                    }
                });
            }

            @Override
            public View createImageView(Context context) {
                // Each page is inflated without a parent; displayImage then finds ad_iv inside it.
                return LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_0_2_img_layout, null);
            }
        });
        mBanner.setPageTransformer(true, new PageScaleYTransformer());
        // init is called last, after the delay, margins, side widths and autoplay have been set.
        mBanner.setDelayTime(3000)
                .setPageMargin(30)
                .setRightPageWidth(60)
                .setLeftPageWidth(60)
                .isAutoPlay(true)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_minqing;
    }

    @Override
    public boolean immersionBarEnabled() {
        // Returning true enables ImmersionBar handling for this fragment, which leads to
        // initImmersionBar below.
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar icons over the page, with mStatusBarView sized by ImmersionBar to fill
        // the status bar area.
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mStatusBarView).init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 是否显示模式广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppThemeEvent(AppThemeEvent event) {
        // Delivered on the main thread; it re-runs the whole setup, looking up the views again,
        // building a new adapter over the same mList, re-attaching listeners and issuing both
        // requests again.
        if (event != null) {
            initEventAndData();
        }
    }
}
