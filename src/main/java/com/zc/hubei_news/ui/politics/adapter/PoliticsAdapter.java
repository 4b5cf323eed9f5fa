/*
 * Shows content items as list rows. Each row has a title, an introduction, a tag styled in red,
 * and an image loaded through Glide. Tapping a row opens the politics detail screen for that
 * item's content id. The adapter also serves a divider decoration, through its visibility and
 * margin callbacks: every position gets a divider with equal left and right margins from
 * Utils.dip2px(context, 8). The list is used directly and must be non-null, since size() and get()
 * are called on it without a check.
 */
package com.zc.hubei_news.ui.politics.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.view.FlexibleDividerDecoration;
import com.zc.hubei_news.view.HorizontalDividerItemDecoration;

import java.util.List;

public class PoliticsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {

    private Context context;
    private List<Content> contents;

    public PoliticsAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent, but not attaching, keeps the parent's layout params for the
        // row.
        View view = LayoutInflater.from(this.context).inflate(R.layout.politics_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Content content = contents.get(position);
        String contentTitle = content.getTitle();
        String contentIntro = content.getIntroduction();
        ViewHolder viewHolder =  (ViewHolder) holder;
        // Appending "" turns the value into a String, so a null title or introduction shows as the
        // text "null".
        viewHolder.tv_name.setText(contentTitle+"");
        viewHolder.tv_content.setText(contentIntro+"");
        // Every row gets the same red background and colour on its tag. The tag's text is not set
        // here.
        viewHolder.tv_tag.setBackground(context.getResources().getDrawable(R.drawable.shape_icon_type_red));
        viewHolder.tv_tag.setTextColor(context.getResources().getColor(R.color.live_state_red_color));
        String imgUrl = content.getImgUrl();
        // Both image branches below use these options: centre-crop, a default placeholder while
        // loading, caching all disk variants, and normal priority.
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()//保持宽高比，缩放显示，直至填满控件，该控件某个边会和图片的相应边重合；
                .placeholder(R.mipmap.common_default_bg)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.NORMAL);
        // Only a non-empty URL that ends in "gif" takes the animated path. For example,
        // ".../a.gif" is loaded with asGif, while ".../a.jpg", an empty URL or a null URL falls to
        // the plain load.
        if (!TextUtils.isEmpty(imgUrl)  && !"".equals(imgUrl) && imgUrl.endsWith("gif")) {
            //显示gif动画
            GlideApp.with(this.context).asGif()
                    .load(imgUrl)
                    .apply(requestOptions)
                    .into(viewHolder.iv_img);
        } else {
            GlideApp.with(this.context)
                    .load(imgUrl)
                    .apply(requestOptions)
                    .into(viewHolder.iv_img);
        }
        // The whole row is the tap target. The content id is read from the list at the bound
        // position when the click happens.
        viewHolder.ll_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int contentId = contents.get(position).getContentId();
                OpenHandler.openPoliticsDetailsActivity(context, contentId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, unlike the other adapters here.
        return contents.size();
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // The same margin is used for every position, so dividers line up down the list.
        return Utils.dip2px(context, 8);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context, 8);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // No position is ever asked to hide its divider.
        return false;
    }

    /**
     * Caches the row's views so binding does not repeat the lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView tv_content, tv_name, tv_tag;
        private LinearLayout ll_parent;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            ll_parent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }

}
