/*
 * Runs a live-room screen. It reads room id, count id, title and style from the intent, builds the
 * danmaku view and tab pager, then fetches the room record over RxJava. The parsed Content then
 * picks the player (status 1 and 2 live, 3 replay), the reservation button and the ad, lottery,
 * vote, flower and reward controls. The shared content field is null until that response arrives,
 * and the share, like, flower, reward and comment flows read it later. Each of those flows makes
 * its own server call, a 15-second timer awards a viewing score, and a new intent reloads the
 * room.
 */
package com.zc.hubei_news.ui.liveroom;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.tj.tjplayer.video.live.listener.LiveVideoLandShare;
import com.tj.tjplayer.video.live.listener.LiveVideoTop;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.db.ReservationDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.receiver.AlarmReceiver;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.base.OnLifeCycleChangeListener;
import com.zc.hubei_news.ui.comment.CommentEditTextActivity;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShakeChanceHandler;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.LiveRoomTabBean;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.ui.liveroom.bullet.BulletInfo;
import com.zc.hubei_news.ui.liveroom.dialog.BulletPublishActivity;
import com.zc.hubei_news.ui.liveroom.dialog.DialogLiveInfoActivity;
import com.zc.hubei_news.ui.liveroom.dialog.FlowerDialog;
import com.zc.hubei_news.ui.liveroom.dialog.RewardDialog;
import com.zc.hubei_news.ui.liveroom.dialog.RewardPayDialog;
import com.zc.hubei_news.ui.liveroom.interfaces.CommentListener;
import com.zc.hubei_news.ui.liveroom.interfaces.DialogFragmentDataImp;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.utils.AudioRecorder;
import com.zc.hubei_news.utils.BitmapUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.view.SquareView;
import com.zc.hubei_news.view.bezier.PeriscopeLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.loader.ILoader;
import master.flame.danmaku.danmaku.loader.IllegalDataException;
import master.flame.danmaku.danmaku.loader.android.DanmakuLoaderFactory;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

import okhttp3.MultipartBody;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Of the three implemented interfaces, the lifecycle callbacks below have empty bodies,
 * commentListener opens the reply editor, and DialogFragmentDataImp adds no method body in this
 * class.
 */
public class LiveRoomTemplateActivity extends BaseActivityByDust implements OnLifeCycleChangeListener, CommentListener, DialogFragmentDataImp {
    private static final String ZFBPAY = "Alipay";
    /**
     * Sent as the payType parameter to the flower and donation endpoints; every paid path that
     * reaches the server uses this value, because the Alipay branches only show a toast.
     */
    private static final String WXPAY = "WeChat";
    /**
     * Flower and reward send types are compared in showRewardPayDialog to choose whether the
     * displayed price comes from the chosen flower's total or the chosen reward's amount.
     */
    public static final String WXPAY_TYPE_FLOWER = "flower";
    public static final String WXPAY_TYPE_REWARD = "reward";
    private static final String TAG = LiveRoomTemplateActivity.class.getSimpleName();
    private static final int VOICE_CODE = 0X18;
    /**
     * Same key that initInetnt reads for countId, so callers can build the launching intent with
     * this constant.
     */
    public final static String EXTRA_COUNTID = "countID";

    /**
     * Holds one player view at a time, because initVodPlayer and initLivePlayer call
     * removeAllViews before adding theirs; for audio streams an extra overlay layout is inflated
     * into it on top of the player.
     */
    @ViewInject(R.id.ll_video_player)
    public SquareView llVideoContainer;
    @ViewInject(R.id.tv_yu_yue)
    private TextView yuYueTV;
    @ViewInject(R.id.live_room_tab_layout)
    private TabLayout tabLayoutLiveRoom;
    @ViewInject(R.id.live_room_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.btn_comment_publish)
    private TextView btn_comment_publish;
    @ViewInject(R.id.btn_add_voice)
    private ImageView btn_add_voice;
    @ViewInject(R.id.time_text)
    private TextView time_text;
    @ViewInject(R.id.float_ad1)
    private JImageView mFloatAd1;
    @ViewInject(R.id.float_ad2)
    private JImageView mFloatAd2;
    @ViewInject(R.id.float_ad3)
    private JImageView mFloatAd3;
    /**
     * Last flower and reward confirmed in their dialogs; showRewardPayDialog reads them without a
     * null check, so it needs the matching dialog to have set them first.
     */
    private Flower addFlower;
    private Reward addReward;

    @ViewInject(R.id.bind_lottery)
    private ImageView bind_lottery;
    @ViewInject(R.id.bind_vote)
    private ImageView bind_vote;

    @ViewInject(R.id.live_room_bottom_layout)
    public LinearLayout live_room_bottom_layout;
    /**
     * Zero when the "roomId" extra is missing; loadDate and getRewardLogByliveroomId skip their
     * network requests for any value of zero or below.
     */
    private int liveroomId;
    private ReservationDao resertDao;
    /**
     * Stays null until the room-info response is parsed, and is replaced each time loadDate
     * succeeds, so handlers always see the latest room record.
     */
    private Content content;//链接，操作，分享等都靠的这点
    /**
     * Sent to the room-info request as cId only when it is not zero.
     */
    private int countId;
    private boolean mAutoPlay = false;
    private boolean autoPlay = false;
    /**
     * Read by setDialogSize to make dialogs narrower (56% instead of 85% of the display width)
     * while the device is in landscape.
     */
    private boolean isFullScreen;//切换全屏标记 在{@OnConfigurationChanged} 中

    private String title = "";
    private float y1 = 0F;
    private float y2 = 0F;
    private Animation myAnimationIn;
    private RewardDialog rewardDialog;
    private RewardPayDialog rewardPayDialog;
    private FlowerDialog flowerDialog;
    private DialogShare dialogShare;
    private LiveVideoPlayer liveVideoPlayer;
    private VodVideoPlayer vodVideoPlayer;

    /**
     * These four counters are filled from the reward-history response; only topTimes reaches the
     * screen, as the like count text.
     */
    private int flowerTimes;//鲜花数量
    private int donationTimes;//打赏数量
    private int topTimes; //赞数量
    private int viewTimes;//阅读数量

    @ViewInject(R.id.img_zan)
    private ImageView zanIV;
    @ViewInject(R.id.tv_zan)
    private TextView zanTV;

    @ViewInject(R.id.love_layout)
    public PeriscopeLayout mLoveLayout;
    Handler zanOrFlowerHandler = new Handler();
    /**
     * Copied from the room record in setFloatButton and later used by openShake to build the
     * lottery content, so the lottery button opens the raffle of the last loaded room.
     */
    int bindRaffleId;
    int bindRaffleForm;
    /**
     * Taken from the "theme_style" extra with 0 as default and passed unchanged to the tab
     * fragments and to the flower, reward and pay dialogs.
     */
    private int styleType;

    /**
     * Whatever the argument, the base class is told false, so this screen never uses the base
     * status-bar coloring and instead sets the bar itself in onConfigurationChanged.
     */
    @Override
    public void setNeedStatusBarColor(boolean needStatusBarColor) {
        super.setNeedStatusBarColor(false);
    }

    /**
     * Alarm service used to schedule and cancel reservation reminders; obtained in
     * initEventAndData, so reservation clicks depend on that setup having run.
     */
    private AlarmManager am;
    /**
     * The same list object is handed to the pager adapter, so loadDate updates it in place with
     * clear and addAll and then notifies; assigning a new list here would leave the adapter
     * reading the old one.
     */
    private List<LiveRoomTabBean> mLiveTableList = new ArrayList<>();

    private TabLivePagerAdapter mTabLiveAddapter;


    private long inTime;
    private long outTime;

    private int REFRESH_TIME = 100 * 100;
    /**
     * The adapter reassigns these each time getItem creates a fragment of that category, so they
     * point at the most recently created instance.
     */
    LiveRoomTabTemplateFragment liveRoomTabFragment;
    LiveRoomCommentFragment commentFragment = null;
    /**
     * Counts down 15 seconds after the screen opens; cancelled in onDestroy so its score request
     * cannot run after the activity is gone.
     */
    private DownTimer mDownTimer;
    /**
     * Theme color for the tab indicator and selected tab text; if the theme object has all fields
     * null it keeps the int default 0, which as an ARGB color is fully transparent.
     */
    private int tColor;
    private boolean isTrue = false;

    /**
     * 语音
     */
    private AudioManager mAudioManager; // 音频管理器

    /**
     * Recreated with the timer text view on every loadDate call, including calls that then stop
     * because the room id is invalid.
     */
    private AudioRecorder recorder;

    @Override
    protected int getLayout() {
        return R.layout.activity_live_room_template1;
    }

    /**
     * Order matters here: the theme color is read before initView uses it for the tabs, the intent
     * is read before initView appends the room id to topic, and the live player is created last so
     * it is the view in the container until loadPlayer picks one.
     */
    @Override
    protected void initEventAndData() {

        // 15 000 ms total with 1 000 ms ticks; ticks do nothing, and onFinish awards the viewing
        // score once the user has stayed that long with the room loaded.
        mDownTimer = new DownTimer(15 * 1000, 1000);
        mDownTimer.start();

        initThemeColor();

        inTime = System.currentTimeMillis();

        setOnLifeCycleChangeListener(this);
        initInetnt(getIntent());

        initView();

        initVodPlayer();
        initLivePlayer();
        resertDao = new ReservationDao();
        am = (AlarmManager) getSystemService(ALARM_SERVICE);
        loadDate();
        getRewardLogByliveroomId();
    }

    /**
     * An empty theme color falls back to the app's main color resource; a non-empty one goes
     * through Color.parseColor, which throws IllegalArgumentException for a string it cannot
     * parse.
     */
    private void initThemeColor() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            String themeColor = appTheme.getBasicStyle().getThemeColor();
            tColor = TextUtils.isEmpty(themeColor) ? getContext().getResources().getColor(R.color.main_color) : Color.parseColor(themeColor);
        }
    }

    /**
     * The container height is computed from the screen width alone with integer math: a 1080 px
     * wide screen gives 1080 * 9 / 16 = 607 px, a 16:9 box.
     */
    private void setScale(int vw, int vh) {
        if (llVideoContainer != null) {
            ViewGroup.LayoutParams layoutParams = llVideoContainer.getLayoutParams();
            // 视频宽高 进行滚动 适配
            int width = CommonUtil.getScreenWidth(context);
            layoutParams.height = width * 9 / 16;
            llVideoContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Replaces whatever is in the container with a fresh VOD player; the live player field keeps
     * its old instance even though its view is detached.
     */
    private void initVodPlayer() {
        setScale(16, 9);
        vodVideoPlayer = new VodVideoPlayer(context);
        if (llVideoContainer != null) {
            llVideoContainer.removeAllViews();
            llVideoContainer.addView(vodVideoPlayer);
        }

    }

    /**
     * The live player is built with its multi-camera control hidden before it is attached, then
     * replaces any earlier player view in the container.
     */
    private void initLivePlayer() {
        setScale(16, 9);
        liveVideoPlayer = new LiveVideoPlayer(context);
        liveVideoPlayer.setClickMultiCameraHide();
        if (llVideoContainer != null) {
            llVideoContainer.removeAllViews();
            llVideoContainer.addView(liveVideoPlayer);
        }
    }


    /**
     * When the player has switched to its full-window copy, that copy is the one on screen, so
     * setup and listeners must target it; otherwise the inline player is returned.
     */
    private VodVideoPlayer getCurVodPlay() {
        if (vodVideoPlayer != null && vodVideoPlayer.getFullWindowPlayer() != null) {
            return (VodVideoPlayer) vodVideoPlayer.getFullWindowPlayer();
        }
        return vodVideoPlayer;
    }

    private LiveVideoPlayer getCurLivePlay() {
        if (liveVideoPlayer != null && liveVideoPlayer.getFullWindowPlayer() != null) {
            return (LiveVideoPlayer) liveVideoPlayer.getFullWindowPlayer();
        }
        return liveVideoPlayer;
    }

    /**
     * Loads the cover into a new ImageView and starts playback only when the model has a path;
     * listeners for like, back and fullscreen are attached even when the model is null.
     */
    private void initLivePlayerModel(LiveVideoModel source) {
        if (source != null) {
            String thumbImageUrl = source.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, thumbImageUrl);
            getCurLivePlay().setThumbImageView(imageView);
            if (!StringUtil.isEmpty(source.getPath())) {
                getCurLivePlay().setUp(source);
                getCurLivePlay().startPlayLogic();
            } else {
                // With no stream path, as for a reservation that has not started, only the cover
                // stays visible and the start and fullscreen buttons are hidden so the user cannot
                // start an empty stream.
                getCurLivePlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
                getCurLivePlay().getCenterStart().setVisibility(View.GONE);
                getCurLivePlay().getFullscreenButton().setVisibility(View.GONE);
            }
            // Tapping the center start button restarts the play logic on whichever player instance
            // is current at tap time.
            getCurLivePlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurLivePlay().startPlayLogic();
                }
            });
            getCurLivePlay().setOnLandShareListener(new LiveVideoLandShare() {
                @Override
                public void onClickLandShareListener() {
                    initShare();
                }
            });
        }
        // The like button inside the player controls reuses the same like request as the heart
        // button below the video, but without the floating-heart animation.
        getCurLivePlay().setOnLiveTopListener(new LiveVideoTop() {
            @Override
            public void onClickLiveTopListener(boolean isUp) {
                zanClick(getComPositeDisposable());
            }
        });
        getCurLivePlay().getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Fullscreen animation is turned off and the player is allowed to choose full-window
        // behavior from the video size.
        getCurLivePlay().setShowFullAnimation(false);
        getCurLivePlay().setAutoFullWithSize(true);
        getCurLivePlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurLivePlay().startWindowFullscreen(LiveRoomTemplateActivity.this, true, true);
            }
        });
    }

    /**
     * Unlike the live setup, every step here is inside the null check, and the model's cache flag
     * is passed to setUp; a share button is also shown on the player and opens the same share
     * dialog.
     */
    private void initVodPlayerModel(VodVideoModel source) {
        if (source != null) {
            String thumbImageUrl = source.getThumb();
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(imageView, thumbImageUrl);
            getCurVodPlay().setThumbImageView(imageView);
            if (!StringUtil.isEmpty(source.getPath())) {
                getCurVodPlay().setUp(source, source.getCache());
                getCurVodPlay().startPlayLogic();
            } else {
                // Without a path the fullscreen and start buttons are hidden and only the cover
                // layout stays visible.
                getCurVodPlay().getFullscreenButton().setVisibility(View.GONE);
                getCurVodPlay().getThumbImageViewLayout().setVisibility(View.VISIBLE);
                getCurVodPlay().getCenterStart().setVisibility(View.GONE);
            }
            getCurVodPlay().centerStartListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startPlayLogic();
                }
            });
            getCurVodPlay().getShareView().setVisibility(View.VISIBLE);
            getCurVodPlay().getShareView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initShare();
                }
            });
            getCurVodPlay().setShowFullAnimation(false);
            getCurVodPlay().setAutoFullWithSize(true);
            getCurVodPlay().getBackButton().setOnClickListener(new View.OnClickListener() {
          // Back on the player controls goes through onBackPressed, so any back handling in the
          // activity or player applies the same way as the hardware key.
          @Override
          public void onClick(View v) {
              onBackPressed();
          }
      });

            getCurVodPlay().getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCurVodPlay().startWindowFullscreen(LiveRoomTemplateActivity.this, true, true);
                }
            });
        }
    }

    /**
     * A reused activity re-reads the extras and fetches the room again; initView is not rerun, so
     * the danmaku setup, tab styling and adapter stay as they were.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initInetnt(intent);
        loadDate();
    }

    /**
     * Missing extras leave liveroomId, countId and styleType at 0 and title at null.
     */
    public void initInetnt(Intent intent) {
        liveroomId = intent.getIntExtra("roomId", 0);
        countId = intent.getIntExtra("countID", 0);
        title = intent.getStringExtra("title");
        styleType = intent.getIntExtra("theme_style",0);
    }

    /**
     * Toggles a reminder for the room's start time, keyed in shared preferences as "liveId" plus
     * the content id, and returns at once while the room record is still null.
     */
    @Event(R.id.tv_yu_yue)
    private void setNoticeClick(View view) {
        if (content == null) {
            return;
        }
        String startTime = content.getStartTime();
        // If the start time cannot be parsed this yields 0, a time in the past; AlarmManager fires
        // past trigger times immediately.
        long time = getStartTimeFormatMS(startTime);
        int id = content.getId();
        Boolean ifYuyue = SharedPreferencedUtils.getBoolean(this, "liveId" + id, false);

        long systemTime = SystemClock.elapsedRealtime();
        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.setAction("com.zc.hubei_news_am.action.NOTIFICATION");
        Bundle bundle = new Bundle();
        bundle.putString("title", "测试");
        bundle.putSerializable("content", content);
        intent.putExtra("com.zc.hubei_news_am.action.NOTIFICATION", bundle);
        // The content id is the request code, so each room gets its own alarm slot; cancel finds
        // the same PendingIntent because intent matching ignores extras, and FLAG_UPDATE_CURRENT
        // refreshes the stored extras when the alarm is set again.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (ifYuyue) {
            //预约了,闹钟已设置则取消
            SharedPreferencedUtils.setBoolean(this, "liveId" + id, false);
            // The preference flag is cleared before the alarm is cancelled so the button state and
            // the stored flag agree even if the toast is not seen.
            am.cancel(pendingIntent);
            showYueYueState(false, startTime + "预约");
            ToastUtils.showToast("已取消预约");
        } else {
            //未预约，设置闹钟
            SharedPreferencedUtils.setBoolean(this, "liveId" + id, true);
            // RTC_WAKEUP measures time in wall-clock milliseconds, matching the epoch value from
            // getStartTimeFormatMS, and can wake the device to deliver the reminder.
            am.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            ToastUtils.showToast("已预约");
            showYueYueState(true, "已预约");
        }
    }

    /**
     * @param isYuyue true 已预约，false 未预约
     * @param timeStr
     */
    private void showYueYueState(boolean isYuyue, String timeStr) {
        // The reserved state uses the yellow shape with white text; the unreserved state uses the
        // gray shape with gray text and shows whatever label the caller built, usually the start
        // time plus the reserve word.
        if (isYuyue) {
            yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_yellow);
            yuYueTV.setText(timeStr);
            yuYueTV.setTextColor(Color.WHITE);
        } else {
            yuYueTV.setBackgroundResource(R.drawable.shape_yueyue_gray);
            yuYueTV.setText(timeStr);
            yuYueTV.setTextColor(Color.GRAY);
        }
    }

    /**
     * Parses the start time with the pattern year-month-day hour:minute:second in the device's
     * default time zone; a ParseException is printed and 0 is returned instead.
     */
    public long getStartTimeFormatMS(String startTime) {
        SimpleDateFormat dfm = new SimpleDateFormat("yyyy-MM-dd ", Locale.CHINA);
        String format = dfm.format(new Date());
        SimpleDateFormat dfm2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            long time = dfm2.parse(startTime).getTime();
            return time;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0L;

    }


    /**
     * A null stream yields a parser whose parse returns an empty Danmakus set; otherwise the
     * Bilibili-format loader reads the stream, and even after IllegalDataException the parser is
     * loaded with whatever data source the loader holds.
     */
    private BaseDanmakuParser createParser(InputStream stream) {

        if (stream == null) {
            return new BaseDanmakuParser() {

                @Override
                protected Danmakus parse() {
                    return new Danmakus();
                }
            };
        }

        ILoader loader = DanmakuLoaderFactory.create(DanmakuLoaderFactory.TAG_BILI);

        try {
            loader.load(stream);
        } catch (IllegalDataException e) {
            e.printStackTrace();
        }
        BaseDanmakuParser parser = new BiliDanmukuParser();
        parser.load(loader.getDataSource());
        return parser;

    }

    /**
     * Sets up the danmaku overlay first, then the tab colors and pager; the danmaku context must
     * exist before prepare is called, and the prepared callback is what starts the overlay.
     */
    private void initView() {
        mDanmakuView = (IDanmakuView) findViewById(R.id.sv_danmaku);
        // 设置最大显示行数
        HashMap<Integer, Integer> maxLinesPair = new HashMap<>();
        // Scrolling right-to-left danmaku are limited to two visible lines so they do not cover
        // the whole video.
        maxLinesPair.put(BaseDanmaku.TYPE_SCROLL_RL, 2); // 滚动弹幕最大显示2行
        // 设置是否禁止重叠
        HashMap<Integer, Boolean> overlappingEnablePair = new HashMap<>();
        overlappingEnablePair.put(BaseDanmaku.TYPE_SCROLL_RL, true);
        overlappingEnablePair.put(BaseDanmaku.TYPE_FIX_TOP, true);

        mDanmakuContext = DanmakuContext.create();
        // Stroke style with width 3, duplicate merging off, scroll speed and text scale both 1.2,
        // and a margin of 40 between danmaku.
        mDanmakuContext.setDanmakuStyle(IDisplayer.DANMAKU_STYLE_STROKEN, 3).setDuplicateMergingEnabled(false).setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f).setMaximumLines(maxLinesPair).preventOverlapping(overlappingEnablePair).setDanmakuMargin(40);
        if (mDanmakuView != null) {
            mDanmakuView.setCallback(new DrawHandler.Callback() {
                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void drawingFinished() {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {

                }

                @Override
                public void prepared() {
                    // Starting inside prepared waits until the parser's data is loaded; calling
                    // start earlier would find nothing to draw.
                    mDanmakuView.start();
                }
            });
            mDanmakuView.setOnDanmakuClickListener(new IDanmakuView.OnDanmakuClickListener() {
                @Override
                public boolean onDanmakuClick(IDanmakus danmakus) {
                    // A click is consumed (returns true) only when the clicked set has a last
                    // item; otherwise it falls through to other handlers.
                    Log.d("DFM", "onDanmakuClick: danmakus size:" + danmakus.size());
                    BaseDanmaku latest = danmakus.last();
                    if (null != latest) {
                        Log.d("DFM", "onDanmakuClick: text of latest danmaku:" + latest.text);
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onDanmakuLongClick(IDanmakus danmakus) {
                    return false;
                }

                @Override
                public boolean onViewClick(IDanmakuView view) {
                    return false;
                }
            });
            // The initial danmaku come from the bundled raw comments resource, parsed by
            // createParser.
            mDanmakuView.prepare(createParser(getResources().openRawResource(R.raw.comments)), mDanmakuContext);
        }

        // 设置TabLayout选中的字体颜色和tab标题字体颜色
        tabLayoutLiveRoom.setSelectedTabIndicatorColor(tColor);
        // Unselected tabs use the fixed unselected color resource and the selected tab uses the
        // theme color from initThemeColor.
        tabLayoutLiveRoom.setTabTextColors(getResources().getColor(R.color.tab_unselected_color), tColor);

        // topic starts as "live_" from its field initializer, so room 25 gives "live_25"; this
        // runs once per activity because onNewIntent does not call initView.
        topic = topic + liveroomId;

        // The adapter shares mLiveTableList, which is still empty here, so no tabs exist until
        // loadDate fills the list.
        mTabLiveAddapter = new TabLivePagerAdapter(getSupportFragmentManager(), mLiveTableList);
        viewPager.setAdapter(mTabLiveAddapter);
        // viewpager加载adapter
        tabLayoutLiveRoom.setupWithViewPager(viewPager);
        // Keeps one page on each side of the current one alive, so neighbouring tabs are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(1);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private MultipartBody.Part body;
    private String filePath;

    // 音频焦点监听
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChange = new AudioManager.OnAudioFocusChangeListener() {
        // Focus changes are only logged, except a permanent loss, which gives focus up so the
        // listener is not kept registered.
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    Log.d("AAA", "AUDIOFOCUS_GAIN");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    Log.d("AAA", "AUDIOFOCUS_LOSS");
                    mAudioManager.abandonAudioFocus(mAudioFocusChange);
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT");
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    Log.d("AAA", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                    break;
            }
        }
    };

    /**
     * Audio focus is requested and the recorder rebuilt before the room-id check, so these happen
     * even when no request follows; the request always sends liveroomId, adds cId for a non-zero
     * count id and memberId when a user object exists.
     */
    private void loadDate() {
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(mAudioFocusChange, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        recorder = new AudioRecorder(this, this.time_text);
        if (liveroomId <= 0) {
            return;
        }
        getComPositeDisposable().add(Observable
                .create(e -> {
                    User user = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("liveroomId", liveroomId);
                    if (countId != 0) {
                        params.put("cId", countId);
                    }
                    if (user != null) {
                        params.put("memberId", user.getUserId());
                    }
                    e.onNext(params);
                    e.onComplete();
                })
                .flatMap(new Function<Object, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Object o) throws Exception {
                        return BaseModel.instance().getLiveroomInfo((Map<String, Object>) o);
                    }
                })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        // Everything after this depends on the parsed content, and each step below
                        // either checks it for null or hands it to a method that does.
                        content = JsonParser.getLiveroomInfo(result);
                        if (content != null) {
                            String contentCreationTime = content.getContentCreationTime();//上下级共享创建时间
                            // The play-count report uses the shared creation time when present and
                            // falls back to the publish time when it is empty.
                            BaseApi.clickPlayCount(getComPositeDisposable(), content.getChannelId(), content.getChannelName(),
                                    StringUtil.isEmpty(contentCreationTime) ? content.getPublishTime() : contentCreationTime, content.getContentId(), "", content.getContentType(), content.getEditor(), content.getEditorId());
                            if(content.getStatus() == 1){//1 预约 2直播 3回看
                                yuYueTV.setVisibility(View.VISIBLE);
                                showYuyueStateByLiveID();
                            }else{
                                yuYueTV.setVisibility(View.GONE);
                            }
                        }

                        if (content != null) {
                            // Background styling, flower and reward button visibility, and the
                            // float ads are all driven by the freshly parsed record.
                            btnVisiableStyle();
                            btnIsVisiable(findViewById(R.id.send_flower), findViewById(R.id.send_reward));
                            setFloatButton(content);
                        }

                        // loadPlayer returns at once for a null record, so a failed parse keeps
                        // the live player from initEventAndData.
                        loadPlayer(content);

                        LogUtil.e(TAG, "result" + result);
                        List<LiveRoomTabBean> liveTable = JsonParser.getLiveTable(result);
                        // The tab list is replaced only when the response has at least one tab; an
                        // empty or unparseable tab list keeps the previous tabs.
                        if (liveTable != null && liveTable.size() > 0) {
                            mLiveTableList.clear();
                            mLiveTableList.addAll(liveTable);
                        }
                        // With the default item-position policy, pages already instantiated keep
                        // their fragments; getItem is called only for positions not yet created.
                        mTabLiveAddapter.notifyDataSetChanged();
                        tabLayoutLiveRoom.post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                        // Sets the like icon from the local like record for this room.
                        initZanState(content);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                }));
    }


    /**
     * Status 1 (reservation) and 2 (live) both set up the live player from the related play URL,
     * title and cover, with danmaku enabled when the room supports barrage; status 3 (replay)
     * switches to the VOD player; any other status leaves the current player alone.
     */
    private void loadPlayer(Content content) {
        if (content == null) {
            return;
        }
        if (content.getStatus() == 1) {//预约
            String title = content.getTitle();
            String path = content.getRelatedVideoPlayUrl();
            String thumb = content.getImgUrl();
            LiveVideoModel videoModel = new LiveVideoModel(title, path, thumb);
            videoModel.setNeedDanma(content.isSupportBarrage());

            // Rebuilding the live player replaces any earlier player view, which matters when
            // onNewIntent reloads a room whose status changed.
            initLivePlayer();
            initLivePlayerModel(videoModel);
        } else if (content.getStatus() == 2) {//直播
            String title = content.getTitle();
            String path = content.getRelatedVideoPlayUrl();
            String thumb = content.getImgUrl();
            LiveVideoModel videoModel = new LiveVideoModel(title, path, thumb);
            videoModel.setNeedDanma(content.isSupportBarrage());

            initLivePlayer();
            initLivePlayerModel(videoModel);

            if (content != null && content.isAudioStream()) {//语音直播
                // Inflating with the container as root attaches the audio overlay on top of the
                // player and returns the container, so the lookups below search the whole
                // container.
                View view = LayoutInflater.from(this).inflate(R.layout.liveroom_audio_top_layout, llVideoContainer);
                JImageView live_audio_iv_img = (JImageView) view.findViewById(R.id.live_audio_iv_img);
                JImageView live_audio_back = (JImageView) view.findViewById(R.id.live_audio_back);
                live_audio_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Back on the audio overlay finishes the activity and releases the current
                        // live player directly.
                        finish();
                        getCurLivePlay().release();
                    }
                });
                if (!StringUtil.isEmpty(thumb)) {
                    // A non-empty cover goes through the helper that handles both GIF and still
                    // images; an empty one shows the default background.
                    com.zc.hubei_news.utils.GlideUtils.loaderGifORImage(context, thumb, live_audio_iv_img);
                } else {
                    GlideApp.with(context).load(R.mipmap.common_default_bg).into(live_audio_iv_img);
                }
            }

        } else if (content.getStatus() == 3) {//回看
            initVodPlayer();
            String title = content.getTitle();
            String path = content.getRelatedVideoPlayUrl();
            String thumb = content.getImgUrl();
            // Replay streams are built with the final model flag set to false, and the model's
            // cache value is later passed to setUp.
            VodVideoModel videoModel = new VodVideoModel(title, path, thumb, false);
            initVodPlayerModel(videoModel);
        }

    }

    /**
     * Reads the same preference key that setNoticeClick writes, so the reserved state survives
     * leaving and reopening the room; it needs content to be non-null.
     */
    private void showYuyueStateByLiveID(){
        int id = content.getId();
        String startTime = content.getStartTime();
        Boolean ifYuyue = SharedPreferencedUtils.getBoolean(this, "liveId" + id,false);
        if(ifYuyue){//false 没有预约 true已预约
            showYueYueState(true,"已预约");
        }else{
            showYueYueState(false,startTime + "预约");
        }

    }

    /**
     * Shows the lottery button for a raffle id above 0 and the vote button for any non-zero vote
     * id, then shows at most the first three ads; extra ads are not displayed.
     */
    private void setFloatButton(Content content) {
        if (content == null) {
            return;
        }
        bindRaffleId = content.getBindRaffleId();
        bindRaffleForm = content.getBindRaffleForm();
        if (bindRaffleId > 0) {
            bind_lottery.setVisibility(View.VISIBLE);
        } else {
            bind_lottery.setVisibility(View.GONE);
        }


        int relatedVoteId = content.getRelatedVoteId();
        if (relatedVoteId != 0) {
            bind_vote.setVisibility(View.VISIBLE);
        } else {
            bind_vote.setVisibility(View.GONE);
        }

        // All three ad views are hidden first so a reload with fewer ads does not leave earlier
        // ads on screen.
        mFloatAd1.setVisibility(View.GONE);
        mFloatAd2.setVisibility(View.GONE);
        mFloatAd3.setVisibility(View.GONE);
        List<Ad> ads = content.getAds();
        if (ads == null || ads.size() == 0) {

        } else if (ads != null && ads.size() == 1) {
            // Each ad count maps to its slots in order: with two ads, slots 1 and 2 get ads.get(0)
            // and ads.get(1) and slot 3 stays hidden.
            showFloatOneButton(ads, 1);
        } else if (ads != null && ads.size() == 2) {
            showFloatOneButton(ads, 1);
            showFloatOneButton(ads, 2);
        } else if (ads != null && ads.size() == 3) {
            showFloatOneButton(ads, 1);
            showFloatOneButton(ads, 2);
            showFloatOneButton(ads, 3);
        } else if (ads != null && ads.size() > 3) {
            showFloatOneButton(ads, 1);
            showFloatOneButton(ads, 2);
            showFloatOneButton(ads, 3);
        }
    }

    /**
     * Opens the tapped image gallery from the image-text tab at the tapped position.
     */
    private class OnImageClick implements OnClickImage {
        @Override
        public void onClick(View view, ArrayList<String> urls, int position) {
            OpenHandler.openImagesActivity(LiveRoomTemplateActivity.this, urls, position);
        }
    }

    class OnClickGrVoid implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The clicked view must carry a Comment as its tag; its video URL is opened in the
            // video player and the view is kept in ivVoid.
            ivVoid = (ImageView) v;
            Comment comment = (Comment) v.getTag();
            OpenHandler.openVideoPlayer(LiveRoomTemplateActivity.this.context, "", comment.getVideoUrl());

        }
    }

    private ImageView ivVoid = null;

    /**
     * Builds one fragment per tab entry from the shared list; getItem runs after loadDate has
     * assigned content earlier in the same callback, so the comment and info tabs are built from
     * the loaded record.
     */
    class TabLivePagerAdapter extends FragmentStatePagerAdapter {
        List<LiveRoomTabBean> liveTableList;

        public TabLivePagerAdapter(FragmentManager fm, List<LiveRoomTabBean> mLiveTableList) {
            super(fm);
            this.liveTableList = mLiveTableList;
        }

        @Override
        public int getCount() {
            return liveTableList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return liveTableList.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            String category = liveTableList.get(position).getCategory();
            // The "tw" category gets the image-text fragment, which receives room id and style in
            // its arguments plus click handlers for videos and large images.
            if (TextUtils.equals("tw", category)) {
                liveRoomTabFragment = new LiveRoomTabTemplateFragment();
                liveRoomTabFragment.setOnClickListenerItemVoid(new OnClickGrVoid());
                liveRoomTabFragment.setOnClickListenerBigImage(new OnImageClick());
                Bundle bundle = new Bundle();
                bundle.putInt("roomId", liveroomId);
                bundle.putInt("styleType", styleType);
                liveRoomTabFragment.setArguments(bundle);
                return liveRoomTabFragment;
            } else if (TextUtils.equals("comment", category)) {
                commentFragment = LiveRoomCommentFragment.newInstance(content, styleType);
                return commentFragment;
            } else {
                // Any category other than "tw" and "comment" shows the introduction text, or an
                // empty string when the record is null.
                return LiveRoomInfoFragment.newInstance(content != null ? content.getIntroduction() : "",styleType);
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    private String topic = "live_";


    /**
     * Applies a fixed tab background image and a white pager background regardless of the room's
     * settings.
     */
    private void btnVisiableStyle() {

        tabLayoutLiveRoom.setBackgroundResource(R.mipmap.live_tab_bg_jy);
        viewPager.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Flower and reward buttons follow the room's support flags; with a null record their
     * visibility is left as laid out.
     */
    private void btnIsVisiable(View send_flower, View send_reward) {
        if (content != null) {
            send_flower.setVisibility(content.isSupportFlowers() ? View.VISIBLE : View.GONE);
            send_reward.setVisibility(content.isSupportDonation() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Opens the comment editor as a reply: parent "0", the value 2 as the fourth argument, and the
     * id of the user being answered.
     */
    @Override
    public void commentListener(int receiverId) {//回复时显示评论输入框
        OpenHandler.openCommentPublish(context, content, "0", 2, receiverId);
    }

    /**
     * Passes the room description to a dialog-styled activity; it reads content without a null
     * check, so it needs a loaded record.
     */
    private void showLiveInfoDialog() {
        Intent intent = new Intent(context, DialogLiveInfoActivity.class);
        intent.putExtra("info", content.getDescription());
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onLifeCycleCreate() {

    }

    @Override
    public void onLifeCycleStart() {

    }

    @Override
    public void onLifeCycleResume() {

    }

    @Override
    public void onLifeCyclePause() {

    }

    @Override
    public void onLifeCycleStop() {

    }

    @Override
    public void onLifeCycleDestroy() {

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e(TAG, "onPause()");
    }

    /**
     * The share dialog is built once and reused; its callbacks read the content field when they
     * fire, so they always use the latest record.
     */
    private void initShare() {
        if (dialogShare == null) {
            dialogShare = new DialogShare(LiveRoomTemplateActivity.this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        // The news-card option builds a card from the share title, subtitle,
                        // publish time, share image and share URL, only when a record is loaded.
                        case NEWS_CARD:
                            if (content != null) {
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(LiveRoomTemplateActivity.this,
                                        new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(), content.getPublishTime(),
                                                content.getShareImg(), content.getShareUrl()));
                            }
                            break;
                    }
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context, "分享成功");//分享成功回调
                    // A successful share also requests share points for this content's type, id
                    // and title.
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), content.getContentType(), content.getContentId(), content.getTitle());
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }
        // Without a loaded record the dialog is created but not shown.
        if (content != null) {
            dialogShare.showDialog(content.getTitle(), content.getSubtitle(), content.getImgUrl(), content.getShareUrl());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            // Forwards every activity result to the share dialog's SSO handler so third-party
            // login or share results can complete; other request codes get no handling here.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e(TAG, "onStart -->");
        // Resuming and pausing the global video manager in onStart and onStop ties playback to
        // whether the screen is visible.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
        Log.e(TAG, "onStop: ");
    }

    @Override
    protected void onDestroy() {
        // All videos handled by the global manager are released and the countdown is stopped so no
        // score request fires after destroy.
        super.onDestroy();

        //释放所有
        GSYVideoManager.releaseAllVideos();
        if (mDownTimer != null) {
            mDownTimer.cancel();
        }
    }

    private DanmakuContext mDanmakuContext;
    private IDanmakuView mDanmakuView;

    /**
     * Adds a red right-to-left danmaku 1 200 ms after the overlay's current time; mDanmakuContext
     * is used before the null check, so initView must have run first.
     */
    private void addDanmaku(boolean islive, String text) {
        BaseDanmaku danmaku = mDanmakuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL);
        if (danmaku == null || mDanmakuView == null) {
            return;
        }
        danmaku.text = text;
        danmaku.padding = 5;
        // Priority 0 means the item can be hidden by the overlay's filters.
        danmaku.priority = 0;  // 可能会被各种过滤器过滤并隐藏显示
        danmaku.isLive = islive;
        danmaku.setTime(mDanmakuView.getCurrentTime() + 1200);
        // Text size is 30 dp converted to pixels, so it keeps the same physical size across screen
        // densities.
        danmaku.textSize = Utils.dip2px(context, 30);
        danmaku.textColor = Color.RED;
        mDanmakuView.addDanmaku(danmaku);
    }

    /**
     * showFind is a 1-based slot number: slot n shows ads.get(n - 1), so callers must pass a list
     * with at least showFind entries.
     */
    private void showFloatOneButton(List<Ad> ads, int showFind) {
        Ad ad;
        ad = ads.get(showFind - 1);
        if (ad != null) {
            // Gray styling is applied to all three ad views on each call, not just the slot being
            // filled.
            GrayUitls.setGray(mFloatAd1);
            GrayUitls.setGray(mFloatAd2);
            GrayUitls.setGray(mFloatAd3);
            String url = ad.getImgUrl();
            int imgTypeFind = ad.getId();
            switch (showFind) {
                case 1:
                    mFloatAd1.setVisibility(View.VISIBLE);
                    loaderGifOrImageToFloatAd(context, url, mFloatAd1);
                    break;
                case 2:
                    mFloatAd2.setVisibility(View.VISIBLE);
                    loaderGifOrImageToFloatAd(context, url, mFloatAd2);
                    break;
                case 3:
                    mFloatAd3.setVisibility(View.VISIBLE);
                    loaderGifOrImageToFloatAd(context, url, mFloatAd3);
                    break;
            }

            // A new type-8 Content is built per call from the ad's id, used both as content id and
            // id, and captured by that slot's click listener.
            Content c = new Content();
            c.setContentId(imgTypeFind);
            c.setId(imgTypeFind);
            c.setContentType(8);
            c.setSpecialType(0);
            switch (showFind) {
                case 1:
                    mFloatAd1.setOnClickListener(view -> {
                        OpenHandler.openContent(context, c);
                    });
                    break;
                case 2:
                    mFloatAd2.setOnClickListener(view -> {
                        OpenHandler.openContent(context, c);
                    });
                    break;
                case 3:
                    mFloatAd3.setOnClickListener(view -> {
                        OpenHandler.openContent(context, c);
                    });
                    break;
            }
        }
    }

    /**
     * An empty URL only loads the placeholder; otherwise the file is downloaded first and its type
     * detected, so GIFs are shown as animations and other formats as bitmaps.
     */
    public static void loaderGifOrImageToFloatAd(Context context, String url, ImageView img) {
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(url).placeholder(R.mipmap.common_default_bg).thumbnail(0.1f).into(img);
        } else {
            GlideApp.with(context)
                    .asFile()
                    .load(url)
                    .thumbnail(0.1f)
                    .into(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                            String imageType = BitmapUtils.getImageType(resource);
                            if ("gif".equals(imageType)) {
                                GlideApp.with(context)
                                        .asGif()
                                        .load(url)
                                        .placeholder(R.mipmap.common_default_bg)
                                        .into(new SimpleTarget<GifDrawable>() {
                                            @Override
                                            public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                                int width = resource.getIntrinsicWidth();
                                                int height = resource.getIntrinsicHeight();
                                                // Images wider than 75 dp are scaled down keeping
                                                // the aspect ratio: at density 3 the limit is 225
                                                // px, so a 450×300 GIF becomes 225×150 with 10 dp
                                                // top and bottom margins.
                                                int maxW = DisplayUtils.INSTANCE.dp2px(context, 75f);
                                                int maxH;
                                                if (width > maxW) {
                                                    maxH = maxW * height / width;
                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(maxW, maxH);
                                                    params.topMargin = DisplayUtils.INSTANCE.dp2px(context, 10f);
                                                    params.bottomMargin = DisplayUtils.INSTANCE.dp2px(context, 10f);
                                                    img.setLayoutParams(params);
                                                } else {
                                                    // Images that fit are shown at one and a half times
                                                    // their size: 100×60 becomes 150×90, with no extra
                                                    // margins.
                                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 3 / 2, height * 3 / 2);
                                                    img.setLayoutParams(params);
                                                }
                                                // The GIF is loaded again straight into the view
                                                // after its size is set, so it animates at the new
                                                // layout size.
                                                GlideApp.with(context).asGif().load(url).into(img);

                                            }
                                        });
                            } else {
                                // Still images are decoded as a bitmap, set directly on the view,
                                // and then sized by the same rule as GIFs.
                                Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        int width = resource.getWidth();
                                        int height = resource.getHeight();
                                        int maxW = DisplayUtils.INSTANCE.dp2px(context, 75f);
                                        int maxH;
                                        img.setImageBitmap(resource);
                                        if (width > maxW) {
                                            maxH = maxW * height / width;
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(maxW, maxH);
                                            params.topMargin = DisplayUtils.INSTANCE.dp2px(context, 10f);
                                            params.bottomMargin = DisplayUtils.INSTANCE.dp2px(context, 10f);
                                            img.setLayoutParams(params);
                                        } else {
                                            // LinearLayout parameters are used in both branches,
                                            // which assumes the ad views sit inside a
                                            // LinearLayout.
                                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width * 3 / 2, height * 3 / 2);
                                            img.setLayoutParams(params);
                                        }
                                    }
                                });
                            }
                        }
                    });
        }
        // Runs right after the asynchronous load is started, before any image has arrived.
        GrayUitls.setGray(img);
    }

    /**
     * ======历史打赏
     */
    private void getRewardLogByliveroomId() {
        // Skipped for a room id of 0 or below; the response data is parsed for the flower, reward,
        // like and view counters.
        if (liveroomId <= 0) {
            return;
        }
        getComPositeDisposable().add(Observable
                .create(e -> {

                    e.onNext(liveroomId);
                    e.onComplete();
                })
                .flatMap(new Function<Object, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Object o) throws Exception {
                        return BaseModel.instance().getRewardLogByliveroomId((Integer) o);
                    }
                })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        try {
                            if (!TextUtils.isEmpty(result)) {
                                JSONObject obj = JsonParser.filterData(result);
                                flowerTimes = obj.getInt("flowerTimes");
                                donationTimes = obj.getInt("donationTimes");
                                topTimes = obj.getInt("topTimes");
                                int partCount = obj.getInt("partCount");
                                viewTimes = obj.getInt("viewTimes");
                                // Only the like count is written to the screen; any parse
                                // exception is printed and the earlier counters are kept.
                                zanTV.setText(topTimes + "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
        );
    }

    /**
     * Request code used when the bullet-publish activity is started for a result.
     */
    public static final int BULLET_INTENT = 100;

    /**
     * 跳转发送弹幕界面
     */
    private void bulletClick() {
        // Sending a danmaku requires login, which showbulletPubDialog checks.
        showbulletPubDialog();
    }

    /**
     * 显示打赏对话框
     */
    private void showRewardDialog() {
        // Login comes first, then a loaded record, then the room's donation flag; each failing
        // check stops before the dialog is built.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(LiveRoomTemplateActivity.this);
            return;
        }
        if (content == null) {
            return;
        }
        if (!content.isSupportDonation()) {
            showToast("不支持打赏！");
            return;
        }

        rewardDialog = new RewardDialog(this, this.content, styleType, new RewardDialog.RewardClickListener() {
            @Override
            public void onClick(View view, Reward reward) {
                if (view.getId() == R.id.reward_sure) {
                    addReward = reward;
                    // An empty pay type gives a toast; otherwise Alipay is checked first and only
                    // toasts, while WeChat or both lead to a donation request with the WeChat pay
                    // type.
                    if (!TextUtils.isEmpty(content.getPayType())) {
                        if (content.isAlipay()) {
                            showToast("尚未配置打赏支付方式!");
                        } else if (content.isWeChatPay()) {
                            addDonationLog(reward, WXPAY);
                        } else if (content.isBothPay()) {
                            addDonationLog(reward, WXPAY);
                        }
                    } else {
                        showToast("尚未配置打赏支付方式");
                    }
                }
            }
        });
        // setDialogSize shows the dialog and sizes it for the current orientation.
        setDialogSize(rewardDialog);
    }

    /**
     * 显示打赏二次拉起微信/支付宝
     *
     * @param sendType
     */
    private void showRewardPayDialog(String sendType) {
        // The price shown comes from the matching confirmed selection: a flower's total or a
        // reward's amount; any other send type leaves it empty.
        String pay = "";
        if (sendType.equals(WXPAY_TYPE_FLOWER)) {
            pay = addFlower.getTotal();
        } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
            pay = addReward.getAmount();
        }
        rewardPayDialog = new RewardPayDialog(this, styleType, pay, new RewardPayDialog.RewardPayClickListener() {
            @Override
            public void onClick(View view, int payType) {
                if (view.getId() == R.id.reward_pay_sure) {
                    // Pay type 1 goes to the WeChat request for the matching send type; any other
                    // choice only toasts, and the dialog closes in both cases.
                    if (payType == 1) {//wx
                        if (sendType.equals(WXPAY_TYPE_FLOWER)) {
                            addFlowersLog(addFlower, WXPAY);
                        } else if (sendType.equals(WXPAY_TYPE_REWARD)) {
                            addDonationLog(addReward, WXPAY);
                        }
                    } else {//zfb
                        showToast("尚未配置打赏支付方式");
                    }
                    rewardPayDialog.dismiss();
                }
            }
        });
        rewardPayDialog.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        // Outside taps do not close this pay dialog, unlike the flower and reward dialogs.
        rewardPayDialog.setCanceledOnTouchOutside(false);
        rewardPayDialog.show();
    }

    /**
     * 显示选花对话框
     */
    private void showFlowerDialog() {
        // Same three gates as the reward dialog: login, a loaded record, and the room's flower
        // flag.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(LiveRoomTemplateActivity.this);
            return;
        }
        if (content == null) {
            return;
        }
        if (!content.isSupportFlowers()) {
            showToast("不支持送花！");
            return;
        }
        flowerDialog = new FlowerDialog(this, this.content, styleType, new FlowerDialog.FlowerClickListener() {
            @Override
            public void onClick(View view, Flower flower) {
                if (view.getId() == R.id.flower_sure) {
                    addFlower = flower;
                    try {
                        // Paid flowers go through the same pay-type checks as rewards; free
                        // flowers are logged with an empty pay type, so no payType parameter is
                        // sent.
                        if (flower.isMoney()) {
                            if (!TextUtils.isEmpty(content.getPayType())) {
                                if (content.isAlipay()) {
                                    showToast("尚未配置打赏支付方式!");
                                } else if (content.isWeChatPay()) {
                                    addFlowersLog(flower, WXPAY);
                                } else if (content.isBothPay()) {
                                    addFlowersLog(flower, WXPAY);
                                }
                            } else {
                                showToast("尚未配置打赏支付方式");
                            }
                        } else {
                            addFlowersLog(flower, "");
                        }
                    } catch (Throwable t) {
                        // Any throwable from the selection handling is printed instead of reaching
                        // the dialog.
                        t.printStackTrace();
                    }
                }
            }
        });
        setDialogSize(flowerDialog);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Portrait restores the lottery, vote and ad buttons from the record, while landscape
        // hides lottery and vote; ads are left as they were.
        int i = newConfig.orientation;

        if (i == Configuration.ORIENTATION_PORTRAIT) {
            isFullScreen = false;
            setFloatButton(content);
        } else {
            isFullScreen = true;
            bind_lottery.setVisibility(View.GONE);
            bind_vote.setVisibility(View.GONE);
        }
        // On API 21 and later the window draws its own status bar background: portrait clears
        // fullscreen and no-limits and uses a white bar, landscape sets both flags.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Integer.compare(newConfig.orientation, Configuration.ORIENTATION_PORTRAIT) == 0) {
                window.setStatusBarColor(Color.parseColor("#FFFFFF"));
                WindowManager.LayoutParams attr = window.getAttributes();
                attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.setAttributes(attr);
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else if (Integer.compare(newConfig.orientation, Configuration.ORIENTATION_LANDSCAPE) == 0) {
                WindowManager.LayoutParams attr = window.getAttributes();
                attr.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.setAttributes(attr);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }

    }

    /**
     * The dialog is shown before its window attributes are read and changed; on a 1080 px wide
     * portrait display the width becomes 1080 * 0.85 = 918 px.
     */
    private void setDialogSize(Dialog dialog) {
        //点击对话框外可以销毁对话框
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        if (isFullScreen) {
            // In landscape the narrower fraction is used: a 2340 px wide display gives 2340 * 0.56
            // = 1310 px after truncation.
            p.width = (int) (d.getWidth() * 0.56); //设置宽度
        } else {
            p.width = (int) (d.getWidth() * 0.85); //设置宽度
        }
        window.setGravity(Gravity.CENTER);
        window.setAttributes(p);//设置生效
    }

    /**
     * 逻辑业务
     */
    private void addFlowersLog(Flower f, String payType) {
        // Builds the flower request: room id, member id and nickname only for a logged-in user,
        // the flower serialized as JSON, its charge type and number, the pay type when not empty,
        // and terminal type 1.
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
                    User user = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("liveroomId", liveroomId);
                    if (user != null && user.isLogined()) {
                        params.put("memberId", user.getUserId());
                        params.put("memberNickname", user.getUsername());
                    }
                    params.put("flowerJson", BulletInfo.getFlowerJson(f));
                    params.put("chargeType", f.getChargeType());
                    params.put("number", f.getNumber());
                    if (!TextUtils.isEmpty(payType)) {
                        params.put("payType", payType);
                    }
                    params.put("terminalType", 1);
                    params.put("nodeCode", "YOUR_NODE_CODE");
                    e.onNext(params);
                    e.onComplete();
                })
                        .flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(Map<String, Object> map) throws Exception {


                                return BaseModel.instance().addFlowersLog(map);
                            }
                        })
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            // suc 1 confirms and closes the flower dialog; any other answer (for
                            // example an unpaid charged flower) gives the failure toast.
                            @Override
                            public void onNext(String result) {
                                if (JsonParser.isSuccess(result)) {
                                    addFlowerShow();
                                } else {
                                    showToast("送花失败");
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                showToast("送花失败");
                            }
                        })
        );
    }

    /**
     * Shows the success toast and closes the flower dialog only when it is still showing.
     */
    public void addFlowerShow() {
        showToast("送花成功");
        if (flowerDialog != null && flowerDialog.isShowing())
            flowerDialog.dismiss();
    }

    /**
     * Builds the donation request from the reward name and amount with the same member, pay type
     * and terminal fields as the flower request; a failed answer or error shows no toast.
     */
    private void addDonationLog(Reward r, String payType) {
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
                    User user = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("liveroomId", liveroomId);
                    if (user != null && user.isLogined()) {
                        params.put("memberId", user.getUserId());
                        params.put("memberNickname", user.getUsername());
                    }
                    params.put("title", r.getName());
                    params.put("amount", r.getAmount());
                    if (!TextUtils.isEmpty(payType)) {
                        params.put("payType", payType);
                    }
                    params.put("terminalType", 1);
                    params.put("nodeCode", "YOUR_NODE_CODE");
                    e.onNext(params);
                    e.onComplete();
                })
                        .flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                            @Override
                            public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                                return BaseModel.instance().addDonationLog(map);
                            }
                        })
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String result) {
                                if (JsonParser.isSuccess(result)) {
                                    addRewardShow();
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                            }
                        })
        );
    }

    /**
     * Shows the success toast and closes the reward dialog if it is still open.
     */
    public void addRewardShow() {//打赏成功回调
        showToast("打赏成功");
        if (rewardDialog != null && rewardDialog.isShowing())
            rewardDialog.dismiss();
    }

    /**
     * 显示弹幕mdialog
     */
    private void showbulletPubDialog() {
        // Users who are not logged in go to login instead of the bullet screen; the result returns
        // with the BULLET_INTENT request code.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(LiveRoomTemplateActivity.this);
            return;
        }
        startActivityForResult(new Intent(LiveRoomTemplateActivity.this, BulletPublishActivity.class), BULLET_INTENT);
    }

    //  ===================================================评论点赞Start===================================================

    @Event(R.id.img_zan)
    private void zanClick(View v) {
        // The heart animation plays at once, before the server answers, then the shared like
        // request runs.
        mLoveLayout.addHeart();
        zanClick(getComPositeDisposable());

    }

    private void zanClick(CompositeDisposable comp) {
        // TopHandler sends the like without its own toast; on success the local like count of the
        // record is raised by one.
        TopHandler.handleTopNoToast(comp, content, new CallbackInterface() {
            @Override
            public void onComplete(boolean success) {
                if (success) {
                    content.setTopCount(content.getTopCount() + 1);
                }

                // The icon is refreshed whether the like succeeded or not, so it always matches
                // the local like record.
                initZanState(content);
            }
        });
    }

    private void initZanState(Content content) {
        boolean exist = false;
        try {
            // A database error while checking the local like record is printed and treated as not
            // liked.
            exist = TopHandler.exist(content);
        } catch (DbException e) {
            e.printStackTrace();
        }

        if (exist) {
            zanIV.setImageResource(R.mipmap.news_zan_check);
        } else {
            zanIV.setImageResource(R.mipmap.news_zan_no_check);
        }
    }

    @Event(type = View.OnClickListener.class, value = {2131362094, 2131362110, 2131362059, 2131362163, 2131362056})
    private void onClick(View v) {
        // Vote, comment and lottery clicks are matched by view identity, flower and reward by id;
        // comment and lottery need openUserVoteZan to return true, and the vote branch reads
        // content without a null check.
        if (v == bind_vote) {
            OpenHandler.openBindVoteDetailActivity(context, content.getRelatedVoteId(), content.getRelatedVoteRaffleId());
        } else if (v == btn_comment_publish) {//添加评论跳转
            if (!OpenHandler.openUserVoteZan(context)) {
                return;
            }
            Intent openCommentPublish = new Intent(context, CommentEditTextActivity.class);
            openCommentPublish.putExtra("content", content);
            openCommentPublish.putExtra("emojo", false);
            // The comment editor gets the record with emoji disabled and is started with request
            // code 111.
            startActivityForResult(openCommentPublish, 111);
        } else if (v == bind_lottery) {
            if (!OpenHandler.openUserVoteZan(context)) {
                return;
            }
            openShake();
        } else if (v.getId() == R.id.send_flower) {
            showFlowerDialog();
        } else if (v.getId() == R.id.send_reward) {
            showRewardDialog();
        }
    }

    private void openShake() {
        // Builds a lottery content from the bound raffle id and form, with lottery type 3, and
        // opens it through the common content router.
        Content con = new Content();
        con.setType(Content.Type.LOTTERY);
        con.setId(bindRaffleId);
        con.setRaffleForm(bindRaffleForm);
        con.setLottery_type(3);
        OpenHandler.openContent(context, con);
    }

    private void upVoice(File file) {
        // Uploads the voice file as resource type 2; on success the streamId from the response is
        // passed to commentSubmit, and JSON errors are printed.
        Api.uploadResourceVideoFile(file, 2, "YOUR_NODE_CODE", new Callback.ProgressCallback<String>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                LogUtil.i("AAA", "result.toString()" + result.toString());
                try {
                    JSONObject obj = JsonParser.filterData(result);
                    int streamId = obj.getInt("streamId");

                    commentSubmit(streamId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {


            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {


            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

            }
        });

    }

    public void commentSubmit(int streamId) {

        // Users who are not logged in are sent to login; otherwise a comment is posted for the
        // room record with a single space as text, parent "0" and type 1, and the content id is
        // added as cId when it is not zero.
        if (!User.isAlreadyLogined()) {
            OpenHandler.openUserLoginActivity(LiveRoomTemplateActivity.this);
            return;
        }

        getComPositeDisposable().add(Observable
                .create(e -> {
                    User user = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("contentType", content.getContentType());
                    params.put("contentId", content.getRealId());
                    params.put("comment", " ");
                    params.put("contentTitle", content.getTitle());
                    params.put("memberName", user.getUsername());
                    params.put("frechannelId", content.getFrechannelId());
                    params.put("contentCode", "YOUR_NODE_CODE");
                    params.put("parentId", "0");
                    params.put("type", 1);
                    if (content.getContentId() != 0) {
                        params.put("cId", content.getContentId());
                    }
                    if (user != null) {
                        params.put("memberId", user.getUserId());
                        params.put("memberNickname", user.getUsername());
                    }
                    params.put("nodeCode", "YOUR_NODE_CODE");
                    e.onNext(params);
                    e.onComplete();
                })
                .flatMap(new Function<Object, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Object o) throws Exception {
                        return BaseModel.instance().addCommentData((Map<String, Object>) o);
                    }
                })
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String content1) {
                        try {
                             LogUtil.i("AAA","上传评论result"+content1);
                            JSONObject result = new JSONObject(content1);
                            int suc = result.getInt("suc");
                            String message = result.getString("message");

                            // suc 1 shows the server message and, when the room has a related
                            // raffle above 0, asks for a draw chance with source 6; any other suc
                            // shows the message; unparseable JSON gives the comment-failed toast.
                            if (suc == 1) {
                                Object obj = JsonParser.filterData(content1);
                                ToastUtils.showToast(message);

                                if (content.getRelatedRaffleId() > 0) {
                                    ShakeChanceHandler.getDrawRaffleChance(getComPositeDisposable(), LiveRoomTemplateActivity.this, content.getRelatedRaffleId(), content.getRealId(), 6, null);
                                }
                            } else {

                                ToastUtils.showToast("" + message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("评论失败");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        ToastUtils.showToast("评论失败");
                    }
                })
        );
    }

    //  ===================================================评论点赞END===================================================

    private class DownTimer extends CountDownTimer {

        /**
         * Created in initEventAndData with 15 000 ms total and 1 000 ms steps.
         */
        public DownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        /**
         * On finish, a logged-in user with a loaded record gets the unified live-room score for
         * "zbj"; otherwise nothing is sent and the timer is not restarted.
         */
        @Override
        public void onFinish() {
            if (content != null && User.getInstance().isLogined()) {
                BaseApi.addUnifiedScore(getComPositeDisposable(), "zbj", content.getContentType(),
                        content.getRealId(), content.getTitle(), "直播间");
            }
        }
    }

}
