/*
 * Signs a member in, stores one collection through the network model, then drives the
 * my-collections screen. The news tab must show the no-data status, the special tab must list the
 * single row, and clear-all is tried first with the server's clear endpoint switched down and then
 * with it back up. The server's down switch is shared state across steps, so it is switched off
 * before the last clear.
 */
package com.zc.hubei_news.ui.collect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.user.TestLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

public class MineCollectActivityTest extends AppTestCase {

    @Test
    public void listsCollectionsAndClearsThem() throws Exception {
        int id = TestLogin.login("13800000001", "123456").getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", id);
        // The assertions below expect this collection under the special tab and nothing under the
        // news tab.
        map.put("contentId", 107);
        map.put("contentType", 7);
        String[] done = new String[1];
        // The answer goes into a one-slot array because the lambda can only write through an
        // effectively final holder; waitUntil then polls that slot.
        BaseModel.instance().addMemberCollect(map).subscribe(s -> done[0] = s);
        waitUntil("the collection", () -> done[0] != null);

        MineCollectActivity a = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        SmartRefreshView refresh = a.findViewById(R.id.refreshLayout);
        RecyclerView list = refresh.getRecyclerView();
        EmptyLayout status = refresh.findViewById(R.id.tjbase_refresh_status_view);
        // The screen opens on the news tab, so the empty status and a zero count are checked
        // before any tab switch.
        waitUntil("暂无数据 on the news tab", () -> status.getEmptyStatus() == EmptyLayout.STATUS_NO_DATA);
        assertEquals(0, list.getAdapter().getItemCount());

        // the special's row shows on its tab, no longer under the news tab's 暂无数据
        a.findViewById(R.id.ll_special).performClick();
        waitUntil("the collected special", () -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, status.getVisibility());

        // a clear-all that fails leaves the list as it was
        server.setDown("deleteAllMemberCollect", true);
        a.findViewById(R.id.tv_user_clear).performClick();
        a.findViewById(R.id.jt_empty).performClick();
        // Nothing visible changes on a failed clear, so settle lets pending work run before the
        // count is read instead of waiting on a condition.
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
        server.setDown("deleteAllMemberCollect", false);

        // Only jt_empty is clicked this time; the single row must then be gone.
        a.findViewById(R.id.jt_empty).performClick();
        waitUntil("an empty list", () -> list.getAdapter().getItemCount() == 0);
    }
}
