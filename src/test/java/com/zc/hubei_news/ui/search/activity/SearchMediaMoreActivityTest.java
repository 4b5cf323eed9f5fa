/*
 * Opens the media search list through OpenHandler for a name while signed in. It expects exactly
 * one matching account whose follow button reads "+ 订阅". Tapping it must change the text to "已订阅".
 * The server, asked directly, must then report isSubscribe 1 for that account. signOut after each
 * test drops the login.
 */
package com.zc.hubei_news.ui.search.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.TestLogin;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J36: accounts whose name matches, followed from the list. */
public class SearchMediaMoreActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    private static RecyclerView open(String name) {
        // The handler starts the activity from the application context. The intent it started is
        // captured from the application's shadow and replayed into buildActivity.
        OpenHandler.openSearchSubMediaMoreActivity(app(), name);
        Intent i = shadowOf(app()).getNextStartedActivity();
        SearchMediaMoreActivity a = Robolectric.buildActivity(SearchMediaMoreActivity.class, i).setup().get();
        return ((SmartRefreshView) a.findViewById(R.id.srv_refresh)).getRecyclerView();
    }

    @Test
    public void matchingAccountIsFollowed() {
        TjTestSupport.signIn("13800000001", "123456");
        RecyclerView list = open("城市");
        // Waits for any row first, then requires exactly one, so further matches fail the test.
        waitUntil("the accounts", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = TestLogin.row(list, 0);
        assertEquals("城市发布", ((TextView) row.findViewById(R.id.media_anthor_title)).getText().toString());
        TextView follow = row.findViewById(R.id.subStateN);
        assertEquals("+ 订阅", follow.getText().toString());
        follow.performClick();
        waitUntil("followed", () -> "已订阅".equals(follow.getText().toString()));
        // Asks the server directly with the name and userId, apart from the screen, and reads
        // isSubscribe of the first account in data.list.
        assertEquals(1, TjTestSupport.ask("member/anonymous/amc/listSelfMediaFreChannel", "name", "城市",
                "userId", "1001").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject()
                .get("isSubscribe").getAsInt());
    }
}
