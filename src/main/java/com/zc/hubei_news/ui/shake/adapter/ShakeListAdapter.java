/*
 * Lists shake-draw events in a RecyclerView, where each Content row shows its title, a start–end
 * time line and an image loaded with GlideUtils. The list is owned here and only grows through
 * addContents until clear empties it. Neither call notifies the view, so callers notify
 * afterwards.
 */
package com.zc.hubei_news.ui.shake.adapter;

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
 * 抽奖列表：图片、标题和起止时间
 */
public class ShakeListAdapter extends RecyclerView.Adapter<ShakeListAdapter.ViewHolder> {

    private List<Content> contents = new ArrayList<>();

    public void addContents(List<Content> list) {
        if (list != null) {
            contents.addAll(list);
        }
    }

    public void clear() {
        contents.clear();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the current list.
     */
    public Content getItem(int position) {
        return contents.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tjshake_item_shake_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Content content = contents.get(position);
        holder.title.setText(content.getTitle());
        // The two values are joined with " - ", so a start S and end E show "S - E". A null value
        // is written as the text null by string concatenation.
        holder.time.setText(content.getStartTime() + " - " + content.getEndDate());
        GlideUtils.loaderImage(holder.itemView.getContext(), content.getResourceUrl(), holder.image);
    }

    @Override
    public int getItemCount() {
        return contents.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        ImageView image;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            image = itemView.findViewById(R.id.image);
        }
    }
}
