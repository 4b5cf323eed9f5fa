/*
 * Signs a member in, opens the quick-ask screen for channel 63 with a typed question, and presses
 * submit. waitUntil then polls until the activity is finishing, because the submit round-trip is
 * asynchronous. Only after that does the test check for the upload success toast.
 */
package com.zc.hubei_news.ui.answer;

import android.content.Intent;
import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.user.TestLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class QuickAskActivityTest extends AppTestCase {

    @Test
    public void sendsTheQuestionToTheExpert() throws Exception {
        // The login runs before the activity is built, so the screen starts with a member already
        // signed in.
        TestLogin.login("13800000002", "654321");
        Intent intent = new Intent(app(), QuickAskActivity.class).putExtra("channelId", 63);
        QuickAskActivity a = Robolectric.buildActivity(QuickAskActivity.class, intent).setup().get();
        ((EditText) a.findViewById(R.id.messageEdit)).setText("加班费怎么算？");
        a.findViewById(R.id.iv_submit).performClick();
        waitUntil("the answer", a::isFinishing);
        assertEquals("上传成功!", ShadowToast.getTextOfLatestToast());
    }
}
