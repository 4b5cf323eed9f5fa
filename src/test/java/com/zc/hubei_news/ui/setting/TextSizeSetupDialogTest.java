/*
 * Shows the text-size sheet and checks that the middle size is marked by default. A tap on large
 * must close the sheet, pass TEXT_ZOOM_LARGE to the listener and store it through ConfigKeep. A
 * second sheet, built but never shown, must then mark large and hide the middle mark, so the marks
 * are set when the sheet is built, from the stored zoom.
 */
package com.zc.hubei_news.ui.setting;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J28: picking a text size stores the zoom, closes the sheet, tells the listener; the sheet marks the stored size. */
public class TextSizeSetupDialogTest extends AppTestCase {

    @Test
    public void pickedSizeIsStoredAndMarkedNextTime() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] told = {0};
        TextSizeSetupDialog dialog = new TextSizeSetupDialog(host);
        dialog.setOnTextSizeSetupChangeListener(zoom -> told[0] = zoom);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.checked_middle).getVisibility());

        dialog.findViewById(R.id.shenma_tv_text_large).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(TextSizeSetupDialog.TEXT_ZOOM_LARGE, told[0]);
        // Reading the zoom back through ConfigKeep shows the pick was stored, not only passed to
        // the listener.
        assertEquals(TextSizeSetupDialog.TEXT_ZOOM_LARGE, ConfigKeep.getTextZoom(100));

        // Not shown, so the visibility checks below see the state the constructor set from the
        // stored zoom.
        TextSizeSetupDialog again = new TextSizeSetupDialog(host);
        assertEquals(View.VISIBLE, again.findViewById(R.id.checked_large).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.checked_middle).getVisibility());
    }
}
