/*
 * Sends a web-page or text message to WeChat through the WeChat open SDK. The two public wrappers
 * pick the chat-session or timeline scene, and shareToWX builds the message, registers the app id,
 * sends and unregisters. Every failure is caught and printed, so callers get no result or error.
 */
package com.zc.hubei_news.ui.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;

public class WeChatUtil implements ImageLoaderInterface {

    private String appId;

    private Context context;

    /**
     * Uses the built-in app id; the second constructor lets a caller supply another one.
     */
    public WeChatUtil(Context context) {
        this(context, "YOUR_WECHAT_APP_ID");
    }

    public WeChatUtil(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }
    public void shareToWXSceneSession(String title, String content,String targetUrl,Bitmap thumb){
        shareToWX(title, content, targetUrl, thumb, SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToWXSceneTimeline(String title, String content,String targetUrl,Bitmap thumb){
        shareToWX(title, content, targetUrl, thumb, SendMessageToWX.Req.WXSceneTimeline);
    }


    /**
     * scence must be one of the SendMessageToWX.Req scene constants, as passed by the two wrappers
     * above.
     */
    public void shareToWX(String title, String content,String targetUrl,Bitmap thumb,int scence) {
        try {
            // A fresh IWXAPI is created, registered and unregistered on each call, so no SDK state
            // is kept between shares.
            IWXAPI mWeixinApi = WXAPIFactory.createWXAPI(context, appId);
            boolean isWXAppInstalled = mWeixinApi.isWXAppInstalled();
            // Throwing sends control to the catch below, so a missing WeChat app only leaves a
            // stack trace and shows nothing to the user.
            if (!isWXAppInstalled) {
                throw new Exception("微信未安装!");
            }

            boolean isRegisterApp = mWeixinApi.registerApp(appId);
            if (!isRegisterApp) {
                throw new Exception("微信API注册失败!");
            }

            WXMediaMessage msg = new WXMediaMessage();
            // A null URL sends the title as plain text instead of a link card.
            if (targetUrl != null) {
                WXWebpageObject localWXMediaMessage = new WXWebpageObject(targetUrl);
                msg.mediaObject = localWXMediaMessage;
            } else {
                WXTextObject localWXTextObj = new WXTextObject();
                localWXTextObj.text = title;
                msg.mediaObject = localWXTextObj;
            }

            msg.title = title;

            if (!TextUtils.isEmpty(content)) {
                msg.description = content;
            }else {
                msg.description = title;
            }

            if (thumb != null) {
                // Scaled to a fixed 100x100 to keep the thumbnail data small; a null thumb sends
                // the message without one.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
                msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);
            }

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // Gives the request a unique id: "web" followed by the current milliseconds.
            req.transaction = buildTransaction("web");
            req.message = msg;
            req.scene = scence;
            mWeixinApi.sendReq(req);
            mWeixinApi.unregisterApp();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null type gives only the millisecond count.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


}
