/*
 * Hosts a VoteFragment under a toolbar. It passes the vote id, raffle id and origin flag from the
 * intent to the fragment and lets the fragment replace the toolbar title.
 */
package com.tj.tjvote;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;

/**
 * 投票详情页：承载 VoteFragment
 */
public class VoteDetailActivity extends JBaseActivity {

    /**
     * Intent keys that launchers must use; an absent id reaches the fragment as 0.
     */
    public static final String EXTRA_VOTE_ID = "voteId";
    public static final String EXTRA_RAFFLE_ID = "raffleId";
    public static final String EXTRA_IS_FROM_HD = "isFromHD";

    @Override
    protected int getLayout() {
        return R.layout.tjvote_activity_vote_detail;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("投票");
        wrapToolbar.setLeftImgClickListenter(() -> finish());

        VoteFragment fragment = new VoteFragment();
        // The fragment is configured before the transaction commits, so it already holds these
        // values when it is attached.
        fragment.setVoteId(getIntent().getIntExtra(EXTRA_VOTE_ID, 0));
        fragment.setRaffleId(getIntent().getIntExtra(EXTRA_RAFFLE_ID, 0));
        fragment.setIsFromHD(getIntent().getBooleanExtra(EXTRA_IS_FROM_HD, false));
        // "投票" is shown until the fragment reports a title through this callback.
        fragment.setOnVoteTitleListener(title -> wrapToolbar.setMainTitle(title));
        // replace swaps out whatever the container holds, so only this new fragment remains in it.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_vote_container, fragment).commit();
    }
}
