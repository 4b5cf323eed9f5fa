/*
 * Checks that the history screen lists and deletes records held on the server. read() posts one
 * history record for the signed-in user through BaseModel and waits for the reply. After two
 * records, the activity opens in history mode and the list is awaited at two rows. The
 * userAddressAdd button is then pressed, followed by the first row's delete button.
 */
package com.zc.hubei_news.ui.history;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.user.TestLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import static com.zc.hubei_news.ui.user.TestLogin.click;

public class HistoryActivityTest extends AppTestCase {

    /**
     * Builds the record as a JSON string under the data key. contentType 5 and typeId 0 are fixed,
     * while the content id, title and user id are filled in.
     */
    private static void read(int userId, int contentId, String title) {
        Map<String, Object> map = new HashMap<>();
        map.put("data", "{\"contentType\":5,\"contentID\":" + contentId + ",\"title\":\"" + title
                + "\",\"typeId\":0,\"userId\":" + userId + "}");
        // A one-element array lets the lambda store the server's reply. waitUntil polls until it
        // is set, so both records exist before the activity loads.
        String[] done = new String[1];
        BaseModel.instance().addHistoryRecord(map).subscribe(s -> done[0] = s);
        waitUntil("the record", () -> done[0] != null);
    }

    @Test
    public void listsThenDeletesOnTheServer() throws Exception {
        int id = TestLogin.login("13800000001", "123456").getUserId();
        read(id, 101, "全市新建三座公园");
        read(id, 102, "地铁新线开通试运营");
        // EXTRA_IS_HISTORY set to true selects the history list of this activity.
        Intent intent = new Intent(app(), HistoryActivity.class).putExtra(HistoryActivity.EXTRA_IS_HISTORY, true);
        HistoryActivity a = Robolectric.buildActivity(HistoryActivity.class, intent).setup().get();
        RecyclerView list = ((SmartRefreshView) a.findViewById(R.id.srv_refresh_history)).getRecyclerView();
        waitUntil("two records", () -> list.getAdapter().getItemCount() == 2);

        // userAddressAdd is pressed before the row's tv_delete, the same order
        // UserMessageActivityTest uses.
        click(a, R.id.userAddressAdd);
        TestLogin.row(list, 0).findViewById(R.id.tv_delete).performClick();
        waitUntil("one record left", () -> list.getAdapter().getItemCount() == 1);
    }
}
