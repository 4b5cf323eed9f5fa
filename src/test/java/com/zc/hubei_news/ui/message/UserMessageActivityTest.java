/*
 * Checks the user message screen after a member login. It waits for both the messages list and the
 * pushes list to show two rows from the server. It then presses userAddressAdd and deletes the
 * first message, expecting one to remain.
 */
package com.zc.hubei_news.ui.message;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.user.TestLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.ui.user.TestLogin.click;

public class UserMessageActivityTest extends AppTestCase {

    @Test
    public void listsMessagesAndDeletesOne() throws Exception {
        TestLogin.login("13800000001", "123456");
        UserMessageActivity a = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.user_message_list);
        waitUntil("the messages", () -> list.getAdapter().getItemCount() == 2);
        RecyclerView pushes = a.findViewById(R.id.recyclerView);
        waitUntil("the pushes", () -> pushes.getAdapter().getItemCount() == 2);

        // Pressed before the row's tv_delete, the same order the history test uses to delete a
        // row.
        a.findViewById(R.id.userAddressAdd).performClick();
        TestLogin.row(list, 0).findViewById(R.id.tv_delete).performClick();
        waitUntil("one message left", () -> list.getAdapter().getItemCount() == 1);
    }
}
