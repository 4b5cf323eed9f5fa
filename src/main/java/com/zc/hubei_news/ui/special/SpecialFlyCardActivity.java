/*
 * Shows a special's contents as a stack of swipeable cards, with a horizontal strip of column
 * titles above it and a blurred copy of the current card's image behind it. initEventAndData reads
 * the special id and type from the intent and calls initView, which binds the views, starts
 * getData and registers the card listener. getData loads the special, fills the title strip and
 * selects the first column. Each column selection calls getContentData, whose result replaces
 * mShowCategoryContents and is passed to show. The card listener and the share, comment and audio
 * buttons all read mShowCategoryContents at curIndex, which onShow keeps in step with the card on
 * top.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.waynetoo.swipecardsview.SwipeCardsView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.special.addapter.FlyCardAdapter;
import com.zc.hubei_news.ui.special.addapter.FlyCardTitleAdapter;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.blurry.Blurry;

public class SpecialFlyCardActivity extends JBaseActivity implements View.OnClickListener {

    private ImageView image;
    private JImageView ivEmpty;
    private JTextView tvSpecialName;
    private RecyclerView rcyFlyCard;
    private RelativeLayout rlFlyCardShare;
    private RelativeLayout rlFlyCardComment;
    private RelativeLayout rlFlyCardAudio;
    private RelativeLayout rlFlyCardQuit;
    //顶层飞入动画view
    private SwipeCardsView mSwipeCardsView;
    //顶层飞入显示数据
    private List<Content> mShowCategoryContents;
    private List<Content> mList = new ArrayList<>();
    /**
     * getContentData sends this page's number and size; this class never calls nextPage, so every
     * column load asks for the same page.
     */
    private Page page = new Page();

    private JImageView flyCardShare;
    private JImageView flyCardComment;
    private JImageView flyCardAudio;
    private JImageView flyCardQuit;

    /**
     * Bound to the same view id as mSwipeCardsView; this field carries the adapter, the sliding
     * and the listener, while mSwipeCardsView is only shown or hidden in getContentData.
     */
    private SwipeCardsView swipeCardsView;
    private Context context;
    /**
     * Card adapter, created on the first call to show and reused for every later column.
     */
    private FlyCardAdapter adapter;

    private int specialId;
    private int specialType;
    /**
     * Position of the card on top, set by onShow and reset to 0 when a column is tapped; the
     * button handlers index mShowCategoryContents with it.
     */
    private int curIndex;
    private Special special;
    /**
     * Column whose contents getContentData requests, set from the tapped column or from the first
     * column after the special loads.
     */
    private int mCurColumnId;
    private List<Column> columns;

    @Override
    protected void initEventAndData() {
        // A missing extra gives 0 for both values.
        specialId = getIntent().getIntExtra("specialId", 0);
        specialType = getIntent().getIntExtra("specialType", 0);
        initView();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(context.getResources().getColor(R.color.tjbase_transparent))
                .init();
    }

    /**
     * Slides the top card out upward.
     */
    public void doTOPOut() {
        swipeCardsView.slideCardOut(SwipeCardsView.SlideType.TOP);
    }

    /**
     * Slides the top card out with SlideType.BOTTOM.
     */
    public void doRightOut() {
        swipeCardsView.slideCardOut(SwipeCardsView.SlideType.BOTTOM);
    }

    /**
     * Reloads mList into the card adapter and, unless the first card is showing, redraws the stack
     * from the card before the current one; for example, curIndex 3 restarts at index 2, while at
     * curIndex 0 only the data is replaced.
     */
    public void swipeToPre() {
        if (mList == null)
            return;

        adapter.setData(mList);
        if (curIndex > 0)
            swipeCardsView.notifyDatasetChanged(curIndex - 1);
    }

    /**
     * Reloads mList into the card adapter and restarts the stack at its first card.
     */
    public void doRetry() {
        if (mList == null)
            return;
        adapter.setData(this.mList);
        swipeCardsView.notifyDatasetChanged(0);
    }

    public void initView() {
        image = findViewById(R.id.image);
        ivEmpty = findViewById(R.id.iv_empty);
        tvSpecialName = findViewById(R.id.tv_special_name);

        rcyFlyCard = findViewById(R.id.rcy_fly_card);

        mSwipeCardsView = findViewById(R.id.swipCardsView);

        rlFlyCardShare = findViewById(R.id.rl_fly_card_share);
        rlFlyCardShare.setOnClickListener(this);
        rlFlyCardComment = findViewById(R.id.rl_fly_card_comment);
        rlFlyCardComment.setOnClickListener(this);
        rlFlyCardAudio = findViewById(R.id.rl_fly_card_audio);
        rlFlyCardAudio.setOnClickListener(this);
        rlFlyCardQuit = findViewById(R.id.rl_fly_card_quit);
        rlFlyCardQuit.setOnClickListener(this);

        context = this;

        swipeCardsView = findViewById(R.id.swipCardsView);
        swipeCardsView.retainLastCard(true);
        swipeCardsView.enableSwipe(true);

        getData();

        swipeCardsView.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
            @Override
            public void onShow(int index) {
                // curIndex is stored before the null check, so the buttons always refer to the
                // card the view reports as shown.
                curIndex = index;
                if (mShowCategoryContents == null) {
                    return;
                }

                Content content = mShowCategoryContents.get(curIndex);
                String url = content.getImgUrl();
                // Loads the card's image as a bitmap and blurs it at radius 8 into the background
                // image, the same way show does for the first card of a new list.
                GlideApp.with(context)
                        .asBitmap()
                        .load(url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Blurry.with(context)
                                        .radius(8)
                                        .from(resource)
                                        .into(image);
                            }

                        });
                GrayUitls.setGray(image);

                int type = content.getContentType();
                // The audio button is offered only for NEWS contents and hidden for every other
                // type.
                rlFlyCardAudio.setVisibility(type == Content.Type.NEWS.value() ? View.VISIBLE : View.GONE);

            }

            @Override
            public void onCardVanish(int index, SwipeCardsView.SlideType type) {
            }

            @Override
            public void onItemClick(View cardImageView, int index) {
                if (mShowCategoryContents == null) {
                    return;
                }
                // Tapping a card opens the content at the tapped index.
                OpenHandler.openContent(context, mShowCategoryContents.get(index));
            }
        });

    }

    public void getData() {
        try {
            // Request parameters are built when the stream is subscribed: the special id as
            // contentId, a page size of 20, and memberId only when User.getInstance() returns a
            // user.
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
                User user = User.getInstance();
                Map<String, Object> param = new HashMap<>();
                param.put("contentId", specialId);
                param.put("pageSize", 20);

                if (user != null) {
                    param.put("memberId", user.getUserId());
                }

                e.onNext(param);
                e.onComplete();
            })
                    .flatMap(map -> BaseModel.instance().getSpecialContentById(map))//获取专题详情
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json) {
                            // If parsing yields no special, the screen stays empty: no title, no
                            // column strip and no content request.
                            special = JsonParser.getSpecialContentById(json);
                            if (special == null) return;
                            tvSpecialName.setText(special.getTitle());
                            columns = special.getColumns();
                            // With no columns the method stops after setting the title, so no card
                            // list is ever requested.
                            if (columns == null || columns.size() <= 0) return;

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rcyFlyCard.setLayoutManager(linearLayoutManager);

                            // This local title adapter is separate from the adapter field, which
                            // holds the card adapter.
                            final FlyCardTitleAdapter adapter = new FlyCardTitleAdapter(context, columns);
                            rcyFlyCard.setAdapter(adapter);
                            adapter.setOnItemClickListener(new FlyCardTitleAdapter.OnItemClickListener() {
                                @Override
                                public void onClick(View view, int position) {
                                    // Marks only the tapped column as chosen, redraws the strip
                                    // and requests that column's contents; curIndex is reset so
                                    // the buttons point at the first card of the list that
                                    // arrives.
                                    mCurColumnId = columns.get(position).getId();
                                    for (int i = 0; i < columns.size(); i++) {
                                        Column column = columns.get(i);
                                        column.setChosen(i == position);
                                    }
                                    adapter.notifyDataSetChanged();
                                    getContentData();
                                    curIndex = 0;
                                }
                            });
                            // Selects the first column by default, doing what a tap on position 0
                            // does apart from resetting curIndex.
                            Column column = columns.get(0);
                            mCurColumnId = column.getId();
                            column.setChosen(true);
                            adapter.notifyDataSetChanged();
                            getContentData();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        } catch (Exception e) {
        }

    }


    private void getContentData() {
        try {
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) e -> {
                User user = User.getInstance();
                Map<String, Object> param = new HashMap<>();
                // Asks for the selected column's contents, using the page fields for the page
                // number and size.
                param.put("contentClassifyId", mCurColumnId);
                param.put("currentPage", page.getPageNo());
                param.put("pageSize", page.getPageSize());

                e.onNext(param);
                e.onComplete();
            })
                    .flatMap(map -> BaseModel.instance().listSpecialContentsByContentClassifyId(map))//获取栏目内容列表
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json) {
                            // Parses the list with specialId as the second argument; the result
                            // replaces the list read by the card listener and the buttons.
                            mShowCategoryContents = JsonParser.listSpecialContentsByContentClassifyId(json, specialId);
                            // An empty or missing list swaps the card stack for the empty image;
                            // otherwise the stack is shown again and refilled through show.
                            if (mShowCategoryContents == null || mShowCategoryContents.size() <= 0) {
                                ivEmpty.setVisibility(View.VISIBLE);
                                mSwipeCardsView.setVisibility(View.GONE);
                            } else {
                                ivEmpty.setVisibility(View.GONE);
                                mSwipeCardsView.setVisibility(View.VISIBLE);
                                show(mShowCategoryContents);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        } catch (Exception e) {
        }

    }

    private void show(List<Content> data) {
        // On the first load the adapter is created and the first item's image is blurred into the
        // background; callers pass only non-empty lists, so data.get(0) exists.
        if (adapter == null) {
            adapter = new FlyCardAdapter(data, context);
            swipeCardsView.setAdapter(adapter);

            //首次加载时用第一张图设置模糊背景
            GlideApp.with(context)
                    .asBitmap()
                    .load(data.get(0).getImgUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            Blurry.with(context)
                                    .radius(8)
                                    .from(resource)
                                    .into(image);
                        }
                    });
        } else {
            // Later loads reuse the adapter with the new list and restart the stack at its first
            // card.
            adapter.setData(data);
            swipeCardsView.setAdapter(adapter);
            swipeCardsView.notifyDatasetChanged(0);
        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special_fly_card;
    }

    @Override
    public void onClick(View v) {
        // Share, comment and audio all act on the content at curIndex and do nothing before any
        // content list has loaded.
        switch (v.getId()) {
            case R.id.rl_fly_card_share:
                if (mShowCategoryContents == null) return;
                OpenHandler.openShareDialog(context, mShowCategoryContents.get(curIndex), 0);
                break;
            case R.id.rl_fly_card_comment:
                if (mShowCategoryContents == null) return;
                // Opens the comment editor only when the content allows comments; otherwise a
                // toast says commenting is not allowed.
                boolean allowComment = mShowCategoryContents.get(curIndex).isAllowComment();
                if (allowComment) {
                    //发表评论
                    OpenHandler.openCommentPublish(context, mShowCategoryContents.get(curIndex), false);
                } else {
                    ToastUtils.showToast("该内容不允许评论");
                }
                break;
            case R.id.rl_fly_card_audio:
                if (mShowCategoryContents == null) return;
                // Audio details are fetched only for a positive real id; otherwise the tap does
                // nothing.
                int contentId = mShowCategoryContents.get(curIndex).getRealId();
                if (contentId > 0) {
                    AudioPlayerHelper.getAudioInform(getComPositeDisposable(), context, contentId, true);
                }
                break;
            case R.id.rl_fly_card_quit:
                finish();
                break;
        }
    }
}
