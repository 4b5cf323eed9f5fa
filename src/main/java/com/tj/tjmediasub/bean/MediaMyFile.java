/*
 * A File that is also a list item. A picked file can therefore be read by path and shown in the
 * multi-type adapter at once. fileType doubles as the item type, spanSize is held for callers to
 * set and read, and resultId stores the server id after upload.
 */
package com.tj.tjmediasub.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;

/**
 * 留言里选中的图片（0）、视频（1）或添加按钮（-1）；fileType 即列表项类型
 */
public class MediaMyFile extends File implements MultiItemEntity {

    /**
     * File is Serializable, so this subclass fixes its own version id.
     */
    private static final long serialVersionUID = 1L;
    private int fileType;
    /**
     * Stays 0 until setSpanSize is called.
     */
    private int spanSize;
    /**
     * 上传成功后服务端返回的 id，0 表示还没上传
     */
    private int resultId;

    public MediaMyFile(String path, int fileType) {
        super(path);
        this.fileType = fileType;
    }

    public int getFileType() {
        return fileType;
    }

    @Override
    public int getItemType() {
        // Same value as getFileType, so adapter layouts are keyed by 0, 1 and -1.
        return fileType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }
}
