/*
 * Drives the comment dialog that is opened for a tip-off. open() signs a member in, builds a bare
 * host activity, asks OpenHandler to open the publish dialog for content 251 and returns the
 * dialog Robolectric recorded last. Each test either types a comment or leaves it empty, then
 * clicks publish through publish(), which spaces the clicks out. The stored case reads the
 * comments back from the server by content id and type 16. The @After sign-out keeps the member
 * session out of the next test.
 */
package com.zc.hubei_news.ui.comment;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J32: a comment on a tip-off through the publish dialog. */
public class CommentPublishDialogTest extends AppTestCase {

    /**
     * Runs after every test, so the sign-in done in open() does not carry over into later tests in
     * the same JVM.
     */
    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    private static CommentPublishDialog open() {
        // The member signs in first because the stored-comment test expects the server to accept
        // the comment from this member.
        TjTestSupport.signIn("13800000002", "654321");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OpenHandler.openBaoCommentPublish(host, 251);
        // The dialog comes from Robolectric's record of the most recently shown dialog, so the
        // instanceof check fails if openBaoCommentPublish showed some other dialog or none.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof CommentPublishDialog);
        return (CommentPublishDialog) d;
    }

    /** xUtils drops a click that comes within 300 ms of the one before */
    private static void publish(CommentPublishDialog d) throws InterruptedException {
        // Sleeping 350 ms leaves a 50 ms margin over the 300 ms window, so this click is not
        // dropped even when a click came just before it.
        Thread.sleep(350);
        d.findViewById(R.id.publish).performClick();
    }

    @Test
    public void commentOnATipOffIsStored() throws Exception {
        CommentPublishDialog d = open();
        ((EditText) d.findViewById(R.id.comment_edit)).setText("三号路晚上确实亮了");
        publish(d);
        // Success is read from the latest toast, and after that the dialog must have closed
        // itself.
        waitUntil("the comment stored", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!d.isShowing());
        // The id 251 and type 16 both go as strings. The list is scanned instead of indexed
        // because other comments on the tip-off may already be stored.
        JsonArray list = TjTestSupport.ask("member/anonymous/amc/listCommentByContentIdAndType", "contentId", "251",
                "type", "16").getAsJsonObject("data").getAsJsonArray("list");
        boolean found = false;
        // found is OR-accumulated, so one matching comment anywhere in the list is enough.
        for (int i = 0; i < list.size(); i++)
            found |= "三号路晚上确实亮了".equals(list.get(i).getAsJsonObject().get("comment").getAsString());
        assertTrue(found);
    }

    @Test
    public void emptyCommentIsRefusedAndTheDialogStays() throws Exception {
        CommentPublishDialog d = open();
        publish(d);
        // With no text typed, the refusal toast is checked at once with no wait, and the dialog
        // must still be showing so the user can type.
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }
}
