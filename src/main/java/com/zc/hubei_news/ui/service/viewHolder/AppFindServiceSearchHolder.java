/*
 * Shows one search-result button as a circular icon with a name. Chained setters bind the name,
 * the icon url and a click listener on the whole row, each returning the holder.
 */
package com.zc.hubei_news.ui.service.viewHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;

public class AppFindServiceSearchHolder extends RecyclerView.ViewHolder {

    private TextView tv_name;
    private ImageView iv_photo;

    public AppFindServiceSearchHolder(View view) {
        super(view);
        iv_photo = view.findViewById(R.id.iv_photo);
        tv_name = view.findViewById(R.id.tv_name);
    }

    public static AppFindServiceSearchHolder onCreateViewHolder(Context context , ViewGroup parent) {
        return new AppFindServiceSearchHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_search_button_layout,parent,false));
    }

    public AppFindServiceSearchHolder setName(String name){
        tv_name.setText(name);
        return this;
    }

    public AppFindServiceSearchHolder setImgUrl(String imgUrl){
        // The url goes to GlideUtils from the shared base library and is loaded into iv_photo
        // cropped to a circle.
        GlideUtils.loadCircleImage(iv_photo,imgUrl);
        return this;
    }

    public AppFindServiceSearchHolder setItemClickListener(View.OnClickListener listener) {
        // The listener covers the whole item view, not just the name or icon.
        itemView.setOnClickListener(listener);
        return this;
    }

}
