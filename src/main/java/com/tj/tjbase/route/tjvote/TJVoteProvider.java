package com.tj.tjbase.route.tjvote;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 投票模块路由服务，由模块实现（@Route），TJVoteProviderImplWrap 经 ARouter 注入调用
 */
public interface TJVoteProvider extends IBaseProvider {

    /**
     * 投票详情
     */
    void launchVoteDetail(Context context, int voteId, int voteRaffleId, boolean isFromHD);
}
