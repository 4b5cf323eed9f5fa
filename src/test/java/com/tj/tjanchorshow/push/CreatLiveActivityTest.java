/*
 * Fills in the create-live form as the member that owns the seeded anchor and accepts the time
 * picker's starting value. It then saves and reads the anchor live list back from the server to
 * confirm that the new name was stored.
 */
package com.tj.tjanchorshow.push;

import android.app.AlertDialog;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.tj.tjanchorshow.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;

/** J99: the anchor creates a live; it is stored under his anchor account. */
public class CreatLiveActivityTest extends AppTestCase {

    @Test
    public void createdLiveIsStored() {
        TjTestSupport.signOut();
        TjTestSupport.signIn("13800000001", "123456");   // the seeded anchor's member
        CreatLiveActivity form = Robolectric.buildActivity(CreatLiveActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_live_name)).setText("冬夜集市");
        // Tapping the time row opens an AlertDialog; confirming with the positive button keeps
        // whatever time the picker starts at.
        form.findViewById(R.id.rl_live_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();   // the dialog hands its click on through the looper
        form.findViewById(R.id.btn_save_live).performClick();
        // The activity finishes only after the save request is answered, so finishing is the
        // signal that the request completed.
        waitUntil("saved", form::isFinishing);

        // Other lives may already be in the list, so the loop only asks whether any entry carries
        // the new name and does not rely on its position.
        boolean found = false;
        for (JsonElement e : TjTestSupport.ask("member/anonymous/amc/getAnchorLiveList")
                .getAsJsonObject("data").getAsJsonArray("list")) {
            found |= "冬夜集市".equals(e.getAsJsonObject().get("anchorliveName").getAsString());
        }
        assertTrue(found);
    }
}
