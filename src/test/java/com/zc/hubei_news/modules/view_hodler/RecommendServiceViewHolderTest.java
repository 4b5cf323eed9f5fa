/*
 * Opens the feed for column 1, finds the row of type 40 and taps one service item. The screen it
 * opens may be started from the host activity or from the application context. The test waits for
 * either one and takes the intent from whichever recorded it.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tj.huodong.activity.HotEventsActivity;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.news.NewsListFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.ui.news.NewsListFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J21: the feed's recommended services; a tap opens the service by its type (020101: hot events). */
public class RecommendServiceViewHolderTest extends AppTestCase {

    @Test
    public void tappingAServiceOpensIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsListFragment f = NewsListFragmentTest.show(host, 1);
        View row = NewsListFragmentTest.rowOfType(f, 40);
        assertNotNull(text(row, "社保查询"));
        // The TextView's parent is the item view that receives the tap.
        View item = (View) text(row, "热门活动").getParent();
        item.performClick();
        waitUntil("the service's screen", () -> shadowOf(host).peekNextStartedActivity() != null
                || shadowOf(app()).peekNextStartedActivity() != null);
        // The host is checked first; if both had recorded a start, the host's is taken and the
        // application's stays queued.
        Intent next = shadowOf(host).peekNextStartedActivity() != null ? shadowOf(host).getNextStartedActivity()
                : shadowOf(app()).getNextStartedActivity();
        assertEquals(HotEventsActivity.class.getName(), next.getComponent().getClassName());
    }
}
