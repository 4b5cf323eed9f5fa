/*
 * RecyclerView adapter for system messages, showing title, content and time. An edit flag decides
 * whether each row shows a delete control, and tapping it passes that message's id to a callback.
 * The list is shared with the caller, so clear() empties the caller's list as well.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.UserMessageBean;

import java.util.List;

/**
 * 系统消息列表，编辑状态下每行显示删除，回调时交出消息 id
 */
public class UserMessageAdapter extends RecyclerView.Adapter<UserMessageAdapter.ViewHolder> {

    private Context context;
    private List<UserMessageBean.DataBean.ArrJsonBean> contents;
    private boolean isEdit;
    private ItemDeleteCallBack callBack;

    public UserMessageAdapter(Context context, List<UserMessageBean.DataBean.ArrJsonBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    public void setCallBack(ItemDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Only the flag changes; the caller must notify the adapter before the delete controls appear
     * or disappear.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * Empties the shared list itself and then redraws, so the caller's list is empty afterwards.
     */
    public void clear() {
        contents.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserMessageBean.DataBean.ArrJsonBean bean = contents.get(position);
        holder.tv_title.setText(bean.getTitle());
        holder.tv_content.setText(bean.getContent());
        holder.tv_time.setText(bean.getCreateTime());
        holder.tv_delete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The bean bound to this row is captured, so the value passed is that message's getId(),
        // not its row index.
        holder.tv_delete.setOnClickListener(v -> {
            if (callBack != null) callBack.itemDelete(bean.getId());
        });
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    /**
     * Called with the message id taken from the bean, whatever the parameter name suggests.
     */
    public interface ItemDeleteCallBack {
        void itemDelete(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_content, tv_time, tv_delete;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
