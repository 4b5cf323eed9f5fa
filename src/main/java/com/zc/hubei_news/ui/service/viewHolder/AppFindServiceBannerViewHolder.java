/*
 * Shows a carousel of service entries, with a title above it that follows the current page.
 * setData sizes the container and configures the Banner with an image loader. The loader inflates
 * each page and routes its click to openServiceDetailCallback with the entry id; setData then
 * loads the list and starts autoplay. initLineView builds one indicator line per page, and
 * updateLineView moves the selected state between them. Both methods share selectPosition, so
 * initLineView must run before updateLineView.
 */
package com.zc.hubei_news.ui.service.viewHolder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.utils.banner.Banner;
import com.tj.tjbase.utils.banner.ImageLoaderInterface;
import com.tj.tjbase.utils.banner.PageScaleYTransformer;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.service.bean.AppFindButtonBean;
import com.zc.hubei_news.ui.service.listener.AppFindServiceDetailInterface;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

/**
 * 发现列表 轮播图
 */
public class AppFindServiceBannerViewHolder extends RecyclerView.ViewHolder {

    /**
     * Index of the indicator line currently selected; initLineView resets it to 0.
     */
    private int selectPosition = 0; //底部进度条 当前选中
    public View view_banner_bg, item_View;
    public TextView tv_top_title;

    public Banner banner;
    public LinearLayout banner_line;
    private Context context;

    public AppFindServiceBannerViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        tv_top_title = view.findViewById(R.id.tv_top_title);
        banner_line = view.findViewById(R.id.banner_line);
        banner = view.findViewById(R.id.banner);
        item_View = view.findViewById(R.id.item_View);
        view_banner_bg = view.findViewById(R.id.view_banner_bg);
    }

    public static AppFindServiceBannerViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        return new AppFindServiceBannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_app_find_service_banner_layout, parent, false), context);
    }

    /**
     * 设置轮播图
     *
     * @param list            轮播图
     * @param detailInteface 轮播图 每一项点击事件
     */
    public void setData(final List<AppFindButtonBean> list, final int scale_x, final int scale_y
            , final AppFindServiceDetailInterface detailInteface) {
        // A null or empty list hides both the root view and the inner container, so the section
        // takes no space.
        if (list != null && list.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.VISIBLE);
            if (scale_x == 16 && scale_y == 9) {
                view_banner_bg.setVisibility(View.GONE);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view_banner_bg.getLayoutParams();
                // In the 16:9 case the background height is scaled from 128 on a 375-wide design.
                // For example, a 1080-pixel-wide screen gives 1080 * 128 / 375 = 368 after integer
                // division.
                layoutParams.height = ScreenUtils.getScreenWidth(itemView.getContext()) * 128 / 375;
                view_banner_bg.setLayoutParams(layoutParams);
            } else {
                view_banner_bg.setVisibility(View.GONE);
            }
            ViewUtils.setViewRate(item_View, scale_x, scale_y);

            banner.setImageLoader(new ImageLoaderInterface() {
                @Override
                public void displayImage(Context context, Object path, View view) {
                    AppFindButtonBean buttonBean = (AppFindButtonBean) path;
                    RelativeLayout rl_click_item = view.findViewById(R.id.rl_click_item);
                    ImageView ad_iv = view.findViewById(R.id.ad_iv);
                    // A large-picture url made only of digits is not loaded; the logo url is used
                    // instead, or an empty string if there is no logo. Otherwise the large url is
                    // loaded with corner radius 3.
                    GlideUtils.loaderRoundImage(!TextUtils.isEmpty(buttonBean.getLargePictureUrl()) && TextUtils.isDigitsOnly(buttonBean.getLargePictureUrl()) ?
                            TextUtils.isEmpty(buttonBean.getLogoPictureUrl()) ? "" : buttonBean.getLogoPictureUrl() : buttonBean.getLargePictureUrl(), ad_iv, 3);

                    // Each page's click listener captures that page's own entry, so a click
                    // reports that entry's id.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (detailInteface != null) {
                                detailInteface.openServiceDetailCallback(buttonBean.getId());
                            }
                        }
                    });
                }

                @Override
                public View createImageView(Context context) {
                    // Inflated without a parent; displayImage later finds ad_iv and rl_click_item
                    // inside this view.
                    return LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_0_2_img_layout, null);
                }
            })
                    .setPageTransformer(true, new PageScaleYTransformer()) //切换动画
                    .setDelayTime(3000) //自动轮播时间
                    .setPageMargin(30) //边距
                    .setRightPageWidth(60) //右边距
                    .setLeftPageWidth(60)  //左边距
                    .isAutoPlay(true) //是否自动轮播
                    .init();

            // The list entries must be AppFindButtonBean objects, since displayImage casts each
            // path to that type.
            banner.update(list);
            // The title starts with the first entry's name until a page change selects another
            // entry.
            tv_top_title.setText(list.get(0).getName());

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The title is updated from the list entry at the index getRealPosition
                    // returns for the selected page.
                    int pos = banner.getRealPosition(position);//处理角标
                    if (list != null) {
                        AppFindButtonBean buttonBean = list.get(pos);
                        tv_top_title.setText(buttonBean.getName());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

    //初始化底部的进度条
    public void initLineView(int no) {
        // A count of zero or less leaves the indicator untouched. A count of one builds a single
        // line but keeps the row invisible.
        if (banner_line != null && no > 0) {
            if (no <= 1) {
                banner_line.setVisibility(View.INVISIBLE);
            } else {
                banner_line.setVisibility(View.VISIBLE);
            }
            // Old lines are removed and selectPosition is reset, so indexes match the new
            // children. For example, a count of 3 yields three lines with the first selected.
            banner_line.removeAllViews();
            selectPosition = 0;
            for (int i = 0; i < no; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_holder_1_0_2_line_layout, banner_line, false);
                View progress_bar_line = view.findViewById(R.id.progress_bar_line);
                progress_bar_line.setSelected(i == 0);
                banner_line.addView(view);
            }
        }
    }

    //更改底部进度条
    public void updateLineView(int position) {
        // position must be below the count last passed to initLineView, because getChildAt returns
        // null past the last child. Selecting the current line again does nothing.
        if (position == selectPosition) return;
        banner_line.getChildAt(selectPosition).findViewById(R.id.progress_bar_line).setSelected(false);
        banner_line.getChildAt(position).findViewById(R.id.progress_bar_line).setSelected(true);
        selectPosition = position;
    }

}
