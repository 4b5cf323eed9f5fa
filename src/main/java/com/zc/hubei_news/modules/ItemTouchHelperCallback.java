/*
 * Lets a RecyclerView's items be reordered by long press and drag. Each step's adapter positions
 * go to the listener given at construction, and its return value tells ItemTouchHelper whether the
 * move happened.
 */
package com.zc.hubei_news.modules;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 栏目网格长按拖动排序：移动交给 OnItemPositionChangeListener，不支持侧滑删除
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private OnItemPositionChangeListener listener;

    public ItemTouchHelperCallback(OnItemPositionChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Vertical drag is always allowed; horizontal drag only in a grid, where neighbours sit
        // side by side. The swipe flags are 0, so items cannot be swiped away.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags |= ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Precondition: the constructor's listener must not be null, or the first drag step fails
        // here.
        return listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    public interface OnItemPositionChangeListener {
        boolean onItemMove(int fromPosition, int toPosition);
    }
}
