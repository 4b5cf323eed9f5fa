/*
 * Shows a RecyclerView list of scroll-area items, each with a picture and a name from a
 * SrollAreaBean. The list passed to the constructor is held by reference and read by both
 * onBindViewHolder and getItemCount. Clicks are not handled here: each bind sets a click listener
 * that passes the row view and its position to an OnItemClickListener registered with
 * setmOnItemClickListener, and nothing happens if none is set.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

public class ScrollRecommendListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SrollAreaBean> mediaList;

    public ScrollRecommendListAdapter(Context context, List<SrollAreaBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The stored context is replaced with the parent's context, so image loading uses the
        // context of the RecyclerView the rows live in.
        context=parent.getContext();
        // Inflating with a null root drops the item layout's root layout parameters, and
        // RecyclerView gives the row default ones.
        View view = LayoutInflater.from(context).inflate(R.layout.item_scroll_recommend_area_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder1, final int position) {
        ViewHolder holder = (ViewHolder) holder1;
        if (holder != null) {
            // The listener is set again on every bind and captures the position from that bind.
            // The position reported is the one from when the row was last bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }
        SrollAreaBean  infoBean = mediaList.get(position);
        if(infoBean==null){
            return;
        }

        // Prefixing with "" turns a null picture URL into the string "null" before it goes to
        // GlideUtils.
        String  iconUrl = ""+infoBean.getPicUrl();
        GlideUtils.loaderImage(context, iconUrl, holder.mainIv);
        String  nickName = infoBean.getName();
        holder.titleTV.setText(""+nickName);


    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mediaList != null ? mediaList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView mainIv;
        @BindView(R.id.tv_name)
        TextView titleTV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills mainIv and titleTV from the row layout by their ids.
            ButterKnife.bind(this, itemView);
        }
    }

    //点击事件
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        public void onClick(View v, int pos);
    }

    /**
     * Only one listener is kept. A new one replaces the old one, and null turns click reporting
     * off.
     */
    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
