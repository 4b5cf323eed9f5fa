/*
 * Callback through which a dialog sends a text message to its host.
 */
package com.zc.hubei_news.ui.liveroom.interfaces;

/**
 * 弹窗向宿主页面回传消息
 */
public interface DialogFragmentDataImp {

    void showMessage(String msg);
}
