/*
 * Shared helpers for the user tests. click waits past the click debounce and then drains the main
 * looper. row forces a layout so that list rows exist as views. login drives the password form of
 * UserLoginActivity until that screen finishes, then returns the global User.
 */
package com.zc.hubei_news.ui.user;

import android.app.Activity;
import android.widget.EditText;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;

import android.os.Looper;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: logs a member in through UserLoginActivity's password form; clicks; list rows.
 */
public final class TestLogin {

    private TestLogin() {
    }

    /** xUtils drops a click that comes within 300 ms of the one before */
    public static void click(Activity a, int id) throws InterruptedException {
        // Sleeping 350 ms keeps two clicks in a row more than 300 ms apart, so the second one is
        // not dropped.
        Thread.sleep(350);
        a.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out and returns its row at index i */
    public static android.view.View row(androidx.recyclerview.widget.RecyclerView list, int i) {
        // Without a measure and layout pass the RecyclerView has no children. A fixed 1080x1920
        // size lets getChildAt return the rows that fit on screen, and null for an index past
        // them.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(i);
    }

    /**
     * Returns the global User once login is done, so callers read the member as the app now holds
     * it.
     */
    public static User login(String phone, String password) throws InterruptedException {
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_phone)).setText(phone);
        // Toggling tv_login_mode switches the form from SMS code to password, so login_code then
        // takes the password.
        click(a, R.id.tv_login_mode);
        ((EditText) a.findViewById(R.id.login_code)).setText(password);
        click(a, R.id.btn_login);
        // The login answer arrives asynchronously. The loop drains the looper every 20 ms for up
        // to 15 seconds and stops as soon as the activity is finishing.
        long end = System.currentTimeMillis() + 15000;
        while (!a.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A finishing activity is the only sign of success used here, so a timeout or a refusal
        // fails the test with this message.
        assertTrue("logged in", a.isFinishing());
        return User.getInstance();
    }
}
