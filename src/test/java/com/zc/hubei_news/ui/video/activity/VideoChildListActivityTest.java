/*
 * Opens VideoChildListActivity for column 3 with existSubcolumn set to true. It checks that the
 * screen shows the column name, a single tab and one video in that tab's list.
 */
package com.zc.hubei_news.ui.video.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class VideoChildListActivityTest extends AppTestCase {

    @Test
    public void columnWithoutSubColumnsShowsItsOwnVideos() {
        Intent intent = new Intent(app(), VideoChildListActivity.class)
                .putExtra("columnId", 3).putExtra("columnName", "视频").putExtra("existSubcolumn", true);
        VideoChildListActivity a = Robolectric.buildActivity(VideoChildListActivity.class, intent).setup().get();
        assertEquals("视频", ((TextView) a.findViewById(R.id.title)).getText().toString());
        TabLayout tabs = a.findViewById(R.id.tab_layout);
        // Tabs are filled only after the column answer arrives; exactly one tab means the column
        // has no sub-columns to show.
        waitUntil("the tabs", () -> tabs.getTabCount() == 1);
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        waitUntil("the videos", () -> {
            // The list lives in the tab's page, which may not exist yet, so it is looked up on
            // every poll and null is allowed.
            RecyclerView list = a.findViewById(R.id.tjbase_refresh_recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 1;
        });
    }
}
