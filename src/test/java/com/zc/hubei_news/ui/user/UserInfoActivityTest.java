/*
 * Signs a member in, grants camera and storage permissions, and opens the user info screen to
 * change nickname and avatar. The album path checks that the new nickname and picture id are saved
 * on the server, read back with the stored access token, and also in the User singleton. The
 * camera path writes a 640x480 JPEG to the output URI the app gave the camera and checks that the
 * uploaded file keeps that width.
 */
package com.zc.hubei_news.ui.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static com.zc.hubei_news.ui.user.TestLogin.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoActivityTest extends AppTestCase {

    /** The screen for a signed-in member, with the camera and storage permissions granted. */
    private static UserInfoActivity openSignedIn() throws Exception {
        TestLogin.login("13800000002", "654321");
        // Permissions are granted before the activity is built, so the screen finds them granted
        // when it asks.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @Test
    public void nicknameAndAvatarChangesAreStored() throws Exception {
        UserInfoActivity a = openSignedIn();
        EditText nick = a.findViewById(R.id.changeUserNick_Edit);
        // The member's nickname before the change, loaded into the field by the screen.
        assertEquals("热心市民", nick.getText().toString());
        nick.setText("老街坊");
        // a new avatar from the album, uploaded through Qiniu (the stand-in) before the save
        click(a, R.id.changeUserAvatar);
        // mydialog_choosepic takes the album path; the other test uses mydialog_takepic.
        ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_choosepic).performClick();
        File png = new File(a.getCacheDir(), "face.png");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // The picker's request is answered with an 8x8 PNG written to the cache dir.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        waitUntil("the upload", () -> ShadowToast.showedToast("头像上传成功"));
        // The picture id is captured after the upload and before the save, so the later checks
        // compare against this exact value.
        String pictureId = User.getInstance().getPictureId();
        assertNotEquals("", pictureId);
        click(a, R.id.huodong_uploadwork_ok);
        waitUntil("the save", a::isFinishing);

        // what the server now answers for this member
        String token = SPUtils.getString(app(), "user_access_token_xt_news_integration", "");
        String[] info = new String[1];
        BaseModel.instance().getUserInfo(token).subscribe(s -> info[0] = s);
        waitUntil("the member", () -> info[0] != null);
        assertEquals("老街坊", JsonParser.memberLogin(info[0]).getUsername());
        // The server must hold both the nickname and the picture id taken before the save.
        assertEquals(pictureId, JsonParser.memberLogin(info[0]).getPictureId());
        assertEquals("老街坊", User.getInstance().getUsername());
        assertEquals(pictureId, User.getInstance().getPictureId());
    }

    @Test
    public void aTakenPhotoIsUploadedWhole() throws Exception {
        UserInfoActivity a = openSignedIn();
        click(a, R.id.changeUserAvatar);
        ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_takepic).performClick();
        // the camera writes its full-size photo where the app asked it to
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // The camera is expected to write to the URI passed as EXTRA_OUTPUT, so the test writes
        // its JPEG there.
        Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        try (java.io.OutputStream o = a.getContentResolver().openOutputStream(out)) {
            ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", o);
        }
        // The result carries no data intent, as from a camera that wrote its file to EXTRA_OUTPUT.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        waitUntil("the upload", () -> ShadowToast.showedToast("头像上传成功"));
        // The download URL is the base URL with api/ replaced by files/up/, followed by the
        // picture id; a width of 640 shows the photo was uploaded at full size.
        String url = server.baseUrl().replace("api/", "files/up/") + User.getInstance().getPictureId();
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertEquals(640, ImageIO.read(in).getWidth());
        }
    }
}
