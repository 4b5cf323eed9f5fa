/*
 * Binds ApplyFormListItem entries to rows that show a picture, title, nickname and vote count; in
 * multiselect mode each row also gets a checkbox whose tag holds that row's item. The caller
 * configures it with setters for the list, the selected-id set, the voted-id string, the vote
 * switch and the listeners. None of these setters calls notifyDataSetChanged, so the caller must
 * refresh after changing them. Row taps report the adapter position through OnItemClickListener.
 * Checkbox changes go straight to the supplied OnCheckedChangeListener, which reads the item from
 * the tag.
 */
package com.tj.huodong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.R;
import com.tj.huodong.bean.ApplyFormListItem;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.HashSet;
import java.util.List;

/**
 * 参赛作品列表。applyFormType 1 为两列卡片，2 为单列；多选投票时每项带复选框，
 * 复选框的 tag 是该项的 ApplyFormListItem
 */
public class HuodongJoinlistAdapter extends RecyclerView.Adapter<HuodongJoinlistAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Fixed at construction. 1 picks the grid row layout and any other value picks the list
     * layout. viewType is ignored, so every row uses the same layout.
     */
    private final int applyFormType;
    private List<ApplyFormListItem> applyFormList;
    /**
     * The adapter only reads this set, so the caller owns adding and removing ids. A null set
     * means nothing is selected.
     */
    private HashSet<Integer> selectedItemIdsSet;
    private boolean isMultiselect;
    /**
     * Controls only whether checkboxes are enabled. When false, boxes still show their ticked
     * state but cannot be changed.
     */
    private boolean isVote;
    /**
     * Comma-separated ids already voted for, such as "3,17". Pieces are matched as whole strings,
     * so id 1 does not match "17".
     */
    private String voteApplyFormIds;
    private OnItemClickListener onItemClickListener;
    /**
     * Attached after each checkbox's state is set, so it fires only for later changes, not for the
     * bind itself.
     */
    private CompoundButton.OnCheckedChangeListener onClickSelect;
    private View.OnTouchListener onTouchCheckbox;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public HuodongJoinlistAdapter(Context context, int applyFormType) {
        this.inflater = LayoutInflater.from(context);
        this.applyFormType = applyFormType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setIsMultiselect(boolean isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    public void setOnClickSelect(CompoundButton.OnCheckedChangeListener onClickSelect) {
        this.onClickSelect = onClickSelect;
    }

    public void setOnTouchCheckbox(View.OnTouchListener onTouchCheckbox) {
        this.onTouchCheckbox = onTouchCheckbox;
    }

    public void setApplyFormList(List<ApplyFormListItem> applyFormList) {
        this.applyFormList = applyFormList;
    }

    public void setSelectedItemIdsSet(HashSet<Integer> selectedItemIdsSet) {
        this.selectedItemIdsSet = selectedItemIdsSet;
    }

    public void setIsVote(boolean isVote) {
        this.isVote = isVote;
    }

    public void setVoteApplyFormIds(String voteApplyFormIds) {
        this.voteApplyFormIds = voteApplyFormIds;
    }

    /**
     * Returns null instead of throwing when the list is missing or the position is out of range.
     * This covers the -1 that getAdapterPosition gives for a row being removed.
     */
    public ApplyFormListItem getItem(int position) {
        if (applyFormList == null || position < 0 || position >= applyFormList.size()) {
            return null;
        }
        return applyFormList.get(position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = applyFormType == 1 ? R.layout.huodong_item_joinlist_grid : R.layout.huodong_item_joinlist_list;
        return new ViewHolder(inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApplyFormListItem item = applyFormList.get(position);
        GlideUtils.loadImage(holder.ivPic, item.getPicUrl());
        holder.tvTitle.setText(item.getApplyFormTitle());
        holder.tvName.setText(item.getMemberNickname());
        // The count gets a 票 suffix, so a supportCount of 12 shows as "12票".
        holder.tvCount.setText(item.getSupportCount() + "票");
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // Reads the position at tap time, so the index sent matches the current row even
                // after inserts or moves above it.
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
        if (isMultiselect) {
            holder.cbSelect.setVisibility(View.VISIBLE);
            holder.cbSelect.setTag(item);
            // 先去掉监听再设状态，复用的复选框不会误报选中变化
            holder.cbSelect.setOnCheckedChangeListener(null);
            // The box is ticked if either source has the id. For example, id 17 with
            // voteApplyFormIds "3,17" shows ticked even when the selected set is empty.
            holder.cbSelect.setChecked(isSelected(item.getApplyFormId()) || isVoted(item.getApplyFormId()));
            holder.cbSelect.setEnabled(isVote);
            // The touch listener may be null, which clears any listener left on this reused
            // checkbox.
            holder.cbSelect.setOnTouchListener(onTouchCheckbox);
            holder.cbSelect.setOnCheckedChangeListener(onClickSelect);
        } else {
            holder.cbSelect.setVisibility(View.GONE);
        }
    }

    private boolean isSelected(int applyFormId) {
        return selectedItemIdsSet != null && selectedItemIdsSet.contains(applyFormId);
    }

    private boolean isVoted(int applyFormId) {
        if (voteApplyFormIds == null) {
            return false;
        }
        // Each piece is compared with the decimal text of the id, so a piece with a space such as
        // " 17" does not match 17.
        for (String id : voteApplyFormIds.split(",")) {
            if (id.equals(String.valueOf(applyFormId))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return applyFormList == null ? 0 : applyFormList.size();
    }

    /**
     * Finds the five views once per inflated row. Both the grid and list layouts must contain all
     * five ids, including the checkbox that is hidden outside multiselect.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;
        TextView tvTitle;
        TextView tvName;
        TextView tvCount;
        CheckBox cbSelect;

        ViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_joinlist_pic);
            tvTitle = itemView.findViewById(R.id.tv_joinlist_title);
            tvName = itemView.findViewById(R.id.tv_joinlist_name);
            tvCount = itemView.findViewById(R.id.tv_joinlist_count);
            cbSelect = itemView.findViewById(R.id.cb_joinlist_select);
        }
    }
}
