/*
 * Drives the live room the way a list tap opens it. openRoom() finds the room by title in home
 * column 1, routes it through OpenHandler, builds the activity from the started intent and waits
 * for its three tabs. One test posts a comment through CommentEditTextActivity and reads it back
 * through the comment page's JavaScript bridge. Another checks that a guest is sent to login. The
 * last checks that only the free flower is logged on the server, while a reward and a charged
 * flower leave their dialogs open with nothing recorded. The @After sign-out keeps sessions from
 * leaking between tests.
 */
package com.zc.hubei_news.ui.liveroom;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.comment.CommentEditTextActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveRoomTemplateActivityTest extends AppTestCase {

    /**
     * The room's listed title, used both to find the room in the column and to check the player's
     * title.
     */
    private static final String ROOM = "城市定向跑直播";

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    /** The live room as the home column lists it, opened the way a list tap opens it. */
    private static LiveRoomTemplateActivity openRoom() {
        Content listed = null;
        // Only pageSize is sent here, with no pageNo, unlike the column query in OpenHandlerTest.
        String json = TjTestSupport.ask("member/anonymous/amc/listContentByColumn", "column", "1", "pageSize", "20").toString();
        for (Content c : JsonParser.getColumnHomePageData2(json)) {
            // If several items carry the title, the last one wins. assertNotNull then fails the
            // test if the column has none.
            if (ROOM.equals(c.getTitle())) listed = c;
        }
        assertNotNull(listed);
        // The room is opened from the application context, so the started intent is read from the
        // application's shadow, not a host activity's.
        OpenHandler.openContent(app(), listed);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(LiveRoomTemplateActivity.class.getName(), intent.getComponent().getClassName());
        LiveRoomTemplateActivity a = Robolectric.buildActivity(LiveRoomTemplateActivity.class, intent).setup().get();
        TabLayout tabs = a.findViewById(R.id.live_room_tab_layout);
        // The tab count reaching 3 is the sign that the room's data has loaded.
        waitUntil("the room", () -> tabs.getTabCount() == 3);
        return a;
    }

    /** xUtils drops an @Event click that comes within 300 ms of the last one (in any test of the JVM) */
    private static void click(View view) {
        try {
            Thread.sleep(350);
        } catch (InterruptedException ignored) {
        }
        view.performClick();
    }

    /**
     * Scans the video container's children for the LiveVideoPlayer and returns its title text, or
     * null if no player was added. llVideoContainer is read directly as a field of the activity.
     */
    private static String playerTitle(LiveRoomTemplateActivity a) {
        for (int i = 0; i < a.llVideoContainer.getChildCount(); i++) {
            View v = a.llVideoContainer.getChildAt(i);
            if (v instanceof LiveVideoPlayer) return ((LiveVideoPlayer) v).getTitleTextView().getText().toString();
        }
        return null;
    }

    @Test
    public void showsTheRoomAndStoresAComment() {
        TjTestSupport.signIn("13800000002", "654321");
        LiveRoomTemplateActivity a = openRoom();
        assertEquals(ROOM, playerTitle(a));

        click(a.findViewById(R.id.btn_comment_publish));
        // The comment button starts CommentEditTextActivity. The editor is then built from that
        // same intent, so it gets exactly the extras the room put in.
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentEditTextActivity.class.getName(), edit.getComponent().getClassName());
        CommentEditTextActivity e = Robolectric.buildActivity(CommentEditTextActivity.class, edit).setup().get();
        ((EditText) e.findViewById(R.id.et_emotion)).setText("现场气氛很好");
        // The send button is pressed directly, without the 350 ms spacing click() adds.
        e.findViewById(R.id.emotion_send).performClick();

        waitUntil("the comment stored", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));

        // the comment tab's page asks the bridge for the comments and reads them back
        LiveRoomCommentFragment.JSBridgeInterface bridge = (LiveRoomCommentFragment.JSBridgeInterface)
                shadowOf((WebView) a.findViewById(R.id.webView)).getJavascriptInterface("java");
        // Calls the bridge as the page would, with 0, 20 and "0" as arguments.
        bridge.getCommentRequest(0, 20, "0");
        // getComments throws NullPointerException until the request has answered, so that
        // exception is read as "not yet".
        waitUntil("the comments", () -> {
            try {
                return bridge.getComments().contains("现场气氛很好");
            } catch (NullPointerException notYet) {
                return false;
            }
        });
    }

    @Test
    public void loggedOutCommentGoesToLogin() {
        LiveRoomTemplateActivity a = openRoom();
        click(a.findViewById(R.id.btn_comment_publish));
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void freeFlowerIsStoredPaidGiftsStayUnpaid() {
        TjTestSupport.signIn("13800000002", "654321");
        LiveRoomTemplateActivity a = openRoom();
        // The flower button must be visible to the signed-in member before it can be used.
        View flower = a.findViewById(R.id.send_flower);
        assertEquals(View.VISIBLE, flower.getVisibility());

        // the free flower is logged
        click(flower);
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming without changing the choice sends the free flower. The flower count must then
        // reach 1 and the dialog must close.
        d.findViewById(R.id.flower_sure).performClick();
        waitUntil("the flower", () -> flowers() == 1);
        waitUntil("the dialog closing", () -> !d.isShowing());

        // a reward (WeChat) and a charged flower: the payment stand-in answers unpaid, nothing is logged
        click(a.findViewById(R.id.send_reward));
        Dialog reward = ShadowDialog.getLatestDialog();
        reward.findViewById(R.id.reward_sure).performClick();
        click(flower);
        Dialog paid = ShadowDialog.getLatestDialog();
        RadioGroup group = paid.findViewById(R.id.flower_group);
        // Checking the second radio button in the group selects a charged flower.
        group.check(group.getChildAt(1).getId());
        paid.findViewById(R.id.flower_sure).performClick();
        waitUntil("the failure toast", () -> "送花失败".equals(ShadowToast.getTextOfLatestToast()));
        // Neither paid attempt is logged: the flower count stays at 1, donationTimes stays at 0,
        // and both dialogs stay open.
        assertEquals(1, flowers());
        assertEquals(0, TjTestSupport.ask("member/anonymous/amc/getRewardLogByliveroomId", "liveroomId", "211")
                .getAsJsonObject("data").get("donationTimes").getAsInt());
        assertTrue(paid.isShowing());
        assertTrue(reward.isShowing());
    }

    /**
     * Reads flowerTimes for room 211 from the server's reward log. It is a fresh read on every
     * call.
     */
    private static int flowers() {
        return TjTestSupport.ask("member/anonymous/amc/getRewardLogByliveroomId", "liveroomId", "211")
                .getAsJsonObject("data").get("flowerTimes").getAsInt();
    }
}
