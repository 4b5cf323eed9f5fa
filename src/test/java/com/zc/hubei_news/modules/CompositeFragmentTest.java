/*
 * Exercises MainActivity's home tab with the theme the test server gives, stored in SPUtils before
 * each test. home builds MainActivity and waits for the server's three columns. The tests then
 * read view state and the intents Robolectric records, since no activity is actually started.
 * Scanning and subscribing both go through startActivityForResult and a result handed back with
 * receiveResult. texts joins every TextView under a view, each followed by a pipe, and is used to
 * wait for contents in the pager.
 */
package com.zc.hubei_news.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lzx.starrysky.StarrySky;
import com.tj.tjbase.utils.SPUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.TjMediaDetailActivity;
import com.zc.hubei_news.ui.subscribe.SubscribeActivity;
import com.zc.hubei_news.ui.user.HotActivity;
import com.zc.hubei_news.ui.web.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10-J13, J15, J24: the home tab's columns, top buttons, scan, floating ad, column audio. */
public class CompositeFragmentTest extends AppTestCase {

    @Before
    public void storeTheTheme() {
        // as the splash stores it; its top style 2 shows the configurable buttons
        SPUtils.put(app(), "app_theme_json",
                TjTestSupport.ask("member/anonymous/template/getAppThemeTotalStyle").getAsJsonObject("data").toString());
    }

    /**
     * Each test waits for exactly 3 tabs, the count the server gives; any other count leaves this
     * wait unmet.
     */
    private MainActivity home() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout columns = a.findViewById(R.id.column_tab_layout);
        waitUntil("the home columns", () -> columns.getTabCount() == 3);
        return a;
    }

    /**
     * Unlike StartRun's printTexts, this includes hidden and off-screen views, so pages beside the
     * current one count. The trailing pipe makes a contains check match a whole text: a search for
     * the gallery title with its pipe won't match a longer title that starts the same way.
     */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void columnsComeFromTheServerAndFromTheLastAnswerOffline() {
        home();
        // With no active network, the second MainActivity must take its columns from what the
        // first one stored.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout columns = offline.findViewById(R.id.column_tab_layout);
        // No wait: the stored columns are expected as soon as setup returns.
        assertEquals(3, columns.getTabCount());
        assertEquals("要闻", columns.getTabAt(1).getText().toString());
    }

    @Test
    public void topButtonsFollowTheServersConfig() {
        MainActivity a = home();
        View hot = a.findViewById(R.id.btn_24_hot);
        // The button config arrives after the columns, so the test waits for the hot button to
        // become visible.
        waitUntil("the button config", () -> hot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_scan).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.btn_kefu).getVisibility());      // isShow false
        assertEquals(View.GONE, a.findViewById(R.id.btn_link_audio).getVisibility()); // not listed
        hot.performClick();
        assertEquals(HotActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aScannedCodeOpensContentMediaOrWeb() {
        MainActivity a = home();
        String[] codes = {"http://qr.test/share?contentType=5&contentId=101",
                "http://qr.test/m?contentType=we-media&id=1", "http://qr.test/page?from=qr"};
        String[] opened = {NewsDetailTemplateActivity.class.getName(), TjMediaDetailActivity.class.getName(),
                WebActivity.class.getName()};
        for (int i = 0; i < codes.length; i++) {
            a.findViewById(R.id.btn_scan).performClick();
            // Scan starts CaptureActivity for a result; receiveResult then hands back the code as
            // the scanner would.
            ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
            shadowOf(a).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(CodeUtils.RESULT_STRING, codes[i]));
            Intent next = shadowOf(a).getNextStartedActivity();
            // contentType 5 with a contentId opens the news detail, contentType we-media opens the
            // media page, and any other link opens the web page.
            assertEquals(codes[i], opened[i], next.getComponent().getClassName());
        }
    }

    @Test
    public void theFloatingAdOpensItsLinkAndHidesOnItsCross() {
        MainActivity a = home();
        ViewGroup floats = a.findViewById(R.id.float_button);
        waitUntil("the floating ad", () -> floats.getVisibility() == View.VISIBLE && floats.getChildCount() == 1);
        // The click goes to float_buttons inside the single child, not to the container.
        floats.getChildAt(0).findViewById(R.id.float_buttons).performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getData().toString().endsWith("/page-float.html"));

        // × hides the ad, and it stays hidden when the home tab comes again
        floats.getChildAt(0).findViewById(R.id.float_hide_iv).performClick();
        assertEquals(View.GONE, floats.getChildAt(0).findViewById(R.id.float_buttons).getVisibility());
        // A new MainActivity shows the container again with the ad still hidden, so the hide is
        // kept beyond one activity.
        ViewGroup again = home().findViewById(R.id.float_button);
        waitUntil("the floating ad again", () -> again.getVisibility() == View.VISIBLE && again.getChildCount() == 1);
        assertEquals(View.GONE, again.getChildAt(0).findViewById(R.id.float_buttons).getVisibility());
    }

    @Test
    public void theAudioButtonPlaysTheCurrentColumn() {
        // Stops first, so playback left from another test can't satisfy isPlaying.
        StarrySky.Companion.with().stopMusic();
        MainActivity a = home();
        a.findViewById(R.id.btn_audio).performClick();
        waitUntil("the column's audio", () -> StarrySky.Companion.with().isPlaying());
        // Stops again so playback doesn't carry into later tests.
        StarrySky.Companion.with().stopMusic();
    }

    @Test
    public void galleryAudioAndTvColumnsShowTheirContents() {
        MainActivity a = home();
        // Opens the subscription screen for a result; its recorded intent is reused to return the
        // chosen columns.
        a.findViewById(R.id.column_sub_btn_two).performClick();
        ShadowActivity.IntentForResult sub = shadowOf(a).getNextStartedActivityForResult();
        ArrayList<Column> chosen = new ArrayList<>();
        String[] names = {"图集", "音频", "电视"};
        int[] ids = {4, 6, 7};
        // Ids, names and content types are paired by index, one column each.
        int[] types = {6, 11, 2};
        for (int i = 0; i < 3; i++) {
            Column c = new Column();
            c.setId(ids[i]);
            c.setName(names[i]);
            c.setContentType(types[i]);
            chosen.add(c);
        }
        shadowOf(a).receiveResult(sub.intent, Activity.RESULT_OK, new Intent().putExtra(SubscribeActivity.EXTRA_RESULT, chosen));
        View pager = a.findViewById(R.id.column_view_pager);
        waitUntil("the gallery, the audio and the TV", () -> texts(pager).contains("初雪后的城市|")
                && texts(pager).contains("早间新闻播报|") && texts(pager).contains("新闻综合频道|"));
    }
}
