/*
 * Opens question 901's detail and checks the reply block, then exercises the like button. As a
 * guest the tap only opens UserLoginActivity. After signIn a tap raises the count to 1, and a
 * second tap brings it back to 0 while the dislike count stays 0.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.content.Intent;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J54: a question's detail shows the department's reply; voting on it needs a login, a second tap takes the like back. */
public class PoliticalQuestionDetailActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    @Test
    public void theDetailShowsTheReply() {
        Intent i = new Intent(app(), PoliticalQuestionDetailActivity.class).putExtra("id", 901);
        PoliticalQuestionDetailActivity a = Robolectric.buildActivity(PoliticalQuestionDetailActivity.class, i).setup().get();
        shown(a, "公交站台缺少遮雨棚");
        shown(a, "已回复");
        shown(a, "交通局");
        shown(a, "已安排施工，月底完工。");

        a.findViewById(R.id.ll_dianzan).performClick();
        // For a guest the tap's observed effect is starting the login screen.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The same activity stays open across the sign-in, so the next tap must act with the new
        // login without a restart.
        TjTestSupport.signIn("13800000002", "654321");
        a.findViewById(R.id.ll_dianzan).performClick();
        shown(a, "点赞(1)");
        a.findViewById(R.id.ll_dianzan).performClick();   // praiseType 0 withdraws the like
        shown(a, "点赞(0)");
        shown(a, "踩(0)");
    }
}
