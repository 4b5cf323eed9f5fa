/*
 * Opens the ballot list, waits for at least one ballot, taps the first row, and checks that the
 * started intent targets VoteDetailActivity with id 201, the ballot that VoteDetailActivityTest
 * votes on.
 */
package com.zc.hubei_news.ui.vote;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.user.TestLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J89: the ballot list opens a ballot's detail. */
public class VoteListActivityTest extends AppTestCase {

    @Test
    public void listedBallotOpensItsDetail() {
        VoteListActivity a = Robolectric.buildActivity(VoteListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.loadmore_recycler_view);
        // Waits for at least one row rather than an exact count, so more ballots on the server do
        // not break the test.
        waitUntil("the ballots", () -> list.getAdapter().getItemCount() >= 1);
        TestLogin.row(list, 0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(VoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id travels under the extra key "id"; 0 is the fallback if the key is missing.
        assertEquals(201, detail.getIntExtra("id", 0));
    }
}
