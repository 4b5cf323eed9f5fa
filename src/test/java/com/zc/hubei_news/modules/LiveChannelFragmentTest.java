/*
 * Opening the home column with id 22 moves MainActivity's pager to the live tab. That tab shows
 * two sub-tabs holding a live list and an anchor-show list, and tapping an anchor row starts
 * AnchorLiveActivity. The test first stores a theme JSON with a two-entry navList through SPUtils
 * and only then builds MainActivity, because the bottom tabs come from that stored theme. The find
 * helper is shared with VideoChannelFragmentTest to pick a fragment by class.
 */
package com.zc.hubei_news.modules;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tj.tjanchorshow.pull.AnchorLiveActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static com.zc.hubei_news.modules.CompositeFragmentTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J97 with J6: the home shortcut 22 switches to the live tab; its 直播 and 主播秀 pages. */
public class LiveChannelFragmentTest extends AppTestCase {

    /**
     * Returns the first fragment of the given class from the manager's current list, scanning in
     * list order. It throws AssertionError instead of returning null, so a missing fragment fails
     * the test at once.
     */
    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theLiveTabListsLivesAndAnchorShows() {
        // Starts from the theme the backend serves and replaces only its bottom navList, so every
        // other style setting stays as served.
        JsonObject theme = TjTestSupport.ask("member/anonymous/template/getAppThemeTotalStyle").getAsJsonObject("data");
        JsonArray nav = new JsonArray();
        // Two tabs in this order, type 1 at index 0 and type 22 at index 1, which is why the pager
        // is expected at item 1 after the shortcut.
        for (Object[] tab : new Object[][]{{1, "首页"}, {22, "直播"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("type", (Integer) tab[0]);
            o.addProperty("name", (String) tab[1]);
            nav.add(o);
        }
        theme.getAsJsonObject("bottomStyle").add("navList", nav);
        // Written before the activity is built, so its setup sees this navList rather than the
        // served one.
        SPUtils.put(app(), "app_theme_json", theme.toString());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();

        Column shortcut = new Column();
        shortcut.setId(22);
        OpenHandler.openHomeColumn(a, shortcut);
        // Drains posted main-looper work, so the tab switch started by openHomeColumn has happened
        // before the pager index is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.main_view_pager)).getCurrentItem());

        LiveChannelFragment live = find(a.getSupportFragmentManager(), LiveChannelFragment.class);
        View page = live.getView();
        assertEquals("直播|主播秀|", texts(page.findViewById(R.id.column_tab_layout)));
        waitUntil("the lives", () -> texts(page).contains("城市定向跑直播|"));
        waitUntil("the anchors' lives", () -> texts(page).contains("周末逛夜市|"));

        // The anchor list lives in a child fragment; its SmartRefreshView wraps the RecyclerView
        // whose first child is clicked.
        RecyclerView anchors = ((SmartRefreshView) find(live.getChildFragmentManager(), AnchorShowListFragment.class)
                .getView().findViewById(R.id.srv_refresh)).getRecyclerView();
        anchors.getChildAt(0).performClick();
        Intent watch = shadowOf(a).getNextStartedActivity();
        assertEquals(AnchorLiveActivity.class.getName(), watch.getComponent().getClassName());
        // The default 0 of getIntExtra makes an absent extra fail here instead of passing
        // silently.
        assertEquals(71, watch.getIntExtra("ANCHOR_LIVE_ID", 0));
    }
}
