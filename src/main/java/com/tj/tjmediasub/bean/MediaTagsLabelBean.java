/*
 * A message label as Gson parses it, plus a selection flag kept only on the client.
 */
package com.tj.tjmediasub.bean;

/**
 * 留言标签
 */
public class MediaTagsLabelBean {

    private int id;
    private String name;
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

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
