/*
 * Shows a list of professor answer entries in a RecyclerView, with each row filled from the
 * ProfessorListBean at its position. onCreateViewHolder inflates professor_answer_list_item and
 * ViewHolder binds its views through ButterKnife. onBindViewHolder then sets the texts and avatar,
 * and shows the reply line only when the bean has a non-empty reply. A tap on a row's card is
 * passed, with the row view and position, to the listener set through setmOnItemClickListener. The
 * adapter keeps the caller's list reference, so the caller changes that list and notifies the
 * adapter itself.
 */
package com.zc.hubei_news.ui.answer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.answer.bean.ProfessorListBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

public class ProfessorListAdapter  extends RecyclerView.Adapter {

   /**
    * Replaced in onCreateViewHolder by the RecyclerView's context, which GlideUtils then uses for
    * the avatar loads.
    */
   private Context context;
    private List<ProfessorListBean> mediaList;
    private OnItemClickListener mOnItemClickListener;
    /**
     * A null list is tolerated for counting, because getItemCount returns 0 for it.
     */
    public ProfessorListAdapter(Context context, List<ProfessorListBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        Context context = parent.getContext();
        this.context = context;

        // Inflated without a parent, so the layout_ attributes on the item's root view are not
        // applied.
        View view = LayoutInflater.from(context).inflate(R.layout.professor_answer_list_item,null);

        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseHolder, int position) {


        // The cast holds because onCreateViewHolder creates only this adapter's ViewHolder.
        final ViewHolder holder = (ViewHolder) baseHolder;


        if (holder != null) {
            // The listener is set again on every bind, so a recycled holder reports the position
            // it is currently showing.
            holder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //adapter?? 就是说 需要让activity 实现onClick方法
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, position);
                    }
                }


            });
        }

        ProfessorListBean bean = mediaList.get(position);
        if (bean != null) {
           String memberResourceUrl= bean.getMemberResourceUrl();




          // The "" + prefix turns any value into text, so a comment count of 5 shows as "5" and a
          // null nickname shows as "null".
          holder.authorTitleTV.setText("" + bean.getMemberNickname());

          GlideUtils.loaderImage(context,memberResourceUrl,holder.photo);

            holder.media_descTV.setText(""+bean.getDescription());

            holder.dateTV.setText(""+bean.getPublishTime());

            holder.commentCountTV.setText(""+bean.getCommentCount());
            holder.topCountTV.setText(""+bean.getTopCount());


            String replyContent=bean.getReplyContent();

            // TextUtils.isEmpty is true for both null and "", and GONE removes the reply view from
            // the layout, not just from sight.
            if(TextUtils.isEmpty(replyContent)){
                holder.replyTV.setVisibility(View.GONE);

            }



            else {
                // Visibility is set back to VISIBLE because a recycled holder may have been hidden
                // by an earlier row.
                holder.replyTV.setVisibility(View.VISIBLE);

                holder.replyTV.setText(""+replyContent);

            }

        }

    }

    @Override
    public int getItemCount() {

        if (mediaList != null) {
            return mediaList.size();
        } else {
            return 0;
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder  {


        @BindView(R.id.media_anthor_photo)
        ImageView photo;

        @BindView(R.id.media_anthor_title)
        TextView authorTitleTV;

        @BindView(R.id.cv_cardview)
        CardView cardView;

        @BindView(R.id.media_desc)
        TextView media_descTV;



        @BindView(R.id.tv_date)
        TextView dateTV;

        @BindView(R.id.tv_comment_count)
        TextView commentCountTV;



        @BindView(R.id.tv_top_count)
        TextView topCountTV;


        @BindView(R.id.tv_reply)
        TextView replyTV;


        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }


    }

    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        /**
         * Receives the row's itemView and the adapter position that was current when the row was
         * bound.
         */
        void onClick(View view, int position);

        //interface写了几个方法就需要在回调中实现几个
        void onSubClick(View view, int position);
    }



}
