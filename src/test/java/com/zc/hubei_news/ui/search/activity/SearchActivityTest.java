/*
 * Opens SearchActivity, waits for three hot words and taps the second, expecting
 * SearchResultActivity with that word as key_word. A pause and resume of the same controller then
 * plays the return from the results. After that, the history list must hold just that word, and
 * clear_view must empty it.
 */
package com.zc.hubei_news.ui.search.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.user.TestLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J34: hot words from the server; a tapped word opens the results and is kept in the history. */
public class SearchActivityTest extends AppTestCase {

    @Test
    public void hotWordOpensResultsAndIsRemembered() throws Exception {
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity a = c.get();
        ViewGroup tags = a.findViewById(R.id.tv_tags_hot);
        waitUntil("the hot words", () -> tags.getChildCount() == 3);
        assertEquals("公园", ((TextView) tags.getChildAt(0)).getText().toString());

        tags.getChildAt(1).performClick();
        Intent results = shadowOf(a).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("地铁", results.getStringExtra("key_word"));

        // back from the results, the word is in the history
        c.pause().resume();
        RecyclerView history = a.findViewById(R.id.history_listview);
        // Exactly one entry, so the single tap must not be recorded twice.
        assertEquals(1, history.getAdapter().getItemCount());
        TextView word = TestLogin.row(history, 0).findViewById(R.id.title);
        assertEquals("地铁", word.getText().toString());

        TestLogin.click(a, R.id.clear_view);
        assertEquals(0, history.getAdapter().getItemCount());
    }
}
