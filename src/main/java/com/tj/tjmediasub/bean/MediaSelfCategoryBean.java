/*
 * A category as Gson parses it, plus a check flag kept only on the client.
 */
package com.tj.tjmediasub.bean;

/**
 * 自媒体分类
 */
public class MediaSelfCategoryBean {

    private int id;
    private String name;
    private String imagePath;
    /**
     * 是否选中（本地状态）
     */
    private transient boolean check;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
