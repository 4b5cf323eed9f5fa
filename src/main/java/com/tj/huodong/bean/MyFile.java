/*
 * A File that also carries the item type a multi-type list adapter reads, plus a grid span size,
 * an attached TextView, a sort order and a result id. Each constructor builds the path the way the
 * matching File constructor does and stores the given type. getItemType hands that type to the
 * adapter so it can choose a layout for each item, and getFileType(File) works out a type from a
 * file name's ending.
 */
package com.tj.huodong.bean;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.File;
import java.net.URI;

public class MyFile extends File implements MultiItemEntity {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO_EMPTY = 3;
    public static final int TYPE_PERSONPHOTO_EMPTY = 4;
    public static final int TYPE_PERSONPHOTO = 5;
    public static final int TYPE_EMPTY = -1;
    public static final int SPAN_SIZE_ONE = 1;
    public static final int SPAN_SIZE_THREE = 2;
    private int fileType;
    private int spanSize;
    private TextView tvBar;
    private int imgSort;
    private int resultId;

    public MyFile(File parent, String child, int type) {
        super(parent, child);
        fileType = type;
    }

    public MyFile(String pathname, int type) {
        super(pathname);
        fileType = type;
    }

    public MyFile(String parent, String child, int type) {
        super(parent, child);
        fileType = type;
    }

    public MyFile(URI uri, int type) {
        super(uri);
        fileType = type;
    }

    public MyFile(File file, int type) {
        // Keeps only the absolute path of the given file, so a relative file becomes an absolute
        // one here.
        super(file.getAbsolutePath());
        fileType = type;
    }

    private static final long serialVersionUID = 1L;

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

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    /**
     * Ignores this object's own type and looks only at the given file's name, case-sensitively.
     * For example "a.jpg" gives 0 (the value of TYPE_IMAGE), "b.mp4" gives TYPE_VIDEO, "c.amr"
     * gives TYPE_AUDIO, and "d.JPG" or "e.png" give TYPE_EMPTY.
     */
    public int getFileType(File file) {
        if (file.getName().endsWith("userphone_login_icon.png") || file.getName().endsWith(".jpg")) {
            return 0;
        }
        if (file.getName().endsWith(".mp4")) {
            return TYPE_VIDEO;
        }
        if (file.getName().endsWith(".amr")) {
            return TYPE_AUDIO;
        }
        return TYPE_EMPTY;
    }

    public TextView getTvBar() {
        return tvBar;
    }

    public void setTvBar(TextView tvBar) {
        this.tvBar = tvBar;
    }

    public int getImgSort() {
        return imgSort;
    }

    public void setImgSort(int imgSort) {
        this.imgSort = imgSort;
    }

    public int getResultId() {
        return resultId;
    }

    public void setResultId(int resultId) {
        this.resultId = resultId;
    }

}
