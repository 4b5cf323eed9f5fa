/*
 * Taps the third row of rlv_size and checks that SPUtils now holds 1.2 under
 * "fontSizeScale_For_xt_news_integration". The value is read with default 1.0 so a missing entry
 * fails, and the 0.001 delta absorbs float rounding.
 */
package com.zc.hubei_news.ui.user;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class FonntSettingActivityTest extends AppTestCase {

    @Test
    public void pickingASizeStoresTheScale() {
        FonntSettingActivity a = Robolectric.buildActivity(FonntSettingActivity.class).setup().get();
        RecyclerView sizes = a.findViewById(R.id.rlv_size);
        TestLogin.row(sizes, 2).performClick();
        assertEquals(1.2f, (Float) SPUtils.get(app(), "fontSizeScale_For_xt_news_integration", 1.0f), 0.001f);
    }
}
