/*
 * Types a keyword and fires the IME search action straight on the EditText, as the keyboard's
 * search key would. The matching account must appear. After a further frame, "城市发布" must have no
 * view, which shows the list was narrowed rather than left whole.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.testing.MediaTestSupport.frame;
import static com.zc.hubei_news.testing.MediaTestSupport.shown;
import static com.zc.hubei_news.testing.MediaTestSupport.text;
import static org.junit.Assert.assertEquals;

/** J42: the keyboard's search key lists the accounts matching the keyword. */
public class SearchSubMediaActivityTest extends AppTestCase {

    @Test
    public void searchListsMatchingAccounts() {
        SearchSubMediaActivity a = Robolectric.buildActivity(SearchSubMediaActivity.class).setup().get();
        EditText input = a.findViewById(R.id.input_search);
        input.setText("文旅");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shown(a, "文旅之声");
        // A further frame is rendered so the absence check runs against the list as laid out after
        // the search.
        frame();
        assertEquals(null, text(a.getWindow().getDecorView(), "城市发布"));
    }
}
