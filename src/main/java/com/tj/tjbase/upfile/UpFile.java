/*
 * Pairs a file with its upload type; the path constructor leaves type 0, image, until pushFile
 * sets it, and the type stays mutable while the file is fixed.
 */
package com.tj.tjbase.upfile;

import java.io.File;

/**
 * 待上传文件，type：0 图片，1 视频
 */
public class UpFile {
    private final File file;
    private int type;

    public UpFile(String path) {
        this.file = new File(path);
    }

    public UpFile(File file, int type) {
        this.file = file;
        this.type = type;
    }

    public File getFile() {
        return file;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
