/*
 * Signs a member in, opens MineStudyActivity and waits until its recyclerView adapter reports
 * exactly one item. There is no assertion beyond that wait.
 */
package com.zc.hubei_news.ui.study.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.user.TestLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MineStudyActivityTest extends AppTestCase {

    @Test
    public void listsTheStudyContent() throws Exception {
        TestLogin.login("13800000001", "123456");
        MineStudyActivity a = Robolectric.buildActivity(MineStudyActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        waitUntil("the study list", () -> list.getAdapter().getItemCount() == 1);
    }
}
