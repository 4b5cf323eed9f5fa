/*
 * Opens special 121 with specialType 1 and indexMode 2, which must choose SpecialFlyCardActivity.
 * The test waits for the first section's card and the special's name. It then taps the 上周 entry in
 * the section strip, and the cards must change to that section's content.
 */
package com.zc.hubei_news.ui.special;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.waynetoo.swipecardsview.SwipeCardsView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.zc.hubei_news.ui.news.NewsListFragmentTest.frame;
import static com.zc.hubei_news.ui.news.NewsListFragmentTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** J110: a special as swipe cards, one section at a time. */
public class SpecialFlyCardActivityTest extends AppTestCase {

    @Test
    public void cardsShowTheChosenSection() {
        // Among specialType 1 specials, indexMode 2 picks this swipe-card screen, 1 picks
        // SpecialActivity and 0 picks the tab screen.
        Intent i = SpecialActivityTest.open(121, 1, 2, 0);
        assertEquals(SpecialFlyCardActivity.class.getName(), i.getComponent().getClassName());
        SpecialFlyCardActivity a = Robolectric.buildActivity(SpecialFlyCardActivity.class, i).setup().get();
        SwipeCardsView cards = a.findViewById(R.id.swipCardsView);
        waitUntil("the first section's cards", () -> frame() && text(cards, "初雪后的城市") != null);
        assertEquals("一周图片", ((TextView) a.findViewById(R.id.tv_special_name)).getText().toString());

        RecyclerView sections = a.findViewById(R.id.rcy_fly_card);
        // The entry must be on screen already, because the strip is searched once, without
        // waiting.
        TextView second = text(sections, "上周");
        assertNotNull(second);
        ((android.view.View) second).performClick();
        // Switching sections reloads the cards, so the test waits for the second section's title.
        waitUntil("the second section's card", () -> frame() && text(cards, "地铁新线开通试运营") != null);
    }
}
