/*
 * Signs in, finds the lottery item among column 1's first 20 contents, and follows OpenHandler to
 * the wheel raffle screen. The page's JavaScript bridge is then called directly: getRaffle once
 * the page has finished loading, then a draw through onClickGetRaffleResult. Each bridge answer is
 * read only after the activity has loaded the matching javascript: URL, which shows the data was
 * handed to the page.
 */
package com.zc.hubei_news.ui.shake;

import android.content.Intent;
import android.webkit.WebView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J84: the wheel raffle listed on the home column; its page draws through the bridge. */
public class WebShakeActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    @Test
    public void wheelPageGetsTheAwardsAndADraw() throws Exception {
        TjTestSupport.signIn("13800000001", "123456");
        Content listed = null;
        String json = TjTestSupport.ask("member/anonymous/amc/listContentByColumn", "column", "1", "pageSize", "20").toString();
        // The last LOTTERY item in the list is kept; listed stays null if the column holds none.
        for (Content c : JsonParser.getColumnHomePageData2(json)) if (c.getType() == Content.Type.LOTTERY) listed = c;
        OpenHandler.openContent(app(), listed);
        Intent[] next = new Intent[1];
        waitUntil("the raffle screen", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(WebShakeActivity.class.getName(), next[0].getComponent().getClassName());
        // The intent must carry raffleform 3, and the activity below is built from this same
        // intent.
        assertEquals(3, next[0].getIntExtra("raffleform", 0));

        WebShakeActivity a = Robolectric.buildActivity(WebShakeActivity.class, next[0]).setup().get();
        WebView web = a.findViewById(R.id.webview);
        ShadowWebView page = shadowOf(web);
        waitUntil("the wheel page", () -> "file:///android_asset/raffle_zhuan.html".equals(page.getLastLoadedUrl()));
        // Robolectric does not run page loads, so onPageFinished is called by hand; after it the
        // raffle data must be ready and setRaffle() loaded.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        // The bridge is looked up under the name "java", the one the page script calls.
        WebShakeActivity.JSBridgeInterface bridge = (WebShakeActivity.JSBridgeInterface) page.getJavascriptInterface("java");
        JSONObject wheel = new JSONObject(bridge.getRaffle());
        assertEquals(1, wheel.getInt("surplusTimesBefore"));
        assertEquals("保温杯", wheel.getJSONArray("awardList").getJSONObject(0).getString("awardName"));
        assertEquals("javascript:setRaffle()", page.getLastLoadedUrl());

        bridge.onClickGetRaffleResult();
        waitUntil("the draw", () -> "javascript:setRaffleResult()".equals(page.getLastLoadedUrl()));
        JSONObject result = new JSONObject(bridge.getRaffleResult());
        assertEquals(1, result.getInt("surplusTimesBefore"));
        // The draw uses the single remaining chance: 1 before, 0 after.
        assertEquals(0, result.getInt("surplusTimes"));
        assertTrue(result.has("awardName"));
    }
}
