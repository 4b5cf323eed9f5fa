/*
 * Logs a member in and changes the phone in UserModifyPhoneActivity, using the SMS code the server
 * issued for the new number. After the screen finishes, the test logs in again with the new number
 * and the old password.
 */
package com.zc.hubei_news.ui.user;

import android.widget.EditText;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.ui.user.TestLogin.click;
import static org.junit.Assert.assertEquals;

public class UserModifyPhoneActivityTest extends AppTestCase {

    @Test
    public void changesThePhoneOnTheServer() throws Exception {
        TestLogin.login("13800000002", "654321");
        UserModifyPhoneActivity a = Robolectric.buildActivity(UserModifyPhoneActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.input_phone)).setText("13800000007");
        click(a, R.id.send_code);
        // The code goes to the new number, so that is the number looked up on the server.
        waitUntil("the SMS code", () -> server.lastSmsCode("13800000007") != null);
        ((EditText) a.findViewById(R.id.input_code)).setText(server.lastSmsCode("13800000007"));
        click(a, R.id.complete);
        waitUntil("the change", a::isFinishing);

        // the member now signs in with the new number and the old password
        assertEquals("热心市民", TestLogin.login("13800000007", "654321").getUsername());
        // The second login refreshed the global User, so its phone is now the new number as the
        // server holds it.
        assertEquals("13800000007", User.getInstance().getPhone());
    }
}
