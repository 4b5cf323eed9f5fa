/*
 * Adds a delivery address for a signed-in member. The test opens the area picker, waits for the
 * server's areas to fill the county wheel, confirms the first choice, fills in the receiver fields
 * and submits. The stored address is then read back through the address list endpoint to check its
 * receiver and county fields.
 */
package com.tj.tjjifeng.activity;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.tj.tjjifeng.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J82: a new delivery address, its area picked from the server's areas. */
public class AddUserAddressActivityTest extends AppTestCase {

    @Test
    public void addressIsAdded() {
        TjTestSupport.signOut();
        int member = TjTestSupport.signIn("13800000002", "654321");
        AddUserAddressActivity form = Robolectric.buildActivity(AddUserAddressActivity.class).setup().get();
        // Tapping the area row opens a dialog whose NumberPickers are filled from the server.
        form.findViewById(R.id.useraddress_belongArea).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker counties = picker.findViewById(R.id.np_county);
        // A max value of 1 means two county entries, index 0 and 1; confirming without scrolling
        // keeps index 0.
        waitUntil("areas", () -> counties.getMaxValue() == 1);   // 东区, 西区
        picker.findViewById(R.id.tv_address_confirm).performClick();
        // The shown area joins province, city and county with no separators.
        assertEquals("示例省北城市东区", ((TextView) form.findViewById(R.id.text_belongarea)).getText().toString());

        ((EditText) form.findViewById(R.id.user_address_receivername)).setText("李四");
        ((EditText) form.findViewById(R.id.user_address_receiverphone)).setText("13800000002");
        ((EditText) form.findViewById(R.id.user_address_receiver_detailaddress)).setText("东区五号路");
        form.findViewById(R.id.userAddressAdd).performClick();
        waitUntil("added", () -> ShadowToast.showedToast("添加成功"));

        // Reading get(0) relies on this member having no other stored address, so the new one
        // comes first.
        JsonElement stored = TjTestSupport.ask("member/anonymous/amc/listAddress", "memberId", "" + member)
                .getAsJsonObject("data").getAsJsonArray("list").get(0);
        assertEquals("李四", stored.getAsJsonObject().get("nice").getAsString());
        assertEquals("东区", stored.getAsJsonObject().get("county").getAsString());
    }
}
