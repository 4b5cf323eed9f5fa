/*
 * Shows a share panel that slides up from the bottom for a Shareable passed in the intent. Each
 * option goes to WeChat chat, WeChat Moments, Sina Weibo through the Umeng ShareAction, or QQ
 * through the Tencent SDK, or else posts an EventBus event for font size or link copying. A
 * successful QQ share by a logged-in user posts a message to myHandler, which calls
 * loadAddScoreByshareContent to request share points through an RxJava chain held in mDisposable.
 * onActivityResult passes results on to both SDKs so that their callbacks fire.
 */
package com.zc.hubei_news.ui.share;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.bean.SinaWeiBo;
import com.zc.hubei_news.ui.news.NewsDetialEvent;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShareActivity extends Activity implements View.OnClickListener, ImageLoaderInterface {
    /**
     * Holds the points-request subscription; onDestroy clears it so a late response is not
     * delivered to a finished activity.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    /**
     * Returns the same container that onDestroy clears.
     */
    public CompositeDisposable getComPositeDisposable() {
        return mDisposable;
    }

    private Button cancel;
    private LinearLayout change_text_size;
    private LinearLayout copy_link;
    private LinearLayout share_qq;
    private LinearLayout share_sinaweibo;
    private LinearLayout share_more;
    private LinearLayout share_weixin;
    private LinearLayout share_weixinpy;
    /**
     * After init, context and activity both refer to this activity.
     */
    private Context context;
    private Activity activity;
    private MyReciever myReciver;
    private Shareable shareable;
    private SinaWeiBo sinaW;
    private Tencent mTencent;
    private BaseUiListener baseUiListener;
    private LinearLayout ll_different_share;// 不同类型分享item


    private void setShareable(Shareable shareable) {
        this.shareable = shareable;
    }

    /**
     * The given context must be an Activity, or the cast throws ClassCastException; the call also
     * creates a Tencent client for it.
     */
    private void setContext(Context context) {
        this.context = context;
        this.activity = (Activity) context;
        this.sinaW = SinaWeiBo.getInstance();
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_dialog_share);
        init();
        // Slides the panel in from the bottom; finish plays the matching slide-out.
        overridePendingTransition(R.anim.base_slide_bottom_in, 0);

    }

    /**
     * Builds an instance with new and fills shareable and context through the setters rather than
     * through an intent.
     */
    public static com.zc.hubei_news.ui.share.ShareActivity newInstance(final Context context, final Shareable shareable) {
        com.zc.hubei_news.ui.share.ShareActivity shareActivity = new com.zc.hubei_news.ui.share.ShareActivity();
        shareActivity.setShareable(shareable);
        shareActivity.setContext(context);
        return shareActivity;
    }


    private void init() {
        // Replaces any context set through newInstance, so the SDK calls and resource lookups use
        // this activity.
        this.context = this;
        this.activity = (Activity) this;
        // If the extra is missing, shareable stays null and each share method returns at once.
        this.shareable = (Shareable) this.getIntent().getSerializableExtra("shareable");
        int type = this.getIntent().getIntExtra("type", 0);// 1 时显示不同类型分享item
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.context);
        share_weixin = (LinearLayout) findViewById(R.id.share_weixin);
        share_weixinpy = (LinearLayout) findViewById(R.id.share_weixinpy);
        share_sinaweibo = (LinearLayout) findViewById(R.id.share_sinaweibo);
        share_qq = (LinearLayout) findViewById(R.id.share_qq);
        share_more = (LinearLayout) findViewById(R.id.share_more);
        cancel = (Button) findViewById(R.id.close_dialog);
        change_text_size = (LinearLayout) findViewById(R.id.change_text_size);
        copy_link = (LinearLayout) findViewById(R.id.copy_link);
        share_weixin.setOnClickListener(this);
        share_weixinpy.setOnClickListener(this);
        share_sinaweibo.setOnClickListener(this);
        share_more.setOnClickListener(this);
        share_qq.setOnClickListener(this);
        cancel.setOnClickListener(this);
        change_text_size.setOnClickListener(this);
        copy_link.setOnClickListener(this);

        ll_different_share = (LinearLayout) findViewById(R.id.ll_different_share);
        // This row has no case in onClick, so its clicks fall to the default branch.
        ll_different_share.setOnClickListener(this);

        // Any type other than 1, including the default 0, hides the row.
        if (type == 1)
            ll_different_share.setVisibility(View.VISIBLE);
        else ll_different_share.setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void initReciver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.torvevo.jingjiang.action.SHARA_SUCCESS");
        this.registerReceiver(myReciver, filter);
    }

    private void sendSuccess() {
        if (User.isAlreadyLogined()) {
            Intent intent = new Intent();
            intent.setAction("com.torvevo.jingjiang.action.SHARA_SUCCESS");
            this.sendBroadcast(intent);
        }
    }

    /**
     * Requests share points when it receives the share-success action, but skips content whose
     * type is 0.
     */
    private class MyReciever extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.torvevo.jingjiang.action.SHARA_SUCCESS".equals(intent.getAction())
                    && shareable.getContentType() != 0) {

                loadAddScoreByshareContent();

            }
        }
    }

    @Override
    public void onClick(View view) {
        // WeChat and Moments close the panel right after starting their share. QQ and Weibo keep
        // it open, because their callbacks and onActivityResult arrive through this activity.
        switch (view.getId()) {
            case R.id.share_weixin:
                onShareToWeiXin();
                finish();
                break;
            case R.id.share_weixinpy:
                onShareToPengyouquan();
                finish();
                break;
            case R.id.share_sinaweibo:
                onShareToSinaWeibo();
                break;
            case R.id.share_qq:
                this.onShareToQQ();
                break;
            case R.id.close_dialog:
                finish();
                break;
            case R.id.change_text_size:
                // Code 1 labelled 调整字体 asks a listener to change the font size, and the panel
                // closes right after posting.
                NewsDetialEvent newsevent = new NewsDetialEvent(1, "调整字体");
                EventBus.getDefault().post(newsevent);
                finish();
                break;
            case R.id.copy_link:
                // Code 2 labelled 复制链接 asks a listener to copy the link, then the panel closes.
                NewsDetialEvent newsevent_copy = new NewsDetialEvent(2, "复制链接");
                EventBus.getDefault().post(newsevent_copy);
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Builds a card from the title, subtitle, image and URL. The publish time is filled only when
     * the shareable is a Content; otherwise it is an empty string.
     */
    public void onShareToCard() {
        if (shareable == null) return;
        String timeString = "";
        if (shareable instanceof Content) {
            Content content = (Content) shareable;
            timeString = content.getPublishTime();
        }
        ShareCardBean shareCardBean = new ShareCardBean(shareable.getShareTitle(), shareable.getShareSubTitle(),
                timeString, shareable.getShareImg(), shareable.getShareUrl());
        TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, shareCardBean);
    }

    /**
     * Shows a loading toast and waits for the image loader. Both the success and failure callbacks
     * share to a WeChat chat, so the share goes out even when the image fails to load.
     */
    public void onShareToWeiXin() {
        if (shareable == null) return;
        ToastUtils.showToast("加载中...");
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                // Sends the grey launcher icon while the grey theme is on and the normal icon
                // otherwise; the loaded bitmap is not passed on.
                Bitmap shareImage = BitmapFactory.decodeResource(context.getResources(),
                        GrayUitls.isThemeGrey() ? R.mipmap.ic_launcher_gray : R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), shareImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap shareImage = BitmapFactory.decodeResource(context.getResources(),
                        GrayUitls.isThemeGrey() ? R.mipmap.ic_launcher_gray : R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneSession(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), shareImage);
            }
        });
    }

    /**
     * Follows the same flow as onShareToWeiXin but posts to the Moments timeline, again with the
     * launcher icon whether or not the image loads.
     */
    public void onShareToPengyouquan() {
        if (shareable == null) return;
        ToastUtils.showToast("加载中...");
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap shareImage = BitmapFactory.decodeResource(context.getResources(),
                        GrayUitls.isThemeGrey() ? R.mipmap.ic_launcher_gray : R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), shareImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap shareImage = BitmapFactory.decodeResource(context.getResources(),
                        GrayUitls.isThemeGrey() ? R.mipmap.ic_launcher_gray : R.mipmap.ic_launcher);
                weChatUtil.shareToWXSceneTimeline(shareable.getShareTitle(), shareable.getShareSubTitle(), shareable.getShareUrl(), shareImage);
            }
        });
    }

    /**
     * Sends only the URL, title and app name to QQ. The result comes back through BaseUiListener,
     * directly or through onActivityResult, which is why onClick keeps this activity open.
     */
    public void onShareToQQ() {
        if (shareable == null) return;
        ToastUtils.showToast("加载中...");
        // A new listener is made for each share and kept in the field.
        baseUiListener = new BaseUiListener();
        Bundle bundle = new Bundle();
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareable.getShareUrl());
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, shareable.getShareTitle());
        bundle.putString(QQShare.SHARE_TO_QQ_APP_NAME, context.getString(R.string.app_name));
        mTencent.shareToQQ(activity, bundle, baseUiListener);
    }

    public void onShareToSinaWeibo() {
        if (shareable == null) return;
        // Created before the image load and captured as final so the later callback can use it.
        final ShareAction shaAction = new ShareAction(activity);
        imageLoader.loadImage(shareable.getShareImg(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                // A null subtitle becomes an empty string, and a null title falls back to 新湘潭.
                String shareText = shareable.getShareSubTitle() == null ? "" : shareable.getShareSubTitle();
                String shareTitle = shareable.getShareTitle() == null ? "新湘潭" : shareable.getShareTitle();
                String shareUrl = shareable.getShareUrl();

                Bitmap shareImage = BitmapFactory.decodeResource(context.getResources(),
                        GrayUitls.isThemeGrey() ? R.mipmap.ic_launcher_gray : R.mipmap.ic_launcher);
                UMImage umImage = new UMImage(activity, shareImage);
                // The text is the title, a newline, then the subtitle directly followed by the
                // URL: title A, subtitle B and url U give A, newline, BU. The result toasts come
                // from shareUtilCallBack.
                shaAction.setPlatform(SHARE_MEDIA.SINA)
                        .withText(shareTitle + "\n" + shareText + shareUrl)
                        .withMedia(umImage)
                        .setCallback(shareUtilCallBack).share();
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
            }
        });
    }

    /**
     * Handles the Tencent callbacks, and only onComplete acts. It toasts success and, for a
     * logged-in user, posts an empty message so that myHandler requests the points on the main
     * thread.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            ToastUtils.showToast("分享成功");
            if (User.isAlreadyLogined()) {
                Message msg = new Message();
                myHandler.sendMessage(msg);
            }
        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int arg0) {
        }
    }

    /**
     * Tencent sends the result to a fresh BaseUiListener, so a QQ share that returns here still
     * toasts and requests points; Umeng's own handling of the result then drives the Weibo
     * callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTencent != null) {
            Tencent.onActivityResultData(requestCode, resultCode, data, new BaseUiListener());
        }
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles the Umeng Weibo callbacks: success, failure and cancel each toast and onStart is
     * ignored. Unlike the QQ path, this one requests no points.
     */
    UMShareListener shareUtilCallBack = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast("分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Built during construction on the main thread, so handleMessage runs there whatever thread
     * the QQ callback used.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The message content is ignored; any message starts a points request.
            loadAddScoreByshareContent();
        }
    };

    /**
     * Makes no request when the user is not logged in or the content type is 0. Because of the
     * short-circuit, shareable is only read for a logged-in user, and it must be non-null then or
     * a NullPointerException is thrown.
     */
    public void loadAddScoreByshareContent() {
        if (!User.getInstance().isLogined() || shareable.getContentType() == 0) return;
        // Emits one fixed map with code fxcg and description 分享内容, then completes.
        Observable<Map<String, String>> requestDataObservable = Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> e) throws Exception {
                Map<String, String> data = new HashMap<>();
                data.put("code", "fxcg");
                data.put("description", "分享内容");
                e.onNext(data);
                e.onComplete();
            }
        });
        // flatMap turns that map into the points request; the composed transformer from
        // RxSchedulers sets threading and result handling.
        Observable<String> objectBaseModel = requestDataObservable.flatMap(new Function<Map<String, String>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map<String, String> map) throws Exception {
                return BaseModel.instance().addUnifiedScore(map);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult());
        // Adding to mDisposable lets onDestroy cancel the request. onNext toasts the share_content
        // text together with the points parsed from the response.
        mDisposable.add(objectBaseModel.subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                ToastUtils.showToastCustom(context.getString(R.string.share_content), JsonParser.getPoints(s));
            }
        }));

    }

    /**
     * Each call to finish, including those in onClick, plays the slide-down exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(0, R.anim.base_slide_bottom_out);
    }


    /**
     * clear disposes the current subscriptions while leaving the container usable.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }
}
