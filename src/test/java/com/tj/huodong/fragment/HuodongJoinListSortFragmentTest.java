/*
 * Drives the entries page of activity 222 in multi-select mode, with at most three picks, as a
 * signed-in member. It checks the count header, the listed entry and the vote button's running
 * count, then votes and checks that the button switches to its already-voted text. The page loads
 * its rows and answers asynchronously, so each check waits on the list, a toast or the button text
 * before asserting.
 */
package com.tj.huodong.fragment;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.activity.HuodongJoinlistActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J73: the entries of an activity and a multi-select vote, once a day. */
public class HuodongJoinListSortFragmentTest extends AppTestCase {

    @Test
    public void entriesAreListedAndAVoteIsTakenOncePerDay() {
        // Signing out first keeps a session left by an earlier test from deciding which member
        // votes.
        TjTestSupport.signOut();
        TjTestSupport.signIn("13800000001", "123456");
        // The extras select activity 222, a multi-select vote and a limit of three picks; the
        // count header checked below embeds that 3.
        Intent intent = new Intent(app(), HuodongJoinlistActivity.class).putExtra("activityId", 222)
                .putExtra("applyFormType", 1).putExtra("isMultiselect", true).putExtra("multiselectNumber", 3);
        HuodongJoinlistActivity host = Robolectric.buildActivity(HuodongJoinlistActivity.class, intent).setup().get();
        RecyclerView rows = ((SmartRefreshView) host.findViewById(R.id.refreshLayout)).getRecyclerView();
        waitUntil("entries", () -> rows.getChildCount() == 1);
        assertEquals("共1个作品，每次最多选3个投票", ((TextView) host.findViewById(R.id.tv_join_count)).getText().toString());
        assertEquals("雪中的老街", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_joinlist_title)).getText().toString());

        ((CheckBox) rows.getChildAt(0).findViewById(R.id.cb_joinlist_select)).setChecked(true);
        TextView submit = host.findViewById(R.id.tv_submit);
        assertEquals("（1）投票", submit.getText().toString());
        submit.performClick();
        waitUntil("voted", () -> ShadowToast.showedToast("投票成功呦！"));
        // After a successful vote the list reloads and the submit label reports the daily limit
        // instead of a count, so the same member cannot vote again that day.
        waitUntil("reloaded", () -> "今日已投票".equals(submit.getText().toString()));
    }
}
