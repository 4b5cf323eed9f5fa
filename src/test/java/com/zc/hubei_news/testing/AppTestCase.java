package com.zc.hubei_news.testing;

import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.base.App;

import org.xutils.x;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the jobs' tests: the app runs under Robolectric against the backend's stand-in, which
 * each test class starts on a free port and names in the app's host setting before the
 * Application is created.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = BackendServer.start(0);
        System.setProperty(App.HOST_PROPERTY, server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void setUpDevice() {
        // a device has an ANDROID_ID; Robolectric leaves it empty
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device-1");
    }

    @After
    public void tearDownApp() throws Exception {
        // ButterKnife's click debounce re-enables clicks by a post on the main looper, and answers
        // still on their way update the views: let them land and lay out before the next test
        long end = System.currentTimeMillis() + 3000;
        while (!server.idle() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the test's process ends here: its screens close, or they would still answer the static
        // event buses in later tests (a Mine tab then loads its own member into the User singleton),
        // and the next test starts with an empty User singleton, as a new process does
        for (Stage stage : new Stage[]{Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED}) {
            for (android.app.Activity a : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage))) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(a);
            }
        }
        User.getInstance().clearUserInfo();
        // xUtils keeps one open database per DaoConfig and its first Application (x.app()) across
        // tests: close and delete the database, and let the next Application's x.Ext.init take hold
        if (App.getDaoConfig() != null) {
            x.getDb(App.getDaoConfig()).close();
            x.app().deleteDatabase(App.getDaoConfig().getDbName());
        }
        Field xApp = x.Ext.class.getDeclaredField("app");
        xApp.setAccessible(true);
        xApp.set(null, null);
        // xUtils drops an @Event click within 300 ms of the last one, whichever test made it
        Field lastClick = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the answers in flight land: the stand-in and the main looper stay quiet for a while. */
    protected static void settle() {
        int[] quiet = {0};
        waitUntil("the answers", () -> {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            quiet[0] = server.idle() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0;
            return quiet[0] == 3;
        });
    }

    /** Runs the main looper until the condition holds: network answers arrive on other threads. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }
}
