/*
 * Robolectric tests that start activities through TJHuodongProviderImplWrap from a bare
 * FragmentActivity host, then build the started intent into a real activity. The first follows the
 * hot list through its first page and one load-more. The second checks that an external page URL
 * reaches the WebView unchanged.
 */
package com.tj.huodong.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J69 through the module's route wrap (ARouter injection on the host), J74. */
public class HotEventsActivityTest extends AppTestCase {

    @Test
    public void wrapOpensTheListWhichShowsEachActivityOnce() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The wrap only starts an activity, so the intent is taken from the host's shadow rather
        // than shown on screen.
        TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HotEventsActivity.class.getName(), next.getComponent().getClassName());

        // Building the list from the captured intent carries over any extras the wrap set.
        HotEventsActivity list = Robolectric.buildActivity(HotEventsActivity.class, next).setup().get();
        SmartRefreshView refresh = list.findViewById(R.id.refreshLayout);
        RecyclerView rows = refresh.getRecyclerView();
        // Two rows come from the first page; the load is asynchronous, which is why the test
        // waits.
        waitUntil("activities", () -> rows.getChildCount() == 2);
        assertEquals("城市定向跑报名", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_huodong_title)).getText().toString());

        // the next page (pageNo=1) is empty: no row comes twice
        refresh.getSmartRefreshLayout().autoLoadMore();
        // The end of the second load is detected by counting "result==" log lines under the
        // HotEventsActivity tag: two means both pages have answered.
        waitUntil("second page", () -> ShadowLog.getLogsForTag("HotEventsActivity").stream()
                .filter(l -> l.msg.startsWith("result==")).count() == 2);
        // Still two items: the empty page added nothing, and the first page's rows were not
        // appended again.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    @Test
    public void wrapOpensAnExternalActivityPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page URL is built from the test server's base URL, so the WebView is pointed at a
        // file that server provides.
        String url = server.baseUrl().replace("api/", "files/activity-221.html");
        TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(host, url, "", "城市定向跑报名", "");
        HuodongWebLinkActivity page = Robolectric.buildActivity(HuodongWebLinkActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The URL must reach the WebView exactly as it was passed to the wrap.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
