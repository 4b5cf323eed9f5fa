/*
 * A RecyclerView that owns its message list and adapter and sets up its own vertical linear
 * layout, so callers only need to call setMsgData. Each call appends one message, notifies that
 * single insertion and scrolls to it. The shown code only ever adds to the list.
 */
package com.tj.tjanchorshow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间消息滚动列表：新消息加在底部并滚动到最新一条
 */
public class AnchorShowMsg extends RecyclerView {

    private final List<AnchorCommentBean> msgList = new ArrayList<>();
    private final MsgAdapter adapter = new MsgAdapter();

    public AnchorShowMsg(@NonNull Context context) {
        this(context, null);
    }

    public AnchorShowMsg(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorShowMsg(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void setMsgData(AnchorCommentBean bean) {
        msgList.add(bean);
        // The index is size minus one after the add; for the first message, both the insert and
        // the scroll target position 0.
        adapter.notifyItemInserted(msgList.size() - 1);
        scrollToPosition(msgList.size() - 1);
    }

    private class MsgAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are plain white TextViews built in code, with no layout file.
            TextView textView = new TextView(parent.getContext());
            textView.setTextColor(0xFFFFFFFF);
            // Converts 4 dp to pixels; at density 2.0 this gives 8 px of padding on each side.
            int padding = (int) (4 * parent.getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            return new ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            AnchorCommentBean bean = msgList.get(position);
            // A null sender name shows as empty, so a like from an unnamed sender starts with the
            // space before the like text.
            String name = bean.getCommentName() == null ? "" : bean.getCommentName();
            ((TextView) holder.itemView).setText(bean.getType() == 2 ? name + " 点赞了"
                    : name + "：" + bean.getCommentContent());
        }

        @Override
        public int getItemCount() {
            return msgList.size();
        }
    }
}
