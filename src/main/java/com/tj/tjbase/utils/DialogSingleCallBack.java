/*
 * Receives the confirm button's which value, or a cancel notification, from DialogUtils.
 */
package com.tj.tjbase.utils;

/**
 * 确认对话框回调
 */
public interface DialogSingleCallBack {
    void confirm(int which);

    void cancle();
}
