/*
 * Calls the weather launcher through TJWeatherProviderImplWrap's singleton from a plain Activity
 * and catches the intent it starts. It then builds WeatherActivity from that intent and checks
 * that the first view in its city group shows the same city code, so the code passes through the
 * wrapper and the intent unchanged.
 */
package com.zc.hubei_news.ui.weather;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.weather.activity.WeatherActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J140: the Mine tab's weather entry goes through TJWeatherProviderImplWrap and opens that city's weather. */
public class TJWeatherProviderImplTest extends AppTestCase {

    @Test
    public void weatherEntryOpensTheCitysWeather() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launchWeather only starts an activity; Robolectric records that start instead of running
        // it.
        TJWeatherProviderImplWrap.getInstance().launchWeather(host, "CHHN030100");

        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), intent.getComponent().getClassName());
        WeatherActivity weather = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        // The label holds the raw code, since nothing in the test gives the code a city name.
        assertEquals("CHHN030100", ((TextView) weather.cityViewGroup.getChildAt(0)).getText().toString());
    }
}
