/*
 * Checks that the shared login gate, reached through TJUserProviderImplWrap, starts
 * UserLoginActivity from the activity that asks for it.
 */
package com.zc.hubei_news.ui.user;

import android.app.Activity;

import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The modules' login gate (self-media follow, anchor live) goes through TJUserProviderImplWrap to the login screen. */
public class TJUserProviderImplTest extends AppTestCase {

    @Test
    public void loginGateOpensTheLoginScreen() {
        // A bare Activity is enough as the host, so the check does not depend on any screen of the
        // app.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TJUserProviderImplWrap.getInstance().launchUserLogin(host);
        // The shadow records the started intent instead of launching it, so its component class
        // name shows which screen the gate chose.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
