/*
 * Displays ContentBean items in a RecyclerView using media_content_list_item rows and
 * MediaContentListViewHolder. The CompositeDisposable given to the constructor is passed to every
 * bound holder along with its bean and the context, so all rows share the caller's disposable
 * container. Row clicks go to the MyOnItemClickListener set through setMyOnItemClickListener, with
 * the row position as of binding.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.viewHolder.MediaContentListViewHolder;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class MediaContentListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ContentBean> mList;

    private Context  mContext;

    /**
     * Owned by the caller; the adapter only hands it on to the holders and never disposes it.
     */
    private CompositeDisposable mDisposable;

    public MediaContentListAdapter(CompositeDisposable disposable, Context context, List<ContentBean> mediaList) {
        this.mDisposable = disposable;
        this.mContext = context;
        this.mList = mediaList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.media_content_list_item, parent, false);
        return new MediaContentListViewHolder(rootView,mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read first so the bean bound below matches the position the click handler will report.
        final ContentBean contentBean = mList.get(position);
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myOnItemClickListener != null) {
                        myOnItemClickListener.onItemClick(holder.itemView, position);
                    }
                }
            });
        }

        // The holder receives the context stored in the adapter rather than one from its own view.
        if (holder instanceof MediaContentListViewHolder) {

            ((MediaContentListViewHolder)holder).setContentBean(mDisposable,contentBean,mContext);

        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    public interface MyOnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Null until the setter runs, so clicks before that are ignored.
     */
    private MyOnItemClickListener myOnItemClickListener;

    public void setMyOnItemClickListener(MyOnItemClickListener myOnItemClickListener) {
        this.myOnItemClickListener = myOnItemClickListener;
    }
}
