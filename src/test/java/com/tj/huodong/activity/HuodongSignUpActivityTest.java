/*
 * Drives HuodongSignUpActivity for activity 221. It waits for the two custom fields, requests an
 * SMS code for a phone, and fills in the code read back from the test server along with the
 * fields. After submitting, it checks that the server records the phone as applied. A second code
 * request for the same phone is then refused with a toast.
 */
package com.tj.huodong.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tj.huodong.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** J71: sign-up with the SMS code; a phone signs up once. */
public class HuodongSignUpActivityTest extends AppTestCase {
    /**
     * Used both for the sign-up and for the later applied-status query.
     */
    private static final String PHONE = "13900000009";

    @Test
    public void signUpIsStoredAndThePhoneCannotSignUpAgain() {
        TjTestSupport.signOut();
        TjTestSupport.signIn("13800000002", "654321");
        Intent intent = new Intent(app(), HuodongSignUpActivity.class).putExtra("activityId", 221);
        HuodongSignUpActivity form = Robolectric.buildActivity(HuodongSignUpActivity.class, intent).setup().get();
        ViewGroup custom = form.findViewById(R.id.layout_zidingyi);
        // Custom fields are added to layout_zidingyi after the form definition loads, and two are
        // expected.
        waitUntil("form", () -> custom.getChildCount() == 2);

        ((EditText) form.findViewById(R.id.huodong_signup_userphone)).setText(PHONE);
        form.findViewById(R.id.huodong_signup_getphonecode).performClick();
        // The code is known only once the server has recorded sending it, so the test polls before
        // reading it.
        waitUntil("SMS code", () -> server.lastSmsCode(PHONE) != null);
        ((EditText) form.findViewById(R.id.huodong_signup_inputphonecode)).setText(server.lastSmsCode(PHONE));
        ((EditText) form.findViewById(15100)).setText("30");   // the form's fields, in sort order
        ((EditText) form.findViewById(15101)).setText("男");
        form.findViewById(R.id.huodong_signup_btn).performClick();
        waitUntil("signed up", () -> ShadowToast.showedToast("报名成功"));
        // The status is queried by activity and phone, not by member.
        assertTrue(TjTestSupport.ask("member/anonymous/amc/getApplyStatusByActivityIdAndPhone", "activityId", "221",
                "phone", PHONE).getAsJsonObject("data").get("isApply").getAsBoolean());

        // Asking for a code again with the same phone is where the second sign-up is refused.
        form.findViewById(R.id.huodong_signup_getphonecode).performClick();
        waitUntil("phone taken", () -> ShadowToast.showedToast("该手机号已报名"));
    }
}
