/*
 * Lets a user arriving from a third-party sign-in choose a password. initEventAndData copies the
 * nickname, gender, phone, code, platform IDs, nodeCode, platform flag and invitation code from
 * the Intent into fields. On submit the two password entries must be non-empty and equal, and then
 * they go with those fields to Api.thirdPlatformSetPassword. On a successful Result the reply is
 * parsed into a User, marked as logged in and third-party with the matching QQ or WeiXin flag, and
 * stored through SharedUser. user_login_status is set to 2, a login toast with points is shown and
 * the activity finishes.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Describe: 第三方平台登录后,自定义设置密码界面
 *
 */
public class UserSettingPswActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.et_set_pwd)
    private EditText et_set_pwd;

    @ViewInject(R.id.btn_submit)
    private TextView btn_submit;


    @ViewInject(R.id.pwdconfirm)
    private EditText pwdconfirm;

    private String nickname;
    private int gender;
    private String mobilephone;
    private String authCode;
    private String weixinUnionid;
    private String headerimg;
    private String openid;
    private String nodeCode;
    private int platformFlag;
    private String invitationCodeStr;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_setting_psw;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("设置密码");

        // Missing string extras become null and missing int extras become 0, and they are passed
        // on to the request as they are.
        nickname = getIntent().getStringExtra("nickname");
        gender = getIntent().getIntExtra("gender",0);
        mobilephone = getIntent().getStringExtra("mobilephone");
        authCode = getIntent().getStringExtra("authCode");;
        weixinUnionid = getIntent().getStringExtra("weixinUnionid");
        headerimg = getIntent().getStringExtra("headerimg");
        openid = getIntent().getStringExtra("openid");
        nodeCode = getIntent().getStringExtra("nodeCode");
        platformFlag = getIntent().getIntExtra("platformFlag",0);
        invitationCodeStr = getIntent().getStringExtra("invitationCode");

        ViewUtils.setColorToCurrentTheme(btn_submit);
    }

    @Event(R.id.btn_submit)
    private void onClickSubmit(View view){
        // Both entries are trimmed, so "abc " and "abc" count as equal.
        String pwd = et_set_pwd.getText().toString().trim();
        String pwdCon = pwdconfirm.getText().toString().trim();
        if(TextUtils.isEmpty(pwd)){
            showToast("请输入确认密码");
            return;
        }
        // Runs only once pwd is known to be non-empty, so an empty confirmation fails here.
        if(!pwd.equals(pwdCon)){
            showToast("输入的两次密码不一致");
            return;
        }
        submitInfoPws(pwd);
    }


    /**
     * 设置密码
     */
    private void submitInfoPws(String pwd){
        Api.thirdPlatformSetPassword(gender, nickname,weixinUnionid,
                headerimg,mobilephone,openid,
                nodeCode,authCode,
                pwd, platformFlag, invitationCodeStr,
                new Callback.CommonCallback<String>() {
                    // Cancel, error and finish do nothing, so a failed request shows no message.
                    @Override
                    public void onCancelled(Callback.CancelledException arg0) {
                    }

                    @Override
                    public void onError(Throwable arg0, boolean arg1) {
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(String json) {
                        Result result = JsonParser.getResult(json);
                        // isSuccess decides between storing the user and showing the server
                        // message.
                        if (result.isSuccess()) {
                            final User instance = User.getInstance();
                            User user = JsonParser.thirdPlatformLogin(json);
                            user.setIsLogined(true);
                            // The value 2 is written to user_login_status before the user is
                            // stored.
                            SPUtils.put(context, "user_login_status", 2);
                            user.setThirdPartyUser(true);
                            // Any platformFlag that matches neither QQ nor WeiXin sets neither
                            // login flag.
                            if(platformFlag == ThirdPlatform.PlatformType.QQ.value()){
                                user.setIsQQLogin(true);
                            }else if(platformFlag == ThirdPlatform.PlatformType.WeiXin.value()){
                                user.setIsWXLogin(true);
                            }

                            new SharedUser(context).writeUserInfo(user);

                            // 获取积分
                            int points = JsonParser.getPoints(json);

                            ToastUtils.showToastCustom(context.getString(R.string.login_success),
                                    points);

                            // finish() only schedules closing; the rest of onSuccess still runs.
                            finish();

                            // With suc equal to 1, a second User is parsed from the same json and
                            // stored without the QQ or WeiXin flags, and the toast is shown again;
                            // any other suc shows the server message.
                            if (result.getSuc() == 1) {
                                User user1 = JsonParser.thirdPlatformLogin(json);
                                user1.setIsLogined(true);

                                user1.setThirdPartyUser(true);
                                new SharedUser(context).writeUserInfo(user1);
                                // 获取积分
                                int points1 = JsonParser.getPoints(json);

                                ToastUtils.showToastCustom(context.getString(R.string.login_success),
                                        points1);
                                finish();
                            } else {
                                showToast(result.getMsg());
                            }
                        } else {
                            showToast(result.getMsg());
                        }
                    }
                }
        );
    }
    
    @Event(R.id.img_back)
    private void onBackClicked(View view){
        finish();
    }

}
