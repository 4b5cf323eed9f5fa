/*
 * Starts the up-down video detail screen for content 105 against the test server, waits for its
 * intro text, and checks that the related list holds as many entries as
 * NewsVideoDetailUpDownActivityTest.relatedOnTheServer reports. It then taps the like icon and
 * checks the count both on screen and as the server's stored topCount.
 */
package com.zc.hubei_news.ui.video.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class VideoDetailUpDownActivityTest extends AppTestCase {

    @Test
    public void showsSummaryAndRelatedAndTheLikeButtonStoresALike() {
        Intent intent = new Intent(app(), VideoDetailUpDownActivity.class).putExtra(VideoDetailUpDownActivity.EXTRA_ID, 105);
        VideoDetailUpDownActivity a = Robolectric.buildActivity(VideoDetailUpDownActivity.class, intent).setup().get();
        TextView intro = a.findViewById(R.id.video_detail_intro);
        // The detail loads asynchronously, so the test polls until the intro shows the server's
        // summary before it counts the related rows.
        waitUntil("the video", () -> "航拍滨江灯光秀。".equals(intro.getText().toString()));
        assertEquals(NewsVideoDetailUpDownActivityTest.relatedOnTheServer(), ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        // the like view is bound by its raw id (@Event(2131363460))
        a.findViewById(R.id.iv_detail_dianzan).performClick();
        TextView count = a.findViewById(R.id.video_detail_dianzan);
        // The label turns to 1 only after the like round trip, so the server is queried only once
        // it does.
        waitUntil("the like", () -> "1".equals(count.getText().toString()));
        // Reads the content back from the server, so the like must have been stored there and not
        // only drawn on screen.
        assertEquals(1, TjTestSupport.ask("member/anonymous/amc/getVideoContentById", "contentId", "105")
                .getAsJsonObject("data").get("topCount").getAsInt());
    }
}
