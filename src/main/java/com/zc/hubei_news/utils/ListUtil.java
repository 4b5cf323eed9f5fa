/*
 * Removes duplicate Content items from a list in place, keeping the first of each.
 */
package com.zc.hubei_news.utils;

import com.zc.hubei_news.bean.Content;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 列表工具
 */
public class ListUtil {

    private ListUtil() {
    }

    /**
     * 去掉来源标志 fromFlag 与 contentId 都相同的重复项，保留先出现的一条
     */
    public static void removeMultipleByFromFlagContentId(List<Content> list) {
        if (list == null) {
            return;
        }
        Set<String> seen = new HashSet<>();
        Iterator<Content> it = list.iterator();
        while (it.hasNext()) {
            Content c = it.next();
            if (c == null) {
                continue;
            }
            // The key joins fromFlag and contentId with "_", so for items (1, 7), (1, 7), (2, 7)
            // the first and third are kept. Null items are skipped and kept, and the list must
            // support Iterator.remove.
            if (!seen.add(c.getFromFlag() + "_" + c.getContentId())) {
                it.remove();
            }
        }
    }
}
