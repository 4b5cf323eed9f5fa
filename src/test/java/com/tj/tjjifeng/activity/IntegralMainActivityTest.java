/*
 * Opens the points mall through the jifeng provider wrapper and checks the category list and the
 * product grid. It then checks that the convertible filter narrows the grid to what the signed-in
 * member can afford. The wrapper only starts an intent from a bare host activity, so the test
 * builds the mall itself from that recorded intent.
 */
package com.tj.tjjifeng.activity;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J78: the mall's categories and product grid; "我可兑换" holds what the member's points buy. */
public class IntegralMainActivityTest extends AppTestCase {

    @Test
    public void mallShowsCategoriesAndProductsAndWhatTheMemberCanAfford() {
        TjTestSupport.signOut();
        TjTestSupport.signIn("13800000001", "123456");   // 200 points
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Robolectric records the started intent instead of launching it, so the mall is built
        // from getNextStartedActivity.
        TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(host);
        IntegralMainActivity mall = Robolectric.buildActivity(IntegralMainActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView categories = mall.findViewById(R.id.recycleView_cate);
        RecyclerView grid = ((SmartRefreshView) mall.findViewById(R.id.tj_srv)).getRecyclerView();
        // Both lists load asynchronously; the seeded data yields two categories and three
        // products.
        waitUntil("mall", () -> categories.getChildCount() == 2 && grid.getChildCount() == 3);
        assertEquals("卡券", ((TextView) categories.getChildAt(1).findViewById(R.id.tv_category_name)).getText().toString());
        assertEquals("保温杯", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_product_name)).getText().toString());

        mall.findViewById(R.id.my_convertible).performClick();
        // The adapter's item count is used because it does not depend on which rows are laid out;
        // with 200 points the 300-point item drops out, leaving 3 - 1 = 2.
        waitUntil("affordable", () -> grid.getAdapter().getItemCount() == 2);   // not the 300-point pan
    }
}
