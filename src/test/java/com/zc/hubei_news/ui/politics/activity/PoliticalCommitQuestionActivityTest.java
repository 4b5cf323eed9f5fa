/*
 * Covers the last step of asking a question. fill signs in, starts PoliticalCommitQuestionActivity
 * with the department, title and question extras, types a name and phone, requests an SMS code,
 * and waits until the test server records a code for that phone. One test enters that code and
 * expects the success screen and the title in the listed questions. The other enters a code that
 * surely differs and expects no new screen and no stored question. signOut after each test keeps
 * the login from carrying over.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.content.Intent;
import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J53: name, phone and SMS code; the question is stored and listed; a wrong code is refused. */
public class PoliticalCommitQuestionActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    /** Each test asks with its own phone: a code the server kept from another test must not count as sent. */
    private PoliticalCommitQuestionActivity fill(String title, String phone) {
        TjTestSupport.signIn("13800000001", "123456");
        Intent i = new Intent(app(), PoliticalCommitQuestionActivity.class).putExtra("departmentId", 21)
                .putExtra("title", title).putExtra("question", "晚高峰绿灯只有十秒。").putExtra("attachType", 0)
                .putExtra("userHide", false).putExtra("imageUrl", "");
        PoliticalCommitQuestionActivity a = Robolectric.buildActivity(PoliticalCommitQuestionActivity.class, i).setup().get();
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        a.findViewById(R.id.tv_get_code).performClick();
        // The wait is on the server's record of the code, so the code is only read once the
        // request has arrived.
        waitUntil("the SMS code", () -> server.lastSmsCode(phone) != null);
        return a;
    }

    private static String listed() {
        // Returns the raw JSON text of page 0 with up to 50 questions. The tests only check
        // whether a title appears anywhere in it.
        return TjTestSupport.ask("politics/member/question/getPage", "searchType", "1", "pageNo", "0", "pageSize", "50").toString();
    }

    @Test
    public void aQuestionWithTheSmsCodeIsStoredAndListed() {
        PoliticalCommitQuestionActivity a = fill("路口绿灯太短", "13900000009");
        ((EditText) a.findViewById(R.id.et_code)).setText(server.lastSmsCode("13900000009"));
        a.findViewById(R.id.btn_commit).performClick();
        waitUntil("the success screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(PoliticalCommitSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(listed().contains("路口绿灯太短"));
    }

    @Test
    public void aWrongCodeIsRefused() {
        PoliticalCommitQuestionActivity a = fill("错误验证码的提问", "13900000008");
        ((EditText) a.findViewById(R.id.et_code)).setText("000000".equals(server.lastSmsCode("13900000008")) ? "111111" : "000000");
        a.findViewById(R.id.btn_commit).performClick();
        // Submitting shows a dialog. The latest dialog no longer showing is taken as the sign that
        // the refusal came back.
        waitUntil("the refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        assertFalse(listed().contains("错误验证码的提问"));
    }
}
