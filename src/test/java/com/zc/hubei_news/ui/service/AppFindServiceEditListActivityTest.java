/*
 * Signs in, opens AppFindServiceEditListActivity, marks a service through its view_status and
 * commits. It then waits for the screen to finish and reads the member's home-page services from
 * the server to find the added one. Without a login, the screen is already finishing right after
 * setup.
 */
package com.zc.hubei_news.ui.service;

import android.view.View;

import com.google.gson.JsonArray;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static org.junit.Assert.assertTrue;

/** J115: adding a service to "my services" is stored; the screen is for members only. */
public class AppFindServiceEditListActivityTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    private static String myServices(int member) {
        JsonArray groups = TjTestSupport.ask("member/anonymous/template/listHomePageServiceInfo",
                "memberId", String.valueOf(member)).getAsJsonArray("data");
        // Only the first group's serviceInfoArray is read, as JSON text.
        return groups.get(0).getAsJsonObject().get("serviceInfoArray").toString();
    }

    @Test
    public void anAddedServiceIsStored() {
        int member = TjTestSupport.signIn("13800000002", "654321");
        AppFindServiceEditListActivity a = Robolectric.buildActivity(AppFindServiceEditListActivity.class).setup().get();
        // the group's tab scrolls the list to it
        ((View) shown(a, "生活服务").getParent()).performClick();
        ((View) shown(a, "积分商城").getParent()).findViewById(R.id.view_status).performClick();
        a.findViewById(R.id.tv_commit).performClick();
        // Finishing is taken as the sign that the save completed.
        waitUntil("saved", a::isFinishing);
        assertTrue(myServices(member).contains("积分商城"));
    }

    @Test
    public void aGuestCannotEdit() {
        assertTrue(Robolectric.buildActivity(AppFindServiceEditListActivity.class).setup().get().isFinishing());
    }
}
