/*
 * Tests a questionnaire reached from the home column. open() finds it in column 1's content, opens
 * it through OpenHandler.openContent as a tap would, and waits for its title and state. join()
 * clicks the join button and waits for QuestionSubjectsActivity's six subject views. A member's
 * answers must be accepted once and refused the second time. A submit with only the text answer is
 * refused, and a guest asked to join is shown a toast and sent to the login screen. signOut runs
 * after each test.
 */
package com.zc.hubei_news.ui.survey;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.TestLogin;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J93: the questionnaire from the home column; joining opens the answer screen, which stores the answers. */
public class SurveyDetailActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    private static SurveyDetailActivity open() {
        Content listed = null;
        // The column's first 20 items are fetched raw from the server and parsed with the same
        // JsonParser method the home page uses.
        String json = TjTestSupport.ask("member/anonymous/amc/listContentByColumn", "column", "1", "pageSize", "20").toString();
        // The loop overwrites listed, so with several questionnaires the last one is kept; with
        // none, null is passed on to openContent.
        for (Content c : JsonParser.getColumnHomePageData2(json)) if (c.getType() == Content.Type.SURVEY) listed = c;
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        OpenHandler.openContent(host, listed);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(SurveyDetailActivity.class.getName(), intent.getComponent().getClassName());
        SurveyDetailActivity a = Robolectric.buildActivity(SurveyDetailActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.tv_title);
        // The title is set asynchronously, so the state label is only checked once the title has
        // loaded.
        waitUntil("the questionnaire", () -> "市民出行方式调查".equals(title.getText().toString()));
        assertEquals("正在进行", ((TextView) a.findViewById(R.id.tv_state)).getText().toString());
        return a;
    }

    private static QuestionSubjectsActivity join(SurveyDetailActivity a) throws Exception {
        TestLogin.click(a, R.id.tv_join_add);
        Intent answer = shadowOf(a).getNextStartedActivity();
        assertEquals(QuestionSubjectsActivity.class.getName(), answer.getComponent().getClassName());
        QuestionSubjectsActivity q = Robolectric.buildActivity(QuestionSubjectsActivity.class, answer).setup().get();
        ViewGroup subjects = q.findViewById(R.id.subjects_layout);
        // Six children must be present before the tests index subjects up to child 5.
        waitUntil("the questions", () -> subjects.getChildCount() == 6);
        return q;
    }

    @Test
    public void answersAreStored() throws Exception {
        TjTestSupport.signIn("13800000001", "123456");
        QuestionSubjectsActivity q = join(open());
        // The tests use odd children as answer widgets: child 1 is a RadioGroup, child 3 a group
        // of CheckBoxes and child 5 an EditText.
        ViewGroup subjects = q.findViewById(R.id.subjects_layout);
        ((RadioButton) ((RadioGroup) subjects.getChildAt(1)).getChildAt(0)).performClick();
        ((CheckBox) ((ViewGroup) subjects.getChildAt(3)).getChildAt(2)).performClick();
        ((EditText) subjects.getChildAt(5)).setText("多开夜班车");
        TestLogin.click(q, R.id.tv_submit);
        // Finishing is the sign that the answers were accepted; the success toast is read after
        // it.
        waitUntil("the answers stored", q::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // a questionnaire taken once can't be answered again
        SurveyDetailActivity again = open();
        // The same member joins again and makes one choice. The server's refusal is what this
        // round checks, and the answer screen must stay open.
        QuestionSubjectsActivity q2 = join(again);
        ViewGroup s2 = q2.findViewById(R.id.subjects_layout);
        ((RadioButton) ((RadioGroup) s2.getChildAt(1)).getChildAt(1)).performClick();
        TestLogin.click(q2, R.id.tv_submit);
        waitUntil("the refusal", () -> "您已参与过该问卷".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(q2.isFinishing());
    }

    @Test
    public void requiredQuestionMustBeAnswered() throws Exception {
        TjTestSupport.signIn("13800000002", "654321");
        QuestionSubjectsActivity q = join(open());
        ((EditText) ((ViewGroup) q.findViewById(R.id.subjects_layout)).getChildAt(5)).setText("无");
        // Only the free-text answer is filled and the choice questions are left empty, so submit
        // must be refused with the quoted toast and the screen must not finish.
        TestLogin.click(q, R.id.tv_submit);
        waitUntil("the refusal", () -> "请完成第21题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(q.isFinishing());
    }

    @Test
    public void guestIsAskedToLogIn() throws Exception {
        // With no sign-in the join button is still shown; the tap must bring the "请登录" toast and
        // start the login activity, named here by its full class name.
        SurveyDetailActivity a = open();
        assertTrue(a.findViewById(R.id.tv_join_add).getVisibility() == View.VISIBLE);
        TestLogin.click(a, R.id.tv_join_add);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("com.zc.hubei_news.ui.user.UserLoginActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
