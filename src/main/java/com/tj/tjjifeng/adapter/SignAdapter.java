/*
 * Shows consecutive sign-in days, each with its day label, a "+score" text and a background chosen
 * by isSign. The list is held by reference, and a null list shows no cells.
 */
package com.tj.tjjifeng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.SignBean;

import java.util.List;

/**
 * 连续签到条：每天的积分，已签的天用已签底色
 */
public class SignAdapter extends RecyclerView.Adapter<SignAdapter.ViewHolder> {
    private final List<SignBean> list;

    public SignAdapter(List<SignBean> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.jifen_item_sign, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SignBean bean = list.get(position);
        holder.tvDay.setText(bean.getDay());
        holder.tvScore.setText("+" + bean.getScore());
        // Both branches set a background, so a recycled cell never keeps the signed look of the
        // item it showed before.
        holder.itemView.setBackgroundResource(bean.isSign() ? R.drawable.jifen_sign_done_bg : R.drawable.jifen_sign_undone_bg);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDay;
        TextView tvScore;

        ViewHolder(View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tv_sign_day);
            tvScore = itemView.findViewById(R.id.tv_sign_score);
        }
    }
}
