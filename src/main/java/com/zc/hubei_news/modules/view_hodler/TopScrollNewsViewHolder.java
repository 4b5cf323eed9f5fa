/*
 * Feeds the titles of a content's roll entries into a scrolling marquee and opens the matching
 * entry when one is tapped. Each bind rebuilds the title list, sets it on the marquee, restarts it
 * and replaces its click listener. The listener maps a tapped position back to the same index in
 * the roll list. The two lists therefore have to stay aligned, which the loop keeps by adding
 * exactly one title per entry, in order.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tj.tjbase.customview.marqueview.MarqueeLayout2;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 顶部滚动新闻快讯
 */
public class TopScrollNewsViewHolder extends RecyclerView.ViewHolder {
      private static final String TAG=TopScrollNewsViewHolder.class.getSimpleName();
    @BindView(R.id.marquee_layout)
      MarqueeLayout2 mMarqueeLayout;

    public TopScrollNewsViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills mMarqueeLayout from itemView; setContent relies on it already being
        // bound.
        ButterKnife.bind(this, itemView);
    }

    public void setContent(Content content, Context context) {
        List<StyleRollArray> styleRollArrays = content.getStyleRollArrays();
        List<String> datas = new ArrayList<>();
        // A null or empty roll list still reaches setData, as an empty list, rather than skipping
        // the call.
        if (styleRollArrays != null && styleRollArrays.size() > 0) {
            for (int i = 0; i < styleRollArrays.size(); i++) {
                StyleRollArray data = styleRollArrays.get(i);
                String contentTitle = data.getContentTitle();
                datas.add(contentTitle);
            }
                  }
        mMarqueeLayout.setData(datas);
        mMarqueeLayout.start();

        /**
         * 监听item点击事件，按点击位置打开对应内容
         */
        mMarqueeLayout.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // A position of -1 means no data: a toast is shown and nothing is opened.
                if (position == -1) {
                    ToastUtils.showToast("无数据");
                    return;
                }
                // The index is used directly on the roll list captured from this bind, so position
                // 2 opens the third entry, whose title was the third one handed to the marquee.
                StyleRollArray data = styleRollArrays.get(position);
                int contentType = data.getContentType();
                int id = data.getId();
                int contentId = data.getContentId();
                // A new Content is built from the roll entry's ids, title, content type and style
                // type. It is marked with FromFlag.SPECIAL as both its origin and its
                // special-content flag before OpenHandler opens it.
                Content mContent = new Content();
                mContent.setId(id);
                mContent.setTitle(data.getContentTitle());
                mContent.setContentId(contentId);
                mContent.setFromFlag(FromFlag.SPECIAL);
                mContent.setIsSpecialContent(FromFlag.SPECIAL);
                mContent.setContentType(contentType);
                mContent.setStyleType(data.getStyleType());

                OpenHandler.openContent(context,mContent);
            }
        });
    }

}
