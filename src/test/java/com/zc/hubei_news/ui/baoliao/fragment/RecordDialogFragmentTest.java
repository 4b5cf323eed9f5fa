/*
 * Shows the record dialog fragment on a plain activity and holds its start button with synthetic
 * touch events for 1.5 s. After the release and a press of use, the listener must receive a path
 * ending in .amr, and the dialog must be dismissed or on its way out. The main looper is idled
 * after showing and after use so that queued fragment transactions and callbacks run before the
 * checks.
 */
package com.zc.hubei_news.ui.baoliao.fragment;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import android.app.Activity;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J68: hold to record a voice note of at least a second, then hand it to the caller. */
public class RecordDialogFragmentTest extends AppTestCase {

    /**
     * Builds a single-pointer event at (10, 10) whose down time and event time are both the
     * current uptime.
     */
    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
    }

    @Test
    public void aHeldRecordingIsHandedBack() throws InterruptedException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecordDialogFragment f = new RecordDialogFragment();
        // A one-element array lets the lambda store the path, because locals captured by a lambda
        // must be effectively final.
        String[] result = new String[1];
        f.setOnResultListener(path -> result[0] = path);
        f.show(host.getFragmentManager(), "record");
        shadowOf(Looper.getMainLooper()).idle();

        View record = f.getView().findViewById(R.id.btn_start);
        touch(record, MotionEvent.ACTION_DOWN);
        // A real sleep is used, so the down and up events carry uptimes about 1500 ms apart.
        Thread.sleep(1500);
        touch(record, MotionEvent.ACTION_UP);
        // The start button is hidden once a recording has been completed.
        assertEquals(View.GONE, record.getVisibility());
        f.getView().findViewById(R.id.btn_use).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result[0], result[0].endsWith(".amr"));
        // Any of the three states counts as closed: removal may still be pending, the dialog may
        // already be gone, or it may only be hidden.
        assertTrue(f.isRemoving() || f.getDialog() == null || !f.getDialog().isShowing());
    }
}
