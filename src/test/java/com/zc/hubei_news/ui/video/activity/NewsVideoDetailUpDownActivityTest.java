/*
 * Walks one video from a column feed into the up-down detail screen and checks it against answers
 * read straight from the backend: the title, the related list size, a like that reaches the
 * server's topCount, a pause and resume that leaves playCount alone, and the comment page's
 * JavaScript bridge. waitUntil and settle from AppTestCase cover the screen's asynchronous loads,
 * so each check waits for its data instead of reading it at once.
 */
package com.zc.hubei_news.ui.video.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class NewsVideoDetailUpDownActivityTest extends AppTestCase {

    @Test
    public void showsTitleAndRelatedVideosAndStoresALike() {
        Content listed = null;
        String json = TjTestSupport.ask("member/anonymous/amc/listContentByColumn", "column", "1", "pageSize", "20").toString();
        // Keeps the item titled 滨江夜景 from column 1's first page of 20; if several match, the last
        // one wins, and if none match, listed stays null.
        for (Content c : JsonParser.getColumnHomePageData2(json)) {
            if ("滨江夜景".equals(c.getTitle())) listed = c;
        }
        OpenHandler.openContent(app(), listed);
        // Robolectric only records the start that openContent makes, so the intent is read back
        // here and the screen is built from it, extras included.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(NewsVideoDetailUpDownActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NewsVideoDetailUpDownActivity> screen = Robolectric.buildActivity(NewsVideoDetailUpDownActivity.class, intent).setup();
        NewsVideoDetailUpDownActivity a = screen.get();

        TextView title = a.findViewById(R.id.tvTitle);
        waitUntil("the video", () -> "滨江夜景".equals(title.getText().toString()));
        RecyclerView related = a.findViewById(R.id.recyclerView);
        assertEquals(relatedOnTheServer(), related.getAdapter().getItemCount());

        TextView likes = a.findViewById(R.id.video_praise_number);
        // The count must first read 0, so the click below is the only like the server holds for
        // video 105 when topCount is checked.
        waitUntil("the like state", () -> "0".equals(likes.getText().toString()));
        a.findViewById(R.id.video_praise_btn).performClick();
        waitUntil("the like", () -> "1".equals(likes.getText().toString()));
        assertEquals(1, TjTestSupport.ask("member/anonymous/amc/getVideoContentById", "contentId", "105")
                .getAsJsonObject("data").get("topCount").getAsInt());

        // back on the screen (after a share, say) the video is not loaded and counted again
        settle();
        int plays = video().get("playCount").getAsInt();
        screen.pause().resume();
        settle();
        assertEquals(plays, video().get("playCount").getAsInt());

        // the comment page keeps its bridge; a page it links to gets none
        WebView comments = a.findViewById(R.id.web_comment);
        assertNotNull(shadowOf(comments).getJavascriptInterface("java"));
        // Hands the client a link as if the page had navigated to it. The address is the base URL
        // with api/ swapped for files/page-111.html, so a base ending in /api/ becomes one ending
        // in /files/page-111.html.
        shadowOf(comments).getWebViewClient().shouldOverrideUrlLoading(comments, server.baseUrl().replace("api/", "files/page-111.html"));
        assertNull(shadowOf(comments).getJavascriptInterface("java"));
    }

    private static JsonObject video() {
        return TjTestSupport.ask("member/anonymous/amc/getVideoContentById", "contentId", "105").getAsJsonObject("data");
    }

    /** The related videos the stand-in lists for video 105. */
    static int relatedOnTheServer() {
        return TjTestSupport.ask("member/anonymous/amc/getVideoContentById", "contentId", "105")
                .getAsJsonObject("data").getAsJsonArray("relatedList").size();
    }
}
