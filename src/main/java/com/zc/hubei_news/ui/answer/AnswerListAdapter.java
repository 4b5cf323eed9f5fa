/*
 * Renders AnswerListBean items as rows with a circular avatar, a name and a description, inflated
 * from answer_list_item. The holder's view fields are filled by xUtils view injection rather than
 * ButterKnife. A row click sends the row view and position to the listener set through
 * setmOnItemClickListener, if one has been set.
 */
package com.zc.hubei_news.ui.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.answer.bean.AnswerListBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//专家列表Adapter
public class AnswerListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<AnswerListBean> mediaList;
    private OnItemClickListener mOnItemClickListener;

    public AnswerListAdapter(Context context, List<AnswerListBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's context; GlideUtils then uses it
        // when binding.
        context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.answer_list_item, null);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(viewHolder.itemView, position);
                    }
                }
            });

        }
        AnswerListBean answerListBean = mediaList.get(position);
        // A null entry skips every view update for that row, but the click listener above is still
        // attached.
        if (answerListBean != null) {
            String imgUrl = answerListBean.getImgUrl();
            GlideUtils.loaderCircleHeadRed(context, imgUrl, viewHolder.photo);
            // Appending an empty string turns a null name or description into the text "null"
            // rather than throwing.
            viewHolder.title.setText(answerListBean.getName() + "");
            viewHolder.media_descTV.setText(answerListBean.getDescription() + "");

        }


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the list is never indexed.
        return mediaList != null ? mediaList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.media_anthor_photo)
        public ImageView photo;
        @ViewInject(R.id.media_anthor_title)
        public TextView title;
        @ViewInject(R.id.media_desc)
        public TextView media_descTV;
        @ViewInject(R.id.subStatetv)
        public TextView subStatetv;

        public ViewHolder(View itemView) {
            super(itemView);
            // x.view().inject assigns each @ViewInject field the view with that id found under
            // itemView, so the fields stay null until this line runs.
            x.view().inject(this, itemView);
        }

    }


    //点击事件的接口
    public interface OnItemClickListener {
        void onClick(View view, int position);

        void onSubClick(View view, int position);
    }


    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

}
