/*
 * Callback that fills in a JDialog's inflated layout through the holder.
 */
package com.tj.tjbase.customview.dialog;

/**
 * 弹窗布局创建后，由调用方给控件设置内容和事件。
 */
public interface ViewHandlerListener {
    void convertView(ViewHolder holder, BaseDialog<?> dialog);
}
