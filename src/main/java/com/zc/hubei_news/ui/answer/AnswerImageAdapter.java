/*
 * Shows a list of image path strings in a RecyclerView, one center-cropped image per row, loaded
 * with Glide. Rows are inflated from answer_detials_image_tem and their ImageView is bound through
 * ButterKnife in the holder. Each bind attaches a click listener that passes the row view and its
 * position to the OnItemClickListener last set with setmOnItemClickListener; if none has been set,
 * the click does nothing.
 */
package com.zc.hubei_news.ui.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zc.hubei_news.R;

import java.util.List;

public class AnswerImageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<String> mediaList;
    private OnItemClickListener mOnItemClickListener;

    public AnswerImageAdapter(Context context, List<String> mediaList) {
        this.context = context;
        this.mediaList = mediaList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context given to the constructor is replaced here by the parent's context, so Glide
        // in onBindViewHolder loads with the RecyclerView's context.
        context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.answer_detials_image_tem, null);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder != null) {
            // The listener is attached again on every bind, so a recycled row reports the position
            // from its most recent bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(viewHolder.itemView, position);
                    }
                }
            });
        }
        String path = mediaList.get(position);
        Glide.with(context).load(path).apply(RequestOptions.centerCropTransform()).into(viewHolder.Iv_main);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return mediaList != null ? mediaList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        ImageView Iv_main;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    //点击事件的接口
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }


    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
