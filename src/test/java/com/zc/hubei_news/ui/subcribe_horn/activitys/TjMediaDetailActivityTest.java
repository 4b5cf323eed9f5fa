/*
 * Opens an account page the way the app does, through OpenHandler.openMediaDetail, and builds
 * TjMediaDetailActivity from the intent that call started. The page must show the account, one of
 * its contents and the not-followed label. A tap on sub_state must switch the label to the
 * followed text, and the server's isSubscribe answer for account 1 and this member must read
 * "已订阅".
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J44: an account's page opened as the app does; its contents listed; following from it is stored. */
public class TjMediaDetailActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    @Test
    public void theAccountPageShowsItAndFollows() {
        int member = TjTestSupport.signIn("13800000001", "123456");
        OpenHandler.openMediaDetail(app(), 1);
        // The intent is read from the application's shadow because openMediaDetail was given app()
        // as its context.
        Intent i = shadowOf(app()).getNextStartedActivity();
        TjMediaDetailActivity a = Robolectric.buildActivity(TjMediaDetailActivity.class, i).setup().get();
        shown(a, "城市发布");
        shown(a, "社区食堂今起营业");
        TextView sub = a.findViewById(R.id.sub_state);
        assertEquals(a.getString(R.string.tjmediasub_nosub_text), sub.getText().toString());

        sub.performClick();
        // getText returns a CharSequence, so contentEquals compares it with the string resource
        // without converting it first.
        waitUntil("the follow", () -> a.getString(R.string.tjmediasub_issub_text).contentEquals(sub.getText()));
        assertEquals("已订阅", TjTestSupport.ask("member/anonymous/amc/isSubscribe", "id", "1",
                "userId", String.valueOf(member)).get("message").getAsString());
    }
}
