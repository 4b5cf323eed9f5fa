package com.zc.hubei_news.ui.collect;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.ui.user.TestLogin;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

public class MineCollectActivityTest extends AppTestCase {

    @Test
    public void listsCollectionsAndClearsThem() throws Exception {
        int id = TestLogin.login("13800000001", "123456").getUserId();
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", id);
        map.put("contentId", 101);
        map.put("contentType", 5);
        String[] done = new String[1];
        BaseModel.instance().addMemberCollect(map).subscribe(s -> done[0] = s);
        waitUntil("the collection", () -> done[0] != null);

        MineCollectActivity a = Robolectric.buildActivity(MineCollectActivity.class).setup().get();
        RecyclerView list = ((SmartRefreshView) a.findViewById(R.id.refreshLayout)).getRecyclerView();
        waitUntil("the collected news", () -> list.getAdapter().getItemCount() == 1);

        a.findViewById(R.id.tv_user_clear).performClick();
        a.findViewById(R.id.jt_empty).performClick();
        waitUntil("an empty list", () -> list.getAdapter().getItemCount() == 0);
    }
}
