/*
 * Lists saved search words for the history panel. Words build up through setKeyWordlist and are
 * dropped by clearList. Neither call notifies the RecyclerView, so a caller refreshing history
 * clears, appends and then notifies. One click listener from the caller is shared by every row,
 * and rows are told apart through the view tag.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.KeyWord;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史：点击的 title 视图的 tag 为对应的 KeyWord
 */
public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ViewHolder> {

    private Context context;
    private List<KeyWord> keyWords = new ArrayList<>();
    private View.OnClickListener onClickListener;

    public SearchListAdapter(Context context) {
        this.context = context;
    }

    public void setOnClistener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void clearList() {
        keyWords.clear();
    }

    /**
     * This appends rather than replaces, so the old list must be cleared first to avoid
     * duplicates. A null list adds nothing.
     */
    public void setKeyWordlist(List<KeyWord> keyWords) {
        if (keyWords != null) {
            this.keyWords.addAll(keyWords);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        KeyWord keyWord = keyWords.get(position);
        holder.title.setText(keyWord.getWord());
        holder.title.setTag(keyWord);
        // The listener is set on every bind, so a listener supplied after rows are shown reaches
        // them only once they rebind.
        holder.title.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return keyWords.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }
}
