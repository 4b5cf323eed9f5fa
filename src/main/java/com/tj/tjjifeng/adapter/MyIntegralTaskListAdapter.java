/*
 * Shows score tasks, each with its name, description and reward text. The adapter edits the
 * constructor's list in place: addContents replaces the whole content, and getItemCount and
 * binding read the list directly. addContents does not notify the RecyclerView, so callers do that
 * after replacing the content.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;

import java.util.List;

/**
 * 积分任务列表
 */
public class MyIntegralTaskListAdapter extends RecyclerView.Adapter<MyIntegralTaskListAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> list;

    public MyIntegralTaskListAdapter(Context context, List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    /**
     * 用新的任务列表替换当前内容（每次进入页面都会重新加载）
     */
    public void addContents(List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> contents) {
        // Passing the adapter's own list would clear it before copying from it and leave it empty,
        // so that case returns early.
        if (contents == list) {
            return;
        }
        list.clear();
        // A null replacement leaves the list empty, so the page shows no tasks rather than the
        // previous ones.
        if (contents != null) {
            list.addAll(contents);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.jifen_item_integral_task, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserIntegralHomeBean.DataBean.ScoreRuleListBean bean = list.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvDescription.setText(bean.getDescription());
        // For example, a score of 5 shows "+5积分".
        holder.tvScore.setText("+" + bean.getScore() + "积分");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvDescription;
        TextView tvScore;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_task_name);
            tvDescription = itemView.findViewById(R.id.tv_task_description);
            tvScore = itemView.findViewById(R.id.tv_task_score);
        }
    }
}
