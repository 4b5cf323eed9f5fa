/*
 * Int modes passed to the create-live screen; MineLiveListActivity sends ADD together with id -1.
 */
package com.tj.tjanchorshow.push.bean;

/**
 * 创建直播页的模式：新建或查看（编辑）已有直播
 */
public class PageType {
    public static final int ADD = 0;
    public static final int DETIAL = 1;
}
