/*
 * Plants a TV channel record in the signed-in member's history through BaseModel, then opens
 * HistoryActivity in history mode and taps that record. The record must open TVDetailActivity with
 * the channel's title. The test then opens the comment dialog, types a comment, publishes it and
 * waits for the "评论成功" toast. signOut after the test clears the session.
 */
package com.zc.hubei_news.ui.television;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.history.HistoryActivity;
import com.zc.hubei_news.ui.television.activity.TVDetailActivity;
import com.zc.hubei_news.ui.user.TestLogin;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TVDetailActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    /** A TV channel in the history (content type 19) opens the channel screen; a comment is stored. */
    @Test
    public void opensFromHistoryAndStoresAComment() throws Exception {
        // login returns the signed-in user, whose id is written into the record so the history
        // screen lists it for this member.
        int userId = TestLogin.login("13800000001", "123456").getUserId();
        Map<String, Object> map = new HashMap<>();
        // The record is a JSON string under "data" with content type 19, content id 7, the channel
        // title, type id 0 and the user id.
        map.put("data", "{\"contentType\":19,\"contentID\":7,\"title\":\"新闻综合频道\",\"typeId\":0,\"userId\":" + userId + "}");
        String[] done = new String[1];
        // addHistoryRecord emits asynchronously; its subscriber stores the reply in the array, and
        // the wait below polls it.
        BaseModel.instance().addHistoryRecord(map).subscribe(s -> done[0] = s);
        waitUntil("the record", () -> done[0] != null);

        Intent history = new Intent(app(), HistoryActivity.class).putExtra(HistoryActivity.EXTRA_IS_HISTORY, true);
        HistoryActivity h = Robolectric.buildActivity(HistoryActivity.class, history).setup().get();
        RecyclerView list = ((SmartRefreshView) h.findViewById(R.id.srv_refresh_history)).getRecyclerView();
        // Exactly one listed record makes row 0 the planted one.
        waitUntil("the record listed", () -> list.getAdapter().getItemCount() == 1);
        TestLogin.row(list, 0).performClick();

        Intent intent = shadowOf(h).getNextStartedActivity();
        assertEquals(TVDetailActivity.class.getName(), intent.getComponent().getClassName());
        TVDetailActivity tv = Robolectric.buildActivity(TVDetailActivity.class, intent).setup().get();
        assertEquals("新闻综合频道", ((TextView) tv.findViewById(R.id.tv_title)).getText().toString());

        Thread.sleep(350); // xUtils drops an @Event click within 300 ms of the last one
        tv.findViewById(R.id.btn_comment_publish).performClick();
        // getLatestDialog returns the most recently shown dialog, here the comment box opened by
        // the click above.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.comment_edit)).setText("节目很好看");
        // The publish click gets the same pause as the first click for the same 300 ms rule.
        Thread.sleep(350);
        d.findViewById(R.id.publish).performClick();
        waitUntil("the comment stored", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
