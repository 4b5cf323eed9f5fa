/*
 * Starts ShareActivity with a news content and type 1, which must show the extra row. A subscriber
 * is put on the default EventBus for the length of one tap on change_text_size. Exactly one
 * NewsDetialEvent of type 1 must arrive, and the panel must finish.
 */
package com.zc.hubei_news.ui.share;

import android.content.Intent;
import android.view.View;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.news.NewsDetialEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J138: the share panel shows the extra row for type 1 and hands "font size" back to the article. */
public class ShareActivityTest extends AppTestCase {

    public static class Article {
        final List<Integer> events = new ArrayList<>();

        @Subscribe
        public void onEvent(NewsDetialEvent event) {
            events.add(event.getType());
        }
    }

    @Test
    public void fontSizeGoesBackToTheArticle() {
        Content news = new Content();
        news.setId(101);
        news.setType(Content.Type.NEWS);
        Intent intent = new Intent(app(), ShareActivity.class).putExtra("shareable", news).putExtra("type", 1);
        ShareActivity panel = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.ll_different_share).getVisibility());

        Article article = new Article();
        EventBus.getDefault().register(article);
        // Unregistering in finally keeps the subscriber off the shared default bus even if the
        // click throws, so later tests do not receive events.
        try {
            panel.findViewById(R.id.change_text_size).performClick();
        } finally {
            EventBus.getDefault().unregister(article);
        }
        // Exactly one event: a second post for the same tap would fail this check.
        assertEquals(1, article.events.size());
        assertEquals(1, (int) article.events.get(0));
        assertTrue(panel.isFinishing());
    }
}
