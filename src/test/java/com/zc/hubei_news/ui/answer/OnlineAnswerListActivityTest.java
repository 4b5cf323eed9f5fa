/*
 * Opens OnlineAnswerListActivity, waits for its expert list, taps the first row and checks that
 * ProfessorDetialActivity starts and shows a name. A separate test opens that detail screen for
 * channelId 63 with no one signed in and checks that the quick-ask button starts login.
 */
package com.zc.hubei_news.ui.answer;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.user.TestLogin;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OnlineAnswerListActivityTest extends AppTestCase {

    @Test
    public void expertListOpensTheExpertsAnswers() throws Exception {
        OnlineAnswerListActivity a = Robolectric.buildActivity(OnlineAnswerListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Waits on the adapter count, since the experts arrive from the network after setup.
        waitUntil("the experts", () -> list.getAdapter().getItemCount() > 0);
        TestLogin.row(list, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProfessorDetialActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is started by hand, so the detail screen gets the extras the list
        // put in.
        ProfessorDetialActivity expert = Robolectric.buildActivity(ProfessorDetialActivity.class, next).setup().get();
        TextView name = expert.findViewById(R.id.media_anthor_title);
        // Any non-empty name counts; the wait covers the network answer.
        waitUntil("the expert", () -> name.getText().length() > 0);
    }

    @Test
    public void askingNeedsLogin() throws Exception {
        // Built with an explicit channelId, so this test does not go through the list screen.
        Intent intent = new Intent(app(), ProfessorDetialActivity.class).putExtra("channelId", 63);
        ProfessorDetialActivity a = Robolectric.buildActivity(ProfessorDetialActivity.class, intent).setup().get();
        a.findViewById(R.id.iv_quick_ask).performClick();
        // ButterKnife's click debounce re-enables itself on the main looper
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
