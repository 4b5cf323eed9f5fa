/*
 * Binds a linked-content row: xUtils fills the two annotated TextViews from itemView, and
 * setContent lets ViewUtils write the title and source.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 外链条目（显示来源的内容）：标题、来源
 */
public class ExternalLinkViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    private TextView titleTV;
    @ViewInject(R.id.tv_source)
    private TextView sourceTV;

    public ExternalLinkViewHolder(View itemView) {
        super(itemView);
        // Must run before setContent, whose TextView fields are null until injected.
        x.view().inject(this, itemView);
    }

    public void setContent(Content content) {
        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.ShowSource(content, sourceTV);
    }
}
