/*
 * Turns a tap on a service into navigation. dealServiceClick requests the service detail by id,
 * and only a response whose code is the string "200" reaches handleServiceDetailClick. That method
 * picks a destination from the leading digits of enctype: a web view, a feature screen, a column
 * sent through RecommendChannelEvent, an article opened through OpenHandler.openContent, or a
 * confirmation dialog that launches a WeChat mini program. The request's subscriber is added to
 * the caller's CompositeDisposable, so disposing it cancels a pending lookup before any navigation
 * happens. isNeedFinish lets the caller's Activity close itself on the routes that go back to the
 * main screen.
 */
package com.zc.hubei_news.ui.service.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.service.bean.FloorServiceDetailBean;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.WXMiniProgramUtil;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public class ServiceDetailHelper {

    /**
     * 服务点击：请求服务详情后按类型跳转
     */
    public static void dealServiceClick(Context context, CompositeDisposable rxManager, int serviceId, boolean isNeedFinish) {
        // Without a container for the subscription the request is never made, so a null rxManager
        // silently ignores the tap.
        if (rxManager == null) {
            return;
        }
        rxManager.add(BaseModel.instance().getServiceInfoDetail(serviceId)
                .subscribeWith(new CommonObserverSubscriber<BaseResponse<FloorServiceDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<FloorServiceDetailBean> baseResponse) {
                        // A null response or any other code ends the tap silently. The data inside
                        // may still be null and is checked in the next method.
                        if (baseResponse != null && TextUtils.equals("200", baseResponse.getCode())) {
                            handleServiceDetailClick(context, baseResponse.getData(), isNeedFinish);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request gets only the base subscriber's error handling, and no
                        // navigation follows.
                        super.onError(e);
                    }

                    // Nothing is left to do on completion, since navigation already ran in onNext.
                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * 处理服务点击
     */
    private static void handleServiceDetailClick(Context context, FloorServiceDetailBean serviceDetailBean, boolean isNeedFinish) {
        // A null detail stops here, before enctype is read.
        if (serviceDetailBean == null) {
            return;
        }
        String enctype = serviceDetailBean.getEnctype();
        // Prefixes are tested in order, and the first four characters decide the family. Inside
        // the function menu the full code picks the screen; for example, "020108" starts with
        // "0201" and then matches the points-mall branch.
        if (enctype.startsWith("0101")) {//网页
            OpenHandler.openWebView(context, serviceDetailBean.getUrl(), 1, "", "");
        } else if (enctype.startsWith("0201")) {//功能菜单
            if (TextUtils.equals("020101", enctype)) {//线上活动
                TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);
            } else if (TextUtils.equals("020104", enctype)) {
                // The caller is closed only when asked and only if it is an Activity, since a
                // plain Context cannot be finished.
                if (isNeedFinish && context instanceof Activity) {
                    ((Activity)context).finish();
                }
                EventBus.getDefault().post(new MainTabEvent(4));//切换到主页第4个tab
                App.getInstance().mActivityLifecycleHelper.finishAllActivityForMain();
            } else if (TextUtils.equals("020106", enctype)) {//我要爆料
                // Reporting needs a logged-in user; otherwise the login screen opens, and this
                // code does not open the report screen after login.
                if (User.isAlreadyLogined()) {
                    Intent intent = new Intent(context, NewBaoliaoMainListActivity.class);
                    context.startActivity(intent);
                } else {
                    OpenHandler.openUserLoginActivity(context);
                }
            } else if (TextUtils.equals("020107", enctype)) {
                // 不做处理
            } else if (TextUtils.equals("020108", enctype)) {//积分商城
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
            } else if (TextUtils.equals("020109" , enctype)) {//媒体号
                Intent intent = new Intent(context, MediaCategoryActivity.class);
                context.startActivity(intent);
            }
        } else if (enctype.startsWith("0202")) {//栏目
            Column column = new Column();
            int channelId;
            try {
                // The channel id must be a single integer: "15" yields 15, while "15,16", empty
                // text or null throw NumberFormatException, which ends the tap with a toast and
                // posts no event.
                channelId = Integer.parseInt(serviceDetailBean.getChannelIds());
            } catch (NumberFormatException e) {
                ToastUtils.showToast("服务异常，请联系管理员");
                return;
            }
            column.setId(channelId);
            column.setName(serviceDetailBean.getChannelName());
            column.setSubscribed(2);
            // The column goes out by event first; only then are activities cleared back to main
            // and the caller finished if requested.
            EventBus.getDefault().post(new RecommendChannelEvent(column));
            App.getInstance().mActivityLifecycleHelper.finishAllActivityForMain();
            if (isNeedFinish && context instanceof Activity) {
                ((Activity)context).finish();
            }
        } else if (enctype.startsWith("0203")) {//文章
            Content content = new Content();
            int contentId = serviceDetailBean.getContentId();
            content.setContentId(contentId);
            int originalContentId = serviceDetailBean.getOriginalContentId();
            // Prefers the original id when present: originalContentId 0 with contentId 7 opens id
            // 7, while originalContentId 3 opens id 3 and keeps contentId 7.
            content.setId(originalContentId != 0 ? originalContentId : contentId);
            content.setContentType(serviceDetailBean.getContentType());
            content.setTitle(serviceDetailBean.getName());
            content.setSpecialType(serviceDetailBean.getSpecialType());
            content.setVideo_type(serviceDetailBean.getVideoType());
            content.setClassfyStyleMode(serviceDetailBean.getClassfyStyleMode());
            content.setIndexMode(serviceDetailBean.getIndexMode());
            content.setRaffleForm(serviceDetailBean.getRaffleForm());
            OpenHandler.openContent(context, content);
        } else if (enctype.startsWith("0401")) {//微信小程序
            // A null or empty ghid ends with a toast; the path is not checked here.
            if (TextUtils.isEmpty(serviceDetailBean.getWechatAppletGhid())) {
                ToastUtils.showToast("小程序ID不能为空，请联系后台管理员");
                return;
            }
            showWeChatMiniProgramDialog(context, serviceDetailBean.getWechatAppletGhid(), serviceDetailBean.getWechatPath());
        }
    }

    /**
     * 展示跳转到微信小程序dialog
     */
    private static void showWeChatMiniProgramDialog(Context context, String miniProgramOriginalId, String path) {
        // Nothing launches until the user confirms. Cancel or the back key (the dialog is
        // cancelable) only closes it.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("即将跳转到微信小程序，是否继续？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed after the launch call returns, so it also closes
                        // if the launch does nothing.
                        WXMiniProgramUtil.goToWXMiniProgram(context, miniProgramOriginalId, path, 0);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }
}
