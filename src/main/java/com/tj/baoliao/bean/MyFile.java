/*
 * A File that also serves as a list entry for the upload adapter. The fileType given at
 * construction is returned as the item type, so it chooses the row layout. The other fields carry
 * per-item display and result data. getFileType(File) classifies a path by its suffix and neither
 * reads nor changes the stored type.
 */
package com.tj.baoliao.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.net.URI;

public class MyFile extends File implements MultiItemEntity {

    /**
     * Item-type values matched against the adapter's addItemType registrations, so each must stay
     * distinct.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_EMPTY = -1;
    public static final int TYPE_VIDEO_EMPTY = 3;
    public static final int TYPE_PERSONPHOTO_EMPTY = 4;
    public static final int TYPE_PERSONPHOTO = 5;
    public static final int SPAN_SIZE_ONE = 1;
    public static final int SPAN_SIZE_THREE = 2;

    private static final long serialVersionUID = 1L;
    private int resultId;

    private int imgSort;
    public int getImgSort() {
        return imgSort;
    }

    public void setImgSort(int imgSort) {
        this.imgSort = imgSort;
    }

    /**
     * Holds a view assigned by the adapter while binding, so it points at whichever row last
     * showed this item.
     */
    private TextView tvBar;

    public TextView getTvBar() {
        return tvBar;
    }

    public void setTvBar(TextView tvBar) {
        this.tvBar = tvBar;
    }

    private int fileType;

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public MyFile(File dir, String name, int fileType) {
        super(dir, name);
        this.fileType = fileType;
    }

    public MyFile(String path, int fileType) {
        super(path);
        this.fileType = fileType;
    }

    public MyFile(String dirPath, String name, int fileType) {
        super(dirPath, name);
        this.fileType = fileType;
    }

    public MyFile(URI uri, int fileType) {
        super(uri);
        this.fileType = fileType;
    }

    /**
     * Copies only the absolute path, so a relative f becomes an absolute path in the new object.
     */
    public MyFile(File f, int fileType) {
        super(f.getAbsolutePath());
        this.fileType = fileType;
    }

    private int spanSize;

    /**
     * The suffix checks are case-sensitive and run in order. For example, "clip.mp4" gives
     * TYPE_VIDEO, while "photo.JPG" and "a.png" give TYPE_EMPTY. Only one specific png name counts
     * as an image.
     */
    public int getFileType(File file){
        if (file.getName().endsWith("userphone_login_icon.png") || file.getName().endsWith(".jpg")) {
            return TYPE_IMAGE;
        } else if (file.getName().endsWith(".mp4")) {
            return TYPE_VIDEO;
        } else if (file.getName().endsWith(".amr")) {
            return TYPE_AUDIO;
        } else {
            return TYPE_EMPTY;
        }
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return fileType;
    }

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }
}
