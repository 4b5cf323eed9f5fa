/*
 * Saves likes through TopDao and checks that a content is stored once per id and type: a repeated
 * addTop adds no row, and exist matches on both fields.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;
import org.xutils.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A like is kept once per content (id and type). */
public class TopDaoTest extends AppTestCase {

    private static Top top(int contentId, int contentType) {
        Top t = new Top();
        t.setContentId(contentId);
        t.setContentType(contentType);
        return t;
    }

    @Test
    public void oneRowPerContent() throws Exception {
        TopDao dao = new TopDao();
        dao.addTop(top(101, 5));
        dao.addTop(top(101, 5));
        assertTrue(dao.exist(top(101, 5)));
        // Same id, different type: not a like of this content.
        assertFalse(dao.exist(top(101, 6)));
        // Counts in the database directly, so a duplicate row would show up even where exist could
        // not reveal it.
        assertEquals(1, x.getDb(App.getDaoConfig()).selector(Top.class).where("contentId", "=", 101).count());
    }
}
