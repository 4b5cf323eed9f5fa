/*
 * A bare view holder for a row with embedded video; TAG is the fixed marker string for this kind
 * of row.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表内嵌视频的行；TAG 是这类行播放视频时的播放标记。
 */
public class RainbowViewHolder191 extends RecyclerView.ViewHolder {
    public static final String TAG = "RainbowViewHolder191";

    public RainbowViewHolder191(View itemView) {
        super(itemView);
    }
}
