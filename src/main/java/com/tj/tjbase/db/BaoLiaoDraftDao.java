/*
 * Stores and reads draft records through an xUtils DbManager built from the application's DAO
 * config. Each method catches DbException, prints it and returns a fallback value (null, 0 or
 * false), so callers never see the exception. Saving replaces any row that has the same id by
 * deleting it first and then inserting the new record.
 */
package com.tj.tjbase.db;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.BaoLiaoDraftBean;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * <p/>
 * description：Dao 是关于具体数据的数据操作、管理
 */

public class BaoLiaoDraftDao {


    private DbManager db;

    public BaoLiaoDraftDao(){
        db = x.getDb(TJBase.getInstance().getDaoConfig());
    }

    /**
     * Returns rows sorted by the time column in descending order; the result is null if the query
     * fails.
     */
    public List<BaoLiaoDraftBean> getBaoLiaoDraftList(){
        List<BaoLiaoDraftBean> result = null;
        try {
            result = db.selector(BaoLiaoDraftBean.class).orderBy("time",true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Loads every row and counts them, returning 0 when the query yields null or fails.
     */
    public int getBaoLiaoDraftCount(){
        int result = 0;
        try {
            List<BaoLiaoDraftBean> draftBeanList = db.selector(BaoLiaoDraftBean.class).orderBy("time",true).findAll();
            if (draftBeanList == null) return 0;
            return draftBeanList.size();
        } catch (DbException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Looks up the id column; the result is null when no row matches or the query throws.
     */
    public BaoLiaoDraftBean getExitDraft(int  draftId){
        BaoLiaoDraftBean result = null;
        try {
            result = db.selector(BaoLiaoDraftBean.class)
                    .where("id", "=", draftId)
                    .findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 先从表中查询是否存在草稿id，存在历史草稿id信息，则先删除，再保存数据
     */
    public boolean saveBaoLiaoDraft(BaoLiaoDraftBean baoLiaoDraftBean) {
        try {
            BaoLiaoDraftBean exitDraft = getExitDraft(baoLiaoDraftBean.get_id());
            if (exitDraft !=null){
                deleteBaoLiaoDraft(exitDraft.get_id());
            }
            db.save(baoLiaoDraftBean);
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 删除草稿箱中指定id的草稿
     */
    public void deleteBaoLiaoDraft(int draftId){
        try {
            x.Ext.setDebug(true);
            WhereBuilder b = WhereBuilder.b("id", "=", draftId);
            db.delete(BaoLiaoDraftBean.class, b);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }



}
