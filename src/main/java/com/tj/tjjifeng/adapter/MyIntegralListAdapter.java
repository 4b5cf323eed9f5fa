/*
 * Binds score-history entries to rows showing the description, creation time and score, each taken
 * as-is from the list given to the constructor. The list is kept by reference, so callers change
 * it and notify the adapter themselves, and a null list shows no rows.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.ScoreListByMemberIdBean;

import java.util.List;

/**
 * 积分明细列表
 */
public class MyIntegralListAdapter extends RecyclerView.Adapter<MyIntegralListAdapter.ViewHolder> {
    /**
     * Created once from the constructor's context and reused for every row, instead of taking the
     * parent's context on each inflate.
     */
    private final LayoutInflater inflater;
    private final List<ScoreListByMemberIdBean.DataBean.ListBean> list;

    public MyIntegralListAdapter(Context context, List<ScoreListByMemberIdBean.DataBean.ListBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.jifen_item_integral_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ScoreListByMemberIdBean.DataBean.ListBean bean = list.get(position);
        holder.tvDescription.setText(bean.getContent());
        holder.tvTime.setText(bean.getCreatedTime());
        // The score is shown exactly as getScore returns it, with no sign or unit added, unlike
        // the task list, which adds "+" and "积分".
        holder.tvScore.setText(bean.getScore());
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvDescription;
        TextView tvTime;
        TextView tvScore;

        ViewHolder(View itemView) {
            super(itemView);
            tvDescription = itemView.findViewById(R.id.tv_integral_description);
            tvTime = itemView.findViewById(R.id.tv_integral_time);
            tvScore = itemView.findViewById(R.id.tv_integral_score);
        }
    }
}
