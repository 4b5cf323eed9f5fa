/*
 * Drives a RecyclerView of news Content items, where each item's content type, special type, style
 * and source flag pick one of several dozen row layouts. RecyclerView calls getItemViewType to
 * turn an item into an integer code, then onCreateViewHolder to inflate the matching layout and
 * holder, then onBindViewHolder to fill it. A tap on a row records its id with the current day in
 * the read cache, saves that cache, redraws the row for some holder types, and then passes the tap
 * to an optional OnItemClickListener. Several kinds of row are styled with a column theme looked
 * up by columnId on every bind. The adapter also tells the divider decoration where lines go and
 * what margins they get.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.modules.LongPicViewHolder;
import com.zc.hubei_news.modules.SpecialRecomendViewHolder;
import com.zc.hubei_news.modules.TwoFlashLongPicViewHolder;
import com.zc.hubei_news.modules.view_hodler.AudioViewHolderRightImage;
import com.zc.hubei_news.modules.view_hodler.BaoLiaoViewHolder;
import com.zc.hubei_news.modules.view_hodler.BigPicViewHolder;
import com.zc.hubei_news.modules.view_hodler.FlashNewsViewHolder;
import com.zc.hubei_news.modules.view_hodler.MultipleSelfMediaViewHolder;
import com.zc.hubei_news.modules.view_hodler.NewsHotViewHolder;
import com.zc.hubei_news.modules.view_hodler.NoPicViewHolder;
import com.zc.hubei_news.modules.view_hodler.RecommendServiceViewHolder;
import com.zc.hubei_news.modules.view_hodler.RecommendShortVideoViewHolder;
import com.zc.hubei_news.modules.view_hodler.ScrollAreaViewHolder;
import com.zc.hubei_news.modules.view_hodler.SinglePicViewHolder;
import com.zc.hubei_news.modules.view_hodler.SingleRightPicViewHolder;
import com.zc.hubei_news.modules.view_hodler.SpecialColumnViewHolder;
import com.zc.hubei_news.modules.view_hodler.ThreePicViewHolder;
import com.zc.hubei_news.modules.view_hodler.TopScrollNewsViewHolder;
import com.zc.hubei_news.modules.view_hodler.TwoToThreeVideoViewHolder;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.zc.hubei_news.ui.gallery.viewholder.GalleryThreeImageViewHolder;
import com.zc.hubei_news.ui.huodong.viewholder.HuoDongWithCardViewHolder;
import com.zc.hubei_news.ui.news.viewholder.ADViewHolder;
import com.zc.hubei_news.ui.news.viewholder.ADViewHolder1;
import com.zc.hubei_news.ui.news.viewholder.ADViewHolder182;
import com.zc.hubei_news.ui.news.viewholder.ExternalLinkViewHolder;
import com.zc.hubei_news.ui.news.viewholder.NewsViewHolderIamgeAtRight;
import com.zc.hubei_news.ui.special.SpecialImageViewHolder;
import com.zc.hubei_news.ui.special.SpecialImageViewHolder2;
import com.zc.hubei_news.ui.subcribe_horn.viewHolder.MediaContentListViewHolder;
import com.zc.hubei_news.ui.video.viewholder.ComVideoViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;
import com.zc.hubei_news.ui.video.viewholder.VideoViewHolder;
import com.zc.hubei_news.ui.viewholder.BannerViewHolder;
import com.zc.hubei_news.ui.viewholder.GalleryViewHolder;
import com.zc.hubei_news.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.zc.hubei_news.ui.viewholder.ImagesViewHolder;
import com.zc.hubei_news.ui.viewholder.ImagesViewHolder5;
import com.zc.hubei_news.ui.viewholder.LiveViewListHolder;
import com.zc.hubei_news.ui.viewholder.LiveWithTimeViewHolder;
import com.zc.hubei_news.ui.viewholder.NewsViewHolder;
import com.zc.hubei_news.ui.viewholder.NewsViewTempleHolder;
import com.zc.hubei_news.ui.viewholder.SurveyListItemViewHolder;
import com.zc.hubei_news.ui.viewholder.TopScrollTextViewHolder;
import com.zc.hubei_news.ui.viewholder.VoteListItemViewHolder;
import com.zc.hubei_news.ui.vote.viewholder.VoteListItemViewHolderShowTime;
import com.zc.hubei_news.utils.BizUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.view.FlexibleDividerDecoration;
import com.zc.hubei_news.view.HorizontalDividerItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Adapter for mixed news rows that also acts as the divider decoration's paint, visibility and
 * margin provider, so the same instance is meant to be passed both to the RecyclerView and to a
 * HorizontalDividerItemDecoration builder.
 */
public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
       implements FlexibleDividerDecoration.PaintProvider,FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {
    public static final String TAG = NewsListAdapter.class.getSimpleName();


    /**
     * Used to build the inflater and passed to most holders, to the dp-to-px conversion and to
     * saving the read cache.
     */
    private Context context;
    /**
     * Created once in the constructor and reused by every onCreateViewHolder call.
     */
    private final LayoutInflater inflater;
    private boolean isHompePage = false;
    /**
     * Key passed to JsonParser.getColumnTheme on each bind; 0 until setColumnId is called.
     */
    private int columnId = 0;
    /**
     * Shared with the holders that take it (video, two-long-pic, multi self-media and the four
     * themed news rows), so their subscriptions are owned by the caller's composite.
     */
    private CompositeDisposable mDisposable;
    /**
     * The caller's list itself, not a copy: later additions or removals by the caller appear here,
     * but RecyclerView only sees them after a notify call.
     */
    private List<Content> contents ;

    /**
     * The inflater is taken from the given context, so that context should be one with the app's
     * theme, usually the hosting Activity.
     */
    public NewsListAdapter(Context context, List<Content> contents,CompositeDisposable compositeDisposable) {
        this.context = context;
        this.contents = contents;
        this.mDisposable=compositeDisposable;
         inflater = LayoutInflater.from(context);
    }

    public void setisHompePage(boolean isHompePage){
        this.isHompePage = isHompePage;
    }

    public int getColumnId() {
        return columnId;
    }

    /**
     * Changing this does not redraw rows already bound; themed rows pick up the new column's theme
     * only when they are bound again.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * Works like the item's own type except for one case: content type 7 together with special
     * type 2 is reported as type 13, which onCreateViewHolder lays out with the sub-column special
     * layout.
     */
    public Content.Type getItemType(Content content) {
        int contentType = content.getType().value();
        int newType = content.getContentType();
        int spType = content.getSpecialType();
        if(newType == 7 && spType == 2){
            contentType = 13;
        }
        return Content.Type.valueOf(contentType);
    }

    /**
     * Maps an item to a view-type code; each code returned here must have a case in
     * onCreateViewHolder, otherwise the default template row is used. Example: content type 6 with
     * source flag 0, style 0 and one image goes through getStyleType and comes back as 22, a
     * single-picture row.
     */
    @Override
    public int getItemViewType(int position) {
        Content content = contents.get(position);
        int newType = content.getContentType();
        int spType = content.getSpecialType();
        int specialType = content.isSpecialContent();
        /*虽然contentType是相同值，但是contentType不同类型的值的viewtype不一样，
        此方法会根据contentType分类*/
        int styleType=content.getStyleType();
        // Activities, surveys (10) and votes of type 3 all switch to the single-right-picture row
        // (37) when their style type is 2, overriding their own layouts.
        if(newType == 1){
            if(styleType==2){
                return 37;
            }
            return 1;
        }
        //投票上面已经和下面的图片新闻的形式一样，所以直接使用其类型即可
        if (newType == 2) {
            // Types 2 and 3 differ only in that type 3 may switch to 37; both otherwise use the
            // same vote layout and holder.
            return 2; // 投票列表样式
        }else if (newType == 3) {
            if(styleType==2){
                return 37;
            }
            return 3; // 投票列表样式
        }else if (newType == 4) {
            return 4; // 直播列表样式
        }else if (newType == 5 ) {
            // Type 5 items marked as special content 2 use the self-media content list row (20);
            // other type-5 items get a style-based layout like types 6, 7, 8 and 12.
            if (specialType == 2) {
                return 20;
            } else {
                return getStyleType(content);
            }
        }else if (newType == 6 ) {
            return getStyleType(content);
        }else if ( newType == 7) {
            return getStyleType(content);
        }else if ( newType == 8) {
            return getStyleType(content);
        }else if ( newType == 9) {
            return 9; // 视频播放样式
        }else if ( newType == 11) {
            return 11; // 音频点播样式
        }else if ( newType == 12) {
            return getStyleType(content); // 外链样式
        }else if ( newType == 16) {
            return 16;  // 曝光台列表样式
        }else if ( newType == 10) {
            if(styleType==2){
                return 37;
            }
            return 10;// 调查列表样式
        }else if ( newType == 25) {
            return 25;  // 列表的轮播图的样式
        }else if ( newType == 27) {
            return 27;  // 一条闪现的样式
        }else if ( newType == 38) {
            return 38;  // 一条置顶滚动新闻
        }else if ( newType == 30) {
            return 30;  // 头条轮播
        }else if ( newType == 32) {
            return 32;  // 推荐短视频的样式
        }else if ( newType == 42) {
            return 42;  //专题头部自媒体的推送
        }else if ( newType == 40) {
            return 40;
        }else{
            // 正常的新闻列表样式
            return 5;
        }
    }

    /**
     * Turns the source flag and the numeric style type into a view-type code. The source flag wins
     * over everything, so an item with source flag 1 is always shown as an external-link row (12)
     * whatever its style. Style types 1 to 9 each map to a fixed code. Any other style falls back
     * on the images: a non-empty list gives 22 (single picture), a null or empty list gives 21 (no
     * picture).
     */
    private int getStyleType(Content content){
        int isShowSource = content.getIsSourceShow();
        if (isShowSource == 1) {
            return 12;
        }

        int  styleType = content.getStyleType();
        // Style 6 returns 27, the same code content type 27 returns directly, so both kinds of
        // item share the flash-news row.
        if (styleType == 1) {
            return 21;
        } else if (styleType == 2) {
            return 22;
        } else if (styleType == 3) {
            return 23;
        } else if (styleType == 4) {
            return 24;
        }else if (styleType == 5) {
            //无图焦点图
            return 26;
        } else if(styleType == 6){
            //流水长图
            return 27;
        }else if(styleType == 7){
            //双图流
            return 28;
        }else if(styleType == 8){
            // 专题下面的推荐图片
            return 29;
        }else if(styleType == 9){
            //双长图流
            return 39;
        }else{
            // Example: style type 0 with a null image list returns 21, while style type 0 with two
            // images returns 22.
            if(content.getImages() != null && content.getImages().size() > 0) {
                return 22;
            } else {
                return 21;
            }
        }
    }

    /**
     * Every layout is inflated with attachToRoot false because RecyclerView adds the view itself;
     * attaching it here would make RecyclerView reject the view as already having a parent.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Codes 2 and 3 build identical vote rows, and codes 7 and 13 both use
        // SpecialImageViewHolder2 with different layouts; the holder type created here decides
        // which branch of onBindViewHolder fills it.
        switch(viewType) {
            case 1:
                view = inflater.inflate(R.layout.common_active_item, parent, false);
                holder = new HuoDongWithCardViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.vote_list_item, parent, false);
                holder = new VoteListItemViewHolder(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.vote_list_item, parent, false);
                holder = new VoteListItemViewHolder(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.live_list_item_with_time, parent, false);
                holder = new LiveWithTimeViewHolder(view);
                break;
            case 5:

               view = inflater.inflate(R.layout.base_news_item_temple, parent, false);
                holder = new NewsViewTempleHolder(view);
                break;
            case 6:

                view = inflater.inflate(R.layout.base_photoset_item5, parent, false);
                holder = new ImagesViewHolder5(view);
                break;
            case 7: // 专题的viewholder
                view = inflater.inflate(R.layout.common_special_item, parent, false);
                holder = new SpecialImageViewHolder2(view);
                break;
            case 8:
                holder = new ADViewHolder182(inflater.inflate(R.layout.base_ad_182_layout, parent, false));
                break;
            case 9:
                view = inflater.inflate(R.layout.new_common_video_item, parent, false);
                // The video player holder gets the context and the shared disposable, so
                // playback-related subscriptions end when the caller disposes that composite.
                holder = new VideoPlayerViewHolder(view, context,mDisposable);
                break;
            case 10:// 调查列表
                view = inflater.inflate(R.layout.default_survey_list_item, parent, false);
                holder = new SurveyListItemViewHolder(view);
                break;
            case 11: // 音频点播
                view = inflater.inflate(R.layout.audio_item_right_pic, parent, false);
                holder = new AudioViewHolderRightImage(view);
                break;
            case 12:
                view = inflater.inflate(R.layout.common_external_link_item, parent, false);
                holder = new ExternalLinkViewHolder(view);
                break;
            case 13: //子栏目样式
                view = inflater.inflate(R.layout.common_special_coum_item, parent, false);
                holder = new SpecialImageViewHolder2(view);
                break;
            case 16: // 爆料台
                view = inflater.inflate(R.layout.common_disclose_item, parent, false);
                holder = new BaoLiaoViewHolder (view);
                break;
            case 20: // 自媒体内容列表
                view = inflater.inflate(R.layout.media_content_list_item, parent, false);
                holder = new MediaContentListViewHolder(view, context);
                break;
            case 21:
                view = inflater.inflate(R.layout.com_item_no_pic, parent, false);
                holder = new NoPicViewHolder(view);
                break;
            case 22:
                view = inflater.inflate(R.layout.com_item_single_pic, parent, false);
                holder = new SinglePicViewHolder(view);
                break;
            case 23:
                view = inflater.inflate(R.layout.com_item_big_pic, parent, false);
                holder = new BigPicViewHolder(view);
                break;
            case 24:
                view = inflater.inflate(R.layout.com_item_three_pic, parent, false);
                holder = new ThreePicViewHolder(view);
                break;
            case 25:
                view = inflater.inflate(R.layout.scorll_recommend_layout, parent, false);
                holder = new ScrollAreaViewHolder(view);
                break;
            case 26:
                view = inflater.inflate(R.layout.com_item_top_scroll_news, parent, false);
                holder = new TopScrollNewsViewHolder(view);
                break;
            case 27:
                view = inflater.inflate(R.layout.com_item_today_flash, parent, false);
                holder = new FlashNewsViewHolder(view);
                break;
            case 28:
                view = inflater.inflate(R.layout.com_item_special_long_pic, parent, false);
                holder = new LongPicViewHolder(view);
                break;
            case 29:
                view = inflater.inflate(R.layout.com_item_special_scorll_recommend, parent, false);
                holder = new SpecialRecomendViewHolder(view);
                break;
            case 30: // 头条轮播
                view = inflater.inflate(R.layout.base_top_recommend_layout, parent, false);
                holder = new BannerViewHolder(view, context);
                break;
            case 32:
                view = inflater.inflate(R.layout.recommend_shrot_video_layout, parent, false);
                holder = new RecommendShortVideoViewHolder(view);
                break;
            case 37:
                view = inflater.inflate(R.layout.com_item_single_right_pic, parent, false);
                holder = new SingleRightPicViewHolder(view);
                break;
            case 38:
                view = inflater.inflate(R.layout.activity_item_top_scroll_text, parent, false);
                holder = new TopScrollTextViewHolder(view, context);
                break;
            //双图连播
            case 41:
                view = inflater.inflate(R.layout.com_item_two_to_three_pic_video, parent, false);
                holder = new TwoToThreeVideoViewHolder(view,mDisposable);
                break;
            case 39:
                view = inflater.inflate(R.layout.com_item_two_long_pic_flash, parent, false);
                holder = new TwoFlashLongPicViewHolder(mDisposable,view);
                break;
            case 40: // 公众服务入口
                view = inflater.inflate(R.layout.recommend_service_layout, parent, false);
                holder = new RecommendServiceViewHolder(view);
                break;
            case 42: // 多图自媒体
                view = inflater.inflate(R.layout.com_item_special_follow, parent, false);
                holder = new MultipleSelfMediaViewHolder(view,mDisposable);
                break;
            // Any unknown code gets the same template row as code 5, so a new type that reaches
            // the adapter before a case is added still renders instead of failing.
            default:
                view = inflater.inflate(R.layout.base_news_item_temple, parent, false);
                holder = new NewsViewTempleHolder(view);
                break;
        }
        return holder;
    }

    /**
     * Installs the row's click handler, then fills the holder through three separate instanceof
     * chains. Within one chain only the first matching branch runs, so if a holder class extends
     * another, the subclass test must come before its parent. The chains are independent, so a
     * holder class listed in more than one chain (ImagesViewHolder appears in the second and
     * third) is filled once per matching chain.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Content content = getItem(position);
        // The id is turned into text because the read cache stores it as a string key.
        final String id = "" + content.getId();
        if (holder != null) {
            final RecyclerView.ViewHolder finalHolder = holder;
            final Content finalContent = content;
            // The listener captures the item, holder and position as they are at bind time; the
            // position reported to mOnItemClickListener is therefore the one from the last bind of
            // this row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read-marking runs before the outside listener, so the row is already
                    // recorded and redrawn when the listener opens the item.
                    clickShowAreadRed(id, finalHolder, finalContent);
                    if (mOnItemClickListener != null)
                        mOnItemClickListener.onClick(((RecyclerView.ViewHolder) finalHolder).itemView, position);
                }
            });
        }
        // Top-scroll and flash rows drop the listener set just above, so a tap on their root view
        // neither marks them read nor reaches mOnItemClickListener.
        if (holder instanceof TopScrollNewsViewHolder){
            if (holder != null) {
                holder.itemView.setOnClickListener(null);
            }
            ((TopScrollNewsViewHolder)holder).setContent(content,context);
        }else if(holder instanceof FlashNewsViewHolder) {
            if (holder != null) {
                holder.itemView.setOnClickListener(null);
            }
            ((FlashNewsViewHolder)holder).setContent(content,context);
        }
        else if(holder instanceof LongPicViewHolder) {
            ((LongPicViewHolder)holder).setContent(content,context);
        }
        else if(holder instanceof SpecialRecomendViewHolder) {
            ((SpecialRecomendViewHolder)holder).setContent(content,context);
        }

            // This second chain starts a new if, so it runs even after one of the four branches
            // above has matched.
            if (holder instanceof ScrollAreaViewHolder) {
            ((ScrollAreaViewHolder)holder).setContent(content,context);
        } else  if (holder instanceof NoPicViewHolder) {
            // The theme is looked up on every bind for the current columnId; when none is found
            // the holder gets a null style and uses its own default look. The same pattern repeats
            // for single-, three- and big-picture rows with the info style.
            ColumnTheme columnTheme=JsonParser.getColumnTheme(columnId);
            if(columnTheme!=null) {
                Log.e("Theme ","无图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyleBean = columnTheme.getModInfoStyle();
                ((NoPicViewHolder)holder).setContent(mDisposable,content,context,modInfoStyleBean);
            }else{
                Log.e("Theme ","无图主题为空");
                ((NoPicViewHolder)holder).setContent(mDisposable,content, context,null);
            }
        }else if (holder instanceof SinglePicViewHolder) {
            ColumnTheme columnTheme=JsonParser.getColumnTheme(columnId);
            if(columnTheme!=null) {
                Log.e("Theme ","单图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyleBean = columnTheme.getModInfoStyle();
                ((SinglePicViewHolder)holder).setContent(mDisposable,content, context, modInfoStyleBean);
            } else {
                Log.e("Theme ","单图主题为空");
                ((SinglePicViewHolder)holder).setContent(mDisposable,content, context,null);
            }
        }else if (holder instanceof ThreePicViewHolder) {
            ColumnTheme columnTheme=JsonParser.getColumnTheme(columnId);
            if(columnTheme!=null) {
                Log.e("Theme ","三图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyleBean = columnTheme.getModInfoStyle();
                ((ThreePicViewHolder)holder).setContent(mDisposable,content, context, modInfoStyleBean);
            } else {
                Log.e("Theme ","三图主题为空");
                ((ThreePicViewHolder)holder).setContent(mDisposable,content, context,null);
            }

        }else if (holder instanceof BigPicViewHolder) {
            ColumnTheme columnTheme=JsonParser.getColumnTheme(columnId);
            if(columnTheme!=null) {
                Log.e("Theme ","大图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyleBean = columnTheme.getModInfoStyle();
                ((BigPicViewHolder)holder).setContent(mDisposable,content, context, modInfoStyleBean);
            } else {
                Log.e("Theme ","大图主题为空");
                ((BigPicViewHolder)holder).setContent(mDisposable,content,  context, null);
            }
        }else if(holder instanceof  MediaContentListViewHolder) {
            ((MediaContentListViewHolder)holder).setContent(mDisposable,content, context);
        }else if(holder instanceof NewsViewHolder) {
            ((NewsViewHolder)holder).setData(content, context);
        }else if(holder instanceof ImagesViewHolder) {
            ((ImagesViewHolder)holder).setData(content, context);
        }
        // Third chain: covers the remaining holders, most of them non-themed. The top-scroll text
        // row and the banner are themed here with their own parts of the column theme.
        if(holder instanceof NewsHotViewHolder) {
            ((NewsHotViewHolder)holder).setContent(content,context);
        }else if(holder instanceof NewsViewTempleHolder) {
            ((NewsViewTempleHolder) holder).setContext(context);
            ((NewsViewTempleHolder) holder).setData(content);
        } else if (holder instanceof ImagesViewHolder) {
            ((ImagesViewHolder) holder).setData(content, context);
        } else if (holder instanceof NewsViewHolderIamgeAtRight) {
            ((NewsViewHolderIamgeAtRight) holder).setData(context, content);
        } else if (holder instanceof GalleryThreeImageViewHolder) {
            ((GalleryThreeImageViewHolder) holder).setContent(content, context);
        } else if(holder instanceof GalleryViewHolder) {
            ((GalleryViewHolder) holder).setContent(content, context);
        }  else if (holder instanceof ImagesViewHolder5) {
            ((ImagesViewHolder5) holder).setData(content, context);
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).setContent(content, context);
        } else  if (holder instanceof ComVideoViewHolder) {
            ((ComVideoViewHolder) holder).setData(content, context);
        } else if (holder instanceof VideoPlayerViewHolder) {
            ((VideoPlayerViewHolder) holder).onBind(content, position);
        }  else if (holder instanceof SpecialImageViewHolder) {
            ((SpecialImageViewHolder) holder).setData(content, null, context);
        }else if (holder instanceof SpecialImageViewHolder2) {
            ((SpecialImageViewHolder2) holder).setData(content, null, context);
        } else if (holder instanceof VoteListItemViewHolderShowTime) {
            ((VoteListItemViewHolderShowTime) holder).setContent(content, context);
        } else if (holder instanceof VoteListItemViewHolder) {
            ((VoteListItemViewHolder) holder).setContent(context, content);
        } else if (holder instanceof LiveViewListHolder) {
            ((LiveViewListHolder) holder).setData(content, context);
        } else if(holder instanceof HomeLiveWidescreenViewListHolder) {
            ((HomeLiveWidescreenViewListHolder) holder).setData(context, content);
        }  else if (holder instanceof LiveWithTimeViewHolder) {
            ((LiveWithTimeViewHolder)holder).setData(context, content);
        } else if (holder instanceof BaoLiaoViewHolder ) {
            ((BaoLiaoViewHolder)holder).setContent(content, context);
        } else if(holder instanceof  ADViewHolder) {
            ((ADViewHolder)holder).setData(content,context);
        } else if(holder instanceof  ADViewHolder1) {
            ((ADViewHolder1)holder).setData(content,context);
        } else if(holder instanceof  ADViewHolder182) {
            ((ADViewHolder182)holder).setData(content,context);
        } else if (holder instanceof SpecialColumnViewHolder) {
            ((SpecialColumnViewHolder)holder).setContent(content, context);
        }  else if(holder instanceof  HuoDongWithCardViewHolder) {
            ((HuoDongWithCardViewHolder)holder).setData(context, content);
        } else if (holder instanceof AudioViewHolderSimpleLeft) {
            ((AudioViewHolderSimpleLeft)holder).setData(context, content);
        } else if (holder instanceof AudioViewHolderRightImage) {
            ((AudioViewHolderRightImage)holder).setContent(content, context);
        } else if (holder instanceof ExternalLinkViewHolder) {
            ((ExternalLinkViewHolder) holder).setContent(content);
        }else if (holder instanceof TopScrollTextViewHolder) {
            // Pinned scrolling-text rows take the top style part of the column theme instead of
            // the info style used by the picture rows.
            ColumnTheme columnTheme=JsonParser.getColumnTheme(columnId);
            if(columnTheme!=null) {
                Log.e("Theme ","置顶主题不为空");
                ColumnTheme.ModTopStyleBean modTop= columnTheme.getModTopStyle();
                ((TopScrollTextViewHolder)holder).setContent(content, modTop);
            } else {
                Log.e("Theme ","置顶主题为空");
                ((TopScrollTextViewHolder)holder).setContent(content, null);
            }
        } else if (holder instanceof BannerViewHolder) { // 轮播
            // The banner row takes the recommendation style part of the theme, or null when the
            // column has no theme.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
                if (columnTheme != null) {
                    ColumnTheme.ModRecStyleBean modRecStyle = columnTheme.getModRecStyle();
                    ((BannerViewHolder) holder).setContent(content, modRecStyle);
                } else {
                    ((BannerViewHolder) holder).setContent(content, null);
                }
        }else if(holder instanceof  RecommendShortVideoViewHolder) {
            ((RecommendShortVideoViewHolder)holder).setContent(content, context);
        } else if (holder instanceof SingleRightPicViewHolder) {
            ((SingleRightPicViewHolder)holder).setContent(content, context);
        } else if (holder instanceof SurveyListItemViewHolder) {
            ((SurveyListItemViewHolder)holder).setContent( context, content);
        } else if (holder instanceof TwoFlashLongPicViewHolder) {
            ((TwoFlashLongPicViewHolder)holder).setContent( content, context);
        } else if (holder instanceof RecommendServiceViewHolder) {
            ((RecommendServiceViewHolder)holder).setContent( content, context);
        }else if(holder instanceof  MultipleSelfMediaViewHolder){
            ((MultipleSelfMediaViewHolder)holder).setContent(mDisposable,content, context);
        }
    }



    /**
     * 点击后记录为已读并刷新条目
     * @param id
     * @param holder
     * @param content
     */
    private void clickShowAreadRed(String id, RecyclerView.ViewHolder holder, Content content) {
        //另存到点击过得离，表示已经浏览过了
        String  time =new   SimpleDateFormat("yyyy-MM-dd").format(new   Date());
        // The key is the item id and the value is today's date formatted as year-month-day text in
        // the device's default time zone; a second tap on the same day writes the same value
        // again.
        BizUtils.getReadCacheHashList().putInformation(id,time);
        // The cache is written out on every tap, before any row is redrawn, so the read mark
        // persists even if the app stops right after the tap.
        BizUtils.getReadCacheHashList().save(context);
        // Only self-media list, hot-news and the four themed picture rows are re-filled here so
        // they can show the read state at once; other rows show it only when next bound. The
        // themed rows repeat the same theme lookup as onBindViewHolder so a redraw does not lose
        // the column styling.
        if (holder instanceof MediaContentListViewHolder) {
            ((MediaContentListViewHolder)holder).setContent(mDisposable,content, context);
        } else if (holder instanceof NewsHotViewHolder) {
            ((NewsHotViewHolder)holder).setContent(content,context);
        }else if (holder instanceof NoPicViewHolder) {
            ColumnTheme columnTheme=JsonParser.getColumnTheme(columnId);
            if(columnTheme!=null) {
                ColumnTheme.ModInfoStyleBean modInfoStyleBean = columnTheme.getModInfoStyle();
                ((NoPicViewHolder)holder).setContent(mDisposable,content,context,modInfoStyleBean);
            }else {
                ((NoPicViewHolder) holder).setContent(mDisposable, content, context, null);
            }
        }else if (holder instanceof SinglePicViewHolder) {
            ColumnTheme columnTheme=JsonParser.getColumnTheme(columnId);
            if(columnTheme!=null) {
                Log.e("Theme ","单图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyleBean = columnTheme.getModInfoStyle();
                ((SinglePicViewHolder)holder).setContent(mDisposable,content, context, modInfoStyleBean);
            } else {
                Log.e("Theme ","单图主题为空");
                ((SinglePicViewHolder)holder).setContent(mDisposable,content, context,null);
            }

        }else if (holder instanceof ThreePicViewHolder) {
            ColumnTheme columnTheme=JsonParser.getColumnTheme(columnId);
            if(columnTheme!=null) {
                Log.e("Theme ","三图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyleBean = columnTheme.getModInfoStyle();
                ((ThreePicViewHolder)holder).setContent(mDisposable,content, context, modInfoStyleBean);
            } else {
                Log.e("Theme ","三图主题为空");
                ((ThreePicViewHolder)holder).setContent(mDisposable,content, context,null);
            }
        }else if (holder instanceof BigPicViewHolder) {
            ColumnTheme columnTheme=JsonParser.getColumnTheme(columnId);
            if(columnTheme!=null) {
                Log.e("Theme ","大图主题不为空");
                ColumnTheme.ModInfoStyleBean modInfoStyleBean = columnTheme.getModInfoStyle();
                ((BigPicViewHolder) holder).setContent(mDisposable, content, context, modInfoStyleBean);
            } else {
                Log.e("Theme ","大图主题为空");
                ((BigPicViewHolder) holder).setContent(mDisposable,content, context, null);
            }
        }
    }

    /**
     * Returns null when no list was given; with a list, an out-of-range position throws as
     * List.get does.
     */
    public Content getItem(int position) {
        if(null != contents)
            return contents.get(position);
        else
            return null;
    }

    /**
     * A null list counts as empty, so RecyclerView never asks to bind any row in that case.
     */
    @Override
    public int getItemCount() {
        if(null != contents)
            return contents.size();
        else
            return 0;
    }


    /**
     * Divider lines are inset 8 dp from the left edge for every row, converted to pixels for the
     * current screen density.
     */
    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context,8);
    }

    /**
     * Same 8 dp inset on the right, so dividers are centred with equal margins.
     */
    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context,8);
    }

    /**
     * No custom paint is supplied for any position.
     */
    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        return null;
    }

    /**
     * Decides per row whether the line below it is hidden, by comparing the theme of the row with
     * the theme of the next row. Example with five items and no top view: position 4 is the last
     * row and gets no line; at position 2 the line is hidden if item 3 has a video theme, or if
     * neither item 2 nor item 3 has a line theme, and drawn otherwise.
     */
    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        //有顶部视图时位置要减1
        if(getItem(0).isHasTopView()&&position>=1){
            // When the first item reports a top view, the decoration's positions are one ahead of
            // the list, so positions from 1 on are shifted back by one; position 0 is left as it
            // is. Example: with a top view, position 5 becomes list index 4.
            position--;
        }
        // Only rows that have a next row are compared; the last row, and any shifted position
        // beyond it, falls through and hides its line.
        if (position<getItemCount()-1) {
            Content content = getItem(position);
            Content nextdiaItem = getItem(position+1);
            if (content != null&& nextdiaItem != null) {
                // Both items are reduced to a theme value from their single-style field, and only
                // these theme values are used to decide the line.
                int styleTheme = StyleType.typeTheme(content.getSingleStyle());
                int nextTheme = StyleType.typeTheme(nextdiaItem.getSingleStyle());
                //   如果下一项是视频  当前position 不需要画线
                if (StyleType.flagCompositeVideo(nextTheme)){
                    // A line is never drawn directly above a row whose theme counts as video.
                    return true;
                }else{
                    //  如果当前 和下一项都没有画线，本条不需要画线
                    if (!StyleType.flagCompositeHasLine(styleTheme)&&!StyleType.flagCompositeHasLine(nextTheme)) {
                        // A line is hidden only when neither row's theme wants one; if either
                        // does, it is drawn.
                        return true;
                    }else{
                        return false;
                    }
                }
            }else {
                // If either item in the pair is null, the line is drawn.
                return false;
            }
        }
        // Reached for the last row, or for a position at or past the end after the top-view shift.
        return true;
    }

    /**
     * Receives the tapped row's root view and its bind-time position, after that row has already
     * been recorded as read.
     */
    public interface OnItemClickListener {
        public void onClick(View v , int position);
    }
    /**
     * May stay null; taps then only mark rows read and redraw them.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Replaces any previous listener; rows already bound read this field at tap time, so they use
     * the new listener without being rebound.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
