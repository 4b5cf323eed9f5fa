/*
 * Per-file upload events; onLoading gives bytes sent so far against the file's byte length.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileCallBean;

/**
 * 单个文件上传回调
 */
public interface PushFileCallback {
    void onLoading(long total, long current);

    void onSucess(int type, UpFileCallBean upFileCallBean);

    void onFail(String msg);
}
