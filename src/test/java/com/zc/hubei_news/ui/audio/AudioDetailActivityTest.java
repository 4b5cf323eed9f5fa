/*
 * Builds the audio detail screen for audio 110 from an intent extra and waits for the title to
 * arrive from the server. The title is the signal that loading has finished, so the detail pager
 * is checked for two pages only after it.
 */
package com.zc.hubei_news.ui.audio;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class AudioDetailActivityTest extends AppTestCase {

    @Test
    public void showsTheAudioWithItsTabs() {
        Intent intent = new Intent(app(), AudioDetailActivity.class).putExtra(AudioDetailActivity.EXTRA_ID, 110);
        AudioDetailActivity a = Robolectric.buildActivity(AudioDetailActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.tv_audio_title);
        waitUntil("the audio", () -> "早间新闻播报".equals(title.getText().toString()));
        ViewPager pager = a.findViewById(R.id.audio_detail_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
    }
}
