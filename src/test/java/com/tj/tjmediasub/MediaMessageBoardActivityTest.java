/*
 * Covers the public-account message board in three steps. The board of account 1 shows its open,
 * answered message. The leave-message form of account 2 loads its labels, takes a picked picture
 * and posts a text, and my-messages then shows that post with one image. A @Before signs in and
 * builds the bare host that every launch goes through, and two helpers read the refresh list and a
 * text in its first row.
 */
package com.tj.tjmediasub;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Before;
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

/** J47 (the board), J48 (leave a message with a picture), J49 (my messages). */
public class MediaMessageBoardActivityTest extends AppTestCase {
    /**
     * Bare activity that provider launches start from; each test takes the started intent from its
     * shadow.
     */
    private FragmentActivity host;

    @Before
    public void signIn() {
        TjTestSupport.signOut();
        TjTestSupport.signIn("13800000001", "123456");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * The board and my-messages both keep their rows in a SmartRefreshView with the same id.
     */
    private static RecyclerView rows(Activity a) {
        return ((SmartRefreshView) a.findViewById(R.id.srv_refresh)).getRecyclerView();
    }

    /**
     * Always reads row 0, so callers must first wait for at least one row.
     */
    private static String text(RecyclerView rows, int id) {
        return ((TextView) rows.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void boardShowsTheOpenMessagesOfTheFirstLabel() {
        // The arguments pick account 1 and its name; the last string is passed empty.
        TJMediaSubProviderImplWrap.getInstance().launchMediaMessageBoardActivity(host, 1, "城市发布", "");
        MediaMessageBoardActivity board = Robolectric.buildActivity(MediaMessageBoardActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = rows(board);
        waitUntil("messages", () -> rows.getChildCount() == 1);
        assertEquals("供暖什么时候开始？", text(rows, R.id.tv_content));
        assertEquals("回复：已于十一月十五日开始。", text(rows, R.id.tv_reply));
    }

    @Test
    public void messageWithAPictureIsLeftAndShowsInMyMessages() throws Exception {
        // Granting these permissions up front means the picture button does not stop at a
        // permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TJMediaSubProviderImplWrap.getInstance().launchMediaLeavingMessageActivity(host, 2, "青年观察", "");
        MediaLeavingMessageActivity form = Robolectric.buildActivity(MediaLeavingMessageActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView labels = form.findViewById(R.id.tags_listview);
        // The labels of account 2 come from the server; two are expected before the form is used.
        waitUntil("labels", () -> labels.getChildCount() == 2);

        form.findViewById(R.id.imgBtn).performClick();
        // Robolectric records the picker request instead of opening it, and its result is fed back
        // by hand below.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        File png = new File(form.getCacheDir(), "lamp.png");
        // Writes a real 8x8 PNG into the cache dir so the form has an actual file to read and
        // upload.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Answering the recorded request with RESULT_OK and the file's URI acts as the user
        // choosing that picture.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        RecyclerView files = form.findViewById(R.id.rv_list);
        // The add tile stays after the picture, so one picked picture gives two items.
        waitUntil("picked", () -> files.getAdapter().getItemCount() == 2);   // the picture and the add tile

        ((EditText) form.findViewById(R.id.et_message)).setText("路灯坏了");
        ((EditText) form.findViewById(R.id.tv_phone)).setText("13800000001");
        form.findViewById(R.id.tv_tjmediasub).performClick();
        waitUntil("left", () -> ShadowToast.showedToast("留言成功"));

        // My-messages is launched from the same host, so its intent is the next one recorded
        // there.
        TJMediaSubProviderImplWrap.getInstance().launchMediaMyLamActivity(host);
        MediaMyLamActivity mine = Robolectric.buildActivity(MediaMyLamActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView rows = rows(mine);
        waitUntil("my messages", () -> rows.getChildCount() == 1);
        assertEquals("路灯坏了", text(rows, R.id.tv_content));
        assertEquals("青年观察", text(rows, R.id.tv_name));
        // One child in the image row means the uploaded picture was stored with the message and
        // shown.
        assertTrue(((android.view.ViewGroup) rows.getChildAt(0).findViewById(R.id.ll_images)).getChildCount() == 1);
    }
}
