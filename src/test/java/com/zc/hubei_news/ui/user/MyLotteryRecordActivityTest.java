/*
 * Signs a member in through the login form and opens MyLotteryRecordActivity. It waits for the
 * list to hold one prize, then binds that row by hand and checks the award name it shows.
 */
package com.zc.hubei_news.ui.user;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MyLotteryRecordActivityTest extends AppTestCase {

    @Test
    public void listsTheMembersPrizes() throws Exception {
        // The record list belongs to a member, so login has to finish before the activity is
        // built; TestLogin.login already asserts that the login screen finished.
        TestLogin.login("13800000001", "123456");
        MyLotteryRecordActivity a = Robolectric.buildActivity(MyLotteryRecordActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitUntil("the prizes", () -> list.getAdapter().getItemCount() == 1);
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creating and binding the view holder directly gives a filled row without laying the
        // RecyclerView out; view type 0 is the type passed here.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("保温杯", ((TextView) holder.itemView.findViewById(R.id.tv_award)).getText().toString());
    }
}
