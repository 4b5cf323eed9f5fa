/*
 * Opens the login screen where no one-tap login service answers and runs the looper past both
 * initialisation attempts. It then checks that the screen stays open on the SMS code form with the
 * login title, with no toast and no signed-in user.
 */
package com.zc.hubei_news.jiguangutils;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J124: the login screen tries one-tap login first; without the carrier service it stays on the SMS form. */
public class JGLoginUtilsTest extends AppTestCase {

    @Test
    public void withoutOneTapTheSmsFormStays() {
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        // init is tried twice, 3 s each
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // The screen is not finishing, so the failed attempts did not close it.
        assertFalse(a.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("请输入验证码", String.valueOf(((EditText) a.findViewById(R.id.login_code)).getHint()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_getphonecode).getVisibility());
        assertEquals("登录", ((TextView) a.findViewById(R.id.userHeaderText)).getText().toString());
        assertFalse(User.getInstance().isLogined());
    }
}
