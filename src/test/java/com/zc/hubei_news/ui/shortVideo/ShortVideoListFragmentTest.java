/*
 * Adds ShortVideoListFragment.newInstance(false) to a bare activity and waits for its one row. The
 * RecyclerView is then laid out by hand so that the row exists as a child view with a title.
 * Tapping the row must start ShortVideoDetailActivity, and that screen, built from the intent,
 * must show the same title.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShortVideoListFragmentTest extends AppTestCase {

    @Test
    public void listsTheShortVideosAndOpensOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ShortVideoListFragment.newInstance(false)).commitNow();
        RecyclerView list = host.findViewById(R.id.tjbase_refresh_recycler_view);
        waitUntil("the short videos", () -> list.getAdapter().getItemCount() == 1);
        // Until the list is measured and laid out it has no child rows and getChildAt(0) is null;
        // a 1080 by 1920 area is enough for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("街头一分钟：冬天的早餐", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        list.getChildAt(0).performClick();
        // Read right after the click, so the row starts the detail screen at once.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ShortVideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        ShortVideoDetailActivity detail = Robolectric.buildActivity(ShortVideoDetailActivity.class, intent).setup().get();
        waitUntil("the detail page", () -> detail.findViewById(R.id.short_video_title) != null);
        assertEquals("街头一分钟：冬天的早餐", ((TextView) detail.findViewById(R.id.short_video_title)).getText().toString());
    }
}
