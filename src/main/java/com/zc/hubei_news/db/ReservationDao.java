/*
 * Opens the app's xUtils database from App's shared configuration when it is constructed.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 直播预约记录
 */
public class ReservationDao {
    private DbManager db;

    public ReservationDao() {
        db = x.getDb(App.getDaoConfig());
    }
}
