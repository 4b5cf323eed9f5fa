/*
 * RecyclerView adapter that inflates one icon-and-label row for each UserIconBean in the list it
 * is given, and reports row taps by position. The list is kept as the same reference the caller
 * passed in, and getItemCount reads its size live. Taps reach only the listener registered through
 * setOnAddClickListener.
 */
package com.zc.hubei_news.modules.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;

import java.util.List;

public class MineFragmentAdapter extends RecyclerView.Adapter<MineFragmentAdapter.ViewHolder> {
    public OnAddClickListener clickListener;
    OnAddClickListener onItemClick;
    private Context mContext;
    private List<UserIconBean> list;

    /**
     * Stores the listener that every row's click handler reads at tap time. Passing null turns tap
     * reporting off, because the handler checks for null before calling it.
     */
    public void setOnAddClickListener(OnAddClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public MineFragmentAdapter(Context mContext, List<UserIconBean> list) {
        this.mContext = mContext;
        this.list = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.adapter_mine_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Image and text come from the bean at the bound position. The click handler below reports
        // that same bind-time position, not a position looked up when the tap happens.
        holder.iv_photo.setImageResource(list.get(position).getPhoto());
        holder.tv_name.setText(list.get(position).getName());

        //对Item布局添加点击事件，并将对应参数传递
        holder.itemView.setOnClickListener(v -> {
            // The null check lets rows be tapped safely before any listener has been registered.
            if (onItemClick != null) {
                onItemClick.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list size, so an empty list shows no rows.
        return list.size();
    }

    /**
     * Holds the icon and label views, looked up once when the row is created, so binding does not
     * search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_photo;
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_photo = (ImageView) itemView.findViewById(R.id.iv_photo);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    //对外部提供点击事件接口，并将对应参数传递
    public interface OnAddClickListener {
        void onItemClick(int position);
    }
}
