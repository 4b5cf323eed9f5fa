/*
 * Launches a WeChat mini program through the WeChat open SDK: an API handle is created for the app
 * id, WeChat installation is checked, and then a launch request carrying the target id, page path
 * and build type is sent.
 */
package com.zc.hubei_news.utils;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 打开微信小程序
 */
public class WXMiniProgramUtil {

    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

    private WXMiniProgramUtil() {
    }

    /**
     * @param originalId 小程序原始 id
     * @param path       小程序内页面路径，可为空
     * @param type       0 正式版，1 开发版，2 体验版
     */
    public static void goToWXMiniProgram(Context context, String originalId, String path, int type) {
        // A new API handle is made on every call, and nothing is kept between launches; without
        // WeChat installed only a toast is shown and no request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("未安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originalId;
        req.path = path;
        req.miniprogramType = type;
        api.sendReq(req);
    }
}
