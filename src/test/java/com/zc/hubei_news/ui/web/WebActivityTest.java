/*
 * Both tests open screens through OpenHandler and build the started activity from the intent
 * Robolectric recorded. signOut runs after each test so that a login made by one test does not
 * leak into the next through User.getInstance().
 */
package com.zc.hubei_news.ui.web;


import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29: a page opened in the in-app browser cancels the account through the JS bridge; outer links resolve their address. */
public class WebActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    @Test
    public void pageCancelsTheAccountAndLogsOut() {
        TjTestSupport.signIn("13800000002", "654321");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page address is the backend base with api/ replaced by files/page-111.html; the
        // backend answers any .html name under /files/ with a generated page.
        String url = server.baseUrl().replace("api/", "files/page-111.html");
        OpenHandler.openWebView(host, url, 0, "账号注销", "");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(url, web.getIntent().getDataString());

        // the page's call only asks: declined, the account stays
        web.cancelUser();
        // button2 is the dialog's negative button and button1 its positive one; settle lets any
        // request finish before the account is checked.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        settle();
        assertTrue(User.getInstance().isLogined());
        web.cancelUser();
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        waitUntil("logged out", () -> !User.getInstance().isLogined());
        assertTrue(web.isFinishing());
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        // the member is gone: the phone and password no longer sign in
        assertFalse(TjTestSupport.ask("oauth/token", "client_id", "member", "grant_type", "password",
                "username", "13800000002", "password", "654321").has("access_token"));
    }

    @Test
    public void outerLinkContentOpensItsAddress() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Content link = new Content();
        // id and contentId are both set to 111, so whichever field the open path reads names the
        // same content.
        link.setId(111);
        link.setContentId(111);
        link.setType(Content.Type.EXPLICIKLINK);
        OpenHandler.openContent(host, link);
        WebLinkActivity web = Robolectric.buildActivity(WebLinkActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The address arrives only after the activity loads it, so the test waits for the intent's
        // data to be filled.
        waitUntil("link address", () -> web.getIntent().getData() != null);
        assertEquals(server.baseUrl().replace("api/", "files/page-111.html"), web.getIntent().getDataString());
        assertEquals("办事指南汇总", web.getIntent().getStringExtra("shareTitle"));
    }
}
