/*
 * Signs a member in through TjTestSupport, opens UserCommentActivity and checks that its list
 * holds exactly one comment with the expected title in the first row. The @After hook signs out so
 * this login does not carry into other tests.
 */
package com.zc.hubei_news.ui.user;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** J33: "my comments" lists what the signed-in member wrote. */
public class UserCommentActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    @Test
    public void listsTheMembersOwnComments() {
        TjTestSupport.signIn("13800000002", "654321");
        UserCommentActivity a = Robolectric.buildActivity(UserCommentActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The wait only needs some rows to appear. The exact count is asserted on the next line,
        // so extra rows fail the test instead of hanging the wait.
        waitUntil("the comments", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        // row lays the list out first, because an unmeasured RecyclerView has no child views to
        // read.
        assertEquals("终于有公园了！", ((TextView) TestLogin.row(list, 0).findViewById(R.id.tv_title)).getText().toString());
    }
}
