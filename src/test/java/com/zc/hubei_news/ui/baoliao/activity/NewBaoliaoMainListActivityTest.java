/*
 * Tests the tip-off home screen. Signed out, the channel tabs, the draft tab and a published
 * tip-off are shown; tapping that row starts the detail screen with the tip-off id, and the
 * publish button leads to login instead. Signed in, a draft saved in the local draft store and the
 * member's own tip-off appear, and tapping the draft opens the publish screen carrying it. shown
 * finds a view by its text, and rowOf finds the list row holding that view.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.content.Intent;
import android.view.View;

import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.tjbase.bean.BaoLiaoDraftBean;
import com.tj.tjbase.db.BaoLiaoDraftDao;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.rowOf;
import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J64, J66: the tip-off home: the channels' published tip-offs, then drafts and the member's own. */
public class NewBaoliaoMainListActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    @Test
    public void channelsListTheirTipOffsAndPublishingNeedsALogin() {
        NewBaoliaoMainListActivity a = Robolectric.buildActivity(NewBaoliaoMainListActivity.class).setup().get();
        shown(a, "城市建设");
        shown(a, "民生热线");
        shown(a, "草稿箱");
        View row = rowOf(shown(a, "东区三号路路灯一周不亮。"));
        // The row must be exactly as wide as its parent, so it spans the list instead of wrapping
        // its content.
        assertEquals(((View) row.getParent()).getWidth(), row.getWidth());
        row.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(NewBaoliaoDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The default 0 can never equal 251, so a missing extra fails the check.
        assertEquals(251, detail.getIntExtra(NewBaoliaoDetailActivity.EXTRA_BID, 0));

        a.findViewById(R.id.baoliao_intent_btn).performClick();
        // No member is signed in for this test, so publishing leads to the login screen.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMemberSeesDraftsAndOwnTipOffs() {
        TjTestSupport.signIn("13800000002", "654321");
        BaoLiaoDraftBean draft = new BaoLiaoDraftBean();
        draft.setContent("草稿：桥下积水");
        draft.setTime(System.currentTimeMillis());
        // The draft is saved before the activity is built, so the screen's first load already sees
        // it.
        new BaoLiaoDraftDao().saveBaoLiaoDraft(draft);

        NewBaoliaoMainListActivity a = Robolectric.buildActivity(NewBaoliaoMainListActivity.class).setup().get();
        shown(a, "公司要把试用期从三个月延长到六个月。");
        View draftRow = rowOf(shown(a, "草稿：桥下积水"));
        assertEquals(((View) draftRow.getParent()).getWidth(), draftRow.getWidth());
        draftRow.performClick();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(PublishBaoLiaoActivity.class.getName(), edit.getComponent().getClassName());
        // The draft arrives as a Serializable extra under KEY_DRAFT_BEAN, and only its content is
        // compared.
        assertEquals("草稿：桥下积水", ((BaoLiaoDraftBean) edit.getSerializableExtra("KEY_DRAFT_BEAN")).getContent());
    }
}
