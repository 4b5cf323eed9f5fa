/*
 * Checks DialogShare's grid of share targets with a callback that records every event in one list.
 * A tap on a social platform, on a device without that platform's app, reports a failure and
 * closes the sheet. A tap on the news-card entry goes to customMenu instead of a share, and the
 * final list proves both the events and their order.
 */
package com.tj.basesharelibrary;

import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J139: the share sheet over the UMeng stand-in (a device without the platforms' apps). */
public class DialogShareTest extends AppTestCase {

    @Test
    public void platformPickReportsTheOutcomeAndCardPickGoesToTheCustomMenu() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> got = new ArrayList<>();
        DialogShare share = new DialogShare(activity, new ShareUtilCustomMeanCallBack() {
            @Override
            public void customMenu(ShareEnum shareEnum) {
                got.add("menu " + shareEnum);
            }

            @Override
            public void shareSuccess() {
                got.add("success");
            }

            @Override
            public void shareFailed() {
                got.add("failed");
            }

            @Override
            public void shareCancel() {
                got.add("cancel");
            }
        });
        share.showDialog("标题", "摘要", "", "http://127.0.0.1/s.html");
        GridView grid = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.gridview);
        // The grid holds five targets, with NEWS_CARD at position 0 and WECHAT at position 2.
        assertEquals(5, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(2), 2, 2);   // WECHAT
        // Running the queued main-looper tasks lets the share result and the dismiss happen before
        // the check.
        ShadowLooper.idleMainLooper();
        assertFalse(share.isShowing());

        // The sheet is shown again and the grid is looked up fresh from the newest dialog.
        share.showDialog("标题", "摘要", "", "http://127.0.0.1/s.html");
        grid = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(0), 0, 0);   // NEWS_CARD
        // One failure and no success or cancel: the platform share failed, and the card pick
        // produced a menu call with no share outcome.
        assertEquals(Arrays.asList("failed", "menu NEWS_CARD"), got);
    }
}
