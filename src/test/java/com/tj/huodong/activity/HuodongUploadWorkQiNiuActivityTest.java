/*
 * Submits an entry with one picture to activity 222 through HuodongUploadWorkQiNiuActivity, with
 * the picture uploaded through the Qiniu SDK. The test grants camera and storage permissions and
 * waits for the single custom field. It returns an 8×8 PNG as the picker result, fills in the
 * title, submits and waits for the success toast. It then lists the activity's entries from the
 * server, and finally checks that the SDK's upload settings point only at the test server's host.
 */
package com.tj.huodong.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qiniu.android.collect.Config;
import com.qiniu.android.common.ZoneInfo;
import com.qiniu.android.http.DnsPrefetcher;
import com.tj.huodong.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J72: an entry with a picture uploaded through Qiniu (to the stand-in's upload host, and no other). */
public class HuodongUploadWorkQiNiuActivityTest extends AppTestCase {

    @Test
    public void entryWithAPictureIsStored() throws Exception {
        TjTestSupport.signOut();
        TjTestSupport.signIn("13800000001", "123456");
        // The permissions are granted up front so the picture path is not stopped by a permission
        // request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app(), HuodongUploadWorkQiNiuActivity.class).putExtra("activityId", 222);
        HuodongUploadWorkQiNiuActivity form = Robolectric.buildActivity(HuodongUploadWorkQiNiuActivity.class, intent).setup().get();
        ViewGroup custom = form.findViewById(R.id.layout_zidingyi);
        waitUntil("form", () -> custom.getChildCount() == 1);

        RecyclerView pictures = form.findViewById(R.id.rv_image_list);
        // Position 0 is the add tile, and clicking it starts a picker that expects a result.
        pictures.findViewHolderForAdapterPosition(0).itemView.performClick();   // the "add" tile
        // The pending request is kept so the result can be delivered against it.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        File png = new File(form.getCacheDir(), "snow.png");
        // A real 8×8 RGB PNG is written to the cache dir, so the upload has a decodable file.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // RESULT_OK with the file's URI as the data acts as the user's pick.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        ((EditText) form.findViewById(R.id.tv_content_huodong_custom)).setText("初雪的桥");
        form.findViewById(R.id.tv_huodong_uploadwork).performClick();
        waitUntil("entry stored", () -> ShadowToast.showedToast("上传成功"));

        JsonObject list = TjTestSupport.ask("member/anonymous/amc/listApplyFormByActivityId", "activityId", "222")
                .getAsJsonObject("data");
        boolean found = false;
        // Other entries may exist for activity 222, so the list is scanned for one with this
        // title.
        for (JsonElement e : list.getAsJsonArray("applyFormList")) {
            JsonObject entry = e.getAsJsonObject();
            // A match needs both the title and a picture URL under the upload path /files/up/.
            found |= "初雪的桥".equals(entry.get("applyFormTitle").getAsString())
                    && entry.get("picUrl").getAsString().contains("/files/up/");
        }
        // On failure, the whole data object is the assertion message, so what was stored can be
        // seen.
        assertTrue(list.toString(), found);
        // the SDK knows no host but the stand-in's: no public upload host to look up, its zone query goes there
        for (ZoneInfo zone : DnsPrefetcher.getDnsPrefetcher().getLocalZone()) assertTrue(zone.upDomainsList.isEmpty());
        // The SDK's pre-query host must be the test server's host, not a public one.
        assertEquals("127.0.0.1", Config.preQueryHost);
    }
}
