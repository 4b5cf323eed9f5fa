/*
 * MainActivity is built with the theme exactly as the backend serves it, and MainTabEvent(2) is
 * posted on the default EventBus to switch tabs. The test checks that the pager lands on item 1.
 * It also checks that VideoChannelFragment shows two sub-tabs whose lists contain both a live
 * title and a video title.
 */
package com.zc.hubei_news.modules;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static com.zc.hubei_news.modules.CompositeFragmentTest.texts;
import static org.junit.Assert.assertEquals;

/** J100: the video tab's 直播 and 视频 pages. */
public class VideoChannelFragmentTest extends AppTestCase {

    @Test
    public void theVideoTabListsLivesAndVideos() {
        // The served theme goes in unchanged, and before the activity exists, so MainActivity
        // builds its tabs from it.
        SPUtils.put(app(), "app_theme_json",
                TjTestSupport.ask("member/anonymous/template/getAppThemeTotalStyle").getAsJsonObject("data").toString());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Event value 2 is expected to put the pager on index 1, so the two numbers are not the
        // same index; idling the looper lets the posted switch run before the check.
        EventBus.getDefault().post(new MainTabEvent(2));
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) a.findViewById(R.id.main_view_pager)).getCurrentItem());

        View page = LiveChannelFragmentTest.find(a.getSupportFragmentManager(), VideoChannelFragment.class).getView();
        assertEquals("直播|视频|", texts(page.findViewById(R.id.column_tab_layout)));
        waitUntil("the lives and the videos", () -> texts(page).contains("城市定向跑直播|")
                && texts(page).contains("滨江夜景|"));
    }
}
