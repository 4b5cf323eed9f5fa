/*
 * Shows a horizontal row of recommended services. setContent gives a HomeRecommendServiceAdapter
 * the content's service array. Tapping an item requests that service's detail by id through
 * BaseModel. Only a response whose code is "200" reaches handleServiceClick, which dispatches on
 * the detail's enctype prefix: web link, built-in module, channel, article or WeChat mini program.
 * The mini program path goes through a confirmation dialog first.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.http.BaseResponse;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.modules.adapter.HomeRecommendServiceAdapter;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.service.bean.FloorServiceDetailBean;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.WXMiniProgramUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * <p>描述：加载推荐服务样式Holder</p>
 */
public class RecommendServiceViewHolder extends RecyclerView.ViewHolder {

    /**
     * Bound by ButterKnife in the constructor, before any setContent call.
     */
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    public RecommendServiceViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The content must carry recommend service data, because its service array is read without a
     * null check.
     */
    public void setContent(Content content, Context context) {
        List<RecommendServiceData.ServiceJsonArrayBean> list = content.getRecommendServiceData().getServiceJsonArray();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        final HomeRecommendServiceAdapter adapter = new HomeRecommendServiceAdapter(context, list);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new HomeRecommendServiceAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped position indexes the same list the adapter was built from, and only
                // that item's id is sent on.
                RecommendServiceData.ServiceJsonArrayBean serviceJsonArrayBean = list.get(position);
                getServiceDetailData(context, serviceJsonArrayBean.getId());
            }
        });
    }

    private void getServiceDetailData(final Context context, int serviceId) {
        // Each tap creates its own CompositeDisposable, local to this call, so requests from
        // separate taps do not affect each other.
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(BaseModel.instance().getServiceInfoDetail(serviceId).subscribeWith(new CommonObserverSubscriber<BaseResponse<FloorServiceDetailBean>>() {

            @Override
            public void onNext(BaseResponse<FloorServiceDetailBean> baseResponse) {
                // Only the string code "200" leads to navigation. Any other code, or a null
                // response, is ignored silently, and errors go only to the base observer's
                // onError.
                if (baseResponse != null && "200".equals(baseResponse.getCode())) {
                    FloorServiceDetailBean data = baseResponse.getData();
                    handleServiceClick(context, data);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            // Does nothing on completion, because all the work happens in onNext.
            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * 根据不同Type跳转
     *
     * @param context 上下文
     * @param data    服务data
     */
    private void handleServiceClick(Context context, FloorServiceDetailBean data) {
        // Returns before enctype is read, so a null detail causes no navigation.
        if (data == null) {
            return;
        }
        // 类型 0101.外链 0201.自带模块 0202栏目 0203内容 0401 小程序
        String enctype = data.getEnctype();
        // Matching is by prefix, so any code starting with 0101, such as 010102, is treated as a
        // link. enctype must not be null, or startsWith throws.
        if (enctype.startsWith("0101")) {//链接显示
            // Opens the detail's url with the fixed extra arguments 1, "" and "".
            OpenHandler.openWebView(context, data.getUrl(), 1, "", "");
        } else if (enctype.startsWith("0201")) {//自带
            // Inside the 0201 group, exact six-character codes pick the module. Codes with no
            // branch here, and 020107 whose branch is empty, do nothing.
            if (TextUtils.equals("020101", enctype)) {//热点
                TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);
            } else if (TextUtils.equals("020104", enctype)) {
                // Code 020104 only posts a MainTabEvent carrying 4 on the default EventBus,
                // leaving the reaction to its subscribers.
                EventBus.getDefault().post(new MainTabEvent(4));
            } else if (TextUtils.equals("020106", enctype)) {//曝光台
                // Code 020106 needs a logged-in user. Otherwise the login screen opens instead of
                // the list.
                if (User.isAlreadyLogined()) {
                    Intent intent = new Intent(context,NewBaoliaoMainListActivity.class);
                    context.startActivity(intent);
                } else {
                    OpenHandler.openUserLoginActivity(context);
                }
            } else if (TextUtils.equals("020107", enctype)) {


            } else if (TextUtils.equals("020108", enctype)) {//积分
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
            } else if (TextUtils.equals("020109", enctype)) {//自媒体
                Intent intent = new Intent(context, MediaCategoryActivity.class);
                context.startActivity(intent);
            }

        } else if (enctype.startsWith("0202")) {//栏目
            Column column = new Column();
            // channelIds must hold exactly one integer. A value like "12,13" or an empty string
            // makes Integer.parseInt throw NumberFormatException.
            column.setId(Integer.parseInt(data.getChannelIds()));
            column.setName(data.getChannelName());
            // The channel event is posted first, and then the lifecycle helper finishes every
            // activity except the main one.
            EventBus.getDefault().post(new RecommendChannelEvent(column));
            App.getInstance().mActivityLifecycleHelper.finishAllActivityExceptMain();
        } else if (enctype.startsWith("0203")) {//文章
            Content content = new Content();
            final int contentID = data.getContentId();
            content.setContentId(contentID);
            final int id=data.getOriginalContentId(); // 文章ID，为0时使用contentId
            // An original content id of 0 falls back to contentId. For example, original 0 with
            // contentId 345 gives id 345, while original 77 gives 77.
            final int _id = (id != 0) ? id : contentID;
            content.setId(_id);
            content.setContentType(data.getContentType());
            content.setSpecialType(data.getSpecialType());
            content.setVideo_type(data.getVideoType());

            OpenHandler.openContent(context, content);
        } else if (enctype.startsWith("0401")) {//小程序
            // A null or empty mini program id shows a toast and returns without showing the
            // dialog.
            if (TextUtils.isEmpty(data.getWechatAppletGhid())) {
                ToastUtils.showToast("小程序ID不能为空，请联系后台管理员");
                return;
            }
            showWeChatMiniProgramDialog(context, data.getWechatAppletGhid(), data.getWechatPath());
        }
    }

    /**
     * 微信小程序弹窗
     *
     * @param context
     * @param miniProgramOriginalId
     * @param path
     */
    private void showWeChatMiniProgramDialog(final Context context, final String miniProgramOriginalId, final String path) {
        // The dialog can be cancelled. The confirm button launches the mini program through
        // WXMiniProgramUtil with the id, the path and 0, and both buttons dismiss the dialog.
        new AlertDialog.Builder(context).setTitle("提示").setMessage("即将跳转到微信小程序，是否继续？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                WXMiniProgramUtil.goToWXMiniProgram(context, miniProgramOriginalId, path, 0);
                dialogInterface.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).setCancelable(true).show();
    }
}
