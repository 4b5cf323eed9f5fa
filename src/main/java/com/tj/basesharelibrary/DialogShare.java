/*
 * Shows a bottom-anchored, full-width share sheet and sends the chosen platform's share through
 * UMShareUtil. showDialog stores the text, link, image URL or bitmap in fields and shows the
 * dialog. It then styles the window and installs a grid with one column per entry in list. Tapping
 * a platform entry maps it to a Umeng SHARE_MEDIA value and starts the share; other entries go to
 * the callback's customMenu when the callback supports it. The dialog closes in every case. The
 * last UMShareUtil is kept so activity results can be forwarded to it through
 * initActivityResultSsoHandler.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class DialogShare {
    /**
     * Platforms shown, in display order; the click handler also reads entries from this list by
     * grid position.
     */
    private List<ShareEnum> list = new ArrayList<>();
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareContent = "";
    private String shareImgUrl = "";
    private Activity mActivity;
    /**
     * When non-null, shareFromPlatfrom shares this image instead of the URL and text fields.
     */
    private Bitmap bitmap;
    private UMShareUtil umShareUtil;
    private ShareUtilCallBack shareUtilCallBack;

    /**
     * 分享窗口
     *
     * @param activity
     */
    public DialogShare(Activity activity, ShareUtilCallBack mShareUtilCallBack) {
        // Title and content default to the app name until showDialog replaces them. The default
        // platform list holds five entries, with the news card first.
        this.mActivity = activity;
        shareTitle = mActivity.getResources().getString(R.string.app_name);
        shareContent = mActivity.getResources().getString(R.string.app_name);
        List<ShareEnum> list = new ArrayList<>();
        list.add(ShareEnum.NEWS_CARD);
        list.add(ShareEnum.QQ);
        list.add(ShareEnum.WECHAT);
        list.add(ShareEnum.WECHAT_CIRCLE);
        list.add(ShareEnum.SINA);
        this.list = list;
        // A null callback is replaced by the toast-based callBackShare, so shareUtilCallBack is
        // non-null after either constructor.
        if (mShareUtilCallBack == null) {
            this.shareUtilCallBack = new callBackShare();
        } else {
            this.shareUtilCallBack = mShareUtilCallBack;
        }

    }

    /**
     * @param activity 分享窗口
     * @param list     分享平台列表
     */
    public DialogShare(Activity activity, List<ShareEnum> list, ShareUtilCallBack mShareUtilCallBack) {
        this.mActivity = activity;
        this.shareUtilCallBack = mShareUtilCallBack;
        shareTitle = mActivity.getResources().getString(R.string.app_name);
        shareContent = mActivity.getResources().getString(R.string.app_name);
        // The list is used as passed. If it is null or empty, the grid gets no adapter.
        this.list = list;
        if (mShareUtilCallBack == null) {
            this.shareUtilCallBack = new callBackShare();
        } else {
            this.shareUtilCallBack = mShareUtilCallBack;
        }
    }

    private AlertDialog dialog;

    /**
     * 窗口
     *
     * @param shareTitle
     * @param shareContent
     * @param shareImgUrl
     * @param shareUrl
     */
    public void showDialog(String shareTitle, String shareContent, String shareImgUrl, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        this.shareImgUrl = shareImgUrl;
        // show() must run before the layout and content steps, because AlertDialog installs its
        // own content when first shown and would replace a view set earlier.
        dialog = generateLoginDialog();
        dialog.show();
        setDialoglayout();
        setDialogContentView();
    }

    /**
     * 窗口
     *
     * @param shareTitle
     * @param shareContent
     * @param bitmap
     */
    public void showDialog(String shareTitle, String shareContent, Bitmap bitmap) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.bitmap = bitmap;
        dialog = generateLoginDialog();
        dialog.show();
        setDialoglayout();
        setDialogContentView();
    }

    private AlertDialog generateLoginDialog() {
        AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle).create();
        return dialog;
    }

    private void setDialoglayout() {
        mActivity.getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        // 宽度铺满屏幕
        int screenWidth = -1;
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the sheet spans the full screen width.
        p.width = screenWidth;
        // Assigning flags replaces every flag the window had instead of adding one.
        p.flags = 0x00000002;
        // This clears the padding on the activity's own decor view, not the dialog's.
        mActivity.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        p.dimAmount = 0.5f;
        dialog.setCanceledOnTouchOutside((true));
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setAttributes(p); // 设置生效
        dialog.getWindow().setWindowAnimations(R.style.bottomPopupAnimation);//添加动画
    }

    private void setDialogContentView() {
        View v = View.inflate(mActivity, R.layout.dialog_share_layout, null);
        TextView cancel = (TextView) v.findViewById(R.id.tv_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogDismiss();
            }
        });

        GridView gridview = (GridView) v.findViewById(R.id.gridview);
        // With a null or empty list, no adapter or item click handler is set, leaving an empty
        // grid where only the cancel button responds.
        if (null != list && list.size() > 0) {
            ShareAdapter adapter = new ShareAdapter(mActivity, list);
            gridview.setAdapter(adapter);
            // One column per platform keeps all entries on a single row; the default five
            // platforms give five columns.
            gridview.setNumColumns(list.size());
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Resolves the entry again by its id. Any value not named in a case below
                    // takes the default branch.
                    ShareEnum se = ShareEnum.idValueOf(list.get(position).getId());
                    switch (se) {
                        case QQ:
                            shareFromPlatfrom(SHARE_MEDIA.QQ);
                            break;
                        case QZONE:
                            shareFromPlatfrom(SHARE_MEDIA.QZONE);
                            break;
                        case WECHAT:
                            shareFromPlatfrom(SHARE_MEDIA.WEIXIN);
                            break;
                        case WECHAT_CIRCLE:
                            shareFromPlatfrom(SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case SINA:
                            shareFromPlatfrom(SHARE_MEDIA.SINA);
                            break;
                        default:
                            // Custom entries are reported only to a ShareUtilCustomMeanCallBack.
                            // With the toast fallback callback, tapping one just closes the sheet.
                            if (shareUtilCallBack != null && shareUtilCallBack instanceof ShareUtilCustomMeanCallBack) {
                                ((ShareUtilCustomMeanCallBack) shareUtilCallBack).customMenu(se);
                            }
                            break;

                    }

                    // Runs after every branch, so the sheet closes whether a share started or a
                    // custom entry was handled.
                    dialogDismiss();


                }
            });
        }
        Window w = dialog.getWindow();
        w.setContentView(v);
    }

    public void dialogDismiss() {
        if (null != dialog) {
            // The field is cleared only when the dialog was still showing. A dialog closed by back
            // or an outside touch stays referenced until the next showDialog replaces it.
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }

    }

    public boolean isShowing() {
        // False before the first showDialog and after dialogDismiss has closed the dialog.
        if (null == dialog) {
            return false;
        } else {
            return dialog.isShowing();
        }

    }

    /**
     * @param mUMenuShareType: 平台类型
     */
    private void shareFromPlatfrom(SHARE_MEDIA mUMenuShareType) {
        // A bitmap from the second showDialog overload takes precedence. Otherwise the URL, title,
        // content and image URL from the first overload are used.
        if (null != bitmap) {
            umShareUtil = new UMShareUtil(shareUtilCallBack, mActivity, shareTitle, shareContent, bitmap);
        } else {
            umShareUtil = new UMShareUtil(shareUtilCallBack, mActivity, shareUrl, shareTitle, shareContent, shareImgUrl);
        }
        // umShareUtil is kept in a field so initActivityResultSsoHandler can reach the instance
        // that started this share.
        umShareUtil.shareDialogClick(mUMenuShareType);
    }

    /**
     * 回调。
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data) {
        // Results that arrive before any platform was chosen are ignored.
        if (null != umShareUtil)
            umShareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
    }

    /**
     * Fallback callback that reports each outcome as a toast: success, failure or cancel.
     */
    private class callBackShare implements ShareUtilCallBack{

        @Override
        public void shareSuccess() {
            if (mActivity!=null) {
                ToastTools.showToast(mActivity, "分享成功");
            }
        }

        @Override
        public void shareFailed() {
            if (mActivity!=null) {
                ToastTools.showToast(mActivity, "分享失败");
            }
        }

        @Override
        public void shareCancel() {
            if (mActivity!=null) {
                ToastTools.showToast(mActivity, "取消分享");
            }
        }
    }
}
