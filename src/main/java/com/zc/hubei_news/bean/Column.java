/*
 * Column is both a parsed server model and an xUtils table row. Fields carrying the xUtils Column
 * annotation are stored in news_column. check, chosen, title, childColumns and contents live only
 * in memory and are lost when columns are reloaded from the database. The annotation is written
 * fully qualified because its simple name clashes with this class. Ordering goes through sort in
 * compareTo, so Collections.sort on a list of columns gives the saved order.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;
import org.xutils.db.annotation.Table;

/**
 * 栏目（频道）。首页栏目（useLocation "home"，按 nodeCode）和地区栏目（useLocation "district"，按 parentId）都存在 news_column 表里，sort 保存用户排好的顺序。
 */
@Table(name = "news_column")
public class Column implements Serializable, Comparable<Column> {
    /**
     * Not annotated, so it is never written to the table; name is the stored label.
     */
    private String title;

    /**
     * Local primary key generated by the database. Nothing in this class makes the server id
     * unique, so rows are told apart by dbId. A new object has dbId 0 until xUtils assigns one.
     */
    @org.xutils.db.annotation.Column(name = "dbId", isId = true, autoGen = true)
    private int dbId;
    /**
     * Server-side column id; not the table key.
     */
    @org.xutils.db.annotation.Column(name = "id")
    private int id;
    @org.xutils.db.annotation.Column(name = "name")
    private String name;
    @org.xutils.db.annotation.Column(name = "nodeCode")
    private String nodeCode;
    /**
     * Home and district rows share one table, so every query must filter on this value or the two
     * sets get mixed.
     */
    @org.xutils.db.annotation.Column(name = "useLocation")
    private String useLocation;
    @org.xutils.db.annotation.Column(name = "parentId")
    private int parentId;
    /**
     * Only compareTo and the accessors use this value. Columns with equal sort compare as 0.
     * Collections.sort is stable, so equal columns keep their relative order from the input list.
     */
    @org.xutils.db.annotation.Column(name = "sort")
    private int sort;
    @org.xutils.db.annotation.Column(name = "column_img")
    private String column_img;
    @org.xutils.db.annotation.Column(name = "contentType")
    private int contentType;
    @org.xutils.db.annotation.Column(name = "channelType")
    private int channelType;
    @org.xutils.db.annotation.Column(name = "subscribed")
    private int subscribed;
    @org.xutils.db.annotation.Column(name = "tag")
    private int tag;
    @org.xutils.db.annotation.Column(name = "existSubcolumn")
    private boolean existSubcolumn;
    @org.xutils.db.annotation.Column(name = "isShowImageResource")
    private int isShowImageResource;
    @org.xutils.db.annotation.Column(name = "isLocation")
    private int isLocation;
    @org.xutils.db.annotation.Column(name = "localProvince")
    private String localProvince;
    @org.xutils.db.annotation.Column(name = "localCity")
    private String localCity;
    @org.xutils.db.annotation.Column(name = "localCounty")
    private String localCounty;
    /**
     * No xUtils annotation, so these fields are not stored. A column read back from the table has
     * check and chosen false and both lists null.
     */
    private boolean check;
    private boolean chosen;
    private List<Column> childColumns;
    private List<Content> contents;

    /**
     * 按 sort 升序。
     */
    @Override
    public int compareTo(Column o) {
        // Integer.compare avoids the overflow that subtracting two sort values could cause; for
        // example, sort 2 against 5 gives a negative result, so the first column goes ahead.
        return Integer.compare(sort, o.sort);
    }

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getUseLocation() {
        return useLocation;
    }

    public void setUseLocation(String useLocation) {
        this.useLocation = useLocation;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getColumn_img() {
        return column_img;
    }

    public void setColumn_img(String column_img) {
        this.column_img = column_img;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public void setSubscribed(int subscribed) {
        this.subscribed = subscribed;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public boolean isExistSubcolumn() {
        return existSubcolumn;
    }

    public void setExistSubcolumn(boolean existSubcolumn) {
        this.existSubcolumn = existSubcolumn;
    }

    public int getIsShowImageResource() {
        return isShowImageResource;
    }

    public void setIsShowImageResource(int isShowImageResource) {
        this.isShowImageResource = isShowImageResource;
    }

    public int getIsLocation() {
        return isLocation;
    }

    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
    }

    public void setLocalProvince(String localProvince) {
        this.localProvince = localProvince;
    }

    public void setLocalCity(String localCity) {
        this.localCity = localCity;
    }

    public void setLocalCounty(String localCounty) {
        this.localCounty = localCounty;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isChosen() {
        return chosen;
    }

    public void setChosen(boolean chosen) {
        this.chosen = chosen;
    }

    public void setChildColumns(List<Column> childColumns) {
        this.childColumns = childColumns;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * column.
     */
    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
