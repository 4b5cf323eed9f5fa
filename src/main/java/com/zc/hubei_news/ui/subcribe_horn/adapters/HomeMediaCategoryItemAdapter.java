/*
 * Displays MeidaListBean entries in a RecyclerView, inflating home_media_category_item for each
 * row and letting HomeMediaCategoryViewHolder fill it. Row clicks go to one listener set through
 * setmOnItemClickListener: an entry with id -1 calls onClickMore, and any other entry calls
 * onClick with the row position. The list is held by the caller's reference, so changes to it show
 * only after the caller notifies the adapter.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.viewHolder.HomeMediaCategoryViewHolder;

import java.util.List;

public class HomeMediaCategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private OnItemClickListener mOnItemClickListener;

    /**
     * Shared with the caller; a null list gives zero rows.
     */
    private List<MeidaListBean> mList;

    public HomeMediaCategoryItemAdapter(Context context, List<MeidaListBean> list) {
        this.context = context;
        this.mList = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_media_category_item, parent, false);
        // The holder gets the context passed to the constructor, not the parent's.
        return new HomeMediaCategoryViewHolder(rootView, context);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MeidaListBean categoryBean = mList.get(position);

        if (holder != null) {
            // The listener field is read at click time, so one set after binding still works; the
            // position reported is the one from this bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // an id of -1 marks the "more" entry
                        if(categoryBean.getId() != -1)
                            mOnItemClickListener.onClick(holder.itemView, position);
                        else
                            mOnItemClickListener.onClickMore(holder.itemView);

                    }
                }
            });
        }

        // A holder of any other type keeps its click handler but is not filled.
        if (holder instanceof HomeMediaCategoryViewHolder) {
            ((HomeMediaCategoryViewHolder) holder).onBind(categoryBean);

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

        void onClickMore(View view);
    }
}
