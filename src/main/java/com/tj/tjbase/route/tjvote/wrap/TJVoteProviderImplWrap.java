/*
 * Forwards vote-detail launches to the vote module's provider, injected by ARouter in the
 * constructor of a holder-based singleton, so injection happens once on first getInstance.
 */
package com.tj.tjbase.route.tjvote.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjvote.TJVoteProvider;

/**
 * 封装TJVoteProvider的调用，捕获调用中的异常
 */
public class TJVoteProviderImplWrap {
    private TJVoteProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJVoteProviderImplWrap getInstance() {
        return Holder.instance;
    }

    @Autowired
    TJVoteProvider provider;

    // 投票详情
    public void launchVoteDetail(Context context, int voteId, int voteRaffleId, boolean isFromHD) {
        // Arguments pass through unchanged; a thrown exception, or a null provider, is printed and
        // the call returns normally.
        try {
            provider.launchVoteDetail(context, voteId, voteRaffleId, isFromHD);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class Holder {
        private static final TJVoteProviderImplWrap instance = new TJVoteProviderImplWrap();
    }
}
