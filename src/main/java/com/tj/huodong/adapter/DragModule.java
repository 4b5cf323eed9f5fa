/*
 * Exposes BaseDraggableModule through a public constructor, so drag sorting can be attached to any
 * BaseQuickAdapter instance.
 */
package com.tj.huodong.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;

/**
 * 给未声明 DraggableModule 的适配器加拖拽排序
 */
public class DragModule extends BaseDraggableModule {

    public DragModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        super(baseQuickAdapter);
    }
}
