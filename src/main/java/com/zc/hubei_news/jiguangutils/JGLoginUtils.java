/*
 * Runs a one-key phone-number login for a host activity through the JVerification SDK and then
 * logs the member into the backend. Control passes from showOneKeyLoginDialog to
 * jVerificationLogin, then to memberOneKeyLogin and getUserInfo, each later step started from the
 * previous step's callback. The SDK's login token is Base64- and URL-encoded and exchanged for
 * access and refresh tokens. These are saved in preferences before the profile is fetched with the
 * access token. The caller's CompositeDisposable holds both Rx subscriptions, and a successful
 * profile fetch saves the user, posts login events and finishes the activity.
 */
package com.zc.hubei_news.jiguangutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.LoginSettings;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.http.safetyapi.binary.Base64;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.bean.TokenBean;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.event.LoginEvent;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 一键登录工具类
 */
public class JGLoginUtils {

    // 登录成功
    public static final String LOGIN_SUCCESS = "success";

    /**
     * Host activity: supplies the Context for SDK calls, views and preferences, and is finished
     * after a successful login.
     */
    private AppCompatActivity mAct;
    /**
     * Set from the parsed profile in getUserInfo after the backend reports success; null until
     * then.
     */
    private User user;
    /**
     * Filled by getDialogPortraitConfig with the screen's shorter side whatever the orientation,
     * while winHeight gets the longer side.
     */
    private int winWidth; // 获取屏幕宽度
    private int winHeight; // 获取屏幕高度

    public JGLoginUtils(AppCompatActivity act) {
        this.mAct = act;
    }

    /**
     * 显示一键登录弹窗
     *
     * @param mCompositeDisposable
     */
    public void showOneKeyLoginDialog(CompositeDisposable mCompositeDisposable) {
        // Created once and reused by every login attempt below, including those started from the
        // init callbacks.
        final LoginSettings settings = new LoginSettings();
        settings.setAutoFinish(true);//设置登录完成后是否自动关闭授权页
        settings.setTimeout(15 * 1000);//设置超时时间，单位毫秒
        // Auth page events are received but ignored.
        settings.setAuthPageEventListener(new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
            }
        });
        // Registered before any login path below starts, so every attempt uses the dialog layout
        // from getDialogPortraitConfig.
        JVerificationInterface.setCustomUIWithConfig(getDialogPortraitConfig());
        final boolean initSuccess = JVerificationInterface.isInitSuccess();
        Log.e("Jverify", " init1 = " + initSuccess);
        // If the SDK is already initialized, the login starts at once. Otherwise init is called
        // with a 3000 ms timeout, and a result code of 8000 starts the login from the callback. A
        // failing first init is retried once; if the retry also fails, nothing further happens and
        // no message is shown.
        if (initSuccess) {
            jVerificationLogin(mCompositeDisposable, settings);
        } else {
            JVerificationInterface.init(mAct, 3000, new RequestCallback<String>() {
                @Override
                public void onResult(int reqCode, String msg) {
                    Log.e("Jverify", " init2  code= " + reqCode + "/msg= " + msg);
                    if (reqCode == 8000) {
                        jVerificationLogin(mCompositeDisposable, settings);
                    } else {
                        // 初始化失败时再试一次
                        JVerificationInterface.init(mAct, 3000, new RequestCallback<String>() {
                            @Override
                            public void onResult(int reqCode, String msg) {
                                Log.e("Jverify", " init3  code= " + reqCode + "/msg= " + msg);
                                if (reqCode == 8000) {
                                    jVerificationLogin(mCompositeDisposable, settings);
                                }
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * 调用接口，后台一键登录接口
     *
     * @param mCompositeDisposable
     */
    private void memberOneKeyLogin(CompositeDisposable mCompositeDisposable, String loginToken) {
        // Builds the request parameters inside the Observable, so the token is encoded when the
        // chain is subscribed; the map is then exchanged for tokens through BaseModel.getToken.
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<HashMap<String, Object>>) emitter -> {
            Map<String, Object> data = new HashMap<>();
            data.put("client_id", "member");
            data.put("client_secret", "YOUR_CLIENT_SECRET");
            data.put("username", "jg");
            // The token arrives already Base64-encoded from jVerificationLogin; URL encoding
            // escapes characters such as +, / and = that Base64 can produce. If URLEncoder.encode
            // throws, Observable.create reports it as an error downstream.
            data.put("password", URLEncoder.encode(loginToken, "utf-8"));
            data.put("grant_type", "password");
            data.put("verifyCodeType", 0);
            data.put("nodeCode", "YOUR_NODE_CODE");
            data.put("platformFlag", 7);
            data.put("appCode", "YOUR_APP_CODE");
            emitter.onNext((HashMap) data);
            emitter.onComplete();
        }).flatMap((Function<HashMap<String, Object>, ObservableSource<TokenBean>>) map -> BaseModel.instance().getToken(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<TokenBean>() {
                    @Override
                    public void onNext(TokenBean tokenBean) {
                        super.onNext(tokenBean);
                        // On a token result, the access and refresh tokens are stored in
                        // preferences before the profile request, and the access token is then
                        // used to fetch the user; a null result does nothing.
                        if (tokenBean != null) {
                            try {
                                ToastUtils.showToast("登录成功");
                                String token = tokenBean.getAccess_token();
                                SPUtils.put(mAct, "user_access_token_xt_news_integration", tokenBean.getAccess_token());
                                SPUtils.put(mAct, "user_refresh_token_xt_news_integration", tokenBean.getRefresh_token());
                                //获取用户信息
                                getUserInfo(mCompositeDisposable, token);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Errors go to the shared subscriber's default handling; no login state is
                    // changed.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    // Overridden with an empty body, so the base class completion handling is not
                    // run.
                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * 获取用户信息
     *
     * @param mCompositeDisposable
     * @param token
     */
    private void getUserInfo(CompositeDisposable mCompositeDisposable, String token) {
        // Wraps the access token in an Observable and passes it to the app's own
        // BaseModel.getUserInfo, a different class from the BaseModel used for the token.
        mCompositeDisposable.add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onNext(token);
            emitter.onComplete();
        }).flatMap((Function<String, ObservableSource<String>>) access_token -> com.zc.hubei_news.net.BaseModel.instance().getUserInfo(access_token))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String info) {
                        try {
                            // Only a response whose parsed result reports success changes state;
                            // otherwise the response is ignored and the activity stays open.
                            if (JsonParser.getResult(info).isSuccess()) {
                                user = JsonParser.memberLogin(info);
                                // The user is marked logged in and non-third-party, status 2 is
                                // saved in preferences, and the profile is written through
                                // SharedUser before any listener is told.
                                user.setIsLogined(true);
                                SPUtils.put(mAct, "user_login_status", 2);
                                user.setThirdPartyUser(false);
                                SharedUser sharedUser = new SharedUser(mAct);
                                sharedUser.writeUserInfo(user);

                                // Login is announced on both EventBus and LiveEventBus, so
                                // listeners on either bus refresh their state.
                                EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN, "登录成功"));
                                LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));

                                // 延迟关闭
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Runs 200 ms after the events are posted, from a Handler
                                        // bound to the looper of the thread that ran onNext.
                                        mAct.finish();
                                    }
                                }, 200);
                            }

                        } catch (Exception e) {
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
     * 调用极光的一键登录
     *
     * @param mCompositeDisposable
     * @param settings
     */
    private void jVerificationLogin(CompositeDisposable mCompositeDisposable, LoginSettings settings) {
        // The SDK result comes back through this listener; on success, the login token is handed
        // on to memberOneKeyLogin.
        JVerificationInterface.loginAuth(mAct, settings, new VerifyListener() {

            @Override
            public void onResult(final int code, final String content, final String operator, JSONObject o) {
                // Results arriving after the activity started finishing are dropped, so no toast
                // or backend call follows.
                if (mAct.isFinishing()) return;
                // Switches to the UI thread because the branches below show toasts.
                mAct.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 成功时 content 为登录令牌，不写入日志
                        Log.e("Jverify", "code=" + code + ", message=" + (code == 6000 ? "" : content));
                        // Cleared for every result code, success or failure, before the branches
                        // run.
                        AppConfigKeep.setIsShowOneKeyLogin(false);
                        // Code 6000 is the only result treated as success; a few listed failure
                        // codes get their own toast, and any other code shows a generic failure
                        // toast.
                        if (code == 6000) {
                            String loginToken = content;
                            // The token's bytes in the platform default charset are
                            // Base64-encoded; memberOneKeyLogin then URL-encodes that string
                            // before sending it as the password field.
                            String realToken = new String(Base64.encodeBase64(loginToken.getBytes()));
                            Log.e("Jverify", "code=" + code + " ,operator=" + operator);
                            memberOneKeyLogin(mCompositeDisposable, realToken);
                        } else if (code == 2003) {
                            ToastUtils.showToast("网络连接不通");
                        } else if (code == 2005) {
                            ToastUtils.showToast("请求超时");
                        } else if (code == 2013) {
                            ToastUtils.showToast("网络发生异常");
                        } else if (code == 2016) {
                            ToastUtils.showToast("当前网络环境不支持认证");
                        } else if (code == 2018) {
                            ToastUtils.showToast("本地不支持的运营商");
                        } else {
                            ToastUtils.showToast("登录失败");
                        }
                    }
                });
            }
        });
    }


    /**
     * Rounds to the nearest dp: 1080 px at density 3.0 gives 360 + 0.5, truncated to 360.
     */
    private int px2dip(Context context, int px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }

    // 单位转换Dp转Pix
    private int dp2Pix(Context context, float dp) {

        try {
            float density = context.getResources().getDisplayMetrics().density;
            // Rounds half up for positive values: 50 dp at density 3.0 gives 150.5, truncated to
            // 150 px.
            int x = (int) (dp * density + 0.5f);
            return x;
        } catch (Exception e) {
            // If reading the display metrics throws, the dp value is returned unscaled and
            // truncated; 10.5 becomes 10.
            return (int) dp;
        }

    }

    /**
     * 登录弹窗
     */
    private JVerifyUIConfig getDialogPortraitConfig() {
        Display disp = mAct.getWindowManager().getDefaultDisplay();
        Point outP = new Point();
        disp.getSize(outP);
        // Swaps the sides in landscape so winWidth is always the shorter edge; 2340x1080 and
        // 1080x2340 both give winWidth 1080 and winHeight 2340.
        if (outP.x > outP.y) {
            winHeight = outP.x;
            winWidth = outP.y;
        } else {
            winHeight = outP.y;
            winWidth = outP.x;
        }
        int screenWidthAsIntDip = px2dip(mAct, winWidth);

        // The first theme argument is the short side in dp minus 60: at 1080 px and density 3.0
        // that is 360 - 60 = 300.
        JVerifyUIConfig.Builder dialogBuilder = new JVerifyUIConfig.Builder().setDialogTheme(screenWidthAsIntDip - 60, 300, 0, 0, false);

        dialogBuilder.setLogoHidden(true);

        // Vertical offsets step down the dialog: the number at 100, the slogan at 135, the login
        // button at 170.
        dialogBuilder.setNumFieldOffsetY(100);
        dialogBuilder.setNumberColor(Color.BLACK);

        dialogBuilder.setSloganOffsetY(135);
        dialogBuilder.setSloganTextColor(-0x2F2F27);

        dialogBuilder.setLogBtnOffsetY(170);

        dialogBuilder.setPrivacyOffsetY(15);

        // 自定义勾选框图片
        dialogBuilder.setCheckedImgPath("cb_chosen");
        dialogBuilder.setUncheckedImgPath("cb_unchosen");

        //设置号码栏字体颜色
        dialogBuilder.setNumberColor(0xFF222328);

        // 设置登录按钮图片和文字
        dialogBuilder.setLogBtnImgPath("shape_round_corner_red_themecolor");
        dialogBuilder.setLogBtnText("一键登录");

        //设置登录按钮大小
        dialogBuilder.setLogBtnHeight(44);
        dialogBuilder.setLogBtnWidth(250);

        dialogBuilder.setPrivacyText("同意 ", "\n并授权“新湘潭”客户端获取本机号码"); // 授权页登录协议的前置文字
        dialogBuilder.setAppPrivacyColor(0xFFBBBCC5, 0xFF8998FF);
        dialogBuilder.setPrivacyTextCenterGravity(true);

        dialogBuilder.setPrivacyCheckboxSize(20);
        // The privacy checkbox is shown and starts unchecked, using the cb_chosen and cb_unchosen
        // images set above.
        dialogBuilder.setPrivacyState(false);
        dialogBuilder.setPrivacyCheckboxHidden(false);

        //顶部LOGO区域
        LinearLayout linearLayout = new LinearLayout(mAct);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The logo container sits 50 dp below the top, centered horizontally, and holds only the
        // logo image.
        layoutParams.setMargins(0, dp2Pix(mAct, 50), 0, 0);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.setLayoutDirection(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(layoutParams);

        // 添加自定义内容
        ImageView imgLogo = new ImageView(mAct);
        imgLogo.setImageResource(R.drawable.jverify_logo);
        LinearLayout.LayoutParams imgLogoParam = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgLogoParam.setMargins(0, 0, 0, 0);
        linearLayout.addView(imgLogo);
        // Added with the finish flag false and no click listener, while the close button below
        // passes true, so only tapping the close button finishes the auth page.
        dialogBuilder.addCustomView(linearLayout, false, null);

        //右上角关闭按钮
        ImageView imgClose = new ImageView(mAct);
        RelativeLayout.LayoutParams layoutLoginBtnParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinned to the top-right corner with 10 dp margins from the top and right.
        layoutLoginBtnParams.setMargins(0, dp2Pix(mAct, 10), dp2Pix(mAct, 10), 0);
        layoutLoginBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);  // 定位右上角
        layoutLoginBtnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        imgClose.setLayoutParams(layoutLoginBtnParams);
        imgClose.setImageResource(R.mipmap.navbar_btn_close_normal);

        dialogBuilder.addCustomView(imgClose, true, null);

        // A new config is built on each call from a fresh display-size reading, so a rotation
        // between calls is reflected.
        JVerifyUIConfig config = dialogBuilder.build();
        return config;
    }


}
