/*
 * Signs a member in and counts that member's score log on the server. It then shares a news item
 * to QQ from the sheet, which must close the sheet, add one score entry and then show the
 * share-failure toast, since no QQ client is installed. The same sheet is shown again for each
 * WeChat entry, and each tap must close it. signOut runs after the test.
 */
package com.zc.hubei_news.ui.share;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;
import com.zc.hubei_news.testing.TjTestSupport;

import io.reactivex.disposables.CompositeDisposable;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J137: sharing to QQ from the sheet awards the member's share points; with no QQ or WeChat client the share fails. */
public class ShareDialogFragmentTest extends AppTestCase {

    @After
    public void signOut() {
        TjTestSupport.signOut();
    }

    /**
     * Reads the member's score entries from the server; the tests use only how many there are and
     * the first one's content.
     */
    private static JsonArray scoreLog(int memberId) {
        return TjTestSupport.ask("member/anonymous/amc/getScoreListByMemberId", "memberId", String.valueOf(memberId))
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test
    public void shareToQqAwardsPointsAndReportsTheMissingClient() {
        int member = TjTestSupport.signIn("13800000001", "123456");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Content news = new Content();
        news.setId(101);
        news.setType(Content.Type.NEWS);
        news.setTitle("全市新建三座公园 本周末开放");
        // Taken before the share, so the wait below counts exactly one new entry, for example 3
        // before and 4 after.
        int before = scoreLog(member).size();

        ShareDialogFragment sheet = new ShareDialogFragment(new CompositeDisposable(), host, news, 1);
        sheet.show();
        sheet.findViewById(R.id.share_qq).performClick();
        assertFalse(sheet.isShowing());

        waitUntil("share points", () -> scoreLog(member).size() == before + 1);
        // Entry 0 is checked as the new one, so this relies on the server listing the newest entry
        // first.
        assertEquals("分享内容", scoreLog(member).get(0).getAsJsonObject().get("content").getAsString());
        // The points arrive even though the share itself fails, which is why the toast is awaited
        // after them.
        waitUntil("failure toast", () -> "分享失败".equals(ShadowToast.getTextOfLatestToast()));

        // The same sheet is shown again each time, because every share tap closes it.
        for (int wechat : new int[]{R.id.share_weixin, R.id.share_weixinpy}) {
            sheet.show();
            sheet.findViewById(wechat).performClick();
            assertFalse(sheet.isShowing());
        }
    }
}
