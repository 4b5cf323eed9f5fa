/*
 * Both methods scan a Column list linearly, matching on id and name together, so the list does not
 * need to be sorted. binarySearchForDB also copies fields from the incoming column onto the
 * matched entry and saves it through ColumnDao. Both return 1 when a match is found and 0
 * otherwise.
 */
package com.zc.hubei_news.utils;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.db.ColumnDao;

import java.util.List;

/**
 * 只限于Column
 */
public class CollectionUtils {

	/**
	 * 遍历查找，查找到以后，将字段赋值并保存到数据库
	 *
	 * @param column
	 * @return
	 */
	public static int binarySearchForDB(List<Column> myColumnList,
			Column column) {
		int isFound = 0;
		Column dbColumn;
		String name;
		String colname;
		int id = column.getId();
		name = column.getName();
		for (int i = 0; i < myColumnList.size(); i++) {
			dbColumn = myColumnList.get(i);
			colname = dbColumn.getName();
			// A match needs an equal id and an equal name. A null name on the incoming column
			// throws a NullPointerException here.
			if (id == dbColumn.getId() && name.equals(colname)) {
				dbColumn.setContentType(column.getContentType());
				// Subscription is copied only when the incoming value is 1. For example, an
				// incoming 0 leaves a locally subscribed column still subscribed.
				if(column.getSubscribed() == 1) {
					dbColumn.setSubscribed(column.getSubscribed());
				}

				dbColumn.setTag(column.getTag());
				new ColumnDao().saveOrUpdate(dbColumn);
				isFound = 1;
				// Only the first match is updated and saved.
				break;
			}
		}

		return isFound;
	}

	/**
	 * 遍历，看该项是否存在
	 *
	 * @param myColumnList
	 * @param column       WebServer端传来的单个column，返回找到与否
	 * @return
	 */
	public static int binarySearch(List<Column> myColumnList, Column column) {
		int isFound = 0;
		Column dbColumn;
		String name;
		String colname;
		int id = column.getId();
		name = column.getName();
		for (int i = 0; i < myColumnList.size(); i++) {
			dbColumn = myColumnList.get(i);
			colname = dbColumn.getName();
			if (id == dbColumn.getId() && name.equals(colname)) {
				isFound = 1;
				break;
			}
		}

		return isFound;
	}

}
