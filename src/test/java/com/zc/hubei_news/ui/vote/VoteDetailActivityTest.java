/*
 * Drives the ballot detail screen against the test server. open() finds the vote entry in column
 * 1's listing, opens it through OpenHandler.openContent as the app would, starts the resulting
 * intent, and waits for the header row plus three choice rows. The tests tick choices through
 * box(), submit, and check the outcome on screen and on the server through amount() and the member
 * check. Each test signs out afterwards, so a signed-in member never carries over to the next
 * test.
 */
package com.zc.hubei_news.ui.vote;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.TestLogin;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J90: a ballot opened from the home column; voting stores the choice and earns a raffle chance. */
public class VoteDetailActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    private static VoteDetailActivity open() {
        Content listed = null;
        // Asks the server for column 1 with a page size of 20 and parses the reply with
        // JsonParser.getColumnHomePageData2, which yields the Content objects that OpenHandler
        // takes.
        String json = TjTestSupport.ask("member/anonymous/amc/listContentByColumn", "column", "1", "pageSize", "20").toString();
        // If several vote entries are listed, the last one in the list is used.
        for (Content c : JsonParser.getColumnHomePageData2(json)) if (c.getType() == Content.Type.VOTE) listed = c;
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        OpenHandler.openContent(host, listed);
        // openContent chooses the screen from the content; the next line checks that it chose
        // VoteDetailActivity.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(VoteDetailActivity.class.getName(), intent.getComponent().getClassName());
        VoteDetailActivity a = Robolectric.buildActivity(VoteDetailActivity.class, intent).setup().get();
        RecyclerView items = a.findViewById(R.id.vote_item_recyvler_view);
        // Four rows are the header plus three choices; they arrive asynchronously, so the count is
        // polled.
        waitUntil("the ballot", () -> items.getAdapter() != null && items.getAdapter().getItemCount() == 4);
        return a;
    }

    /** The choice box of an item; the list's row 0 is the ballot's header. */
    private static CheckBox box(VoteDetailActivity a, int item) {
        // item + 1 skips the header row, so box(a, 0) is the first choice's checkbox.
        return TestLogin.row(a.findViewById(R.id.vote_item_recyvler_view), item + 1).findViewById(R.id.vote_checkbox);
    }

    /**
     * Fetches ballot 201's detail and returns the amount of the entry whose itemId matches; for
     * example, amount(11) scans itemList for itemId 11 and reads its amount. An unknown id fails
     * the test with an AssertionError instead of returning 0.
     */
    private static int amount(int itemId) {
        JsonArray items = TjTestSupport.ask("member/anonymous/amc/ballotDetailed", "id", "201")
                .getAsJsonObject("data").getAsJsonArray("itemList");
        for (int i = 0; i < items.size(); i++)
            if (items.get(i).getAsJsonObject().get("itemId").getAsInt() == itemId)
                return items.get(i).getAsJsonObject().get("amount").getAsInt();
        throw new AssertionError("no item " + itemId);
    }

    @Test
    public void voteIsStoredAndOffersTheRaffle() throws Exception {
        TjTestSupport.signIn("13800000001", "123456");
        VoteDetailActivity a = open();
        assertEquals("你最喜欢的新公园", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // Ticks the first and third choices; the server checks below expect them as items 11 and
        // 13.
        box(a, 0).performClick();
        box(a, 2).performClick();
        TestLogin.click(a, R.id.vote_submit);
        // Waiting for the raffle dialog gives the submission time to finish before the server is
        // asked for the new amounts.
        waitUntil("the raffle offer", () -> ShadowDialog.getLatestDialog() instanceof ObtainRaffleDialog);
        assertEquals(4, amount(11));
        assertEquals(1, amount(13));
        // Asks the server whether member 1001 has voted on ballot 201; 2 is the value the test
        // expects after a vote.
        assertEquals(2, TjTestSupport.ask("member/anonymous/amc/validateHasBallotOrNotByMember", "ballotId", "201",
                "memberId", "1001").getAsJsonObject("data").get("suc").getAsInt());
    }

    @Test
    public void choiceRulesBeforeSubmitting() throws Exception {
        TjTestSupport.signIn("13800000002", "654321");
        VoteDetailActivity a = open();
        // Submitting with nothing ticked is refused with a toast.
        TestLogin.click(a, R.id.vote_submit);
        assertEquals("请选择投票项", ShadowToast.getTextOfLatestToast());

        box(a, 0).performClick();
        box(a, 1).performClick();
        CheckBox third = box(a, 2);
        // Two boxes are already ticked, so a third goes past the limit of two: a toast names the
        // limit and the box stays unticked.
        third.performClick();
        assertEquals("最多可选2项", ShadowToast.getTextOfLatestToast());
        assertFalse(third.isChecked());
    }

    @Test
    public void guestIsSentToLoginToVote() throws Exception {
        // There is no signIn here, so the ballot is opened as a guest.
        VoteDetailActivity a = open();
        // Read before the attempt, so the final check can prove that the guest's submit changed
        // nothing on the server.
        int before = amount(11);
        box(a, 0).performClick();
        TestLogin.click(a, R.id.vote_submit);
        assertEquals("com.zc.hubei_news.ui.user.UserLoginActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, amount(11));
    }
}
