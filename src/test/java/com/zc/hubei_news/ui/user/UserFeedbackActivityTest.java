/*
 * Submits feedback from UserFeedbackActivity. With a signed-in member and some text, the screen
 * finishes with a success toast. With an empty box it shows the fill-in toast at once and stays
 * open.
 */
package com.zc.hubei_news.ui.user;

import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static com.zc.hubei_news.ui.user.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class UserFeedbackActivityTest extends AppTestCase {

    @Test
    public void sendsTheFeedback() throws Exception {
        // Only the sending test logs in; the empty case is checked right after the click with no
        // wait, so its toast comes from the screen itself.
        TestLogin.login("13800000002", "654321");
        UserFeedbackActivity a = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        click(a, R.id.tv_submit);
        waitUntil("the answer", a::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        UserFeedbackActivity a = Robolectric.buildActivity(UserFeedbackActivity.class).setup().get();
        click(a, R.id.tv_submit);
        // The toast is read straight after the click with no wait, so the empty check has to run
        // during the click itself.
        assertEquals("请填写内容后操作", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
