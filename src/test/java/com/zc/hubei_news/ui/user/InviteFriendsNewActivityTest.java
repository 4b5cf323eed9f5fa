/*
 * After login the invite screen must show the code "ABC123", the same code bound in
 * InputCodeActivityTest, and a bitmap in iv_invite_code. A drawable of another kind fails the
 * BitmapDrawable cast and a missing one fails with a NullPointerException, so both fail the test
 * along with a null bitmap.
 */
package com.zc.hubei_news.ui.user;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class InviteFriendsNewActivityTest extends AppTestCase {

    @Test
    public void showsTheInvitationCodeAndItsQrCode() throws Exception {
        TestLogin.login("13800000001", "123456");
        InviteFriendsNewActivity a = Robolectric.buildActivity(InviteFriendsNewActivity.class).setup().get();
        assertEquals("ABC123", ((TextView) a.findViewById(R.id.tv_invitationCode)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_invite_code)).getDrawable()).getBitmap());
    }
}
