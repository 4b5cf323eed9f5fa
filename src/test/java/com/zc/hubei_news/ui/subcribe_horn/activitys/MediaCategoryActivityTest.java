/*
 * Opens the category grid and checks that categories render. A tap on "媒体" must start
 * CategoryDownMediaListActivity with that name and id "2" as extras, the same extras the list test
 * passes by hand. A tap on the search box must start SearchSubMediaActivity.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.rowOf;
import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J40: the category grid; a category opens its accounts, the search box the account search. */
public class MediaCategoryActivityTest extends AppTestCase {

    @Test
    public void aCategoryOpensItsAccounts() {
        MediaCategoryActivity a = Robolectric.buildActivity(MediaCategoryActivity.class).setup().get();
        shown(a, "政务");
        rowOf(shown(a, "媒体")).performClick();
        // getNextStartedActivity removes the intent it returns, so the later call after the search
        // tap sees only that click's intent.
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(CategoryDownMediaListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("媒体", list.getStringExtra(CategoryDownMediaListActivity.INTENT_KEY_CATEGORY_NAME));
        assertEquals("2", list.getStringExtra(CategoryDownMediaListActivity.INTENT_KEY_CATEGORY_ID));

        a.findViewById(R.id.tv_search).performClick();
        assertEquals(SearchSubMediaActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
