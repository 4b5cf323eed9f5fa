/*
 * Shows one special topic and lets the user jump between its columns. init reads the ids from the
 * intent and calls requestData, which asks BaseModel for the special by id. The response is parsed
 * into a Special, a theme number and column style data, and bindData then fills a header (image,
 * summary, column label chips) and builds a SpecialAdapter over the columns. Tapping a label runs
 * smoothMoveToPosition; when the target lies below the screen, mToPosition and mShouldScroll carry
 * it over to the scroll listener, which finishes the move once scrolling stops. The collect and
 * share buttons work on the loaded Special and return early until a response has been parsed.
 */
package com.zc.hubei_news.ui.special;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.SpecialAdapter;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.view.LoadMoreRecyclerView;
import com.zc.hubei_news.view.RatioImageView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SpecialActivity extends BaseActivityByDust implements View.OnClickListener {

    /**
     * Intent extra keys. The value under EXTRA_SPECIALID is what requestData sends to the server
     * as "contentId", and the value under EXTRA_CONTENT_ID is only used when collecting.
     */
    public static final String EXTRA_CONTENT_ID = "contentId";
    public static final String EXTRA_SPECIAL_TYPE = "specialType";
    public static final String EXTRA_SPECIALID = "specialId";


    /**
     * Made visible at the start of every requestData call and hidden again in onError or
     * onComplete.
     */
    @ViewInject(R.id.loading_layout)
    private LinearLayout progressBarMiddle;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.back)
    ImageView back;
    @ViewInject(R.id.special_collect)
    ImageView special_collect;
    @ViewInject(R.id.title)
    TextView title;


    /**
     * Header views found by init in the inflated headerView, not in the activity layout, so they
     * exist before the header is attached.
     */
    private RatioImageView imageView;
    private TextView special_intro;
    FlexboxLayout special_label;
    ImageView special_intro_show_all;


    private LinearLayout lin_intro;
    private View divider_line;

    /**
     * Sent as pageSize on every request; the request carries no page number.
     */
    int pageSize = 5;
    private Special special;
    private int specialId;
    private int contentId;
    private View headerView;
    /**
     * Raw response kept by onNext so that onComplete can read the points value from the same
     * response.
     */
    private String json;

    private int fromType;

    private Page page = new Page();

    /**
     * Full line count of the summary, measured in the pre-draw pass; the expand button uses it as
     * the max line count. 100 is only the value before any measurement.
     */
    private int desTotoalCount = 100;
    /**
     * True while the summary is expanded; onClick flips it after each tap on the expand button.
     */
    private boolean isOpen;

    /**
     * Pull-to-refresh runs the whole request again, so bindData rebuilds the header and adapter
     * from scratch.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestData();
        }
    };
    /**
     * Style data and theme from the latest response; both must be set before bindData, which
     * branches on theme_style and passes both to the adapter.
     */
    private ColumnTemplateStyleData columnTemplateStyleData;
    private int theme_style;


    /**
     * Pending scroll target: smoothMoveToPosition sets these for targets below the last visible
     * row, and the scroll listener in init uses and clears them once scrolling is idle.
     */
    private int mToPosition;
    private boolean mShouldScroll;

    @Override
    protected int getLayout() {
        return R.layout.activity_special;
    }


    @Override
    protected void initEventAndData() {
        init();
    }


    /**
     * The ids must be read before requestData at the end, because the request body uses specialId.
     */
    private void init() {
        back.setOnClickListener(this);

        specialId = getIntent().getIntExtra(EXTRA_SPECIALID, 0);
        contentId = getIntent().getIntExtra(EXTRA_CONTENT_ID, 0);
        fromType = getIntent().getIntExtra("fromType", 0);

        // Inflated without a parent; it joins the list only when bindData passes it to
        // setHeaderView.
        headerView = getLayoutInflater().inflate(R.layout.base_topic_top, null, false);

        imageView = headerView.findViewById(R.id.top_image);

        special_intro = headerView.findViewById(R.id.tv_topic_introduce);
        lin_intro = headerView.findViewById(R.id.lin_intro);

        special_label = headerView.findViewById(R.id.special_label);
        special_intro_show_all = headerView.findViewById(R.id.special_intro_show_all);
        divider_line = headerView.findViewById(R.id.divider_line);
        special_intro_show_all.setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Load-more is off, so the list changes only when requestData runs again.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setAutoLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // smoothScrollToPosition only brings a far target into view, usually at the
                // bottom. Once scrolling stops, the second call finds it between the first and
                // last visible rows and scrolls by its top, so it ends at the top of the list.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });

        requestData();


    }

    /**
     * Builds one label chip for a column. The tag holds the column index i, and a tap scrolls to i
     * + 1, one row past the index, which matches the header row bindData places before the
     * columns.
     */
    private View crateLable(Column column, int i) {
        TextView textView = new TextView(SpecialActivity.this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(column.getName());
        textView.setTextSize(14);
        textView.setTag(i);
        textView.setTextColor(getResources().getColor(R.color.text_80));
        textView.setBackgroundResource(R.drawable.special_label_selector);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothMoveToPosition(recyclerView, (int) v.getTag() + 1);
            }
        });
        // Converted from dp for the current density: 8dp left and right and 4dp top and bottom of
        // padding; 6dp side margins and a 10dp top margin that spaces wrapped rows, with no bottom
        // margin.
        int paddingV = Utils.dip2px(SpecialActivity.this, 4);
        int paddingH = Utils.dip2px(SpecialActivity.this, 8);
        ViewCompat.setPaddingRelative(textView, paddingH, paddingV, paddingH, paddingV);

        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int marginH = Utils.dip2px(SpecialActivity.this, 6);
        int marginV = Utils.dip2px(SpecialActivity.this, 10);
        params.setMargins(marginH, marginV, marginH, 0);
        textView.setLayoutParams(params);

        return textView;
    }

    private void requestData() {

        progressBarMiddle.setVisibility(View.VISIBLE);

        Map<String, Object> reqParam = null;
        try {
            reqParam = new HashMap<>();
            reqParam.put("contentId", specialId);
            reqParam.put("pageSize", pageSize);
            User user = User.getInstance();
            // memberId is only added for a logged-in user; anonymous requests omit the key.
            if (user != null && user.isLogined()) {
                reqParam.put("memberId", user.getUserId());
            }
            getComPositeDisposable().add(BaseModel.instance().getSpecialContentById(reqParam)
                    .subscribeWith(new CommonObserverSubscriber<String>() {

                        @Override
                        public void onNext(String jsonStr) {
                            super.onNext(jsonStr);

                            try {
                                // Every parsing step is inside the try. If any of them throws, the
                                // exception is printed and bindData is skipped, so the screen
                                // keeps what it showed before; onComplete still hides the loader.
                                json = jsonStr;
                                JSONObject obj = JsonParser.filterData(jsonStr);
                                obj.getString("message");
                                JSONObject specialObj = obj.getJSONObject("specialContentStyle");
                                String styleData = specialObj.toString();
                                special = JsonParser.getSpecialContentById(jsonStr);
                                TemplateStyle templateStyle = JsonParser.getTemplateTheme(jsonStr);
                                theme_style = StyleType.typeTheme(templateStyle.getStyle());
                                columnTemplateStyleData = JsonParser.gson.fromJson(styleData, ColumnTemplateStyleData.class);

                                bindData(special);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // On failure the page is rolled back, the list is told the load
                            // failed, and the loader and refresh spinner are stopped before the
                            // failure toast.
                            if (null != page)
                                page.rollBackPage();
                            if (null != recyclerView)
                                recyclerView.notifyLoadFaild();
                            if (null != progressBarMiddle)
                                progressBarMiddle.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);

                            ToastUtils.showToast("加载失败！");
                        }


                        @Override
                        public void onComplete() {
                            // Under the RxJava contract onComplete never follows onError, which
                            // hides the loading layout and stops the refresh itself. The points
                            // toast is shown only after a successful response.
                            if (null != progressBarMiddle)
                                progressBarMiddle.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                            //完成
                            ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));

                        }
                    }));
        } catch (Throwable throwable) {
            // Exceptions thrown while building or subscribing the request are only printed.
            throwable.printStackTrace();
        }
    }


    /**
     * Rebuilds the header and the adapter from one Special; returns at once on null, leaving the
     * screen unchanged.
     */
    private void bindData(Special special) {

        if (special == null) {
            return;
        }


        title.setText(special.getTitle());
        // A value of 1 shows the collected icon; any other value shows the uncollected one.
        special_collect.setImageResource(special.getIsCollect() == 1 ? R.drawable.con_btn_collected_normal : R.drawable.con_btn_collect_normal);

        // The header is removed only when there is no image, no column and no summary; if any one
        // is present, the whole header is attached.
        if (TextUtils.isEmpty(special.getImgUrl()) && (special.getColumns() == null || special.getColumns().size() <= 0)&&TextUtils.isEmpty(special.getSummary())) {
            recyclerView.setHeaderView(null);
        } else {

            recyclerView.setHeaderView(headerView);


            GlideUtils.loaderGifORImage(context, special.getImgUrl(), imageView);
            // Theme 1 shows only the summary and hides the labels and the expand button. Theme 0
            // shows labels and a collapsible summary; any other value leaves these views as they
            // were.
            if (theme_style == 1) {
                special_label.setVisibility(View.GONE);
                special_intro_show_all.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(special.getSummary())) {
                    lin_intro.setVisibility(View.VISIBLE);
                    special_intro.setText(special.getSummary());
                } else {
                    lin_intro.setVisibility(View.GONE);
                }


            } else if (theme_style == 0) {
                special_label.setVisibility(View.VISIBLE);
                if (special.getColumns() != null) {
                    // Old chips are removed first, so a refresh does not add a second set of
                    // labels.
                    special_label.removeAllViews();
                    for (int i = 0; i < special.getColumns().size(); i++) {
                        special_label.addView(crateLable(special.getColumns().get(i), i));
                    }
                }

                if (!TextUtils.isEmpty(special.getSummary())) {
                    lin_intro.setVisibility(View.VISIBLE);
                    // A refresh measures the summary uncapped again
                    special_intro.setMaxLines(Integer.MAX_VALUE);
                    special_intro.setText(special.getSummary());

                    // Runs once, because the listener removes itself before measuring. Example: a
                    // 5-line summary is capped at 3 lines and the expand button is shown; a 2-line
                    // summary is fixed at 2 lines. Returning false cancels this frame, so the view
                    // is drawn again with the new limit.
                    special_intro.getViewTreeObserver().addOnPreDrawListener(
                            new ViewTreeObserver.OnPreDrawListener() {
                                @Override
                                public boolean onPreDraw() {
                                    special_intro.getViewTreeObserver().removeOnPreDrawListener(this);
                                    desTotoalCount = special_intro.getLineCount();
                                    if (special_intro.getLineCount() > 3) {
                                        special_intro.setMaxLines(3);
                                        special_intro_show_all.setVisibility(View.VISIBLE);
                                    } else {
                                        special_intro.setLines(special_intro.getLineCount());
                                    }
                                    return false;
                                }
                            });
                } else {
                    lin_intro.setVisibility(View.GONE);
                    special_intro_show_all.setVisibility(View.GONE);
                }
            }
        }

        recyclerView.setLoadMoreEnable(false);
        // A new adapter is built on every bind, so a refresh replaces all rows; the columns list
        // may be null here.
        SpecialAdapter adapter = new SpecialAdapter(this);
        adapter.setCountId(specialId);
        adapter.setTemplateStyle(theme_style);
        adapter.setColumnTemplateStyleData(columnTemplateStyleData);
        adapter.setColumns(special.getColumns());

        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
    }

    /**
     * Jumps without animation: a target at or before the last visible row is scrolled up by its
     * child's top, and a later target is scrolled to with scrollToPosition.
     */
    private void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= lastItem) {
            //当要置顶的项在当前显示的最后一项的前面时
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.scrollToPosition(n);
        }
    }

    /**
     * Copies the special's id, title, type, share URL and image URL into a Content for the share
     * dialog; does nothing before the first successful response.
     */
    @Event(2131364512)
    private void shareClick(View view) {

        if (special == null) {
            return;
        }
        Content content = new Content();

        int id = special.getId();
        String title = special.getTitle();
        int type = special.getContentType();
        String shareUrl = special.getShareUrl();
        String imgUrl = special.getImgUrl();
        content.setId(id);
        content.setTitle(title);
        content.setShareUrl(shareUrl);
        content.setImgUrl(imgUrl);
        content.setContentType(type);
        OpenHandler.openShareDialog(this, content, 0);

    }

    /**
     * Collects with contentId from the intent and the current collect flag. Each callback updates
     * the model and the icon only when its result is true, so a failed call leaves both unchanged.
     */
    @Event(R.id.special_collect)
    private void collectClick(View view) {
        if (special == null) {
            return;
        }
        Content content = new Content();
        content.setContentType(Content.Type.SPECIAL.value());
        content.setContentId(contentId);
        content.setFromFlag(1);
        content.setIsCollect(special.getIsCollect());
        CollectHelper.collecteHandler(getComPositeDisposable(), content, 0, new CollectCallback() {
            @Override
            public void onAdd(boolean result) {
                if (result) {
                    special.setIsCollect(1);
                    special_collect.setImageResource(R.drawable.con_btn_collected_normal);
                }
            }

            @Override
            public void oncancel(boolean result) {
                if (result) {
                    special.setIsCollect(0);
                    special_collect.setImageResource(R.drawable.con_btn_collect_normal);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        // The expand button toggles the summary between the 3-line cap and the measured full line
        // count, and swaps its arrow icon to match.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.special_intro_show_all:
                if (!isOpen) {
                    special_intro_show_all.setImageResource(R.mipmap.btn_expand_up);
                    special_intro.setMaxLines(desTotoalCount);
                } else {
                    special_intro_show_all.setImageResource(R.mipmap.btn_expand);
                    special_intro.setMaxLines(3);
                }
                isOpen = !isOpen;
                break;
        }
    }


    /**
     * Three cases, based on the first and last laid-out children. Example with rows 3 to 7
     * visible: target 1 scrolls up with smoothScrollToPosition; target 5 gives movePosition 2, so
     * the list scrolls by the top of child 2, putting row 5 at the top; target 10 starts a smooth
     * scroll and stores the target for the scroll listener in init.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置与最后一个可见位置之间
            int movePosition = position - firstItem;
            // Guards the child lookup so a stale range cannot index outside the children on
            // screen.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // 记忆要跳转的位置
            mToPosition = position;
            // 标记为true
            mShouldScroll = true;
        }
    }
}
