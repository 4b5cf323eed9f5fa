/*
 * Two tests of the vertical audio screen. The first reads column 1's list from the server, picks
 * the item with the expected title, and lets OpenHandler choose which screen to start. It then
 * builds that screen from the captured intent. The second registers media info for the stream URL
 * with Robolectric's ShadowMediaPlayer, presses play, and checks that the player received that URL
 * and that the pause button shows.
 */
package com.zc.hubei_news.ui.audio;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AudioDetailVerticalActivityTest extends AppTestCase {

    @Test
    public void opensFromTheListAndShowsItsTitle() {
        Content listed = null;
        String json = TjTestSupport.ask("member/anonymous/amc/listContentByColumn", "column", "1", "pageSize", "20").toString();
        for (Content c : JsonParser.getColumnHomePageData2(json)) {
            // The loop does not break, so if several items share the title the last one is kept.
            if ("早间新闻播报".equals(c.getTitle())) listed = c;
        }
        OpenHandler.openContent(app(), listed);
        // getNextStartedActivity pops the intent that openContent started, so the test checks the
        // routing decision instead of assuming it.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(AudioDetailVerticalActivity.class.getName(), intent.getComponent().getClassName());
        AudioDetailVerticalActivity a = Robolectric.buildActivity(AudioDetailVerticalActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.title);
        waitUntil("the audio", () -> "早间新闻播报".equals(title.getText().toString()));
        assertEquals("早间新闻播报", ((TextView) a.findViewById(R.id.tv_audio_title)).getText().toString());
    }

    @Test
    public void thePlayButtonHandsTheStreamToTheMediaPlayer() {
        String url = server.baseUrl().replace("/api/", "/files/a110.mp3");
        // ShadowMediaPlayer plays only data sources that have registered media info. Here 180000
        // ms is the duration and 0 is the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));
        Intent intent = new Intent(app(), AudioDetailVerticalActivity.class).putExtra("id", 110);
        // The controller is kept so the activity can be paused, stopped and destroyed at the end.
        ActivityController<AudioDetailVerticalActivity> c = Robolectric.buildActivity(AudioDetailVerticalActivity.class, intent).setup();
        AudioDetailVerticalActivity a = c.get();
        TextView title = a.findViewById(R.id.title);
        waitUntil("the audio", () -> "早间新闻播报".equals(title.getText().toString()));

        a.findViewById(R.id.iv_audio_play).performClick();
        // The activity's mediaPlayer field is read directly, and the wait covers both its creation
        // and the start of playback.
        waitUntil("playing", () -> a.mediaPlayer != null && a.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(url), shadowOf(a.mediaPlayer).getDataSource());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_audio_puse).getVisibility());
        // Runs the rest of the lifecycle so the activity's teardown happens before the next test.
        c.pause().stop().destroy();
    }
}
