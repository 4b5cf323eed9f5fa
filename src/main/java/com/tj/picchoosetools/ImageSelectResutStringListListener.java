/*
 * Receives chosen files as local path strings; in PictureSelectorUtils these are the paths of the
 * cached copies.
 */
package com.tj.picchoosetools;

import java.util.List;

/**
 * 选图结果：本地文件路径
 */
public interface ImageSelectResutStringListListener {
    void callBack(List<String> paths);
}
