/*
 * Holds one service button as parsed from the server, plus the local editing state kept alongside
 * it. The server fields other than name have getters only, so they are filled solely by
 * deserialisation, while name can also be overwritten locally. Being Serializable lets a button
 * travel in an Intent or Bundle.
 */
package com.zc.hubei_news.ui.service.bean;

import java.io.Serializable;

/**
 * 服务按钮（Gson）；parentPosition/childPosition/added/more 是编辑页用的本地状态。
 */
public class AppFindButtonBean implements Serializable {
    private int id;
    private int classifyId;
    private String name;
    private String logoPictureUrl;
    private String pictureUrl;
    private String largePictureUrl;
    /**
     * Both positions default to 0 until set, so an unset button reads as the first slot of the
     * first group.
     */
    private int parentPosition;
    private int childPosition;
    private boolean added;
    private boolean more;

    public int getId() {
        return id;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoPictureUrl() {
        return logoPictureUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getLargePictureUrl() {
        return largePictureUrl;
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
