/*
 * Binds a carousel item at the top of a list: a ConvenientBanner of Content images, with a title
 * line and a type icon that follow the current page. setContent reads the optional module style
 * for the rotation interval and rotation type. For two or more items it sets up looping,
 * auto-turning and indicators; for a single item it freezes the banner; for an empty or null list
 * it hides the whole row. Page views come from TopItemHolder, which opens the page's Content on
 * tap, while TopPageChangeListener updates the title and icon when the page changes.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.banner.PageStyleTwoTransformer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = BannerViewHolder.class.getSimpleName();
    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    @ViewInject(R.id.recommend_title)
    public TextView title;
    @ViewInject(R.id.recommend_icon)
    public TextView icon;
    @ViewInject(R.id.bottom_view)
    public View bottomView;
    @ViewInject(R.id.item_View)
    public View item_View;
    private int currentPosition = -1;
    int rateW = 16;
    int rateH = 9;

    /**
     * 自动滚动间隔(秒)
     */
    private int interval = 0;
    /**
     * 滚动类型
     */
    private int rotationType = 0;

    public BannerViewHolder(View itemView, Context context) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; they stay null until this runs.
        x.view().inject(this, itemView);
    }

    /**
     * Called by the banner to create a new TopItemHolder for each page view it needs.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public void setContent(Content content, ColumnTheme.ModRecStyleBean modRecStyleBean) {
        ColumnTheme.ModRecStyleBean.ModStyleBean modStyleBean;
        // A null style leaves interval and rotationType at whatever the previous bind on this
        // holder set.
        if (modRecStyleBean != null) {
            modStyleBean = modRecStyleBean.getModStyle();
            interval = modStyleBean.getRotationInterval();
            rotationType = modStyleBean.getRotationType();
        }

        final List<Content> contentBannerList = content.getContentBanner();
        if (contentBannerList != null && contentBannerList.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            if (contentBannerList.size() > 1) {
                convenientBanner.setCanLoop(true);
                convenientBanner.setScrollDuration(1000);
                //设置翻页时间
                if (interval != 0) {
                    // Seconds become milliseconds; for example, an interval of 3 turns pages every
                    // 3000 ms. The 1000 ms set above is only the length of the slide animation.
                    convenientBanner.startTurning(interval * 1000);
                } else {
                    convenientBanner.startTurning(5000);
                }
                convenientBanner.setPointViewVisible(true);

                if (rotationType == 2) {
                    convenientBanner.setPageTransformer(new PageStyleTwoTransformer());
                    convenientBanner.setPageIndicator(new int[]{R.drawable.base_gray_line_indicator, R.drawable.base_white_line_indicator});
                } else {
                    convenientBanner.setPageTransformer(null);
                    convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                }
                bottomView.setVisibility(View.VISIBLE);
            } else {
                // With one item the indicators are drawn transparent and turning is stopped, since
                // a recycled holder may still be auto-turning from an earlier multi-item bind.
                // bottomView is made INVISIBLE, so it keeps its space in the layout.
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
                convenientBanner.stopTurning();
                convenientBanner.setPointViewVisible(false);
                bottomView.setVisibility(View.INVISIBLE);
            }
            // Pages are set after the loop and turning options. The same list is given to the page
            // listener below, so both index the same items.
            convenientBanner.setPages(cbViewHolderCreator, contentBannerList);
            convenientBanner.setShowBottomShade(true);

            if (rotationType == 2) {
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            } else {
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            }

            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, this.title, contentBannerList));
            itemView.setVisibility(View.VISIBLE);
            // The page listener reacts only to page changes, so the first item's title is shown
            // here. Here the icon ends up hidden whatever setIconTypeWhite did, whereas on a page
            // change that call comes after the hide.
            Content contentBanner = contentBannerList.get(0);
            String title = contentBanner.getTitle();
            this.title.setText(title);
            FontScaleUtil.setFontScaleStandardSize(this.title);//字体设置标准
            contentBanner.setIconTypeWhite(icon);
            icon.setVisibility(View.GONE);

        } else {
            // An empty or null banner list hides both the holder's root view and the inner item
            // view.
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps the title and type icon in step with the visible page; position indexes straight into
     * the list given at bind time.
     */
    public static class TopPageChangeListener extends SimplePageChangeListener {

        private TextView icon;
        private TextView title;
        private List<Content> contents;

        public TopPageChangeListener(TextView icon, TextView title, List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                Content content = contents.get(position);
                title.setText(content.getTitle());
                FontScaleUtil.setFontScaleStandardSize(title);//字体设置标准
                icon.setVisibility(View.GONE);
                content.setIconTypeWhite(icon);
            }
        }
    }


    /**
     * Each page view stores its Content as a tag under R.id.indexTag. The click listener made once
     * in createView therefore always opens the item the page currently shows, even when the banner
     * reuses the view for other data.
     */
    static class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<Content> {
        private JImageView image;

        @Override
        public View createView(Context context) {
            image = new JImageView(context);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, final int position, Content data) {
            image.setTag(R.id.indexTag, data);

            ImageLoaderInterface.imageLoader.displayImage(data.getImgUrlBig(), image, ImageLoaderInterface.options);
            GrayUitls.setGray(image);

        }
    }
}
