/*
 * Exercises one category's account list, opened by open() with name "媒体" and id "2" as extras. A
 * signed-in member taps a row's follow control. The test polls the server until isSubscribe
 * reports "已订阅" for account 3, then checks the row's label and that MySubMediaActivity lists the
 * account. A guest's tap starts UserLoginActivity instead. signOut runs after each test so no
 * session carries into the next.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.rowOf;
import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J41, J43: following an account of a category is stored and shows in "my subscriptions". */
public class CategoryDownMediaListActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    private static CategoryDownMediaListActivity open() {
        Intent i = new Intent(app(), CategoryDownMediaListActivity.class)
                .putExtra(CategoryDownMediaListActivity.INTENT_KEY_CATEGORY_NAME, "媒体")
                .putExtra(CategoryDownMediaListActivity.INTENT_KEY_CATEGORY_ID, "2");
        return Robolectric.buildActivity(CategoryDownMediaListActivity.class, i).setup().get();
    }

    @Test
    public void aFollowedAccountShowsInMySubscriptions() {
        // signIn returns the member id that the server query below needs as userId.
        int member = TjTestSupport.signIn("13800000002", "654321");
        CategoryDownMediaListActivity a = open();
        // rowOf climbs from the matched text to its row, whose subStatetv view is the follow
        // control.
        rowOf(shown(a, "文旅之声")).findViewById(R.id.subStatetv).performClick();
        // The server is polled because the follow is stored asynchronously; id 3 is the account
        // the test expects the tap on "文旅之声" to follow.
        waitUntil("the follow stored", () -> "已订阅".equals(TjTestSupport.ask("member/anonymous/amc/isSubscribe",
                "id", "3", "userId", String.valueOf(member)).get("message").getAsString()));
        shown(a, "已关注");

        MySubMediaActivity mine = Robolectric.buildActivity(MySubMediaActivity.class).setup().get();
        shown(mine, "文旅之声");
    }

    @Test
    public void aGuestIsSentToLogin() {
        CategoryDownMediaListActivity a = open();
        rowOf(shown(a, "青年观察")).findViewById(R.id.subStatetv).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
