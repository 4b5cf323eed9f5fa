/*
 * Keeps local favourites and recently played items in one history table, told apart by the
 * isHistory flag. Both save methods lead to save, which looks up the row for a content id and
 * flag, refreshes its fields and timestamp, and lets saveOrUpdate insert or update it. Lookups and
 * deletes filter on the same two columns.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * 本机的收藏和最近播放（history 表）。每个内容id 在收藏和最近播放里各至多一行，
 * 再次保存时更新标题、图片和时间。数据库异常只打印。
 */
public class HistoryDao {
    private DbManager db;

    public HistoryDao() {
        db = x.getDb(App.getDaoConfig());
    }

    /**
     * 内容的收藏记录，没有收藏时为 null
     */
    public Record getOneUserCollection(int contentId) {
        try {
            // false selects the favourite row, not the play-history row.
            return find(contentId, false);
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 取消收藏
     */
    public void deleteCollection(int contentId) {
        try {
            // Only the favourite row is deleted; a play-history row for the same content stays.
            db.delete(Record.class, WhereBuilder.b("contentId", "=", contentId).and("isHistory", "=", false));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存音频：isHistory 为 true 记为最近播放，否则记为收藏
     */
    public void saveAudio(boolean isHistory, Content content) {
        save(isHistory, content);
    }

    /**
     * 保存视频：isHistory 为 true 记为最近播放，否则记为收藏
     */
    public void saveVedio(boolean isHistory, Content content) {
        save(isHistory, content);
    }

    private void save(boolean isHistory, Content content) {
        if (content == null) {
            return;
        }
        try {
            // Looking the row up first keeps one row per content id and flag. For example,
            // favouriting content 7 twice leaves one row with the newer time, while playing it as
            // well adds a separate isHistory row.
            Record record = find(content.getContentId(), isHistory);
            if (record == null) {
                record = new Record();
                record.contentId = content.getContentId();
                record.isHistory = isHistory;
            }
            record.contentType = content.getContentType();
            record.title = content.getTitle();
            record.imgUrl = content.getImgUrl();
            // The time is set on every save, so saving an item again moves its time forward.
            record.time = System.currentTimeMillis();
            // A new record has id 0 and is inserted with a generated id; a record that was found
            // keeps its id and is updated.
            db.saveOrUpdate(record);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    private Record find(int contentId, boolean isHistory) throws DbException {
        return db.selector(Record.class).where("contentId", "=", contentId).and("isHistory", "=", isHistory).findFirst();
    }

    /**
     * history 表的一行
     */
    @Table(name = "history")
    public static class Record {
        @Column(name = "id", isId = true, autoGen = true)
        private int id;
        @Column(name = "contentId")
        private int contentId;
        @Column(name = "contentType")
        private int contentType;
        @Column(name = "title")
        private String title;
        @Column(name = "imgUrl")
        private String imgUrl;
        @Column(name = "isHistory")
        private boolean isHistory;
        @Column(name = "time")
        private long time;
    }
}
