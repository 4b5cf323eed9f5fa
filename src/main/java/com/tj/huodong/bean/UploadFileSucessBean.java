/*
 * Pairs an uploaded file's type code with the server's resource id; both are fixed by the
 * constructor because there are no setters.
 */
package com.tj.huodong.bean;

/**
 * 已上传成功的文件：类型（0图片 1视频 5个人形象照）和服务端返回的资源 id
 */
public class UploadFileSucessBean {
    private int fileType;
    private int fileId;

    public UploadFileSucessBean(int fileType, int fileId) {
        this.fileType = fileType;
        this.fileId = fileId;
    }

    public int getFileType() {
        return fileType;
    }

    public int getFileId() {
        return fileId;
    }
}
