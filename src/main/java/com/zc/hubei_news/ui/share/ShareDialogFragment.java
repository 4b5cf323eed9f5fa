/*
 * Shows a bottom share dialog for one Shareable item and routes each tapped option to a share
 * channel or to an in-app event. Construction (context, which must be an Activity) calls init(),
 * which inflates the layout, creates the QQ client and wires every option to onClick. onClick
 * either posts a NewsDetialEvent on EventBus, opens the share-card module, or calls one of the
 * onShareTo* methods. Each share method first reports the share for scoring through ShareHandler,
 * then hands the content to the QQ, WeChat or Weibo SDK. QQ results come back through
 * BaseUiListener and myHandler; Weibo results come back through shareUtilCallBack.
 */
package com.zc.hubei_news.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.bean.SinaWeiBo;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.news.NewsDetialEvent;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.SinaShareKeeper;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Named like a fragment but is a plain Dialog; callers must call show() themselves and keep a
 * reference until it is dismissed.
 */
public class ShareDialogFragment extends Dialog implements View.OnClickListener, ImageLoaderInterface {


    private Context context;
    private LinearLayout copy_link;
    private LinearLayout change_text_size;
    private LinearLayout share_qq;
    private LinearLayout share_qq_zone;
    private LinearLayout shareCard;
    private LinearLayout share_sinaweibo;
    private LinearLayout share_weixin;
    private LinearLayout share_weixinpy;
    private LinearLayout ll_different_share;
    private LinearLayout share_more;
    /**
     * Source of title, subtitle, URL, image, id and content type for every share path; it is
     * dereferenced without null checks everywhere except the two WeChat methods.
     */
    private Shareable shareable;
    private Button cancel;
    private SinaWeiBo sinaW;
    /**
     * Owned by the caller; score-report requests are added to it so the caller can dispose them
     * with its own lifecycle.
     */
    private CompositeDisposable mDisposable;
    private ProgressDialog dialog;
    private Activity activity;
    private static final int SHARE_RESULT_SUCESS = 1;
    private static final int SHARE_RESULT_FAILED = 2;
    /**
     * Static, so it is shared by all instances and replaced on every init(); myHandler reads it to
     * build the result toasts.
     */
    private static Resources resource;

    //腾讯qq分享实例
    private Tencent mTencent;


    // 主题参数未被使用，始终使用 MyDialogStyle
    public ShareDialogFragment(Context context, int theme) {
        super(context, R.style.MyDialogStyle);
    }

    public ShareDialogFragment(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Default layout: both the share-card option and ll_different_share keep their visibility from
     * the layout XML.
     */
    public ShareDialogFragment(CompositeDisposable mDisposable, Context context, Shareable shareable) {
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        this.mDisposable = mDisposable;
        // Throws ClassCastException unless the context is an Activity, which the QQ, Weibo and
        // WeChat paths all need.
        this.activity = (Activity) this.context;
        sinaW=SinaWeiBo.getInstance();
        init();
    }

    /**
     * type picks the extra rows: 1 shows the card option and ll_different_share, 2 hides both, and
     * any other value shows only the card option.
     */
    public ShareDialogFragment(CompositeDisposable mDisposable, Context context, Shareable shareable,int type) {
        this(context, 0);
        this.context = context;
        this.shareable = shareable;
        this.mDisposable = mDisposable;
        this.activity = (Activity) this.context;
        sinaW=SinaWeiBo.getInstance();
        init();
        // init() has already run, so shareCard and ll_different_share are bound and can be toggled
        // here.
        if (type == 1) {
            shareCard.setVisibility(View.VISIBLE);
            ll_different_share.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            shareCard.setVisibility(View.GONE);
            ll_different_share.setVisibility(View.GONE);
        } else {
            shareCard.setVisibility(View.VISIBLE);
            ll_different_share.setVisibility(View.GONE);
        }


    }

    /**
     * Must run once per instance, before any click can reach onClick, because it binds every view
     * field and creates mTencent.
     */
    private void init() {
        // The title feature must be requested before setContentView, or Android throws because
        // content has already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_dialog_share);
        resource = context.getResources();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
        setCanceledOnTouchOutside(true);

        SinaShareKeeper sinaShareKeeper = new SinaShareKeeper(activity);
        //将key值传递到sina工具类供集成分享sdk
        sinaShareKeeper.readSina(sinaW);

        // findViewById only works after setContentView above, so these lookups cannot move ahead
        // of it.
        shareCard = (LinearLayout) findViewById(R.id.share_card);
        share_weixin = (LinearLayout) findViewById(R.id.share_weixin);
        share_weixinpy = (LinearLayout) findViewById(R.id.share_weixinpy);
        share_sinaweibo = (LinearLayout) findViewById(R.id.share_sinaweibo);
        share_qq = (LinearLayout) findViewById(R.id.share_qq);
        share_qq_zone = (LinearLayout) findViewById(R.id.share_qq_zone);
        change_text_size = (LinearLayout) findViewById(R.id.change_text_size);
        copy_link = (LinearLayout) findViewById(R.id.copy_link);
        share_more = (LinearLayout) findViewById(R.id.share_more);
        cancel = (Button) findViewById(R.id.close_dialog);

        shareCard.setOnClickListener(this);
        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        share_qq_zone.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);
        change_text_size.setOnClickListener(this);
        copy_link.setOnClickListener(this);
        share_more.setOnClickListener(this);
        cancel.setOnClickListener(this);
        ll_different_share= (LinearLayout) findViewById(R.id.ll_different_share);
        ll_different_share.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch except the Weibo one dismisses the dialog after starting its action.
        switch (v.getId()) {
            case R.id.copy_link://复制链接
                // Code 2 and code 1 below tell the EventBus subscriber which action the user
                // chose; the dialog itself does no copying or resizing.
                NewsDetialEvent newsDetialEvent2 = new NewsDetialEvent(2, "复制链接");
                EventBus.getDefault().post(newsDetialEvent2);
                dismiss();
                break;
            case R.id.change_text_size://调整字体
                NewsDetialEvent newsDetialEvent = new NewsDetialEvent(1, "调整字体");

                EventBus.getDefault().post(newsDetialEvent);
                dismiss();
                break;
            case R.id.share_card:
                //跳转远程分享卡片模块
                String publishTime = "";
                // Only Content items carry a publish time; for any other Shareable the card gets
                // an empty string.
                if (shareable instanceof Content) {
                    Content content = (Content) shareable;
                    publishTime = content.getPublishTime();
                }
                ShareCardBean shareCardBean = new ShareCardBean(shareable.getShareTitle(), shareable.getShareSubTitle(), publishTime, shareable.getShareImg(), shareable.getShareUrl());
                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, shareCardBean);
                dismiss();
                break;
            case R.id.share_weixin:
                this.onShareToWeiXin();
                dismiss();
                break;
            case R.id.share_weixinpy:
                this.onShareToPengyouquan();
                dismiss();
                break;
            case R.id.share_qq:
                this.onShareToQQ();
                dismiss();
                break;
            case R.id.share_qq_zone:
                this.onShareToQZone();
                dismiss();
                break;
            case R.id.share_sinaweibo:
                this.onShareToSinaWeibo();

                break;

            case R.id.close_dialog:
                dismiss();
                break;
            default:
                break;

        }
    }

    /**
     * The score report is sent before the QQ SDK opens, so it counts the attempt, not a confirmed
     * share.
     */
    public void onShareToQQ() {
        loadAddScoreByShareContent(mDisposable);
        Bundle params = getShareBundle();
        mTencent.shareToQQ(activity, params, new BaseUiListener());
    }

    public void onShareToQZone() {
        loadAddScoreByShareContent(mDisposable);
        final Bundle params = getShareBundle();
        mTencent.shareToQzone(activity, params, new BaseUiListener());
    }

    /**
     * Builds the QQ and Qzone share parameters. The summary falls back to the title when the
     * subtitle is null or empty; for example, title "A" with subtitle "" sends summary "A".
     */
    private Bundle getShareBundle() {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", shareable.getShareTitle());
        String summary = shareable.getShareSubTitle();
        if (TextUtils.isEmpty(summary)) {
            summary = shareable.getShareTitle();
        }
        params.putString("summary", summary);
        params.putString("targetUrl", shareable.getShareUrl());
        params.putString("appName", context.getString(R.string.app_name));
        return params;
    }

    /**
     * 微信
     */
    public void onShareToWeiXin() {
        // The null check comes before the toast and the score report, so a missing item triggers
        // nothing.
        if (shareable == null) {
            return;
        }

        ToastUtils.showToast("加载中...");
        loadAddScoreByShareContent(mDisposable);
        // imageLoader comes from ImageLoaderInterface. Both outcomes share with the launcher icon
        // (the gray one under the grey theme) as thumbnail, so WeChat is opened whether or not the
        // image loads.
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                // WeChatUtil scales this bitmap to 100x100 before sending it.
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), GrayUitls.isThemeGrey() ? R.mipmap.ic_launcher_gray : R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(),shareable.getShareSubTitle(),shareable.getShareUrl(),thumb);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), GrayUitls.isThemeGrey() ? R.mipmap.ic_launcher_gray : R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(),shareable.getShareSubTitle(),shareable.getShareUrl(),thumb);
            }
        });

    }

    /**
     * 朋友圈
     */
    public void onShareToPengyouquan() {
        if (shareable == null) {
            return;
        }

        ToastUtils.showToast("加载中...");
        loadAddScoreByShareContent(mDisposable);
        // Same flow as onShareToWeiXin, but sends to the WeChat Moments timeline scene instead of
        // a chat session.
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                String shareSubTitle = shareable.getShareSubTitle();
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), GrayUitls.isThemeGrey() ? R.mipmap.ic_launcher_gray : R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), shareSubTitle, shareable.getShareUrl(), thumb);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), GrayUitls.isThemeGrey() ? R.mipmap.ic_launcher_gray : R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(),shareable.getShareSubTitle(),shareable.getShareUrl(),thumb);
            }
        });

    }

    /**
     * Reports the share to the server so the user can be scored. The request is tied to the
     * caller's CompositeDisposable and runs regardless of how the share itself ends.
     */
    private void loadAddScoreByShareContent(CompositeDisposable compositeDisposable) {
        ShareHandler.loadAddScoreByShareContent(compositeDisposable, shareable.getContentType(), shareable.getId(), shareable.getShareTitle());
    }

    //微博分享
    private void onShareToSinaWeibo() {
        // Created before the image load so the async callback can capture it.
        ShareAction shaAction = new ShareAction(activity);
        loadAddScoreByShareContent(mDisposable);
        // Only the success callback below starts the Weibo share; if the image fails to load,
        // nothing is shared and no message is shown.
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {


            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                String subTitle = "";
                String title = "";
                // A null subtitle becomes an empty line and a null title becomes a fixed default
                // name, so the text never contains the word "null".
                if (shareable.getShareSubTitle() != null) {
                    subTitle = shareable.getShareSubTitle();
                }
                if (shareable.getShareTitle() != null) {
                    title = shareable.getShareTitle();
                } else {
                    title = "新湘潭";
                }
                String Url = shareable.getShareUrl();
                Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), GrayUitls.isThemeGrey() ? R.mipmap.ic_launcher_gray : R.mipmap.ic_launcher);
                UMImage umImage = new UMImage(activity, thumb);
                // The text joins title, subtitle and URL on separate lines; for example "T", "S"
                // and "u" give "T\nS\nu". Results are reported through shareUtilCallBack.
                shaAction.setPlatform(SHARE_MEDIA.SINA)
                        .withText(title + "\n"  + subTitle + "\n" + Url)
                        .withMedia(umImage)
                        .setCallback(shareUtilCallBack)
                        .share();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
            }

        });

    }

    //子线程更新ui
    Handler myHandler = new Handler() {
        public void handleMessage(Message msg) {
            // what values 1 and 2 come from BaseUiListener; any other value is ignored.
            switch (msg.what) {
                case SHARE_RESULT_SUCESS:
                    ToastUtils.showToast(resource.getString(R.string.share_ok));
                    break;
                case SHARE_RESULT_FAILED:
                    ToastUtils.showToast(resource.getString(R.string.share_failure));

                    break;
            }
        }
    };

    //qq分享回调
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // Assumes the QQ SDK always returns a JSONObject here; any other type throws
            // ClassCastException.
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
            Message message = new Message();
            message.what = SHARE_RESULT_SUCESS;
            myHandler.sendMessage(message);

        }

        @Override
        public void onError(UiError e) {
            // Shows the SDK's own error text and then the generic failure toast through myHandler,
            // so a failed QQ share can show two messages.
            try {
                ToastUtils.showToast(e.errorMessage);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            Message message = new Message();
            message.what = SHARE_RESULT_FAILED;
            myHandler.sendMessage(message);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * Umeng result callback used only by the Weibo path; each outcome shows a toast directly and
     * there is no handler step.
     */
    UMShareListener shareUtilCallBack = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");
        }
    };


}
