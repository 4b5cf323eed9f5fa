/*
 * Opens special 120 with specialType 1 and both modes 0, which must choose SpecialTabActivity. The
 * test waits for two tabs in the order the server gives, checks that each page of the pager lists
 * its own section's content, and then runs the shared collect-and-cancel with the signed-in
 * member.
 */
package com.zc.hubei_news.ui.special;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.ui.news.NewsListFragmentTest.frame;
import static com.zc.hubei_news.ui.news.NewsListFragmentTest.text;
import static org.junit.Assert.assertEquals;

/** J109: a special shown as one tab per section, each tab listing its section's contents; collected and cancelled. */
public class SpecialTabActivityTest extends AppTestCase {

    @Test
    public void eachSectionIsATabWithItsContents() throws InterruptedException {
        int member = TjTestSupport.signIn("13800000001", "123456");
        Intent i = SpecialActivityTest.open(120, 1, 0, 0);
        assertEquals(SpecialTabActivity.class.getName(), i.getComponent().getClassName());
        SpecialTabActivity a = Robolectric.buildActivity(SpecialTabActivity.class, i).setup().get();
        TabLayout tabs = a.findViewById(R.id.column_tab_layout);
        // The tabs are added after the sections load, so their number is polled until it reaches
        // 2.
        waitUntil("the tabs", () -> tabs.getTabCount() == 2);
        assertEquals("景点", tabs.getTabAt(0).getText().toString());
        assertEquals("美食", tabs.getTabAt(1).getText().toString());
        ViewPager pager = a.findViewById(R.id.column_view_pager);
        waitUntil("the first tab's list", () -> frame() && text(pager, "初雪后的城市") != null);

        // Moving to page 1 loads the second section's list; text() searches the whole pager for
        // its title.
        pager.setCurrentItem(1);
        waitUntil("the second tab's list", () -> frame() && text(pager, "社区食堂今起营业") != null);

        // Shares SpecialActivityTest's check, which needs this member to have no collects before
        // it starts.
        SpecialActivityTest.collectAndCancel(a, member, 120);
    }
}
