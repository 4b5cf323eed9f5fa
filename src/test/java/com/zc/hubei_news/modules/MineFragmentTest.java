/*
 * Exercises the Mine tab on its own, hosted by a bare FragmentActivity. The tests cover the
 * activity carousel opening the detail screen of activity 221, and the 我的活动 row, hidden until a
 * member logs in. They also check that one activity with two sign-ups under different phones is
 * listed once with both counted. The remaining tests cover the member name after a logout followed
 * by a new login, and the message badge clearing once the message screen has been opened. The
 * @After method signs out so no member carries into the next test.
 */
package com.zc.hubei_news.modules;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.huodong.activity.HuodongSignUpActivity;
import com.tj.huodong.activity.MyHuodongListActivity;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.user.TestLogin;
import com.zc.hubei_news.ui.user.UserSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J75: the Mine tab's activity carousel opens an activity; 我的活动 shows for a member only, each activity once.
 * J117: the open tab shows whoever signs in after a logout, and a badge on 消息 while new messages wait.
 */
public class MineFragmentTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    private static FragmentActivity open() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up as soon as
        // open returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        return host;
    }

    @Test
    public void carouselOpensTheActivity() {
        FragmentActivity host = open();
        ViewPager pager = host.findViewById(R.id.mine_vp);
        // Waits for the carousel adapter and its two pages.
        waitUntil("the carousel", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, pager.getVisibility());
        View page = shown(host, "城市定向跑报名");
        while (page.getParent() != pager) page = (View) page.getParent();
        page.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(HuodongDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the activity's id as the activityId extra.
        assertEquals(221, next.getIntExtra("activityId", 0));
    }

    /** Signs the member up for the city run through its sign-up form, with this phone. */
    private static void signUp(String phone) {
        Intent intent = new Intent(app(), HuodongSignUpActivity.class).putExtra("activityId", 221);
        HuodongSignUpActivity form = Robolectric.buildActivity(HuodongSignUpActivity.class, intent).setup().get();
        // The form's custom fields load asynchronously; two children means both are present.
        waitUntil("form", () -> ((android.view.ViewGroup) form.findViewById(com.tj.huodong.R.id.layout_zidingyi)).getChildCount() == 2);
        ((EditText) form.findViewById(com.tj.huodong.R.id.huodong_signup_userphone)).setText(phone);
        form.findViewById(com.tj.huodong.R.id.huodong_signup_getphonecode).performClick();
        // The test backend records the last code sent to each phone, which the form then uses.
        waitUntil("SMS code", () -> server.lastSmsCode(phone) != null);
        ((EditText) form.findViewById(com.tj.huodong.R.id.huodong_signup_inputphonecode)).setText(server.lastSmsCode(phone));
        ((EditText) form.findViewById(15100)).setText("30");   // the form's fields, in sort order
        ((EditText) form.findViewById(15101)).setText("男");
        form.findViewById(com.tj.huodong.R.id.huodong_signup_btn).performClick();
        // Sign-up counts as done only when the backend reports this phone as applied.
        waitUntil("signed up", () -> TjTestSupport.ask("member/anonymous/amc/getApplyStatusByActivityIdAndPhone",
                "activityId", "221", "phone", phone).getAsJsonObject("data").get("isApply").getAsBoolean());
    }

    @Test
    public void myActivitiesOnlyForAMember() throws Exception {
        // Before any login, the row is GONE.
        assertEquals(View.GONE, open().findViewById(R.id.rl_huodong).getVisibility());
        TestLogin.login("13800000001", "123456");
        // A fresh host after login, so the fragment is built with the member present.
        FragmentActivity host = open();
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_huodong).getVisibility());
        // TestLogin.click performs the tap on the row by id.
        TestLogin.click(host, R.id.rl_huodong);
        Intent mine = shadowOf(host).getNextStartedActivity();
        assertEquals(MyHuodongListActivity.class.getName(), mine.getComponent().getClassName());

        signUp("13900000101");
        signUp("13900000102");   // a second phone: still one activity, with both sign-ups counted
        MyHuodongListActivity list = Robolectric.buildActivity(MyHuodongListActivity.class, mine).setup().get();
        shown(list, "城市定向跑报名");
        shown(list, "进行中  已有2人参加");
        // Both sign-ups must fold into a single list row.
        assertEquals(1, ((SmartRefreshView) list.findViewById(com.tj.huodong.R.id.refreshLayout)).getRecyclerView().getAdapter().getItemCount());
    }

    @Test
    public void theOpenTabShowsTheMemberWhoSignsInAfterALogout() throws Exception {
        TestLogin.login("13800000001", "123456");
        FragmentActivity host = open();
        // Logs out from the settings screen while the Mine tab stays open in its host.
        TestLogin.click(Robolectric.buildActivity(UserSettingActivity.class).setup().get(), R.id.btn_logout);
        TestLogin.login("13800000002", "654321");
        TextView name = host.findViewById(R.id.loginText);
        // contentEquals compares against the CharSequence without converting it first.
        waitUntil("the member's name", () -> "热心市民".contentEquals(name.getText()));
    }

    @Test
    public void theMessageBadgeShowsUntilTheMessagesAreOpened() throws Exception {
        TestLogin.login("13800000001", "123456");
        // The controller is kept so the host can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = c.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        View badge = host.findViewById(R.id.ic_new_message);
        waitUntil("the badge", () -> badge.getVisibility() == View.VISIBLE);
        androidx.recyclerview.widget.RecyclerView tiles = host.findViewById(R.id.mine_icon_rv);
        // The second icon tile must start the message list.
        tiles.getChildAt(1).performClick();
        assertEquals(com.zc.hubei_news.ui.message.UserMessageActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(1100);   // a message only counts when it is newer than the tap, to the second
        // Pausing and resuming the host after the visit is expected to hide the badge.
        c.pause().resume();
        waitUntil("the badge hidden", () -> badge.getVisibility() == View.GONE);
    }
}
