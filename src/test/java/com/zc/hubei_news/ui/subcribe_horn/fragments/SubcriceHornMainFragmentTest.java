/*
 * host() adds a fragment to a bare FragmentActivity so each test renders one page on its own. The
 * recommended-page test needs no sign-in: it expects the "推荐" and "订阅" tabs, a recommended account
 * and one of its contents, and "更多" must open MediaCategoryActivity. The followed-page test
 * subscribes a member to account 2 on the server, then expects "我的订阅", that account and its
 * content, and "全部" must open MySubMediaActivity. signOut after each test clears the session.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MySubMediaActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J37-J39: the media tab's "推荐" page lists the recommended accounts and their contents, the
 * "订阅" page the member's followed accounts and their contents.
 */
public class SubcriceHornMainFragmentTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    static FragmentActivity host(Fragment f) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views exist before shown
        // starts looking for text.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return host;
    }

    @Test
    public void recommendedAccountsAndTheirContents() {
        FragmentActivity host = host(new SubcriceHornMainFragment());
        shown(host, "推荐");
        shown(host, "订阅");
        shown(host, "青年观察");
        shown(host, "城市发布：供暖季服务热线");
        // shown returns the view it matched, so the "更多" link is clicked directly.
        shown(host, "更多").performClick();
        assertEquals(MediaCategoryActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void followedAccountsAndTheirContents() {
        int member = TjTestSupport.signIn("13800000002", "654321");
        // The subscription is made on the server before the fragment is created, so its first load
        // already includes account 2.
        TjTestSupport.ask("member/anonymous/amc/subscribeSelfMedia", "id", "2", "userId", String.valueOf(member));
        FragmentActivity host = host(new SubcriceHornFragment());
        shown(host, "我的订阅");
        shown(host, "青年观察");
        shown(host, "街头一分钟：冬天的早餐");
        shown(host, "全部").performClick();
        assertEquals(MySubMediaActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
