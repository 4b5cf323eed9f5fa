/*
 * Makes initSDKForPrivacy idempotent with a static flag under the class lock. The first call sets
 * the flag before any SDK work. Later or concurrent callers then return at once.
 */
package com.zc.hubei_news.base;

import android.content.Context;
import android.util.Log;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.tj.tjbase.TJBase;

/**
 * 用户同意隐私政策后才初始化的第三方 SDK：分享、一键登录、定位。只初始化一次。
 */
public class SDKInitManager {

    private static final String TAG = "SDKInitManager";
    private static boolean initialized;

    private SDKInitManager() {
    }

    /**
     * Passes the application context to the login SDK so the caller's activity is not retained.
     * The 3000 argument is that SDK's init timeout in milliseconds, and its callback only logs the
     * result code and message.
     */
    public static synchronized void initSDKForPrivacy(Context context) {
        if (initialized) {
            return;
        }
        // Set before the SDK calls, so if any of them fails, a later call does not retry it.
        initialized = true;
        // 分享（友盟、微信、QQ、微博）
        TJBase.getInstance().initUMShare("YOUR_UMENG_APP_KEY",
                "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET",
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY",
                "YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "YOUR_WEIBO_REDIRECT_URL");
        // 一键登录预初始化，JGLoginUtils 会先查询是否初始化成功
        JVerificationInterface.init(context.getApplicationContext(), 3000,
                (code, msg) -> Log.i(TAG, "JVerification init code=" + code + " msg=" + msg));
        // 定位
        TJBase.getInstance().initLocation();
    }
}
