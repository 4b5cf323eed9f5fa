/*
 * Search screen that lists saved search history and pages through hot search words, then opens
 * SearchResultActivity for a chosen keyword. xUtils annotations inject the views and route clicks
 * to the @Event methods. init wires the adapters and the keyboard search action, loads history
 * from SearchHistoryDao and requests hot words. Every search path (the button, the keyboard, a
 * history row, a hot word tag or a grid item) ends in toJumpResultPage, which saves the keyword
 * and clears the input. History is reloaded in onResume when the screen comes back.
 */
package com.zc.hubei_news.ui.search.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.search.adapter.SearchGridViewAdapter;
import com.zc.hubei_news.ui.search.adapter.SearchListAdapter;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.TagsLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 搜索页面
 *
 */
public class SearchActivity extends BaseActivityByDust{

    @ViewInject(R.id.search_close)
    private TextView close;

    @ViewInject(R.id.search_commit)
    private TextView search;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressbar;

    @ViewInject(R.id.keyword_gridview)
    private GridView gridView;

    @ViewInject(R.id.history_listview)
    private RecyclerView listView;

    @ViewInject(R.id.input_search)
    private EditText input;

    @ViewInject(R.id.input_notice)
    private LinearLayout input_notice;

    @ViewInject(R.id.tv_tags_hot)
    private TagsLayout tv_tags_hot;

    /**
     * Hot word paging; the current page starts at 0 and onChangeClick cycles it.
     */
    private Page page;

    private SearchHistoryDao dao;

    private List<KeyWord> his_keywords;//历史热词

    private List<Content> keywords;

    /**
     * Total hot word count from the last response; it stays 0 until the first response arrives.
     */
    private int total;//总行数
    /** 热搜词适配器*/
    public SearchGridViewAdapter gridAdapter;
    /** 历史关键词适配器*/

    private SearchListAdapter listAdapter;

    /**
     * Layout params reused for every hot word tag added in one rebuild.
     */
    private ViewGroup.MarginLayoutParams lp;



    /**
     * 点击刷新
     * @param v
     */
    @Event(type = View.OnClickListener.class, value=R.id.page_change)
    private void onChangeClick(View v) {
        // Integer division: with total 25 and a page size of 10, totalPage is 2, so pages 0, 1 and
        // 2 advance and page 3 wraps back to 0. Before the first response total is 0, so page 0
        // advances to 1 and the next click wraps back to 0.
        int totalPage = total / page.getPageSize();// 总页数
        if (page.getCurrentPage() <= totalPage) {
            page.nextPage();
        } else {
            page.setCurrentPage(0);
        }

        getHotWordList();
    }

    /**
     * 点击关键词输入框
     *
     * @param v
     */
    @Event(value = R.id.input_notice)
    private void onNoticeClick(View v) {
        // The hint overlay is hidden to reveal the edit box; onResume shows the hint again and
        // hides the cursor.
        input.setCursorVisible(true);// 显示光标
        input.requestFocus();// 获取焦点
        input_notice.setVisibility(View.GONE);
    }

    /**
     * 点击关闭事件
     *
     * @param v
     */
    @Event(value = R.id.search_close)
    private void onCloseClick(View v) {
        this.finish();// 关闭当前页面
    }

    /**
     * 清除历史记录
     *
     * @param v
     */
    @Event(value = R.id.clear_view)
    private void onClearClick(View v) {
        showToast("清除历史记录");
        try {
            // The DAO delete runs first; if it throws, the list on screen is left untouched.
            dao.deteleAll();
            listAdapter.clearList();
            listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击搜索事件
     *
     * @param v
     */
    @Event(value = R.id.search_commit)
    private void onSearchClick(View v) {
        // 获取输入框上面的内容
        String title = input.getEditableText().toString();

        handlerSearch(title);// 处理搜索
    }

    /**
     * 文本变化的监听
     */
    private TextWatcher textWatcher = new TextWatcher() {
        // Exactly one of search and close is visible: close for empty input, search otherwise.
        public void afterTextChanged(Editable s) {
            // 文本改变之后的回调
            if (TextUtils.isEmpty(s)) {
                // 如果输入内容为空
                search.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
            } else {
                // 如果输入内容不为空
                search.setVisibility(View.VISIBLE);
                close.setVisibility(View.GONE);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    };

    /**
     * 初始化页面
     */
    @Override
    protected void initEventAndData() {
        init();// 初始化工作
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }


    /**
     * 初始化工作
     */
    private void init() {
        // The DAO must exist before getHistoryList runs; onResume also waits for it to be
        // non-null.
        dao = new SearchHistoryDao();
        page = new Page();
        page.setCurrentPage(0);

        input.addTextChangedListener(textWatcher);
        input_notice.setVisibility(View.VISIBLE);

        listView.setLayoutManager(new LinearLayoutManager(context));

        // listView
        listAdapter = new SearchListAdapter(this);
        listView.setAdapter(listAdapter);
        listAdapter.setOnClistener(new ListClickListener());
        // 历史记录列表
        getHistoryList();
        // gridView
        gridAdapter = new SearchGridViewAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new GridViewOnItemClick());
        // 热搜词
        getHotWordList();

        // The keyboard's search key does the same as the search button; returning false leaves
        // every other editor action to the default handling.
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String title = input.getEditableText().toString();
                    handlerSearch(title);
                    return true;
                }
                return false;
            }
        });
    }
    public class ListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The adapter's title view carries its KeyWord as the view tag, which is cast back
            // here.
            if (v.getId() == R.id.title) {
                KeyWord k = (KeyWord) v.getTag();
                toJumpResultPage(k.getWord());
            }
        }
    }

    /**
     * 获取搜索历史记录
     */
    private void getHistoryList() {
        try {
            // The adapter is cleared before the new list is set, so it shows only what is stored
            // now.
            his_keywords = dao.getHistories();
            listAdapter.clearList();
            listAdapter.setKeyWordlist(his_keywords);
            listAdapter.notifyDataSetChanged();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until init has created the DAO. On return from the result page this reloads
        // history and so picks up the keyword saved by toJumpResultPage.
        if (dao != null) {
            input_notice.setVisibility(View.VISIBLE);
            // 设置光标不可见
            input.setCursorVisible(false);
            getHistoryList();// 获取历史记录
        }
    }

    /**
     * 获取热搜词列表
     */
    private void getHotWordList() {
        try {
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                Map<String, Object> map = new HashMap<>();
                map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                // The page number is read when the request is built, after onChangeClick has
                // already moved it.
                map.put("pageNo", page.getCurrentPage());
                map.put("pageSize", page.getPageSize());
                emitter.onNext(map);
                emitter.onComplete();
            })
                    .flatMap((Function<Map<String, Object>, Observable<String>>) paramsMap -> BaseModel.instance().listHotSearchWord(paramsMap))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>(){
                @Override
                public void onNext(String s) {
                    super.onNext(s);
                    try {
                        // 隐藏正在加载视图
                        progressbar.setVisibility(View.GONE);
                        SearchActivity.this.dismissDialog();

                        // 解析json数据
                        JSONObject data = JsonParser.filterData(s);
                        // 总行数
                        total = data.getInt("total");
                        // 获取当前页的数据
                        keywords = JsonParser.listHotSearchWord(s);
                        // An empty or missing list leaves the previous tags and grid in place.
                        if (null != keywords && keywords.size() > 0) {
                            /** 动态添加子VIEW ----start */
                            // 定义LayoutParams
                            lp = new ViewGroup.MarginLayoutParams(
                                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                    ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                            // 先清除所有的子VIEW
                            tv_tags_hot.removeAllViews();
                            // 遍历热搜词将其添加到tags_hot
                            for (int i = 0; i < keywords.size(); i++) {
                                // Each hot word becomes a new rounded TextView whose click
                                // searches for its title. The tag layout was emptied just before
                                // this loop, so tags from the previous page do not remain.
                                final TextView textView = new TextView(SearchActivity.this );
                                textView.setPadding(15, 5, 15, 5);
                                textView.setTextSize(15);
                                final Content content = keywords.get(i);
                                textView.setText(content.getTitle());
                                textView.setMaxEms(20);
                                textView.setTextColor(Color.parseColor("#1a1a1a"));
                                textView.setBackgroundResource(R.drawable.common_round_shape);
                                tv_tags_hot.addView(textView, lp);
                                // 设置单击事件--跳转到结果页面
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toJumpResultPage(content.getTitle());
                                    }
                                });
                            }
                            /** 动态添加子VIEW ----end */
                            // 给GirdView热搜词赋值
                            gridAdapter.setKeywords(keywords);
                            // 通知数据已经改变
                            gridAdapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On failure the loading view and dialog are dismissed and a toast is shown;
                    // the tags and grid keep their earlier content.
                    super.onError(e);
                    progressbar.setVisibility(View.GONE);
                    SearchActivity.this.dismissDialog();
                    SearchActivity.this.showToast("热搜词获取失败");
                }
            }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理搜索事件
     * @param title
     */
    private void handlerSearch(final String title) {

        try {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) input
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The jump is inside the same try, so an exception while hiding the keyboard means no
            // search is started.
            imm.hideSoftInputFromWindow(
                    (this.getCurrentFocus()).getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

            toJumpResultPage(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转到结果页
     * @param title
     */
    private void toJumpResultPage(String title) {

        // An empty or null title stops here with a toast: no activity starts and nothing is saved
        // to history.
        if (TextUtils.isEmpty(title)) {
            showToast("输入关键词不能为空");
            return;
        }

        // 打开一个新的页面[搜索结果页面]]
        Intent intent = new Intent();
        intent.setClass(SearchActivity.this, SearchResultActivity.class);
        // 传递数据
        intent.putExtra("key_word", title);
        // 启动Activity
        startActivity(intent);

        // 添加关键词[搜索历史记录]
        KeyWord word = new KeyWord();
        word.setWord(title);
        // The time stamp records when the keyword was searched; a DAO failure is only logged,
        // because the result page has already been started.
        word.setTime(System.currentTimeMillis());
        // Clearing the input after saving fires textWatcher, which swaps the search button back to
        // close.
        try {
            dao.addKeyWord(word);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // 清空输入框
        input.setText("");
    }

    class GridViewOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid adapter's items are Content objects; the title is used as the search
            // keyword, just as for the tags.
            Content content = (Content) parent.getItemAtPosition(position);
            toJumpResultPage(content.getTitle());
        }
    }
}
