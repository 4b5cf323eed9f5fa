/*
 * Opens HuodongDetailActivity for activity 221 as a signed-in member. It checks the loaded detail
 * fields and that the join-list button stays hidden. It then checks that the sign-up button starts
 * HuodongSignUpActivity with the same id. The detail loads asynchronously, so the title is awaited
 * before anything else is read.
 */
package com.tj.huodong.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.tj.huodong.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J70: the activity's detail and its sign-up button. */
public class HuodongDetailActivityTest extends AppTestCase {

    @Before
    public void signIn() {
        TjTestSupport.signOut();
        // Signing out first keeps a member from an earlier test from carrying over.
        TjTestSupport.signIn("13800000001", "123456");
    }

    @Test
    public void detailShowsTheActivityAndSignUpOpensTheForm() {
        Intent intent = new Intent(app(), HuodongDetailActivity.class).putExtra("activityId", 221);
        HuodongDetailActivity detail = Robolectric.buildActivity(HuodongDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.title_huodongdetail);
        // An empty title means the detail has not loaded yet.
        waitUntil("detail", () -> title.getText().length() > 0);
        assertEquals("城市定向跑报名", title.getText().toString());
        assertEquals("滨江公园", ((TextView) detail.findViewById(R.id.site_huodongdetail)).getText().toString());
        // The join-list button stays GONE for this activity.
        assertEquals(View.GONE, detail.findViewById(R.id.button_joinlist).getVisibility());

        detail.findViewById(R.id.button_signuphuodong).performClick();
        Intent[] next = new Intent[1];
        // The form may start only after an async step, so the wait polls the shadow and keeps the
        // intent once one appears.
        waitUntil("sign-up form", () -> (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(HuodongSignUpActivity.class.getName(), next[0].getComponent().getClassName());
        // The activity id is passed on to the form; the default 0 would mean it was lost.
        assertEquals(221, next[0].getIntExtra("activityId", 0));
        // the open sign-up was never reported closed
        assertFalse(ShadowToast.showedToast("报名时间已经截止"));
    }
}
