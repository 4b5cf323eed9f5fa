/*
 * Builds a news Content with a title, a time and a share URL, shows the share sheet on a bare host
 * and taps its card entry. The started intent is then used to build NewsCardActivity, which must
 * show the title and time unchanged and a QR bitmap. The card's share button must then show a
 * dialog that has a gridview.
 */
package com.zc.hubei_news.ui.share;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J137 "card": the share sheet's card entry opens the news card with a QR code of the share URL; its share button opens the share sheet. */
public class NewsCardActivityTest extends AppTestCase {

    @Test
    public void cardEntryShowsTheCardAndSharesIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Content news = new Content();
        news.setId(101);
        news.setType(Content.Type.NEWS);
        news.setTitle("全市新建三座公园 本周末开放");
        news.setPublishTime("2026-12-14 09:00");
        // The QR code is made from this URL; only that a bitmap exists is checked, not what it
        // encodes.
        news.setShareUrl(server.baseUrl() + "share/101");
        ShareDialogFragment sheet = new ShareDialogFragment(new CompositeDisposable(), host, news, 1);
        sheet.show();
        sheet.findViewById(R.id.share_card).performClick();

        // Read right after the click with no wait, so the card entry starts the screen at once.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(NewsCardActivity.class.getName(), intent.getComponent().getClassName());
        NewsCardActivity card = Robolectric.buildActivity(NewsCardActivity.class, intent).setup().get();
        assertEquals("全市新建三座公园 本周末开放", ((TextView) card.findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals("2026-12-14 09:00", ((TextView) card.findViewById(R.id.tv_card_time)).getText().toString());
        BitmapDrawable qr = (BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_card_qr)).getDrawable();
        assertNotNull(qr.getBitmap());

        card.findViewById(R.id.tv_card_share).performClick();
        // getLatestDialog is the most recently created dialog; the gridview check ties it to the
        // share layout rather than to any dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.gridview));
    }
}
