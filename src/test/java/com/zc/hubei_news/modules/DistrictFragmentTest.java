/*
 * Checks the district tab end to end. A theme from the backend is edited so its bottom navigation
 * holds a single type-19 entry, then stored in preferences before MainActivity is built. The test
 * waits for the district title and its two tabs, opens the sort screen through iv_sub and moves
 * the first column after the second. It then feeds that screen's result back to MainActivity and
 * expects the tabs in the new order.
 */
package com.zc.hubei_news.modules;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.db.ColumnDao;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.subscribe.SubColumnAdapter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J18, J19: a theme with the district tab shows the district's columns; their new order comes back. */
public class DistrictFragmentTest extends AppTestCase {

    /** xUtils drops an @Event click that comes within 300 ms of the last one (in any test of the JVM) */
    private static void click(View view) {
        try {
            // 350 ms clears the 300 ms window even if the previous click came just before.
            Thread.sleep(350);
        } catch (InterruptedException ignored) {
        }
        view.performClick();
    }

    private static List<String> titles(ViewGroup tabs) {
        // The tab layout's first child is the strip that holds one TextView per tab, read in
        // display order.
        ViewGroup strip = (ViewGroup) tabs.getChildAt(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            out.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return out;
    }

    /** the district's columns this test stored stay out of the tests after it */
    @After
    public void dropDistrictColumns() {
        // Runs after each test, including a failed one.
        new ColumnDao().deleteByParentId(30);
    }

    @Test
    public void districtColumnsShowAndTheirNewOrderComesBack() {
        JsonObject theme = TjTestSupport.ask("member/anonymous/template/getAppThemeTotalStyle").getAsJsonObject("data");
        JsonArray nav = new JsonArray();
        JsonObject district = new JsonObject();
        district.addProperty("type", 19);
        district.addProperty("name", "地方");
        nav.add(district);
        // Replacing navList makes the district entry the only bottom tab.
        theme.getAsJsonObject("bottomStyle").add("navList", nav);
        SPUtils.put(app(), "app_theme_json", theme.toString());

        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = a.findViewById(R.id.column_tab_layout);
        TextView title = a.findViewById(R.id.title);
        // Both the title and the tab count must be ready, since they load separately.
        waitUntil("the district's columns", () -> "示例省".equals(title.getText().toString()) && titles(tabs).size() == 2);
        assertEquals(Arrays.asList("北城", "南城"), titles(tabs));

        click(a.findViewById(R.id.iv_sub));
        // The sort screen must be started for a result with the fragment's request code, or the
        // reply below would not be routed back.
        ShadowActivity.IntentForResult sort = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(DistrictFragment.REQUEST_CODE_UPDATE_SUBCRIBE, sort.requestCode);
        DistrictSubscribeActivity s = Robolectric.buildActivity(DistrictSubscribeActivity.class, sort.intent).setup().get();
        RecyclerView grid = s.findViewById(R.id.sub_grid);
        TextView badge = grid.getChildAt(0).findViewById(R.id.tv_hot);   // the areas are new columns (tag 1)
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("NEW", badge.getText().toString());
        ((SubColumnAdapter) grid.getAdapter()).onItemMove(0, 1);   // what a drag does
        // Finishing with the moved order must set RESULT_OK.
        click(s.findViewById(R.id.tv_finish));
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());

        // Hands the sort screen's result intent to MainActivity as if it had finished, which
        // should reorder the tabs.
        shadowOf(a).receiveResult(sort.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        assertEquals(Arrays.asList("南城", "北城"), titles(tabs));
    }
}
