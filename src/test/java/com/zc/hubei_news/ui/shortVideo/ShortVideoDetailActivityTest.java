/*
 * Finds the short video 街头一分钟：冬天的早餐 (content 106) in the home column, opens it through OpenHandler
 * from a bare activity and builds ShortVideoDetailActivity from the started intent. The heart is
 * tapped twice, and each time both the count on screen and the server's topCount are polled. The
 * share is finished by reading the sheet's callback from the detail fragment by reflection and
 * calling shareSuccess, which must raise forwardCount to 1 and leave the likes at 0.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tj.basesharelibrary.ShareUtilCallBack;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShortVideoDetailActivityTest extends AppTestCase {

    /**
     * A short video opened from the home list: a tap on the heart likes it, a second tap takes the
     * like back; a share that succeeds counts a forward, not a like.
     */
    @Test
    public void theHeartLikesAndUnlikesOnTheServerAndASharedVideoCountsAForward() throws Exception {
        // listed stays null if no item has that title.
        Content listed = null;
        String json = TjTestSupport.ask("member/anonymous/amc/listContentByColumn", "column", "1", "pageSize", "20").toString();
        for (Content c : JsonParser.getColumnHomePageData2(json)) {
            if ("街头一分钟：冬天的早餐".equals(c.getTitle())) listed = c;
        }
        // a list tap opens it from an activity: the short video's detail is fetched first
        FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OpenHandler.openContent(list, listed);
        Intent[] started = new Intent[1];
        // The detail is fetched before the start, so the intent is polled for rather than read at
        // once.
        waitUntil("the detail screen", () -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(ShortVideoDetailActivity.class.getName(), started[0].getComponent().getClassName());
        ShortVideoDetailActivity a = Robolectric.buildActivity(ShortVideoDetailActivity.class, started[0]).setup().get();
        // The views belong to a fragment added after setup, so the test waits for the view itself
        // to exist.
        waitUntil("the page", () -> a.findViewById(R.id.short_video_praise_count) != null);
        TextView count = a.findViewById(R.id.short_video_praise_count);
        // no likes yet: the count is hidden
        waitUntil("the like state", () -> count.getVisibility() == View.INVISIBLE);

        a.findViewById(R.id.short_video_praise_icon).performClick();
        waitUntil("the like", () -> "1".equals(count.getText().toString()));
        // The like is counted on screen and on the server: 0 becomes 1.
        waitUntil("the like stored", () -> likes() == 1);

        a.findViewById(R.id.short_video_praise_icon).performClick();
        // The second tap takes the like back: the count is hidden again and the server goes back
        // to 0.
        waitUntil("the like taken back", () -> count.getVisibility() == View.INVISIBLE);
        waitUntil("the like removed", () -> likes() == 0);

        a.findViewById(R.id.short_video_share).performClick();
        ShortVideoDetailFragment page = (ShortVideoDetailFragment) a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ShortVideoDetailFragment).findFirst().get();
        // the share service stand-in never succeeds: the sheet's callback is called as a platform would
        ((ShareUtilCallBack) field(field(page, "dialogShare"), "shareUtilCallBack")).shareSuccess();
        TextView forwards = a.findViewById(R.id.short_video_share_count);
        waitUntil("the forward", () -> "1".equals(forwards.getText().toString()));
        assertEquals(1, TjTestSupport.ask("member/anonymous/amc/getVideoContentById", "contentId", "106")
                .getAsJsonObject("data").get("forwardCount").getAsInt());
        // The bean the fragment holds still has topCount 0, so the share did not count as a like
        // on screen either.
        assertEquals(0, ((ShortVideoBean) field(page, "mShortVideoBean")).getTopCount());
    }

    /**
     * getDeclaredField looks only at the object's own runtime class, not its superclasses;
     * setAccessible lets private fields be read.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Reads the stored likes (topCount) of content 106 straight from the server.
     */
    private static int likes() {
        return TjTestSupport.ask("member/anonymous/amc/getVideoContentById", "contentId", "106")
                .getAsJsonObject("data").get("topCount").getAsInt();
    }
}
