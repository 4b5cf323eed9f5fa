/*
 * Binds one shop item row: a static factory inflates the layout, the constructor looks up its
 * views once, and chained setters fill them on each bind, each setter returning the holder.
 * setContext must be called before setImageUrl, since the image is loaded only when a context is
 * held. setPriceOrMoney uses a purchase-mode code to choose which of the points, plus-sign and
 * money views are shown.
 */
package com.zc.hubei_news.ui.service.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GlideUtils;

public class AppFindHomeShopViewHolder extends RecyclerView.ViewHolder {

    private JImageView iv_photo;
    /**
     * Holds the same root view that the inherited itemView field already references.
     */
    private View itemView;
    private TextView tv_title, tv_subtitle, tv_money, tv_add, tv_price, tv_num;
    private Context context;

    public static AppFindHomeShopViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new AppFindHomeShopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_home_shop_layout, parent, false));
    }

    public AppFindHomeShopViewHolder(View view) {
        super(view);
        this.itemView = view;
        iv_photo = view.findViewById(R.id.iv_photo);
        tv_title = view.findViewById(R.id.tv_title);
        tv_subtitle = view.findViewById(R.id.tv_subtitle);
        tv_num = view.findViewById(R.id.tv_num);
        tv_price = view.findViewById(R.id.tv_price);
        tv_add = view.findViewById(R.id.tv_add);
        tv_money = view.findViewById(R.id.tv_money);
    }

    public AppFindHomeShopViewHolder setContext(Context context) {
        this.context = context;
        return this;
    }

    public AppFindHomeShopViewHolder setTitle(String title) {
        // An empty or null title clears the text, so a recycled row does not keep the previous
        // item's title.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        } else {
            tv_title.setText("");
        }
        return this;
    }

    public AppFindHomeShopViewHolder setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            tv_subtitle.setText(subTitle);
        } else {
            tv_subtitle.setText("");
        }
        return this;
    }

    public AppFindHomeShopViewHolder setNum(String num) {
        // A count of "5" shows as 剩余5个, and an empty or null count shows as 剩余0个.
        if (!TextUtils.isEmpty(num)) {
            tv_num.setText("剩余" + num + "个");
        } else {
            tv_num.setText("剩余0个");
        }
        return this;
    }

    public AppFindHomeShopViewHolder setImageUrl(String imageUrl) {
        // Without an earlier setContext call the image is silently not loaded.
        if (context != null && iv_photo != null) {
            GlideUtils.loaderImage(context, imageUrl, iv_photo);
        }
        return this;
    }

    public AppFindHomeShopViewHolder setPriceOrMoney(String buyingMethod, String integral, String amount) {
        // A null or empty mode changes nothing, so the views keep whatever visibility and text the
        // previous bind left.
        if (!TextUtils.isEmpty(buyingMethod)) {
            if (buyingMethod.equals("1")) {
                tv_money.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.VISIBLE);
                tv_price.setText(TextUtils.isEmpty(integral) ? "0" : integral);
            } else if (buyingMethod.equals("2")) {
                tv_money.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.GONE);
                tv_money.setText((TextUtils.isEmpty(amount) ? "0" : amount) + "元");
            } else if (buyingMethod.equals("3")) {
                tv_money.setVisibility(View.VISIBLE);
                tv_add.setVisibility(View.VISIBLE);
                tv_price.setVisibility(View.VISIBLE);
                tv_money.setText((TextUtils.isEmpty(amount) ? "0" : amount) + "元");
                tv_price.setText(TextUtils.isEmpty(integral) ? "0" : integral);
            } else {
                tv_money.setVisibility(View.GONE);
                tv_add.setVisibility(View.GONE);
                tv_price.setVisibility(View.INVISIBLE);
            }
        }
        return this;
    }

}
