/*
 * Shows search results for one keyword as four tabs in a ViewPager with a sliding tab strip. The
 * keyword comes from the "key_word" extra and is put into the search box, and the tab columns take
 * their titles from that box. A new search, from the keyboard action or the commit button, records
 * the keyword in search history and then starts a fresh copy of this activity with the box's text
 * while finishing the current one, so each keyword gets its own screen. The search box and the
 * commit and close buttons are injected through xUtils annotations, and the close button finishes
 * the screen.
 */
package com.zc.hubei_news.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.bean.PageOne;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.search.adapter.SearchFragmentAdapter;
import com.zc.hubei_news.utils.BarUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * @description 具体搜索结果展示页面
 */

public class SearchResultActivity extends BaseActivityByDust {


    @ViewInject(R.id.et_search)
    private SearchEditView et_search;
    @ViewInject(R.id.search_commit)
    private TextView search;
    @ViewInject(R.id.search_close)
    private TextView close;
    private SlidingTabLayout mSlidingTabLayout;
    private ViewPager viewPager;
    /**
     * Result list reset by handlerSearch before a new search.
     */
    List<Content> mContentList=new ArrayList<>();

    /**
     * Kept as the current keyword; handlerSearch overwrites it with each new non-empty search.
     */
    private String search_word;//搜索关键字(第一次传过来的)


    private SearchFragmentAdapter columnAdpater;
    private List<Content> contents;
    private NewsListAdapter adapter;
    private SearchHistoryDao dao;
    private PageOne page;
    private List<Column> columnList;

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        BarUtils.setStatusBarBG(false,this);
        mSlidingTabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.search_column_viewpager);
        dao = new SearchHistoryDao();
        page = new PageOne();
        search_word = getIntent().getStringExtra("key_word");
        // The text must be set before initEvent, since loadColumnData reads et_search.getText() to
        // title every tab.
        et_search.setText(search_word);
        initEvent();
    }

    /**
     * description  初始化点击事件
     **/
    private void initEvent() {
        getSearchResultData();
        et_search.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String key_word) {
                handlerSearch(key_word);
                // handlerSearch returns early on empty input, but this restart still runs with the
                // box's current text.
                Intent intent = new Intent(context,SearchResultActivity.class);
                intent.putExtra("key_word", et_search.getText());
                // The new instance replaces this one, because finish() follows immediately.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void cleanAction() {
                // Clearing the box swaps the commit button for the close button.
                search.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterHasTextChanged(String s) {
                // Exactly one of the two buttons is visible: commit when there is text, close when
                // empty.
                search.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                close.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * description 获取搜索结果
     **/
    private void getSearchResultData() {
        // Any Throwable from building the tabs is printed and swallowed, so a failure leaves the
        // screen open without tabs instead of crashing.
        try {
            initAllSearchFragment();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*******************
     * description  关闭
     *
     *******************/
    @Event(R.id.search_close)
    private void onCloseClick(View v) {
        finish();

    }

    /*******************
     * description  搜索按钮
     *
     *******************/
    @Event(R.id.search_commit)
    private void onSearchClick(View v) {
        handlerSearch(et_search.getText());
        Intent intent = new Intent(this,SearchResultActivity.class);
        intent.putExtra("key_word", et_search.getText());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * description 处理搜索
     **/
    private void handlerSearch(String key_word) {
        try {
            closeInputSort();
            // An empty keyword shows a toast and returns before anything is written to history.
            if (TextUtils.isEmpty(key_word)) {
                showToast("输入关键词不能为空");
                return;
            }
            search_word = key_word;//赋值给全局变量
            //添加搜索关键字到数据库
            KeyWord keyword = new KeyWord();
            keyword.setWord(key_word);
            // The timestamp is stored with the keyword, so history entries carry the time they
            // were searched.
            keyword.setTime(System.currentTimeMillis());
            dao.addKeyWord(keyword);
            mContentList.clear();//集合先空掉
            adapter.notifyDataSetChanged();
            page.setFirstPage();
            getSearchResultData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /*********
     * description  关闭软键盘
     *
     *******/
    private void closeInputSort() {
        // Both checks are needed because there may be no focused view, or it may not be attached
        // to a window yet.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            ((InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    public void initAllSearchFragment() {
        // A new adapter is created on every call, replacing any previous one and its column list.
        columnAdpater = new SearchFragmentAdapter(getSupportFragmentManager());
        // Columns are set on the adapter before it is attached to the ViewPager, so the first
        // layout already has all four pages.
        loadColumnData();
        viewPager.setAdapter(columnAdpater);
        // With four tabs, a limit of 4 keeps every page alive once created, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        // The tab strip reads its titles from the ViewPager's adapter, so it must be set up after
        // setAdapter.
        mSlidingTabLayout.setupWithViewPager(viewPager);
        columnAdpater.notifyDataSetChanged();

    }


    private void loadColumnData() {
        // Each column has a display name, an id and the current search text as its title;
        // SearchFragmentAdapter receives all four.
        columnList = new ArrayList<>();
        Column column1 = new Column();
        column1.setName("资讯");
        column1.setId(123);
        column1.setTitle(et_search.getText());
        columnList.add(column1);
        Column column2 = new Column();
        column2.setName("专题");
        column2.setId(124);
        column2.setTitle(et_search.getText());
        columnList.add(column2);
        Column column3 = new Column();
        column3.setName("媒体号");
        column3.setId(125);
        column3.setTitle(et_search.getText());
        columnList.add(column3);
        Column column4 = new Column();
        column4.setName("视频");
        column4.setId(126);
        column4.setTitle(et_search.getText());
        columnList.add(column4);

        columnAdpater.setContentList(columnList);


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search_result;
    }
}
