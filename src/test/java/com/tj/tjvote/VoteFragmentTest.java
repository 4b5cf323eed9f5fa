/*
 * Covers a full vote and its reward from the member's side. The test signs a member in, opens vote
 * 201 through the provider wrapper, ticks the first visible option and submits. It then checks
 * through the backend that the ballot and the new count are recorded. The raffle dialog that
 * follows leads to the wheel page, where two draws through the page's JavaScript bridge must each
 * use up one chance.
 */
package com.tj.tjvote;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjshake.WebShakeActivity;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J91: the module's ballot; a vote is stored. */
public class VoteFragmentTest extends AppTestCase {

    /**
     * Walks the view tree depth first and collects only visible checkboxes with the vote_checkbox
     * id, so hidden option boxes never count as choices.
     */
    private static void boxes(View v, List<CheckBox> into) {
        if (v instanceof CheckBox && v.getId() == R.id.vote_checkbox && v.getVisibility() == View.VISIBLE) {
            into.add((CheckBox) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) boxes(((ViewGroup) v).getChildAt(i), into);
        }
    }

    /** Calls a method of the raffle page's bridge, as its script does. */
    private static String call(Object bridge, String name) {
        try {
            // getMethod finds only public, parameterless methods. Any reflective failure becomes
            // an AssertionError that fails the test.
            Method m = bridge.getClass().getMethod(name);
            m.setAccessible(true);
            // String.valueOf turns a null return, such as that of a void method, into the text
            // "null".
            return String.valueOf(m.invoke(bridge));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void voteIsStored() throws Exception {
        // Signing out first keeps another test's login from becoming the voter.
        TjTestSupport.signOut();
        // The returned member id is used in the backend queries below.
        int member = TjTestSupport.signIn("13800000002", "654321");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TJVoteProviderImplWrap.getInstance().launchVoteDetail(host, 201, 0, true);
        // The provider only starts an activity; the test builds the real screen from the intent
        // the host's shadow recorded.
        VoteDetailActivity detail = Robolectric.buildActivity(VoteDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        View rows = ((SmartRefreshView) detail.findViewById(R.id.smartRefreshView)).getRecyclerView();
        List<CheckBox> choices = new ArrayList<>();
        waitUntil("ballot", () -> {
            // Rows arrive asynchronously and may be rebuilt, so the list is refilled on every poll
            // instead of kept.
            choices.clear();
            boxes(rows, choices);
            return !choices.isEmpty();   // the rows on screen
        });
        choices.get(0).performClick();   // 滨江公园
        detail.findViewById(R.id.vote_submit).performClick();
        waitUntil("voted", () -> ShadowToast.showedToast("投票成功"));

        JsonObject ballot = TjTestSupport.ask("member/anonymous/amc/ballotDetailed", "id", "201",
                "memberId", "" + member).getAsJsonObject("data");
        // Queries as this member, so isBalloted reflects this vote.
        assertTrue(ballot.get("isBalloted").getAsBoolean());
        JsonElement first = ballot.getAsJsonArray("itemList").get(0);
        assertEquals(4, first.getAsJsonObject().get("amount").getAsInt());   // 3 before

        // no raffle came with the ballot: its own draw (231) gives the chance, as a vote draw (type 3)
        waitUntil("the raffle offer", () -> ShadowDialog.getLatestDialog() instanceof ObtainRaffleDialog);
        // Asking for the draw's chance again returns the already-obtained message, which shows the
        // vote itself granted it.
        assertEquals("已获得过抽奖机会", TjTestSupport.ask("member/anonymous/amc/getDrawRaffleChance", "drawRaffleId", "231",
                "contentType", "3", "contentId", "201", "memberId", "" + member).get("message").getAsString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tjbase_raffle_positive).performClick();
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent; getNextStartedActivity consumes
        // what it returns.
        waitUntil("the wheel", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(WebShakeActivity.class.getName(), next[0].getComponent().getClassName());
        WebShakeActivity wheel = Robolectric.buildActivity(WebShakeActivity.class, next[0]).setup().get();
        WebView web = wheel.findViewById(R.id.webview);
        waitUntil("the wheel page", () -> "file:///android_asset/raffle_zhuan.html".equals(shadowOf(web).getLastLoadedUrl()));
        // two draws: the second one's result still tells the count it started from
        Object bridge = shadowOf(web).getJavascriptInterface("java");
        call(bridge, "onClickGetRaffleResult");
        waitUntil("the draw", () -> !call(bridge, "getRaffleResult").isEmpty());
        String firstDraw = call(bridge, "getRaffleResult");
        call(bridge, "onClickGetRaffleResult");
        // The second result must differ from the first text before it is read.
        waitUntil("the second draw", () -> !firstDraw.equals(call(bridge, "getRaffleResult")));
        JSONObject drawn = new JSONObject(call(bridge, "getRaffleResult"));
        // Each draw costs one chance: if surplusTimesBefore is 2, surplusTimes must be 1.
        assertEquals(drawn.getInt("surplusTimes") + 1, drawn.getInt("surplusTimesBefore"));
    }
}
