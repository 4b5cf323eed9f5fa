/*
 * Covers MinqingFragment hosted alone: its list of latest questions, its one-page banner opening a
 * news detail, and two buttons. One button opens UserPoliticsActivity with from=2; the other sends
 * a guest to login. open keeps the ActivityController in a field, so close can destroy the host
 * after each test.
 */
package com.zc.hubei_news.modules;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.user.UserPoliticsActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J51: the 民情 tab lists the latest questions and its column's focus news; shortcuts open the question lists; asking needs login. */
public class MinqingFragmentTest extends AppTestCase {
    /**
     * Set by open, which every test calls first; close relies on it.
     */
    private ActivityController<FragmentActivity> host;

    private FragmentActivity open() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MinqingFragment()).commitNow();
        return host.get();
    }

    @After
    public void close() {
        // the tab registers on EventBus until its view goes
        host.destroy();
    }

    @Test
    public void latestQuestionsAndTheLatestRepliesShortcut() {
        FragmentActivity a = open();
        shown(a, "老旧小区改造何时开始");
        shown(a, "公交站台缺少遮雨棚");
        a.findViewById(R.id.btn_latest_reply).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserPoliticsActivity.class.getName(), next.getComponent().getClassName());
        // The default -1 tells a missing extra apart from any real value; 2 is the value this
        // shortcut must pass.
        assertEquals(2, next.getIntExtra("from", -1));
    }

    @Test
    public void bannerOpensTheColumnsFocusNews() {
        FragmentActivity a = open();
        // The banner view's first child is its ViewPager. The wait needs both one page in the
        // adapter and one child view, because the click goes to a laid-out page.
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        waitUntil("the banner", () -> pager.getAdapter().getCount() == 1 && pager.getChildCount() == 1);
        pager.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), next.getComponent().getClassName());
        // 131 is the news id the single banner page must carry.
        assertEquals(131, next.getIntExtra("cid", 0));
    }

    @Test
    public void askingNeedsLogin() {
        FragmentActivity a = open();
        // No member is signed in here, since the base class clears User after every test, so the
        // button must start UserLoginActivity.
        a.findViewById(R.id.btn_goto_politics).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
