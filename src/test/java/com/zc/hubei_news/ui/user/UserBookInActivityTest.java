/*
 * Signs the member in and records a sign-in for today straight through BaseModel. It then opens
 * UserBookInActivity and waits until its day text contains today's date.
 */
package com.zc.hubei_news.ui.user;

import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

public class UserBookInActivityTest extends AppTestCase {

    @Test
    public void calendarShowsTodaysSignIn() throws Exception {
        int id = TestLogin.login("13800000001", "123456").getUserId();
        String[] signed = new String[1];
        BaseModel.instance().sign(id).subscribe(s -> signed[0] = s);
        waitUntil("the sign-in", () -> signed[0] != null);

        UserBookInActivity a = Robolectric.buildActivity(UserBookInActivity.class).setup().get();
        // LocalDate.toString gives the ISO year-month-day form, so the screen must print dates in
        // that same form for contains to match.
        String today = LocalDate.now().toString();
        waitUntil("today in the calendar", () -> {
            // The view is looked up on every poll and null is allowed, since tv_bookin_days may
            // not exist until the calendar has loaded.
            TextView days = a.findViewById(R.id.tv_bookin_days);
            return days != null && days.getText().toString().contains(today);
        });
    }
}
