/*
 * Opens the detail page of seeded order 602 for its owner and waits for the shipped status and
 * tracking number. It then taps confirm and checks on the server that the order's status became 4.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.widget.TextView;

import com.tj.tjjifeng.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J81: a shipped order's receipt is confirmed. */
public class OrderDetailActivityTest extends AppTestCase {

    /**
     * Starts the detail activity with the order id extra and runs it through setup, so it is
     * created, started and resumed before any view is read.
     */
    private static OrderDetailActivity open(int orderFormId) {
        Intent intent = new Intent(app(), OrderDetailActivity.class).putExtra("orderFormId", orderFormId);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void shippedOrderIsConfirmed() {
        TjTestSupport.signOut();
        TjTestSupport.signIn("13800000001", "123456");
        OrderDetailActivity order = open(602);
        waitUntil("order", () -> text(order, R.id.order_status).equals("已发货"));
        assertEquals("SF6020001", text(order, R.id.expressSerialNumber));
        order.findViewById(R.id.confirm).performClick();
        waitUntil("confirmed", () -> ShadowToast.showedToast("确认收货成功"));
        // Status 4 is what the server stores once receipt is confirmed, which shows that the
        // change was saved and not only displayed.
        assertEquals(4, TjTestSupport.ask("member/anonymous/amc/getOrderFormDetailed", "orderFormId", "602")
                .getAsJsonObject("data").get("status").getAsInt());
    }
}
