/*
 * Drives UserBindPhoneActivity against the test server. Requesting an SMS code, typing the code
 * the server recorded for that number and adding an inviter code binds the phone and finishes the
 * screen. A code that was never requested brings the error toast and leaves the screen open.
 */
package com.zc.hubei_news.ui.user;

import android.widget.EditText;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.zc.hubei_news.ui.user.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class UserBindPhoneActivityTest extends AppTestCase {

    @Test
    public void bindsThePhoneWithTheSmsCodeAndTheInviterCode() throws Exception {
        UserBindPhoneActivity a = Robolectric.buildActivity(UserBindPhoneActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.bind_phone)).setText("13800000009");
        click(a, R.id.tv_getphonecode);
        // The code is sent asynchronously, so the test waits until the server has one recorded for
        // this number before typing it into the form.
        waitUntil("the SMS code", () -> server.lastSmsCode("13800000009") != null);
        ((EditText) a.findViewById(R.id.phonecode)).setText(server.lastSmsCode("13800000009"));
        ((EditText) a.findViewById(R.id.et_inviterInvitationCode)).setText("DEF456");
        click(a, R.id.btn_bind);
        // Finishing the activity is taken as success. The global User must then hold both the new
        // phone and the inviter code sent with it.
        waitUntil("the binding", a::isFinishing);
        assertEquals("13800000009", User.getInstance().getPhone());
        assertEquals("DEF456", User.getInstance().getInviterInvitationCode());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        UserBindPhoneActivity a = Robolectric.buildActivity(UserBindPhoneActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.bind_phone)).setText("13800000008");
        ((EditText) a.findViewById(R.id.phonecode)).setText("000000");
        click(a, R.id.btn_bind);
        waitUntil("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The error toast has already shown at this point, and the screen must still be open after
        // it.
        assertFalse(a.isFinishing());
    }
}
