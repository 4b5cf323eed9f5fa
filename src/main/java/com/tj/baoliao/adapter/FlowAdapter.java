/*
 * Binds topic beans into FlowLayout label views, which FlowLayout creates and binds once per index
 * when its adapter is set. Each label takes its background and text color from the bean's local
 * selection flag. Clicks go to one optional listener together with the bound index. Within
 * FlowLayout, binding happens only in setAdapter, so a flag changed later is not redrawn by
 * FlowLayout on its own.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.baoliao.R;
import com.tj.baoliao.bean.CategoryCode;
import com.tj.baoliao.view.FlowLayout;

import java.util.List;

/**
 * 爆料话题标签：选中的话题高亮，点击交给监听者
 */
public class FlowAdapter extends FlowLayout.Adapter<FlowAdapter.FlowViewHolder> {

    private Context mContext;
    private List<CategoryCode.DataBean.ListBean> mContentList;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public FlowAdapter(Context context, List<CategoryCode.DataBean.ListBean> contentList) {
        this.mContext = context;
        // The list is kept by reference, so a bind reads the caller's beans as they are at that
        // moment; a null list gives zero items.
        this.mContentList = contentList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public FlowViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tjbaoliao_item_flow, parent, false);
        return new FlowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlowViewHolder holder, final int position) {
        CategoryCode.DataBean.ListBean bean = mContentList.get(position);
        holder.content.setText(bean.getName());
        holder.content.setBackgroundResource(bean.isaBoolean() ? R.drawable.tjbaoliao_tag_select_bg : R.drawable.tjbaoliao_tag_unselect_bg);
        holder.content.setTextColor(bean.isaBoolean() ? 0xFFFFFFFF : 0xFF666666);
        // The index is the one passed at bind time; the listener field is read at click time, so a
        // listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onClick(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContentList == null ? 0 : mContentList.size();
    }

    static class FlowViewHolder extends FlowLayout.ViewHolder {
        TextView content;

        FlowViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.tv_flow_label);
        }
    }
}
