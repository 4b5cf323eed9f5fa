/*
 * Opens UserAboutUsActivity with type 3 and checks that it picks the privacy policy page. Both the
 * title text and the URL loaded in the WebView are checked, and the URL must end in #/private.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserAboutUsActivityTest extends AppTestCase {

    @Test
    public void privacyPageByType() {
        // The type extra chooses which page is shown; value 3 must give the privacy title and URL
        // asserted below.
        Intent intent = new Intent(app(), UserAboutUsActivity.class).putExtra("type", 3);
        UserAboutUsActivity a = Robolectric.buildActivity(UserAboutUsActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) a.findViewById(R.id.web_title)).getText().toString());
        // The WebView shadow keeps the last URL passed to it without loading it, so only its
        // ending is compared.
        assertTrue(shadowOf((WebView) a.findViewById(R.id.about_web)).getLastLoadedUrl().endsWith("#/private"));
    }
}
