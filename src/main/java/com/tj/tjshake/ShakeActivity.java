/*
 * A shake-to-draw lottery screen. initview binds the views and registers the shake listener, and
 * findview then reads the intent extras, prepares the animation and sounds, and requests the
 * raffle details. Once the details arrive and a user is logged in, either one free shake is
 * granted (lottery type 2) or the remaining shake count is fetched. onResume repeats that step
 * once if it was skipped, for example after a login. Each shake starts the animation and sends a
 * draw request through loadDate. Three seconds later a delayed task reads the shared fields that
 * the response filled and opens a result dialog or shows a toast.
 */
package com.tj.tjshake;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjshake.bean.DrawRaffle;
import com.tj.tjshake.dialog.DialogAwardWinActivity;
import com.tj.tjshake.dialog.DialogNoWinActivity;
import com.tj.tjshake.dialog.DialogWinActivity;
import com.tj.tjshake.dialog.ShowGoldActivity;
import com.tj.tjshake.http.ShakeParse;
import com.tj.tjshake.listener.ShakeHandler;
import com.tj.tjshake.view.GifView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Fields are shared between network callbacks, the shake listener and the delayed result task, all
 * of which run on the main thread.
 */
public class ShakeActivity extends JBaseActivity {
    private WrapToolbar wrapToolbar;

    /**
     * Callers must put their values under these constants, because the key strings are matched
     * exactly.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_DTEAIl = "detail";
    public static final String EXTRA_LOTTERY_TYPE="lotteyr_type";

    private TextView tvNum;
    private GifView mGifView;
    /**
     * sound
     */
    private SoundPool sp;
    private int music;
    private int musicgold;

    private Vibrator mVibrator;
    /**
     * Filled once the detail request succeeds; onResume treats a non-null value as meaning the
     * details have loaded.
     */
    private DrawRaffle mGetRaffleResult;

    /**
     * Cleared at the start of each shake and filled by the draw response. If it is still null when
     * the delayed task runs, no response arrived in time.
     */
    private DrawRaffle mContentResult;
    /**
     * The GIF starts paused, and a paused GIF is what the shake listener reads as no draw in
     * progress.
     */
    private boolean flagPaused = true;
    private int drawRaffleId;
    private int countId;
    private RelativeLayout progress;
    /**
     * Remaining draws. Zero blocks shaking, the value is sent back with each draw request, and it
     * is replaced by the server's count after each draw.
     */
    private int surplusTimes;
    /**
     * Created during field initialisation on the main thread, so the delayed result task runs on
     * the UI thread.
     */
    private android.os.Handler handleryao = new android.os.Handler();
    User user = null;
    private LinearLayout showNumLayout;
    private boolean suc = false;
    private String message = "";
    private int raffleType;
    private String json, detail = "", title = "";
    //  赠送的摇一摇次数已成功使用时设置标记
    private boolean isFreeShakeUsed = false;
    //  赠送的摇一摇结束后为True，之后摇一摇只提示赠送次数已用完
    private boolean isFreeShakeUsedNotShowState = false;
    /**
     * Defaults to 1. The value 2 means a single free draw: the count is not fetched, surplusTimes
     * is set to 1 and the count row is hidden.
     */
    private int lotteyr_type;
    private ShakeHandler shakeHandler;
    /**
     * Ensures the count is requested at most once across loadGetDetail and onResume.
     */
    private boolean timesRequested = false;

    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_shake;
    }

    @Override
    protected void initEventAndData() {
        // initview must run first, because findview uses mGifView and showNumLayout.
        initview();
        findview();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjshake_drak_red_color).statusBarDarkFont(false).fitsSystemWindows(true).init();
    }

    private void findview() {

        user = User.getInstance();
        drawRaffleId = getIntent().getIntExtra(EXTRA_ID, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        countId = getIntent().getIntExtra(EXTRA_COUNTID, 0);
        detail = getIntent().getStringExtra(EXTRA_DTEAIl);
        lotteyr_type = getIntent().getIntExtra(EXTRA_LOTTERY_TYPE, 1);
        mGifView.setMovieResource(R.raw.shake_yaoyao);
        mGifView.setPaused(flagPaused);

        // Up to 10 simultaneous streams on the system stream. SoundPool loads asynchronously, so a
        // shake right after opening may play no sound.
        sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        music = sp.load(this, R.raw.shake_sound_male, 1);
        musicgold = sp.load(this, R.raw.shake_sound_gold, 1);

        // The detail request starts here, and its response decides how the shake count is
        // obtained.
        loadGetDetail();
        //   公告摇奖的类型是2时
        if (lotteyr_type == 2) {
            showNumLayout.setVisibility(View.GONE);
        }

    }

    /**
     * 摇一摇，等待赠送的逻辑，无赠送，有赠送
     *
     * @param freeFlag  0为不是赠送的类型，1是赠送的类型  (如果是赠送的类型受加载type所控制)
     */
    private void loadDate(final int freeFlag) {
        // Builds the draw request when subscribed, so it sends the drawRaffleId, user and
        // surplusTimes current at that moment.
        try {

            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter mObservableEmitter) throws Exception {
                    Map<String, Object> map = new HashMap<>();
                    map.put("drawRaffleId", drawRaffleId);
                    map.put("memberId", user.getUserId());
                    map.put("surplusTimes", surplusTimes);
                    //     1  代表是赠送  0  代表不是赠送
                    map.put("freeFlag",freeFlag);
                    mObservableEmitter.onNext(map);
                    mObservableEmitter.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<? extends String>>() {

                @Override
                public ObservableSource<? extends String> apply(Map<String, Object> map) throws Exception {
                    // The draw request runs on whatever stream BaseModel returns, and its string
                    // result flows to onNext below.
                    return BaseModel.instance().doDrawRaffle(map);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    //   首先获取状态判断是否成功
                    Result result = BaseJsonParser.getResult(s);
                    // Both suc and a non-null mContentResult are required for the delayed task to
                    // show an outcome.
                    suc = result.isSuccess();
                    //  判断是否中奖
                    mContentResult = ShakeParse.doDrawRaffle(s);
                    // The server's count replaces the local one, so if it returns 0 the next shake
                    // shows the no-draws toast.
                    surplusTimes = mContentResult.getSurplusTimes();
                    tvNum.setText(mContentResult.getSurplusTimes() + "");
                    // After a free draw the flag is set and the count row stays hidden; the
                    // delayed task then locks further free shakes.
                    if (1 == freeFlag){
                        isFreeShakeUsed=true;
                        showNumLayout.setVisibility(View.GONE);
                    }else {
                        showNumLayout.setVisibility(View.VISIBLE);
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
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 加载摇一摇次数
     */
    private void loadDateTime(int flag) {
        try {
            // The user is read again because the login state may have changed since findview ran.
            user = User.getInstance();
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter mObservableEmitter) throws Exception {
                    Map<String, Object> map = new HashMap<>();
                    map.put("drawRaffleId", drawRaffleId);
                    map.put("memberId", user.getUserId());
                    // The count request is always sent as a non-free draw.
                    map.put("freeFlag",0);
                    mObservableEmitter.onNext(map);
                    mObservableEmitter.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<? extends String>>() {
                @Override
                public ObservableSource<? extends String> apply(Map<String, Object> map) throws Exception {
                    return BaseModel.instance().getDrawRaffleTimes(map);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    try {
                        // filterData pulls the data object, from which the remaining count and the
                        // server message are read.
                        JSONObject json = BaseJsonParser.filterData(s);
                        surplusTimes = json.getInt("surplusTimes");
                        String msg = json.getString("message");
                        if (tvNum != null) {
                            tvNum.setText(surplusTimes + "");
                        }
                        // When no draws remain, the server's message explains why, instead of
                        // showing a bare zero.
                        if (surplusTimes == 0) {
                            ToastUtils.showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);

                }

                @Override
                public void onComplete() {
                    // The loading layout is hidden on completion; onError here does not hide it.
                    progress.setVisibility(View.GONE);
                }
            }));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }


    private void initview() {
        progress = findViewById(R.id.loading_layout);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        showNumLayout = findViewById(R.id.rel_shake_num);
        mGifView = findViewById(R.id.gifview_shake);
        tvNum = findViewById(R.id.tv_shake_num);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                ShakeActivity.this.finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Until the details arrive, this opens the detail extra from the intent;
                // afterwards it opens the server's details text.
                TJAppProviderImplWrap.getInstance().handleOpenWebBox(mContext,"活动规则",detail);
            }
        });

        // title is still "" here because findview runs later, so the default title shows until the
        // details load.
        if (TextUtils.isEmpty(title)) {
            wrapToolbar.setMainTitle("摇一摇");
        } else {
            wrapToolbar.setMainTitle(title);
        }

        mVibrator = (Vibrator) getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // The shake detector is stopped in onDestroy; nothing else unregisters it.
        shakeHandler = new ShakeHandler(mContext);
        shakeHandler.setOnShakeListener(new ShakeHandler.OnShakeListener() {
            @Override
            public void onShake() {
                // Without a session the shake is ignored and the login screen opens.
                if (!User.isAlreadyLogined()) {
                    ToastUtils.showToast("请先登录");
                    TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                    return;
                }

                //   赠送摇一摇次数用完后只做提示
                if (isFreeShakeUsedNotShowState) {
                    ToastUtils.showToast("赠送摇奖次数已用完哦");
                    return;
                }

                // A count of zero rejects the shake before any animation or request.
                if (surplusTimes != 0) {
                    // A paused GIF means idle. A shake during a draw only shows a wait toast and
                    // cancels any vibration.
                    if (mGifView.isPaused()) {

                        mGifView.setPaused(!mGifView.isPaused());
                        sp.play(music, 1, 1, 0, 0, 1);
                        // Clearing the previous outcome stops the delayed task from showing an old
                        // result for this shake.
                        mContentResult = null;
                        suc = false;
                        //    当类型是免费赠送摇一摇  且还没赠送摇一摇的情况  让其调赠送摇一摇次数的接口
                        if (lotteyr_type == 2&&!isFreeShakeUsed){
                            loadDate(1);
                        } else {
                            loadDate(0);
                        }

                        // The outcome is shown after a fixed 3000 ms. A response that arrives
                        // later still updates the count, but no dialog is shown for it.
                        handleryao.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mGifView.setPaused(!mGifView.isPaused());
                                if (mContentResult != null && suc) {
                                    //          0-未中奖，1-中奖，2-未到摇奖时段，3-摇奖次数已用完
                                    int result = mContentResult.getResult();
                                    // Result codes follow the comment above; any other value shows
                                    // nothing.
                                    switch (result) {
                                        case 0:
                                            showNoWinning();
                                            break;
                                        case 1:
                                            // awardType 1 opens the prize dialog, and any other
                                            // type opens the gold dialog.
                                            if (mContentResult.getAwardType() == 1) {
                                                showAward();
                                            } else {
                                                showGold();
                                            }
                                            break;
                                        case 2:
                                            ToastUtils.showToast("未到摇奖时段");
                                            break;
                                        case 3:
                                            ToastUtils.showToast("摇奖次数已用完");
                                            break;
                                    }
                                } else {
                                    ToastUtils.showToast(message);
                                }
                                // Once the free draw has been used, every later shake only shows
                                // the used-up toast.
                                if (lotteyr_type == 2 && isFreeShakeUsed) {
                                    isFreeShakeUsedNotShowState = true;
                                }

                            }
                        }, 3000);
                    } else {
                        ToastUtils.showToast("正在摇奖中，请稍等。。。");
                        mVibrator.cancel();
                    }

                } else {
                    ToastUtils.showToast("暂无摇奖次数,暂不能摇奖!");

                }


            }
        });
    }

    private void showNoWinning() {

        startActivity(new Intent(mContext, DialogNoWinActivity.class));

    }

    /**
     * The gold dialog receives the raffle type, amount and award name from the last draw.
     */
    private void showGold() {
        android.content.Intent intent = new android.content.Intent(mContext,
                ShowGoldActivity.class);
        intent.putExtra("raffleType", mContentResult.getRaffleType());
        intent.putExtra("awardNum", mContentResult.getAwardNum());
        intent.putExtra("awardName", mContentResult.getAwardName());
        startActivity(intent);
    }

    private void showAward() {

        // The award dialog reads the name under the "avName" key, not "awardName".
        Intent intent = new Intent(mContext, DialogAwardWinActivity.class);
        intent.putExtra("raffleType", mContentResult.getRaffleType());

        intent.putExtra("avName", mContentResult.getAwardName());
        startActivity(intent);
    }

    private void showWinning() {
        startActivity(new Intent(mContext, DialogWinActivity.class));

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (shakeHandler != null) {
            shakeHandler.stop();
        }
        if (sp != null) {
            sp.release();
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
        // This covers returning from login: the details are loaded and the user is now logged in,
        // but the count was never requested. On the first resume mGetRaffleResult is usually still
        // null, so loadGetDetail handles it.
        if (mGetRaffleResult != null && !timesRequested && User.isAlreadyLogined()) {
            timesRequested = true;
            if (lotteyr_type == 2) {
                surplusTimes = 1;
            } else {
                loadDateTime(0);
            }
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
    }


    private void loadGetDetail() {
        try {
            // Sends the raffle id, adds cId only when countId is non-zero, and adds memberId when
            // a User instance exists.
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {

                @Override
                public void subscribe(ObservableEmitter mObservableEmitter) throws Exception {
                    User instance = User.getInstance();
                    Map<String, Object> map = new HashMap<>();
                    map.put("id", drawRaffleId);
                    if (countId != 0) {
                        map.put("cId", countId);
                    }
                    if (instance != null) {
                        map.put("memberId", instance.getUserId());
                    }
                    mObservableEmitter.onNext(map);
                    mObservableEmitter.onComplete();
                }
            }).flatMap(new Function<Map<String, Object>, ObservableSource<? extends String>>() {
                @Override
                public ObservableSource<? extends String> apply(Map<String, Object> map) throws Exception {
                    return BaseModel.instance().findOneDrawRaffleById(map);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    // The raw response is kept so onComplete can read the points from it.
                    json = s;
                    mGetRaffleResult = ShakeParse.getDrawRaffleItem(s);
                    //   进行浏览次数的增加
                    BaseApi.clickPlayCount(getComPositeDisposable(), "", "",
                            mGetRaffleResult.getContentCreationTime(),
                            mGetRaffleResult.getId(), mGetRaffleResult.getTitle(), 2,
                            mGetRaffleResult.getEditor(), mGetRaffleResult.getEditorId());
                    title = mGetRaffleResult.getTitle();
                    detail = mGetRaffleResult.getDetails();
                    // Shows 0 until the real count arrives.
                    if (surplusTimes == 0) {
                        tvNum.setText("0");
                    }
                    if (TextUtils.isEmpty(title)) {
                        wrapToolbar.setMainTitle("摇一摇");
                    } else {
                        wrapToolbar.setMainTitle(title);
                    }
                    if (User.isAlreadyLogined()) {
                        // Setting the flag first stops onResume from requesting the count a second
                        // time.
                        timesRequested = true;
                        //   当是免费赠送摇一摇的时候，此处传这个值  不调此接口
                        if (lotteyr_type == 2) {
                            surplusTimes = 1;
                        } else {
                            //  活动类型  是摇一摇时，调此接口
                            loadDateTime(0);
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // On failure only the loader is hidden; title, details and count keep their
                    // earlier values.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onComplete() {
                    progress.setVisibility(View.GONE);
                    // The points toast appears only when the stream completes, using the response
                    // saved in onNext.
                    ToastUtils.showToastCustom(mContext.getString(R.string.tjshake_look_content), BaseJsonParser.getPoints(json));
                }
            }));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


}
