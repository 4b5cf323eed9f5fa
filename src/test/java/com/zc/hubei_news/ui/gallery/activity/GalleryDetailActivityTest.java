/*
 * Checks that a gallery opened from a list reaches GalleryDetailActivity and shows its server
 * pictures one per page. OpenHandler is called on a bare host, and the intent it started is taken
 * from the host's shadow and used to build the detail activity. The test then waits for the index
 * label before it checks the title, the page count and paging.
 */
package com.zc.hubei_news.ui.gallery.activity;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J141: a gallery from a list opens its pictures, loaded from the server, one page each. */
public class GalleryDetailActivityTest extends AppTestCase {

    @Test
    public void galleryShowsItsPictures() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Content gallery = new Content();
        gallery.setContentId(104);
        gallery.setType(Content.Type.GALLERY);
        OpenHandler.openContent(host, gallery);
        // The started intent is used as it is, so the activity gets exactly the extras OpenHandler
        // put in.
        GalleryDetailActivity detail = Robolectric.buildActivity(GalleryDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        TextView index = detail.findViewById(R.id.tv_index);
        // The label reads position over total. "1/3" only appears once the pictures have loaded,
        // so it also serves as the load signal.
        waitUntil("pictures", () -> "1/3".equals(index.getText().toString()));
        assertEquals("初雪后的城市", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        ViewPager pager = detail.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Moving to page index 2, the third page, must update the label to "3/3" at once, without
        // a wait.
        pager.setCurrentItem(2);
        assertEquals("3/3", index.getText().toString());
    }
}
