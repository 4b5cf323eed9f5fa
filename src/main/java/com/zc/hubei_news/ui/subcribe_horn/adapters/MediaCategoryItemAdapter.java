/*
 * Displays CategoryBean entries in a RecyclerView, inflating media_category_item for each row and
 * leaving the filling to MediaCategoryViewHolder. Each row click reports the row and its position
 * to the one listener set by setmOnItemClickListener; with no listener set, clicks do nothing. The
 * caller's list is kept by reference, so edits to it show only after the caller notifies the
 * adapter.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryBean;
import com.zc.hubei_news.ui.subcribe_horn.viewHolder.MediaCategoryViewHolder;

import java.util.List;

public class MediaCategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Null is allowed and yields an empty list.
     */
    private List<CategoryBean>  mList;

    public MediaCategoryItemAdapter(Context context, List<CategoryBean> list) {
        this.context = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_category_item, parent, false);
        // Inflated with attachToRoot false, since RecyclerView attaches the row itself; the
        // constructor's context goes to the holder.
        return new MediaCategoryViewHolder(rootView, context);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final CategoryBean  categoryBean = mList.get(position);

        if (holder != null) {
            // The listener is looked up when the click happens, and the position is fixed at this
            // bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }
        if (holder instanceof MediaCategoryViewHolder) {
            ((MediaCategoryViewHolder)holder).onBind(categoryBean);
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
