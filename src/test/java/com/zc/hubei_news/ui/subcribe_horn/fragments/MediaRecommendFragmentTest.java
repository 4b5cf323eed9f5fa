/*
 * Hosts MediaRecommendFragment in a bare FragmentActivity and waits for "青年观察" in the rv_media
 * list. Tapping that row must start TjMediaDetailActivity with int extra "id" 2.
 */
package com.zc.hubei_news.ui.subcribe_horn.fragments;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.subcribe_horn.activitys.TjMediaDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.frame;
import static com.zc.hubei_news.testing.MediaTestSupport.rowOf;
import static com.zc.hubei_news.testing.MediaTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J38: a recommended account in the 推荐 page's header opens that account. */
public class MediaRecommendFragmentTest extends AppTestCase {

    @Test
    public void recommendedAccountOpensItsPage() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MediaRecommendFragment()).commitNow();
        // A one-element array lets the wait's lambda hand out the view it finds, since a captured
        // local must stay effectively final.
        View[] account = new View[1];
        // The && chain short-circuits: a frame is rendered first, text() is searched only once
        // rv_media exists, and the stored view counts only when the search matched.
        waitUntil("the recommended accounts", () -> frame() && host.findViewById(R.id.rv_media) != null
                && (account[0] = text(host.findViewById(R.id.rv_media), "青年观察")) != null);
        rowOf(account[0]).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(TjMediaDetailActivity.class.getName(), next.getComponent().getClassName());
        // With default 0, a missing extra fails the check instead of passing by accident.
        assertEquals(2, next.getIntExtra("id", 0));
    }
}
