/*
 * Concrete subclass of BaseDraggableModule that only forwards the adapter to the parent
 * constructor; all drag behaviour comes from the parent.
 */
package com.tj.baoliao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseDraggableModule;

/**
 * 给没有实现 DraggableModule 的适配器提供拖拽排序
 */
public class DragModule extends BaseDraggableModule {

    public DragModule(BaseQuickAdapter<?, ?> baseQuickAdapter) {
        super(baseQuickAdapter);
    }
}
