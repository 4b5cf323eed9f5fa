/*
 * Tests a news item's comment screen. listedNews finds an item by title in the home column's list
 * or focus carousel and loads its full content from the server. One test opens the screen through
 * OpenHandler and checks that its web view loaded the news comment template. It then calls the
 * JavaScript bridge as the page would: loading comments, reporting the total, and liking a comment
 * twice. The other test turns comments off on the content and checks that writing is refused.
 */
package com.zc.hubei_news.ui.comment;

import android.webkit.WebView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J33 + J30: a news item's comment screen; its page asks the bridge for comments and likes one. */
public class CommentActivityTest extends AppTestCase {

    /** A news item of the home column (its list or its focus carousel), as its detail screen has it. */
    static Content listedNews(String title) {
        JsonObject feed = TjTestSupport.ask("member/anonymous/amc/listContentByColumn", "column", "1", "pageSize", "20");
        List<Content> all = new ArrayList<>(JsonParser.getColumnHomePageData2(feed.toString()));
        // the focus carousel's items, read as the feed's list items
        feed.getAsJsonObject("data").add("contentList", feed.getAsJsonObject("data").get("focusList"));
        // Swapping focusList into contentList lets the same parser read the carousel, so all holds
        // the list items followed by the carousel items.
        all.addAll(JsonParser.getColumnHomePageData2(feed.toString()));
        // The first match wins, and a title found nowhere fails with an AssertionError that names
        // it.
        for (Content c : all)
            if (title.equals(c.getTitle())) {
                // the news detail screen opens the comment screens with the content it loaded
                return JsonParser.getImageTextContentById(TjTestSupport.ask("member/anonymous/amc/getImageTextContentById",
                        "contentId", String.valueOf(c.getId())).toString());
            }
        throw new AssertionError("not listed: " + title);
    }

    private static ShadowWebView page(CommentActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.webView));
    }

    @Test
    public void showsTheNewsCommentsAndLikesOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OpenHandler.openCommentActivity(host, listedNews("全市新建三座公园 本周末开放"));
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("评论", ((android.widget.TextView) a.findViewById(R.id.userHeaderText)).getText().toString());
        ShadowWebView web = page(a);
        assertEquals(HtmlCommentFragment.news_template_uri, web.getLastLoadedUrl());

        // The bridge is the object registered under the JavaScript name java; its methods are
        // called directly to play the page's part.
        HtmlCommentFragment.JSBridgeInterface bridge = (HtmlCommentFragment.JSBridgeInterface) web.getJavascriptInterface("java");
        assertNotNull(bridge);
        bridge.loadMoreComment();
        // Comments reach the page through a loaded URL, so the last loaded URL is searched for a
        // known comment text; String.valueOf turns a null URL into the text null.
        waitUntil("the comments handed to the page", () -> String.valueOf(web.getLastLoadedUrl()).contains("终于有公园了！"));
        // the page reports the list's total as hb_comment.html does; the screen shows it
        int total = TjTestSupport.ask("member/anonymous/amc/listCommentsWithChildsByContentIdAndTypeAndParentId",
                "contentId", "101", "parentId", "0").getAsJsonObject("data").get("total").getAsInt();
        // The total read from the server is passed as the second argument, the way the page
        // reports it.
        bridge.onRequestComplete(1, total, true, "");
        // contentEquals compares against the TextView's CharSequence without converting it first.
        waitUntil("the total", () -> String.valueOf(total).contentEquals(((android.widget.TextView) a.findViewById(R.id.comment_count)).getText()));

        bridge.clickCommentZan("1101");
        // An accepted like loads changeToClicked with the comment id into the page.
        waitUntil("the like", () -> "javascript:changeToClicked(\"1101\")".equals(web.getLastLoadedUrl()));
        // a second like of the same comment is refused and the page is not told
        bridge.clickCommentZan("1101");
        waitUntil("the refusal", () -> "已点赞".equals(ShadowToast.getTextOfLatestToast()));
        // The stored like count of the first comment is read from the server: 3 after one accepted
        // and one refused like.
        assertEquals(3, TjTestSupport.ask("member/anonymous/amc/listCommentsWithChildsByContentIdAndTypeAndParentId",
                "contentId", "101", "parentId", "0").getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("topCount").getAsInt());
    }

    @Test
    public void commentsClosedOnTheContentAreNotOpenedForWriting() throws Exception {
        Content news = listedNews("全市新建三座公园 本周末开放");
        // Comments are turned off on the loaded content before the screen opens, because that flag
        // is what the screen checks.
        news.setIsAllowComment(false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OpenHandler.openCommentActivity(host, news);
        CommentActivity a = Robolectric.buildActivity(CommentActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // isShown is false when the view or any of its ancestors is not visible.
        assertFalse(a.findViewById(R.id.comment_bottom).isShown());
        Thread.sleep(350);   // xUtils drops a click that comes within 300 ms of the one before
        a.findViewById(R.id.publish_layout).performClick();
        assertEquals("暂不支持评论", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
