/*
 * Opens special 108 as specialType 2 with both modes 0 through SpecialActivityTest.open, which
 * must choose SpecialColumnDetailsActivity. The column's name must appear in the header. The list
 * must then hold three items, a header image plus two contents, with the first content's title
 * found among the rows.
 */
package com.zc.hubei_news.ui.special;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.ui.news.NewsListFragmentTest.frame;
import static com.zc.hubei_news.ui.news.NewsListFragmentTest.text;
import static org.junit.Assert.assertEquals;

/** J111: a special column (specialType 2) lists its contents under its title. */
public class SpecialColumnDetailsActivityTest extends AppTestCase {

    @Test
    public void columnShowsItsContents() {
        // specialType 2 selects this screen; the modes are left at 0.
        Intent i = SpecialActivityTest.open(108, 2, 0, 0);
        assertEquals(SpecialColumnDetailsActivity.class.getName(), i.getComponent().getClassName());
        SpecialColumnDetailsActivity a = Robolectric.buildActivity(SpecialColumnDetailsActivity.class, i).setup().get();
        TextView title = a.findViewById(R.id.userHeaderText);
        waitUntil("the column", () -> "民生周刊".contentEquals(title.getText()));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // header image + the two contents
        waitUntil("its contents", () -> list.getAdapter().getItemCount() == 3);
        // Counting items does not draw rows, so the title is searched only after frame() returns
        // true.
        waitUntil("the first content", () -> frame() && text(list, "社区食堂今起营业") != null);
    }
}
