/*
 * Opens the politics column in a bare FragmentActivity and taps a special's row. It then follows
 * the captured intent into PoliticsDetailsActivity, where the album title, its resume, the
 * related-reports header and one report must all appear.
 */
package com.zc.hubei_news.ui.politics;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.politics.activity.PoliticsDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.rowOf;
import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J23, J58: the politics column lists its specials; one opens its album with the related reports
 * and the resume.
 */
public class PoliticsFragmentTest extends AppTestCase {

    @Test
    public void aSpecialOpensWithItsReports() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PoliticsFragment f = new PoliticsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The column id is given only after the fragment is attached, and the special's row is
        // looked up after that.
        f.setColumnId(1720);
        // The click goes to the row's ll_parent view rather than to the title text that was found.
        rowOf(shown(host, "代表在身边：王代表")).findViewById(com.zc.hubei_news.R.id.ll_parent).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(PoliticsDetailsActivity.class.getName(), detail.getComponent().getClassName());

        // The captured intent becomes the detail activity's start intent, so the extras set by the
        // tap reach it.
        PoliticsDetailsActivity a = Robolectric.buildActivity(PoliticsDetailsActivity.class, detail).setup().get();
        shown(a, "代表在身边：王代表活动报道专辑");
        shown(a, "市人大代表王代表的履职报道。");
        shown(a, "相关报道");
        shown(a, "区政府回应老旧小区改造");
    }
}
