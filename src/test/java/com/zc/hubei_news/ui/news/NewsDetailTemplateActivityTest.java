/*
 * Checks the news detail screen reached from a list. open() routes a news content through
 * OpenHandler and builds NewsDetailTemplateActivity from the started intent. It then checks that
 * the WebView loaded the detail asset template and calls onPageFinished by hand, because the
 * shadow WebView does not load the page itself. bridge() fetches the "java" JavaScript interface,
 * and the tests call it as the page would: reading the body, sharing, marking study and voting.
 * history() and studied() read the server's records to confirm the article's side effects.
 */
package com.zc.hubei_news.ui.news;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J25: an article opened from a list shows in the asset template through the "java" bridge. */
public class NewsDetailTemplateActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    /** Opens a listed news content as a list tap does and waits until the template has loaded. */
    private static NewsDetailTemplateActivity open(int id) {
        Content c = new Content();
        c.setId(id);
        c.setContentId(id);
        // The type is set through setContentType with the NEWS value, not through setType as the
        // other tests do.
        c.setContentType(Content.Type.NEWS.value());
        OpenHandler.openContent(app(), c);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), next.getComponent().getClassName());
        NewsDetailTemplateActivity a = Robolectric.buildActivity(NewsDetailTemplateActivity.class, next).setup().get();
        // The WebView may not be found right after setup, so the test waits until findViewById
        // returns it.
        waitUntil("the template", () -> a.findViewById(R.id.webView_text) != null);
        WebView web = a.findViewById(R.id.webView_text);
        ShadowWebView sw = shadowOf(web);
        assertEquals("file:///android_asset/detail_news/001.html", sw.getLastLoadedUrl());
        // Calls the activity's own WebViewClient as a finished load would, so the activity goes on
        // as if the template had loaded.
        sw.getWebViewClient().onPageFinished(web, sw.getLastLoadedUrl());
        return a;
    }

    /**
     * Looks up the interface registered under the name "java" on the template WebView and casts it
     * to the activity's bridge type.
     */
    private static NewsDetailTemplateActivity.JSBridgeInterface bridge(NewsDetailTemplateActivity a) {
        return (NewsDetailTemplateActivity.JSBridgeInterface) shadowOf((WebView) a.findViewById(R.id.webView_text)).getJavascriptInterface("java");
    }

    @Test
    public void articleShowsInTheTemplateAndIsStoredInHistory() {
        NewsDetailTemplateActivity a = open(103);
        // the page is told to render and pulls title and body through the bridge
        String body = bridge(a).getBody();
        assertTrue(body, body.contains("社区食堂今起营业") && body.contains("社区食堂为老人提供优惠餐"));
        TextView comments = a.findViewById(R.id.comment_number);
        waitUntil("the comment count", () -> comments.getText().length() > 0);

        // Opening the article must leave a history entry on the server. history() joins the stored
        // titles, so a contains check matches it.
        waitUntil("the history record", () -> history().contains("社区食堂今起营业"));

        // a study article: reading it to the end is marked on the server
        bridge(a).onClickStudyEnd();
        // studied() is polled until content 103 shows isFinish true in the server's study list.
        waitUntil("the study mark", () -> studied(103));
    }

    /** J138: the page's share buttons hand the article to each platform; with no client here each ends as it would on such a device. */
    @Test
    public void shareButtonsReachEachPlatform() {
        NewsDetailTemplateActivity a = open(103);
        bridge(a).onClickShareToWeiXin();
        bridge(a).onClickShareToMoments();
        bridge(a).onClickShareToQQ();
        // Only the last toast is checked, and it must be the loading toast left by the share
        // calls.
        assertEquals("加载中...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void votingNeedsALogin() {
        NewsDetailTemplateActivity a = open(101);
        bridge(a).submitVote("201", "1", "");
        // Idling the main looper runs whatever submitVote posted, so the login activity has
        // started before its intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Finds the study record for the content under the current user and returns its isFinish. A
     * missing record counts as not studied.
     */
    private static boolean studied(int id) {
        for (JsonElement e : TjTestSupport.ask("member/anonymous/amc/listStudyContent",
                "userId", String.valueOf(User.getInstance().getUserId())).getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("contentId").getAsInt() == id) return e.getAsJsonObject().get("isFinish").getAsBoolean();
        }
        return false;
    }

    /**
     * Joins every title the server holds for this device and user, one per line, so a contains
     * check can match any record.
     */
    private static String history() {
        StringBuilder titles = new StringBuilder();
        for (JsonElement e : TjTestSupport.ask("member/anonymous/amc/statistics/getHistoryRecord",
                "deviceId", "robolectric-device-1", "userId", String.valueOf(User.getInstance().getUserId()))
                .getAsJsonObject("data").getAsJsonArray("list")) {
            titles.append(e.getAsJsonObject().get("title").getAsString()).append('\n');
        }
        return titles.toString();
    }
}
