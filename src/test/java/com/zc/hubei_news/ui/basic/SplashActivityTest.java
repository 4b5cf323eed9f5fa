/*
 * Drives the splash screen as the launcher starts it. On a first start the privacy dialog appears:
 * refusing closes the app with the first-install flag untouched, while agreeing passes through the
 * auto-start dialog, stores the theme and shows a skip button that leads to main. On later starts
 * (flag false) the screen shows a start ad whose pictures open an activity or a web page. It also
 * passes a push payload through MainActivity to its content screen, and goes straight to main when
 * there is no network. launch builds the activity and advances the main looper so the delayed UI
 * step runs.
 */
package com.zc.hubei_news.ui.basic;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.tj.huodong.activity.HuodongDetailActivity;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.dialog.AutoStartPermissionDialog;
import com.zc.hubei_news.ui.dialog.UserPrivacyAgreementDialog;
import com.zc.hubei_news.ui.video.activity.VideoTransActivity;
import com.zc.hubei_news.ui.web.WebActivity;
import com.zc.hubei_news.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1-J3: the splash as the launcher starts it, first and later starts. */
public class SplashActivityTest extends AppTestCase {

    /**
     * Defaults to a launcher intent, ACTION_MAIN with CATEGORY_LAUNCHER.
     */
    private static SplashActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    private static SplashActivity launch(Intent intent) {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);   // showUI runs 200 ms later
        return a;
    }

    @Test
    public void refusingThePrivacyDialogClosesTheApp() {
        SplashActivity a = launch();
        // getLatestDialog returns the dialog shown most recently, which here is the privacy
        // dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof UserPrivacyAgreementDialog);
        d.findViewById(R.id.btn_no_use).performClick();
        ShadowLooper.idleMainLooper();   // ButterKnife's click debounce re-enables on the main looper
        assertTrue(a.isFinishing());
        // Closing must not start any other screen.
        assertNull(shadowOf(a).getNextStartedActivity());
        // With a default of true, the check passes only if the flag is unset or still true, so the
        // next start shows the dialog again.
        assertTrue(SharedPreferenceUtils.getBoolean(a, "FIRST_START_INSTALL", true));
    }

    @Test
    public void agreeingReachesMainWithTheHomeColumns() {
        SplashActivity a = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        Dialog autoStart = ShadowDialog.getLatestDialog();
        assertTrue(autoStart instanceof AutoStartPermissionDialog);
        autoStart.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);   // SDKs and the theme come a second later
        // The theme is stored asynchronously, so it is polled for after the clock advance.
        waitUntil("the app theme", () -> !SPUtils.getString(a, "app_theme_json", "").isEmpty());
        View skip = a.findViewById(R.id.daojishi_ll);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());

        // Main is built from the exact intent the splash started; its home columns load from the
        // server, and the first three are checked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout columns = main.findViewById(R.id.column_tab_layout);
        waitUntil("the home columns", () -> columns.getTabCount() == 3);
        assertEquals("推荐", columns.getTabAt(0).getText().toString());
        assertEquals("要闻", columns.getTabAt(1).getText().toString());
        assertEquals("视频", columns.getTabAt(2).getText().toString());
    }

    @Test
    public void laterStartShowsTheStartAdWhosePicturesOpenWhatTheyNameAndSkipLeadsOn() {
        // Marking the first install as done skips the privacy dialog.
        SharedPreferenceUtils.putBoolean(app(), "FIRST_START_INSTALL", false);
        SplashActivity a = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // The countdown label is polled until it holds a positive number. The length check keeps
        // parseInt from throwing on an empty label.
        TextView countdown = a.findViewById(R.id.daojishi_miaoshu);
        // the stand-in's ad: two images of 3 s and 2 s, so the countdown starts at 6
        waitUntil("the start ad", () -> countdown.getText().length() > 0
                && Integer.parseInt(countdown.getText().toString()) > 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.dynamic_convenientBanner).getVisibility());
        // The banner's first child is the page container, and its children are the individual
        // pictures.
        ViewGroup pages = (ViewGroup) ((ViewGroup) a.findViewById(R.id.dynamic_convenientBanner)).getChildAt(0);
        waitUntil("both pictures", () -> pages.getChildCount() == 2);
        pages.getChildAt(0).performClick();   // the first names the city run in the app
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(HuodongDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The first picture's target id, 221, is passed under activityId.
        assertEquals(221, opened.getIntExtra("activityId", 0));
        pages.getChildAt(1).performClick();   // the second its link
        opened = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
        // Only the end of the path is compared, because the host comes from the running server.
        assertTrue(opened.getDataString().endsWith("/files/page-ad.html"));
        a.findViewById(R.id.daojishi_ll).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPushIsHandedThroughMainToItsContent() {
        SharedPreferenceUtils.putBoolean(app(), "FIRST_START_INSTALL", false);
        // The payload is passed to the splash unparsed under JMessageExtra, and main must receive
        // the identical string.
        String push = "{\"msg_id\":\"7\",\"rom_type\":0,\"n_extras\":{\"contentId\":101,\"contentType\":1}}";
        SplashActivity a = launch(new Intent().putExtra("JMessageExtra", push));
        a.findViewById(R.id.daojishi_ll).performClick();
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(push, main.getStringExtra(MainActivity.INTENT_KEY_PUSH));

        Robolectric.buildActivity(MainActivity.class, main).setup();
        // The content screen's intent is read after main's setup; content type 1 leads to the
        // video transition screen with the Content as a Serializable extra.
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(VideoTransActivity.class.getName(), opened.getComponent().getClassName());
        Content content = (Content) opened.getSerializableExtra("content");
        assertEquals(101, content.getContentId());
        assertEquals(1, content.getContentType());
    }

    @Test
    public void laterStartOfflineGoesStraightToMain() {
        SharedPreferenceUtils.putBoolean(app(), "FIRST_START_INSTALL", false);
        // Clearing the active network makes the app see itself as offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity a = launch();
        // While offline, no ad is awaited and main is started during launch itself.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
