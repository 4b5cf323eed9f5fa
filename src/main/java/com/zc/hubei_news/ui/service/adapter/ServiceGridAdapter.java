/*
 * Backs a grid-style AdapterView over a list of arbitrary objects using the shared button layout.
 * getView inflates that layout only when no recycled view is offered. It looks up the name, image,
 * status and container views once and keeps them in a ViewHolder attached as the view's tag for
 * later reuse.
 */
package com.zc.hubei_news.ui.service.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;

import java.util.List;

public class ServiceGridAdapter extends BaseAdapter {
    private final List<Object> list;
    private final Context context;

    public ServiceGridAdapter(Context context, List<Object> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // child views are looked up.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app_find_home_button_layout, null);
            {
                viewHolder.columnName = convertView.findViewById(R.id.tv_name);
                viewHolder.columnImg = convertView.findViewById(R.id.iv_photo);
                viewHolder.view_status = convertView.findViewById(R.id.view_status);
                viewHolder.ll_item = convertView.findViewById(R.id.ll_item);
            }
            // Storing the holder in the tag lets recycled rows skip the findViewById lookups in
            // the else branch.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }


    class ViewHolder {
        /**
         * 分类名称
         */
        TextView columnName;
        /**
         * 分类图片
         */
        ImageView columnImg;
        View view_status;
        View ll_item;
    }
}
