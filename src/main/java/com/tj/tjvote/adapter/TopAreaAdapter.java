/*
 * Shows the header block of a vote detail page: title, optional description and image, vote type,
 * total votes, the question and a notice that voting is over. It is a vlayout DelegateAdapter
 * section, and it holds either zero rows or one row. It shows its row only after update supplies a
 * Vote, so binding never runs before the vote is loaded. Each bind rebuilds every view from the
 * current Vote.
 */
package com.tj.tjvote.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjvote.R;
import com.tj.tjvote.Vote;

/**
 * 投票详情顶部：标题、图片、说明、类型、票数和问题（拿到投票后才显示）
 */
public class TopAreaAdapter extends DelegateAdapter.Adapter<TopAreaAdapter.TopViewHolder> {

    private Context mContext;
    private Vote vote;

    public TopAreaAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the whole vote and rebinds. Passing null makes getItemCount 0, so the header
     * disappears.
     */
    public void update(Vote vote) {
        this.vote = vote;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper lays the single row out across the full width of the section.
        return new LinearLayoutHelper();
    }

    @Override
    public TopViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false, because RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tjvote_vote_top, parent, false);
        return new TopViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TopViewHolder holder, int position) {
        // vote is non-null here because getItemCount returns 0 whenever it is null.
        holder.titleText.setText(vote.getTitle());
        // The description and image views collapse with GONE when their text is empty or null, so
        // no blank space is left behind.
        if (!TextUtils.isEmpty(vote.getDesc())) {
            holder.descText.setText(vote.getDesc());
            holder.descText.setVisibility(View.VISIBLE);
        } else {
            holder.descText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(vote.getImage())) {
            holder.imageView.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(holder.imageView, vote.getImage());
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        // getType must not be null; VotePaser.ballotDetailed always sets either single or
        // multiple.
        holder.typeText.setText(vote.getType().getLabel());
        // The count shown is the total field, not the count field. With a total of 12 this reads
        // "已有12投票".
        holder.totalText.setText("已有" + vote.getTotal() + "投票");
        holder.questionText.setText(vote.getQuestion());
        // 投票已结束或已投过票时提示
        holder.overText.setVisibility(!vote.isAllowVote() || vote.isUserVoted() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // At most one row. It becomes 1 once update has been given a vote.
        return vote == null ? 0 : 1;
    }

    /**
     * Looks up each view once per inflated row, so binding does not have to search the layout
     * again.
     */
    static class TopViewHolder extends RecyclerView.ViewHolder {
        TextView titleText, descText, typeText, totalText, questionText, overText;
        ImageView imageView;

        TopViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.vote_title);
            descText = itemView.findViewById(R.id.vote_desc);
            imageView = itemView.findViewById(R.id.vote_image);
            typeText = itemView.findViewById(R.id.vote_type);
            totalText = itemView.findViewById(R.id.vote_total);
            questionText = itemView.findViewById(R.id.vote_question);
            overText = itemView.findViewById(R.id.tx_vote_over);
        }
    }
}
