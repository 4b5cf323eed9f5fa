/*
 * Opens MediaDetailActivity with int extra "id" 1 and requires the account name, its description
 * and a "动态" column tab to be shown.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;

import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.shown;

/** J45: the older account page shows the account and one tab per content column. */
public class MediaDetailActivityTest extends AppTestCase {

    @Test
    public void showsTheAccountAndItsColumns() {
        Intent i = new Intent(app(), MediaDetailActivity.class).putExtra("id", 1);
        MediaDetailActivity a = Robolectric.buildActivity(MediaDetailActivity.class, i).setup().get();
        shown(a, "城市发布");
        shown(a, "市政府官方发布。");
        shown(a, "动态");
    }
}
