/*
 * Keeps home and district columns in one xUtils table. Writes go through saveOrUpdate, which
 * borrows the dbId of an existing row with the same key before choosing between insert and update,
 * and the deletes build their filters from that same key. Each instance opens the database from
 * App's shared configuration.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Column;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 栏目表：首页栏目（useLocation "home"，按节点）和地区栏目（useLocation "district"，按 parentId）。
 * 一个栏目由 id、useLocation、parentId、nodeCode 确定，重复保存时更新原有的行；
 * 查询按 sort 升序、再按保存的先后排列，所以用户排好的顺序保留下来。
 * 数据库异常只打印，查询时返回空列表。
 */
public class ColumnDao {
    /**
     * These are the values of the useLocation column; saved Column objects must carry the same
     * strings, or the queries and deletes here miss them.
     */
    private static final String HOME = "home";
    private static final String DISTRICT = "district";

    private DbManager db;

    public ColumnDao() {
        db = x.getDb(App.getDaoConfig());
    }

    /**
     * 首页栏目，按用户的顺序
     */
    public List<Column> homeQueryAllByNodeCode(String nodeCode) {
        try {
            return orEmpty(db.selector(Column.class)
                    .where("useLocation", "=", HOME)
                    .and("nodeCode", "=", nodeCode)
                    .orderBy("sort").orderBy("dbId").findAll());
        } catch (DbException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 删除所有首页栏目
     */
    public void deleteSubScribeList() {
        try {
            // Deletes home rows for every node code, not just the current one.
            db.delete(Column.class, WhereBuilder.b("useLocation", "=", HOME));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 某个地区下的栏目，按用户的顺序
     */
    public List<Column> districtQueryAllByParentId(int parentId) {
        try {
            return orEmpty(db.selector(Column.class)
                    .where("useLocation", "=", DISTRICT)
                    .and("parentId", "=", parentId)
                    .orderBy("sort").orderBy("dbId").findAll());
        } catch (DbException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 删除某个地区下的栏目
     */
    public void deleteByParentId(int parentId) {
        try {
            db.delete(Column.class, WhereBuilder.b("useLocation", "=", DISTRICT).and("parentId", "=", parentId));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves each column in turn. A null list is ignored, and when one column fails the error is
     * printed and the loop moves on to the next.
     */
    public void saveOrUpdate(List<Column> columns) {
        if (columns == null) {
            return;
        }
        for (Column column : columns) {
            saveOrUpdate(column);
        }
    }

    /**
     * 已有同一栏目时更新那一行（字段全部用新值），否则新增一行。
     */
    public void saveOrUpdate(Column column) {
        if (column == null) {
            return;
        }
        try {
            // Only objects without a dbId are matched by key; an object that already has a dbId is
            // updated by that id without a lookup.
            if (column.getDbId() == 0) {
                Column stored = find(column);
                if (stored != null) {
                    column.setDbId(stored.getDbId());
                }
            }
            if (column.getDbId() == 0) {
                // saveBindingId inserts the row and writes the generated dbId back into column.
                // For example, a first save of column id 5 under home gets dbId 12; a later new
                // object with the same key then finds row 12 and is updated instead of inserted.
                db.saveBindingId(column);
            } else {
                db.update(column);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除这些栏目
     */
    public void deleteOrUpdate(List<Column> columns) {
        if (columns == null) {
            return;
        }
        try {
            // The try wraps the whole loop, so one failed delete stops the remaining columns from
            // being deleted.
            for (Column column : columns) {
                db.delete(Column.class, key(column));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private Column find(Column column) throws DbException {
        return db.selector(Column.class).where(key(column)).findFirst();
    }

    private WhereBuilder key(Column column) {
        // All four columns must match, so a column saved with a different parentId or nodeCode
        // counts as a separate row.
        return WhereBuilder.b("id", "=", column.getId())
                .and("useLocation", "=", column.getUseLocation())
                .and("parentId", "=", column.getParentId())
                .and("nodeCode", "=", column.getNodeCode());
    }

    private static List<Column> orEmpty(List<Column> list) {
        // Callers always get a non-null list, even when the selector returns null.
        return list == null ? new ArrayList<Column>() : list;
    }
}
