/*
 * Lists Content items as media rows with a title, a description, a round image and a subscribe
 * control, using an inner ViewHolder filled by xUtils injection. No constructor takes data:
 * setMediaList hands over the list, and until then the adapter reports zero rows. Row taps call
 * onClick, and taps on the subscribe control call onSubClick, on the listener set by
 * setmOnItemClickListener. notifyDataSetRemove and clearList change the shared list in place, and
 * only the first also triggers a full refresh.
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
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MySubMediaListAdapter extends RecyclerView.Adapter {

    private Context context;
    private OnItemClickListener mOnItemClickListener;
    private List<Content> mediaList;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context used at bind time is assigned only here.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.media_sub_item_news, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        Content media = mediaList.get(position);
        if (media != null) {
            holder.title.setText(media.getTitle());
            holder.media_info.setText(media.getDescription());
            // Every row passes the same constant to the loader, whatever the bean holds.
            GlideUtils.loaderGlideCircleImageIC(context,"121",holder.photo);

            holder.subState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSubClick(holder.itemView, position);
                    }
                }
            });
        }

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

    }

    @Override
    public int getItemCount() {
        if(mediaList != null)
           return  mediaList.size();
        else
            return  0;
    }

    /**
     * A bad position throws from List.get; a missing list returns null.
     */
    public Content getItem(int position){
        if(mediaList != null)
            return  mediaList.get(position);
        else
            return null;
    }
    public void notifyDataSetRemove(Content content){
         if(mediaList != null) {
             // Removes the first element equal to content; if none matches, the list is unchanged
             // but the refresh still runs.
             mediaList.remove(content);
         }
         notifyDataSetChanged();
    }

    public void setMediaList(List<Content> mediaList) {
        // Stores the reference without notifying, so rows already shown stay as they are until a
        // notify call.
        this.mediaList = mediaList;
    }
    public void clearList(){
        // Clears in place, which also empties the caller's list, and sends no change notification.
        if(mediaList != null && mediaList.size() > 0){
            mediaList.clear();
        }
    }
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onSubClick(View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.media_anthor_photo)
        private ImageView photo;
        @ViewInject(R.id.media_anthor_title)
        private TextView title;
        @ViewInject(R.id.media_info)
        private TextView media_info;
        @ViewInject(R.id.subStateN)
        public TextView subState;

        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }
}
