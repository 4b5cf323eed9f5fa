/*
 * Binds each raffle in the shared list to a row showing its image, title and time range.
 */
package com.tj.tjshake.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjshake.R;
import com.tj.tjshake.bean.DrawRaffle;

import java.util.List;

/**
 * 抽奖列表：图片、标题和起止时间
 */
public class ShakeListAdapter extends BaseQuickAdapter<DrawRaffle, BaseViewHolder> {

    public ShakeListAdapter(List<DrawRaffle> data) {
        super(R.layout.tjshake_item_shake_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DrawRaffle item) {
        holder.setText(R.id.tv_title, item.getTitle());
        // Dates are shown as received from the server, joined as "start - end"; the parser leaves
        // a missing date as an empty string.
        holder.setText(R.id.tv_time, item.getStartDate() + " - " + item.getEndDate());
        ImageView image = holder.getView(R.id.image);
        // The cover is loaded from the raffle's resourceUrl through GlideUtils.
        GlideUtils.loadImage(image, item.getResourceUrl());
    }
}
