/*
 * Logs in and keeps the member id and access token, then logs out from UserSettingActivity. It
 * checks that the global User, the stored status and the stored phone are cleared and that a guest
 * token replaces the old one. Finally it checks that the server refuses the old token.
 */
package com.zc.hubei_news.ui.user;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.ui.user.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class UserSettingActivityTest extends AppTestCase {

    @Test
    public void logoutClearsTheUserAndRevokesTheToken() throws Exception {
        int member = TestLogin.login("13800000001", "123456").getUserId();
        // The token is saved before logout, because logout replaces it with the guest token the
        // test waits for below.
        String token = SPUtils.getString(app(), "user_access_token_xt_news_integration", "");
        UserSettingActivity a = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        click(a, R.id.btn_logout);

        assertFalse(User.getInstance().isLogined());
        // The defaults are the opposite of the expected values, 2 for the status and x for the
        // phone, so a missing key fails the assert.
        assertEquals(1, SPUtils.getInt(app(), "user_login_status", 2));
        assertEquals("", SPUtils.getString(app(), "user_phone_xt_news_integration", "x"));
        // the stored user is the member no more (a guest session may already replace it)
        assertNotEquals(member, new SharedUser(app()).readUserInfo().getUserId());
        // a guest session takes its place
        waitUntil("a guest token", () -> !SPUtils.getString(app(), "user_access_token_xt_news_integration", "").isEmpty());
        // the server no longer knows the old token
        String[] info = new String[1];
        // The old token is sent on purpose, and a reply that is not a success shows the server no
        // longer accepts it.
        BaseModel.instance().getUserInfo(token).subscribe(s -> info[0] = s);
        waitUntil("the answer", () -> info[0] != null);
        assertFalse(JsonParser.getResult(info[0]).isSuccess());
    }
}
