/*
 * Hosts a VoteFragment under a title bar. It reads the vote id, raffle id and count id from the
 * launching intent, builds a new fragment with them and swaps it into the frame layout. A new
 * intent sent to the running activity repeats both steps and replaces the fragment on screen. The
 * fragment reports its title back through a listener, and the share button hands off to the
 * current fragment.
 */
package com.zc.hubei_news.ui.vote;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class VoteDetailActivity extends BaseActivityByDust {

    /**
     * Extra keys read by initIntent and init; callers must use these names for the values to
     * arrive.
     */
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_ID = "id";
    public static final String FROM_HD = "isFromHD";
    public static final String RAFFLE_ID = "raffleId";
    private int id;
    private VoteFragment mFragment;
    @ViewInject(R.id.title)
    private TextView tv_title;
    private int countId;
    private int raffleId;//抽奖ID

    @Override
    protected int getLayout() {
        return R.layout.activity_vote_detail;
    }

    @Override
    protected void initEventAndData() {
        initIntent(getIntent());
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
        init();
    }

    private void initIntent(Intent intent) {
        // Missing extras fall back to 0.
        id = intent.getIntExtra(EXTRA_ID, 0);
        raffleId = intent.getIntExtra(RAFFLE_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
    }

    @Event(R.id.back)
    private void onClickBack(View v) {
        finish();
    }

    @Event(R.id.share)
    private void onClickShare(View v) {
        // init sets mFragment during initEventAndData, so the fragment exists by the time the
        // button can be tapped.
        mFragment.shareVote();
    }

    private void init() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mFragment = new VoteFragment();
        mFragment.setVoteId(id);
        mFragment.setCountId(countId);
        mFragment.setRaffleId(raffleId);
        // This flag is read from getIntent(), while the ids come from the intent passed to
        // initIntent; after onNewIntent the two can differ, because setIntent is not called here.
        boolean isFromHD = getIntent().getBooleanExtra(FROM_HD, false);
        mFragment.setIsFromHD(isFromHD);
        mFragment.setOnVoteTitleListener(new VoteFragment.OnVoteTitleListener() {

            @Override
            public void onVoteTitle(String title) {
                // An empty or null title falls back to the default "投票".
                if (TextUtils.isEmpty(title)){
                    tv_title.setText("投票");
                } else {
                    tv_title.setText(title);
                }
            }
        });
        transaction.replace(R.id.frame_layout, mFragment);
        transaction.commit();
    }
}
