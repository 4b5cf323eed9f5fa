/*
 * Shows department entries in a RecyclerView, one title per row, and passes taps on a title to a
 * listener the caller supplies. The adapter keeps the caller's list rather than a copy of it, so
 * the caller must notify the adapter after changing that list. A null list gives zero rows. Each
 * bound title view carries its DepartmentBean.DataBean as its tag, so a listener can get the
 * tapped entry from the view alone.
 */
package com.zc.hubei_news.ui.politics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.politics.bean.DepartmentBean;

import java.util.List;

public class DepartmentAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<DepartmentBean.DataBean> mList;

    public DepartmentAdapter(Context context, List<DepartmentBean.DataBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    /**
     * Optional listener; while it is null, taps on titles do nothing.
     */
    private OnItemListener mOnItemListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates the row layout without a parent ViewGroup; this is the same layout the
        // department-classification list uses.
        View infalte = LayoutInflater.from(context).inflate(R.layout.item_political_select_department_classification,null);
        return new ViewHolder(infalte);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        DepartmentBean.DataBean dataBean = mList.get(i);
        // Storing the bean as the tag lets click code read the tapped entry straight from the view
        // it receives.
        holder.title.setTag(dataBean);
        holder.title.setText(dataBean.getName());
        // The listener is on the title view, not on the whole row. The position it reports is the
        // index i captured at bind time.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemListener != null){
                    mOnItemListener.onItemClick(holder.title,i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        if (mList != null){
            return mList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Receives the title TextView and the bound position.
     */
    public interface OnItemListener{
        void onItemClick(View view, int position);
    }

}
