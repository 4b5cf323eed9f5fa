/*
 * Header row of a politics home screen: six text buttons that open list or ranking screens, plus
 * an auto-playing carousel of Content items. The constructor looks up views with findViewById,
 * stores the context and then calls init. init wires the buttons and configures the banner once,
 * and setup feeds the banner a list on each bind. Each button starts one of three activities with
 * an int "from" extra of 1 or 2. Tapping a carousel page opens its content through OpenHandler.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SquareView;
import com.tj.tjbase.utils.banner.Banner;
import com.tj.tjbase.utils.banner.ImageLoaderInterface;
import com.tj.tjbase.utils.banner.PageScaleYTransformer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.politics.activity.PoliticalNewsListActivity;
import com.zc.hubei_news.ui.politics.activity.PoliticalRankActivity;
import com.zc.hubei_news.ui.user.UserPoliticsActivity;

import java.util.List;

public class PoliticalHomeTopViewHolder extends RecyclerView.ViewHolder{

    /**
     * All button clicks and carousel taps start their screens from this context rather than the
     * item view's own context.
     */
    private Context mContext;

        private LinearLayout mRecommendRootLayout;
    private SquareView mItemView;
    private Banner mBanner;
    private JTextView mBtnPoliticsDynamic;
    private JTextView mBtnReporterSurvey;
    private JTextView mBtnLatestPolitics;
    private JTextView mBtnLatestReply;
    private JTextView mBtnReplyRank;
    private JTextView mBtnSatisfactionRank;


    /**
     * init() runs last because it dereferences the buttons and banner found just above.
     */
    public PoliticalHomeTopViewHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;

        mRecommendRootLayout = (LinearLayout) itemView.findViewById(R.id.recommend_root_layout);
        mItemView = (SquareView) itemView.findViewById(R.id.item_View);
        mBanner = (Banner) itemView.findViewById(R.id.banner);
        mBtnPoliticsDynamic = (JTextView) itemView.findViewById(R.id.btn_politics_dynamic);
        mBtnReporterSurvey = (JTextView) itemView.findViewById(R.id.btn_reporter_survey);
        mBtnLatestPolitics = (JTextView) itemView.findViewById(R.id.btn_latest_politics);
        mBtnLatestReply = (JTextView) itemView.findViewById(R.id.btn_latest_reply);
        mBtnReplyRank = (JTextView) itemView.findViewById(R.id.btn_reply_rank);
        mBtnSatisfactionRank = (JTextView) itemView.findViewById(R.id.btn_satisfaction_rank);

        init();
    }


    /**
     * Registers the click listeners and sets up the banner; setup() expects this to have run,
     * which the constructor ensures.
     */
    public void init(){
        mBtnPoliticsDynamic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //政务动态
                mContext.startActivity(new Intent(mContext, PoliticalNewsListActivity.class).putExtra("from", 1));
            }
        });
        mBtnReporterSurvey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //记者调查
                mContext.startActivity(new Intent(mContext, PoliticalNewsListActivity.class).putExtra("from", 2));
            }
        });
        // Opens the same activity as the latest-reply button; the two are told apart only by
        // from=1 or from=2.
        mBtnLatestPolitics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, UserPoliticsActivity.class).putExtra("from", 1));
            }
        });
        mBtnLatestReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //最新回复
                mContext.startActivity(new Intent(mContext, UserPoliticsActivity.class).putExtra("from", 2));
            }
        });
        mBtnReplyRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //回复率
                mContext.startActivity(new Intent(mContext, PoliticalRankActivity.class).putExtra("from", 1));
            }
        });
        mBtnSatisfactionRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //满意率
                mContext.startActivity(new Intent(mContext, PoliticalRankActivity.class).putExtra("from", 2));
            }
        });

        // Banner pages are Content objects. The loader used here is the static one from the app's
        // own ImageLoaderInterface, which shares its simple name with the banner's interface and
        // is therefore written out in full. The chain after it sets a Y-scale page transform,
        // delay 3000, page margin 30 and side-page widths of 60, turns on autoplay and then calls
        // init().
        mBanner.setImageLoader(new ImageLoaderInterface() {
            @Override
            public void displayImage(Context context, Object path, View imageView) {
                // Each banner item is cast to Content, so a list holding any other type throws
                // here.
                final Content content = (Content) path;
                ImageView ad_iv = (ImageView) imageView.findViewById(R.id.ad_iv);
                com.zc.hubei_news.utils.ImageLoaderInterface.imageLoader.displayImage(content.getImgUrl(), ad_iv, com.zc.hubei_news.utils.ImageLoaderInterface.options);
                // The click listener is set on the whole page view and opens the same content
                // whose image was loaded.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(mContext, content);
                    }
                });
            }

            @Override
            public View createImageView(Context context) {
                // The page layout is inflated with a null parent, so layout_ attributes on its
                // root element are not applied.
                View inflate = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_0_2_img_layout, null);
                return inflate;
            }
        }).setPageTransformer(true, new PageScaleYTransformer()).setDelayTime(3000).setPageMargin(30).setRightPageWidth(60).setLeftPageWidth(60)
                .isAutoPlay(true).init();
    }

    /**
     * A null or empty list hides the banner; otherwise it is updated with the list first and then
     * shown.
     */
    public void setup(List<Content> list) {

        if (list != null && list.size() > 0) {
            mBanner.update(list);
            mBanner.setVisibility(View.VISIBLE);
        } else {
            mBanner.setVisibility(View.GONE);
        }
    }
}
