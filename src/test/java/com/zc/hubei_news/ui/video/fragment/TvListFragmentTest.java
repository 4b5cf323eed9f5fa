/*
 * Attaches a TvListFragment to a bare host activity and waits for its one row. It then lays the
 * list out by hand and checks the row's title, the stream URL handed to its player, and the detail
 * screen that its title opens.
 */
package com.zc.hubei_news.ui.video.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.video.activity.NewsVideoDetailUpDownActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TvListFragmentTest extends AppTestCase {

    /** A column of type 2 lists the TV videos; each row hands its stream to the player and opens its detail. */
    @Test
    public void listsTheTvVideosWithTheirStreams() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // ColumnPagerAdapter creates it this way for a column of type 2; a refresh before its view waits for it
        TvListFragment tv = new TvListFragment();
        tv.refresh();
        // commitNow attaches the fragment at once, so its view exists for findViewById on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tv).commitNow();
        RecyclerView list = host.findViewById(R.id.tjbase_refresh_recycler_view);
        waitUntil("the TV videos", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Robolectric runs no layout pass here; without measure and layout the RecyclerView has no
        // child views and getChildAt(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        TextView title = row.findViewById(R.id.tv_title);
        assertEquals("新闻综合频道", title.getText().toString());
        // The stream is checked through the player's private mUrl field, read by reflection.
        String url = ReflectionHelpers.getField((VodVideoPlayer) row.findViewById(R.id.video_item_player), "mUrl");
        assertTrue(url, url.endsWith("/tv125.m3u8"));

        title.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsVideoDetailUpDownActivity.class.getName(), intent.getComponent().getClassName());
        // The row passes the content id as the int extra "id"; the default of 0 would mean it was
        // missing.
        assertEquals(125, intent.getIntExtra("id", 0));
    }
}
