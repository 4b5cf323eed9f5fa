/*
 * Robolectric tests for PublishBaoLiaoActivity. Each test signs a fresh member in, opens the form
 * and waits until the topic flow has two entries, because the form's actions rely on loaded
 * topics. One test publishes through the server and reads the member's list back; the other saves
 * a draft and reads it from the local draft DAO.
 */
package com.tj.baoliao.activity;

import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tj.baoliao.R;
import com.tj.tjbase.bean.BaoLiaoDraftBean;
import com.tj.tjbase.db.BaoLiaoDraftDao;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** J65: a tip-off is published under the first topic; a draft stays on the device. */
public class PublishBaoLiaoActivityTest extends AppTestCase {
    private int member;
    private PublishBaoLiaoActivity form;

    @Before
    public void open() {
        TjTestSupport.signOut();
        // The returned member id is what the published list is queried by later.
        member = TjTestSupport.signIn("13800000002", "654321");
        form = Robolectric.buildActivity(PublishBaoLiaoActivity.class).setup().get();
        ViewGroup topics = form.findViewById(R.id.flow);
        // Topics arrive asynchronously, and publishing before they load would leave no topic to
        // file the entry under.
        waitUntil("topics", () -> topics.getChildCount() == 2);
    }

    @Test
    public void tipOffIsPublished() {
        ((EditText) form.findViewById(R.id.messageEdit)).setText("东区三号路路灯不亮");
        // The right-hand action publishes; the server is queried only after its success toast has
        // appeared.
        form.findViewById(R.id.tv_right).performClick();
        waitUntil("published", () -> ShadowToast.showedToast("保存成功!"));
        // The first element of the member's list is taken as the entry just published.
        JsonObject stored = TjTestSupport.ask("member/anonymous/amc/listDiscloseMaterialByMemberId", "memberId", "" + member)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("东区三号路路灯不亮", stored.get("description").getAsString());
        // No topic was tapped, so the entry carries the channel name of the first topic.
        assertEquals("城市建设", stored.get("channelName").getAsString());
    }

    @Test
    public void draftIsSavedOnTheDevice() {
        ((EditText) form.findViewById(R.id.messageEdit)).setText("还没写完的爆料");
        // The secondary action saves a draft instead of publishing.
        form.findViewById(R.id.tv_sub_right).performClick();
        waitUntil("draft", () -> ShadowToast.showedToast("保存草稿成功，请到草稿箱查看"));
        // The draft is read from the device DAO, not the server; a size of exactly 1 shows the
        // save ran once.
        List<BaoLiaoDraftBean> drafts = new BaoLiaoDraftDao().getBaoLiaoDraftList();
        assertEquals(1, drafts.size());
        assertEquals("还没写完的爆料", drafts.get(0).getContent());
    }
}
