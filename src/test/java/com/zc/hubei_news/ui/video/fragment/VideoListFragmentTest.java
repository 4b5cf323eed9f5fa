/*
 * Shows that a VideoListFragment made by newInstance(3) and refreshed before attaching fills its
 * list with one row, titled 滨江夜景.
 */
package com.zc.hubei_news.ui.video.fragment;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class VideoListFragmentTest extends AppTestCase {

    @Test
    public void showsTheColumnsVideos() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // a refresh before its view waits for it
        VideoListFragment videos = VideoListFragment.newInstance(3);
        videos.refresh();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, videos).commitNow();
        RecyclerView list = host.findViewById(R.id.tjbase_refresh_recycler_view);
        // Waits for exactly one item, so an extra or missing video fails here rather than at the
        // title check.
        waitUntil("the videos", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Measure and layout create the row views that Robolectric would not, so getChildAt(0) is
        // not null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("滨江夜景", title.getText().toString());
    }
}
