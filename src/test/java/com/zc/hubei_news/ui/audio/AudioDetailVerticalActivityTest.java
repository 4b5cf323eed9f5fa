/*
 * Drives the vertical audio detail screen against backend audio entries 110 and 132. Robolectric's
 * ShadowMediaPlayer is given per-URL media info or an exception, so playback, loading delays and
 * failures can be staged. The tests cover opening the screen from a column listing and the
 * description page's JavaScript bridge. They also cover switching audio through onNewIntent,
 * leaving during preparation, an unreachable stream, and collecting when the audio failed to load.
 * Each play tap is spaced past xUtils' 300 ms click filter.
 */
package com.zc.hubei_news.ui.audio;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.db.HistoryDao;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AudioDetailVerticalActivityTest extends AppTestCase {

    @Test
    public void opensFromTheListAndShowsItsTitle() {
        // Stays null if no listed item has that title; if several do, the last one wins.
        Content listed = null;
        String json = TjTestSupport.ask("member/anonymous/amc/listContentByColumn", "column", "1", "pageSize", "20").toString();
        for (Content c : JsonParser.getColumnHomePageData2(json)) {
            if ("早间新闻播报".equals(c.getTitle())) listed = c;
        }
        // openContent must route this content to the audio screen.
        OpenHandler.openContent(app(), listed);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(AudioDetailVerticalActivity.class.getName(), intent.getComponent().getClassName());
        AudioDetailVerticalActivity a = Robolectric.buildActivity(AudioDetailVerticalActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.title);
        waitUntil("the audio", () -> "早间新闻播报".equals(title.getText().toString()));
        assertEquals("早间新闻播报", ((TextView) a.findViewById(R.id.tv_audio_title)).getText().toString());

        // the description page keeps its bridge; a page it links to gets none
        WebView web = a.findViewById(R.id.webView_text);
        assertNotNull(shadowOf(web).getJavascriptInterface("java"));
        // Simulates following a link from the description to another page; afterwards the bridge
        // must be gone.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl().replace("api/", "files/page-111.html"));
        assertNull(shadowOf(web).getJavascriptInterface("java"));
    }

    /**
     * Replaces the /api/ part of the base URL, so id 110 gives …/files/a110.mp3.
     */
    private static String stream(int id) {
        return server.baseUrl().replace("/api/", "/files/a" + id + ".mp3");
    }

    private static ActivityController<AudioDetailVerticalActivity> open(int id, String title) {
        Intent intent = new Intent(app(), AudioDetailVerticalActivity.class).putExtra("id", id);
        ActivityController<AudioDetailVerticalActivity> c = Robolectric.buildActivity(AudioDetailVerticalActivity.class, intent).setup();
        TextView shown = c.get().findViewById(R.id.title);
        // Returns only once the expected title is shown, so the content has loaded before any tap.
        waitUntil("the audio", () -> title.equals(shown.getText().toString()));
        return c;
    }

    private static void play(AudioDetailVerticalActivity a) throws InterruptedException {
        Thread.sleep(350); // xUtils drops an @Event click within 300 ms of the last one
        a.findViewById(R.id.iv_audio_play).performClick();
    }

    @Test
    public void anotherAudioHandedToTheScreenPlaysItsOwnStream() throws Exception {
        // MediaInfo takes duration and preparation delay in milliseconds, here 3 minutes with no
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream(110)), new ShadowMediaPlayer.MediaInfo(180000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream(132)), new ShadowMediaPlayer.MediaInfo(120000, 0));
        ActivityController<AudioDetailVerticalActivity> c = open(110, "早间新闻播报");
        AudioDetailVerticalActivity a = c.get();
        play(a);
        waitUntil("playing", () -> a.mediaPlayer.isPlaying());

        // Delivers a new id to the same activity instance through onNewIntent.
        c.newIntent(new Intent(app(), AudioDetailVerticalActivity.class).putExtra("id", 132));
        TextView title = a.findViewById(R.id.title);
        waitUntil("the other audio", () -> "晚间路况".equals(title.getText().toString()));
        play(a);
        waitUntil("playing", () -> a.mediaPlayer.isPlaying());
        // After the switch, the player's data source must be the second stream.
        assertEquals(DataSource.toDataSource(stream(132)), shadowOf(a.mediaPlayer).getDataSource());
        // Tearing the screen down keeps its player from outliving the test.
        c.pause().stop().destroy();
    }

    @Test
    public void audioLeftWhilePreparingStartsOnlyWhenPlayedAgain() throws Exception {
        // A 1000 ms preparation delay leaves time to pause before the player is ready.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream(110)), new ShadowMediaPlayer.MediaInfo(180000, 1000));
        ActivityController<AudioDetailVerticalActivity> c = open(110, "早间新闻播报");
        AudioDetailVerticalActivity a = c.get();
        play(a);
        c.pause();
        // Advancing 2 seconds passes the delay, so a pending start would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(a.mediaPlayer.isPlaying());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        c.resume();
        play(a);
        waitUntil("playing", () -> a.mediaPlayer.isPlaying());
        c.pause().stop().destroy();
    }

    @Test
    public void unreachableStreamEndsTheLoadingDialog() throws Exception {
        // setDataSource on this URL now throws the given IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(stream(110)), new IOException("unreachable"));
        ActivityController<AudioDetailVerticalActivity> c = open(110, "早间新闻播报");
        play(c.get());
        // The loading dialog must be closed and a failure toast shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast());
        c.pause().stop().destroy();
    }

    @Test
    public void collectWithoutTheAudioDoesNothing() {
        // Makes this endpoint fail so the screen never receives its audio; it is turned back on
        // before the tap, so only the missing content is tested.
        server.setDown("getAudionContentById", true);
        Intent intent = new Intent(app(), AudioDetailVerticalActivity.class).putExtra("id", 110);
        AudioDetailVerticalActivity a = Robolectric.buildActivity(AudioDetailVerticalActivity.class, intent).setup().get();
        settle();
        server.setDown("getAudionContentById", false);
        a.findViewById(R.id.audio_detail_collect_btn).performClick();
        // No collection record may exist for id 110.
        assertNull(new HistoryDao().getOneUserCollection(110));
    }

    @Test
    public void thePlayButtonHandsTheStreamToTheMediaPlayer() {
        String url = server.baseUrl().replace("/api/", "/files/a110.mp3");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(180000, 0));
        Intent intent = new Intent(app(), AudioDetailVerticalActivity.class).putExtra("id", 110);
        ActivityController<AudioDetailVerticalActivity> c = Robolectric.buildActivity(AudioDetailVerticalActivity.class, intent).setup();
        AudioDetailVerticalActivity a = c.get();
        TextView title = a.findViewById(R.id.title);
        waitUntil("the audio", () -> "早间新闻播报".equals(title.getText().toString()));

        // No delay is needed: this is the test's first click, and the base class's teardown zeroes
        // xUtils' last-click time.
        a.findViewById(R.id.iv_audio_play).performClick();
        // mediaPlayer can still be null right after the tap.
        waitUntil("playing", () -> a.mediaPlayer != null && a.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(url), shadowOf(a.mediaPlayer).getDataSource());
        // Once playing, the pause control is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_audio_puse).getVisibility());
        c.pause().stop().destroy();
    }
}
