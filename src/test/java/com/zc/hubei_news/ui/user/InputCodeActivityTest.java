/*
 * A signed-in member submits the inviter code "ABC123", and the activity finishing shows the
 * binding was accepted. A second InputCodeActivity submitting the same code must bring the
 * "已绑定过邀请码" toast, which shows the server kept the first binding.
 */
package com.zc.hubei_news.ui.user;

import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class InputCodeActivityTest extends AppTestCase {

    @Test
    public void bindsTheInvitersCodeOnce() throws Exception {
        TestLogin.login("13800000002", "654321");
        InputCodeActivity a = Robolectric.buildActivity(InputCodeActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.messageEdit)).setText("ABC123");
        a.findViewById(R.id.iv_submit).performClick();
        waitUntil("the binding", a::isFinishing);

        // the server keeps it: a second code is refused
        InputCodeActivity again = Robolectric.buildActivity(InputCodeActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.messageEdit)).setText("ABC123");
        Thread.sleep(1000);
        again.findViewById(R.id.iv_submit).performClick();
        waitUntil("the refusal", () -> "已绑定过邀请码".equals(ShadowToast.getTextOfLatestToast()));
    }
}
