package com.zc.hubei_news.ui.news;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14: a column's feed lists what the stand-in holds for it, and a tap opens the content. */
public class NewsListFragmentTest extends AppTestCase {

    /** Lets a frame pass: layouts (lists filling their rows) run on the next frame. */
    public static boolean frame() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        return true;
    }

    /** The visible TextView under root that shows exactly this text, or null. */
    public static TextView text(View root, String s) {
        if (root instanceof TextView && s.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The row of the feed showing the content with this title, scrolled into view. */
    public static View row(NewsListFragment f, String title) {
        RecyclerView list = ((SmartRefreshView) f.getView().findViewById(R.id.smartRefreshView)).getRecyclerView();
        for (int i = 0; i < f.mContentList.size(); i++) {
            if (title.equals(f.mContentList.get(i).getTitle())) {
                list.scrollToPosition(i);
                frame();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    /** The row of the feed for the first content of this type, scrolled into view. */
    public static View rowOfType(NewsListFragment f, int contentType) {
        RecyclerView list = ((SmartRefreshView) f.getView().findViewById(R.id.smartRefreshView)).getRecyclerView();
        for (int i = 0; i < f.mContentList.size(); i++) {
            if (f.mContentList.get(i).getContentType() == contentType) {
                list.scrollToPosition(i);
                frame();
                return list.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        return null;
    }

    public static NewsListFragment show(FragmentActivity host, int column) {
        NewsListFragment f = NewsListFragment.newInstance(column);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        waitUntil("the column's contents", () -> f.mContentList.size() > 3);
        return f;
    }

    @Test
    public void columnListsItsContentsAndATapOpensOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsListFragment f = show(host, 1);

        View row = row(f, "社区食堂今起营业");
        assertNotNull(text(row, "社区食堂今起营业"));
        assertNotNull(text(row(f, "滨江夜景"), "滨江夜景"));

        row.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(103, next.getIntExtra(NewsDetailTemplateActivity.EXTRA_CID, 0));

        // shown with its source, a content takes the external-link row, filled with its title and source
        for (Content c : f.mContentList) {
            if ("社区食堂今起营业".equals(c.getTitle())) {
                c.setIsSourceShow(1);
                c.setSource("市民生局");
            }
        }
        ((SmartRefreshView) f.getView().findViewById(R.id.smartRefreshView)).getRecyclerView().getAdapter().notifyDataSetChanged();
        View linked = row(f, "社区食堂今起营业");
        assertNotNull(text(linked, "社区食堂今起营业"));
        assertNotNull(text(linked, "市民生局"));
    }

    @Test
    public void unknownColumnShowsNothing() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewsListFragment f = NewsListFragment.newInstance(999);
        boolean[] missing = {false};
        f.setmColumnNoExitListener(() -> missing[0] = true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        waitUntil("the missing-column answer", () -> missing[0]);
        assertTrue(f.mContentList.isEmpty());
    }
}
