/*
 * Lists question entries in a RecyclerView. LatestMessageViewHolder fills each row, and a tap
 * opens PoliticalQuestionDetailActivity for that entry. The adapter supplies only the bean, the
 * context and the click action. The list belongs to the caller, and a null list shows no rows.
 */
package com.zc.hubei_news.ui.politics.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.politics.activity.PoliticalQuestionDetailActivity;
import com.zc.hubei_news.ui.politics.bean.QuestionListBean;
import com.zc.hubei_news.ui.politics.viewholder.LatestMessageViewHolder;

import java.util.List;

public class LatestMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    private List<QuestionListBean.DataBean> contents;

    public LatestMessageAdapter(Context context, List<QuestionListBean.DataBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it to the parent twice.
        View view = LayoutInflater.from(context).inflate(R.layout.item_latest_message,parent,false);
        return new LatestMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final QuestionListBean.DataBean dataBean = contents.get(position);
        if (holder != null){
            // On each tap the id is read from contents at the bound position, at the moment of the
            // click, and sent as the "id" extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Since context starts the activity, the adapter needs a context that can
                    // launch activities.
                    context.startActivity(new Intent(context, PoliticalQuestionDetailActivity.class)
                            .putExtra("id",contents.get(position).getId()));
                }
            });
        }
        // Row rendering is left to LatestMessageViewHolder; other holder types would receive only
        // the click listener.
        if (holder instanceof LatestMessageViewHolder){
            ((LatestMessageViewHolder)holder).setContent(dataBean,context);
        }
    }

    @Override
    public int getItemCount() {
        if (contents != null){
            return contents.size();
        }
        return 0;
    }
}
