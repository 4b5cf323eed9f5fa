/*
 * Checks TopHandler.easyTop against the server's like count for content 101. storedCount() reads
 * topCount from the server. The test records that count before wiring a ShineButton and a
 * TextView, then waits until the view shows it. It then taps twice and expects the view, the
 * button's checked state and the server count to go up by one and come back.
 */
package com.zc.hubei_news.ui.handler;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.view.view.ShineButton;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J26: the like button shows the server's count; a tap likes, a second tap takes the like back. */
public class TopHandlerTest extends AppTestCase {

    /**
     * Reads topCount for content 101 with only the content id. It is a fresh server read on every
     * call.
     */
    private static int storedCount() {
        return TjTestSupport.ask("member/anonymous/amc/findUserLikesByContentIdAndMemberOrDeviceId", "contentId", "101")
                .getAsJsonObject("data").get("topCount").getAsInt();
    }

    @Test
    public void likeButtonTogglesTheLikeOnTheServer() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShineButton zan = new ShineButton(host);
        TextView count = new TextView(host);
        Content news = new Content();
        news.setId(101);
        news.setType(Content.Type.NEWS);
        // The baseline is read before binding, so the test works whatever likes the server already
        // holds. With a baseline of 5, the view must show 5, then 6, then 5.
        int before = storedCount();

        // easyTop gets the content converted by toTop(), with null for the last argument.
        TopHandler.easyTop(new CompositeDisposable(), news.toTop(), zan, count, null);
        waitUntil("like state", () -> String.valueOf(before).equals(count.getText().toString()));

        zan.performClick();
        waitUntil("liked", () -> String.valueOf(before + 1).equals(count.getText().toString()));
        assertTrue(zan.isChecked());
        assertEquals(before + 1, storedCount());

        // The second tap comes only after the view has reached before + 1, so the unlike starts
        // from a stored like.
        zan.performClick();
        waitUntil("unliked", () -> String.valueOf(before).equals(count.getText().toString()));
        assertFalse(zan.isChecked());
        assertEquals(before, storedCount());
    }
}
