/*
 * Covers both forms of UserLoginActivity. fill builds the screen, types the phone, can switch to
 * the password form and types the secret. The tests log in by SMS code or by password and check
 * the global User, the stored token and the login status. A wrong code must leave the member
 * logged out.
 */
package com.zc.hubei_news.ui.user;

import android.widget.EditText;

import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.ui.user.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserLoginActivityTest extends AppTestCase {

    /**
     * A null secret leaves login_code empty so the SMS test can type the server's code later. When
     * password is true, the mode toggle is clicked first so login_code takes a password.
     */
    private static UserLoginActivity fill(String phone, String secret, boolean password) throws InterruptedException {
        UserLoginActivity a = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.login_phone)).setText(phone);
        if (password) {
            click(a, R.id.tv_login_mode);
        }
        if (secret != null) {
            ((EditText) a.findViewById(R.id.login_code)).setText(secret);
        }
        return a;
    }

    @Test
    public void phoneAndSmsCodeFillTheUserAndToken() throws Exception {
        // the one-tap path is unavailable on this device: the form stays open
        UserLoginActivity a = fill("13800000001", null, false);
        // The code is requested for the same number fill typed, and the server keeps the last code
        // it sent so the test can look it up.
        click(a, R.id.tv_getphonecode);
        waitUntil("the SMS code", () -> server.lastSmsCode("13800000001") != null);
        ((EditText) a.findViewById(R.id.login_code)).setText(server.lastSmsCode("13800000001"));
        click(a, R.id.btn_login);
        waitUntil("login", a::isFinishing);

        User user = User.getInstance();
        assertTrue(user.isLogined());
        // The id and name are what the test server holds for this phone number.
        assertEquals(1001, user.getUserId());
        assertEquals("示例用户", user.getUsername());
        // Login must leave a non-empty access token in preferences; the default "" makes a missing
        // key fail too.
        assertFalse(SPUtils.getString(app(), "user_access_token_xt_news_integration", "").isEmpty());
        // The default 1 differs from the expected 2, so a missing status key fails the assert.
        assertEquals(2, SPUtils.getInt(app(), "user_login_status", 1));
        // SharedUser reads the saved copy, which shows the user was written to storage and not
        // only kept in memory.
        assertEquals("13800000001", new SharedUser(app()).readUserInfo().getPhone());
    }

    @Test
    public void passwordLogin() throws Exception {
        UserLoginActivity a = fill("13800000002", "654321", true);
        click(a, R.id.btn_login);
        waitUntil("login", a::isFinishing);
        assertEquals("热心市民", User.getInstance().getUsername());
    }

    @Test
    public void wrongCodeStaysLoggedOut() throws Exception {
        UserLoginActivity a = fill("13800000001", "000000", false);
        click(a, R.id.btn_login);
        waitUntil("the error toast", () -> "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // After a refused code the global User must still report no login.
        assertFalse(User.getInstance().isLogined());
    }
}
