/*
 * Opens the live room of anchor live 71 as a signed-in member. It checks that the viewer count
 * reaches one, which is this member's own visit, and that the anchor's name is shown.
 */
package com.tj.tjanchorshow.pull;

import android.content.Intent;
import android.widget.TextView;

import com.tj.tjanchorshow.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** J98: an anchor's live room shows the anchor and counts the member watching. */
public class AnchorLiveActivityTest extends AppTestCase {

    @Test
    public void liveInfoIsShown() {
        TjTestSupport.signOut();
        TjTestSupport.signIn("13800000002", "654321");
        Intent intent = new Intent(app(), AnchorLiveActivity.class).putExtra("ANCHOR_LIVE_ID", 71);
        AnchorLiveActivity live = Robolectric.buildActivity(AnchorLiveActivity.class, intent).setup().get();
        TextView viewers = live.findViewById(R.id.tv_anchor_num);
        // The viewer count is filled in only after the room's requests return, so it is polled
        // rather than read once; one viewer means the server counted this visit.
        waitUntil("viewers", () -> "1人在看".equals(viewers.getText().toString()));
        assertEquals("主播小城", ((TextView) live.findViewById(R.id.tv_anchor_name)).getText().toString());
    }
}
