/*
 * Tests CollectHelper.collecteHandler as a toggle. The same call is expected to collect content
 * 103 while its collect flag is off and to cancel the collection once the flag is on. The
 * anonymous callback records each result as text and flips the content's flag on success, so the
 * second call sees the collected state. After each step, collected() reads the member's collection
 * back from the server.
 */
package com.zc.hubei_news.ui.handler;

import com.google.gson.JsonArray;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;
import com.zc.hubei_news.ui.base.CollectCallback;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** J27: collect and uncollect as a member; the server keeps the member's collection. */
public class CollectHelperTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    /**
     * Returns the server's collectArray for the member. It is a fresh server read on every call,
     * so each assertion sees the current state.
     */
    private static JsonArray collected(int memberId) {
        return TjTestSupport.ask("member/anonymous/amc/listMemberCollect", "memberId", String.valueOf(memberId))
                .getAsJsonObject("data").getAsJsonArray("collectArray");
    }

    @Test
    public void collectThenCancelFollowsTheCollectState() {
        int member = TjTestSupport.signIn("13800000001", "123456");
        Content news = new Content();
        news.setId(103);
        news.setContentId(103);
        news.setType(Content.Type.NEWS);
        List<String> results = new ArrayList<>();
        CollectCallback callback = new CollectCallback() {
            @Override
            public void onAdd(boolean result) {
                results.add("add " + result);
                // The flag changes only on success. The second collecteHandler call relies on this
                // flag to cancel instead of collecting again.
                if (result) news.setIsCollect(1);
            }

            @Override
            public void oncancel(boolean result) {
                results.add("cancel " + result);
                if (result) news.setIsCollect(0);
            }
        };

        // Both calls pass a new CompositeDisposable and the same 0 argument. Only the content's
        // collect flag differs between them.
        CollectHelper.collecteHandler(new CompositeDisposable(), news, 0, callback);
        // results.size() counts the callbacks, so waiting for 1 and then for 2 orders the add
        // before the cancel.
        waitUntil("collected", () -> results.size() == 1);
        assertEquals("add true", results.get(0));
        assertEquals(1, collected(member).size());
        assertEquals(103, collected(member).get(0).getAsJsonObject().get("contentId").getAsInt());

        CollectHelper.collecteHandler(new CompositeDisposable(), news, 0, callback);
        waitUntil("uncollected", () -> results.size() == 2);
        assertEquals("cancel true", results.get(1));
        assertEquals(0, collected(member).size());
    }
}
