/*
 * Tests the main screen. Before each test the app theme is fetched from the server and stored
 * under app_theme_json, where MainActivity reads it to build its bottom tabs; after each test the
 * member is signed out. The tests check the tab titles and that a MainTabEvent posted on EventBus
 * switches tabs. They also check the Mine tab's member details and daily sign-in points, and that
 * the column manager's result replaces the home column tabs.
 */
package com.zc.hubei_news.ui.basic;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.subscribe.SubscribeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J4, J117, J118: the bottom tabs from the stand-in's theme, tab events, the Mine tab. */
public class MainActivityTest extends AppTestCase {

    @Before
    public void storeTheTheme() {
        // as the splash stores it
        SPUtils.put(app(), "app_theme_json",
                TjTestSupport.ask("member/anonymous/template/getAppThemeTotalStyle").getAsJsonObject("data").toString());
    }

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    /**
     * Each title is read from the tab's custom view, because the tabs are built from a custom
     * layout rather than plain tab text.
     */
    private static List<String> titles(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.main_tab_title)).getText().toString());
        }
        return out;
    }

    @Test
    public void tabsFollowTheThemeAndTabEventsSwitchThem() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.main_bottom_tab);
        ViewPager pager = a.findViewById(R.id.main_view_pager);
        assertEquals(Arrays.asList("首页", "视频", "民情", "服务", "我的"), titles(tabs));
        assertEquals(0, pager.getCurrentItem());

        // The event value 7 is not a position: it selects position 4, the last tab.
        EventBus.getDefault().post(new MainTabEvent(7));
        // Idling the main looper delivers the event and applies the page switch before the
        // assertions run.
        ShadowLooper.idleMainLooper();
        assertEquals(4, pager.getCurrentItem());
        assertEquals(4, tabs.getSelectedTabPosition());

        EventBus.getDefault().post(new MainTabEvent(22));   // no such tab in this theme
        ShadowLooper.idleMainLooper();
        // A value the theme has no tab for leaves the current page where it was.
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void mineShowsTheMemberAndSigningInAddsTheDaysPoints() {
        TjTestSupport.signIn("13800000001", "123456");
        // The signed-in user is written to shared user storage before MainActivity is built, so
        // the Mine tab finds it.
        new SharedUser(app()).writeUserInfo(User.getInstance());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        EventBus.getDefault().post(new MainTabEvent(7));
        TextView name = a.findViewById(R.id.loginText);
        TextView points = a.findViewById(R.id.tv_integral_num);
        waitUntil("the member", () -> "示例用户".equals(name.getText().toString())
                && "积分：200".equals(points.getText().toString()));

        // Signing in for the day raises the points from 200 to 205, a first-day award of 5.
        a.findViewById(R.id.re_sign).performClick();
        // first day of a run: the stand-in's signPoints[0]
        waitUntil("the day's points", () -> "积分：205".equals(points.getText().toString()));
    }

    @Test
    public void theColumnManagersResultComesBackToTheHomeTab() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout columns = a.findViewById(R.id.column_tab_layout);
        waitUntil("the home columns", () -> columns.getTabCount() == 3);
        a.findViewById(R.id.column_sub_btn_two).performClick();   // the theme's top style 2 shows this one
        ShadowActivity.IntentForResult sub = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SubscribeActivity.class.getName(), sub.intent.getComponent().getClassName());
        assertEquals(CompositeFragment.REQUEST_CODE_UPDATE_SUBCRIBE, sub.requestCode);

        // Builds the column manager's result by hand: two columns, with ids 1 and 5.
        ArrayList<Column> chosen = new ArrayList<>();
        for (String name : new String[]{"推荐", "民生"}) {
            Column c = new Column();
            c.setId(name.equals("推荐") ? 1 : 5);
            c.setName(name);
            chosen.add(c);
        }
        // receiveResult delivers the result to the activity as if the subscribe screen had
        // returned it under the captured request.
        shadowOf(a).receiveResult(sub.intent, Activity.RESULT_OK, new Intent().putExtra(SubscribeActivity.EXTRA_RESULT, chosen));
        ShadowLooper.idleMainLooper();
        // The home tabs now follow the chosen list, dropping from 3 to 2 in the given order.
        assertEquals(2, columns.getTabCount());
        assertEquals("民生", columns.getTabAt(1).getText().toString());
    }
}
