/*
 * The user's own screen: a profile header, a four-column grid of shortcut icons, a pager of
 * activity cards, and many rows that open other screens or the login page. Each network call is an
 * RxJava chain that builds its parameters on subscription, passes through
 * RxSchedulers.handleOtherObservableResult and is added to the base class's composite disposable.
 * On every resume, row visibility and header contents are rebuilt from the user read back from
 * SharedUser. The unread-message badge is refreshed, and fresh user info is fetched, saved and
 * redrawn. Daily check-in takes two chained requests: one fetches this month's signed days, and
 * the sign request is sent only if today is missing. Theme events recolor the header, login-state
 * events trigger a refresh, and a scanned code's query string is parsed into a Content and opened.
 */
package com.zc.hubei_news.modules;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.PermissionRemindDialog;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.activity.IntegralMainActivity;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.GetNewMessageBean;
import com.zc.hubei_news.bean.Huodong;
import com.zc.hubei_news.bean.HuodongListItem;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.event.AppThemeEvent;
import com.zc.hubei_news.event.AppThemeEvents;
import com.zc.hubei_news.modules.adapter.BeanUtils;
import com.zc.hubei_news.modules.adapter.MineFragmentAdapter;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.answer.OnlineAnswerListActivity;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.collect.MineCollectActivity;
import com.zc.hubei_news.ui.dialog.BindPhoneDialog;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.history.HistoryActivity;
import com.zc.hubei_news.ui.message.UserMessageActivity;
import com.zc.hubei_news.ui.news.MineMultiplePagerAdapter;
import com.zc.hubei_news.ui.study.activity.MineStudyActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.zc.hubei_news.ui.user.DangFeiActivity;
import com.zc.hubei_news.ui.user.HotActivity;
import com.zc.hubei_news.ui.user.InputCodeActivity;
import com.zc.hubei_news.ui.user.InviteFriendsNewActivity;
import com.zc.hubei_news.ui.user.LookCoverActivity;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;
import com.zc.hubei_news.ui.user.UserAboutUsActivity;
import com.zc.hubei_news.ui.user.UserAppointActivity;
import com.zc.hubei_news.ui.user.UserCommentActivity;
import com.zc.hubei_news.ui.user.UserInfoActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.user.UserPoliticsActivity;
import com.zc.hubei_news.ui.user.UserSettingActivity;
import com.zc.hubei_news.ui.user.dialog.UserBookBackIsSucDialog;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.view.KitkatViewGroup;
import com.zc.hubei_news.view.UserBookInDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.view.annotation.Event;

/**
 * Holds no model of its own. Every screen decision reads the User singleton or the copy stored
 * through SharedUser, and the views bound in initView are assumed non-null by most methods below.
 */
public class MineFragment extends BaseFragment {

    /**
     * Header views: the themed top bar, avatar, a back button, the "more" hint, the user name
     * text, the divider and the gender icon.
     */
    private RelativeLayout re_mine_top;
    private ImageView useravatar, user_back_btn;
    private TextView tv_more, loginText;
    private LinearLayout user_main_divider;
    private ImageView usersex_male;
    private ImageView mineActiveIV;

    /**
     * Shared by the click handlers. Each branch assigns a new Intent to it right before starting
     * it, so no earlier value carries over.
     */
    Intent intent;
    private UserBookInDialog userBookInDialog;

    //用户签到成功弹框
    private UserBookBackIsSucDialog userBookInSucDialog;

    private ImageView messageIV, commentIV, studyUserIV, ic_new_message;

    /**
     * Pager of activity cards, filled by requestData once a list arrives.
     */
    ViewPager mine_vp;
    /**
     * Grid of shortcut icons, laid out four per row by initData.
     */
    private RecyclerView mine_icon_rv;

    /**
     * Sign row and its label. The label text comes from the server in getUserInfo and is compared
     * in onClick to decide whether to send a check-in.
     */
    private RelativeLayout mRlDangyuanjianofei;
    private RelativeLayout mReSign;
    private TextView mTvSign;
    private TextView tv_integral_num;//积分数量
    private ImageView bookin_icon;//签到图标
    private TextView bookinText;
    private KitkatViewGroup mkitkatViewGroup;

    private LinearLayout ll_mine_activey, ll_mine_comment, myCollect, ll_user_message, ll_my_integral;

    private RelativeLayout myappointment, historyRecord, myOrder, myintegral, myscan,
            myinviteFriends, aboutus, input_invita_code, rl_hotActivity, rl_hot, rl_look, mylotteryrecord,
            RlMyAnchor, RlMySubscription, RlMyMessage, rlScan,
            rl_huodong, rl_my_lottery_record, rl_24hot, rlNew, rlJiaoDangFei, rlWeather,
            rlMineStudy, rlOnlineAnswer, rlIntegralShop, rl_my_politics;

    private TextView integralScore;

    /**
     * Current user. It is set in initData, re-read in bookinOrLogin and modifyOrLogin, and
     * replaced in initUserState by the copy read back from SharedUser, which showUserInfo then
     * relies on.
     */
    private User user;

    private SharedUser sharedUser;
    /**
     * When true, initUserState hides the study, anchor, subscription, message, answer and shop
     * rows whatever the user's flags say.
     */
    private boolean needHidefunction = false;

    /**
     * Supplies pageNo and pageSize for the activity request. It is never advanced here, so every
     * request asks for the same page.
     */
    private Page page = new Page();
    /**
     * Null until a response is parsed. onResume treats null or empty as "not loaded" and requests
     * again.
     */
    private List<HuodongListItem> activityList;

    // 请求码
    private static final int REQUEST_CODE_CAPTURE = 101;

    private List<HuodongListItem> mContentList = new ArrayList<>();

    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Builds the SharedUser helper before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedUser = new SharedUser(context);
    }

    /**
     * Views are bound first, and only then does eventBus register. The sticky theme subscriber
     * fires at registration time, and refreshBg bails out while re_mine_top is still null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        initView(view);
        eventBus();
        return view;

    }

    /**
     * Binds every view field by id. Several fields used later, such as rlScan and mine_vp, are
     * assigned only here, so callers must run after onCreateView.
     */
    public void initView(View view) {
        re_mine_top = view.findViewById(R.id.re_mine_top);
        mkitkatViewGroup = view.findViewById(R.id.kitkatViewGroup);
        useravatar = view.findViewById(R.id.useravatar);
        user_back_btn = view.findViewById(R.id.user_back_btn);

        tv_more = view.findViewById(R.id.tv_more);
        usersex_male = view.findViewById(R.id.usersex_male);
        loginText = view.findViewById(R.id.loginText);
        mReSign = view.findViewById(R.id.re_sign);
        mTvSign = view.findViewById(R.id.tv_sign);
        bookinText = view.findViewById(R.id.bookinText);
        studyUserIV = view.findViewById(R.id.iv_study_user);
        historyRecord = view.findViewById(R.id.historyRecord);
        myCollect = view.findViewById(R.id.myCollect);
        myappointment = view.findViewById(R.id.myappointment);
        myscan = view.findViewById(R.id.myscan);
        myintegral = view.findViewById(R.id.myintegral);
        input_invita_code = view.findViewById(R.id.input_invita_code);
        rl_hotActivity = view.findViewById(R.id.rl_hotActivity);
        rl_hot = view.findViewById(R.id.rl_hot);
        rl_look = view.findViewById(R.id.rl_look);
        rlMineStudy = view.findViewById(R.id.rl_mine_study);
        rlOnlineAnswer = view.findViewById(R.id.rl_online_answer);
        rlIntegralShop = view.findViewById(R.id.integral_shop);
        ll_mine_comment = view.findViewById(R.id.ll_mine_comment);
        mylotteryrecord = view.findViewById(R.id.mylotteryrecord);
        RlMyAnchor = view.findViewById(R.id.rl_my_anchor);
        RlMySubscription = view.findViewById(R.id.rl_my_subscription);
        RlMyMessage = view.findViewById(R.id.rl_my_message);
        ic_new_message = view.findViewById(R.id.ic_new_message);
        myinviteFriends = view.findViewById(R.id.myinviteFriends);
        aboutus = view.findViewById(R.id.aboutus);
        ll_user_message = view.findViewById(R.id.ll_user_message);
        myOrder = view.findViewById(R.id.myOrder);
        user_main_divider = view.findViewById(R.id.user_main_divider);
        ll_my_integral = view.findViewById(R.id.ll_my_integral);
        rl_huodong = view.findViewById(R.id.rl_huodong);
        rl_my_lottery_record = view.findViewById(R.id.rl_my_lottery_record);

        tv_integral_num = view.findViewById(R.id.tv_integral_num);


        bookin_icon = view.findViewById(R.id.bookin_icon);
        //未登录积分文字
        integralScore = view.findViewById(R.id.integralScore);
        //24时播热点
        rl_24hot = view.findViewById(R.id.rl_24hot);
        rlNew = view.findViewById(R.id.rl_new);
        //教党费
        rlJiaoDangFei = view.findViewById(R.id.rl_jiaodangfei);
        //党员缴费
        mRlDangyuanjianofei = view.findViewById(R.id.rl_dangyuanjianofei);
        mine_icon_rv = view.findViewById(R.id.mine_icon_rv);
        mine_vp = view.findViewById(R.id.mine_vp);

        rlWeather = view.findViewById(R.id.rl_weather);
        rlScan = view.findViewById(R.id.rl_scan);
        rl_my_politics = view.findViewById(R.id.rl_my_politics);

        // These two need mine_icon_rv and mine_vp already bound, so they come after the lookups.
        initData();
        requestData();
    }

    /**
     * Takes a snapshot of the user singleton for the grid's login checks, then builds the icon
     * grid and maps each tapped position to a screen.
     */
    public void initData() {
        user = User.getInstance();
        //创建布局管理
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mine_icon_rv.setLayoutManager(gridLayoutManager);
        //设置适配器
        MineFragmentAdapter adapter = new MineFragmentAdapter(getContext(), new BeanUtils().MineList());
        mine_icon_rv.setAdapter(adapter);
        // Positions follow the order of the list from BeanUtils().MineList(). Reordering that list
        // changes which screen each icon opens, and positions above 7 do nothing.
        adapter.setOnAddClickListener(position -> {
            switch (position) {
                case 0:
                    intent = new Intent(context, MineCollectActivity.class);
                    startActivity(intent);
                    break;
                case 1:
                    // Messages need a login. Without one, the login screen opens instead, but the
                    // timestamp below is still written.
                    if (user.isLogined()) {
                        intent = new Intent(context, UserMessageActivity.class);
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);

                    // Saves the moment the message icon was tapped, as "yyyy-MM-dd HH:mm:ss" under
                    // key "time" in the private "NewMessage" prefs. getNewMessage sends it from
                    // then on. commit() writes synchronously, so the value is on disk before the
                    // next resume reads it.
                    SharedPreferences sp = getContext().getSharedPreferences("NewMessage", getContext().MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    long l = System.currentTimeMillis();
                    String str_times = stampToDate(l);
                    edit.putString("time", str_times);
                    edit.commit();
                    break;
                case 2:
                    intent = new Intent(context, HistoryActivity.class);
                    intent.putExtra("isHistory", true);
                    startActivity(intent);
                    break;
                case 3:
                    intent = new Intent(context, HotActivity.class);
                    startActivity(intent);
                    break;
                case 4:
                    intent = new Intent(context, NewBaoliaoMainListActivity.class);
                    startActivity(intent);
                    break;
                case 5:
                    if (user.isLogined()) {
                        intent = new Intent(context, UserCommentActivity.class);
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);
                    break;
                case 6:
                    intent = new Intent(context, LookCoverActivity.class);
                    startActivity(intent);
                    break;
                case 7:
                    intent = new Intent(context, UserSettingActivity.class);
                    startActivity(intent);
                    break;
            }
        });
    }

    /**
     * Fetches the activity list. The parameter map is built inside create, so pageNo and pageSize
     * are read at subscription time. flatMap turns it into the listActivity request, and onNext
     * parses the reply with JsonParser.getHuodongData and installs a new pager adapter.
     */
    private void requestData() {
        // The catch only covers failures while building or subscribing the chain. Errors inside
        // the stream go to the subscriber's onError instead.
        try {
            getComPositeDisposable()
                    .add(Observable
                            .create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                                Map<String, Object> param = new HashMap<>();
                                param.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                                param.put("pageNo", page.getPageNo());
                                param.put("pageSize", page.getPageSize());
                                emitter.onNext(param);
                                emitter.onComplete();
                            })
                            .flatMap((Function<Map<String, Object>, ObservableSource<String>>) params ->
                                    BaseModel.instance().listActivity(params))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    Huodong data = JsonParser.getHuodongData(s);
                                    activityList = data.getActivityList();
                                    // A reply with no list leaves the pager as it was.
                                    // activityList stays null, so the next onResume tries again.
                                    if (activityList != null) {
                                        // Keeps two pages on each side of the current one built,
                                        // with 20 pixels between pages.
                                        mine_vp.setOffscreenPageLimit(2);
                                        mine_vp.setPageMargin(20); //设置page间间距，自行根据需求设置
                                        MineMultiplePagerAdapter adapter = new MineMultiplePagerAdapter(context, activityList);
                                        mine_vp.setAdapter(adapter);
                                        // An empty list hides the pager. With 0 items it is GONE,
                                        // and onResume requests again each time because the size
                                        // is 0.
                                        mine_vp.setVisibility(activityList.size() > 0 ? View.VISIBLE : View.GONE);
                                    }
                                }
                            }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here. initUserState redraws from the stored user at once, getNewMessage
     * updates the badge, and getUserInfo later saves a fresh user and calls initUserState again.
     * The activity list is reloaded only while it is missing or empty.
     */
    @Override
    public void onResume() {
        super.onResume();
        initUserState();//刷新用户状态
        getNewMessage();
        getUserInfo();
        if (activityList == null || activityList.size() == 0) {
            requestData();
        }
    }

    /**
     * The xUtils Event annotation lists the view ids as literal integers. The switch below
     * compares against R.id constants, so a row reacts only if its id is among the listed values.
     */
    @Event({2131365363, 2131363619, 2131364097, 2131362065, 2131363766, 2131363798, 2131363783, 2131363071, 2131364280,
            2131364281, 2131364300, 2131364272, 2131364303, 2131364301, 2131363787, 2131361857, 2131363753, 2131364299,
            2131363089, 2131363557, 2131363560, 2131364978, 2131363598, 2131364265, 2131364298, 2131364305, 2131364304,
            2131365325, 2131364282, 2131364331, 2131364312, 2131364302})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.myappointment:
                intent = new Intent(context, UserAppointActivity.class);
                startActivity(intent);
                break;
            // The integral row and the score text both open the same points list through the
            // points module wrapper.
            case R.id.myintegral:
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
                break;
            case R.id.tv_integral_num:
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
                break;
            case R.id.input_invita_code:
                intent = new Intent(context, InputCodeActivity.class);
                startActivity(intent);
                break;
            case R.id.myinviteFriends:
                intent = new Intent(context, InviteFriendsNewActivity.class);
                startActivity(intent);
                break;
            case R.id.aboutus:
                intent = new Intent(context, UserAboutUsActivity.class);
                startActivity(intent);
                break;
            // Avatar and name behave the same: login screen when logged out, profile screen when
            // logged in.
            case R.id.useravatar://用户头像
                modifyOrLogin();
                break;
            case R.id.loginText:  //用户名称
                modifyOrLogin();
                break;
            case R.id.bookinText:
                bookinOrLogin();
                break;
            // The label is compared to the exact text "已签到". Any other label, including one set
            // from the server's signMsg, sends the check-in flow.
            case R.id.re_sign:
                if (!mTvSign.getText().equals("已签到")) {
                    bookinOrLogin();
                } else {
                    ToastUtils.showToast("今天已签到");
                }
                break;
            case R.id.integral_shop:
                //启动积分商城
                intent = new Intent(context, IntegralMainActivity.class);
                startActivity(intent);
                break;
            // Opening the dues screen needs a bound phone. Otherwise a BindPhoneDialog asks the
            // user to bind one first.
            case R.id.rl_dangyuanjianofei:
                if (user.isBindPhone()) {
                    //先判断是否绑定手机号
                    //党员缴费
                    intent = new Intent(context, DangFeiActivity.class);
                    startActivity(intent);
                } else {
                    //跳转手机绑定
                    new BindPhoneDialog(context).show();
                }
                break;
            // Both hot rows open the same hot activity list through the activity module wrapper.
            case R.id.rl_hot:
            case R.id.rl_hotActivity:
                //启动热议活动
                TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);
                break;
            case R.id.rl_mine_study:
                //启动学习主页
                Intent mineStudy = new Intent(context, MineStudyActivity.class);
                // Started through the context rather than the fragment, because no result is
                // expected back.
                context.startActivity(mineStudy);
                break;
            case R.id.rl_huodong:
                //启动我的热议活动
                TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                break;
            case R.id.rl_online_answer://在线答疑
                intent = new Intent(context, OnlineAnswerListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_subscription://我的订阅
                intent = new Intent(context, MySubMediaActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_new:
                intent = new Intent(context, NewBaoliaoMainListActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_my_message:
                TJMediaSubProviderImplWrap.getInstance().launchMediaMyLamActivity(context);
                break;
            // The lottery record needs a non-null, logged-in user. Otherwise the app module's
            // login screen opens.
            case R.id.rl_my_lottery_record:
                if (null != user && user.isLogined()) {
                    intent = new Intent(context, MyLotteryRecordActivity.class);
                    startActivity(intent);
                } else {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                }
                break;
            case R.id.rl_my_anchor:
                Log.d("Click ", "点击：我是主播");
                TJAnchorShowProviderImplWrap.getInstance().launcAnchorShowPushHome(context);
                break;
            // Scanning first shows a permission reminder. The camera screen opens only after the
            // user confirms.
            case R.id.rl_scan:
                handleScanClick();
                break;
            // Opens the politics screen with extra "from" set to 0, or the login screen when no
            // user is logged in.
            case R.id.rl_my_politics: //我的入党
                if (null != user && user.isLogined()) {
                    startActivity(new Intent(context, UserPoliticsActivity.class)
                            .putExtra("from", 0));
                } else {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                }
                break;
            case R.id.rl_weather:
                // The weather screen gets a fixed area code, passed through as is.
                TJWeatherProviderImplWrap.getInstance().launchWeather(context, "CHHN030100");
                break;
            default:
                break;
        }
    }

    /**
     * Created on the first scan tap and reused for every later one.
     */
    private PermissionRemindDialog mPermissionRemindDialog;

    /**
     * The confirm callback starts CaptureActivity for a result under REQUEST_CODE_CAPTURE, and
     * onActivityResult handles what comes back. Cancel does nothing. The isShowing check keeps
     * repeated taps from stacking the dialog.
     */
    private void handleScanClick() {
        if (mPermissionRemindDialog == null) {
            mPermissionRemindDialog = new PermissionRemindDialog(getLifecycleActivity(), getResources().getString(R.string.scan_permission_remind),
                    new PermissionRemindDialog.DialogLocationCallback() {
                        @Override
                        public void onConfirmClick() {
                            startActivityForResult(new Intent(context, CaptureActivity.class), REQUEST_CODE_CAPTURE);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
            mPermissionRemindDialog.setConfirmStr("确定");
        }
        if (!mPermissionRemindDialog.isShowing()) {
            mPermissionRemindDialog.showDialog();
        }
    }

    /**
     * Formats epoch milliseconds in the device's default time zone as "yyyy-MM-dd HH:mm:ss". A new
     * formatter is made per call because SimpleDateFormat is not thread-safe.
     */
    public String stampToDate(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * First step of check-in. It stops when openUserVoteZan returns false. Otherwise it shows a
     * progress dialog, disables the sign text and requests the month's signed days. Only if today
     * is absent does it call showUserBookinDailog to actually sign.
     */
    private void bookinOrLogin() {
        user = User.getInstance();
        //判断用户是否登录
        if (!OpenHandler.openUserVoteZan(context)) {
            return;
        }
        //获取年月用于请求签到列表
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        String month = format.format(date);
        String day = dayFormat.format(date);
        showDialog("请稍后...");
        bookinText.setClickable(false);
        //判断用户是否已经签到
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
            Map<String, String> params = new HashMap<>();
            // The user id is sent as a string made by concatenation. The map is copied into a new
            // HashMap before the request.
            params.put("memberId", "" + user.getUserId());
            params.put("month", month);
            emitter.onNext(params);
            emitter.onComplete();
        })
                .flatMap((Function<Map<String, String>, ObservableSource<String>>) params -> BaseModel.instance().getSigntime(new HashMap<>(params)))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        List<String> dates = JsonParser.getSignedDates(response);
                        // A linear search where i ends equal to dates.size() when day is not
                        // found. Example: two entries with the second equal to day stops the loop
                        // at i = 1, and 1 < 2 means already signed.
                        int i = 0;
                        for (i = 0; i < dates.size(); i++) {
                            if (day.equals(dates.get(i))) {
                                break;
                            }
                        }
                        // The progress dialog closes before the sign request starts, so no spinner
                        // shows while signing.
                        dismissDialog();
                        if (i < dates.size()) {
                            ToastUtils.showToast("今天已签到");
                            return;
                        }
                        showUserBookinDailog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        showToast("获取用户签到信息失败");
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                        bookinText.setClickable(true);
                    }
                }));
    }

    //签到
    private void showUserBookinDailog() {
        // Sends the sign request for the current user's id. On "suc" equal to 1 it reads the
        // points earned from data.points, shows the success dialog, refreshes user info so the
        // score and sign label update, and reports the unified "mrqd" score event. Any other suc
        // shows the server's message.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(user.getUserId());
            emitter.onComplete();
        })
                .flatMap((Function<Integer, ObservableSource<String>>) userId -> BaseModel.instance().sign(userId))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            // getInt and getString throw JSONException when "suc" or "message" is
                            // missing. That is caught below, so such a reply shows nothing.
                            JSONObject obj = new JSONObject(s);
                            int suc = obj.getInt("suc");
                            String message = obj.getString("message");//消息

                            if (1 == suc) {
                                //签到成功
                                int points = obj.optJSONObject("data").optInt("points");//签到获取积分
                                // obj.optInt("suc") is 1 on this path. A reply without data.points
                                // passes 0 points.
                                showUserBookinSuccessDailog(obj.optInt("suc"), points);
                                getUserInfo();
                            } else {
                                showToast(message);
                            }
                            // Re-reads the singleton so the score event is reported only while a
                            // user is still logged in.
                            User user = User.getInstance();
                            if (1 == suc && user != null && user.isLogined()) {
                                BaseApi.addUnifiedScore(getComPositeDisposable(), "mrqd", 0, 0, "", "每日签到成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        showToast("签到失败");
                    }

                    @Override
                    public void onComplete() {
                        dismissDialog();
                    }
                }));
    }

    /**
     * Builds a new success dialog on every call and centers it. Outside taps dismiss it. Padding
     * and the wrap-content size are applied after show(), on the window that is actually
     * displayed.
     */
    private void showUserBookinSuccessDailog(int suc, int point) {
        userBookInSucDialog = new UserBookBackIsSucDialog(context, R.style.bookinDialogStyle, suc, point);
        Window window = userBookInSucDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        userBookInSucDialog.setCanceledOnTouchOutside(true);
        userBookInSucDialog.show();
        View decorView = window.getDecorView();
        decorView.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    // 修改
    private void modifyOrLogin() {
        user = User.getInstance();
        if (user == null || !user.isLogined()) {
            intent = new Intent(context, UserLoginActivity.class);
        } else {
            intent = new Intent(context, UserInfoActivity.class);
        }
        startActivity(intent);
    }

    //获取用户信息
    private void getUserInfo() {
        User user = User.getInstance();
        Log.e("用户登录状态", "状态 ：" + user.isLogined());
        if (!user.isLogined()) {
            return;
        }

        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            // A missing token is sent as the default value rather than stopping the request.
            emitter.onNext(SPUtils.getString(context, "user_access_token_xt_news_integration", ""));
            emitter.onComplete();
        })
                .flatMap((Function<String, ObservableSource<String>>) token -> BaseModel.instance().getUserInfo(token))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            if (JsonParser.getResult(s).isSuccess()) {
                                User loginUser = JsonParser.memberLogin(s);
                                loginUser.setIsLogined(true);
                                // The sign text is parsed before the user is saved. An exception
                                // here, such as signToday without "signMsg", skips both the save
                                // and the redraw, and the catch leaves the screen as it was.
                                JSONObject jsonObject = new JSONObject(loginUser.getSignToday());
                                mTvSign.setText(jsonObject.getString("signMsg"));
                                new SharedUser(context).writeUserInfo(loginUser);
                                initUserState();//重新刷新用户状态
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Also closes any progress dialog still open from the check-in flow, since
                        // a successful sign calls this method.
                        dismissDialog();
                    }
                }));
    }

    /**
     * Updates the new-message badge for the singleton's user. A user id of 0 is taken as no user
     * and sends nothing. Without a stored time the request carries an empty "time". Once the
     * message icon has been tapped, the saved timestamp is sent instead.
     */
    private void getNewMessage() {
        int userId = User.getInstance().getUserId();
        SharedPreferences sp = getContext().getSharedPreferences("NewMessage", getContext().MODE_PRIVATE);
        String time = sp.getString("time", "");
        if (userId == 0)
            return;
        if (time.equals("")) {
            getComPositeDisposable()
                    .add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("memberId", userId);
                        map.put("time", "");
                        emitter.onNext(map);
                        emitter.onComplete();
                    }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) hashMap ->
                            BaseModel.instance().countUserMessageByAfter(hashMap))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    GetNewMessageBean bean = new Gson().fromJson(s, GetNewMessageBean.class);
                                    // Only a "suc" of 1 touches the badge. A count of 3 shows it,
                                    // and 0 or less hides it. Any other suc leaves it unchanged.
                                    if (bean.getSuc() == 1) {
                                        if (bean.getData().getCount() <= 0) {
                                            if (null != ic_new_message) {
                                                ic_new_message.setVisibility(View.GONE);
                                            }
                                        } else if (bean.getData().getCount() > 0) {
                                            if (null != ic_new_message) {
                                                ic_new_message.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            }));
        } else {
            getComPositeDisposable()
                    .add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("memberId", userId);
                        // In this branch time is non-empty by the check above, so "time" is
                        // included unless StringUtil.isEmpty rejects it.
                        if (!StringUtil.isEmpty(time)) {
                            map.put("time", time);
                        }
                        emitter.onNext(map);
                        emitter.onComplete();
                    }).flatMap((Function<Map<String, Object>, ObservableSource<String>>) hashMap ->
                            BaseModel.instance().countUserMessageByAfter(hashMap))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    GetNewMessageBean bean = new Gson().fromJson(s, GetNewMessageBean.class);
                                    if (bean.getSuc() == 1) {
                                        if (bean.getData().getCount() <= 0) {
                                            if (null != ic_new_message) {
                                                ic_new_message.setVisibility(View.GONE);
                                            }
                                        } else if (bean.getData().getCount() > 0) {
                                            if (null != ic_new_message) {
                                                ic_new_message.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }

                                @Override
                                public void onComplete() {

                                }
                            }));
        }
    }

    /**
     * Rebuilds the whole screen's login-dependent state. Logged in, rows follow the user's flags
     * and the header is filled by showUserInfo. Logged out, member rows are hidden and the header
     * is reset by clearUserInfo. It runs on every resume, after each user-info refresh and on
     * logout events.
     */
    private void initUserState() {
        //设置置灰状态
        GrayUitls.setViewGray(mkitkatViewGroup, getContext());
        GrayUitls.setViewGray(mReSign, getLifecycleActivity());
        // The logged-in decision uses the user read back from SharedUser. The user field is pointed
        // at it too: a logout clears and drops the instance the field held before.
        User user = this.user = new SharedUser(context).readUserInfo();
        if (user != null && user.isLogined()) {
            Log.e("登录状态：", "已登录!");
            if (needHidefunction) {
                rlMineStudy.setVisibility(View.GONE);
                RlMyAnchor.setVisibility(View.GONE);
                RlMySubscription.setVisibility(View.GONE);
                RlMyMessage.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
                myinviteFriends.setVisibility(View.GONE);
            } else {
                // A study-member value of exactly 1 shows the study row, and any other value hides
                // it. The anchor row shows only for an anchor id above 0.
                int isStudyMember = this.user.getIsStudyMember();//是否是学习会员
                rlMineStudy.setVisibility(isStudyMember == 1 ? View.VISIBLE : View.GONE);
                RlMyAnchor.setVisibility(this.user.getAnchorId() > 0 ? View.VISIBLE : View.GONE);
                RlMySubscription.setVisibility(View.GONE);
                RlMyMessage.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
                myinviteFriends.setVisibility(View.VISIBLE);
            }
            // The invitation-code entry shows only while the user's inviter code is empty. Once
            // one is stored, the row hides.
            input_invita_code.setVisibility(StringUtil.isEmpty(this.user.getInviterInvitationCode()) ? View.VISIBLE : View.GONE);
            mylotteryrecord.setVisibility(View.VISIBLE);
            rlJiaoDangFei.setVisibility(View.GONE);


            mReSign.setVisibility(View.VISIBLE);
            // This runs after the needHidefunction branch, so the anchor row's final state always
            // follows anchorId > 0, even when needHidefunction hid it above.
            RlMyAnchor.setVisibility(this.user.getAnchorId() > 0 ? View.VISIBLE : View.GONE);
            mRlDangyuanjianofei.setVisibility(View.GONE);

            rl_hotActivity.setVisibility(View.GONE);

            tv_more.setVisibility(View.GONE);
            rl_huodong.setVisibility(View.VISIBLE);
            rl_my_lottery_record.setVisibility(View.GONE);
            ll_my_integral.setVisibility(View.VISIBLE);
            rl_my_politics.setVisibility(View.VISIBLE);
            showUserInfo();
        } else {
            Log.e("登录状态：", "未登录!");
            // Logged out, the study, anchor, subscription, message, answer and shop rows are
            // hidden whichever way needHidefunction is set.
            if (needHidefunction) {
                rlMineStudy.setVisibility(View.GONE);
                RlMyAnchor.setVisibility(View.GONE);
                RlMySubscription.setVisibility(View.GONE);
                RlMyMessage.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
            } else {
                rlMineStudy.setVisibility(View.GONE);
                RlMyAnchor.setVisibility(View.GONE);
                RlMySubscription.setVisibility(View.GONE);
                RlMyMessage.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
            }
            mRlDangyuanjianofei.setVisibility(View.GONE);
            mReSign.setVisibility(View.GONE);
            myOrder.setVisibility(View.GONE);
            mylotteryrecord.setVisibility(View.GONE);
            rlJiaoDangFei.setVisibility(View.GONE);
            input_invita_code.setVisibility(View.GONE);

            myinviteFriends.setVisibility(View.GONE);

            rl_huodong.setVisibility(View.GONE);
            rl_my_lottery_record.setVisibility(View.GONE);
            tv_more.setVisibility(View.VISIBLE);
            rl_my_politics.setVisibility(View.GONE);

            clearUserInfo();
        }
    }

    /**
     * Resets the header to its logged-out look: gender, integral row and study badge hidden, the
     * placeholder avatar loaded, "立即登录" as the name and a score of 0.
     */
    private void clearUserInfo() {
        usersex_male.setVisibility(View.GONE);
        ll_my_integral.setVisibility(View.GONE);
        //用户头像
        GlideUtils.loaderCircleHead(getContext(), "", useravatar);
        //用户名称
        loginText.setText("立即登录");
        //我的积分
        tv_integral_num.setText("积分：0");
        studyUserIV.setVisibility(View.GONE);
    }

    /**
     * This reads the user field, which initUserState has just pointed at the current user.
     */
    private void showUserInfo() {
        //头像
        GlideUtils.loaderCircleHead(getContext(), user.getPhotoUrl(), useravatar);
        //性别
        String gender = user.getGender();

        // "1" picks the male icon and "2" the female one. Any other value, including null, hides
        // the icon.
        if ("1".equals(gender)) {
            usersex_male.setBackgroundResource(R.mipmap.malesex);
        } else if ("2".equals(gender)) {
            usersex_male.setBackgroundResource(R.mipmap.femalesex);
        } else {
            usersex_male.setVisibility(View.GONE);//隐藏
        }

        //学习会员标识
        if (user.getIsStudyMember() == 1) {
            studyUserIV.setVisibility(View.VISIBLE);
        } else {
            studyUserIV.setVisibility(View.GONE);
        }
        ll_my_integral.setVisibility(View.VISIBLE);//积分

        //昵称
        String nickname = user.getUsername().trim();
        if (TextUtils.isEmpty(nickname) || 0 == nickname.length()) {
            String phone = user.getPhone();
            if (phone != null) {
                loginText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
            }
        } else {
            loginText.setText(nickname);
        }
        tv_integral_num.setText("积分：" + user.getScore());
    }

    /**
     * Registers with EventBus for the theme subscribers, which onDestroy unregisters. It also
     * observes login-state events through LiveEventBus with the fragment as lifecycle owner, so
     * that observer follows the fragment's lifecycle. Login or info-refresh success fetches user
     * info, and logout rebuilds the state from storage.
     */
    private void eventBus() {
        EventBus.getDefault().register(this);
        LiveEventBus
                .get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(UserMessageEvent event) {
                        if (event != null) {
                            if (event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC
                                    || event.getLoginState() == UserMessageEvent.REFRESH_USERINFO_SUC) {
                                //登录成功、信息刷新成功
                                getUserInfo();
                            } else if (event.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                                //用户注销，重新加载登陆状态
                                initUserState();
                            }
                        }
                    }
                });
    }

    //页面主题
    @Subscribe(sticky = true)
    public void loadBg(AppThemeEvents event) {
        AppTheme isTheme = event.getAppTheme();
        Log.e("AppTheme ", "loadBg() 主题接收");
        refreshBg(isTheme);
    }

    //页面主题
    private void refreshBg(AppTheme appTheme) {
        if (!isAdded() || re_mine_top == null) {
            return;
        }
        Log.e("AppTheme", "refreshBg method start");
        if (appTheme != null) {
            Log.e("AppTheme ", appTheme.toString());
            AppTheme.TopStyleBean topStyle = appTheme.getTopStyle();
            try {
                Log.e("AppTheme", "topStyle.getStyleColor()" + topStyle.getStyleColor());
                // Stored in the field so initImmersionBar later uses the same brightness. For
                // "#FFFFFF" the value is -1, non-zero, and isLightColor gives true, so the text
                // turns black and the status bar icons dark.
                styleColor = Color.parseColor(topStyle.getStyleColor());
                if (styleColor != 0) {
                    re_mine_top.setBackgroundColor(styleColor);
                    if (isLightColor(styleColor)) {
                        //为亮色
                        loginText.setTextColor(getResources().getColor(R.color.black_light));
                        tv_more.setTextColor(getResources().getColor(R.color.black_light));
                    } else {
                        loginText.setTextColor(getResources().getColor(R.color.white));
                        tv_more.setTextColor(getResources().getColor(R.color.white));
                    }
                    ImmersionBar.with(this).statusBarDarkFont(isLightColor(styleColor)).init();
                } else {
                    re_mine_top.setBackgroundColor(getResources().getColor(R.color.color_ffe60214));
                    loginText.setTextColor(getResources().getColor(R.color.black_light));
                    tv_more.setTextColor(getResources().getColor(R.color.black_light));
                    ImmersionBar.with(this).statusBarDarkFont(true).init();
                }
            } catch (Exception e) {
                LogUtil.e("LogUtil", e.getMessage());
            }
        }
    }

    /**
     * 根据颜色值判断是否为亮色（grayValue<0.2）
     *
     * @param color color
     * @return true，亮色；否则暗色
     */
    private boolean isLightColor(int color) {
        // Computes 1 minus the weighted luminance over 255. White gives 1 - 255/255 = 0, so true.
        // Black gives 1, so false. Gray 128 gives about 0.498, so false. Only luminance above 204
        // counts as light.
        return (1 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255) < 0.2;
    }

    /**
     * Pairs with the register call in eventBus so the theme subscribers stop receiving events once
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //解绑定
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Starts at 0. isLightColor(0) is false because every channel is 0, so the status bar uses
     * light icons until a theme sets a color.
     */
    private int styleColor = 0;

    /**
     * Reapplies status bar icon darkness from the last theme color stored by refreshBg.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(isLightColor(styleColor)).init();
    }

    /**
     * Acts only on the scanner's OK result that carries "extra_scan_result". It parses the text
     * after the first "?" as key=value pairs into a Content. A result with no "?" does nothing. A
     * contentType of 0 opens the full text in a web view, 36 opens a media detail, and anything
     * else goes to openContent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAPTURE && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("extra_scan_result")) {
                String openUrl = data.getStringExtra("extra_scan_result");
                if (StringUtil.isEmpty(openUrl)) {
                    return;
                }
                String contentInfo = "";
                Content content = new Content();
                // "?" is a regex metacharacter, so it is escaped. Only the piece between the first
                // and second "?" is read.
                String[] openUrls = openUrl.split("\\?");
                if (openUrls.length > 1) {
                    contentInfo = openUrls[1];
                    String[] params = contentInfo.split("&");
                    for (int i = 0; i < params.length; i++) {
                        // A pair without "=" gives one element and is skipped. "a=b=c" gives
                        // three, and only "b" is used. A non-numeric value is caught per pair, so
                        // the other pairs still apply.
                        String[] values = params[i].split("=");
                        try {
                        if (values.length > 1) {
                            if (TextUtils.equals("contentType", values[0])) {
                                // "column" maps to 7 and "we-media" to 36. Any other value must be
                                // an integer. For "contentType=column&contentId=12" the result is
                                // type 7 with content id 12, which goes to openContent.
                                if (TextUtils.equals("column", values[1])) {
                                    content.setContentType(7);
                                } else if (TextUtils.equals("we-media", values[1])) {
                                    content.setContentType(36);
                                } else {
                                    content.setContentType(Integer.parseInt(values[1]));
                                }
                            } else if (TextUtils.equals("contentId", values[0])) {
                                content.setContentId(Integer.parseInt(values[1]));
                            } else if (TextUtils.equals("cId", values[0])) {
                                content.setCountId(Integer.parseInt(values[1]));
                            } else if (TextUtils.equals("id", values[0])) {
                                content.setId(Integer.parseInt(values[1]));
                            } else if (TextUtils.equals("activityId", values[0])) {
                                content.setId(Integer.parseInt(values[1]));
                            } else if (TextUtils.equals("fromFlag", values[0])) {
                                content.setFromFlag(Integer.parseInt(values[1]));
                            } else if (TextUtils.equals("type", values[0])) {
                                content.setVideo_type(Integer.parseInt(values[1]));
                            } else if (TextUtils.equals("specialType", values[0])) {
                                content.setSpecialType(Integer.parseInt(values[1]));
                            }
                        }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    int contentType = content.getContentType();
                    // Type 0 means no contentType was read, or it parsed as 0, so the whole
                    // scanned text is opened as a page.
                    if (contentType == 0) {
                        OpenHandler.openWebView(getLifecycleActivity(), openUrl, 0, "", "");
                    } else if (contentType == 36) {
                        int realId = content.getRealId();
                        // For media, nothing opens when getRealId returns 0.
                        if (realId != 0) {
                            OpenHandler.openMediaDetail(context, realId);
                        }
                    } else {
                        OpenHandler.openContent(context, content);
                    }
                }
            }
        }
    }

    /**
     * Delivered on the main thread. Any non-null theme change reloads the activity list, replacing
     * the pager adapter when a list comes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppThemeEvent(AppThemeEvent event) {
        if (event != null) {
            //重新获取热点
            requestData();
        }
    }
}
