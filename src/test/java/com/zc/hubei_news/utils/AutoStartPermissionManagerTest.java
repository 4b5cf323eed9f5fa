/*
 * Checks that isAutoStartAllowed is false on fresh preferences, stays false after agreeing to auto
 * start, its explanation and the privacy policy, and turns true only once associated start is
 * agreed as well.
 */
package com.zc.hubei_news.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoStartPermissionManagerTest {

    @Test
    public void autoStartIsAllowedOnlyWhenBothStartsAreAgreed() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AutoStartPermissionManager.isAutoStartAllowed(context));

        AutoStartPermissionManager.setAutoStartAgreed(context, true);
        AutoStartPermissionManager.setAutoStartExplained(context, true);
        AutoStartPermissionManager.setPrivacyPolicyAgreed(context, true);
        // Three of the four flags are set, and the missing one, associated start, is still enough
        // to keep it false.
        assertFalse(AutoStartPermissionManager.isAutoStartAllowed(context));

        AutoStartPermissionManager.setAssociatedStartAgreed(context, true);
        assertTrue(AutoStartPermissionManager.isAutoStartAllowed(context));
    }
}
