/*
 * LiveFragment is hosted alone in a bare FragmentActivity, and the test waits for its room list to
 * fill from the backend. A replay row is then followed into LiveRoomTemplateActivity, which must
 * build a VodVideoPlayer already playing an mp4 url. The row helper lays the list out at a fixed
 * size on every look, because a RecyclerView only creates child views for rows inside its laid-out
 * bounds.
 */
package com.zc.hubei_news.modules;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.liveroom.LiveRoomTemplateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveFragmentTest extends AppTestCase {

    /** The live column (type 4) lists its rooms; a replay row opens the room playing the replay. */
    @Test
    public void listsTheRoomsAndOpensAReplay() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // ColumnPagerAdapter creates it this way for a column of type 4
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Polls instead of reading once: rows appear only after the network answer has been
        // handled on the main looper.
        waitUntil("the rooms", () -> row(list, "新年音乐会（回放）") != null);
        View replay = row(list, "新年音乐会（回放）");
        assertEquals("回看", ((TextView) replay.findViewById(R.id.tv_status)).getText().toString());
        assertNotNull(row(list, "城市定向跑直播"));

        replay.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LiveRoomTemplateActivity.class.getName(), intent.getComponent().getClassName());
        // 212 is the room id the replay row must carry; the default 0 makes a missing extra fail.
        assertEquals(212, intent.getIntExtra("roomId", 0));
        // The captured intent is fed into a new controller, because Robolectric only records the
        // start and does not launch the activity.
        LiveRoomTemplateActivity room = Robolectric.buildActivity(LiveRoomTemplateActivity.class, intent).setup().get();
        waitUntil("the replay player", () -> room.llVideoContainer.getChildCount() > 0
                && room.llVideoContainer.getChildAt(0) instanceof VodVideoPlayer);
        VodVideoPlayer player = (VodVideoPlayer) room.llVideoContainer.getChildAt(0);
        // Read by reflection from the player's field. endsWith keeps the check free of the base
        // url, whose port differs per test class.
        String url = ReflectionHelpers.getField(player, "mUrl");
        assertTrue(url, url.endsWith("/live2.mp4"));
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
    }

    private static View row(RecyclerView list, String title) {
        // measure(0, 0) passes UNSPECIFIED specs, and layout forces a 1080 by 4000 area, tall
        // enough to turn several rows into children; a row placed below 4000 pixels would not be
        // found.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && title.equals(t.getText().toString())) return list.getChildAt(i);
        }
        // null means the row is not laid out yet, which the waitUntil caller treats as keep
        // waiting.
        return null;
    }
}
