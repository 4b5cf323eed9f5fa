/*
 * Logs in with a phone number and either an SMS code or a password. The one-key login dialog is
 * offered first, and this screen stays in use if that is not taken. A successful token request
 * stores the access and refresh tokens and then fetches the profile with the new access token.
 * Only a successful profile fetch marks the user as logged in, saves the user, posts login events
 * on both EventBus and LiveEventBus, and finishes with RESULT_OK. The mode flag controls the input
 * hint, the input type, the code button and the verifyCodeType field in the request.
 */
package com.zc.hubei_news.ui.user;

import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.rxjava.bean.TokenBean;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.RsaUtils;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StrMd5;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.event.LoginEvent;
import com.zc.hubei_news.jiguangutils.JGLoginUtils;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 登录：先试一键登录（不可用时留在本页），手机号 + 验证码或密码登录，
 * 取得 token 后拉取用户信息写入 User/SharedUser。
 */
public class UserLoginActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.login_phone)
    private EditText loginPhone;
    @ViewInject(R.id.login_code)
    private EditText loginCode;
    @ViewInject(R.id.tv_getphonecode)
    private TextView tvGetPhoneCode;
    @ViewInject(R.id.tv_login_mode)
    private TextView tvLoginMode;
    @ViewInject(R.id.btn_login)
    private TextView btnLogin;

    // 验证码登录 verifyCodeType=1，密码登录 0
    private boolean isPwdLogin = false;
    /**
     * Kept so onDestroy can stop the countdown; it is replaced each time a code is requested.
     */
    private CountDownTimer codeTimer;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_login;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("登录");
        ViewUtils.setColorToCurrentTheme(btnLogin);
        // The one-key dialog is given this screen's disposables, so its requests are cancelled
        // along with the screen's.
        new JGLoginUtils(this).showOneKeyLoginDialog(getComPositeDisposable());
    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }

    @Event(R.id.tv_login_mode)
    private void onClickLoginMode(View view) {
        // Switching mode clears the field, so an SMS code is never sent as a password and a
        // password is never sent as a code.
        isPwdLogin = !isPwdLogin;
        loginCode.setText("");
        loginCode.setHint(isPwdLogin ? "请输入密码" : "请输入验证码");
        loginCode.setInputType(isPwdLogin ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_NUMBER);
        // The code button is hidden in password mode, and the secret field becomes a masked text
        // field instead of a numeric one.
        tvGetPhoneCode.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
        tvLoginMode.setText(isPwdLogin ? "验证码登录" : "密码登录");
    }

    @Event(R.id.tv_getphonecode)
    private void onClickGetCode(View view) {
        String phone = loginPhone.getText().toString().trim();
        if (!Utils.isAllMobileNumber(phone)) {
            showToast("手机号码格式不正确");
            return;
        }
        // The button is disabled before the request starts and is enabled again only by onFinish
        // after 120 s, even if sending fails.
        tvGetPhoneCode.setClickable(false);
        // Counts down 120 seconds in 1-second ticks; for example, 119500 ms left shows "(119)".
        codeTimer = new CountDownTimer(120 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvGetPhoneCode.setText("(" + millisUntilFinished / 1000 + ")秒后重新获取");
            }

            @Override
            public void onFinish() {
                tvGetPhoneCode.setText("重新获取验证码");
                tvGetPhoneCode.setClickable(true);
            }
        }.start();
        // The code is requested with the phone number and a fixed nodeCode. A server-side failure
        // shows the message the server returned.
        getComPositeDisposable().add(Observable.<Map>create(e -> {
            Map map = new HashMap();
            map.put("mobilephone", phone);
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            e.onNext(map);
            e.onComplete();
        }).flatMap(map -> BaseModel.instance().getAuthCode(map))
                .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Result result = JsonParser.getResult(s);
                        showToast(result.isSuccess() ? "发送成功" : result.getMsg());
                    }
                }));
    }

    @Event(R.id.btn_login)
    private void onClickLogin(View view) {
        String phone = loginPhone.getText().toString().trim();
        String secret = loginCode.getText().toString().trim();
        // Only emptiness is checked here; the phone format is checked only when a code is
        // requested.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(secret)) {
            showToast(isPwdLogin ? "请输入密码" : "请输入验证码");
            return;
        }
        showProgressDialog("正在登录...");
        // 1 means SMS-code login and 0 means password login, both in the request field and in the
        // signature.
        int verifyCodeType = isPwdLogin ? 0 : 1;
        // 与 tjbase BaseApi 的匿名登录同一套参数与签名
        getComPositeDisposable().add(Observable.<Map<String, Object>>create(e -> {
            Map<String, Object> map = new HashMap<>();
            long time = System.currentTimeMillis();
            map.put("client_id", "member");
            map.put("client_secret", "CLIENT_SECRET_PLACEHOLDER");
            map.put("username", phone);
            // The password field carries the RSA-encrypted secret, while the signature below is
            // built from the plain secret.
            map.put("password", RsaUtils.passwordEncryption(secret));
            map.put("grant_type", "password");
            map.put("verifyCodeType", verifyCodeType);
            map.put("time", time);
            map.put("nodeCode", "NODE_CODE_PLACEHOLDER");
            map.put("platformFlag", 0);
            map.put("appCode", "APP_CODE_PLACEHOLDER");
            // The signature is an MD5 of the field values joined in a fixed order: client id,
            // client secret, phone, plain secret, grant type, verifyCodeType, node code, platform
            // flag, time, app code. Changing any field value means changing it here in the same
            // position.
            map.put("sign", StrMd5.MD5("member" + "CLIENT_SECRET_PLACEHOLDER" + phone + secret + "password"
                    + verifyCodeType + "NODE_CODE_PLACEHOLDER" + 0 + time + "APP_CODE_PLACEHOLDER"));
            e.onNext(map);
            e.onComplete();
        }).flatMap(map -> BaseModel.instance().getToken(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<TokenBean>() {
                    @Override
                    public void onNext(TokenBean tokenBean) {
                        // A response with no access token counts as a failure even if the call
                        // itself succeeded.
                        if (tokenBean == null || TextUtils.isEmpty(tokenBean.getAccess_token())) {
                            dismissProgressDialog();
                            showToast("登录失败");
                            return;
                        }
                        // The tokens are saved before the profile request, so the access token is
                        // already stored even if that request fails.
                        SPUtils.put(context, "user_access_token_xt_news_integration", tokenBean.getAccess_token());
                        SPUtils.put(context, "user_refresh_token_xt_news_integration", tokenBean.getRefresh_token());
                        getUserInfo(tokenBean.getAccess_token(), phone);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the token request is reported as wrong credentials for
                        // the current mode.
                        super.onError(e);
                        dismissProgressDialog();
                        showToast(isPwdLogin ? "手机号或密码错误" : "验证码错误");
                    }
                }));
    }

    private void getUserInfo(String token, String phone) {
        // Uses the app's own BaseModel, written out in full because the tjbase BaseModel is
        // imported above for the token call.
        getComPositeDisposable().add(com.zc.hubei_news.net.BaseModel.instance().getUserInfo(token)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String info) {
                        dismissProgressDialog();
                        Result result = JsonParser.getResult(info);
                        if (!result.isSuccess()) {
                            showToast(result.getMsg());
                            return;
                        }
                        // The profile is parsed from the same response only after the success
                        // check, and is then marked as a phone login that is not a third-party
                        // account.
                        User user = JsonParser.memberLogin(info);
                        user.setIsLogined(true);
                        user.setPhoneLogin(true);
                        user.setThirdPartyUser(false);
                        // Login status 2 and the phone number are stored next to the tokens saved
                        // earlier.
                        SPUtils.put(context, "user_login_status", 2);
                        SPUtils.put(context, "user_phone_xt_news_integration", phone);
                        new SharedUser(context).writeUserInfo(user);
                        showToast("登录成功");
                        // Two buses are posted, one for EventBus subscribers and one for
                        // LiveEventBus observers of the login state, so both kinds of listener
                        // hear about the login.
                        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN, "登录成功"));
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                                .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
                        // RESULT_OK lets a caller that started this screen for a result know that
                        // login finished.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        showToast("获取用户信息失败");
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks do not keep updating the button after the screen is
        // gone; the timer is null if no code was ever requested.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
