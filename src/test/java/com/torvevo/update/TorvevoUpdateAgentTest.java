/*
 * Checks the update agent against versions that the test server publishes. setUp points the agent
 * at the server. Each test then publishes a version code, name and forced flag, triggers a check
 * (through MainActivity's start or a direct update call) and inspects the Robolectric dialog that
 * appears. updateDialog counts the dialogs already shown before it calls, so only a dialog added
 * by that call ends its wait. The tests cover the ignore button, a forced update that back can't
 * close, and an installed version equal to the published one, which yields a toast but no dialog.
 */
package com.torvevo.update;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8: the version check against tpl/getVersionMode when the app starts, and the update dialog. */
public class TorvevoUpdateAgentTest extends AppTestCase {
    /**
     * A bare FragmentActivity, rebuilt for every test, that update() is called on when the start
     * path itself is not under test.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Must run before any check, so the agent's requests reach this test's server.
        TorvevoUpdateAgent.setUpdateServerUrl(server.baseUrl());
    }

    private Dialog updateDialog(boolean isUserClick) {
        // The count is taken first because getLatestDialog can still return a dialog from earlier,
        // which would end a wait on it at once.
        int shown = ShadowDialog.getShownDialogs().size();
        TorvevoUpdateAgent.update(activity, isUserClick);
        waitUntil("update dialog", () -> ShadowDialog.getShownDialogs().size() > shown);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void startingTheAppWithANewerVersionShowsTheDialogAndIgnoreClosesIt() {
        server.publishVersion(405, "4.0.5", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil("update dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.torvevo_update_content)).getText().toString();
        assertTrue(text, text.contains("4.0.5(405)"));
        dialog.findViewById(R.id.torvevo_update_id_ignore).performClick();
        assertFalse(dialog.isShowing());

        // the next start passes over the ignored version; the user's own check and a newer one show
        Robolectric.buildActivity(MainActivity.class).setup();
        // No dialog is expected here, so there is nothing to appear. The wait lasts at least 1.5 s
        // and until the server has no request open, so a dialog that arrives late would still be
        // counted below.
        long quiet = System.currentTimeMillis() + 1500;
        waitUntil("start check answered", () -> System.currentTimeMillis() > quiet && server.idle());
        // Still only the first start's dialog: the start check passed over the ignored 405.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // A check the user starts (true) shows 405 although it was ignored.
        assertTrue(updateDialog(true).isShowing());
        // With 411 published, a start-style check (false) shows again, because the ignore covered
        // only 405.
        server.publishVersion(411, "4.1.1", false);
        assertTrue(updateDialog(false).isShowing());
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        server.publishVersion(406, "4.0.6", true);
        Dialog dialog = updateDialog(false);
        assertEquals(View.GONE, dialog.findViewById(R.id.torvevo_update_id_ignore).getVisibility());
        // Both down and up are sent so the back press is complete; Dialog acts on back when the
        // key is released.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        assertEquals("该版本需强制升级，请点击立刻升级", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sameVersionShowsNoDialog() {
        server.publishVersion(405, "4.0.5", true);
        // Sets the installed versionCode in Robolectric's package info to 405, equal to the
        // published one, so no newer version exists and a user check ends with a toast.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionCode = 405;
        TorvevoUpdateAgent.update(activity, true);
        waitUntil("no-update toast", () -> ShadowToast.getLatestToast() != null);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
