/*
 * Renders message-board labels through BaseQuickAdapter, styling each label from its isCheck flag.
 */
package com.tj.tjmediasub.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;

import java.util.List;

/**
 * 留言标签（横向），选中的高亮
 */
public class MediaBoardLabelAdapter extends BaseQuickAdapter<MediaTagsLabelBean, BaseViewHolder> {

    public MediaBoardLabelAdapter(List<MediaTagsLabelBean> data) {
        super(R.layout.tjmediasub_item_label, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaTagsLabelBean item) {
        TextView label = holder.getView(R.id.tv_label);
        label.setText(item.getName());
        // Styling is read from item state on every bind, so a change to isCheck shows only after
        // the adapter is notified. Both branches set every property, so a recycled view never
        // keeps another item's look.
        label.setSelected(item.isCheck());
        label.setBackgroundResource(item.isCheck() ? R.drawable.tjmediasub_label_select_bg : R.drawable.tjmediasub_label_unselect_bg);
        label.setTextColor(item.isCheck() ? 0xFFFFFFFF : 0xFF333333);
    }
}
