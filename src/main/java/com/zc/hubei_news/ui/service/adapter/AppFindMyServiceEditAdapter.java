/*
 * A RecyclerView adapter for the user's own services, with a mode fixed at construction. In edit
 * mode each cell shows a corner badge; tapping it removes the item and reports the removal through
 * the callback. In normal mode a cell tap is forwarded as itemClick. The caller's list is stored,
 * not copied, so removals and onMove reorders change that same list.
 */
package com.zc.hubei_news.ui.service.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.service.bean.AppFindButtonBean;

import java.util.Collections;
import java.util.List;

/**
 * 我的服务编辑adapter
 */
public class AppFindMyServiceEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AppFindButtonBean> mList;
    private EditServiceDeleteCallback editServiceDeleteCallback;
    /**
     * Chosen once in the constructor. True shows the delete badges and blocks item clicks; false
     * hides the badges and lets clicks through.
     */
    private boolean isEditStatus = false;//默认false 普通模式 true编辑模式

    /**
     * serviceDelete receives the removed position and bean after the removal; itemClick fires only
     * in normal mode.
     */
    public interface EditServiceDeleteCallback {
        void serviceDelete(int position, AppFindButtonBean deleteServiceBean);

        void itemClick(AppFindButtonBean buttonBean);
    }

    public AppFindMyServiceEditAdapter(List<AppFindButtonBean> mList, boolean isEdit, EditServiceDeleteCallback editServiceDeleteCallback) {
        this.mList = mList;
        this.editServiceDeleteCallback = editServiceDeleteCallback;
        this.isEditStatus = isEdit;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EditViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_find_home_button_layout, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binds with getAdapterPosition so the holder sees the item's current index. The delete
        // listener captures that index.
        if (holder instanceof AppFindMyServiceEditAdapter.EditViewHolder) {
            Log.i("taglist","position=="+position+"列表刷新了"+"holder.getAdapterPosition()=="+holder.getAdapterPosition());
            ((EditViewHolder) holder).onBindViewHolder(holder.getAdapterPosition(), mList.get(holder.getAdapterPosition()));
        }
    }

    /**
     * Moves one item by swapping neighbours in turn. From 1 to 4 this swaps (1,2), (2,3) and
     * (3,4): the item ends at 4 and items 2 to 4 each shift up one. The range notify then rebinds
     * min(1,4)=1 for |1-4|+1=4 items, so each shifted cell captures its new position.
     */
    public void onMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mList, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mList, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class EditViewHolder extends RecyclerView.ViewHolder {
        private TextView columnName;
        private ImageView columnImg;
        private View view_status;
        private View ll_item;

        public EditViewHolder(View itemView) {
            super(itemView);
            columnName = (TextView) itemView.findViewById(R.id.tv_name);
            columnImg = (ImageView) itemView.findViewById(R.id.iv_photo);
            view_status = (View) itemView.findViewById(R.id.view_status);
            ll_item = itemView.findViewById(R.id.ll_item);
        }

        public void onBindViewHolder(final int position, final AppFindButtonBean buttonBean) {
            columnName.setText(buttonBean.getName());
            String logoPictureUrl = buttonBean.getLogoPictureUrl();
            String pictureUrl = buttonBean.getPictureUrl();
            // Uses the logo URL when it has content and falls back to the picture URL otherwise.
            String url = StringUtil.isEmpty(logoPictureUrl) ? pictureUrl : logoPictureUrl;
            GlideUtils.loadCircleImage(columnImg,url);


            // The badge is always in the selected state here; only its visibility depends on the
            // mode.
            view_status.setSelected(true);//最右上角的小编辑图标
            if (isEditStatus) {
                view_status.setVisibility(View.VISIBLE);
            } else {
                view_status.setVisibility(View.GONE);
            }

            ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEditStatus){//普通模式才去操作点击事件
                        return;
                    }
                    if (AppFindMyServiceEditAdapter.this.editServiceDeleteCallback != null) {
                        AppFindMyServiceEditAdapter.this.editServiceDeleteCallback.itemClick(buttonBean);
                    }
                }
            });

            //点击删除我的服务
            view_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position was captured at bind time, so this range check stops a stale
                    // index from removing past the end after the list has shrunk.
                    if (position < 0 || position >= mList.size()) {
                        return;
                    }
                    mList.remove(position);
                    // An emptied list gets a full refresh. Otherwise the cells after the removed
                    // one are rebound: with 5 items, removing index 2 leaves 4, and indices 2 and
                    // 3 are rebound to take their new positions.
                    if (mList.size() <= 0){
                        AppFindMyServiceEditAdapter.this.notifyDataSetChanged();
                    }else {
                        AppFindMyServiceEditAdapter.this.notifyItemRemoved(position);
                        AppFindMyServiceEditAdapter.this.notifyItemRangeChanged(position, mList.size() - position);
                    }

                    if (AppFindMyServiceEditAdapter.this.editServiceDeleteCallback != null) {
                        AppFindMyServiceEditAdapter.this.editServiceDeleteCallback.serviceDelete(position, buttonBean);
                    }

                }
            });


        }
    }
}
