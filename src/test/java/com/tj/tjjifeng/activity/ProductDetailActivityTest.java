/*
 * Follows the points-mall purchase path for product 1: the detail page's name, price and delivery
 * type, then the order form with the member's default address, then submission. The member's
 * newest order is read back to check the product, the address detail and the unshipped status.
 * Each screen is started by the one before and built from the intent Robolectric recorded.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J79, J80: product detail, then the order to the member's default address. */
public class ProductDetailActivityTest extends AppTestCase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailLeadsToAnOrderThatIsStored() {
        TjTestSupport.signOut();
        int member = TjTestSupport.signIn("13800000001", "123456");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(host, 1);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        waitUntil("detail", () -> text(detail, R.id.product_detail_name).equals("保温杯"));
        assertEquals("100积分", text(detail, R.id.product_detail_integral));
        assertEquals("快递", text(detail, R.id.product_detail_deliveryType));

        // Tapping exchange starts the order form, and its recorded intent carries the product into
        // OrderCommitActivity.
        detail.findViewById(R.id.go_change).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        OrderCommitActivity order = Robolectric.buildActivity(OrderCommitActivity.class, next).setup().get();
        // The order form loads the member's default address itself; the shown text joins the area
        // and the detail address, while the stored order keeps only the detail part, as the later
        // assertion shows.
        waitUntil("default address", () -> text(order, R.id.address).equals("示例省北城市东区东区三号路八号"));
        order.findViewById(R.id.product_commit).performClick();
        waitUntil("ordered", () -> ShadowToast.showedToast("订单提交成功"));

        // Taking get(0) as the new order relies on the list coming back newest first.
        JsonObject newest = TjTestSupport.ask("member/anonymous/amc/listOrderFormByMemberId", "memberId", "" + member)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("保温杯", newest.get("commodityName").getAsString());
        assertEquals("东区三号路八号", newest.get("deliveryAddress").getAsString());
        assertEquals(1, newest.get("status").getAsInt());   // not shipped yet
    }
}
