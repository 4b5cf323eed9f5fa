package com.zc.hubei_news.ui.politics.activity;

import android.content.Intent;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J54: a question's detail shows the department's reply; voting on it needs a login. */
public class PoliticalQuestionDetailActivityTest extends AppTestCase {

    @Test
    public void theDetailShowsTheReply() {
        Intent i = new Intent(app(), PoliticalQuestionDetailActivity.class).putExtra("id", 901);
        PoliticalQuestionDetailActivity a = Robolectric.buildActivity(PoliticalQuestionDetailActivity.class, i).setup().get();
        shown(a, "公交站台缺少遮雨棚");
        shown(a, "已回复");
        shown(a, "交通局");
        shown(a, "已安排施工，月底完工。");

        a.findViewById(R.id.ll_dianzan).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
