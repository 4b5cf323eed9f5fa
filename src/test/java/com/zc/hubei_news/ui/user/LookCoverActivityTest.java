/*
 * Starts LookCoverActivity under Robolectric and polls until the pager with id vp has an adapter
 * that holds exactly two pages.
 */
package com.zc.hubei_news.ui.user;

import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LookCoverActivityTest extends AppTestCase {

    @Test
    public void showsTheCoverPictures() {
        LookCoverActivity a = Robolectric.buildActivity(LookCoverActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.vp);
        // The null check comes first because the pager may have no adapter yet when polling
        // starts, and calling getCount on a missing adapter would throw.
        waitUntil("two covers", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
    }
}
