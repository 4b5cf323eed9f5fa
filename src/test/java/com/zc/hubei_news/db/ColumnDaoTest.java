/*
 * Stores columns through ColumnDao and reads them back by node code for the home tab and by parent
 * id for district columns. Saving a column whose id is already stored replaces that row in place.
 * Home columns come back with the pinned sort -4 first and the rest in the order they were first
 * saved. deleteSubScribeList clears the home columns and leaves district columns.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.testing.AppTestCase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Columns keep the user's order; saving a column again updates its row. */
public class ColumnDaoTest extends AppTestCase {
    /**
     * One node code for every test column; save and query only need to agree on it.
     */
    private static final String NODE = "ecdc5307-888e-4322-8817-f04bd81a7e82";

    private static Column column(int id, String name, String where, int parentId) {
        Column c = new Column();
        c.setId(id);
        c.setName(name);
        c.setUseLocation(where);
        c.setNodeCode(NODE);
        c.setParentId(parentId);
        return c;
    }

    private static List<String> names(List<Column> columns) {
        List<String> l = new ArrayList<>();
        for (Column c : columns) l.add(c.getName());
        return l;
    }

    @Test
    public void homeColumnsKeepTheUsersOrderAndOneRowEach() {
        ColumnDao dao = new ColumnDao();
        dao.saveOrUpdate(Arrays.asList(column(5, "民生", "home", 0), column(1, "推荐", "home", 0), column(2, "要闻", "home", 0)));
        dao.saveOrUpdate(column(31, "北城", "district", 30));
        // Same id 1 with a new name: the row keeps its place, second among the unpinned columns,
        // and takes the new name.
        dao.saveOrUpdate(column(1, "推荐频道", "home", 0));   // the same column again
        Column pinned = column(6, "音频", "home", 0);
        // A sort of -4 puts this column ahead of the three saved earlier.
        pinned.setSort(-4);
        dao.saveOrUpdate(pinned);

        assertEquals(Arrays.asList("音频", "民生", "推荐频道", "要闻"), names(dao.homeQueryAllByNodeCode(NODE)));
        assertEquals(Arrays.asList("北城"), names(dao.districtQueryAllByParentId(30)));
        dao.deleteSubScribeList();
        assertEquals(0, dao.homeQueryAllByNodeCode(NODE).size());
        // The district column under parent 30 survives the delete.
        assertEquals(1, dao.districtQueryAllByParentId(30).size());
    }
}
