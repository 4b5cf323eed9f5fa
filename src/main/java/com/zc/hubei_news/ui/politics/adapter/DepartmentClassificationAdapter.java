/*
 * Lists department classification entries in a RecyclerView. It uses the same row layout and the
 * same tap handling as the plain department list, but binds DepartmentClassificationBean.DataBean
 * items. The caller's list is held directly and a null list yields no rows. Each title view is
 * tagged with its bean, and a tap on a title goes to the optional listener with that row's
 * position.
 */
package com.zc.hubei_news.ui.politics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.politics.bean.DepartmentClassificationBean;

import java.util.List;

public class DepartmentClassificationAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<DepartmentClassificationBean.DataBean> mList;

    public DepartmentClassificationAdapter(Context context, List<DepartmentClassificationBean.DataBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    /**
     * Set through setOnItemListener; it may stay null, in which case taps are ignored.
     */
    private OnItemListener mOnItemListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated with no parent ViewGroup.
        View infalte = LayoutInflater.from(context).inflate(R.layout.item_political_select_department_classification,null);
        return new ViewHolder(infalte);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ViewHolder holder = (ViewHolder) viewHolder;
        DepartmentClassificationBean.DataBean dataBean = mList.get(i);
        // The tag keeps the bean reachable from the clicked view.
        holder.title.setTag(dataBean);
        holder.title.setText(dataBean.getName());
        // Only the title view is clickable here. The index i is fixed when the row is bound, not
        // when it is clicked.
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
        // With a null list the RecyclerView shows nothing rather than failing.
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
     * Receives the title view and its bound position.
     */
    public interface OnItemListener{
        void onItemClick(View view, int position);
    }

}
