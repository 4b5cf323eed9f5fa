/*
 * Shake-to-draw lottery screen. findview reads the intent extras, prepares the paused GIF and
 * sounds, and starts loadGetDetail, which loads the raffle detail and, for a logged-in user, sets
 * the remaining draw count: type 2 grants one draw locally, other types ask the server through
 * loadDateTime. ShakeHandler reports shakes to onShake, which checks login, the free-draw latch
 * and the remaining count, starts the animation, requests a draw through loadDate and, 3 seconds
 * later, pauses the animation and shows the outcome held in mContentResult and suc. onResume
 * repeats the count setup once if the user logs in after the detail has loaded. The count and
 * result fields are shared between the network callbacks and the delayed runnable.
 */
package com.zc.hubei_news.ui.shake;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.shake.dialog.DialogAwardWinActivity;
import com.zc.hubei_news.ui.shake.dialog.DialogNoWinActivity;
import com.zc.hubei_news.ui.shake.dialog.DialogWinActivity;
import com.tj.tjshake.dialog.ShowGoldActivity;
import com.zc.hubei_news.ui.shake.listener.ShakeHandler;
import com.tj.tjshake.view.GifView;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ShakeActivity extends BaseActivityByDust {

    /**
     * These keys must match exactly what the launching screen writes, including the spelling of
     * the lottery type key.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DTEAIl = "detail";
    public static final String EXTRA_LOTTERY_TYPE = "lotteyr_type";
    public static final String EXTRA_COUNTID = "countID";
    @ViewInject(R.id.gifview_shake)
    private GifView mGifView;
    @ViewInject(R.id.base_iv_back)
    private ImageView ivBack;
    @ViewInject(R.id.base_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_shake_rule)
    private TextView tvRule;
    @ViewInject(R.id.tv_shake_num)
    private TextView tvNum;
    /**
     * The GIF starts paused; while it runs a draw is in progress, so onShake uses the paused state
     * as its busy flag.
     */
    private boolean flagPaused = true;
    private ShakeHandler shakeHandler;
    /**
     * Set by whichever of loadGetDetail or onResume sets up the draw count first, so that setup
     * happens only once.
     */
    private boolean timesRequested = false;
    private Vibrator mVibrator;
    /**
     * Created with the activity on the main thread, so the delayed result runnable posted here
     * runs on that thread.
     */
    private Handler handleryao = new Handler();
    private SoundPool sp;
    private int music;
    private int musicgold;

    User user = null;
    private int drawRaffleId;
    private String title = "";

    /**
     * Stays null until the detail request succeeds; onResume treats non-null as proof that the
     * detail has arrived.
     */
    private Content mGetRaffleResult;

    private int countId;

    private String detail = "";

    private String json;

    private Content mContentResult;

    /**
     * Reset before each draw together with mContentResult and set by the draw response; the
     * delayed runnable shows a result only when both are set.
     */
    private boolean suc = false;

    private String message = "";

    @ViewInject(R.id.loading_layout)
    private RelativeLayout progress;//加载进度

    /**
     * Type 2 is a single free draw: the count is hidden, the first shake sends freeFlag 1 and
     * later shakes are blocked.
     */
    private int lotteyr_type;

    /**
     * Remaining draws; onShake refuses to draw while it is 0, and the server replaces it after
     * each count or draw response.
     */
    private int surplusTimes;

    @ViewInject(R.id.rel_shake_num)
    private LinearLayout showNumLayout;

    private int raffleType;

    /**
     * Set when the response to the free draw arrives; the delayed runnable then sets
     * isFreeShakeUsedNotShowState, which makes later shakes only toast.
     */
    private boolean  isFreeShakeUsed = false;

    private boolean  isFreeShakeUsedNotShowState = false;

    @Override
    protected void initEventAndData() {
        // findview must run first because it reads the title extra that initview displays;
        // loadGetDetail, started there, can later replace that title with the server one.
        findview();
        initview();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shake;
    }

    private void findview() {
        user = User.getInstance();
        drawRaffleId = getIntent().getIntExtra(EXTRA_ID, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        countId = getIntent().getIntExtra(EXTRA_COUNTID,0);
        detail = getIntent().getStringExtra(EXTRA_DTEAIl);
        // Defaults to type 1 when the extra is missing, so only an explicit 2 selects the
        // free-draw behaviour.
        lotteyr_type = getIntent().getIntExtra(EXTRA_LOTTERY_TYPE, 1);

        //加载动态的摇一摇
        mGifView.setMovieResource(R.raw.shake_yaoyao);
        mGifView.setPaused(flagPaused);

        // SoundPool with up to 10 streams on the system stream; load returns sound IDs and
        // finishes asynchronously, so a shake right after opening may play nothing.
        sp = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
        music = sp.load(this, R.raw.shake_sound_male, 1);
        musicgold = sp.load(this, R.raw.shake_sound_gold, 1);
        loadGetDetail();

        // Type 2 hides the count from the start because the user has exactly one draw.
        if (lotteyr_type == 2) {
            showNumLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Sends one draw request with the current surplusTimes and freeFlag; the response updates suc,
     * mContentResult and the count, which the runnable posted by onShake reads 3 seconds after the
     * shake.
     */
    private void loadDate(int freeFlag) {
        try {
            // The parameter map is built inside create, so it reads drawRaffleId and surplusTimes
            // when the stream is subscribed, not when loadDate is called.
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map> emitter) -> {
                        User user = User.getInstance();
                        Map map = new HashMap();
                        map.put("drawRaffleId", drawRaffleId);
                        map.put("memberId", user.getUserId());
                        map.put("surplusTimes", surplusTimes);
                        map.put("freeFlag", freeFlag);
                        emitter.onNext(map);
                        emitter.onComplete();
                    }
            ).flatMap(new Function<Map, Observable<String>>() {
                @Override
                public Observable<String> apply(Map map) throws Exception {
                    return BaseModel.instance().doDrawRaffle(map);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String result) {
                            super.onNext(result);
                            suc = JsonParser.isSuccess(result);
                            mContentResult = JsonParser.doDrawRaffle(result);
                            // The server count replaces the local one, so the next shake checks
                            // the value the server returned.
                            surplusTimes = mContentResult.getSurplusTimes();
                            tvNum.setText(""+mContentResult.getSurplusTimes());
                            // For example, a type 2 first shake sends freeFlag 1; its response
                            // sets isFreeShakeUsed and keeps the count hidden, while a paid draw
                            // (freeFlag 0) shows the count.
                            if (1 == freeFlag){
                                isFreeShakeUsed = true;
                                showNumLayout.setVisibility(View.GONE);
                            } else {
                                showNumLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    })
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server how many draws remain for this user and shows the number; when it is 0 the
     * server message is shown as a toast. The progress layout is hidden on both error and
     * completion.
     */
    private void loadDateTime(int freeFlag) {
        try {
            user = User.getInstance();
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map> emitter) -> {
                        Map map = new HashMap();
                        map.put("drawRaffleId", drawRaffleId);
                        map.put("memberId", user.getUserId());
                        map.put("freeFlag", freeFlag);
                        emitter.onNext(map);
                        emitter.onComplete();
                    }
            ).flatMap(new Function<Map, Observable<String>>() {
                @Override
                public Observable<String> apply(Map map) throws Exception {
                    return BaseModel.instance().getDrawRaffleTimes(map);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String result) {
                            super.onNext(result);
                            try {
                                JSONObject jsonObject = JsonParser.filterData(result);
                                surplusTimes = jsonObject.getInt("surplusTimes");
                                String message = jsonObject.getString("message");
                                if (tvNum != null) {
                                    // The response can arrive after the view is gone, so the label
                                    // is checked before it is written.
                                    tvNum.setText("" + surplusTimes);
                                }
                                if (surplusTimes == 0) {
                                    showToast(message);
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            progress.setVisibility(View.GONE);
                        }

                        @Override
                        public void onComplete() {
                            progress.setVisibility(View.GONE);
                        }
                    })
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private void initview() {
        // A missing or empty title falls back to the default shake caption.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setText("摇一摇");
        } else {
            tvTitle.setText(title);
        }
        ivBack.setVisibility(View.VISIBLE);
        tvRule.setVisibility(View.VISIBLE);
        // The vibrator is only used to cancel vibration when a shake arrives during a running
        // draw.
        mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);
        shakeHandler = new ShakeHandler(context);
        shakeHandler.setOnShakeListener(new ShakeHandler.OnShakeListener() {

            @Override
            public void onShake() {
                // Checks run in order: login, free-draw latch, remaining count, then whether a
                // draw is already running; each failure toasts and stops.
                if (!User.isAlreadyLogined()){
                    ToastUtils.showToast("请先登录");
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (isFreeShakeUsedNotShowState){
                    showToast("赠送摇奖次数已用完哦");
                    return;
                }
                if (surplusTimes != 0) {
                    // A shake during the 3-second window finds the GIF running and falls to the
                    // busy branch instead of starting a second draw.
                    if (mGifView.isPaused()) {
                        mGifView.setPaused(!mGifView.isPaused());
                        sp.play(music, 1, 1, 0, 0, 1);
                        // Clearing the previous outcome keeps the runnable from showing an old
                        // draw if this request has not answered yet.
                        suc = false;
                        mContentResult = null;
                        // Only the first shake of a type 2 raffle is sent as free; once
                        // isFreeShakeUsed is set, draws go out with freeFlag 0.
                        if (lotteyr_type == 2 && !isFreeShakeUsed) {
                            loadDate(1);//摇奖
                        } else {
                            loadDate(0);
                        }
                        // The runnable fires after 3000 ms whether or not the draw has answered;
                        // if mContentResult is still null it takes the else branch.
                        handleryao.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mGifView.setPaused(!mGifView.isPaused());
                                if (mContentResult != null && suc) {
                                    // 1 is a win, sent to the award dialog for award type 1 and to
                                    // the gold dialog otherwise; 0 shows the no-win dialog; 2
                                    // (outside draw hours) and 3 (no draws left) only toast.
                                    switch (mContentResult.getResult()) {
                                        case 1:
                                            if (mContentResult.getAwardType() == 1) {//1为实物奖，其他为金币
                                                showAward();
                                            } else {
                                                showGold();
                                            }
                                            break;
                                        case 0:
                                            showNoWinning();
                                            break;
                                        case 2:
                                            showToast("未到摇奖时段");
                                            break;
                                        case 3:
                                            showToast("摇奖次数已用完");
                                            break;
                                    }
                                } else {
                                    showToast(message);
                                }

                                // Latches once the free draw's outcome has been shown, so every
                                // later shake on a type 2 raffle is refused.
                                if (lotteyr_type == 2 && isFreeShakeUsed){
                                    isFreeShakeUsedNotShowState = true;
                                }

                            }
                        }, 3000);
                    } else {
                        showToast("正在摇奖中，请稍等。。。");
                        mVibrator.cancel();
                    }
                } else {
                    showToast("暂无摇奖次数,暂不能摇奖!");
                }

            }
        });
    }

    /**
     * One handler serves both views: back finishes the activity and the rule link opens detail,
     * which starts from the extra and is replaced by the server details once loadGetDetail
     * succeeds.
     */
    @Event({R.id.base_iv_back, R.id.tv_shake_rule})
    private void onClick(View v) {
        if (v == ivBack) {
            this.finish();
        } else if (v == tvRule) {
            OpenHandler.openWebBox(context, "活动规则", detail);
        }
    }

    private void showNoWinning() {
        startActivity(new Intent(context, DialogNoWinActivity.class));
    }

    /**
     * Reads mContentResult, so it is only called from the runnable after a successful win with a
     * non-physical award type.
     */
    private void showGold() {
        Intent intent = new Intent(context, ShowGoldActivity.class);
        intent.putExtra("raffleType", mContentResult.getRaffleType());
        intent.putExtra("awardNum", mContentResult.getAwardNum());
        intent.putExtra("awardName", mContentResult.getAwardName());
        startActivity(intent);
    }

    private void showAward() {
        Intent intent = new Intent(context, DialogAwardWinActivity.class);
        intent.putExtra("raffleType", mContentResult.getRaffleType());
        intent.putExtra("avName", mContentResult.getAwardName());
        startActivity(intent);
    }


    private void showWinning() {
        startActivity(new Intent(context, DialogWinActivity.class));
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Stops shake detection and releases the SoundPool; the stored sound IDs are not usable after
     * release.
     */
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
        // For example, a user who opens the screen logged out gets no count from loadGetDetail;
        // after returning from the login screen, the detail is present, timesRequested is false
        // and the user is logged in, so the count is set once here.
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

    /**
     * Loads the raffle detail by id, adding cId only when a non-zero count id was passed and
     * memberId when a user instance exists; the response supplies the title, the rule details and
     * the points toast.
     */
    private void loadGetDetail() {
        try {
            getComPositeDisposable().add(Observable.create((ObservableEmitter<Map> emitter) -> {
                        User user = User.getInstance();
                        Map map = new HashMap();
                        map.put("id", drawRaffleId);
                        if (countId != 0) {
                            map.put("cId", countId);
                        }
                        if (user != null) {
                            map.put("memberId", user.getUserId());
                        }
                        emitter.onNext(map);
                        emitter.onComplete();
                    }
            ).flatMap(new Function<Map, Observable<String>>() {
                @Override
                public Observable<String> apply(Map map) throws Exception {
                    return BaseModel.instance().findOneDrawRaffleById(map);
                }
            }).compose(RxSchedulers.<String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String result) {
                            super.onNext(result);
                            json = result;
                            mGetRaffleResult = JsonParser.getDrawRaffleItem(result);
                            title = mGetRaffleResult.getTitle();
                            detail = mGetRaffleResult.getDetails();
                            // Shows 0 until a count arrives from loadDateTime or the type 2 grant.
                            if (surplusTimes == 0) {
                                tvNum.setText("0");
                            }
                            if (TextUtils.isEmpty(title)) {
                                tvTitle.setText("摇一摇");
                            } else {
                                tvTitle.setText(title);
                            }
                            // Logged-out users get no count until onResume after login. Type 2
                            // grants one draw locally without asking the server; other types query it.
                            if (User.isAlreadyLogined()){
                                timesRequested = true;
                                if (lotteyr_type == 2) {
                                    surplusTimes = 1;
                                } else {
                                    loadDateTime(0);
                                }
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            progress.setVisibility(View.GONE);
                        }

                        // json is set in onNext, so the points toast uses this response; on an
                        // error, onComplete is not called and no toast appears.
                        @Override
                        public void onComplete() {
                            progress.setVisibility(View.GONE);
                            ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                        }
                    })
            );
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
