/*
 * Opens the points page for a member who has not signed in yet today. Loading the page signs the
 * member in for the day, and the test checks the score, the streak, the sign-in texts and the week
 * strip. It then opens the history page and checks that the new sign-in entry is listed.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J76 (the points page signs the member in for the day), J77 (the points history). */
public class UserIntegralActivity2Test extends AppTestCase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsPageSignsInAndTheHistoryListsIt() {
        TjTestSupport.signOut();
        TjTestSupport.signIn("13800000002", "654321");   // 20 points, no sign-in yet
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(host);
        UserIntegralActivity2 points = Robolectric.buildActivity(UserIntegralActivity2.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The score moves from 20 to 25 because opening the page records today's sign-in worth 5
        // points; waiting on it makes sure that request finished before the other texts are read.
        waitUntil("points", () -> text(points, R.id.integral_score).equals("25"));
        assertEquals("1天", text(points, R.id.tv_signContinueDay));
        // Today is already signed, so the hint refers to tomorrow's reward.
        assertEquals("明日签到可获得", text(points, R.id.today_or_tomorrow));
        assertEquals("今日获得5积分", text(points, R.id.integral_today_get));
        RecyclerView days = points.findViewById(R.id.recycleView_sign);
        // The adapter's item count includes items that are not laid out, so all eight are counted.
        assertEquals(8, days.getAdapter().getItemCount());   // seven days and "继续签到"

        points.findViewById(R.id.tv_detail).performClick();
        // The detail link is started from the points activity, so the history intent is taken from
        // it and not from the host.
        Intent next = shadowOf(points).getNextStartedActivity();
        UserIntegralDetailActivity history = Robolectric.buildActivity(UserIntegralDetailActivity.class, next).setup().get();
        RecyclerView rows = ((SmartRefreshView) history.findViewById(R.id.srv_refresh)).getRecyclerView();
        // The history holds one row, the sign-in just made, worth plus five.
        waitUntil("history", () -> rows.getChildCount() == 1);
        assertEquals("每日签到", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_integral_description)).getText().toString());
        assertEquals("+5", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_integral_score)).getText().toString());
    }
}
