/*
 * Batch events from pushFileList: onLoading totals span all files, and the first failure ends the
 * batch with onFail.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

import java.util.List;

/**
 * 多个文件上传回调，全部成功后回调 onSucess
 */
public interface PushFilesCallback {
    void onLoading(long total, long current);

    void onSucess(List<UpFileCallBean> upFiles);

    void onFail(String msg);
}
