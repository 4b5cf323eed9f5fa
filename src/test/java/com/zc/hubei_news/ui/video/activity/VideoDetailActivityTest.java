/*
 * Opens VideoDetailActivity for video 105 by EXTRA_ID and waits until its two tabs appear. It
 * checks that the player is playing, then taps the player's collect button and checks both the
 * toast and the collection entry read through HistoryDao.
 */
package com.zc.hubei_news.ui.video.activity;

import android.content.Intent;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.db.HistoryDao;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.player.VideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class VideoDetailActivityTest extends AppTestCase {

    @Test
    public void playsTheVideoWithItsTabsAndCollectsIt() {
        Intent intent = new Intent(app(), VideoDetailActivity.class).putExtra(VideoDetailActivity.EXTRA_ID, 105);
        VideoDetailActivity a = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        TabLayout tabs = a.findViewById(R.id.video_detail_tab);
        // The tabs are built once the video answer arrives, so two tabs show that loading is done
        // before the player is checked.
        waitUntil("the video", () -> tabs.getTabCount() == 2);
        VideoPlayer player = a.findViewById(R.id.video_player);
        assertTrue(player.isPlaying());

        // The collect button is a field of the player and is clicked directly; the toast is read
        // without waiting.
        player.btn_collect.performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // A new HistoryDao reads the stored collection for id 105, so the collection must be saved
        // locally and not only reported in the toast.
        assertNotNull(new HistoryDao().getOneUserCollection(105));
    }
}
