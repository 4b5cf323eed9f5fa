/*
 * Opens a special the way the feed does, by giving OpenHandler a Content that carries the
 * special's modes, then checks its sections, pull-to-refresh with the server answering and
 * failing, collecting and cancelling, and a section's more list. collectAndCancel is
 * package-visible and takes any Activity, so other special screens can run the same round trip.
 * The collect checks read both the server's collect list and the icon's drawable resource.
 */
package com.zc.hubei_news.ui.special;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.ui.news.NewsListFragmentTest.frame;
import static com.zc.hubei_news.ui.news.NewsListFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J108: a special with sections (indexMode 1, classfyStyleMode 2), collected and cancelled; J109's "more" of a section. */
public class SpecialActivityTest extends AppTestCase {

    /** A special as the feed lists it; OpenHandler picks the screen from its modes. */
    static Intent open(int id, int specialType, int indexMode, int classfyStyleMode) {
        // The same id is set as both id and contentId.
        Content c = new Content();
        c.setId(id);
        c.setContentId(id);
        c.setContentType(Content.Type.SPECIAL.value());
        c.setSpecialType(specialType);
        c.setIndexMode(indexMode);
        c.setClassfyStyleMode(classfyStyleMode);
        // openContent is given the application context, so the started intent is read from the
        // application's shadow.
        OpenHandler.openContent(app(), c);
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Returns the member's collectArray as the server lists it.
     */
    private static JsonArray collects(int member) {
        return TjTestSupport.ask("member/anonymous/amc/listMemberCollect", "memberId", "" + member)
                .getAsJsonObject("data").getAsJsonArray("collectArray");
    }

    /**
     * Returns the resource id the collect icon's drawable was created from, or 0 when it has no
     * drawable, so it can be compared with the collected and uncollected drawables.
     */
    private static int collectIcon(Activity a) {
        Drawable d = ((ImageView) a.findViewById(R.id.special_collect)).getDrawable();
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    /** Collects the special shown, opens it again (collected), and a tap there cancels it. */
    static void collectAndCancel(Activity a, int member, int contentId) throws InterruptedException {
        a.findViewById(R.id.special_collect).performClick();
        // Both the server list and the icon must agree before going on; one collected item is
        // expected for this member.
        waitUntil("collected", () -> collects(member).size() == 1 && collectIcon(a) == R.drawable.con_btn_collected_normal);
        assertEquals(contentId, collects(member).get(0).getAsJsonObject().get("contentId").getAsInt());
        // A fresh activity with the same class and intent must find the collected state on its
        // own, not keep the icon from the click.
        Activity again = Robolectric.buildActivity(a.getClass(), a.getIntent()).setup().get();
        waitUntil("the collected icon", () -> collectIcon(again) == R.drawable.con_btn_collected_normal);
        Thread.sleep(350); // xUtils drops an @Event click within 300 ms of the last one
        again.findViewById(R.id.special_collect).performClick();
        waitUntil("cancelled", () -> collects(member).size() == 0 && collectIcon(again) == R.drawable.con_btn_collect_normal);
    }

    @Test
    public void sectionsShowAndMoreOpensTheColumnList() throws InterruptedException {
        int member = TjTestSupport.signIn("13800000001", "123456");
        Intent i = open(107, 1, 1, 2);
        // These modes (type 1, indexMode 1, classfyStyleMode 2) must lead to SpecialActivity.
        assertEquals(SpecialActivity.class.getName(), i.getComponent().getClassName());
        SpecialActivity a = Robolectric.buildActivity(SpecialActivity.class, i).setup().get();
        TextView title = a.findViewById(R.id.title);
        waitUntil("the special", () -> "城市更新进行时".contentEquals(title.getText()));
        RecyclerView list = a.findViewById(R.id.loadmore_recycler_view);
        // frame always returns true, so it can lead the condition and let layout fill the rows
        // before the text search.
        waitUntil("the sections", () -> frame() && text(list, "图说") != null);
        assertNotNull(text(list, "最新进展"));
        assertNotNull(text(list, "全市新建三座公园 本周末开放"));

        // a pull-to-refresh ends its spinner; a failed one also hides the loading layout
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe_refresh_layout);
        swipe.setRefreshing(true);
        // The listener is called directly with the spinner already on, as a pull would leave it;
        // its answer must turn the spinner off.
        a.onRefreshListener.onRefresh();
        waitUntil("the refresh ended", () -> !swipe.isRefreshing());
        server.setDown("getSpecialContentById", true);
        swipe.setRefreshing(true);
        a.onRefreshListener.onRefresh();
        // With the endpoint down, the refresh must still end the spinner and also hide the loading
        // layout.
        waitUntil("the failed refresh ended", () -> !swipe.isRefreshing()
                && a.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        // Switching the endpoint back on keeps the collect round trip below from failing.
        server.setDown("getSpecialContentById", false);

        collectAndCancel(a, member, 107);
        TjTestSupport.signOut();

        // 更多 is the first text match in the list, the more link of the section tapped here.
        text(list, "更多").performClick();
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(SpecialMoreListActivity.class.getName(), more.getComponent().getClassName());
        SpecialMoreListActivity m = Robolectric.buildActivity(SpecialMoreListActivity.class, more).setup().get();
        assertEquals("最新进展", ((TextView) m.findViewById(R.id.title)).getText().toString());
        waitUntil("the section's contents", () -> frame() && text(m.findViewById(R.id.more_fragment_container), "地铁新线开通试运营") != null);
        // The column handed to the more screen is the section with id 1.
        assertEquals(1, ((Column) more.getSerializableExtra("column")).getId());
    }
}
