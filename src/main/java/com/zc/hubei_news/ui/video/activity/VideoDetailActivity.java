/*
 * Shows the detail screen for one video. The content id, count id and special-content flag are
 * read from the launching Intent and packed into a parameter map, and BaseModel fetches the video
 * content on an Rx chain. The returned JSON is parsed into a Content, which drives the bottom tab
 * pager (description and/or related videos), starts the player on the first segment, and restores
 * the collect and like button states from the local DAOs. The player's collect, share, like and
 * comment callbacks call back into this activity, and the comment panel is a fragment toggled over
 * the player's bottom container. onNewIntent repeats the read-then-request sequence for a new id.
 */
package com.zc.hubei_news.ui.video.activity;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.db.HistoryDao;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.comment.HtmlCommentFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.player.VideoPlayer;
import com.zc.hubei_news.ui.video.fragment.VideoInfoFragment;
import com.zc.hubei_news.ui.video.fragment.VideoRelativeFragment;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoDetailActivity extends BaseActivityByDust {
    public static final String TAG = VideoDetailActivity.class.getSimpleName();
    /**
     * Intent extra keys read by initContent; each one falls back to 0 when the extra is absent.
     */
    public static final String EXTRA_ID ="id";
    public static final String EXTRA_COUNTID ="countID";
    public static final String EXTRA_IS_SPECIAL_CONTENT = "is_special_content";

    /**
     * Sent as contentId in the request and used as the key for the local collection lookup, delete
     * and save.
     */
    private int content_id;
    /**
     * Only sent to the server, as cId, when isSpecialContent is 1 and this value is non-zero.
     */
    private int countId;

    /**
     * Raw text of the last response; it is parsed into content and read again in onComplete for
     * the points toast.
     */
    private String json;
    private HistoryDao historyDao;
    // 状态管理
    private TopDao topDao;
    private Content content;
    @ViewInject(R.id.player_bottom_container)
    public RelativeLayout container;
    // 是否显示评论
    private boolean isShowComment = false;
    /**
     * Sent as fromFlag and copied onto the parsed content.
     */
    private int isSpecialContent = 0;
    @ViewInject(R.id.detail_bottom)
    public RelativeLayout detail_bottom;

    @ViewInject(R.id.video_player)
    private VideoPlayer player;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;

    @ViewInject(R.id.video_detail_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.video_detail_tab)
    private TabLayout tabLayout;
    private TabPagerAdapter pagerAdapter;
    /**
     * Static, so its value is shared by all instances and carries over between loads.
     * TabPagerAdapter copies the reference when it is built, so setContent must assign it before
     * initBottomTab runs.
     */
    public static String[] tabTitles = new String[0];

    @Override
    protected int getLayout() {
        return R.layout.activity_video_tv_detail;
    }

    @Override
    protected void initEventAndData() {

        // Hides the status bar for the whole window before the views are filled.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        init();
    }

    /**
     * 接收新意图时重新读取参数并加载内容
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new extras are read before setIntent stores the intent, and getContent then requests
        // the new id; getIntent afterwards returns this intent.
        initContent(intent);
        setIntent(intent);
        getContent();
    }

    private void init()
    {
        // The loader stays visible until onError or onComplete of the content request hides it.
        loading_layout.setVisibility(View.VISIBLE);
        context = this;
        // The player is registered with the base activity's lifecycle and back-key hooks.
        setOnLifeCycleChangeListener(player);
        setOnClickBackKeyListener(player);
        topDao = new TopDao();
        historyDao = new HistoryDao();
        // Player callbacks are wired before the first request; the share and comment handlers
        // ignore taps while content is still null.
        handle();

        initContent(getIntent());
        getContent();
    }


    private void initContent(Intent intent)
    {
        content_id = intent.getIntExtra(EXTRA_ID,0);
        countId = intent.getIntExtra(EXTRA_COUNTID,0);
        isSpecialContent = intent.getIntExtra(EXTRA_IS_SPECIAL_CONTENT,0);
        // The bottom bar is hidden again on every load, including loads from onNewIntent.
        detail_bottom.setVisibility(View.GONE);
    }

    private void initBottomTab() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // initBottomTab runs once per load, so the listener is removed before setupWithViewPager
        // and re-added afterwards to keep it from being registered twice.
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        // Each tab gets the inflated custom view with its title. Only tab 0 is painted as checked
        // here; later changes are painted by onTabSelectedListener.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
                if (i == 0) {
                    setCheckedState(tab, true);
                }
            }
        }
    }

    private void setCheckedState(TabLayout.Tab tab, boolean isSelected) {
        View tabView = tab.getCustomView();
        // A fresh holder is injected from the tab's custom view on every call, so nothing is
        // cached between selections.
        TabViewHolder holder = new TabViewHolder();
        x.view().inject(holder, tabView);
        holder.setChecked(isSelected, tab.getPosition());
    }

    /**
     * 播放回调
     */
    private void handle() {
        player.setCollectListener(new VideoPlayer.OnPageVideoCollectListener() {
            @Override
            public void onCollect() {
                onCollectClick();
            }
        });
        player.setShareListener(new VideoPlayer.OnPageVideoShareListener() {
            @Override
            public void onShare() {
                onShareClick();
            }
        });
        player.setZanListener(new VideoPlayer.OnPageVideoZanListener() {
            @Override
            public void onZan() {
                onZanClick();
            }
        });
        player.setCommentListener(new VideoPlayer.OnPageVideoCommentListener() {
            @Override
            public void onComment() {
                onCommentClick();
            }
        });

    }

    /**
     * 请求视频内容详情
     */
    private void getContent() {
        try {
            User user = User.getInstance();
            getComPositeDisposable().add(
                    Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {


                        // contentId, fromFlag and deviceId are always sent. cId is added only for
                        // special content with a non-zero count id, and memberId only when a user
                        // instance exists. Example: content_id 15, isSpecialContent 1, countId 7
                        // adds cId=7; with countId 0, cId is left out.
                        Map<String, Object> map = new HashMap();
                        map.put("contentId",content_id);
                        map.put("fromFlag",isSpecialContent);
                        if (isSpecialContent == 1 && countId!=0) {
                            map.put("cId",countId);
                        }
                        if (user != null) {
                            map.put("memberId", user.getUserId());
                        }
                        map.put("deviceId", DeviceUtils.getAndroidID());
                        emitter.onNext(map);
                        emitter.onComplete();

                    }).flatMap(map -> {

                        // flatMap swaps the single parameter map for the network observable, and
                        // compose then applies the base library's scheduler and result handling.
                        return BaseModel.instance().getVideoContentById(map);

                    }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            json = s;
                            content = JsonParser.getVideoContentById(json);
                            // 请求内容数据不为空时
                            if (content != null) {
                                content.setIsSpecialContent(isSpecialContent);
                                setContent();
                                initContentCollectState();
                                initContentZanState();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            loading_layout.setVisibility(View.GONE);
                            // Tabs are still built on failure, from whatever tabTitles currently
                            // holds.
                            initBottomTab();
                        }

                        @Override
                        public void onComplete() {
                            loading_layout.setVisibility(View.GONE);
                            // Shows the points value that JsonParser reads from the last response
                            // text.
                            ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                        }
                    }));

        } catch (Throwable t) {
            // Only failures while building the chain land here; failures inside the stream go to
            // onError.
            t.printStackTrace();
        }
    }

    /**
     * 内容数据不为空，初始化底部tab页面和初始化播放器
     */
    private void setContent() {
        // Both flags give two tabs, only related video gives "相关视频", and only description gives
        // "简介". If neither flag is set, tabTitles keeps its current value. No template style at
        // all gives both tabs.
        if (content.getTemplateStyle() != null) {
            if (content.getTemplateStyle().isSupportDescription() && content.getTemplateStyle().isSupportRelatedVideo()) {
                tabTitles = new String[]{"简介", "相关视频"};
            } else if (content.getTemplateStyle().isSupportRelatedVideo()) {
                tabTitles = new String[]{"相关视频"};
            } else if (content.getTemplateStyle().isSupportDescription()) {
                tabTitles = new String[]{"简介"};
            }
        } else {
            tabTitles = new String[]{"简介", "相关视频"};
        }
        initBottomTab();
        // Playback starts with the first segment at position 0; content without segments gets tabs
        // but no playback.
        if (content != null && content.hasSegments()) {
            player.setVodContent(content,(Segment) content.getSegments().get(0),0);
        }
    }

    // ================action=======================
    private void initContentCollectState() {
        try {
            // Marked as collected when a collection record exists for content_id. DAO exceptions
            // are only logged, and the button keeps its previous background.
            setCollectBackg(historyDao.getOneUserCollection(content_id) != null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCollectBackg(boolean isSelect) {
        if (isSelect) {
            // The selected icon is resolved by name through the current theme; the unselected icon
            // is a fixed mipmap.
            player.btn_collect.setBackgroundResource(ViewUtils.getThemeImgResId(context,"player_collected_icon"));
        } else {
            player.btn_collect.setBackgroundResource(R.mipmap.player_collect_icon);
        }
    }

    private void initContentZanState() {
        try {
            // The like state is whether topDao already holds the Top record built from this
            // content.
            setTopBackg(topDao.exist(content.toTop()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopBackg(boolean isSelect) {
        if (isSelect) {
            player.btn_zan.setBackgroundResource(ViewUtils.getThemeImgResId(context,"player_zaned_icon"));
        } else {
            player.btn_zan.setBackgroundResource(R.mipmap.player_zan_icon);
        }
    }

    @Event(R.id.btn_play_list)
    private void lookComment(View v){
        openCloseComment();
    }

    // ---------评论区----------
    private void openCloseComment() {
        if (content == null) {
            L.w(TAG, "lookComment content = null");
            return;
        }

        if (isShowComment) {
            closeCommentFragemnt();
        } else {
            openCommentFragemnt();
        }
        // The flag flips only after a close or open attempt, and it is never reset on a new
        // intent.
        isShowComment = !isShowComment;
    }

    /**
     * 打开评论区
     */
    private void openCommentFragemnt() {
        try {
            if (content == null) {
                return;
            }
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            HtmlCommentFragment commentFragment = HtmlCommentFragment.newInstance(content);
            int id = R.id.player_bottom_container;
            // The comment fragment goes into player_bottom_container and onto the back stack, so
            // closeCommentFragemnt can remove it with popBackStack. commitAllowingStateLoss lets
            // the commit proceed even after state has been saved.
            transaction.add(id, commentFragment);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭评论区
     */
    public void closeCommentFragemnt() {
        try {
            // Pops the newest back-stack entry, which is the comment fragment pushed by
            // openCommentFragemnt.
            getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // ---------End 评论区

    // --------### player ###------------
    private void onShareClick() {
        if (content != null) {
            OpenHandler.openShareDialog(this, content,0);
        }
    }

    private void onCollectClick() {
        // Works as a toggle. An existing record is deleted and the icon reset. Otherwise the
        // content is saved under the id from the intent, which requires content to be loaded.
        if (historyDao.getOneUserCollection(content_id) != null) {
            historyDao.deleteCollection(content_id);
            setCollectBackg(false);
            showToast("取消收藏");
        } else if (content != null) {
            content.setContentId(content_id);
            historyDao.saveVedio(false, content);
            setCollectBackg(true);
            showToast("收藏成功");
        }
    }

    private void onCommentClick() {
        if (content == null) {
            return;
        }
        openCloseComment();
    }

    private void onZanClick() {
        try {
            // TopHandler handles the like request; whatever the outcome, the icon is re-read from
            // topDao.
            TopHandler.handleTop(getComPositeDisposable(), content, new CallbackInterface() {
                @Override
                public void onComplete(boolean success) {
                    initContentZanState();
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback when the activity is torn down.
        if (player!= null) player.stop();
        finish();
    }

    /**
     * Binds to the title and divider of tablayout_item. setChecked colours the title with the
     * theme colour when checked and with the normal tab colour otherwise; the position argument
     * does not affect the result.
     */
    public class TabViewHolder {
        @ViewInject(R.id.tab_title)
        public TextView tabTitle;
        @ViewInject(R.id.right_line)
        public View divider_line;

        public void setChecked(boolean isChecked, int position) {
            if (isChecked) {
                tabTitle.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            }
        }
    }


    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Captures tabTitles at construction, so later reassignments of the static field do not
         * change this adapter.
         */
        private final String[] titles = tabTitles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        public View getTabView(int position) {
            View tab = getLayoutInflater().inflate(R.layout.tablayout_item, null);
            TabViewHolder holder = new TabViewHolder();
            x.view().inject(holder, tab);
            // position must be below titles.length, which getCount reports.
            holder.tabTitle.setText(titles[position]);
            return tab;
        }

        @Override
        public Fragment getItem(int position) {
            // With two titles, position 0 is the description and 1 the related videos. With one
            // title, its text picks the fragment; for example, ["相关视频"] gives a related-video
            // fragment at position 0.
            if (titles.length == 2) {
                if (position == 0) {
                    VideoInfoFragment fragment = new VideoInfoFragment();
                    if (content!=null) {
                        fragment.setContent_info(content.getSummary());
                    }
                    return fragment;
                } else {
                    VideoRelativeFragment fragment = new VideoRelativeFragment();
                    if (content!=null) {
                        fragment.setContent(content);
                    }
                    return fragment;
                }
            } else {
                if (titles[0].equals("相关视频")) {
                    VideoRelativeFragment fragment = new VideoRelativeFragment();
                    if (content!=null) {
                        fragment.setContent(content);
                    }
                    return fragment;
                } else {
                    VideoInfoFragment fragment = new VideoInfoFragment();
                    if (content!=null) {
                        fragment.setContent_info(content.getSummary());
                    }
                    return fragment;
                }
            }

        }

        @Override
        public int getCount() {
            // Zero titles give an empty pager with no tabs.
            return titles.length;
        }

    }


    /**
     * Selecting a tab jumps the pager without animation and paints the title as checked.
     * Unselecting repaints it as normal, and reselecting does nothing.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), false);
            setCheckedState(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setCheckedState(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };
}
