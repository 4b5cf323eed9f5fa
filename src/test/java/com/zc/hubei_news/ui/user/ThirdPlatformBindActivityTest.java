/*
 * Binds a WeChat openid to the member straight through BaseModel, then logs in again so the local
 * user carries the binding. It then opens ThirdPlatformBindActivity to check the shown nickname
 * and to unbind with one click. A second click must fail because the device has no WeChat client.
 */
package com.zc.hubei_news.ui.user;

import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static com.zc.hubei_news.ui.user.TestLogin.click;
import static org.junit.Assert.assertEquals;

public class ThirdPlatformBindActivityTest extends AppTestCase {

    @Test
    public void unbindsWeChatOnTheServer() throws Exception {
        int id = TestLogin.login("13800000001", "123456").getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", id);
        map.put("openid", "wx-1001");
        map.put("platformFlag", 3);
        map.put("nickName", "阿明");
        // A one-element array lets the lambda record the server reply, and the wait below checks
        // it until it is non-null.
        String[] done = new String[1];
        BaseModel.instance().boundOrRemoveBoundOpenid(map).subscribe(s -> done[0] = s);
        waitUntil("the binding", () -> done[0] != null);
        // The second login reloads the member from the server, so the new binding is in the local
        // user before the screen reads it.
        TestLogin.login("13800000001", "123456");

        ThirdPlatformBindActivity a = Robolectric.buildActivity(ThirdPlatformBindActivity.class).setup().get();
        TextView button = a.findViewById(R.id.btn_bind_weixin);
        assertEquals("(阿明)", ((TextView) a.findViewById(R.id.text_weixin_nickname)).getText().toString());
        click(a, R.id.btn_bind_weixin);
        // After unbinding, the button goes back to its bind label, and that label is the only
        // thing this wait watches.
        waitUntil("the unbinding", () -> "立即绑定".equals(button.getText().toString()));

        // binding needs the WeChat client, which this device lacks
        click(a, R.id.btn_bind_weixin);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
    }
}
