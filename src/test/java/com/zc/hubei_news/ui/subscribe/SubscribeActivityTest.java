/*
 * Tests the column manager, where sub_grid holds the member's columns and unsub_grid the free ones
 * labelled with a leading "+". labels() reads the label of each laid-out child, and stored() reads
 * the member's saved channel names from the server in order. The first test adds a free column,
 * reorders, leaves with back and checks the result intent, the saved list and the smaller free
 * grid on reopening. The second adds an area channel through MoreAreaActivity and checks it joins
 * the columns and is still there after reopening.
 */
package com.zc.hubei_news.ui.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.modules.ComposSubColumnAdapter;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J16, J17: the column manager adds and reorders the home columns, and the member's list is stored. */
public class SubscribeActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    /**
     * getChildCount counts attached child views, not adapter items, so only columns laid out on
     * screen appear in the list.
     */
    private static List<String> labels(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            out.add(((TextView) grid.getChildAt(i).findViewById(R.id.label)).getText().toString());
        }
        return out;
    }

    /**
     * The list keeps the server's array order, so the equality checks against it compare order as
     * well as membership.
     */
    private static List<String> stored(String memberId) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : TjTestSupport.ask("member/anonymous/member/listMemberSubscribe", "memberId", memberId)
                .getAsJsonObject("data").getAsJsonArray("list")) {
            out.add(e.getAsJsonObject().get("channelName").getAsString());
        }
        return out;
    }

    @Test
    public void addingAndReorderingColumnsIsStoredAndReturned() {
        TjTestSupport.signIn("13800000002", "654321");
        SubscribeActivity a = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        RecyclerView sub = a.findViewById(R.id.sub_grid);
        RecyclerView unsub = a.findViewById(R.id.unsub_grid);
        // Both grids fill asynchronously, so labels are only read once each shows three children.
        waitUntil("both grids", () -> sub.getChildCount() == 3 && unsub.getChildCount() == 3);
        assertEquals(Arrays.asList("推荐", "要闻", "视频"), labels(sub));
        assertEquals(Arrays.asList("+图集", "+民生", "+音频"), labels(unsub));

        unsub.getChildAt(1).performClick();   // +民生 goes in after the fixed column
        ((ComposSubColumnAdapter) sub.getAdapter()).onItemMove(2, 3);   // drag 要闻 behind 视频
        // Worked order: 推荐 要闻 视频 becomes 推荐 民生 要闻 视频 after the add at index 1. Moving position 2
        // to 3 then swaps 要闻 and 视频, which gives 推荐 民生 视频 要闻.
        waitUntil("the new order on screen", () -> labels(sub).equals(Arrays.asList("推荐", "民生", "视频", "要闻")));

        // The back key goes straight to onKeyDown, so the activity's own back handling sets the
        // result checked next.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        List<String> returned = new ArrayList<>();
        // The extra is cast to a List of Column unchecked; each entry's name gives the returned
        // order.
        for (Column c : (List<Column>) shadowOf(a).getResultIntent().getSerializableExtra(SubscribeActivity.EXTRA_RESULT)) {
            returned.add(c.getName());
        }
        assertEquals(Arrays.asList("推荐", "民生", "视频", "要闻"), returned);
        // The saved list for member 1002 is polled until it equals the returned list, order
        // included, because storing completes after the result is set.
        waitUntil("the stored list", () -> stored("1002").equals(returned));

        SubscribeActivity again = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        RecyclerView unsub2 = again.findViewById(R.id.unsub_grid);
        // Three free columns minus 民生, now subscribed, leaves two.
        waitUntil("the free columns", () -> unsub2.getChildCount() == 2);
        assertEquals(Arrays.asList("+图集", "+音频"), labels(unsub2));
    }

    @Test
    public void anAreaChannelPickedAmongMoreAreasJoinsTheColumnsAndStays() {
        // This member's columns start as three, and the area channel is added from the
        // MoreAreaActivity screen.
        TjTestSupport.signIn("13800000001", "123456");
        SubscribeActivity a = Robolectric.buildActivity(SubscribeActivity.class).setup().get();
        RecyclerView sub = a.findViewById(R.id.sub_grid);
        waitUntil("the subscribed columns", () -> sub.getChildCount() == 3);
        a.findViewById(R.id.tv_more_area).performClick();
        ShadowLooper.idleMainLooper();   // ButterKnife's click debounce re-enables on the main looper
        Intent more = shadowOf(a).getNextStartedActivity();
        assertEquals(MoreAreaActivity.class.getName(), more.getComponent().getClassName());

        MoreAreaActivity m = Robolectric.buildActivity(MoreAreaActivity.class, more).setup().get();
        RecyclerView groups = m.findViewById(R.id.recyclerView_area);
        // The outer list holds one area group, and that group's nested recyclerView_area holds the
        // channels; both levels must be laid out before the nested labels are read.
        waitUntil("the area channels", () -> groups.getChildCount() == 1
                && ((RecyclerView) groups.getChildAt(0).findViewById(R.id.recyclerView_area)).getChildCount() == 2);
        RecyclerView channels = groups.getChildAt(0).findViewById(R.id.recyclerView_area);
        assertEquals(Arrays.asList("+ 北城", "+ 南城"), labels(channels));
        channels.getChildAt(0).performClick();
        // Picking a channel changes its label prefix from "+ " to "√ ".
        waitUntil("the picked channel ticked", () -> labels(channels).get(0).equals("√ 北城"));
        // The channel is inserted at index 1, after 推荐, the same place 民生 took in the other test.
        waitUntil("the channel among the columns", () -> labels(sub).equals(Arrays.asList("推荐", "北城", "要闻", "视频")));

        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Four saved entries are the three starting columns plus the picked channel.
        waitUntil("the stored list", () -> stored("1001").size() == 4);
        // A fresh activity must load the saved list and show the channel in the same place.
        RecyclerView reopened = Robolectric.buildActivity(SubscribeActivity.class).setup().get().findViewById(R.id.sub_grid);
        waitUntil("the saved columns", () -> labels(reopened).equals(Arrays.asList("推荐", "北城", "要闻", "视频")));
    }
}
