/*
 * Opens UserThemeActivity, clicks the second theme row and checks that the theme id kept in
 * ConfigKeep becomes 16.
 */
package com.zc.hubei_news.ui.user;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class UserThemeActivityTest extends AppTestCase {

    @Test
    public void pickingTheGreyThemeStoresIt() {
        UserThemeActivity a = Robolectric.buildActivity(UserThemeActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rlv_theme);
        // row lays the list out so that index 1 exists as a child view before it is clicked.
        TestLogin.row(list, 1).performClick();
        // The default 0 differs from 16, so a missing key fails the assert.
        assertEquals(16, ConfigKeep.getInt("theme_id_xt_news_integration", 0));
    }
}
