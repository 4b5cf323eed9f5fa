/*
 * List adapter for the share panel: one row per ShareEnum, showing its icon and name, with rows
 * reused through convertView.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * 分享面板的平台图标和名称
 */
public class ShareAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ShareEnum> list;

    public ShareAdapter(Activity activity, List<ShareEnum> list) {
        this.mActivity = activity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the list supplies default layout params; a recycled
            // view skips this and is only rebound below.
            convertView = View.inflate(mActivity, R.layout.item_share_platform, null);
        }
        ShareEnum shareEnum = list.get(position);
        // Views are looked up on every bind because no holder is cached in the view's tag.
        ImageView icon = convertView.findViewById(R.id.iv_share_icon);
        TextView name = convertView.findViewById(R.id.tv_share_name);
        icon.setImageResource(shareEnum.getIcon());
        name.setText(shareEnum.getName());
        return convertView;
    }
}
