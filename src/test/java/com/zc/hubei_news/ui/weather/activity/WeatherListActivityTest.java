/*
 * Seeds the stored city list and opens WeatherActivity for a city code, then follows its city_list
 * button into WeatherListActivity. There it checks that the first row, the default city, refuses
 * deletion with a toast. Deleting the stored city removes it from the adapter and empties the
 * saved list.
 */
package com.zc.hubei_news.ui.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J140: my cities from the weather screen; a city can be deleted, the default city can't. */
public class WeatherListActivityTest extends AppTestCase {

    /**
     * Measures the list at exactly 1080 by 1920 and lays it out on every call, so rows are bound
     * to views before getChildAt reads them; a row that is not on screen gives null.
     */
    private static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    @Test
    public void deletesAStoredCityButNotTheDefault() throws InterruptedException {
        // Stores one extra city id, 11, before the activities start; commit writes synchronously,
        // so the value is in place when the list reads it.
        app().getSharedPreferences("AM_city_info", Context.MODE_PRIVATE).edit().putString("all_city_id", "11,").commit();
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class,
                new Intent(app(), WeatherActivity.class).putExtra("cityCode", "CHHN030100")).setup().get();
        weather.findViewById(R.id.city_list).performClick();
        Intent next = shadowOf(weather).getNextStartedActivity();
        WeatherListActivity cities = Robolectric.buildActivity(WeatherListActivity.class, next).setup().get();

        RecyclerView list = cities.findViewById(R.id.city_listview);
        // Two rows: the default city for the code opened above, and the stored id 11 as row 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("11", ((TextView) row(list, 1).findViewById(R.id.city_name)).getText().toString());

        Thread.sleep(350); // xUtils drops a second click within 300 ms
        // Tapped before the rows' delete buttons; the sleep above keeps this tap outside the 300
        // ms window after the earlier city_list click.
        cities.findViewById(R.id.city_delate).performClick();
        row(list, 0).findViewById(R.id.city_item_delete).performClick();
        // Row 0 is the default city, so its delete is refused and only a toast appears.
        assertEquals("不能删除默认城市！", ShadowToast.getTextOfLatestToast());
        row(list, 1).findViewById(R.id.city_item_delete).performClick();
        // Deleting row 1 leaves only the default city in the adapter.
        assertEquals(1, list.getAdapter().getItemCount());
        // Removing 11 from "11," leaves an empty string under the key rather than removing the
        // key, so the null default is never returned.
        assertEquals("", app().getSharedPreferences("AM_city_info", Context.MODE_PRIVATE).getString("all_city_id", null));
    }
}
