/*
 * Has only getters, so both ids are filled by reflection, and an int left unfilled stays 0.
 */
package com.tj.huodong.bean;

/**
 * 上传结果的 data：图片资源 id 或视频流 id
 */
public class UploadPicBean {
    private int pictureId;
    private int streamId;

    public int getPictureId() {
        return pictureId;
    }

    public int getStreamId() {
        return streamId;
    }
}
