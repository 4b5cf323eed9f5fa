/*
 * Opens vote 201's detail through the vote provider and waits for the ballot rows. It ticks the
 * first visible option, submits, and checks on the server that this member is marked as having
 * voted and that the first option's count rose by one. A recursive helper gathers the visible
 * checkboxes because they sit deep inside the list's item views.
 */
package com.tj.tjvote;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J91: the module's ballot; a vote is stored. */
public class VoteFragmentTest extends AppTestCase {

    /**
     * Walks the view tree depth first and in child order, so index 0 is the first on-screen row's
     * box; hidden checkboxes and views with other ids are skipped.
     */
    private static void boxes(View v, List<CheckBox> into) {
        if (v instanceof CheckBox && v.getId() == R.id.vote_checkbox && v.getVisibility() == View.VISIBLE) {
            into.add((CheckBox) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) boxes(((ViewGroup) v).getChildAt(i), into);
        }
    }

    @Test
    public void voteIsStored() {
        TjTestSupport.signOut();
        int member = TjTestSupport.signIn("13800000002", "654321");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TJVoteProviderImplWrap.getInstance().launchVoteDetail(host, 201, 0, true);
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View rows = ((SmartRefreshView) detail.findViewById(R.id.smartRefreshView)).getRecyclerView();
        List<CheckBox> choices = new ArrayList<>();
        // The list fills asynchronously; clearing the list before each pass keeps repeated polls
        // from adding the same boxes twice.
        waitUntil("ballot", () -> {
            choices.clear();
            boxes(rows, choices);
            return !choices.isEmpty();   // the rows on screen
        });
        // performClick toggles the box the way a tap does and also runs its click listener.
        choices.get(0).performClick();   // 滨江公园
        detail.findViewById(R.id.vote_submit).performClick();
        waitUntil("voted", () -> ShadowToast.showedToast("投票成功"));

        JsonObject ballot = TjTestSupport.ask("member/anonymous/amc/ballotDetailed", "id", "201",
                "memberId", "" + member).getAsJsonObject("data");
        assertTrue(ballot.get("isBalloted").getAsBoolean());
        JsonElement first = ballot.getAsJsonArray("itemList").get(0);
        // The first item in the server's list is the option that was ticked, so this member's one
        // vote brings it to 4.
        assertEquals(4, first.getAsJsonObject().get("amount").getAsInt());   // 3 before
    }
}
