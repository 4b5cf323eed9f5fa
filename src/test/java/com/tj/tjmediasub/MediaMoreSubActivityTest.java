/*
 * Runs the account browser for a signed-in member. It waits for the categories and the listed
 * account, follows that account and checks the follow on the server, and opens the account's home
 * page from its row. Finally it searches by name, with the results going into a separate list.
 * Every check reads the first row through cell.
 */
package com.tj.tjmediasub;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J46, J50: browse accounts by category, follow one, open its page, search. */
public class MediaMoreSubActivityTest extends AppTestCase {

    /**
     * Returns the view with the given id in row 0; the result is assigned as a TextView, so only
     * text views may be asked for.
     */
    private static TextView cell(RecyclerView rows, int id) {
        return rows.getChildAt(0).findViewById(id);
    }

    @Test
    public void categoriesListAccountsThatCanBeFollowedAndSearched() {
        TjTestSupport.signOut();
        int member = TjTestSupport.signIn("13800000002", "654321");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(host);
        MediaMoreSubActivity more = Robolectric.buildActivity(MediaMoreSubActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView categories = more.findViewById(R.id.category_recyclerView);
        RecyclerView rows = ((SmartRefreshView) more.findViewById(R.id.srv_refresh)).getRecyclerView();
        // Both lists fill asynchronously; two categories and one account row are expected before
        // anything is clicked.
        waitUntil("accounts", () -> categories.getChildCount() == 2 && rows.getChildCount() == 1);
        assertEquals("城市发布", cell(rows, R.id.tv_media_name).getText().toString());

        // After the follow request the button's text changes, and the test waits for that before
        // asking the server.
        cell(rows, R.id.tv_subscribe).performClick();
        waitUntil("followed", () -> "已订阅".equals(cell(rows, R.id.tv_subscribe).getText().toString()));
        // The server's isSubscribe answer for account 1 and this member shows that the follow was
        // stored and not only displayed.
        assertEquals("已订阅", TjTestSupport.ask("member/anonymous/amc/isSubscribe", "id", "1",
                "userId", "" + member).get("message").getAsString());

        // Clicking the row itself, not its button, opens the account's home page from the browse
        // activity.
        rows.getChildAt(0).performClick();
        MediaHomeSubActivity page = Robolectric.buildActivity(MediaHomeSubActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        waitUntil("account page", () -> "城市发布".equals(((TextView) page.findViewById(R.id.tv_media_name)).getText().toString()));

        ((SearchEditView) more.findViewById(R.id.search_view)).setText("青年");
        RecyclerView found = ((SmartRefreshView) more.findViewById(R.id.srv_refresh_search)).getRecyclerView();
        waitUntil("search", () -> found.getChildCount() == 1);
        assertEquals("青年观察", cell(found, R.id.tv_media_name).getText().toString());
    }
}
