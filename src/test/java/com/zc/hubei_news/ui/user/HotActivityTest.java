/*
 * Opens HotActivity and waits until its recyclerView adapter has any item; no count is fixed, so
 * any non-empty list passes.
 */
package com.zc.hubei_news.ui.user;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HotActivityTest extends AppTestCase {

    @Test
    public void listsTheLatestContent() {
        HotActivity a = Robolectric.buildActivity(HotActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitUntil("the hot list", () -> list.getAdapter().getItemCount() > 0);
    }
}
