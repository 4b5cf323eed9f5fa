/*
 * Checks the two lists that UserPoliticsActivity shows. Opened from the Mine tab's entry, it lists
 * the signed-in member's own questions with their review status. Opened with from=2, it lists only
 * answered questions. Without a member the own list ends in the empty state with no rows, and
 * signing out after each test keeps logins from carrying over.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.EmptyLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static com.zc.hubei_news.testing.MediaTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J57: the Mine tab's 我的问政 lists the member's own questions; the 最新回复 list only answered ones. */
public class UserPoliticsActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    @Test
    public void myQuestionsFromTheMineTab() throws Exception {
        TestLogin.login("13800000001", "123456");
        // A bare FragmentActivity hosts MineFragment, so the click goes through the Mine tab's
        // layout; commitNow attaches the fragment before the view is looked up by id.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        TestLogin.click(host, R.id.rl_my_politics);
        // The recorded intent is reused to build the activity, so any extras MineFragment put on
        // it reach UserPoliticsActivity.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(UserPoliticsActivity.class.getName(), next.getComponent().getClassName());

        UserPoliticsActivity a = Robolectric.buildActivity(UserPoliticsActivity.class, next).setup().get();
        shown(a, "我的问政");
        shown(a, "老旧小区改造何时开始");
        shown(a, "已审核");
        // A null from text means the question that belongs to the other list is not on screen.
        assertNull(text(a.getWindow().getDecorView(), "公交站台缺少遮雨棚"));
    }

    @Test
    public void latestRepliesShowOnlyAnsweredQuestions() {
        // from 2 picks the latest-replies list; without it the activity shows the member's own
        // questions, as in the other two tests.
        Intent i = new Intent(app(), UserPoliticsActivity.class).putExtra("from", 2);
        UserPoliticsActivity a = Robolectric.buildActivity(UserPoliticsActivity.class, i).setup().get();
        shown(a, "最新回复");
        shown(a, "公交站台缺少遮雨棚");
        shown(a, "已回复");
        assertNull(text(a.getWindow().getDecorView(), "老旧小区改造何时开始"));
    }

    @Test
    public void withoutLoginMyListIsEmpty() {
        UserPoliticsActivity a = Robolectric.buildActivity(UserPoliticsActivity.class).setup().get();
        EmptyLayout status = a.findViewById(R.id.tjbase_refresh_status_view);
        // There is no login here, so the own list has nothing to show and the status view must
        // reach STATUS_NO_DATA.
        waitUntil("the empty state", () -> status.getEmptyStatus() == EmptyLayout.STATUS_NO_DATA);
        RecyclerView list = a.findViewById(R.id.tjbase_refresh_recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
