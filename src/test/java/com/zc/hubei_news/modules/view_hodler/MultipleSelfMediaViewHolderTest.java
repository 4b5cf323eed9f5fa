/*
 * Finds the feed row of type 42 in NewsListFragment for column 1 and clicks its subscribe button.
 * A signed-in member must become subscribed, as reported by the backend's isSubscribe path. A
 * guest must be sent to UserLoginActivity instead. signIn fills the shared User singleton, which
 * signOut clears after each test.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.news.NewsListFragmentTest;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J22: following a media account from the feed's media row. */
public class MultipleSelfMediaViewHolderTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    /**
     * Builds the feed inside the given host, so any activity the click starts is recorded on that
     * host.
     */
    private static View subscribeButton(FragmentActivity host) {
        NewsListFragment f = NewsListFragmentTest.show(host, 1);
        View row = NewsListFragmentTest.rowOfType(f, 42);
        return row.findViewById(R.id.channel_sub);
    }

    /**
     * Asks the backend directly instead of reading the button, so the check sees what was stored;
     * the message field carries the state text.
     */
    private static String state(int member, int media) {
        return TjTestSupport.ask("member/anonymous/amc/isSubscribe", "id", String.valueOf(media),
                "userId", String.valueOf(member)).get("message").getAsString();
    }

    @Test
    public void aMemberFollowsAnAccountFromTheFeed() {
        int member = TjTestSupport.signIn("13800000002", "654321");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The starting state is checked first, so the later wait proves that the click made the
        // change.
        assertEquals("未订阅", state(member, 1));
        subscribeButton(host).performClick();
        waitUntil("the follow", () -> "已订阅".equals(state(member, 1)));
    }

    @Test
    public void aGuestIsSentToLogin() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Runs with no signIn, so User is empty and the click must start login.
        subscribeButton(host).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
