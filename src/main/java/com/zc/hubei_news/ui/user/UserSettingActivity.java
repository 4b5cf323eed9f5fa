/*
 * Settings screen that links to the font, theme, feedback and about pages and handles logout. The
 * logout button is shown only while the shared User is logged in, and this is checked again on
 * every resume. Logout sends the server request without waiting for it, clears the local user,
 * posts logout on both event buses, and closes the screen.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.LoginEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置：字体、主题、意见反馈、关于我们、退出登录
 */
public class UserSettingActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.btn_logout)
    private TextView btnLogout;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("设置");
        ViewUtils.setColorToCurrentTheme(btnLogout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked in onResume instead of once at creation, so the button matches any login state
        // change made while this screen was hidden.
        btnLogout.setVisibility(User.getInstance().isLogined() ? View.VISIBLE : View.GONE);
    }

    /**
     * One xUtils handler serves the back icon and the four navigation rows, which are told apart
     * by view id.
     */
    @Event({R.id.userHeaderBackIcon, R.id.tv_font_setting, R.id.tv_theme_setting, R.id.tv_feedback, R.id.tv_about})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.tv_font_setting:
                startActivity(new Intent(this, FonntSettingActivity.class));
                break;
            case R.id.tv_theme_setting:
                startActivity(new Intent(this, UserThemeActivity.class));
                break;
            case R.id.tv_feedback:
                startActivity(new Intent(this, UserFeedbackActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(this, UserAboutUsActivity.class));
                break;
        }
    }

    @Event(R.id.btn_logout)
    private void onClickLogout(View view) {
        // 先让服务端注销当前 token，再清除本地用户信息
        String token = SPUtils.getString(context, "user_access_token_xt_news_integration", "");
        // The stored access token is read before User.logout runs, so the server call gets the
        // current token. The request is not added to the screen's disposables, so finish() does
        // not cancel it.
        BaseModel.instance().logout(token).compose(RxSchedulers.handleOtherObservableResult())
                .subscribe(new CommonObserverSubscriber<>());
        // Local logout runs at once, without waiting for the server reply.
        User.logout(this, getComPositeDisposable());
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE)
                .post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
        EventBus.getDefault().post(new LoginEvent(LoginEvent.LOGIN_OUT, "退出登录"));
        showToast("已退出登录");
        // The screen closes right after logout; the logout button is never shown again on this
        // instance.
        finish();
    }
}
