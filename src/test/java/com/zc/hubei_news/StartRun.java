/*
 * Drives the app from a launcher intent through two starts and records each screen. The first
 * start accepts the privacy dialog and the note after it, waits for the theme that the splash
 * stores, skips to MainActivity and waits for the home feed. The second start waits for the start
 * ad's countdown before it skips. home, firstList and pause are the waits both starts share. pause
 * advances the main looper in 50 ms steps while real time passes, so answers from other threads
 * can arrive. show prints each screen's visible texts and renders it to a PNG; the class
 * annotations fix a 360x640 dp xhdpi screen and native graphics so that drawing yields real
 * pixels.
 */
package com.zc.hubei_news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.basic.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start run (README "Start"): the backend stand-in, then the app as the launcher starts it, a
 * first start that agrees to the privacy dialog and reaches the home tab with the stand-in's
 * columns and contents, then a later start through the start ad. Prints the texts on screen and
 * writes screenshots under target/. Not a test of its own (surefire runs *Test classes):
 * mvn -B test -Dtest=StartRun -Dsurefire.failIfNoSpecifiedTests=false
 * (native BitmapFactory.decodeFile needs java.io opened)
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun extends AppTestCase {

    /**
     * Launcher action and category, so the splash receives the intent a home-screen start gives
     * it.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in: " + server.baseUrl());

        // first start: the privacy dialog, then the auto-start note, then skip
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        // 200 ms of main-looper time lets the work the splash posts on start run, so the privacy
        // dialog exists before getLatestDialog reads it.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        Dialog privacy = ShadowDialog.getLatestDialog();
        show("first start, privacy dialog", privacy.getWindow().getDecorView(), "start-1-privacy.png");
        privacy.findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();   // ButterKnife's click debounce re-enables on the main looper
        Dialog autoStart = ShadowDialog.getLatestDialog();
        show("first start, auto-start note", autoStart.getWindow().getDecorView(), "start-2-autostart.png");
        autoStart.findViewById(R.id.btn_confirm).performClick();
        // A second of looper time lets the splash go on after the note is confirmed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Polls SPUtils until the theme JSON is stored under app_theme_json; the empty default
        // means it isn't there yet.
        waitUntil("the app theme", () -> !SPUtils.getString(splash, "app_theme_json", "").isEmpty());
        // Skipping the countdown starts MainActivity. Robolectric only records that intent, so
        // home builds the activity from it.
        splash.findViewById(R.id.daojishi_ll).performClick();
        MainActivity main = home(shadowOf(splash).getNextStartedActivity());
        show("first start, home tab", main.getWindow().getDecorView(), "start-3-home.png");
        main.finish();

        // a later start: the start ad with its countdown, then skip
        SplashActivity later = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        TextView countdown = later.findViewById(R.id.daojishi_miaoshu);
        // The countdown text stays empty until the ad is set up, so any text marks its arrival.
        waitUntil("the start ad", () -> countdown.getText().length() > 0);
        pause(1500);   // let the ad image arrive
        show("later start, start ad", later.getWindow().getDecorView(), "start-4-ad.png");
        later.findViewById(R.id.daojishi_ll).performClick();
        MainActivity again = home(shadowOf(later).getNextStartedActivity());
        show("later start, home tab", again.getWindow().getDecorView(), "start-5-home.png");
    }

    /** MainActivity from the splash's intent, once the first column's feed has its contents. */
    private MainActivity home(Intent intent) {
        // Fails at once if the skip led anywhere other than MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TabLayout columns = main.findViewById(R.id.column_tab_layout);
        waitUntil("the home columns", () -> columns.getTabCount() > 0);
        ViewPager pager = main.findViewById(R.id.column_view_pager);
        // firstList is searched again on every poll because the pager adds its pages later. More
        // than one child is required before the feed counts as filled.
        waitUntil("the first column's contents", () -> firstList(pager) != null && firstList(pager).getChildCount() > 1);
        pause(1500);   // let the pictures arrive
        return main;
    }

    /**
     * Depth-first search, children in index order, for the first RecyclerView that is shown. Lists
     * on hidden pages are skipped by isShown. Returns null when none is shown yet.
     */
    private static RecyclerView firstList(View v) {
        if (v instanceof RecyclerView && v.isShown()) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = firstList(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    private static void pause(long ms) {
        // Real time is measured, not looper time, so background threads get the full ms to answer.
        // Each round also runs 50 ms of the main looper so that posted callbacks and timers fire.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still runs until end.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Prints the texts shown under the view and draws it into a PNG under target/. */
    private static void show(String title, View root, String png) throws Exception {
        System.out.println("==== " + title);
        printTexts(root);
        DisplayMetrics dm = root.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        // Takes the view's own height when it is laid out and shorter than the screen, otherwise
        // the screen height. At xhdpi the screen is 720x1280 px, so a 500 px dialog decor gives a
        // 720x500 bitmap and a view of height 0 gives 720x1280.
        int h = root.getHeight() > 0 && root.getHeight() < dm.heightPixels ? root.getHeight() : dm.heightPixels;
        // Exact measure and layout make the drawing fill the bitmap even when the window was never
        // laid out.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", png);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returns false when writing fails, so the assert turns a lost screenshot
            // into a failure.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("---- screenshot: " + file.getAbsolutePath());
    }

    private static void printTexts(View v) {
        // only what is on the screen: pages kept beside the current one are clipped away
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // Blank texts are skipped, and newlines become spaces so each view prints on one line.
            if (t != null && t.toString().trim().length() > 0) {
                System.out.println("  " + t.toString().trim().replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
