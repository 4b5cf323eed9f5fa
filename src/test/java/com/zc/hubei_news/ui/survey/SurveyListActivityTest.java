/*
 * Loads the questionnaire list, taps the second row and checks the detail intent carries id 242,
 * then switches the list endpoint down and waits for the footer to offer a retry. The endpoint is
 * switched back on at the end.
 */
package com.zc.hubei_news.ui.survey;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.user.TestLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J92: the questionnaire list opens a questionnaire's detail. */
public class SurveyListActivityTest extends AppTestCase {

    @Test
    public void listedQuestionnaireOpensItsDetail() {
        SurveyListActivity a = Robolectric.buildActivity(SurveyListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.loadmore_recycler_view);
        waitUntil("the questionnaires", () -> list.getAdapter().getItemCount() >= 2);
        // Index 1 is the second row; the list must hold at least two before the tap.
        TestLogin.row(list, 1).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(SurveyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(242, detail.getIntExtra(SurveyDetailActivity.EXTRA_ID, 0));

        // a next page that fails offers a retry at the list's end
        server.setDown("listQuestionnaireByCode", true);
        // Clicking the footer asks for the next page while the endpoint is down.
        footer(list).performClick();
        waitUntil("the retry offer", () -> "加载失败，点击重试".equals(footer(list).getText().toString()));
        server.setDown("listQuestionnaireByCode", false);
    }

    /**
     * Takes the last attached child as the footer and casts it to TextView; the cast fails if
     * another view is last.
     */
    private static TextView footer(RecyclerView list) {
        return (TextView) list.getChildAt(list.getChildCount() - 1);
    }
}
