/*
 * Checks the live room's reservation and like rules for room 211. open() builds
 * LiveRoomTemplateActivity straight from an intent that carries the room id. The reservation test
 * toggles the reserve button and watches AlarmManager through its shadow. The like test taps like,
 * reads topTimes from the server, then opens the room again to see the stored count.
 */
package com.zc.hubei_news.ui.liveroom;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rules of the live room beyond watching and commenting: reservation and like. */
public class LiveRoomTemplateActivityRulesTest extends AppTestCase {

    private static LiveRoomTemplateActivity open(int roomId) {
        Intent intent = new Intent(app(), LiveRoomTemplateActivity.class).putExtra("roomId", roomId);
        return Robolectric.buildActivity(LiveRoomTemplateActivity.class, intent).setup().get();
    }

    @Test
    public void reservationSetsThenCancelsTheAlarm() throws Exception {
        LiveRoomTemplateActivity a = open(211);
        TextView reserve = a.findViewById(R.id.tv_yu_yue);
        // The reserve button's visibility is the wait signal that the room has loaded as not yet
        // started.
        waitUntil("the room not yet started", () -> reserve.getVisibility() == View.VISIBLE);
        assertTrue(reserve.getText().toString().endsWith("预约"));
        // The shadow of the system AlarmManager exposes the alarms the activity scheduled, so a
        // reservation can be checked without waiting for its time.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE));

        reserve.performClick();
        // The reserve click takes effect at once, so the label and the alarm are checked without a
        // wait.
        assertEquals("已预约", reserve.getText().toString());
        assertNotNull(alarms.getNextScheduledAlarm());

        Thread.sleep(350); // xUtils drops a second click within 300 ms
        reserve.performClick();
        assertEquals("已取消预约", ShadowToast.getTextOfLatestToast());
        // Cancelling must both show the toast and leave no alarm scheduled.
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void aLikeIsStoredAndCountedWhenTheRoomOpensAgain() {
        LiveRoomTemplateActivity a = open(211);
        TextView likes = a.findViewById(R.id.tv_zan);
        TabLayout tabs = a.findViewById(R.id.live_room_tab_layout);
        // Three tabs together with a "0" like label mark a loaded room that has no likes yet. The
        // later check that topTimes equals 1 depends on that zero.
        waitUntil("the room", () -> tabs.getTabCount() == 3 && "0".equals(likes.getText().toString()));
        a.findViewById(R.id.img_zan).performClick();
        waitUntil("the like", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, TjTestSupport.ask("member/anonymous/amc/getRewardLogByliveroomId", "liveroomId", "211")
                .getAsJsonObject("data").get("topTimes").getAsInt());

        // A second activity for the same room must read the count back from the server and show 1.
        TextView again = open(211).findViewById(R.id.tv_zan);
        waitUntil("the stored count", () -> "1".equals(again.getText().toString()));
    }
}
