/*
 * Shows one past search term and reports a tap with that term through the adapter's
 * OnItemClickListener.
 */
package com.zc.hubei_news.ui.service.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.service.adapter.AppFindServiceSearchHistoryAdapter;

public class AppFindServiceSearchHistoryHolder extends RecyclerView.ViewHolder {

    private TextView tv_name;

    public AppFindServiceSearchHistoryHolder(View view) {
        super(view);
        tv_name = view.findViewById(R.id.tv_name);
    }

    public static AppFindServiceSearchHistoryHolder onCreateViewHolder(Context context , ViewGroup parent) {
        return new AppFindServiceSearchHistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_search_history_layout,parent,false));
    }

    /**
     * Sets the text and, when listener is non-null, a click handler that passes the same content
     * back. With a null listener, the item view's existing click handler is left as it is.
     */
    public AppFindServiceSearchHistoryHolder setItemClickListener(final String content , final AppFindServiceSearchHistoryAdapter.OnItemClickListener listener) {
        tv_name.setText(content);
        if (listener != null){
            itemView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                       // content is final and captured, so each click reports the term bound at
                       // that time.
                       listener.itemClick(content);
                  }
             });
        }
        return this;
    }


}
