/*
 * Lists MeidaListBean media entries, each showing an icon, a name, an introduction and a subscribe
 * button whose look follows the bean's isSubscribe value. The inner ViewHolder gets its views
 * through xUtils field injection, and images load through GlideUtils. One listener set by
 * setmOnItemClickListener gets two kinds of events: onClick for the whole row and onSubClick for
 * the subscribe button, both with the row position. The adapter only draws the state; changing a
 * subscription and refreshing the row are left to the listener's owner.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaListAdapter extends RecyclerView.Adapter {

    private Context context;


    private OnItemClickListener mOnItemClickListener;
    private List<MeidaListBean> mediaList;


    public MediaListAdapter(Context context, List<MeidaListBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, and binding later uses this value
        // for images and colors.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.media_sub_item, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;

        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }
            });
        }

        final MeidaListBean meidaListBean = mediaList.get(position);
        // A null bean leaves the row's views and the subscribe button's listener as they were last
        // bound.
        if(meidaListBean != null){
            String iconPath = meidaListBean.getLconImagePath();
            GlideUtils.loaderImage(context, iconPath, holder.photo);
            // Joining with an empty string shows a null name or introduction as the text null
            // instead of throwing.
            holder.title.setText(""+meidaListBean.getName());
            holder.media_descTV.setText(""+meidaListBean.getIntroduce());

            int subState = meidaListBean.getIsSubscribe();
            // The button has its own listener, so a tap on it reports onSubClick rather than the
            // row's onClick.
            holder.subStatetv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSubClick(holder.itemView, position);
                    }
                }
            });

            // 1 means already subscribed
            if(subState == 1){
                holder.subStatetv.setText("已关注");
                holder.subStatetv.setBackgroundResource(R.drawable.common_round_media_gery_sub);
                holder.subStatetv.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));
            }else{
                // Any value other than 1, including 0, gets the red background and main-color
                // text.
                holder.subStatetv.setText("+关注");
                holder.subStatetv.setBackgroundResource(R.drawable.common_round_media_red_sub);
                holder.subStatetv.setTextColor(context.getResources().getColor(R.color.main_color));
            }

        }

    }

    @Override
    public int getItemCount() {
        if(mediaList != null){
           return mediaList.size();
        }else{
            return 0;
        }
    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
        void onSubClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @ViewInject(R.id.media_anthor_photo)
        public ImageView photo;
        @ViewInject(R.id.media_anthor_title)
        public TextView title;

        @ViewInject(R.id.subStatetv)
        public TextView subStatetv;
        @ViewInject(R.id.media_desc)
        public TextView media_descTV;

        public ViewHolder(View itemView) {
            super(itemView);
            // xUtils fills the annotated fields from itemView, so they are null until this call
            // returns.
            x.view().inject(this, itemView);
        }
    }
}
