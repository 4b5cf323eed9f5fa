/*
 * Plain RecyclerView adapter for the self-media category list. Each row shows a name, with
 * background and text color taken from the bean's isCheck flag. Clicks go to the
 * MyOnItemClickListener set through setmOnItemClickListener. The adapter changes no selection
 * itself, so the click handler must update isCheck and notify the adapter.
 */
package com.tj.tjmediasub.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaSelfCategoryBean;
import com.tj.tjmediasub.listeners.MyOnItemClickListener;

import java.util.List;

/**
 * 自媒体分类（竖向），选中的高亮
 */
public class MediaCategoryItemAdapter extends RecyclerView.Adapter<MediaCategoryItemAdapter.CategoryViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount treats null as an empty list.
     */
    private List<MediaSelfCategoryBean> mList;
    private MyOnItemClickListener mOnItemClickListener;

    public MediaCategoryItemAdapter(Context context, List<MediaSelfCategoryBean> list) {
        this.context = context;
        this.mList = list;
    }

    public void setmOnItemClickListener(MyOnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.tjmediasub_item_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        MediaSelfCategoryBean bean = mList.get(position);
        holder.name.setText(bean.getName());
        holder.name.setSelected(bean.isCheck());
        holder.name.setBackgroundColor(bean.isCheck() ? 0xFFFFFFFF : 0xFFF2F2F2);
        holder.name.setTextColor(bean.isCheck() ? 0xFFE53935 : 0xFF333333);
        // A new listener is set on every bind, replacing the one left from the view's previous
        // item.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Reads getAdapterPosition at click time instead of the bound position, so the
                // index stays correct after items move. It can be RecyclerView.NO_POSITION (-1)
                // while the row is being removed.
                mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        CategoryViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_category_name);
        }
    }
}
