/*
 * Runs raffle 232 against the server. openFromTheList opens it from the raffle list and checks the
 * intent it starts, then shake() feeds one accelerometer reading to the shake screen. The screen
 * shows the chances left, and the server's surplusTimes is checked against it. Each test signs in
 * a different member so draws in one test do not use up another's chances, and signOut runs after
 * every test.
 */
package com.zc.hubei_news.ui.shake;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjshake.dialog.ShowGoldActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.shake.dialog.DialogNoWinActivity;
import com.zc.hubei_news.ui.user.TestLogin;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J85: the raffle list; J83: a shake-form raffle opened from it draws once per shake. */
public class ShakeActivityTest extends AppTestCase {

    /**
     * Runs after every test, including the guest test that never signed in.
     */
    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    /**
     * The tests register an accelerometer on this shadow before the shake screen is built, so the
     * screen has a sensor to listen to.
     */
    private static ShadowSensorManager sensors() {
        return shadowOf((SensorManager) app().getSystemService(Context.SENSOR_SERVICE));
    }

    /**
     * One reading of 30 on x and 0 on y and z goes to every registered listener; the first test
     * shows that this single event makes exactly one draw.
     */
    private static void shake() {
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[]{30f, 0f, 0f}).build());
    }

    /**
     * Waits for at least two rows because row 1 is used. The started intent must target
     * ShakeActivity with id 232, and the shake screen is then built from that same intent so it
     * gets those extras.
     */
    private static ShakeActivity openFromTheList() {
        ShakeListActivity list = Robolectric.buildActivity(ShakeListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.live_fragment_listView);
        waitUntil("the raffles", () -> rows.getAdapter().getItemCount() >= 2);
        assertEquals("摇一摇", ((TextView) TestLogin.row(rows, 1).findViewById(R.id.tv_title)).getText().toString());
        TestLogin.row(rows, 1).performClick();
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent once it appears; the start comes
        // after asynchronous work, so it is polled.
        waitUntil("the shake screen", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        assertEquals(ShakeActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(232, next[0].getIntExtra("id", 0));
        return Robolectric.buildActivity(ShakeActivity.class, next[0]).setup().get();
    }

    @Test
    public void shakingDrawsOnceAndShowsTheResult() {
        TjTestSupport.signIn("13800000001", "123456");
        // Added before the screen is built; an accelerometer added later would not be seen by the
        // screen.
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShakeActivity a = openFromTheList();
        TextView left = a.findViewById(R.id.tv_shake_num);
        // This member starts with 2 chances; one shake must bring the count to 1.
        waitUntil("the chances", () -> "2".equals(left.getText().toString()));

        shake();
        waitUntil("the draw", () -> "1".equals(left.getText().toString()));
        // Moves the main looper 3.1 seconds forward so the delayed result screen is started. The
        // draw may win or lose, so either result screen is accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        String shown = shadowOf(a).getNextStartedActivity().getComponent().getClassName();
        assertTrue(shown, shown.equals(ShowGoldActivity.class.getName()) || shown.equals(DialogNoWinActivity.class.getName()));
        // Asks the server directly for member 1001, so the 1 shown on screen must match what was
        // stored.
        assertEquals(1, TjTestSupport.ask("member/anonymous/amc/getDrawRaffleTimes", "drawRaffleId", "232",
                "memberId", "1001").getAsJsonObject("data").get("surplusTimes").getAsInt());
    }

    @Test
    public void noChancesLeftMeansNoDraw() {
        TjTestSupport.signIn("13800000002", "654321");
        // The server gives 2 chances, as the first test shows, so two draws made here leave member
        // 1002 with none before the screen opens.
        for (int i = 0; i < 2; i++)
            TjTestSupport.ask("member/anonymous/amc/doDrawRaffle", "drawRaffleId", "232", "memberId", "1002");
        sensors().addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        ShakeActivity a = openFromTheList();
        // The server's notice comes as a toast while the screen loads.
        waitUntil("the server's notice", () -> ShadowToast.showedToast("今日抽奖次数已用完"));
        shake();
        assertEquals("暂无摇奖次数,暂不能摇奖!", ShadowToast.getTextOfLatestToast());
        // The second toast comes from the screen itself, and no result screen is started, so no
        // draw was made.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void guestIsSentToLogin() {
        // Nobody is signed in, so opening a lottery content must show the login toast and start
        // UserLoginActivity instead of a raffle screen.
        Content raffle = new Content();
        raffle.setType(Content.Type.LOTTERY);
        raffle.setId(232);
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        OpenHandler.openContent(host, raffle);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(UserLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
