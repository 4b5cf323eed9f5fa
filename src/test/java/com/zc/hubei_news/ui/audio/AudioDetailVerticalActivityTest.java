package com.zc.hubei_news.ui.audio;

import android.content.Intent;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class AudioDetailVerticalActivityTest extends AppTestCase {

    @Test
    public void opensFromTheListAndShowsItsTitle() {
        Content listed = null;
        String json = TjTestSupport.ask("member/anonymous/amc/listContentByColumn", "column", "1", "pageSize", "20").toString();
        for (Content c : JsonParser.getColumnHomePageData2(json)) {
            if ("早间新闻播报".equals(c.getTitle())) listed = c;
        }
        OpenHandler.openContent(app(), listed);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(AudioDetailVerticalActivity.class.getName(), intent.getComponent().getClassName());
        AudioDetailVerticalActivity a = Robolectric.buildActivity(AudioDetailVerticalActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.title);
        waitUntil("the audio", () -> "早间新闻播报".equals(title.getText().toString()));
        assertEquals("早间新闻播报", ((TextView) a.findViewById(R.id.tv_audio_title)).getText().toString());
    }
}
