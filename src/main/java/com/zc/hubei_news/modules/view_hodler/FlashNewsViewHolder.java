/*
 * Builds a row with a picture, a scrolling marquee of headlines and a right arrow. setContent
 * makes the picture open either a special column or a special page depending on specialType, and
 * makes the arrow open the content itself. It loads the flash picture as a bitmap with Glide. When
 * styleFlashArrays has entries, it builds a MarqueeLayoutAdapter whose items show titles and, on
 * tap, open a Content assembled from the tapped entry before starting the marquee. The xUtils
 * injection in the constructor must run first, since setContent uses the injected views. sp2px is
 * a standalone unit helper.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlashNewsViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_photo)
    ImageView iv_photo;
    @ViewInject(R.id.marquee_layout)
    MarqueeLayout mMarqueeLayout;
    @ViewInject(R.id.right_arrow)
    ImageView right_arrow;

    public FlashNewsViewHolder(View rootView) {
        super(rootView);
        x.view().inject(this, rootView);
    }

    /**
     * Both click listeners are replaced on each bind, so each one captures the Content of the
     * current bind only.
     */
    public void setContent(final Content content, final Context mContext) {
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When specialType is 2, the content's own id is passed as a channel id to the
                // special-column screen. Any other value opens the special page with the whole
                // Content.
                if (content.getSpecialType() == 2) {
                    int channelId = content.getId();
                    OpenHandler.opeSpecialColumnDetailsActivity(mContext, channelId);
                } else {
                    OpenHandler.openSpecialActivity(mContext, content);
                }
            }
        });
        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext, content);
            }
        });
        Glide.with(mContext)
                .asBitmap()
                .load(content.getFlashPicUrl())
                .into(iv_photo);
        final List<StyleFlashArray> styleFlashArrays = content.getStyleFlashArrays();
        // A null or empty list skips the marquee entirely: no adapter is set and start is not
        // called. The marquee keeps whatever an earlier bind of this holder gave it.
        if (styleFlashArrays != null && styleFlashArrays.size() > 0) {
            MarqueeLayoutAdapter<StyleFlashArray> sampleMarqueeLayoutAdapter = new MarqueeLayoutAdapter<StyleFlashArray>(styleFlashArrays) {
                @Override
                public void initView(View view, int position, StyleFlashArray msg) {
                    TextView tv_name = ((TextView) view);
                    // Appending "" turns a null title into the text "null" instead of throwing.
                    tv_name.setText(msg.getContentTitle() + "");
                    // Fixes the text at 14sp for every marquee item, whatever size the item layout
                    // sets.
                    tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                }

                @Override
                public int getItemLayoutId() {
                    return R.layout.item_marquee_simple_text;
                }
            };
            sampleMarqueeLayoutAdapter.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    // The position indexes the same final list that was handed to the marquee
                    // adapter.
                    StyleFlashArray styleFlashArray = styleFlashArrays.get(position);
                    int type = styleFlashArray.getContentType();
                    {
                        // Builds a minimal Content from the entry: its id, contentId, title and
                        // content type. Both the from-flag and the special-content marker are set
                        // to FromFlag.SPECIAL before OpenHandler opens it.
                        int aid = styleFlashArray.getId();  // 文章ID
                        int contentId = styleFlashArray.getContentId();
                        Content contentNew = new Content();
                        contentNew.setId(aid);
                        contentNew.setTitle(styleFlashArray.getContentTitle());
                        contentNew.setContentId(contentId);
                        contentNew.setFromFlag(FromFlag.SPECIAL);
                        contentNew.setIsSpecialContent(FromFlag.SPECIAL);
                        contentNew.setContentType(type);
                        OpenHandler.openContent(mContext, contentNew);
                    }
                }
            }, R.id.tv_name);

            mMarqueeLayout.setAdapter(sampleMarqueeLayoutAdapter);
            // start is called only after the adapter is set, so the marquee scrolls this bind's
            // items.
            mMarqueeLayout.start();
        }


    }

    /**
     * Converts sp to pixels using scaledDensity and rounds by adding 0.5 before the int cast. For
     * example, 14sp at a scaledDensity of 2.75 gives 38.5, plus 0.5 is 39.0, which becomes 39.
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


}
