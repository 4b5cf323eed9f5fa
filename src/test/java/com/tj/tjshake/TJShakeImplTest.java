/*
 * Checks the raffle path. An action grants a chance dialog, its positive button opens the shake
 * screen, and one shake event makes a draw. The remaining count then drops and a result screen
 * opens, either a win or a no-win one. The server's remaining times for raffle 232 must match the
 * count shown. An accelerometer is added to the shadow sensor manager before the shake screen
 * starts, so the screen has a sensor to listen to.
 */
package com.tj.tjshake;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjshake.dialog.DialogNoWinActivity;
import com.tj.tjshake.dialog.ShowGoldActivity;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.CompositeDisposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J87: a raffle chance for an action, then a shake draws. */
public class TJShakeImplTest extends AppTestCase {

    @Test
    public void chanceLeadsToADrawThatUsesOneTime() {
        TjTestSupport.signOut();
        int member = TjTestSupport.signIn("13800000001", "123456");
        // Adding an accelerometer to the shadow SensorManager gives the shake screen a sensor to
        // register its listener with.
        SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Raffle 232 is the one checked at the end; a fresh CompositeDisposable is passed to hold
        // the call's subscription.
        TJShakeProviderImplWrap.getInstance().getDrawRaffleChance(new CompositeDisposable(), host, 232, 116, 5, null);
        // The chance dialog appears only after the server answers, so the test polls for it.
        waitUntil("chance dialog", () -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(com.tj.tjbase.R.id.tjbase_raffle_positive).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(ShakeActivity.class.getName(), next.getComponent().getClassName());

        ShakeActivity shake = Robolectric.buildActivity(ShakeActivity.class, next).setup().get();
        // The loading layout hides once the raffle data have arrived, and the shake is sent only
        // after that.
        waitUntil("raffle", () -> shake.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        // A reading of 30 on x, with normal gravity on z, gives a strong jolt for the shake check.
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[]{30f, 0f, 9.8f}).build());
        TextView left = shake.findViewById(R.id.tv_shake_num);
        // Worked count: two daily draws plus the granted chance make three, and one draw leaves 2.
        waitUntil("draw", () -> "2".equals(left.getText().toString()));   // two a day + the chance, one used
        // Advancing the main looper by three seconds lets the delayed result screen start.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        String result = shadowOf(shake).getNextStartedActivity().getComponent().getClassName();
        // The test does not fix the outcome, so either result activity passes, and the class name
        // serves as the failure message.
        assertTrue(result, Arrays.asList(ShowGoldActivity.class.getName(), DialogNoWinActivity.class.getName()).contains(result));
        assertEquals(2, TjTestSupport.ask("member/anonymous/amc/getDrawRaffleTimes", "drawRaffleId", "232",
                "memberId", "" + member).getAsJsonObject("data").get("surplusTimes").getAsInt());
    }
}
