/*
 * Starts PoliticalNewsListActivity with the extra from set to 1. It checks that the screen's title
 * and one news item of its column are shown.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.content.Intent;

import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.shown;

/** J56: "问政动态" lists its column's news. */
public class PoliticalNewsListActivityTest extends AppTestCase {

    @Test
    public void listsTheColumnsNews() {
        Intent i = new Intent(app(), PoliticalNewsListActivity.class).putExtra("from", 1);
        PoliticalNewsListActivity a = Robolectric.buildActivity(PoliticalNewsListActivity.class, i).setup().get();
        shown(a, "问政动态");
        shown(a, "交通局答复：站台遮雨棚月底完工");
    }
}
