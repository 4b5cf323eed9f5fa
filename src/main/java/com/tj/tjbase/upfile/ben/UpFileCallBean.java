/*
 * Immutable upload result built by PushFileManager.putFile from the upload reply; id is 0 when the
 * expected id key was absent, and url is empty when accessUrl was absent.
 */
package com.tj.tjbase.upfile.ben;

/**
 * 上传结果：type 0 图片（id 为 pictureId），1 视频（id 为 streamId），url 为访问地址
 */
public class UpFileCallBean {
    private final int type;
    private final int id;
    private final String url;

    public UpFileCallBean(int type, int id, String url) {
        this.type = type;
        this.id = id;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
