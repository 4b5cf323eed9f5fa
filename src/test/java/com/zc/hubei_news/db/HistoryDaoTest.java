/*
 * Saves audio and video contents through HistoryDao, where false picks the collection and true the
 * history. Rows are counted directly in the xUtils database through HistoryDao.Record. Each
 * content id gets at most one row per list, so saving it again updates the row, and
 * deleteCollection removes only the collection row.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.xutils.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** One collection row and one history row per content. */
public class HistoryDaoTest extends AppTestCase {

    private static Content content(int contentId, String title) {
        Content c = new Content();
        c.setContentId(contentId);
        c.setTitle(title);
        return c;
    }

    @Test
    public void oneRowPerContentInEachList() throws Exception {
        HistoryDao dao = new HistoryDao();
        dao.saveAudio(false, content(110, "早间新闻"));
        dao.saveAudio(true, content(110, "早间新闻"));
        // A video save with the same content id 110 adds no row either, so the collection row is
        // matched by content id whatever the media kind.
        dao.saveVedio(false, content(110, "早间新闻播报"));   // collected again
        assertEquals(2, x.getDb(App.getDaoConfig()).selector(HistoryDao.Record.class).count());
        assertNotNull(dao.getOneUserCollection(110));

        dao.deleteCollection(110);
        assertNull(dao.getOneUserCollection(110));
        assertEquals(1, x.getDb(App.getDaoConfig()).selector(HistoryDao.Record.class).count());   // the history stays
    }
}
