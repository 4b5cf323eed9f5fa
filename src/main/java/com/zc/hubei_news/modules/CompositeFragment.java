/*
 * Builds the home screen's column pager. A themed top bar sits above tabs, and the tabs are bound
 * to a ViewPager whose ColumnPagerAdapter reads the shared `columns` list. onCreateView registers
 * with EventBus and runs initView, which finds the views and applies the theme so `styleType` is
 * set early. onViewCreated then runs init to build the adapter and receiver, shows the cached
 * column JSON, and calls requestData. When the network answer differs from that cache, requestData
 * writes it back and rebuilds the pager through parserDataToShow. Each time the page becomes
 * visible it refetches the top-button config and float ads; broadcasts, login events, recommended
 * channels, the subscribe screen and QR scans can all change or move the pager.
 */
package com.zc.hubei_news.modules;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.liblocation.service.LocationServiceHelp;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.AddTopBtn;
import com.zc.hubei_news.bean.AppFunButtinConfig;
import com.zc.hubei_news.bean.AppFunButtonBean;
import com.zc.hubei_news.bean.AppHomeConfigData;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.FloatButtonAdBean;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.db.ColumnDao;
import com.zc.hubei_news.event.AppThemeEvents;
import com.zc.hubei_news.event.LoginEvent;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.event.PlayAudioEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.listener.NoDoubleClickListener;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.composite.adapter.ColumnPagerAdapter;
import com.zc.hubei_news.ui.gallery.fragment.GalleryListFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.kefu.IntelligenceActivity;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.pager.ReadPaperActivity;
import com.zc.hubei_news.ui.politics.PoliticsFragment;
import com.zc.hubei_news.ui.search.activity.SearchActivity;
import com.zc.hubei_news.ui.subscribe.SubscribeActivity;
import com.zc.hubei_news.ui.subscribe.bean.SubmitSubscribeBean;
import com.zc.hubei_news.ui.subscribe.helper.ColumnHelper;
import com.zc.hubei_news.ui.user.HotActivity;
import com.zc.hubei_news.ui.user.MainUserActivity;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;
import com.zc.hubei_news.utils.CacheUtils;
import com.zc.hubei_news.utils.CollectionUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.NetworkUtils;
import com.zc.hubei_news.utils.SharedPreferenceUtils;
import com.zc.hubei_news.view.ImageTextSlidingTabLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.Event;

/**
 * Hosts the column tabs and pager, the top bar and the floating ad buttons. It is also the click
 * listener for the scan and customer-service buttons that initView registers.
 */
public class CompositeFragment extends BaseFragment implements View.OnClickListener {
    public final static String TAG = CompositeFragment.class.getSimpleName();

    /**
     * 当前节点编码
     */
    private String nodeCode;
    private JImageView iv_top_view_bg;
    private LinearLayout ll_top_view;
    private LinearLayout ll_top_view_bg;
    private TextView reload;
    private FrameLayout top_layout;
    /**
     * Bound to the pager for every `styleType` except 1, which uses tabLayoutOne instead. init,
     * parserDataToShow and onActivityResult choose between the two in the same way, but
     * onEventRecommendChannel always rebinds this one.
     */
    private ImageTextSlidingTabLayout tabLayout;

    /**
     * 多风格tabLayout
     */
    private ImageTextSlidingTabLayout tabLayoutOne;
    private ViewPager viewPager;
    private ImageView topMe;
    private ImageView textTopMe;
    private ImageView logoTopMe;
    private View mStatusBarView;
    /**
     * 分栏适配器
     */
    private ColumnPagerAdapter columnPagerAdapter;
    /**
     * 显示id的栏目实体
     */
    private Column currentColumn;
    /**
     * 栏目列表
     */
    private List<Column> columns = new ArrayList<Column>();
    /**
     * 是否显示标题
     */
    private boolean isTitleShow = true;
    /**
     * The same instance is handed to ColumnPagerAdapter in init, so the scroll states of the child
     * lists drive the float button's slide-out and slide-in animations.
     */
    public MyScrollListener MyScrollListener = new MyScrollListener();
    private ObjectAnimator alphaGoneAnimator;
    private ObjectAnimator alphaShowAnimator;
    private LinearLayout columnLayout; //切换栏目列表
    /**
     * 打开订阅页面的按钮
     */
    private ImageView column_sub_btn;
    private ImageView column_sub_btn_one;
    private ImageView column_sub_btn_two;
    /**
     * 扫码请求码
     */
    private final static int REQUEST_CODE_CAPTURE = 101;

    /**
     * 是否已经登录
     */
    private boolean lastLogined = User.getInstance().isLogined();
    /**
     * When true, onResume refreshes the adapter, moves to page 1 and clears the flag again.
     */
    private boolean needUpdateUI = false;//标识是否需要更新UI

    private LinearLayout topBtnLayout;
    /**
     * Container for one inflated fragment_ad_item per float ad. getFloatAdData clears and refills
     * it, and initExpand and initReduce move it along X by its own width.
     */
    private LinearLayout floatButton;//悬浮按钮布局
    private ImageView btn_24_hot;
    private ImageView btn_news_pager;

    private ImageView btn_audio;
    private View btn_scan;
    private View btn_kefu;
    private View btn_link_audio;
    private JTextView tv_search;

    private ImageView btnSearchOne;
    private ImageView btnLine0ne;
    private ImageView btnUserOne;

    /**
     * ARGB value parsed from the top style, or 0 when the theme has no style colour. A value of 0
     * makes isLightColor report a light bar and makes onUserClick do nothing.
     */
    private int styleColor;
    private String url2x;
    private AppTheme appTheme;

    private LocationServiceHelp locationService;

    /**
     * Set from the theme in getAppForceThemeConfig and initTopTheme and left at 0 when there is no
     * theme. A value of 1 selects tabLayoutOne and hides all top function buttons in
     * showAppTopBtn, while 2 and 3 choose other logo views in initTopTheme.
     */
    private int styleType;//顶部导航模版

    private LinearLayout searchLayout;  //自定义标题栏中间的搜索布局


    /*
     * 顶部主题是否浅色
     * */
    private boolean isWhite = false;

    /**
     * Epoch seconds of the last time the user hid any float ad, read back in joinFloatHide. The
     * field's current value is the default for that read, so before anything is stored it is 0.
     */
    private long floatHideTime;

    /**
     * Filled by getAppButtonConfig from the button-config response; only whether it is null
     * decides if the top buttons and the add-button icons are applied.
     */
    public List<AppFunButtinConfig.DataBean.FloatBtnBean> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so each view lifetime registers exactly
        // once. Because this runs before initView, the sticky theme event posted during initView
        // already reaches loadTogBgImage.
        EventBus.getDefault().register(this);
        // Kept so that showFloatOneButton can inflate ad items long after onCreateView has
        // returned, when the float-ad response arrives.
        this.inflaters = inflater;
        View view = inflater.inflate(R.layout.fragment_composite, container, false);
        initView(view);
        return view;
    }

    /**
     * The last column JSON that was shown, taken first from the cache in onViewCreated and later
     * from the network. requestData compares each new response with it, so an identical response
     * does not rebuild the pager or reset the selected tab.
     */
    private String catchresult;

    private LayoutInflater inflaters;

    /**
     * Every view must be found before getAppForceThemeConfig runs, because initTopTheme and
     * setView write to nearly all of them. initView also runs before init, so `styleType` is
     * already known when init picks a tab layout.
     */
    public void initView(View view) {
        mStatusBarView = view.findViewById(R.id.status_bar_view);
        ll_top_view_bg = view.findViewById(R.id.ll_top_view_bg);
        iv_top_view_bg = view.findViewById(R.id.iv_top_view_bg);
        topMe = view.findViewById(R.id.top_me);
        btn_news_pager = view.findViewById(R.id.btn_news_pager);
        GrayUitls.setGray(btn_news_pager);

        textTopMe = view.findViewById(R.id.text_top_me);
        logoTopMe = view.findViewById(R.id.logo_top_me);
        searchLayout = view.findViewById(R.id.search_btn);
        columnLayout = view.findViewById(R.id.tab_layout);
        tabLayout = view.findViewById(R.id.column_tab_layout);
        tabLayoutOne = view.findViewById(R.id.column_tab_layout_one);
        viewPager = view.findViewById(R.id.column_view_pager);
        reload = view.findViewById(R.id.btn_reload);
        ll_top_view = view.findViewById(R.id.ll_top_view);

        top_layout = view.findViewById(R.id.top_layout);
        floatButton = view.findViewById(R.id.float_button);
        // 顶部按钮
        btn_link_audio = view.findViewById(R.id.btn_link_audio);
        btn_audio = view.findViewById(R.id.btn_audio);
        btn_24_hot = view.findViewById(R.id.btn_24_hot);
        btn_scan = view.findViewById(R.id.btn_scan);
        btn_kefu = view.findViewById(R.id.btn_kefu);

        column_sub_btn = view.findViewById(R.id.column_sub_btn);
        column_sub_btn_one = view.findViewById(R.id.column_sub_btn_one);
        column_sub_btn_two = view.findViewById(R.id.column_sub_btn_two);

        tv_search = view.findViewById(R.id.tv_search);
        topBtnLayout = view.findViewById(R.id.top_btn_layout);
        btnSearchOne = view.findViewById(R.id.btn_search_one);
        btnLine0ne = view.findViewById(R.id.btn_line_one);
        btnUserOne = view.findViewById(R.id.btn_user_one);
        // Theming here sets `styleType` and posts the sticky AppThemeEvents before onViewCreated
        // calls init and binds the tab layout.
        getAppForceThemeConfig();
        //全部点击监听
        btn_link_audio.setOnClickListener(this);
        btn_scan.setOnClickListener(this);
        btn_kefu.setOnClickListener(this);
        // The children present when initView runs get the hide handler here; showFloatOneButton
        // joins it to each ad it adds.
        for (int i = 0; i < floatButton.getChildCount(); i++) {
            joinFloatHide(floatButton.getChildAt(i));
        }
    }

    /**
     * × on one ad item hides it and keeps it hidden for seven days; also reads whether that
     * window has passed.
     */
    private void joinFloatHide(View viewS) {
        LinearLayout buttons = viewS.findViewById(R.id.float_buttons);
        JImageView hideButton = viewS.findViewById(R.id.float_hide_iv);
        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden ids are kept as one string of " <id>," entries, and showFloatOneButton
                // tests it with contains(" " + id + ","). The delimiters stop id 1 from matching
                // inside " 12,". For example, hiding 5 and then 12 on an empty value gives " 5,
                // 12,". The tag read on the next line is the Integer ad id that showFloatOneButton
                // sets on float_buttons.
                String hide = ConfigKeep.getString("float_ad_id_for_yitihua", "");
                ConfigKeep.putString("float_ad_id_for_yitihua", hide + " " + (int) buttons.getTag() + ",");
                floatImageViewShow = false;
                buttons.setVisibility(View.GONE);
                // A single timestamp is shared by all ads, so a tap on × for any one ad restarts
                // the seven-day window for every ad.
                SharedPreferenceUtils.putLong(getLifecycleActivity(), "float1HideShow_yitihua", System.currentTimeMillis() / 1000);
            }
        });
        // `floatImageViewShow` is a field that every call overwrites, and showFloatOneButton reads
        // it right after calling this method. For example, a hide stored at 1,000 s and a current
        // time of 605,800 s give a difference of 604,800 = 7*24*60*60, so ads show again. With no
        // stored time the difference is the whole current epoch in seconds, which is also true.
        floatHideTime = SharedPreferenceUtils.getLong(getLifecycleActivity(), "float1HideShow_yitihua", floatHideTime);
        long differenceTime = System.currentTimeMillis() / 1000 - floatHideTime;
        floatImageViewShow = differenceTime >= 7 * 24 * 60 * 60;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init must come first, because parserDataToShow calls notifyDataSetChanged on the adapter
        // that init creates.
        init();
        catchresult = CacheUtils.readCompositeList(context);
        Log.w("CompositeFragment", "270====" + catchresult);
        // Cached JSON is shown at once, and requestData then replaces it only if the network
        // returns something different.
        if (!StringUtil.isEmpty(catchresult)) {
            parserDataToShow(catchresult);
        }
        requestData();
    }

    /**
     * Stores the column at `position` in `currentColumn` and returns it; the position must be
     * below columns.size(), or get throws. On an empty list the earlier `currentColumn`, possibly
     * null, is returned unchanged.
     */
    private Column getCurrentColumn(int position) {
        if (columns != null && columns.size() > 0) {
            currentColumn = columns.get(position);
        }
        return currentColumn;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity activity = getLifecycleActivity();
        // Mirrors registerReceiver in init, which binds the receiver to the lifecycle activity
        // rather than to the view. Unregistering from EventBus here ends delivery to every
        // @Subscribe method below.
        if (activity != null) activity.unregisterReceiver(receiver);
        EventBus.getDefault().unregister(this);
    }

    private void init() {
        GrayUitls.setGray(topMe);
        GrayUitls.setGray(logoTopMe);
        // Outside the deprecated integrateColumns, `columns` is only changed in place with clear,
        // addAll or add, followed by notifyDataSetChanged. It is never reassigned in that code.
        columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), context, columns, MyScrollListener);
        columnPagerAdapter.setisHompePage(true);
        viewPager.setAdapter(columnPagerAdapter);
        if (styleType == 1) {
            tabLayoutOne.setupWithViewPager(viewPager);
        } else {
            tabLayout.setupWithViewPager(viewPager);
        }
        // The adapter's callback reruns the full column request, with its node-code and network
        // checks.
        columnPagerAdapter.setmColumnNoExitListener(() -> {
            requestData();
        });
        registerReceiver();
        // Posts the id of the column on the current page as a PlayAudioEvent on LiveEventBus. The
        // size check skips the post when the list is empty or the current page index is out of
        // range.
        btn_audio.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int currentItem = viewPager.getCurrentItem();
                if (columns != null && columns.size() > currentItem) {
                    int id = columns.get(currentItem).getId();
                    LiveEventBus.get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class).post(new PlayAudioEvent(id));
                }
            }
        });
    }

    /**
     * `styleType` is read here only when the theme has at least one non-null field. initTopTheme
     * then reads it again and applies the whole theme, or the light fallback for an empty theme.
     */
    private void getAppForceThemeConfig() {
        appTheme = AppThemeManager.getInstance().getAppTheme();
        boolean isNULL = ObjectUtils.allFieldIsNULL(appTheme);
        if (!isNULL) {
            styleType = appTheme.getTopStyle().getStyleType();
            Log.e("AppTheme ", "顶部主题非空");
            initTopTheme(appTheme);
        } else {
            initTopTheme(null);
            Log.e("AppTheme ", "顶部主题为空");
        }
    }

    /**
     * 设置风格
     */
    private void initTopTheme(AppTheme appothme) {
        // With an empty theme, the else branch posts a sticky AppThemeEvents with
        // R.color.color_theme and the null theme, then applies the light icon set.
        boolean isNULL = ObjectUtils.allFieldIsNULL(appothme);
        AppTheme appTheme = null;
        String colorText = "";
        String selectColor = "";
        String logoUrl = "";
        if (!isNULL) {
            appTheme = appothme;
            Log.e("AppTheme ", "主题数据 :" + appTheme.toString());
            AppTheme.TopStyleBean topStyle = appTheme.getTopStyle();
            AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();

            String textColor = basicStyle.getTextColor();
            String textSelectColor = basicStyle.getTextSelectColor();
            String styleColor = topStyle.getStyleColor();
            String logoPicUrl = topStyle.getLogoPicUrl();
            styleType = topStyle.getStyleType();
            url2x = basicStyle.getBackgroundPicUrl2x();
            // An empty colour maps to 0, which means "no colour" throughout; any other text goes
            // to Color.parseColor, which throws IllegalArgumentException on malformed input.
            // "#FFFFFF" parses to 0xFFFFFFFF and counts as a colour, while "#00000000" parses to 0
            // and is treated like no colour.
            this.styleColor = (TextUtils.isEmpty(styleColor) ? 0 : Color.parseColor(styleColor));
            Log.e("AppTheme ", "主题色" + styleColor + "=解析色" + this.styleColor + "=图片" + url2x);
            // A background image wins over the colour. The style colour is used only when there is
            // no 2x image URL, and white is used when neither is set.
            if (url2x != null && !TextUtils.isEmpty(url2x)) {
                GlideUtils.loadHomeTopBg(context, iv_top_view_bg, url2x);
            } else {
                if (this.styleColor != 0) top_layout.setBackgroundColor(this.styleColor);
                else {
                    top_layout.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
            colorText = textColor;
            selectColor = textSelectColor;
            logoUrl = logoPicUrl;
            // tabLayoutOne gets the basic-style text and indicator colours whatever the
            // `styleType`. Both strings must be valid colour text, because parseColor has no
            // fallback here.
            tabLayoutOne.setTextUnselectColor(Color.parseColor(colorText));
            tabLayoutOne.setIndicatorColor(Color.parseColor(selectColor));
            tabLayoutOne.setTextSelectColor(Color.parseColor(selectColor));
            // Any `styleType` other than 1, 2 or 3 leaves the logo and tab views as the layout
            // inflated them.
            switch (styleType) {
                case 1:  //置顶方案一
                    columnLayout.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.GONE);  //自定义标题
                    topMe.setVisibility(View.VISIBLE);
                    tabLayoutOne.setVisibility(View.VISIBLE);
                    column_sub_btn_one.setVisibility(View.VISIBLE);
                    topBtnLayout.setVisibility(View.VISIBLE);
                    Log.e("AppTheme-Top ", "进入顶部top1");
                    int logoPicWidth = topStyle.getLogoPicWidth();
                    int logoPicHeight = topStyle.getLogoPicHeight();
                    // The shaped variants apply only to a square logo with a non-zero height. For
                    // example, 60x60 goes to the style switch, 120x60 falls through to a plain
                    // load, and an empty URL hides topMe. A logo style outside 1 to 7 loads
                    // nothing and leaves topMe visible.
                    if (!TextUtils.isEmpty(logoUrl) && logoPicHeight != 0 && logoPicWidth == logoPicHeight) {
                        switch (topStyle.getLogoStyleType()) {
                            case 1:
                                com.zc.hubei_news.utils.GlideUtils.loaderImage(context, logoUrl, topMe);
                                break;
                            case 2:
                                com.zc.hubei_news.utils.GlideUtils.loaderHanldeRoundImage(context, logoUrl, topMe, 4);
                                break;
                            case 3:// 阴影
                                topMe.setElevation(4f);
                                com.zc.hubei_news.utils.GlideUtils.loaderHanldeRoundImage(context, logoUrl, topMe, 4);
                                break;
                            case 4:// 边框
                                topMe.setBackgroundResource(R.drawable.top_logo_border);
                                com.zc.hubei_news.utils.GlideUtils.loaderHanldeRoundImage(context, logoUrl, topMe, 4);
                                break;
                            case 5://圆形
                                com.zc.hubei_news.utils.GlideUtils.loaderRoundImage(context, logoUrl, topMe);
                                break;
                            case 6:
                                topMe.setElevation(4f);
                                com.zc.hubei_news.utils.GlideUtils.loaderCircleHeadRed(context, logoUrl, topMe);
                                break;
                            case 7:
                                com.zc.hubei_news.utils.GlideUtils.loaderCircleHead(context, logoUrl, topMe);
                                break;
                        }
                    } else if (!TextUtils.isEmpty(logoUrl)) {
                        com.zc.hubei_news.utils.GlideUtils.loaderImage(context, logoUrl, topMe);
                    } else {
                        topMe.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    topMe.setVisibility(View.GONE);
                    column_sub_btn.setVisibility(View.GONE);
                    textTopMe.setVisibility(View.VISIBLE);
                    column_sub_btn_two.setVisibility(View.VISIBLE);
                    Log.e("AppTheme-Top ", "进入顶部top2");
                    if (!TextUtils.isEmpty(logoUrl)) {
                        com.zc.hubei_news.utils.GlideUtils.loaderImage(context, logoUrl, textTopMe);
                    } else {
                        textTopMe.setVisibility(View.GONE);
                    }
                    break;
                case 3:
                    topMe.setVisibility(View.GONE);
                    logoTopMe.setVisibility(View.VISIBLE);
                    Log.e("AppTheme-Top ", "进入顶部top3");
                    if (!TextUtils.isEmpty(logoUrl)) {
                        GlideApp.with(context).load(logoUrl).into(logoTopMe);
                        GrayUitls.setGray(logoTopMe);
                    } else {
                        logoTopMe.setVisibility(View.GONE);
                    }
                    break;
            }
            // postSticky also delivers at once to subscribers that are already registered, which
            // includes loadTogBgImage here. Later subscribers that take sticky events receive the
            // last theme when they register.
            EventBus.getDefault().postSticky(new AppThemeEvents(styleType, appothme));
            Log.e("AppTheme ", "主题发送");
            // The icon set follows the brightness of the parsed style colour, and no colour counts
            // as light.
            setView(isLightColor(this.styleColor));
        } else {
            //没有获取主题的 先设置一个最初始的白色主题
            Log.e("AppTheme ", "顶部导航主题为空");
            EventBus.getDefault().postSticky(new AppThemeEvents(R.color.color_theme, appothme));
            Log.e("AppTheme ", "主题发送");
            //默认处理
            setView(true);
        }
    }

    @Subscribe
    public void loadTogBgImage(AppThemeEvents e) {
        GrayUitls.setGray(topMe);
        GrayUitls.setGray(logoTopMe);
    }

    /**
     * 判断顶部的颜色是不是浅色
     *
     * @param color
     * @return
     */
    private boolean isLightColor(int color) {
        if (color == 0)
            return true;
        // Luma weights 0.299, 0.587 and 0.114 give a darkness from 0 to 1, and a bar is light when
        // darkness is below 0.2, which means luma above 204. White gives 0, which is light. Red
        // (255,0,0) gives 1-0.299=0.701, which is dark. A grey of (230,230,230) gives
        // 1-230/255≈0.098, which is light. A luma of exactly 204 gives 0.2 and counts as dark.
        double darkness = 1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        if (darkness < 0.2) {
            return true;
        }
        return false;
    }

    /**
     * 点击搜索
     *
     * @param v
     */
    @Event(R.id.tv_search)
    private void onClickSearch(View v) {
        Intent intent = new Intent(getLifecycleActivity(), SearchActivity.class);
        getLifecycleActivity().startActivity(intent);
    }


    @Event(R.id.btn_search_one)
    private void onSearchClick(View v) {
        Intent intent = new Intent(getLifecycleActivity(), SearchActivity.class);
        getLifecycleActivity().startActivity(intent);
    }

    @Event(R.id.btn_user_one)
    private void onUserClick(View v) {
        // The user page is opened only when a style colour was parsed, and that colour is passed
        // as the "themeColor" extra; with colour 0 the tap does nothing.
        if (styleColor != 0) {
            Intent intent = new Intent(getLifecycleActivity(), MainUserActivity.class);
            intent.putExtra("themeColor", styleColor);
            getLifecycleActivity().startActivity(intent);
        }
    }

    /**
     * 刷新当前Fragment数据
     */
    public void refreshCurrentItemFragment() {
        // Sends refresh to whatever the adapter's getItem returns for the current page, matched by
        // concrete type; any other fragment type is left alone.
        if (columnPagerAdapter != null) {
            int currentItem = viewPager.getCurrentItem();
            Fragment currentChildFragment = columnPagerAdapter.getItem(currentItem);
            if (currentChildFragment instanceof NewsListFragment) {
                ((NewsListFragment) currentChildFragment).refresh();
            } else if (currentChildFragment instanceof GalleryListFragment) {
                ((GalleryListFragment) currentChildFragment).refresh();
            } else if (currentChildFragment instanceof VideoListFragment) {
                ((VideoListFragment) currentChildFragment).refresh();
            } else if (currentChildFragment instanceof LiveFragment) {
                ((LiveFragment) currentChildFragment).refresh();
            } else if (currentChildFragment instanceof PoliticsFragment) {
                ((PoliticsFragment) currentChildFragment).refresh();
            }
        }
    }

    /**
     * 首页模版四-24小时热点
     *
     * @param v
     */
    @Event(R.id.btn_24_hot)
    private void onClickUser(View v) {
        Intent intent = new Intent(getLifecycleActivity(), HotActivity.class);
        getLifecycleActivity().startActivity(intent);
    }

    /**
     * 首页模版四-电子报
     *
     * @param v
     */
    @Event(R.id.btn_news_pager)
    private void onClickNewsPager(View v) {
        Intent intent = new Intent(getLifecycleActivity(), ReadPaperActivity.class);
        getLifecycleActivity().startActivity(intent);
    }

    /**
     * 注册广播
     */
    private void registerReceiver() {
        Activity activity = getLifecycleActivity();
        if (activity != null) {
            IntentFilter filter = new IntentFilter();
            // On this action the receiver calls requestData, which rereads the node code from
            // AppConfigKeep every time and so picks up a new city's columns.
            filter.addAction("action.CITY_CHANGE");
            activity.registerReceiver(receiver, filter);
        }
    }

    /**
     * Created together with the fragment instance, so the same object is used by registerReceiver
     * in init and by unregisterReceiver in onDestroyView.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.i(TAG, "onReceive CityChange " + intent + " " + AppConfigKeep.getNode().getName());
            requestData();
        }
    };

    /**
     * 综合比较栏目数据
     *
     * @param columns
     * @deprecated 废除方案
     */
    @Deprecated
    private void integrateColumns(List<Column> columns) {
        // Stored columns for `nodeCode` are merged with the given list. When both are non-empty
        // the stored subscribe list is deleted and replaced by the new list. When only the stored
        // list exists it is used, and when nothing is stored the new list is used and saved. The
        // result is then sorted with Column.compareTo.
        ColumnDao dao = new ColumnDao();
        List<Column> columnDBList = dao.homeQueryAllByNodeCode(nodeCode);
        if (!isEmptyList(columnDBList)) {
            if (!isEmptyList(columns)) {
                Iterator<Column> columnsDBIterator = columnDBList.iterator();
                while (columnsDBIterator.hasNext()) {
                    Column columnDb = columnsDBIterator.next();
                    Iterator<Column> columnIterator = columns.iterator();
                    while (columnIterator.hasNext()) {
                        Column columnNew = columnIterator.next();
                        columnDb.getId();
                        columnNew.getId();
                    }
                }
                dao.deleteSubScribeList();
                this.columns = columns;  //返回订阅信息
                dao.saveOrUpdate(columns);
            } else {
                this.columns = columnDBList; //返回订阅信息
            }
        } else {
            this.columns = columns; //返回订阅信息
            dao.saveOrUpdate(columns);
        }
        if (this.columns != null && this.columns.size() != 0) {
            Collections.sort(this.columns, new Comparator<Column>() {
                @Override
                public int compare(Column o1, Column o2) {
                    return o1.compareTo(o2);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the scan and customer-service ids have cases. The scan is started from the fragment
        // with REQUEST_CODE_CAPTURE, so its result comes back through onActivityResult below.
        switch (v.getId()) {
            case R.id.btn_scan:
                Intent scanIntent = new Intent(context, CaptureActivity.class);
                startActivityForResult(scanIntent, REQUEST_CODE_CAPTURE);
                break;
            case R.id.btn_kefu:
                Intent intent = new Intent(getLifecycleActivity(), IntelligenceActivity.class);
                getLifecycleActivity().startActivity(intent);
                break;
        }
    }

    /**
     * 综合比较并获取栏目数据
     *
     * @param columns
     * @return
     */
    private List<Column> getColumnsForLocAndNet(List<Column> columns) {
        // An empty network list returns a new empty list without touching the database. With no
        // stored columns, the network list is saved and returned as it is. Otherwise a network
        // column whose search index is 0 is saved as new, and a stored column whose index in the
        // network list is 0 is deleted. The final result is always reread from the database for
        // `nodeCode`.
        List<Column> addColumns = new ArrayList<Column>();
        List<Column> deleteColumns = new ArrayList<Column>();
        ColumnDao dao = new ColumnDao();
        List<Column> columnDBList = dao.homeQueryAllByNodeCode(nodeCode);
        if (isEmptyList(columns)) {
            return new ArrayList<Column>();
        } else {
            if (isEmptyList(columnDBList)) {
                dao.saveOrUpdate(columns);
                return columns;
            } else {
                for (int i = 0; i < columns.size(); i++) {
                    Column columnNew = columns.get(i);
                    int index = CollectionUtils.binarySearchForDB(columnDBList, columnNew);
                    if (index == 0) {
                        addColumns.add(columnNew);
                    }
                }
                dao.saveOrUpdate(addColumns);

                for (int i = 0; i < columnDBList.size(); i++) {
                    Column columnDB = columnDBList.get(i);
                    int index = CollectionUtils.binarySearch(columns, columnDB);
                    if (index == 0) {
                        deleteColumns.add(columnDB);
                    }
                }
                dao.deleteOrUpdate(deleteColumns);
                return dao.homeQueryAllByNodeCode(nodeCode);
            }
        }
    }

    /**
     * 获取已订阅的数据
     *
     * @param columnList
     * @return
     */
    private List<Column> getAlreadySubColumns(List<Column> columnList) {
        // Keeps columns whose subscribed value is 1 or 2, in their original order; null or empty
        // input gives a new empty list.
        if (isEmptyList(columnList)) return new ArrayList<Column>();
        List<Column> list = new ArrayList<Column>();
        for (int i = 0; i < columnList.size(); i++) {
            Column column = columnList.get(i);
            int subscribed = column.getSubscribed();
            if (subscribed == 1 || subscribed == 2) {
                list.add(column);
            }
        }
        return list;
    }

    /**
     * 获取已订阅的数据
     *
     * @return
     * @deprecated
     */
    @Deprecated
    private List<Column> getSubColumns() {
        // Unlike getAlreadySubColumns, this returns null rather than an empty list when `columns`
        // is empty.
        if (isEmptyList(columns)) return null;
        List<Column> list = new ArrayList<Column>();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            int subscribed = column.getSubscribed();
            if (subscribed == 1 || subscribed == 2) {
                list.add(column);
            }
        }
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Works only after init has created the adapter; the pager goes to index 1 rather than
        // keeping its previous page.
        if (needUpdateUI) {
            columnPagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(1);
            needUpdateUI = false;
        }
    }

    class MyComparator implements Comparator<Column> {
        @Override
        public int compare(Column arg0, Column arg1) {
            // Returns 0 only when both id and name match and -1 in every other case. The first
            // argument's name must not be null.
            if (arg0.getId() - arg1.getId() == 0 && arg0.getName().equals(arg1.getName())) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getAppButtonConfig();
            if (topMe != null) getAppForceThemeConfig();
            getFloatAdData();
        }
    }


    public void getAppButtonConfig() {
        // The emitted empty string only starts the chain, since flatMap ignores it and calls the
        // button-config API. Adding the subscription to the fragment's composite disposable ties
        // it to that container.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext("");
                e.onComplete();
            }
        }).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String s) throws Exception {
                return BaseModel.instance().getAppFunButtonConfigNew();
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                AppHomeConfigData appHomeConfigData = null;
                try {
                    // Gson is built to skip final, transient and static fields; this set replaces
                    // the default exclusions and does not add to them.
                    JSONObject jsonObject = JsonParser.filterData(s);
                    GsonBuilder gb = new GsonBuilder();
                    gb.excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC);
                    Gson gson = gb.create();
                    if (!TextUtils.isEmpty(jsonObject.toString())) {
                        appHomeConfigData = gson.fromJson(jsonObject.toString(), AppHomeConfigData.class);
                    }
                    // The button config list is parsed from the raw response `s`, not from the
                    // filtered JSON object; when it is non-null, the top buttons and the
                    // add-button icons come from `appHomeConfigData`.
                    list = JsonParser.getAppFunButtinConfig(s);
                    if (list != null) {
                        List<AppFunButtonBean> topBtn = appHomeConfigData.getTopBtn();
                        showAppTopBtn(topBtn);
                        AddTopBtn addTopBtn = appHomeConfigData.getAddTopBtn();
                        if (addTopBtn != null) {
                            String normalUrl = addTopBtn.getIconUrlNormal();
                            String normalUrl1 = addTopBtn.getIconUrlNormal1();
                            String normalUrl2 = addTopBtn.getIconUrlNormal2();
                            String pressUrl = addTopBtn.getIconUrlPress();
                            String pressUrl1 = addTopBtn.getIconUrlPress1();
                            String pressUrl2 = addTopBtn.getIconUrlPress2();
                            // The six normal and pressed icon URLs are persisted under these keys
                            // exactly as received, null values included.
                            ConfigKeep.putString("topIconUrlNormal", normalUrl);
                            ConfigKeep.putString("topIconUrlNormal1", normalUrl1);
                            ConfigKeep.putString("topIconUrlNormal2", normalUrl2);
                            ConfigKeep.putString("topIconUrlPress", pressUrl);
                            ConfigKeep.putString("topIconUrlPress1", pressUrl1);
                            ConfigKeep.putString("topIconUrlPress2", pressUrl2);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        }));
    }

    /**
     * 获取浮窗广告数据
     */
    private void getFloatAdData() {
        // Unlike the column request, this one runs on every visibility change without a network
        // check. A response that is not successful leaves the float buttons exactly as they were.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext("");
                e.onComplete();
            }
        }).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String s) throws Exception {
                return BaseModel.instance().getFloatAd();
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                boolean success = JsonParser.isSuccess(s);
                if (success) {
                    Gson gson = new Gson();
                    FloatButtonAdBean floatButtonAdBean = gson.fromJson(s, FloatButtonAdBean.class);
                    if (floatButtonAdBean != null) {
                        FloatButtonAdBean.DataBean data = floatButtonAdBean.getData();
                        if (data != null) {
                            List<FloatButtonAdBean.DataBean.JsonArrayBean> jsonArray = data.getJsonArray();
                            // An empty or missing ad array hides the container and returns before
                            // removeAllViews, so old items stay inside but cannot be seen.
                            boolean show = jsonArray != null && jsonArray.size() > 0;
                            floatButton.setVisibility(show ? View.VISIBLE : View.GONE);
                            if (jsonArray == null || jsonArray.size() == 0) {
                                return;
                            }
                            floatButton.removeAllViews();
                            // Ads are visited from last to first and each one is appended, so the
                            // container shows them in reverse. For example, a response [A, B, C]
                            // is laid out as C, B, A.
                            for (int index = jsonArray.size() - 1; index >= 0; index--) {
                                FloatButtonAdBean.DataBean.JsonArrayBean jsonArrayBean = jsonArray.get(index);
                                showFloatOneButton(jsonArrayBean, index);
                            }
                        }
                    } else {
                        floatButton.setVisibility(View.GONE);
                    }
                }
            }
        }));
    }

    private View adItemView;

    private boolean floatImageViewShow = false;

    /**
     * Inflates one ad item without attaching it, applies the hide handling and the visibility
     * rule, loads the icon and wires the click for the ad type. The item is then appended to
     * `floatButton`. The `adItemView` field always holds the item from the most recent call.
     */
    private void showFloatOneButton(FloatButtonAdBean.DataBean.JsonArrayBean bean, int index) {
        if (bean != null) {
            String iconUrl = bean.getIconUrl();
            int id = bean.getId();
            int floatAdtype = bean.getFloatAdtype();
            String hide = ConfigKeep.getString("float_ad_id_for_yitihua", "");
            adItemView = inflaters.inflate(R.layout.fragment_ad_item, floatButton, false);
            JImageView floatImage = adItemView.findViewById(R.id.float_image);
            JImageView floatHideIv = adItemView.findViewById(R.id.float_hide_iv);
            LinearLayout buttons = adItemView.findViewById(R.id.float_buttons);
            buttons.setTag(id);
            joinFloatHide(adItemView);
            // Once the seven-day window has passed, every ad shows, even if its id is still in the
            // hidden list. Inside the window, an ad is hidden only when its id appears there. For
            // example, with hidden " 5," an ad with id 5 is GONE three days after a hide and
            // VISIBLE eight days after.
            int show = floatImageViewShow ? View.VISIBLE : hide.contains(" " + id + ",") ? View.GONE : View.VISIBLE;
            buttons.setVisibility(show);
            // Glide shows the default item image while loading and also when the icon URL fails to
            // load.
            Glide.with(context).load(iconUrl).placeholder(R.drawable.tjbase_item_default_img).error(R.drawable.tjbase_item_default_img).into(floatImage);
            // Type 1 opens the link in a web view, type 2 opens a content page built from the
            // bean, and type 3 opens the publish page when logged in or the login page otherwise.
            // Any other type gets no click handler. Every handled click first reports through
            // BaseApi.clickPlayCount with the same fixed arguments plus the bean's content id and
            // title.
            switch (floatAdtype) {
                case 1:
                    buttons.setOnClickListener(v -> {
                        BaseApi.clickPlayCount(getComPositeDisposable(), "", "", "", bean.getContentId(),
                                bean.getTitle(), 18, "", "");
                        OpenHandler.openWebView(getLifecycleActivity(), bean.getLinkUrl(), bean.getIsLinkShare(), bean.getTitle(), bean.getTitle());
                    });
                    break;
                case 2:
                    // The Content is built once, when the item is inflated, and the lambda
                    // captures it; the bean's originalId goes into the id field, while contentId
                    // keeps its own field.
                    Content content = new Content();
                    content.setContentId(bean.getContentId());
                    content.setId(bean.getOriginalId());
                    content.setContentType(bean.getContentType());
                    content.setSpecialType(bean.getSpecialType());
                    content.setIsLinkShare(bean.getIsLinkShare());
                    buttons.setOnClickListener(v -> {
                        BaseApi.clickPlayCount(getComPositeDisposable(), "", "", "", bean.getContentId(),
                                bean.getTitle(), 18, "", "");
                        OpenHandler.openContent(context, content);
                    });
                    break;
                case 3:
                    buttons.setOnClickListener(v -> {
                        BaseApi.clickPlayCount(getComPositeDisposable(), "", "", "", bean.getContentId(),
                                bean.getTitle(), 18, "", "");
                        if (User.isAlreadyLogined()) {
                            Intent intent = new Intent(context, PublishBaoLiaoActivity.class);
                            intent.putExtra("userid", User.getInstance().getUserId());
                            intent.putExtra("phone", User.getInstance().getPhone());
                            context.startActivity(intent);
                        } else {
                            OpenHandler.openUserLoginActivity(context);
                        }
                    });
                    break;
            }
        }
        floatButton.addView(adItemView);
    }


    private void showAppTopBtn(List<AppFunButtonBean> list) {
        // An empty list, or style 1, hides all four function buttons; the audio button is not
        // touched.
        if (list == null || list.size() <= 0 || styleType == 1) {
            btn_scan.setVisibility(View.GONE);
            btn_kefu.setVisibility(View.GONE);
            btn_link_audio.setVisibility(View.GONE);
            btn_24_hot.setVisibility(View.GONE);
            return;
        }
        // Codes "02" to "05" set scan, audio link, customer service and 24-hour hot. "01" and
        // unknown codes change nothing, and a button missing from the list keeps its visibility.
        // For example, [{02,true},{04,false}] shows scan, hides customer service and leaves the
        // other two as they were.
        for (int i = 0; i < list.size(); i++) {
            String code = list.get(i).getCode();
            boolean isShow = list.get(i).isIsShow();
            if ("01".equals(code)) {
                setAppFunButtonConfig(null, false);
            } else if ("02".equals(code)) {
                setAppFunButtonConfig(btn_scan, isShow);
            } else if ("03".equals(code)) {
                setAppFunButtonConfig(btn_link_audio, isShow);
            } else if ("04".equals(code)) {
                setAppFunButtonConfig(btn_kefu, isShow);
            } else if ("05".equals(code)) {
                setAppFunButtonConfig(btn_24_hot, isShow);
            }
        }
    }

    private void setAppFunButtonConfig(View view, boolean isShow) {
        if (view != null) {
            view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    private AnimatorSet showSet;
    private AnimatorSet goneSet;
    private ObjectAnimator goneAnimation;
    private ObjectAnimator showAnimation;


    public void setView(boolean toptheme) {
        // True means a light top bar, which gets dark icons and grey search text; false gets the
        // white icon set. The flag is also stored in `isWhite` for the status bar font chosen in
        // initImmersionBar.
        if (!toptheme) {//深色
            Log.d("设置图标：", "深色");
            btn_24_hot.setBackgroundResource(R.mipmap.icon_hot_white);
            btn_audio.setBackgroundResource(R.mipmap.icon_ts_white);
            btn_scan.setBackgroundResource(R.mipmap.icon_white_sm);
            btn_link_audio.setBackgroundResource(R.mipmap.icon_ts_white);
            btn_kefu.setBackgroundResource(R.mipmap.icon_white_kf);
            column_sub_btn.setBackgroundResource(R.drawable.icon_white_gd);
            column_sub_btn_one.setBackgroundResource(R.drawable.icon_white_more);
            column_sub_btn_two.setBackgroundResource(R.drawable.icon_white_gd);
            btnSearchOne.setBackgroundResource(R.drawable.icon_white_search);
            btnLine0ne.setBackgroundResource(R.drawable.icon_white_line);
            btnUserOne.setBackgroundResource(R.drawable.icon_white_user);
            tv_search.setTextColor(getResources().getColor(R.color.white));
            tv_search.setHintTextColor(getResources().getColor(R.color.white));
        } else {//浅色
            Log.d("设置图标：", "浅色");
            btn_24_hot.setBackgroundResource(R.drawable.icon_24hour);
            btn_audio.setBackgroundResource(R.mipmap.icon_ts);
            btn_link_audio.setBackgroundResource(R.mipmap.icon_ts);
            btn_scan.setBackgroundResource(R.drawable.icon_sm);
            btn_kefu.setBackgroundResource(R.drawable.icon_kf);
            column_sub_btn.setBackgroundResource(R.drawable.icon_gd);
            column_sub_btn_one.setBackgroundResource(R.drawable.icon_black_more);
            column_sub_btn_two.setBackgroundResource(R.drawable.icon_gd);
            btnSearchOne.setBackgroundResource(R.drawable.icon_black_search);
            btnUserOne.setBackgroundResource(R.drawable.icon_black_user);
            btnLine0ne.setBackgroundResource(R.drawable.icon_black_line);
            tv_search.setTextColor(getResources().getColor(R.color.base_subtitle_color));
            tv_search.setHintTextColor(getResources().getColor(R.color.base_subtitle_color));
        }
        this.isWhite = toptheme;
        initImmersionBar();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // On a light top bar the status bar text is dark. titleBar lets ImmersionBar adjust
        // ll_top_view_bg for the status bar height.
        ImmersionBar.with(this).statusBarDarkFont(isWhite).titleBar(ll_top_view_bg).init();
    }

    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        requestData();
    }

    public class MyScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Dragging slides the float button out, and reaching idle slides it back. Settling
            // changes nothing, so during a fling the button stays hidden until scrolling stops.
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    //停止滚动
                    initExpand();
                    break;

                case RecyclerView.SCROLL_STATE_DRAGGING:
                    //拖动状态
                    initReduce();
                    break;

                case RecyclerView.SCROLL_STATE_SETTLING:
                    //惯性滑动
                    break;
            }
        }
    }

    /**
     * 悬浮按钮展开动画
     */
    public void initExpand() {
        // Four evenly spaced keyframes over 1500 ms go from the width to 0 in the first 500 ms and
        // then hold at 0. The animation always starts at the full width, even when the button is
        // already at 0.
        ObjectAnimator anim = ObjectAnimator.ofFloat(floatButton, "translationX", floatButton.getWidth(), 0, 0, 0);
        anim.setDuration(1500);
        anim.start();
    }

    /**
     * 悬浮按钮收缩动画
     */
    private void initReduce() {
        //(Build.VERSION_CODES.M是版本号 23,也可以直接写)
        if (Build.VERSION.SDK_INT >= 23) {
            // A single value animates from the current translationX to the width; below API 23
            // dragging leaves the button in place.
            ObjectAnimator anim = ObjectAnimator.ofFloat(floatButton, "translationX", floatButton.getWidth());
            anim.setDuration(1500);
            anim.start();
        }
    }


    /**
     * 切换栏目列表
     */
    @Subscribe
    public void onEventRecommendChannel(RecommendChannelEvent event) {
        Column column = event.getColumn();
        int id = column.getId();
        boolean hasColumn = false;
        // When the column is already present, the pager selects it. If the id appears more than
        // once, the last match is the one left selected.
        for (int i = 0; i < columns.size(); i++) {
            if (id == columns.get(i).getId() && viewPager != null) {
                setViewPagerCurrentItem(i);
                hasColumn = true;
            }
        }
        if (!hasColumn) {
            // A new column is appended and formatted, and the whole list is sent to the server.
            // The index is searched again only after that, because formatColumns runs between the
            // add and the search. Only tabLayout is rebound here, whatever the `styleType`.
            columns.add(column);
            ColumnHelper.formatColumns(columns);
            savePreference();
            if (columnPagerAdapter != null) {
                columnPagerAdapter.notifyDataSetChanged();
                tabLayout.setupWithViewPager(viewPager);
            }
            for (int i = 0; i < columns.size(); i++) {
                if (id == columns.get(i).getId() && viewPager != null) {
                    setViewPagerCurrentItem(i);
                }
            }
        }
    }

    private void setViewPagerCurrentItem(int i) {
        viewPager.setCurrentItem(i);
        // Every programmatic selection from a recommended channel also posts MainTabEvent(1) on
        // EventBus.
        EventBus.getDefault().post(new MainTabEvent(1));
    }

    /**
     * 保存布局
     */
    private List<Column> savePreference() {
        SubmitSubscribeBean log = new SubmitSubscribeBean();
        List<SubmitSubscribeBean.Bean> columnsTemp = log.getChildArray();

        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            int id = column.getId();
            // Columns with id -2 are left out, a subscribed value is copied only when it is
            // non-zero, and nothing is sent when no bean remains. For example, ids [-2, 10, 11]
            // submit two beans.
            if (id != -2) {
                SubmitSubscribeBean.Bean bean = new SubmitSubscribeBean.Bean();
                bean.setColumnId(id);
                bean.setColumnName(column.getName());
                bean.setContentType(column.getContentType());
                if (column.getSubscribed() != 0) {
                    bean.setSubscribed(column.getSubscribed());
                }
                bean.setExistSubcolumn(column.isExistSubcolumn());
                bean.setImageUrl(column.getColumn_img());
                bean.setIsShowImageResource(column.getIsShowImageResource());
                bean.setTag(column.getTag());
                bean.setIsPosition(column.getIsLocation());
                bean.setChannelType(column.getChannelType());
                columnsTemp.add(bean);
            }
        }
        log.setChildArray(columnsTemp);
        if (columnsTemp.size() != 0) {
            Gson gson = new Gson();
            String json = gson.toJson(log);
            submitData(json);
        }
        return columns;
    }

    private void submitData(String json) {
        // Posts the serialized subscribe list through addMemberSubscribes; the response gets only
        // the base observer's handling.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(json);
                e.onComplete();
            }
        }).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String s) throws Exception {
                return BaseModel.instance().addMemberSubscribes(s);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

            @Override
            public void onNext(String s) {
                super.onNext(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        }));
    }

    private boolean isEmptyList(List<Column> list) {
        return list == null || list.isEmpty();
    }

    @Event(R.id.btn_reload)
    private void onClickReload(View v) {
        requestData();
    }

    private void requestData() {
        // The reload button is hidden at the start of every request. An empty node code stops here
        // without touching the pager.
        reload.setVisibility(View.GONE);
        nodeCode = AppConfigKeep.getNodeCode();
        if (TextUtils.isEmpty(nodeCode)) {
            L.w(TAG, "nodeCode is empty");
            return;
        }
        // When offline, the cached JSON is parsed again and `catchresult` is left unchanged.
        if (!NetworkUtils.isConnected(context)) {
            reload.setVisibility(View.GONE);
            String columnsString = CacheUtils.readCompositeList(context);
            parserDataToShow(columnsString);
            Log.w("CompositeFragment", "1160====" + columnsString);
            return;
        }
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                e.onNext(0 + "," + 6 + "," + 9 + "," + 11);
                e.onComplete();
            }
        }).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String s) throws Exception {
                return BaseModel.instance().getListSubscribe(s);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                if (!TextUtils.isEmpty(s)) {
                    String code = BaseJsonParser.getNewResult(s).getCode();
                    // Only a "200" response that differs from `catchresult` is cached and shown. A
                    // repeated identical body changes nothing and keeps the current page.
                    if ("200".equals(code)) {
                        if (TextUtils.isEmpty(catchresult) || !s.equals(catchresult)) {
                            catchresult = s;
                            CacheUtils.writeCompositeList(context, s);
                            parserDataToShow(s);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

        }));
    }

    private void parserDataToShow(String s) {
        List<Column> homeColumns = JsonParser.getHomeColumnList(s);
        // The list is cleared before the null check, so a parse that yields null empties the
        // pager.
        columns.clear();
        if (homeColumns != null) {
            columns.addAll(homeColumns);
            ColumnHelper.formatColumns(columns);
        }
        columnPagerAdapter.notifyDataSetChanged();
        // Up to three pages on each side of the current one stay created.
        viewPager.setOffscreenPageLimit(3);
        if (styleType == 1) {
            tabLayoutOne.setupWithViewPager(viewPager);
            // Every rebuild resets the selection. Page 1 is chosen when the first column is named
            // "订阅" and page 0 otherwise; for example, ["订阅", "A"] opens on "A".
            int currentItem2 = columns.size() > 0 && TextUtils.equals("订阅", columns.get(0).getName()) ? 1 : 0;
            viewPager.setCurrentItem(currentItem2);
        } else {
            tabLayout.setupWithViewPager(viewPager);
            int currentItem = columns.size() > 0 && TextUtils.equals("订阅", columns.get(0).getName()) ? 1 : 0;
            viewPager.setCurrentItem(currentItem);
        }
    }

    /**
     * Counts only columns whose subscribed value is exactly 1; the list must not be null.
     */
    private int getPushSubscriptionCount(List<Column> list) {
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            Column column = list.get(i);
            if (column.getSubscribed() == 1) {
                count++;
            }
        }
        return count;
    }

    @Event(R.id.column_sub_btn)
    private void onClickSub(View v) {
        // The column shown when the subscribe screen opens is stored in `currentColumn`, so
        // onActivityResult can return to it if the user does not pick another one.
        currentColumn = getCurrentColumn(viewPager.getCurrentItem());  //获取当前position的栏目
        if (currentColumn != null) {
            Log.e(TAG, "onClickSub: 跳转订阅页面" + currentColumn.getName());
        }
        Intent intent = new Intent(getContext(), SubscribeActivity.class); //进入订阅栏目
        // The request is started from the activity, not from the fragment, with
        // REQUEST_CODE_UPDATE_SUBCRIBE. The slide-up transition applies to this launch.
        getLifecycleActivity().startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }

    @Event(R.id.column_sub_btn_one)
    private void onClickSubOne(View v) {
        currentColumn = getCurrentColumn(viewPager.getCurrentItem());  //获取当前position的栏目
        if (currentColumn != null) {
            Log.e(TAG, "onClickSub: 跳转订阅页面" + currentColumn.getName());
        }
        Intent intent = new Intent(getContext(), SubscribeActivity.class); //进入订阅栏目
        getLifecycleActivity().startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }

    @Event(R.id.column_sub_btn_two)
    private void onClickSubTwo(View v) {
        currentColumn = getCurrentColumn(viewPager.getCurrentItem());  //获取当前position的栏目
        if (currentColumn != null) {
            Log.e(TAG, "onClickSub: 跳转订阅页面" + currentColumn.getName());
        }
        Intent intent = new Intent(getContext(), SubscribeActivity.class); //进入订阅栏目
        getLifecycleActivity().startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
    }

    /**
     * Kept distinct from REQUEST_CODE_CAPTURE (101) so onActivityResult can tell the subscribe
     * result from the scan result.
     */
    public static final int REQUEST_CODE_UPDATE_SUBCRIBE = 100;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty "intent.extra.RESULT" list replaces the columns and rebinds the current tab
        // layout. "intent.extra.current_column" then selects that column. Without it, the page
        // goes back to `currentColumn`, or to page 1 when there is none or it was removed. For
        // example, if `currentColumn` id 42 is now at index 3, page 3 is shown.
        if (requestCode == REQUEST_CODE_UPDATE_SUBCRIBE) {
            if (resultCode == Activity.RESULT_OK) {  //完成按钮
                if (data != null) {
                    // 完成按钮
                    if (data.hasExtra("intent.extra.RESULT")) {
                        List<Column> list = (List<Column>) data.getSerializableExtra("intent.extra.RESULT");
                        if (list != null && list.size() != 0) {
                            columns.clear();
                            columns.addAll(list);
                            if (columnPagerAdapter != null) {
                                //更新UI
                                columnPagerAdapter.notifyDataSetChanged();
                                if (styleType == 1) {
                                    tabLayoutOne.setupWithViewPager(viewPager);
                                } else {
                                    tabLayout.setupWithViewPager(viewPager);
                                }
                            }
                        }
                    }
                    if (data.hasExtra("intent.extra.current_column")) {
                        //关闭按钮
                        Column column = (Column) data.getSerializableExtra("intent.extra.current_column");
                        if (column != null) {
                            int existColumnId = column.getId();
                            for (int i = 0; i < columns.size(); i++) {
                                if (existColumnId == columns.get(i).getId()) {
                                    if (viewPager != null) viewPager.setCurrentItem(i);
                                }
                            }
                        }
                    } else {
                        if (columns != null && columns.size() > 0) {
                            if (currentColumn == null) {
                                viewPager.setCurrentItem(1);
                            } else {
                                int exitInsex = getIsExitInsex(currentColumn.getId()); //获取是否被删除
                                if (exitInsex == -1) {
                                    if (viewPager != null) viewPager.setCurrentItem(1);
                                } else {
                                    if (viewPager != null) viewPager.setCurrentItem(exitInsex);
                                }
                            }
                        }
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.hasExtra("extra_scan_result")) {
                    String url = data.getStringExtra("extra_scan_result");
                    if (StringUtil.isEmpty(url)) return;
                    Content content = new Content();
                    // Only the part after the first "?" is read, and a URL without one is ignored.
                    // Each pair is cut at "=", so anything after a second "=" in a value is lost.
                    // Numeric fields go through Integer.parseInt, and a pair whose value is not a
                    // valid integer is skipped. For example,
                    // "a?contentType=column&contentId=12" gives type 7 and contentId 12, and is
                    // opened with openContent.
                    String[] split = url.split("\\?");
                    // A URL without a "?" opens nothing at all, not even a web view.
                    if (split.length > 1) {
                        String query = split[1];
                        String[] split1 = query.split("&");
                        for (int j = 0; j < split1.length; j++) {
                            String[] split2 = split1[j].split("=");
                            try {
                            if (split2.length > 1) {
                                if (TextUtils.equals("contentType", split2[0])) {
                                    if (TextUtils.equals("column", split2[1])) {
                                        content.setContentType(7);
                                    } else if (TextUtils.equals("we-media", split2[1])) {
                                        content.setContentType(36);
                                    } else {
                                        content.setContentType(Integer.parseInt(split2[1]));
                                    }
                                } else if (TextUtils.equals("contentId", split2[0])) {
                                    content.setContentId(Integer.parseInt(split2[1]));
                                } else if (TextUtils.equals("cId", split2[0])) {
                                    content.setCountId(Integer.parseInt(split2[1]));
                                } else if (TextUtils.equals("id", split2[0])) {
                                    content.setId(Integer.parseInt(split2[1]));
                                } else if (TextUtils.equals("activityId", split2[0])) {
                                    content.setId(Integer.parseInt(split2[1]));
                                } else if (TextUtils.equals("fromFlag", split2[0])) {
                                    content.setFromFlag(Integer.parseInt(split2[1]));
                                } else if (TextUtils.equals("type", split2[0])) {
                                    content.setVideo_type(Integer.parseInt(split2[1]));
                                } else if (TextUtils.equals("specialType", split2[0])) {
                                    content.setSpecialType(Integer.parseInt(split2[1]));
                                }
                            }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }

                        int contentType = content.getContentType();
                        // Type 0 opens the whole scanned URL in a web view. Type 36, from
                        // "we-media", opens a media detail page only when getRealId is non-zero.
                        // Every other type goes to openContent.
                        switch (contentType) {
                            case 0:
                                OpenHandler.openWebView(getLifecycleActivity(), url, 0, "", "");
                                break;
                            case 36:
                                int realId = content.getRealId();
                                if (realId != 0) {
                                    OpenHandler.openMediaDetail(context, realId);
                                }
                                break;
                            default:
                                OpenHandler.openContent(context, content);
                                break;
                        }
                    }
                }
            }
        } else {
            Log.i(TAG, "调用解决方案发生错误");
        }
    }

    /**
     * 获取cid是不是已经存在数据源
     *
     * @param currentCId
     * @return
     */
    private int getIsExitInsex(int currentCId) {
        // Returns the last index whose column id matches, or -1 when none does. For example, ids
        // [5, 9, 5] searched for 5 give 2.
        int index = -1;//默认下标
        for (int i = 0; i < columns.size(); i++) {
            if (currentCId == columns.get(i).getId()) {
                Log.e(TAG, "找到" + i);
                index = i;
            }
        }
        return index;
    }


    @Override
    public boolean immersionBarEnabled() {
        return true;
    }
}
