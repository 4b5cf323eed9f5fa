/*
 * Adapter over a Content list it owns, showing each item's image, title, "start~end" time text and
 * a state label. setLists and clear change the list without notifying the adapter, so the caller
 * has to trigger the refresh.
 */
package com.zc.hubei_news.ui.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 问卷列表：图片、标题、起止时间和状态；setLists 追加一页
 */
public class SurveyListAdapter extends RecyclerView.Adapter<SurveyListAdapter.ViewHolder> {

    private Context context;
    private List<Content> contents = new ArrayList<>();

    public SurveyListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends and never replaces: a first page of 10 items and a second page of 10 give 20 rows,
     * and a null page is ignored. Call clear first to start over.
     */
    public void setLists(List<Content> list) {
        if (list != null) {
            contents.addAll(list);
        }
    }

    public void clear() {
        contents.clear();
    }

    /**
     * Returns null instead of throwing for any position outside 0 to size-1, such as -1 or size.
     */
    public Content getItem(int position) {
        return position >= 0 && position < contents.size() ? contents.get(position) : null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.survey_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Content content = contents.get(position);
        holder.title.setText(content.getTitle());
        holder.time.setText(content.getStartTime() + "~" + content.getEndTime());
        GlideUtils.loaderImage(context, content.getImgUrl(), holder.image);
        //状态 1:即将开始，2:正在进行，3:已经结束
        if (content.getStatus() == 1) {
            holder.state.setText("即将开始");
        } else if (content.getStatus() == 2) {
            holder.state.setText("正在进行");
        } else if (content.getStatus() == 3) {
            holder.state.setText("已经结束");
        } else {
            // Clearing the label for unknown states matters, because a recycled holder would
            // otherwise keep the previous row's state.
            holder.state.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    /**
     * Caches the four child views so that binding avoids repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView time;
        TextView state;

        ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            state = itemView.findViewById(R.id.tv_state);
        }
    }
}
