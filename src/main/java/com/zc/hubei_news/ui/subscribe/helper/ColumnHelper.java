/*
 * Static helpers for column lists that work in place on the caller's list. formatColumns moves
 * subscribed columns to the front, isEmptyList treats null and empty alike, and
 * addStaticCustomerColumn adds one fixed column with id -2 when it is not already there.
 */
package com.zc.hubei_news.ui.subscribe.helper;

import com.zc.hubei_news.bean.Column;

import java.util.ArrayList;
import java.util.List;

public class ColumnHelper {
    private ColumnHelper() {
    }

    /**
     * Splits into subscribed (getSubscribed() == 1) and the rest, keeping the original order
     * within each group, then refills the same list. Example: subscribed values A=0, B=1, C=0, D=1
     * give the order B, D, A, C. Null or empty lists are left untouched.
     */
    public static void formatColumns(List<Column> columns) {
        if (isEmptyList(columns)) {
            return;
        }
        List<Column> has_subscribe = new ArrayList<Column>();
        List<Column> no_subscribe = new ArrayList<Column>();

        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            if (column.getSubscribed() == 1) {
                has_subscribe.add(column);
            } else {
                no_subscribe.add(column);
            }
        }
        columns.clear();
        columns.addAll(has_subscribe);
        columns.addAll(no_subscribe);
    }

    public static boolean isEmptyList(List<Column> list) {
        if (list == null) {
            return true;
        }
        if (list.isEmpty()) {
            return true;
        }
        return false;
    }

    //把固定的“湘潭号”栏目（id为-2）加到订阅标签
    public static void addStaticCustomerColumn(List<Column> list) {
        // Throws on a null list. The column with id -2 is added at index 4 only if absent. The
        // presence check runs in every case.
        if (list.size() >= 4) {//栏目不少于四个时，插入到下标4的位置
            boolean isContain = false;
            // The scan does not stop at a match; an id of -2 anywhere in the list counts.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == -2) {
                    isContain = true;
                }
            }
            if (isContain == false) {
                Column column = new Column();
                column.setName("湘潭号");
                column.setId(-2);
                column.setSort(-4);
                column.setSubscribed(1);
                column.setContentType(17);
                // Inserting at index 4 shifts the item previously there and everything after it
                // down one place; a list of five becomes six with the new column fifth.
                list.add(4, column);
            }
        } else {
            // For a single column only that element is compared, and the added column gets sort -3
            // instead of -4.
            if (list.size() == 1) {//只有一个栏目时，判断是不是已经是该栏目
                if (list.get(0).getId() != -2) {
                    Column column = new Column();
                    column.setName("湘潭号");
                    column.setId(-2);
                    column.setSort(-3);
                    column.setSubscribed(1);
                    column.setContentType(17);
                    list.add(column);
                }
            } else {//其余情况直接加到末尾
                // Reached for sizes 0, 2 and 3; an empty list ends up holding just this column.
                Column column = new Column();
                column.setName("湘潭号");
                column.setId(-2);
                column.setSort(-4);
                column.setSubscribed(1);
                column.setContentType(17);
                boolean isContain = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getId() == -2) {
                        isContain = true;
                    }
                }
                if (isContain == false) {
                    list.add(column);
                }
            }
        }

    }
}
