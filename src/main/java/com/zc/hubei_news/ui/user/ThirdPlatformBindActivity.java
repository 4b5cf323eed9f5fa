/*
 * Shows whether the current user's account is linked to each of three social platforms and lets
 * the user link or unlink each one. Every resume, and every result from the platform handler,
 * rebuilds the rows from the user's bound-platform list. All rows are first reset to unbound, then
 * each listed platform is marked bound with its nickname. A tap reads the button's text to choose
 * between bind and unbind, so the click handlers depend on the label that setBindState writes.
 * Activity results are passed to the share SDK, and the SDK is released on destroy.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.umeng.socialize.UMShareAPI;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.NewThirdPlatformHandler;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class ThirdPlatformBindActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.icon_weixin)
    private ImageView iconWeixin;
    @ViewInject(R.id.icon_qq)
    private ImageView iconQQ;
    @ViewInject(R.id.icon_weibo)
    private ImageView iconWeibo;

    @ViewInject(R.id.text_weixin_nickname)
    private TextView tvWeiXinNick;
    @ViewInject(R.id.text_qq_nickname)
    private TextView tvQQNick;
    @ViewInject(R.id.text_weibo_nickname)
    private TextView tvWeiboNick;

    @ViewInject(R.id.btn_bind_weixin)
    private TextView btnBindWeiXin;
    @ViewInject(R.id.btn_bind_qq)
    private TextView btnBindQQ;
    @ViewInject(R.id.btn_bind_weibo)
    private TextView btnBindWeibo;

    /**
     * Serves as the unbound button label and as the marker the click handlers compare against;
     * changing it here keeps the two in step.
     */
    private static final String BIND_STR = "立即绑定";
    private static final String[] APN_PROJECTION = {"type", "mmsc",
            "mmsproxy", "mmsport"};

    private NewThirdPlatformHandler handler;
    /**
     * Ignores whether the call succeeded and rereads the user's list either way, so the rows show
     * whatever state the user object now holds.
     */
    private NewThirdPlatformHandler.Callback onBindResultCallback = new NewThirdPlatformHandler.Callback() {
        @Override
        public void onResultReturn(boolean result) {
            initBindData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("绑定第三方平台");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here as well as in the callback means a change made elsewhere shows when the
        // user returns to this screen.
        initBindData();
    }

    /**
     * Resetting all three rows first means a platform missing from the list, or a null list,
     * leaves its row unbound rather than stale from an earlier call.
     */
    private void initBindData() {
        //默认初始状态为未绑定状态
        setBindState(tvWeiXinNick, btnBindWeiXin, false, ThirdPlatform.PlatformType.WeiXin, null);
        setBindState(tvQQNick, btnBindQQ, false, ThirdPlatform.PlatformType.QQ, null);
        setBindState(tvWeiboNick, btnBindWeibo, false, ThirdPlatform.PlatformType.Weibo, null);
        //获取user的绑定第三方信息
        List<ThirdPlatform> bindThirdPlatforms = User.getInstance().getBindThirdPlatforms();
        if (bindThirdPlatforms == null) {
            return;
        }
        // Null entries and entries without a type are skipped, and if a platform appears twice the
        // later entry's nickname wins. For example, a list holding one QQ entry with nickname
        // "abc" leaves WeChat and Weibo unbound and shows "(abc)" with the unbind label on the QQ
        // row.
        for (int i = 0; i < bindThirdPlatforms.size(); i++) {
            ThirdPlatform thirdPlatform = bindThirdPlatforms.get(i);
            if (thirdPlatform == null || thirdPlatform.getPlatformType() == null) {
                continue;
            }
            switch (thirdPlatform.getPlatformType()) {
                case WeiXin:
                    setBindState(tvWeiXinNick, btnBindWeiXin, true, thirdPlatform.getPlatformType(), thirdPlatform);
                    break;
                case QQ:
                    setBindState(tvQQNick, btnBindQQ, true, thirdPlatform.getPlatformType(), thirdPlatform);
                    break;
                case Weibo:
                    setBindState(tvWeiboNick, btnBindWeibo, true, thirdPlatform.getPlatformType(), thirdPlatform);
                    break;
            }
        }
    }

    /**
     * Writes the nickname, button label and colour for one row, and the platform type only picks
     * which icon to set. A bound row given a null thirdPlatform keeps whatever nickname text it
     * already had.
     */
    private void setBindState(TextView nickView, TextView bindButton, boolean isBinded, ThirdPlatform.PlatformType platformType, ThirdPlatform thirdPlatform) {
        if (isBinded) {
            bindButton.setText("解除绑定");
            bindButton.setTextColor(getResources().getColor(R.color.unbind_color));
            if (thirdPlatform != null) {
                nickView.setText("(" + thirdPlatform.getNickname() + ")");
            }
            switch (platformType) {
                case WeiXin:
                    iconWeixin.setImageResource(R.drawable.weixin_login);
                    break;
                case QQ:
                    iconQQ.setImageResource(R.drawable.qq_login);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.drawable.sina_login);
                    break;
            }
        } else {
            nickView.setText("");
            bindButton.setText(BIND_STR);
            bindButton.setTextColor(getResources().getColor(R.color.bind_color));
            switch (platformType) {
                case WeiXin:
                    iconWeixin.setImageResource(R.drawable.weixin_login);
                    break;
                case QQ:
                    iconQQ.setImageResource(R.drawable.qq_login);
                    break;
                case Weibo:
                    iconWeibo.setImageResource(R.drawable.sina_login);
                    break;
            }
        }
    }

    @Event(R.id.btn_bind_weixin)
    private void onClickBindWeiXin(View v) {
        // A new handler is created on every tap, and the field keeps only the latest one.
        handler = new NewThirdPlatformHandler(this, getComPositeDisposable());
        // Any label other than BIND_STR, including the unbind label, leads to unbind.
        if (btnBindWeiXin.getText().equals(BIND_STR)) {
            handler.bind(ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);
        } else {
            handler.unbind(ThirdPlatform.PlatformType.WeiXin, onBindResultCallback);
        }
    }

    @Event(R.id.btn_bind_qq)
    private void onClickBindQQ(View v) {
        handler = new NewThirdPlatformHandler(this, getComPositeDisposable());
        if (btnBindQQ.getText().equals(BIND_STR)) {
            handler.bind(ThirdPlatform.PlatformType.QQ, onBindResultCallback);
        } else {
            handler.unbind(ThirdPlatform.PlatformType.QQ, onBindResultCallback);
        }
    }

    @Event(R.id.btn_bind_weibo)
    private void onClickBindWeiBo(View v) {
        handler = new NewThirdPlatformHandler(this, getComPositeDisposable());
        if (btnBindWeibo.getText().equals(BIND_STR)) {
            handler.bind(ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
        } else {
            handler.unbind(ThirdPlatform.PlatformType.Weibo, onBindResultCallback);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the share SDK, which needs it to finish the authorization flows
        // it starts.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's hold on this activity once the screen goes away.
        UMShareAPI.get(this).release();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_third_platform_bind;
    }
}
