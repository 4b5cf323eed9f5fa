/*
 * Hosts the disclosure section as a tab strip over a ViewPager. Its pages are channels fetched
 * from the server, followed by two fixed local tabs. init finds the views, colours the tabs from
 * the app theme, starts the channel request, and wires the publish button and the page listener.
 * The request sends a paging map to listDiscloseChannelByCategoryCode and parses the returned JSON
 * string into CategoryCode. loadColumnData then turns each entry into a Column, appends "草稿箱" and
 * "我的", installs the adapter and binds the tabs to the pager. Selecting either fixed tab calls
 * OpenHandler.openUserLoginIfNeed, and the publish button requires login.
 */
package com.zc.hubei_news.ui.baoliao.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.baoliao.bean.CategoryCode;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.baoliao.adapter.BaoliaoFragmentAdapter;
import com.zc.hubei_news.ui.handler.OpenHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewBaoliaoMainListFragment extends JBaseFragment {

    private static final String TAG = NewBaoliaoMainListFragment.class.getSimpleName();
    /**
     * “我的”爆料栏目ID
     */
    public static final int MYBAOLIAO_ID = 5;

    /**
     * 爆料草稿箱栏目ID
     */
    public static final int BAOLIAO_DRAFT_ID = 6;

    private ImageView baoliaoBtn;
    private ViewPager viewPager;
    private BaoliaoFragmentAdapter columnAdpater;
    /**
     * Stays null until the channel request succeeds, which is why onPageSelected checks it before
     * indexing.
     */
    private List<Column> columnList;
    private SlidingTabLayout stlBaoLiao;
    private View mLlTabLayout;

    @Override
    protected int getLayout() {
        return R.layout.fragment_baoliao_home_list;
    }

    @Override
    protected void initEventAndData() {
        init();
    }

    public void init() {
        mLlTabLayout = findViewById(R.id.ll_tab_layout);
        baoliaoBtn = (ImageView) findViewById(R.id.baoliao_intent_btn);
        viewPager = (ViewPager) findViewById(R.id.baoliao_column_viewpager);
        stlBaoLiao = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        initThemeColor();

        // The call is asynchronous, so the pager stays empty until a non-empty response is parsed.
        // Nothing builds the tabs if the request fails.
        CategoryCode();
        baoliaoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                sendDaoliao();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The guard keeps a selection event that arrives before the columns exist from
                // indexing past the list.
                if (columnList != null && columnList.size() > i) {
                    Column column = columnList.get(i);
                    // Fixed tabs are recognised only by id, so a server channel with id 5 or 6
                    // would also trigger this login check.
                    if (column.getId() == BAOLIAO_DRAFT_ID || column.getId() == MYBAOLIAO_ID) {
                        OpenHandler.openUserLoginIfNeed(mContext);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void initThemeColor() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (appTheme != null) {
            Log.e("AppTheme---媒体号： ", appTheme.toString());
            AppTheme.BasicStyleBean basicStyle = appTheme.getBasicStyle();
            if (basicStyle != null) {
                // An empty colour string maps to 0, which means "not configured". A configured
                // "#00000000" also parses to 0 and is treated the same way. A non-empty string
                // that is not a valid colour makes Color.parseColor throw
                // IllegalArgumentException.
                int themeColor = TextUtils.isEmpty(basicStyle.getThemeColor()) ? 0 : Color.parseColor(basicStyle.getThemeColor());
                int textColor = TextUtils.isEmpty(basicStyle.getTextColor()) ? 0 : Color.parseColor(basicStyle.getTextColor());
                // A theme colour drives both the selected text and the indicator; without one,
                // both use main_color. Unselected text uses textColor in either case, falling back
                // to tab_unselected_color.
                if (themeColor != 0) {
                    stlBaoLiao.setTextSelectColor(themeColor);
                    stlBaoLiao.setTextUnselectColor(textColor == 0 ? mContext.getResources().getColor(R.color.tab_unselected_color) : textColor);
                    stlBaoLiao.setIndicatorColor(themeColor);
                } else {
                    stlBaoLiao.setIndicatorColor(mContext.getResources().getColor(R.color.main_color));
                    stlBaoLiao.setTextSelectColor(mContext.getResources().getColor(R.color.main_color));
                    stlBaoLiao.setTextUnselectColor(textColor == 0 ? mContext.getResources().getColor(R.color.tab_unselected_color) : textColor);
                }
            }
        }
    }

    private void loadColumnData(CategoryCode bean) {
        columnList = new ArrayList<>();
        if (bean != null) {
            // Server channels keep their response order and come first, and the two fixed tabs
            // always follow. For example, 3 channels give 5 tabs, with 草稿箱 at index 3 and 我的 at
            // index 4.
            if (bean.getData().getList().size() != 0) {
                for (int i = 0; i < bean.getData().getList().size(); i++) {
                    Column column = new Column();
                    column.setName(bean.getData().getList().get(i).getName());
                    column.setId(bean.getData().getList().get(i).getId());
                    columnList.add(column);
                }
            }
        }
        // 草稿箱
        Column column = new Column();
        column.setName("草稿箱");
        column.setId(BAOLIAO_DRAFT_ID);
        columnList.add(column);
        // 个人爆料列表
        Column column1 = new Column();
        column1.setName("我的");
        column1.setId(MYBAOLIAO_ID);
        columnList.add(column1);

        // The pages are nested fragments, so the adapter uses the child fragment manager.
        columnAdpater = new BaoliaoFragmentAdapter(getChildFragmentManager(), columnList);
        viewPager.setAdapter(columnAdpater);
        // Keeps up to 50 pages on each side of the current one alive, which in practice holds
        // every tab. Swiping back to the draft or personal list therefore does not recreate it.
        viewPager.setOffscreenPageLimit(50);
        stlBaoLiao.setupWithViewPager(viewPager);
    }

    public void sendDaoliao() {
        // No draft extra is added here, so the publish screen starts a new disclosure instead of
        // editing a draft.
        if (User.isAlreadyLogined()) {
            Intent sendDaoIntent = new Intent(mContext, PublishBaoLiaoActivity.class);
            mContext.startActivity(sendDaoIntent);
        } else {
            OpenHandler.openUserLoginActivity(mContext);
        }
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status-bar icons suit a light header.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }

    private Page page;

    /**
     * 按分类编码获取爆料栏目列表
     */
    private void CategoryCode() {
        // A new Page is made on each call, so the request always uses Page's default page number
        // and size.
        page = new Page();
        // The subscription is held in the fragment's composite disposable rather than being left
        // loose.
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map>) emitter -> {
                    Map params = new HashMap<>();
                    params.put("pageNo", page.getPageNo());
                    params.put("pageSize", page.getPageSize());
                    emitter.onNext(params);
                    emitter.onComplete();
                })
                        .flatMap((Map map) -> BaseModel.instance().listDiscloseChannelByCategoryCode(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String column) {
                                super.onNext(column);
                                // The result arrives as a raw JSON string; an empty string leaves
                                // the tabs unbuilt.
                                if (!TextUtils.isEmpty(column)) {
                                    CategoryCode code = new Gson().fromJson(column, CategoryCode.class);
                                    if (code != null) {
                                        loadColumnData(code);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // The error is only passed to the base subscriber, and no tabs are
                                // created.
                                super.onError(e);
                            }
                        })
        );
    }


}
