/*
 * Sets a password for a phone reached after a third-party sign-in. The test asks the server for an
 * SMS code and starts UserSettingPswActivity with the phone, code and third-party details as
 * extras. After matching passwords are submitted, the member must be logged in and able to log in
 * later with the new password. Entries that do not match are refused on the spot.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.widget.EditText;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.zc.hubei_news.ui.user.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UserSettingPswActivityTest extends AppTestCase {

    @Test
    public void passwordSetAfterThirdPartySignInIsStored() throws Exception {
        Map<String, Object> map = new HashMap<>();
        map.put("mobilephone", "13800000006");
        String[] sent = new String[1];
        // The code is requested through the tjbase BaseModel, not the app's own one, and the
        // server records it so the intent below can carry it.
        com.tj.tjbase.net.BaseModel.instance().getAuthCode(map).subscribe(s -> sent[0] = s);
        waitUntil("the SMS code", () -> sent[0] != null);

        // The extras carry the phone, the SMS code and the third-party openid, nickname and
        // platform flag that the screen submits with the password.
        Intent intent = new Intent(app(), UserSettingPswActivity.class)
                .putExtra("mobilephone", "13800000006").putExtra("authCode", server.lastSmsCode("13800000006"))
                .putExtra("openid", "wx-open-1").putExtra("nickname", "微信用户").putExtra("platformFlag", 3);
        UserSettingPswActivity a = Robolectric.buildActivity(UserSettingPswActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.et_set_pwd)).setText("abc888");
        ((EditText) a.findViewById(R.id.pwdconfirm)).setText("abc888");
        click(a, R.id.btn_submit);
        waitUntil("the answer", a::isFinishing);
        assertTrue(User.getInstance().isLogined());

        // Logging in with the new password shows it was stored, and the name comes from the
        // nickname passed in the extras.
        assertEquals("微信用户", TestLogin.login("13800000006", "abc888").getUsername());
    }

    @Test
    public void mismatchedPasswordsAreRefused() throws Exception {
        UserSettingPswActivity a = Robolectric.buildActivity(UserSettingPswActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_set_pwd)).setText("abc888");
        ((EditText) a.findViewById(R.id.pwdconfirm)).setText("abc889");
        click(a, R.id.btn_submit);
        // The toast is read right after the click with no wait, so the mismatch is caught by the
        // screen itself.
        assertEquals("输入的两次密码不一致", ShadowToast.getTextOfLatestToast());
    }
}
