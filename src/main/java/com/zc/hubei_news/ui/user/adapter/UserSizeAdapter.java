/*
 * Adapter for the option rows on the font settings screen, used in two modes chosen by the type
 * string. In "size" mode a row is checked when its scale equals the saved fontSizeScale value and
 * taps go to onSize. In any other mode the check follows each bean's click flag and taps go to
 * onDisPlay. The listener owner saves the choice or updates the flags and then notifies this
 * adapter.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.user.bean.UserSizeBean;

import java.util.List;

/**
 * 字体（display）与字号（size）选项，字号的选中项取自已保存的 fontSizeScale
 */
public class UserSizeAdapter extends RecyclerView.Adapter<UserSizeAdapter.ViewHolder> {

    private Context context;
    private List<UserSizeBean> userSizeBeans;
    private Listener listener;
    /**
     * "size" selects font-size mode; any other value, including null, means display mode.
     */
    private String type;

    public UserSizeAdapter(Context context, List<UserSizeBean> userSizeBeans, Listener listener, String type) {
        this.context = context;
        this.userSizeBeans = userSizeBeans;
        this.listener = listener;
        this.type = type;
    }

    public List<UserSizeBean> getUserSizeBeans() {
        return userSizeBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_option, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserSizeBean bean = userSizeBeans.get(position);
        holder.tv_name.setText(bean.getUserSizeName());
        boolean checked;
        if ("size".equals(type)) {
            // The default is 1.0f when nothing is saved, so the row whose scale is exactly 1.0f
            // starts as checked.
            float scale = (Float) SPUtils.get(context, "fontSizeScale_For_xt_news_integration", 1.0f);
            // The floats are compared exactly, so the saved value must be one of the beans' own
            // scales; for example, a saved 1.15f checks only a row whose scale is 1.15f.
            checked = bean.getFontScale() == scale;
        } else {
            checked = bean.isUserSizeClick();
        }
        holder.tv_check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The listener is called without a null check, so one must always be passed to the
            // constructor.
            if ("size".equals(type)) {
                listener.onSize(holder.getAdapterPosition());
            } else {
                listener.onDisPlay(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return userSizeBeans != null ? userSizeBeans.size() : 0;
    }

    public interface Listener {
        void onDisPlay(int position);

        void onSize(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_name, tv_check;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_check = itemView.findViewById(R.id.tv_check);
        }
    }
}
