/*
 * Opens a tip-off through OpenHandler the way a list would, using a Content with type 16, id 251
 * and a title, then builds the detail screen from the started intent. The test checks that the
 * tip-off text, its reply and an existing comment appear. It then writes a new comment through the
 * comment editor screen and opens the tip-off again to find it listed. The member is signed out
 * after each test.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.content.Intent;
import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.comment.CommentEditTextActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J67: a tip-off opened from a list shows its reply and comments; a new comment is stored. */
public class NewBaoliaoDetailActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    /**
     * Each call goes through OpenHandler again, so a second call yields a freshly built screen
     * that reloads from the server.
     */
    private static NewBaoliaoDetailActivity open() {
        Content c = new Content();
        c.setContentType(16);
        c.setId(251);
        c.setTitle("路灯不亮");
        OpenHandler.openContent(app(), c);
        Intent i = shadowOf(app()).getNextStartedActivity();
        return Robolectric.buildActivity(NewBaoliaoDetailActivity.class, i).setup().get();
    }

    @Test
    public void showsTheReplyAndCommentsAndStoresAComment() throws InterruptedException {
        TjTestSupport.signIn("13800000001", "123456");
        NewBaoliaoDetailActivity a = open();
        shown(a, "东区三号路路灯一周不亮。");
        shown(a, "已通知维修，现已修复。");
        shown(a, "我家门口也是，希望尽快修好。");

        // The 350 ms pause moves the click past a 300 ms click debounce that would otherwise drop
        // it.
        Thread.sleep(350);
        a.findViewById(R.id.btn_comment_publish).performClick();
        // The publish button starts the editor from this activity, so its intent is read from the
        // activity's shadow.
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentEditTextActivity.class.getName(), edit.getComponent().getClassName());
        CommentEditTextActivity e = Robolectric.buildActivity(CommentEditTextActivity.class, edit).setup().get();
        ((EditText) e.findViewById(R.id.et_emotion)).setText("已经修好了，谢谢");
        e.findViewById(R.id.emotion_send).performClick();
        waitUntil("the comment stored", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));

        // A new screen is opened so the comment is read back from the server instead of from the
        // first screen's state.
        shown(open(), "已经修好了，谢谢");
    }
}
