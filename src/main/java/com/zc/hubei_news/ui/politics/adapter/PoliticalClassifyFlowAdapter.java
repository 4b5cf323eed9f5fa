/*
 * Supplies category tags to a FlowLayout. Each tag is drawn as a label whose background and text
 * colour follow the bean's checked flag. Taps go to an optional listener along with the tag's
 * position. The adapter only reads isChecked and never changes it. Whatever handles the click must
 * update the beans and make the layout bind again before the new selection shows.
 */
package com.zc.hubei_news.ui.politics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tj.baoliao.view.FlowLayout;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.politics.bean.PoliticalClassifyBean;

import java.util.List;

public class PoliticalClassifyFlowAdapter extends FlowLayout.Adapter<PoliticalClassifyFlowAdapter.FlowViewHolder>{

    private static final String TAG = "FlowAdapter";
    private Context mContext;
    private List<PoliticalClassifyBean.DataBean> mContentList;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * When null, tag taps are ignored.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener{
        void onClick(View view, int position);
    }

    public PoliticalClassifyFlowAdapter(Context mContext, List<PoliticalClassifyBean.DataBean> mContentList) {
        this.mContext = mContext;
        this.mContentList = mContentList;
    }

    @Override
    public FlowViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflating with the parent but not attaching it gives the view layout params that are
        // then copied into margin params below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flow, parent, false);
        ViewGroup.MarginLayoutParams params=new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        // Each tag gets the same margin, from Utils.dip2px(mContext,5), on all four sides, which
        // spaces the tags apart in the flow.
        int margin= Utils.dip2px(mContext,5);
        params.setMargins(margin, margin,margin,margin);
        view.setLayoutParams(params);
        return new FlowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlowViewHolder holder, final int position) {
        PoliticalClassifyBean.DataBean dataBean = mContentList.get(position);
        holder.content.setText(dataBean.getName());
        // Checked tags get the select background and white text. Unchecked tags get the unselect
        // background and the subtitle colour.
        holder.item.setBackground(dataBean.isChecked() ? mContext.getResources()
                .getDrawable(R.drawable.tjbaoliao_tag_select_bg) : mContext.getResources()
                .getDrawable(R.drawable.tjbaoliao_tag_unselect_bg));
        holder.content.setTextColor(dataBean.isChecked() ? mContext.getResources().getColor(R.color.white) :
                mContext.getResources().getColor(R.color.base_subtitle_color));
        // The listener is on the whole item view, but the view it reports is holder.item, the
        // inner background view. The position is the one captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onClick(holder.item,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // size() is called directly, so the list must be non-null before the layout asks for a
        // count.
        return mContentList.size();
    }

    /**
     * Holds the label text view and the view that carries the checked or unchecked background.
     */
    static class FlowViewHolder extends FlowLayout.ViewHolder{
        TextView content;
        View item;

        public FlowViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.tv_flow_label);
            item = (View) itemView.findViewById(R.id.item_View);
        }
    }

}
