/*
 * Drives the comment editor as the app opens it, through OpenHandler on a host activity: a reply
 * to an existing comment, a top-level comment with a picture, whitespace-only text, and a comment
 * on content tied to a raffle. Each test signs in first and the @After hook signs out, so member
 * state does not carry into the next test. Stored comments are checked by asking the server's
 * comment listing, not only through the screen.
 */
package com.zc.hubei_news.ui.comment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.shake.WebShakeActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31: writing a reply to a news comment; J88: a comment that earns a raffle chance. */
public class CommentEditTextActivityTest extends AppTestCase {

    /**
     * JUnit runs this after every test, failed ones included, so the next test starts signed out.
     */
    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    /**
     * OpenHandler builds the editor intent on a plain host activity, and the editor is then
     * started with that exact intent. The tests pass a comment id to write a reply and null for a
     * comment later found at the top level.
     */
    private static CommentEditTextActivity write(Content content, String parentId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OpenHandler.openCommentToReply(host, content, parentId, true);
        Intent edit = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CommentEditTextActivity.class, edit).setup().get();
    }

    /**
     * Asks for the top-level comments of content 101 and returns the childs array of the first one
     * listed.
     */
    private static JsonArray replies(String commentId) {
        return TjTestSupport.ask("member/anonymous/amc/listCommentsWithChildsByContentIdAndTypeAndParentId",
                "contentId", "101", "parentId", "0").getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().getAsJsonArray("childs");
    }

    @Test
    public void replyIsStoredUnderTheComment() {
        TjTestSupport.signIn("13800000001", "123456");
        CommentEditTextActivity e = write(CommentActivityTest.listedNews("全市新建三座公园 本周末开放"), "1101");
        ((EditText) e.findViewById(R.id.et_emotion)).setText("周末一起去 ");
        e.findViewById(R.id.emotion_send).performClick();
        // isFinishing turns true once the editor closes itself after the server accepts the text.
        waitUntil("the reply stored", e::isFinishing);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The text was typed with a trailing space; both the result extra and the stored reply
        // must hold it trimmed.
        assertEquals("周末一起去", shadowOf(e).getResultIntent().getStringExtra("comment"));
        assertEquals("周末一起去", replies("1101").get(0).getAsJsonObject().get("comment").getAsString());
    }

    @Test
    public void commentWithAPictureStoresIt() throws Exception {
        TjTestSupport.signIn("13800000001", "123456");
        Content news = CommentActivityTest.listedNews("社区食堂今起营业");
        CommentEditTextActivity e = write(news, null);
        // getImages starts a picker for a result; it is answered below with an 8x8 PNG written to
        // the cache dir.
        e.getImages();
        ShadowActivity.IntentForResult pick = shadowOf(e).getNextStartedActivityForResult();
        File png = new File(e.getCacheDir(), "park.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(e).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // rl_image turning visible shows the picture was taken in before the send.
        waitUntil("the picture attached", () -> e.findViewById(R.id.rl_image).getVisibility() == View.VISIBLE);
        ((EditText) e.findViewById(R.id.et_emotion)).setText("照片为证");
        e.findViewById(R.id.emotion_send).performClick();
        waitUntil("the reply stored", e::isFinishing);
        JsonObject stored = null;
        // Scans every top-level comment of this content and keeps the one whose text was sent;
        // stored stays null if none matches.
        for (JsonElement c : TjTestSupport.ask("member/anonymous/amc/listCommentsWithChildsByContentIdAndTypeAndParentId",
                "contentId", "" + news.getRealId(), "parentId", "0").getAsJsonObject("data").getAsJsonArray("list")) {
            if ("照片为证".equals(c.getAsJsonObject().get("comment").getAsString())) stored = c.getAsJsonObject();
        }
        // Exactly one picture must be stored with the comment.
        assertEquals(1, stored.getAsJsonArray("pictureList").size());
    }

    @Test
    public void emptyTextIsNotSent() {
        TjTestSupport.signIn("13800000001", "123456");
        CommentEditTextActivity e = write(CommentActivityTest.listedNews("全市新建三座公园 本周末开放"), "1101");
        ((EditText) e.findViewById(R.id.et_emotion)).setText("   ");
        // Three spaces count as empty: the toast is checked at once, without waiting, and the
        // editor must stay open.
        e.findViewById(R.id.emotion_send).performClick();
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(e.isFinishing());
    }

    @Test
    public void commentWithARaffleOffersTheDraw() {
        TjTestSupport.signIn("13800000002", "654321");
        Content news = CommentActivityTest.listedNews("社区食堂今起营业");
        // Giving the content a related raffle id is what the test relies on for the editor to
        // offer the draw after storing.
        news.setRelatedRaffleId(231);
        CommentEditTextActivity e = write(news, null);
        ((EditText) e.findViewById(R.id.et_emotion)).setText("坐过了，很快");
        e.findViewById(R.id.emotion_send).performClick();
        waitUntil("the comment stored", () -> ShadowToast.showedToast("评论成功"));
        waitUntil("the raffle offer", () -> ShadowDialog.getLatestDialog() instanceof ObtainRaffleDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.tjbase_raffle_positive).performClick();
        // the draw is looked up first, then its page opens
        waitUntil("the raffle page", () -> {
            Intent next = shadowOf(e).getNextStartedActivity();
            // The raffle page may be started from the editor or from the application context, so
            // both queues are checked; the id extra must carry the 231 set above.
            if (next == null) next = shadowOf(app()).getNextStartedActivity();
            return next != null && WebShakeActivity.class.getName().equals(next.getComponent().getClassName())
                    && next.getIntExtra("id", 0) == 231;
        });
        // Choosing the draw also closes the editor.
        assertTrue(e.isFinishing());
    }
}
