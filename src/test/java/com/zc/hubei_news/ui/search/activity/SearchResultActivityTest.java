/*
 * Opens the search results screen with a keyword and checks what its tabs list: news and specials,
 * videos and we-media, and a word with no hits. A tab is found among the activity's fragments by
 * class, and its list is the first RecyclerView in a depth-first walk of the fragment's view. Hits
 * arrive asynchronously, so the checks wait on adapter counts.
 */
package com.zc.hubei_news.ui.search.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.search.frament.SearchInfoFrament;
import com.zc.hubei_news.ui.search.frament.SearchMediaFrament;
import com.zc.hubei_news.ui.search.frament.SearchVideoFrament;
import com.zc.hubei_news.ui.search.frament.SearchSpecialFrament;
import com.zc.hubei_news.ui.user.TestLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J35: the results screen's tabs search the server with the keyword (signed with its api key). */
public class SearchResultActivityTest extends AppTestCase {

    /**
     * The keyword travels in the key_word extra, and setup runs the activity through its full
     * start.
     */
    private static SearchResultActivity open(String word) {
        Intent i = new Intent(app(), SearchResultActivity.class).putExtra("key_word", word);
        return Robolectric.buildActivity(SearchResultActivity.class, i).setup().get();
    }

    /**
     * Throws AssertionError naming the class when no attached fragment matches, so a missing tab
     * fails clearly instead of with a null.
     */
    private static RecyclerView list(SearchResultActivity a, Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (tab.isInstance(f)) return firstList(f.getView());
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /**
     * Walks children in order, depth first, and returns the first RecyclerView met, or null when
     * the tree holds none.
     */
    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    /**
     * Joins the text of every TextView under v in depth-first order, each followed by '|', so one
     * string can be searched for any shown title.
     */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    @Test
    public void newsAndSpecialTabsShowWhatMatches() {
        SearchResultActivity a = open("公园");
        ViewPager pager = a.findViewById(R.id.search_column_viewpager);
        // Four tabs are expected, the first titled 资讯.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("资讯", pager.getAdapter().getPageTitle(0));

        RecyclerView news = list(a, SearchInfoFrament.class);
        // Exactly two news items must match 公园.
        waitUntil("the news hits", () -> news.getAdapter().getItemCount() == 2);
        TestLogin.row(news, 0);
        assertTrue(texts(news).contains("全市新建三座公园 本周末开放"));

        RecyclerView specials = list(a, SearchSpecialFrament.class);
        // The specials tab lives in the same pager and must list one match.
        waitUntil("the special hits", () -> specials.getAdapter().getItemCount() == 1);
    }

    @Test
    public void videoAndMediaTabsShowWhatMatches() {
        SearchResultActivity a = open("早餐");
        RecyclerView videos = list(a, SearchVideoFrament.class);
        // One video must match 早餐.
        waitUntil("the video hits", () -> videos.getAdapter().getItemCount() == 1);
        RecyclerView media = list(a, SearchMediaFrament.class);
        waitUntil("the we-media hits", () -> media.getAdapter().getItemCount() >= 2);   // the accounts row, then contents
        TestLogin.row(media, 0);
        // The joined text is also the failure message, so a miss shows what was listed.
        assertTrue(texts(media), texts(media).contains("街头一分钟：冬天的早餐"));

        // a scroll that settles hands its rows to the auto-play listener
        media.smoothScrollBy(0, 40);
        // Idling the main looper for a second lets the 40-pixel smooth scroll run to its end; the
        // list must then be back in the idle state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, media.getScrollState());
    }

    @Test
    public void wordWithoutHitsLeavesTheListEmpty() {
        SearchResultActivity a = open("火星基地");
        RecyclerView news = list(a, SearchInfoFrament.class);
        // the server counts each searched word among its hot words
        waitUntil("the search answered", () -> hotWordCounted("火星基地"));
        // Runs what the answer posted to the main thread, so the count is read after the adapter
        // has been updated.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, news.getAdapter().getItemCount());
    }

    /**
     * Fetches up to 50 hot words and searches the whole JSON text for the word; once it is there
     * the search has reached the server.
     */
    private static boolean hotWordCounted(String word) {
        return com.zc.hubei_news.testing.TjTestSupport.ask("member/anonymous/amc/listHotSearchWord", "pageSize", "50")
                .toString().contains(word);
    }
}
