/*
 * ARouter provider that other modules look up at "/tjvote/provider" to open a vote without
 * depending on this module's classes. It only turns the ids and flag into VoteDetailActivity
 * extras and starts that activity.
 */
package com.tj.tjvote.impl;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.tjvote.TJVoteProvider;
import com.tj.tjvote.VoteDetailActivity;

/**
 * 投票模块的路由实现
 */
@Route(path = "/tjvote/provider")
public class TJVoteImpl implements TJVoteProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchVoteDetail(Context context, int voteId, int voteRaffleId, boolean isFromHD) {
        // Uses an explicit Intent, so only VoteDetailActivity can receive these extras. The
        // activity reads them back with the same EXTRA_ keys.
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra(VoteDetailActivity.EXTRA_VOTE_ID, voteId);
        intent.putExtra(VoteDetailActivity.EXTRA_RAFFLE_ID, voteRaffleId);
        intent.putExtra(VoteDetailActivity.EXTRA_IS_FROM_HD, isFromHD);
        context.startActivity(intent);
    }
}
