/*
 * Starts the report screen through TJReportProviderImplWrap for a short video with content id 301,
 * builds ReportActivity from the captured intent, and checks the title it shows. Submitting with
 * no reason only shows a toast and stores nothing. After a reason is picked, the test waits for
 * the server to store feedback holding the reason text, the content id and the content type. It
 * then waits for the screen to finish.
 */
package com.zc.hubei_news.ui.report;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J103 "report": the short video's report goes through TJReportProviderImplWrap; the chosen reason is stored as feedback. */
public class ReportActivityTest extends AppTestCase {

    /** xUtils drops an @Event click that comes within 300 ms of the last one (in any test of the JVM) */
    private static void click(View view) {
        try {
            // Sleeping 350 ms places this click past the 300 ms window, so the submit is not
            // dropped as a repeat of an earlier click.
            Thread.sleep(350);
        } catch (InterruptedException ignored) {
        }
        view.performClick();
    }

    @Test
    public void reportIsStoredAsFeedbackWithReasonAndContent() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TJReportProviderImplWrap.getInstance().launchReportActivity(host, "街头一分钟：冬天的早餐", 301, TypeContent.SHORTVIDEO.value());
        Intent intent = shadowOf(host).getNextStartedActivity();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        assertEquals("街头一分钟：冬天的早餐", ((TextView) report.findViewById(R.id.tv_report_title)).getText().toString());

        // 未选原因：只提示，不提交
        click(report.findViewById(R.id.tv_report_submit));
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        // No feedback may reach the server while no reason is chosen.
        assertNull(server.lastFeedback());

        RadioGroup reasons = report.findViewById(R.id.rg_report_reason);
        // Picks the fourth child of the RadioGroup, whose reason text the stored feedback is then
        // checked for.
        reasons.getChildAt(3).performClick();
        click(report.findViewById(R.id.tv_report_submit));
        waitUntil("the stored report", () -> server.lastFeedback() != null);
        String stored = server.lastFeedback();
        // The stored text doubles as the assertion message, so a failure shows what was actually
        // stored.
        assertTrue(stored, stored.contains("虚假谣言") && stored.contains("contentId：301")
                && stored.contains("contentType：" + TypeContent.SHORTVIDEO.value()));
        // Waiting on isFinishing keeps the test from ending before the screen closes after the
        // store.
        waitUntil("the screen to close", report::isFinishing);
    }
}
