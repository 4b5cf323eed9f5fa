/*
 * Checks where OpenHandler sends the user. column() pulls a column's first 20 items from the
 * server and parses them with the app's JsonParser. find() picks the first item of a given type,
 * and open() routes one item from a bare host and returns the intent the host's shadow recorded.
 * The other tests cover the comment gate: a guest is sent to login, a member without a phone gets
 * BindPhoneDialog, and once a phone is set the comment editor opens. The @After sign-out keeps
 * members out of later tests.
 */
package com.zc.hubei_news.ui.handler;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.dialog.BindPhoneDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5: each content type of the column lists opens its screen; J7: the login and phone gate before commenting. */
public class OpenHandlerTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    /**
     * Asks for page 0 with page size 20 and passes the raw JSON text to the parser the app uses,
     * so the test sees the same Content objects a list would.
     */
    private static List<Content> column(int id) {
        String json = TjTestSupport.ask("member/anonymous/amc/listContentByColumn", "column", String.valueOf(id),
                "pageNo", "0", "pageSize", "20").toString();
        return JsonParser.getColumnHomePageData2(json);
    }

    /**
     * Returns the first match in list order. Throwing AssertionError makes a missing type fail the
     * test with that type named in the message.
     */
    private static Content find(List<Content> list, Content.Type type) {
        for (Content c : list) if (c.getType() == type) return c;
        throw new AssertionError("no " + type + " in the column");
    }

    /** xUtils drops an @Event click that comes within 300 ms of the last one (in any test of the JVM) */
    private static void click(View view) {
        // The sleep is a fixed 350 ms. An interrupt is ignored, so the click still happens.
        try {
            Thread.sleep(350);
        } catch (InterruptedException ignored) {
        }
        view.performClick();
    }

    private static Intent open(FragmentActivity host, Content content) {
        OpenHandler.openContent(host, content);
        // getNextStartedActivity removes the recorded intent, so each open() call sees only the
        // activity started by its own openContent.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void contentTypesOpenTheirScreens() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Columns 1 and 2 are merged so find() can draw on both, and it fails the test if any type
        // checked below is in neither.
        List<Content> list = new ArrayList<>(column(1));
        list.addAll(column(2));

        Intent news = open(host, find(list, Content.Type.NEWS));
        assertEquals("com.zc.hubei_news.ui.news.NewsDetailTemplateActivity", news.getComponent().getClassName());
        assertEquals(find(list, Content.Type.NEWS).getId(), news.getIntExtra("cid", 0));
        // the click report signs in anonymously first: let that land, so the later reports carry its
        // token and no sign-in of theirs lands in the next test
        waitUntil("anonymous sign-in", () -> SPUtils.getInt(app(), "user_login_status", 0) == 1);

        Intent gallery = open(host, find(list, Content.Type.GALLERY));
        assertEquals("com.zc.hubei_news.ui.gallery.activity.GalleryDetailActivity", gallery.getComponent().getClassName());
        // Each content type carries its id under its own extra key: cid for news, contentId for
        // galleries, id for audio and links, and roomId for live rooms.
        assertEquals(104, gallery.getIntExtra("contentId", 0));

        Intent audio = open(host, find(list, Content.Type.AUDIO));
        assertEquals("com.zc.hubei_news.ui.audio.AudioDetailVerticalActivity", audio.getComponent().getClassName());
        assertEquals(110, audio.getIntExtra("id", 0));

        Intent link = open(host, find(list, Content.Type.EXPLICIKLINK));
        assertEquals("com.zc.hubei_news.ui.web.WebLinkActivity", link.getComponent().getClassName());
        assertEquals(111, link.getIntExtra("id", 0));

        Intent live = open(host, find(list, Content.Type.LIVEROOM));
        assertEquals("com.zc.hubei_news.ui.liveroom.LiveRoomTemplateActivity", live.getComponent().getClassName());
        assertEquals(find(list, Content.Type.LIVEROOM).getId(), live.getIntExtra("roomId", 0));
    }

    @Test
    public void guestIsSentToLoginBeforeCommenting() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The content is left empty. The test only checks that a guest is routed to
        // UserLoginActivity.
        OpenHandler.openCommentPublish(host, new Content(), false);
        assertEquals("com.zc.hubei_news.ui.user.UserLoginActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // the tj modules reach the same login through the app's route provider
        TJAppProviderImplWrap.getInstance().launchUserLogin(host);
        // Each getNextStartedActivity call takes one intent, so this reads the intent the route
        // provider started, not the earlier one.
        assertEquals("com.zc.hubei_news.ui.user.UserLoginActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberWithoutPhoneIsAskedToBindOne() {
        TjTestSupport.signIn("13800000001", "123456");
        // Clearing the signed-in member's phone sets up the bind-phone branch without needing a
        // second account.
        User.getInstance().setPhone("");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Content news = new Content();
        news.setContentId(101);
        news.setType(Content.Type.NEWS);

        OpenHandler.openCommentPublish(host, news, false);
        // No activity may start yet. The gate shows a dialog instead, which is then read as the
        // latest dialog.
        assertNull(shadowOf(host).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BindPhoneDialog);
        // Pressing OK on the bind dialog must lead to UserBindPhoneActivity. click() spaces this
        // press away from any earlier click.
        click(dialog.findViewById(R.id.btn_ok));
        assertEquals("com.zc.hubei_news.ui.user.UserBindPhoneActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // After a phone is set, the next call on the same host passes the gate and opens
        // CommentEditTextActivity with the content as a Serializable extra.
        User.getInstance().setPhone("13800000001");
        OpenHandler.openCommentPublish(host, news, false);
        Intent write = shadowOf(host).getNextStartedActivity();
        assertEquals("com.zc.hubei_news.ui.comment.CommentEditTextActivity", write.getComponent().getClassName());
        assertEquals(101, ((Content) write.getSerializableExtra("content")).getId());
    }
}
