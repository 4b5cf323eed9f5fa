/*
 * Lets a signed-in user bind a mobile number in two steps: request an SMS code, then submit the
 * number with that code. Tapping send_code checks the number, starts a 60-second countdown driven
 * by handlerTime and calls getVerificationCode. Tapping complete first checks the code with
 * checkAuthCode. Only when that returns suc "1" does it load the stored user and call
 * completeUserInfoInBind, which posts the whole profile with the new number through
 * updateRegister. The progress dialog pd is opened in completeClick and dismissed by whichever
 * step ends the chain, and every subscription goes into the base class's composite disposable.
 */
package com.zc.hubei_news.ui.user;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Describe: 修改手机
 *
 */
@ContentView(R.layout.activity_modify_userphone)
public class UserModifyPhoneActivity extends BaseActivity {
    /**
     * Number last read from input_phone; both click handlers overwrite it, and the request lambdas
     * read it when the chain is subscribed.
     */
    private String phone;
    private String verifyCode;
    /**
     * sharedUser and user are set only after the code check succeeds; completeUserInfoInBind
     * dereferences user, so it must not run before that point.
     */
    private SharedUser sharedUser;
    private User user;
    /**
     * Created anew on each complete tap and shared across both network steps so the second one can
     * dismiss it.
     */
    ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        title.setText("绑定手机号");
        ViewUtils.setColorToCurrentTheme(complete);
    }

    @ViewInject(R.id.title)
    private TextView title;
    //发送验证码按钮
    @ViewInject(R.id.send_code)
    private TextView send_code;
    @Event(R.id.send_code)
    private void sendCodeOnclick(View view) {
        // Both checks return before the countdown starts, so an empty or malformed number leaves
        // the button clickable and sends no request.
        phone = input_phone.getEditableText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空!");
            return;
        } else if (false == Utils.isAllMobileNumber(phone)) {
            showToast("手机号码格式不正确");
            return;
        }
        // The label shows 60 at once and the first tick arrives after 1000 ms; each tick subtracts
        // one, so the 60th tick brings recLen to 0 and re-enables the button about 60 seconds
        // after the tap.
        recLen = 60;
        send_code.setClickable(false);
        Message message = handlerTime.obtainMessage(1);
        handlerTime.sendMessageDelayed(message, 1000);
        send_code.setText("(" + recLen + ")秒后重新获取");
        // The countdown is started before the request, so the button stays locked for the full
        // period even if sending fails.
        getVerificationCode(ConfigKeep.getNodeCode());
    }

    //返回键
    @Event(R.id.img_back)
    private void backOnclick(View view) {
        finish();
    }

    @ViewInject(R.id.input_phone)
    private EditText input_phone;
    @ViewInject(R.id.input_code)
    private EditText input_code;
    @ViewInject(R.id.complete)
    private TextView complete;
    //完成
    @Event(R.id.complete)
    private void completeClick(View view) {
        // Both fields are read again here, so the bound number is whatever is in the field now,
        // not necessarily the number the code was sent to.
        phone = input_phone.getEditableText().toString();
        verifyCode = input_code.getEditableText().toString();
        if (TextUtils.isEmpty(phone)) {
            showToast("手机号码不能为空!");
            return;
        } else if (false == Utils.isAllMobileNumber(phone)) {
            showToast("手机号码格式不正确!");
            return;
        }

        if (TextUtils.isEmpty(verifyCode)) {
            showToast("验证码不能为空!");
            return;
        }
        pd = new ProgressDialog(this);
        pd.setMessage("正在绑定，请稍后...");
        pd.show();
        Disposable disposable =
                Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("mobilePhone", phone);
                    stringMap.put("authCode", verifyCode);
                    emitter.onNext(stringMap);
                    emitter.onComplete();
                })
                        .flatMap((Function<Map<String, String>, ObservableSource<String>>) stringMap -> BaseModel.instance().checkAuthCode(stringMap))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(@NonNull String s) {
                                super.onNext(s);
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String suc = jsonObject.getString("suc");
                                    String message = jsonObject.getString("message");
                                    // On success pd stays visible; completeUserInfoInBind
                                    // dismisses it when the bind request finishes.
                                    if ("1".equals(suc)) {

                                        sharedUser = new SharedUser(UserModifyPhoneActivity.this);
                                        user = sharedUser.readUserInfo();
                                        completeUserInfoInBind();
                                    } else {
                                        // The code check failed, so the chain stops here and the
                                        // server's message is shown.
                                        pd.dismiss();
                                        showToast(message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                            @Override
                            public void onError(@NonNull Throwable t) {
                                super.onError(t);
                                pd.dismiss();
                            }
                        });
        // Registered with the base class's composite disposable, which owns the subscription.
        getComPositeDisposable().add(disposable);
    }

    /**
     * 验证码校验通过后, 提交新手机号与现有用户资料完成绑定
     */
    public void completeUserInfoInBind() {
        // Sends every profile field of the stored user together with the new number, so the server
        // record keeps its other values while only the phone changes.
        Disposable disposable =
                Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("memberId", String.valueOf(user.getUserId()));
                    stringMap.put("mobilephone", phone);
                    stringMap.put("password", user.getPassword());
                    stringMap.put("nickName", user.getUsername());
                    stringMap.put("sex", user.getGender());
                    stringMap.put("resourceId", user.getPictureId());     // 头像
                    stringMap.put("email", user.getEmail());
                    stringMap.put("province", user.getProvince());
                    stringMap.put("city", user.getCity());
                    stringMap.put("county", user.getCounty());             //  区
                    // nodeCode here is a fixed literal, the same one getVerificationCode sends.
                    stringMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    emitter.onNext(stringMap);
                    emitter.onComplete();
                })
                        .flatMap((Function<Map<String, String>, ObservableSource<String>>) stringMap -> BaseModel.instance().updateRegister(stringMap))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(@NonNull String s) {
                                super.onNext(s);
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String suc = jsonObject.getString("suc");
                                    String message = jsonObject.getString("message");
                                    // pd is dismissed before suc is checked, so it closes on both
                                    // outcomes.
                                    pd.dismiss();
                                    if ("1".equals(suc)) {
                                        showToast("绑定成功");
                                        // The new number is saved to the stored user so later
                                        // reads through SharedUser see it.
                                        user.setPhone(phone);
                                        sharedUser.writeUserInfo(user);
                                        Intent resultIntent = new Intent();
                                        // The caller receives RESULT_OK with isBindSuc true only
                                        // on success; on failure no result is set and the activity
                                        // stays open.
                                        resultIntent.putExtra("isBindSuc", true);
                                        UserModifyPhoneActivity.this.setResult(RESULT_OK, resultIntent);

                                        UserModifyPhoneActivity.this.finish();
                                    } else {
                                        showToast(message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }



                            @Override
                            public void onError(@NonNull Throwable t) {
                                super.onError(t);
                                pd.dismiss();
                                showToast("绑定失败");
                            }
                        });
        getComPositeDisposable().add(disposable);
    }

    /**
     * 获取验证码
     *
     * @param nodeCode
     */
    private void getVerificationCode(String nodeCode) {

        // Requests an SMS code for phone. The outcome only produces a toast and never stops the
        // countdown.
        Disposable disposable =
                Observable.create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
                    Map<String, String> stringMap = new HashMap<>();
                    stringMap.put("mobilephone", phone);
                    stringMap.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    emitter.onNext(stringMap);
                    emitter.onComplete();
                })
                        .flatMap((Function<Map<String, String>, ObservableSource<String>>) stringMap -> BaseModel.instance().getAuthCode(stringMap))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(@NonNull String s) {
                                try {
                                    JSONObject jsonObject = new JSONObject(s);
                                    String suc = jsonObject.getString("suc");
                                    String message = jsonObject.getString("message");
                                    if ("1".equals(suc)) {
                                        showToast("发送成功");
                                    } else {
                                        showToast(message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable t) {
                                super.onError(t);
                                showToast("发送失败");
                            }
                        });
        getComPositeDisposable().add(disposable);

    }

    /**
     * Seconds left in the countdown. It is set to 60 on each send tap and set back to 60 when it
     * reaches 0.
     */
    int recLen;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage may update send_code directly.
     */
    final Handler handlerTime = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 1 is the only message ever posted, and each one schedules the next until
                // the count ends.
                case 1:                        // 倒计时, 每秒一次
                    recLen--;
                    // For example, recLen 2 becomes 1, the label reads "(1)秒后重新获取" and one more
                    // tick is posted; that tick brings it to 0 and moves to the reset branch.
                    if (recLen > 0) {
                        send_code.setClickable(false);
                        send_code.setText("(" + recLen + ")秒后重新获取");
                        Message message = handlerTime.obtainMessage(1);
                        handlerTime.sendMessageDelayed(message, 1000);
                    } else {
                        recLen = 60;
                        send_code.setClickable(true);
                        send_code.setText("重新获取验证码");
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
