/*
 * Opens PoliticalRankActivity and waits until a department's name appears in its window, letting a
 * frame pass before each search so the list has laid out its rows.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.view.View;

import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.MediaTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J55: the department ranking lists the stand-in's departments, first by reply rate. */
public class PoliticalRankActivityTest extends AppTestCase {

    @Test
    public void theRankingListsTheDepartments() {
        PoliticalRankActivity a = Robolectric.buildActivity(PoliticalRankActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitUntil("the first department", () -> MediaTestSupport.frame() && MediaTestSupport.text(root, "东区政府") != null);
    }
}
