/*
 * Binds a mobile number to the account held in SharedUser. The user enters a number, requests an
 * SMS code, then submits the number, the code and an optional inviter code. initview reads the
 * stored user's id and platform flag, and both requests later send them. Tapping the code button
 * starts a 120-second countdown driven by handlerTime messages, disables the button and calls
 * getAuthCode. Tapping bind calls setBindPhone: a successful reply is parsed into a User, marked
 * as logged in, written back to SharedUser and announced with a LoginEvent before the screen
 * closes.
 */
package com.zc.hubei_news.ui.user;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.event.LoginEvent;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserBindPhoneActivity extends BaseActivityByDust {

    private static final String TAG = UserBindPhoneActivity.class.getSimpleName();
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.bind_phone)
    private EditText bind_phone;
    @ViewInject(R.id.phonecode)
    private EditText phonecode;
    @ViewInject(R.id.et_inviterInvitationCode)
    private EditText etInviterInvitationCode;
    @ViewInject(R.id.btn_bind)
    private TextView btn_bind;
    @ViewInject(R.id.tv_getphonecode)
    private TextView tv_getphonecode;

    /**
     * Last trimmed phone number read from the input. It is refreshed when the field loses focus
     * and on each code request.
     */
    private String strBindPhone;
    private boolean isExist = false;

    /**
     * Copied from the stored user in initview. setBindPhone sends it and compares it with the QQ
     * and WeiXin platform values to set the matching login flag.
     */
    private int platformFlag;
    private int userId;

    @Override
    protected void initEventAndData() {

        initview();
    }

    private void initview() {
        userHeaderText.setText("绑定手机号");
        SharedUser shareUser = new SharedUser(context);
        User user = shareUser.readUserInfo();
        userId = user.getUserId();
        platformFlag = user.getPlatformFlag();
        ThirdPlatform.PlatformType.parseValue(platformFlag);
        ViewUtils.setColorToCurrentTheme(btn_bind);
        // The focus-loss check only shows a toast. It does not block the code request or the bind
        // submit, which check only that the number is not empty.
        bind_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // 当没有获取焦点的时候
                if (!hasFocus) {
                    strBindPhone = bind_phone.getText().toString().trim();
                    if (TextUtils.isEmpty(strBindPhone)) {
                        showToast("请输入手机号");
                    } else {
                        boolean isMobileNO = Utils.isAllMobileNumber(strBindPhone);
                        if (!isMobileNO) {
                            showToast("手机号码格式不正确");

                        }
                    }
                }
            }
        });
    }

    @Event(R.id.tv_getphonecode)
    private void onClickGetPwd(View view) {
        // Only emptiness is checked here; the format check from the focus listener is not repeated
        // before the code is requested.
        strBindPhone = bind_phone.getText().toString().trim();
        if (TextUtils.isEmpty(strBindPhone)) {
            showToast("请输入手机号");
        } else {
            // The label shows 120 at once, and the first tick posted here lowers recLen to 119 one
            // second later. handlerTime keeps posting ticks until the count runs out.
            recLen = recLen_num;
            Message handlerTimemessage = handlerTime.obtainMessage(1);
            handlerTime.sendMessageDelayed(handlerTimemessage, 1000);
            tv_getphonecode.setText("(" + recLen + ")秒后重新获取");
            // The button stays disabled while a countdown chain is running, so a second tap cannot
            // start another chain. handlerTime makes it clickable again at zero.
            tv_getphonecode.setClickable(false);
            getAuthCode(strBindPhone);
        }
    }

    @Event(R.id.btn_bind)
    private void onClickBind(View view) {
        String strPhone = bind_phone.getText().toString().trim();
        String strAuthCode = phonecode.getText().toString().trim();
        // The inviter code may be empty and is sent as it is.
        String inviterCode = etInviterInvitationCode.getText().toString().trim();
        if (TextUtils.isEmpty(strPhone)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(strAuthCode)) {
            showToast("请输入验证码");
            return;
        }
        setBindPhone(strPhone, strAuthCode, inviterCode);
    }

    private void setBindPhone(String strPhone, String strAuthCode, String inviterCode) {
        // The parameter map is emitted from inside the Observable and handed by flatMap to
        // boundMobilephone. The subscription is added to getComPositeDisposable() together with
        // the code request.
        getComPositeDisposable().add(Observable.<Map>create(e -> {
            Map map = new HashMap();
            map.put("memberId", userId);
            map.put("mobilephone", strPhone);
            map.put("platformFlag", platformFlag);
            map.put("authCode", strAuthCode);
            map.put("inviterInvitationCode", inviterCode);
            // Same fixed node code that getAuthCode sends.
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            e.onNext(map);
            e.onComplete();
        }).flatMap(map -> BaseModel.instance().boundMobilephone(map))
                .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

            @Override
            public void onNext(String s) {
                super.onNext(s);
                Result result = JsonParser.getResult(s);
                if (result.isSuccess()) {
                    User user = User.getInstance();
                    // The bound user's data is parsed from the same response string. It is flagged
                    // as logged in and third-party, and gets the QQ or WeiXin login flag from
                    // platformFlag before it is stored.
                    user = JsonParser.thirdPlatformLogin(s);
                    user.setIsLogined(true);
                    user.setThirdPartyUser(true);
                    if (platformFlag == ThirdPlatform.PlatformType.QQ.value())
                        user.setIsQQLogin(true);
                    else if (platformFlag == ThirdPlatform.PlatformType.WeiXin.value())
                        user.setIsWXLogin(true);

                    // Overwrites the stored user, so later reads of SharedUser return the account
                    // parsed here.
                    SharedUser shareUser = new SharedUser(context);
                    shareUser.writeUserInfo(user);

                    // The success toast also carries the points parsed from the same response.
                    ToastUtils.showToastCustom(context.getString(R.string.login_success), JsonParser.getPoints(s));
                    EventBus.getDefault().post(new LoginEvent(LoginEvent.THIRD_PLATFORM_LOGIN, "第三方登录成功"));
                    finish();
                } else {
                    // On a failed result the server message is shown and the screen stays open for
                    // another try.
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }
        }));

    }

    @Event(R.id.userHeaderBackIcon)
    private void onBackClicked(View view) {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_bind_phone;
    }

    /**
     * 获取认证码
     **/
    private void getAuthCode(String pho) {
        getComPositeDisposable().add(Observable.<Map>create(e -> {
            Map map = new HashMap();
            map.put("mobilephone", pho);
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            e.onNext(map);
            e.onComplete();
        }).flatMap(map -> BaseModel.instance().getAuthCode(map))
                .compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

            @Override
            public void onNext(String s) {
                try {
                    // Parse exceptions are caught and printed, in which case no toast appears. The
                    // countdown keeps running whatever the reply.
                    Result result = JsonParser.getResult(s);
                    if (result.isSuccess()) {
                        showToast("发送成功");
                    } else {
                        showToast(result.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    /**
     * Countdown length in seconds, and also the value recLen is reset to when a countdown ends.
     */
    private int recLen_num = 120;// 验证码时间
    private int recLen;// 验证码时间剩余
    /**
     * Built with the no-argument Handler, so it runs on the looper of the thread that creates the
     * activity. Each message with what 1 is one-second tick. Trace: recLen 120 becomes 119, the
     * label is updated and the next tick is posted; when 1 becomes 0, the else branch resets
     * recLen to 120, shows the retry text, re-enables the button and posts nothing more.
     */
    final Handler handlerTime = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    recLen--;
                    if (recLen > 0) {
                        tv_getphonecode.setText("(" + recLen + ")秒后重新获取");
                        Message handlerTimemessage = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(handlerTimemessage, 1000);
                    } else {
                        recLen = recLen_num;
                        tv_getphonecode.setText("重新获取验证码");
                        tv_getphonecode.setClickable(true);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
