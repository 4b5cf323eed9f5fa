/*
 * Runs the launch screen, and every path except refusing the privacy policy ends in
 * openMainActivity. On first run, everything waits behind a privacy-agreement dialog and then an
 * auto-start explanation dialog. On later runs it initializes the SDKs and JMLink deep links,
 * renders the cached splash ad at once, and fetches a fresh ad that replaces it. The ad is either
 * an image carousel with a total countdown plus per-page timers, or a muted video.
 * openMainActivity cancels every timer and the player through cancelAll, then routes to a
 * self-media page, deep-linked content or MainActivity, and finishes. Shared state includes
 * mImageList, both Disposables, handler, and the deep-link fields filled by the JMLink callback.
 */
package com.zc.hubei_news.ui.basic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.jmlinksdk.api.JMLinkAPI;
import cn.jiguang.jmlinksdk.api.JMLinkResponse;
import cn.jiguang.jmlinksdk.api.JMLinkResponseObj;
import cn.jpush.android.api.JPushInterface;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.ad.AdVideoModel;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.SDKInitManager;
import com.zc.hubei_news.bean.AdVideo;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.dialog.AutoStartPermissionDialog;
import com.zc.hubei_news.ui.dialog.UserPrivacyAgreementDialog;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.AutoStartPermissionManager;
import com.zc.hubei_news.utils.CacheUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.HttpUtils;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.SharedPreferenceUtils;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivityByDust {
    public static final int WELCOME_COVER_DURATION = 2000;//缓冲时间

    private static final String TAG = SplashActivity.class.getSimpleName();

    public static final String EXTRA_IS_FROM_BACKGROUND = "isFromBackground";//判断是否是从后台进入的
    public static final String KEY_ADVERTISEMENT_FLAG = "KEY_ADVERTISEMENT_FLAG";//是否显示广告
    public static final String EXTRA_IS_FROM_BACKGROUND_BROAD = "isFromBackground_broad";//如果是通知开机广播过来的

    /**
     * -----------------
     * 广告界面
     */
    //广告的图片集合
    private List<Image> mImageList = new ArrayList<Image>();
    /**
     * Subscription for the whole-ad countdown shown in daojishiMiaoshu; cancelAll disposes it, and
     * when it completes it opens the main screen.
     */
    private Disposable mDisposable;
    /**
     * Subscription for the current carousel page's timer; chancePage replaces it once per page,
     * and cancelAll disposes it.
     */
    private Disposable mIndexDisposable;
    @BindView(R.id.dynamic_convenientBanner)
    ConvenientBanner dynamicConvenientBanner;
    @BindView(R.id.ad_video)
    AdVideoPlayer adVideoPlayer;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    //HTML中获取到的内容，用于跳转到对应界面
    private Content mHtmlReceivedContent;

    @BindView(R.id.daojishi_miaoshu)
    TextView daojishiMiaoshu;
    @BindView(R.id.daojishi_ll)
    LinearLayout daojishiLl;
    @BindView(R.id.ll_cover_layout)
    LinearLayout llCoverLayout;
    @BindView(R.id.iv_center_icon)
    ImageView ivCenterIcon;

    @BindView(R.id.convenientBanner)
    ConvenientBanner staticConvenientBanner;
    private int daojishi;
    /**
     * Keys read from the push JSON payload in getJPushData; msg_id and rom_type are passed on to
     * JPushInterface.reportNotificationOpened.
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_EXTRAS = "n_extras";
    /**
     * Set by the JMLink callback when contentType is "we-media"; when non-empty it takes priority
     * over every other route in openMainActivity.
     */
    private String selfMediaId;
    /**
     * Ad id taken from the ad JSON; it is sent with the click statistic when an image page is
     * tapped.
     */
    private int mAdId;
    private String mAdTitle;

    private AdVideo adVideo;

    private ArrayList datas;
    /**
     * Main-thread handler for the delayed showUI call and the page switches; cancelAll clears
     * every callback on it at once.
     */
    private Handler handler = new Handler();
    private long startTime = 0;
    private boolean isIntoWeb = false;//判断用户是否进入了内部浏览器
    /**
     * Set when an ad tap opens in-app content, so that onResume on return goes on to
     * openMainActivity instead of leaving the user on the splash.
     */
    private boolean isIntoInner = false;//按home键回来是否要进入应用
    /**
     * Guards against opening the deep-linked content twice; openMainActivity clears it after the
     * first open.
     */
    private boolean isOpenFromJmLink = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields; showUI, ParseResultToShow and the holders all use these
        // views.
        ButterKnife.bind(this);
    }

    /**
     * 监听是否切换动态图片
     * 如果切换结束中断下一次计时
     *
     * @param index 轮播图的下标值
     */
    private void chancePage(int index) {
        /**判断当前的子有多少项**/
        if (index > mImageList.size() - 1) {
            /**为了防止执行了 而造成内存泄漏**/
            if (mIndexDisposable != null) {
                // An index past the last image means the carousel is finished, so the page timer
                // is stopped and no further page is scheduled. With an empty list, size - 1 is -1,
                // so even index 0 lands here.
                mIndexDisposable.dispose();
            }
        } else {


            /*使用Rxjava的操作符来执行定时任务*/
            mIndexDisposable =
                    Flowable.intervalRange(1, mImageList.get(index).getDuration(),
                            0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Long>() {
                                // Ticks are ignored; only the completion of the per-page timer
                                // matters.
                                @Override
                                public void accept(Long aLong) throws Exception {

                                }
                            }).

                            doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {

                                    /**1秒后切换到下一项**/
                                    Log.e(TAG, index + "倒计时完毕");
                                    int size = mImageList.size();
                                    Log.e(TAG, "---------切换下一个-------");

                                    // The extra second makes each page stay for its full duration.
                                    // For a duration of 3, intervalRange emits 1, 2, 3 at 0, 1 and
                                    // 2 s and completes at about 2 s, so the next page appears at
                                    // about 3 s.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Starts the next page's timer before moving the
                                            // banner. When index + 1 reaches the list size, this
                                            // call takes the dispose branch and the recursion
                                            // stops.
                                            chancePage(index + 1);
                                            dynamicConvenientBanner.setcurrentitem(index + 1);
                                        }
                                    }, 1000);

                                }
                            }).subscribe();
        }

    }


    private CBViewHolderCreator<LocalImageHolderView> cbViewHolder = new CBViewHolderCreator<LocalImageHolderView>() {
        @Override
        public LocalImageHolderView createHolder() {
            return new LocalImageHolderView();
        }
    };

    /**
     * Factory handed to the dynamic banner in ParseResultToShow, so each network ad page gets its
     * own NetworkImageHolderView.
     */
    private CBViewHolderCreator<NetworkImageHolderView> netcbViewHolder = new CBViewHolderCreator<NetworkImageHolderView>() {
        @Override
        public NetworkImageHolderView createHolder() {
            return new NetworkImageHolderView();
        }
    };


    /**********************************************************
     *********************************************************
     * 网络图片 初始化页面数据和监听器
     */
    public class NetworkImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<Image> {
        private RelativeLayout relativeLayout;
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            RelativeLayout relativeLayout = new RelativeLayout(context);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            relativeLayout.setLayoutParams(lp);

            // Each holder owns one ImageView, which UpdateUI later fills for whatever position the
            // banner binds it to.
            imageView = new ImageView(context);

            relativeLayout.addView(imageView);
            this.relativeLayout = relativeLayout;
            return relativeLayout;
        }

        @Override
        public void UpdateUI(Context context, int position, Image data) {
            // Falls back to -1 when the banner is not bound. Otherwise the banner's current height
            // is passed to GlideUtils as the target height for the image.
            int findH = -1;
            if (dynamicConvenientBanner != null) {
                findH = dynamicConvenientBanner.getHeight();
            }

            String imgUrl = data.getImgUrl();
            GlideUtils.loaderImageWith_W_H_NO_PlaceHoder(SplashActivity.this, imgUrl, imageView, findH);
        }
    }

    /**
     * ************************************************
     * ********************************************************
     * 本地图片
     */
    public class LocalImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<Integer> {
        private ImageView imageView;
        private AppCompatButton appCompatButton;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.splash_layout, null);
            imageView = (ImageView) view.findViewById(R.id.image_view);
            appCompatButton = (AppCompatButton) view.findViewById(R.id.app_com_btn);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            // The cast requires the resource to be a bitmap drawable; a vector or shape resource
            // would throw ClassCastException here.
            Drawable drawable = context.getResources().getDrawable(data);
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            int screenWidth = ScreenUtils.getScreenWidth(context);
            int screenHeight = ScreenUtils.getScreenHeight(context);
            if (bitmap != null) {
                int bitmapWidth = bitmap.getWidth();
                int bitmapHeight = bitmap.getHeight();
                // Scales the bitmap to full screen width while keeping its aspect ratio. For a
                // 1080x1920 screen and a 720x1600 bitmap, the height is 1080*1600/720 = 2400.
                int imageViewHeight = (screenWidth * bitmapHeight) / bitmapWidth;   //计算出应适配的高宽
                // The cast requires image_view's parent in splash_layout to be a RelativeLayout;
                // otherwise it throws ClassCastException.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.width = screenWidth;
                layoutParams.height = imageViewHeight;
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);//居中
                imageView.setLayoutParams(layoutParams);
                // When the scaled image is taller than the screen, as with 2400 > 1920, it keeps
                // the top 1920*720/1080 = 1280 rows of the bitmap. That slice has the screen's
                // aspect ratio, so FIT_XY stretches it without distortion.
                if (imageViewHeight > screenHeight) {
                    Bitmap bitmapResult = ImageUtils.clip(bitmap, 0, 0, bitmapWidth, (screenHeight * bitmapWidth) / screenWidth, false);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageBitmap(bitmapResult);
                } else {
                    // Images that fit are loaded by Glide from the resource id, with a 10%
                    // thumbnail shown first.
                    Glide.with(context)
                            .load(data)
                            .thumbnail(0.1f)
                            .into(imageView);
                }
                //开启灰色模式
                GrayUitls.setGray(imageView);
                // Only the last page gets the skip listener on its button.
                if (position == datas.size() - 1) {
                    appCompatButton.setVisibility(View.GONE);
                    appCompatButton.setOnClickListener(tiaoGuoClick);
                } else {
                    appCompatButton.setVisibility(View.GONE);

                }

            }

        }
    }

    /**
     * 普通图点击事件
     */
    OnItemClickListener dynamicBannerItemClickListener = new OnItemClickListener() {
        // Handles a tap on an image ad: it awards a score to logged-in users, records a click,
        // stops all timers, then opens the ad's target.
        @Override
        public void onItemClick(int position) {
            //增加积分
            if (User.getInstance().isLogined()) {
                // The score is recorded under the fixed code "xsgg".
                BaseApi.addUnifiedScore(getComPositeDisposable(), "xsgg", 0, 0, "", "\u6b23\u8d4f\u5e7f\u544a");
            }

            //执行一次 广告界面点击统计
            BaseApi.clickPlayCount(getComPositeDisposable(), "", "", "", mAdId, mAdTitle, 18, "", "");
            Map<String, String> map = new HashMap<String, String>();
            map.put("UniqueDeviceId", DeviceUtils.getUniqueDeviceId());

            // Stops the countdown, page timers and player first, so a timer cannot open the main
            // screen while the user is viewing the ad target.
            cancelAll();

            Image image = mImageList.get(position);
            if (image == null) {
                return;
            }
            // In-app content is checked first; then a link URL; an image with neither goes
            // straight to the main screen. Only the content branch sets isIntoInner, so only it
            // continues on its own in onResume.
            if (image.getContent() != null) {
                //调用内部浏览器
                isIntoWeb = true;
                isIntoInner = true;
                OpenHandler.openContent(context, image.getContent());

            } else if (!TextUtils.isEmpty(image.getLinkUrl())) {//开启外部
                if (!TextUtils.isEmpty(String.valueOf(image.getIsLinkShare()))) {
                    isIntoWeb = OpenHandler.openWebView(SplashActivity.this, image.getLinkUrl(), 1, image.getIsLinkShare(), image.getTitle(), image.getDesc());
                }
            } else {
                openMainActivity();
            }
        }
    };


    private void showUI() {
        //内容需要开启灰色模式
        GrayUitls.setGray(ivCenterIcon);

        //判断是否第一次
        if (isFirstStart()) {  //第一次启动app时
            // Hides the countdown and cover while the privacy dialog is up.
            daojishiLl.setVisibility(View.GONE);
            llCoverLayout.setVisibility(View.GONE);
            UserPrivacyAgreementDialog dialog = new UserPrivacyAgreementDialog(getContext());
            dialog.setmOnOKClickListener(new UserPrivacyAgreementDialog.OnOKClickListener() {
                @Override
                public void clickOk() {
                    // Clearing this key makes isFirstStart return false on every later launch,
                    // because only this line writes it.
                    SharedPreferenceUtils.putBoolean(context, "FIRST_START_INSTALL", false);
                    //保存时间戳，做为唯一id否和欣通新闻推广使用
                    if (StringUtil.isEmpty(SharedPreferenceUtils.getString(context, "first_install_time_stamp_for_xt_news_integration", ""))) {
                        String s = "";
                        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                        String time = format.format(new Date());
                        s = time;
                        SharedPreferenceUtils.putString(context, "first_install_time_stamp_for_xt_news_integration", s);
                    }
                    AppConfigKeep.setFirstOpen(false);
                    AutoStartPermissionManager.setPrivacyPolicyAgreed(getApplicationContext(), true);

                    // 检查是否已经说明过自启动权限
                    checkAndShowAutoStartPermissionDialog();
                }
            });
            dialog.setOnRefuseClickListener(new UserPrivacyAgreementDialog.OnRefuseClickListener() {
                @Override
                public void clickRefuse() {
                    // Refusing closes the splash without initializing any SDK.
                    ToastUtils.showToast("\u7528\u6237\u62d2\u7edd\u540c\u610f\u300a\u9690\u79c1\u653f\u7b56\u300b\uff0c\u73b0\u5728\u9000\u51fa\u4f7f\u7528APP");
                    finish();
                }
            });
            dialog.show();
        } else {

            // On a returning launch, the cover and countdown are shown and the video player stays
            // hidden until a video ad is parsed.
            llCoverLayout.setVisibility(View.VISIBLE);
            adVideoPlayer.setVisibility(View.GONE);
            daojishiLl.setVisibility(View.VISIBLE);
            //保存时间戳，做为唯一id否和欣通新闻推广使用
            if (StringUtil.isEmpty(SharedPreferenceUtils.getString(context, "first_install_time_stamp_for_xt_news_integration", ""))) {
                String s = "";
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                String time = format.format(new Date());
                s = time;
                SharedPreferenceUtils.putString(context, "first_install_time_stamp_for_xt_news_integration", s);
            }
            // 初始化SDK相关，只在隐私政策同意后调用
            SDKInitManager.initSDKForPrivacy(getApplicationContext());
            initJmLink();

            // When offline, it skips the ad request and goes straight to the main screen.
            if (!HttpUtils.isNetworkConnected(this)) {
                showToast("\u5f53\u524d\u7f51\u7edc\u4e0d\u53ef\u7528");
                openMainActivity();
            } else {
                getStartAd();
            }
            // Renders the cached ad immediately, since getStartAd is asynchronous. When the
            // network reply arrives, getStartAd calls cancelAll and renders the fresh ad over this
            // one.
            String ad = CacheUtils.readSplashList(context);
            ParseResultToShow(ad);

        }
        // The skip area works on both the first-run path and the returning path.
        daojishiLl.setOnClickListener(tiaoGuoClick);
    }

    /**
     * 检查并显示自启动权限说明弹窗
     */
    private void checkAndShowAutoStartPermissionDialog() {
        // 检查是否已经说明过自启动权限
        if (!AutoStartPermissionManager.isAutoStartExplained(getApplicationContext())) {
            // 显示自启动权限说明弹窗
            showAutoStartPermissionDialog();
        } else {
            // 继续初始化流程
            continueInitAfterPrivacyAgreed();
        }
    }

    /**
     * 显示自启动权限说明弹窗
     */
    private void showAutoStartPermissionDialog() {
        AutoStartPermissionDialog dialog = new AutoStartPermissionDialog(this);
        // Confirm and cancel both continue the same way; the two toggle values passed to onConfirm
        // are not used.
        dialog.setOnConfirmClickListener(new AutoStartPermissionDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(boolean autoStartEnabled, boolean backgroundRunEnabled) {
                // 用户已说明，继续初始化流程
                continueInitAfterPrivacyAgreed();
            }
        });
        dialog.setOnCancelClickListener(new AutoStartPermissionDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                // 用户取消，也继续初始化流程
                continueInitAfterPrivacyAgreed();
            }
        });
        dialog.show();
    }

    /**
     * 继续隐私同意后的初始化流程
     */
    private void continueInitAfterPrivacyAgreed() {
        // Delays by one second, then runs the same setup a returning launch does: SDK init, theme
        // fetch and JMLink init. The ad is not requested on this path.
        daojishiLl.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 延迟1秒后执行SDK初始化
                SDKInitManager.initSDKForPrivacy(getApplicationContext());
                // 加载主题
                getAppThemeTotalStyle();
                initJmLink();
            }
        }, 1000);
        // Making scaledDensity equal to density converts sp sizes the same as dp, so the system
        // font-size setting does not enlarge text.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        metrics.scaledDensity = metrics.density;

        // After first-run setup, the splash stays until the user taps the skip area, since no
        // countdown is started on this path.
        daojishiLl.setVisibility(View.VISIBLE);
        daojishiLl.setOnClickListener(tiaoGuoClick);
    }


    private void getAppThemeTotalStyle() {
        // Uses the library's application context for the preference write below.
        TJBase base = TJBase.getInstance();
        Context context = base.getContext();
        // Emits one fixed theme id, and flatMap turns it into the theme request. The subscription
        // is added to the composite disposable so it is tied to the activity.
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<String> e) -> {
                    e.onNext("bfba9f169f2857aed118819288bc5087");
                    e.onComplete();
                }).flatMap(themeId -> com.tj.tjbase.net.BaseModel.instance().getAppThemeTotalStyles(themeId))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                BaseResponse playResult = BaseJsonParser.getNewResult(s);
                                JSONObject data = (JSONObject) playResult.getData();
                                // A theme is stored only when the code is "200" and the data is
                                // non-empty. The stored JSON goes under "app_theme_json", and gray
                                // mode is enabled exactly when isColorless equals 1.
                                if (playResult.getCode().equals("200") && !TextUtils.isEmpty(data.toString())) {
                                    SPUtils.put(context, "app_theme_json", data);
                                    AppTheme appTheme = GsonTool.fromJson(data.toString(), AppTheme.class);
                                    if (appTheme != null && appTheme.getGray() != null) {
                                        CacheUtils.setGrayTheme(getContext(), appTheme.getGray().getIsColorless() == 1);
                                    }

                                } else {
                                    LogUtil.e("AppTheme \uff1a", "\u4e3b\u9898\u4e3a\u7a7a");
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // On failure it only logs; the previously stored theme and gray
                                // flag stay as they are.
                                Log.e("AppTheme \uff1a", "\u83b7\u53d6\u5931\u8d25" + t.getMessage());
                            }
                        })
        );
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEventAndData() {
        /*
         不是任务栈根且是从桌面图标启动时，直接结束当前页面
         */
        if (!isTaskRoot()) {
            final Intent intent = getIntent();
            if (intent != null && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
                finish();
                return;
            }
        }

        // Returning users fetch the theme here; on first run the fetch waits for privacy consent
        // in continueInitAfterPrivacyAgreed.
        if (!isFirstStart()) {
            getAppThemeTotalStyle();
        }
        // showUI runs 200 ms later through the shared handler, so a cancelAll before then drops
        // it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showUI();
            }
        }, 200);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getJPushData and initJmLink read the newest launch data.
        setIntent(intent);
        Log.e(TAG, "onNewIntent: ");
    }


    private void openMainActivity() {
        // Cancels first so no timer, page switch or video callback can call this method again
        // after navigation.
        cancelAll();

        // Routing order: self-media id, then deep-linked content, then MainActivity carrying any
        // push payload. Integer.parseInt throws NumberFormatException for a non-numeric id.
        if (!StringUtil.isEmpty(selfMediaId)) {
            OpenHandler.openMediaDetail(context, Integer.parseInt(selfMediaId));
        } else if (mHtmlReceivedContent != null) {
            //解决处理二次跳转到新闻详情信息问题
            if (isOpenFromJmLink) {
                OpenHandler.openContent(context, mHtmlReceivedContent);
                isOpenFromJmLink = false;
            }
        } else {
            String jPushData = getJPushData();

            Intent intent = new Intent(SplashActivity.this, MainActivity.class);
            if (!TextUtils.isEmpty(jPushData)) {
                intent.putExtra(MainActivity.INTENT_KEY_PUSH, jPushData);
            }
            Log.e("TAG", "openMainActivity: \u6781\u5149\u63a8\u9001\u6253\u5f00 jPushData=" + jPushData);
            startActivity(intent);
        }
        // Every branch ends the splash, including when the content was already opened earlier.
        finish();

    }

    private String getJPushData() {
        // Looks in three places in turn: the intent data URI, the "JMessageExtra" extra, then the
        // "cn.jpush.android.EXTRA" extra.
        String jPushData = null;
        if (getIntent().getData() != null) {
            jPushData = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(jPushData)) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                jPushData = bundle.getString("JMessageExtra");
            }
        }
        if (StringUtil.isEmpty(jPushData) && getIntent().getExtras() != null) {
            jPushData = getIntent().getExtras().getString("cn.jpush.android.EXTRA");

        }
        try {

            // When the payload is JSON with n_extras, the open is reported with msg_id and
            // rom_type, which is narrowed to a byte. Without n_extras, it is reported with the
            // MSG_ID extra.
            if (!StringUtil.isEmpty(jPushData)) {
                JSONObject jsonObject = new JSONObject(jPushData);
                if (jsonObject.has(KEY_EXTRAS)) {
                    String extras = jsonObject.optString(KEY_EXTRAS);
                    String msgid = jsonObject.optString(KEY_MSGID);
                    int rom_type = jsonObject.optInt(KEY_WHICH_PUSH_SDK);
                    Log.e("TAG", "OpenClickActivity==handleOpenClick:" + extras);
                    JPushInterface.reportNotificationOpened(this, msgid, (byte) rom_type);
                } else {
                    if (getIntent() != null && getIntent().getExtras() != null) {
                        JPushInterface.reportNotificationOpened(this, getIntent().getExtras().getString("cn.jpush.android.MSG_ID"));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jPushData;
    }


    /*********************************
     * 界面跳转判定
     ***************************************/

    //欣赏广告；点击进入内部消息详情页面的；回来之后直接进入内部
    @Override
    public void onResume() {
        super.onResume();
        // Returning from in-app content opened by an ad tap goes on to the main screen.
        if (isIntoInner == true) {
            openMainActivity();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with request code 1 ends the splash.
        if (requestCode == 1) {
            openMainActivity();
        }
    }

    /**
     * 跳过按钮即跳转主页按钮
     */
    View.OnClickListener tiaoGuoClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openMainActivity();
        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash can only be left by skip, a timer, the video ending, an
        // ad tap, or refusing the policy.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void getStartAd() {
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<String> e) -> {
                    e.onNext("");
                    e.onComplete();
                }).flatMap(hh -> com.zc.hubei_news.net.BaseModel.instance().getStartAdHb())
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                // A non-empty reply stops the cached ad's timers and player before
                                // rendering the new ad. An empty reply leaves the cached ad
                                // running.
                                if (!TextUtils.isEmpty(s)) {
                                    cancelAll();
                                    ParseResultToShow(s);
                                }
                            }


                            @Override
                            public void onComplete() {
                                super.onComplete();
                                // The progress bar is hidden when the request completes.
                                progressBar.setVisibility(View.GONE);
                            }
                        })
        );
    }

    private void ParseResultToShow(String s) {
        // Caches the raw reply before parsing, so the next launch renders this ad first.
        CacheUtils.writeSplashList(context, s);

        try {
            JSONObject json = JsonParser.filterData(s);
            // A missing adType or id throws JSONException. The catch below then leaves no ad and
            // no countdown, and the splash waits for the skip tap.
            int adType = json.getInt("adType");
            mAdId = json.getInt("id");
            mAdTitle = json.getString("id");
            // Type 0 is treated as an image ad. Types other than 1 and 2 match neither branch and
            // start nothing.
            if (adType == 0) {
                adType = 1;
            }

            //显示静态图片
            if (adType == 1) {
                dynamicConvenientBanner.setVisibility(View.VISIBLE);
                adVideoPlayer.setVisibility(View.GONE);
                List<Image> imageList = JsonParser.getImageAd(s);
                if (imageList != null && imageList.size() > 0) {
                    // The shared list is replaced, not appended to, because a network reply can
                    // re-render over the cached ad.
                    mImageList.clear();
                    mImageList.addAll(imageList);

                    dynamicConvenientBanner.setShowBottomShade(false);
                    dynamicConvenientBanner.setCanLoop(false);
                    dynamicConvenientBanner.setPages(netcbViewHolder, mImageList);
                    dynamicConvenientBanner.setOnItemClickListener(dynamicBannerItemClickListener); //普通的
                    // The countdown is the sum of page durations plus one. For durations 3 and 2
                    // it is 6: the label shows 6, then ticks at 0 to 5 s show 5 down to 0, and
                    // completion at about 5 s opens the main screen.
                    int daoJiShiTime = getDaoJiShiTime(mImageList) + 1;//总的倒计时的总时间
                    daojishiLl.setVisibility(View.VISIBLE);
                    daojishiMiaoshu.setText(daoJiShiTime + "");

                    /*使用Rxjava 的操作符 给出闲时的操作 来距离总进入首页总的倒计时*/
                    mDisposable = Flowable.intervalRange(1, daoJiShiTime,
                            0, 1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    Log.e(TAG, "\u603b\u5012\u8ba1\u65f6" + aLong);
                                    int miao = (int) (daoJiShiTime - aLong);
                                    daojishiMiaoshu.setText(miao + "");

                                }
                            }).doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            Log.e(TAG, "\u603b\u5012\u8ba1\u65f6\u5b8c\u6bd5");
                            daojishiMiaoshu.setText("0");
                            mDisposable.dispose();
                            openMainActivity();

                        }
                    }).subscribe();

                    // Starts the per-page timers alongside the total countdown. With durations 3
                    // and 2, page 1 appears at about 3 s and the chain stops at about 5 s.
                    chancePage(0);


                } else {

                    // An image ad with no images goes straight to the main screen.
                    openMainActivity();
                }

            }


            //显示动态视频
            if (adType == 2) {
                dynamicConvenientBanner.setVisibility(View.GONE);
                adVideoPlayer.setVisibility(View.VISIBLE);
                List<AdVideo> adVideos = JsonParser.getVideoAd(s);
                if (adVideos != null && adVideos.size() > 0) {
                    // Only the first video in the reply is played.
                    adVideo = adVideos.get(0);
                    String videoUrl = adVideo.getVideoUrl();
                    String videoPicUrl = adVideo.getVideoPicUrl();
                    adVideo.getDuration();
                    adVideo.getVideoDuration();
                    handler.removeCallbacks(openMainActivityRunnable);
                    // The skip area is shown because the video's end is the only other automatic
                    // exit.
                    daojishiLl.setVisibility(View.VISIBLE);
                    /**
                     * 这些都是设置视频播放屏的规则的
                     */

                    GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
                    gsyVideoOptionBuilder
                            .setAutoFullWithSize(true)
                            .setIsTouchWiget(true)
                            .setShowFullAnimation(false)
                            .setVideoAllCallBack(new GSYSampleCallBack() {
                                @Override
                                public void onPrepared(String url, Object... objects) {
                                    super.onPrepared(url, objects);
                                }

                                @Override
                                public void onAutoComplete(String url, Object... objects) {
                                    super.onAutoComplete(url, objects);
                                    Log.e(TAG, "onComplete -->");
                                    openMainActivity();
                                }

                                @Override
                                public void onClickBlank(String url, Object... objects) {
                                    super.onClickBlank(url, objects);

                                    if (User.getInstance().isLogined()) {
                                        BaseApi.addUnifiedScore(getComPositeDisposable(), "xsgg", 0, 0, "", "\u6b23\u8d4f\u5e7f\u544a");
                                    }
                                    adVideoPlayer.release();
                                    Content content = adVideo.getContent();
                                    if (content != null) {
                                        //调用内部浏览器
                                        isIntoWeb = true;
                                        isIntoInner = true;
                                        OpenHandler.openContent(context, content);
                                    } else {
                                        String linkUrl = adVideo.getLinkUrl();
                                        if (!TextUtils.isEmpty(linkUrl)) {
                                            isIntoWeb = OpenHandler.openWebView(SplashActivity.this, linkUrl, 1, adVideo.getIsLinkShare(), adVideo.getTitle(), adVideo.getDesc());
                                        }
                                    }
                                }
                            });
                    // Options are applied to the player before setUp, so the callbacks above are
                    // in place when playback starts.
                    gsyVideoOptionBuilder.build(adVideoPlayer);
                    AdVideoModel adVideoModel = new AdVideoModel("", videoUrl, videoPicUrl);
                    // Hides the player's download bar when it has one.
                    LinearLayout linearLayout = adVideoPlayer.getAdDown();
                    if (linearLayout != null) {
                        linearLayout.setVisibility(View.GONE);
                    }
                    // Muted before setUp and startPlayLogic, so the ad never plays sound.
                    adVideoPlayer.setNeedVolumeMute(true);
                    adVideoPlayer.setUp(adVideoModel);
                    adVideoPlayer.startPlayLogic();


                } else {
                    openMainActivity();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    //图片广告倒计时
    private int getDaoJiShiTime(List<Image> apiAdList) {
        // Adds up each image's display seconds; an empty list gives 0.
        int daoJiShiTime = 0;
        for (Image ad : apiAdList) {
            daoJiShiTime += ad.getDuration();
        }
        return daoJiShiTime;
    }

    private void cancelAll() {
        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, including
            // the delayed showUI call and pending page switches.
            handler.removeCallbacksAndMessages(null);
        }

        // Each subscription is disposed only if still active, so repeated calls are harmless.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (mIndexDisposable != null && !mIndexDisposable.isDisposed()) {
            mIndexDisposable.dispose();
        }
        // Also releases the video player; the views can be null before binding, hence the checks.
        if (adVideoPlayer != null) {
            adVideoPlayer.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops timers and the player so none of them fire after the activity is gone.
        cancelAll();
        super.onDestroy();
    }

    //判断是不是第一次
    public boolean isFirstStart() {
        // The key defaults to true, so the app counts as a first start until the privacy dialog's
        // OK writes false.
        if (SharedPreferenceUtils.getBoolean(context, "FIRST_START_INSTALL", true)) {
            LogUtil.i(TAG, "1\u6b21");
            return true;
        } else {
            LogUtil.i(TAG, "N\u6b21");
            return false;
        }
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initStatusBar() {
        // Hides both the status and navigation bars for a full-screen splash.
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR)
                .init();

    }

    /************************极光短链处理****************************/
    private Runnable openMainActivityRunnable = new Runnable() {
        @Override
        public void run() {

            openMainActivity();
        }
    };

    private void initJmLink() {
        // Initializes JMLink, turns off debug mode, and registers the callback before routing.
        // routerV2 then resolves the intent's link and reports the parameters to this callback.
        JMLinkAPI.getInstance().init(context);
        JMLinkAPI.getInstance().setDebugMode(false);
        JMLinkAPI.getInstance().register(new JMLinkResponse() {
            @Override
            public void response(JMLinkResponseObj responseObj) {
                // A null map leaves the previous deep-link state untouched.
                Map<String, String> jmLinkParamMap = responseObj.paramMap;
                if (jmLinkParamMap != null) {
                    String contentId = jmLinkParamMap.get("contentId");
                    String contentType = jmLinkParamMap.get("contentType");
                    String fromFlag = jmLinkParamMap.get("fromFlag");
                    String cId = jmLinkParamMap.get("cId");
                    String id = jmLinkParamMap.get("id");
                    String activityId = jmLinkParamMap.get("activityId");
                    String isLinkShare = jmLinkParamMap.get("isLinkShare");
                    String isIntoWebs = jmLinkParamMap.get("whetherToLink");
                    String externalLinkURL = jmLinkParamMap.get("externalLinkURL");
                    String specialType = jmLinkParamMap.get("specialType");
                    String video_type = jmLinkParamMap.get("type");

                    // A Content is built only when contentId is present; otherwise the field is
                    // reset to null, so openMainActivity falls through to MainActivity.
                    mHtmlReceivedContent = new Content();
                    if (!StringUtil.isEmpty(contentId)) {
                        //转换type
                        mHtmlReceivedContent.setContentId(Integer.parseInt(contentId));
                        if (!StringUtil.isEmpty(contentType)) {
                            // "we-media" stores id as selfMediaId, which wins in openMainActivity.
                            // "column" maps to type 7; any other value is parsed as a number, so
                            // "1" gives 1 and a non-numeric value throws NumberFormatException.
                            switch (contentType) {
                                case "we-media":
                                    //自媒体
                                    if (!StringUtil.isEmpty(id)) {
                                        selfMediaId = id;
                                    }
                                    break;
                                case "column":
                                    mHtmlReceivedContent.setContentType(7);
                                    break;
                                default:
                                    //其他详情，保持原来逻辑
                                    mHtmlReceivedContent.setContentType(Integer.parseInt(contentType));
                                    break;
                            }
                        }
                        if (!StringUtil.isEmpty(fromFlag)) {
                            mHtmlReceivedContent.setFromFlag(Integer.parseInt(fromFlag));
                        }
                        if (!StringUtil.isEmpty(cId)) {
                            mHtmlReceivedContent.setId(Integer.parseInt(cId));
                        }

                        if (!StringUtil.isEmpty(activityId)) {
                            // When both cId and activityId are present, activityId overwrites the
                            // id because it is set second.
                            mHtmlReceivedContent.setId(Integer.parseInt(activityId));
                            //判断跳转外部链接
                            if (!StringUtil.isEmpty(isIntoWebs)) {
                                // The link flags and the external URL are read only when an
                                // activityId is present.
                                mHtmlReceivedContent.setWhetherToLink(Integer.parseInt(isIntoWebs));
                            }
                            //判断外部链接分享
                            if (!StringUtil.isEmpty(isLinkShare)) {
                                mHtmlReceivedContent.setIsLinkShare(Integer.parseInt(isLinkShare));
                            }
                            if (!StringUtil.isEmpty(externalLinkURL)) {
                                mHtmlReceivedContent.setExternalLinkURL(externalLinkURL);
                            }
                        }

                        if (!StringUtil.isEmpty(specialType)) {
                            mHtmlReceivedContent.setSpecialType(Integer.parseInt(specialType));
                        }
                        if (!StringUtil.isEmpty(video_type)) {
                            mHtmlReceivedContent.setVideo_type(Integer.parseInt(video_type));
                        }

                    } else {
                        //置空
                        mHtmlReceivedContent = null;
                    }

                }
            }
        });
        // Reads the data from the current intent, which onNewIntent keeps up to date, and hands it
        // to the SDK for routing.
        Uri data = getIntent().getData();
        Log.e(TAG, "data = " + data);
        JMLinkAPI.getInstance().routerV2(data);
    }

}
