package com.tj.tjbase.route.tjmediasub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

/**
 * 自媒体（订阅号）模块路由服务，由 TJMediaSubProviderImpl 实现，TJMediaSubProviderImplWrap 经 ARouter 注入调用
 */
public interface TJMediaSubProvider extends IBaseProvider {

    /**
     * 我的订阅
     */
    void launchMySubscribeActivity(Context context);

    /**
     * 订阅号首页
     */
    Fragment getMediaHomeFragment(Context context);

    /**
     * 订阅号关注列表
     */
    Fragment getMediaHomeAttentionFragment(Context context);

    /**
     * 更多订阅号
     */
    void launchMediaMoreSubActivity(Context context);

    /**
     * 打开内容详情
     */
    void launchNewsDetailActivity(Context context, BaseContent content);

    /**
     * 订阅号详情
     */
    void launchMediaDetailActivity(Context context, int contentId, int type);

    /**
     * 订阅号主页
     */
    void launchMediaSubHomeActivity(Context context, String mediaId);

    /**
     * 我的留言
     */
    void launchMediaMyLamActivity(Context context);

    /**
     * 写留言
     */
    void launchMediaLeavingMessageActivity(Context context, int leavingMsgType, String objId, String objName);

    /**
     * 留言板
     */
    void launchMediaMessageBoardActivity(Context context, int objType, String objName, String objId);

    /**
     * 新闻列表中的订阅号推荐
     */
    RecyclerView.ViewHolder getNewsListMediaRecommendHolder(LayoutInflater inflater, ViewGroup parent);
}
