/*
 * Wraps one share request for the share SDK. A constructor captures the title and content plus
 * either a bitmap or a link with an image URL. shareDialogClick builds and fires a ShareAction for
 * the chosen platform, and the SDK's listener forwards the outcome to the ShareUtilCallBack. The
 * host activity must pass its onActivityResult data to initActivityResultSsoHandler so the SDK
 * receives results coming back from platform apps.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 通过友盟分享到指定平台：分享标题、描述和链接的文字，有图片时带上图片。结果交给 ShareUtilCallBack。
 */
public class UMShareUtil {
    private ShareUtilCallBack mShareUtilCallBack;
    private Activity mActivity;
    private String mShareUrl;
    private String mShareTitle;
    private String mShareContent;
    private String mShareImgUrl;
    private Bitmap mBitmap;

    /**
     * Bitmap form: no URL is set, so the text is the title and content only, and the bitmap is
     * attached.
     */
    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity activity, String shareTitle, String shareContent, Bitmap bitmap) {
        this.mShareUtilCallBack = shareUtilCallBack;
        this.mActivity = activity;
        this.mShareTitle = shareTitle;
        this.mShareContent = shareContent;
        this.mBitmap = bitmap;
    }

    /**
     * Link form: the URL is appended to the text, and the image URL, when it is not empty, becomes
     * the attached image.
     */
    public UMShareUtil(ShareUtilCallBack shareUtilCallBack, Activity activity, String shareUrl, String shareTitle, String shareContent, String shareImgUrl) {
        this.mShareUtilCallBack = shareUtilCallBack;
        this.mActivity = activity;
        this.mShareUrl = shareUrl;
        this.mShareTitle = shareTitle;
        this.mShareContent = shareContent;
        this.mShareImgUrl = shareImgUrl;
    }

    public void shareDialogClick(SHARE_MEDIA platform) {
        ShareAction shareAction = new ShareAction(mActivity).setPlatform(platform).setCallback(mUMShareListener);
        // The text is the title, then the content on a new line unless it is empty or equal to the
        // title, then the URL. Example: title "A", content "A" and URL "u" give "A", a newline,
        // then "u".
        StringBuilder text = new StringBuilder(mShareTitle == null ? "" : mShareTitle);
        if (!TextUtils.isEmpty(mShareContent) && !mShareContent.equals(mShareTitle)) {
            text.append('\n').append(mShareContent);
        }
        if (!TextUtils.isEmpty(mShareUrl)) {
            text.append('\n').append(mShareUrl);
        }
        shareAction.withText(text.toString());
        // A bitmap takes priority over the image URL; with neither, only text is shared.
        if (mBitmap != null) {
            shareAction.withMedia(new UMImage(mActivity, mBitmap));
        } else if (!TextUtils.isEmpty(mShareImgUrl)) {
            shareAction.withMedia(new UMImage(mActivity, mShareImgUrl));
        }
        shareAction.share();
    }

    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One listener per instance, shared by every share it starts; onStart is ignored, and each of
     * the other three results calls one callback method, skipped when the callback is null.
     */
    private final UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (mShareUtilCallBack != null) {
                mShareUtilCallBack.shareSuccess();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (mShareUtilCallBack != null) {
                mShareUtilCallBack.shareFailed();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (mShareUtilCallBack != null) {
                mShareUtilCallBack.shareCancel();
            }
        }
    };
}
