/*
 * Shows one audio item: the id in the launching intent is sent through an Rx chain, and the parsed
 * item fills the title, counters, cover image and a tab pager. Playback uses one MediaPlayer on
 * the first stream of the first segment. The isPrepared flag is set or cleared by the prepare,
 * seek, buffering and error callbacks, and the getters check it before calling into the player. A
 * Timer task polls the player every 500 ms off the main thread and posts seek bar and time updates
 * back with runOnUiThread. A new intent on the same instance resets the player and reloads, and
 * onDestroy cancels the timer and releases the player.
 */
package com.zc.hubei_news.ui.audio;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.db.HistoryDao;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.audio.fragment.AudioInfoFragment;
import com.zc.hubei_news.ui.audio.fragment.AudioRelativeFragment;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AudioDetailActivity extends BaseActivityByDust {
    private final static String TAG = AudioDetailActivity.class.getSimpleName();
    /**
     * Keys of the int extras read by initContent; any that is absent reads as 0.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_IS_SPECIAL_CONTENT = "is_special_content";
    /**
     * 1 marks special content: only then is countId sent as cId. The value is always sent as
     * fromFlag and is copied onto the loaded content.
     */
    private int isSpecialContent = 0;
    @ViewInject(R.id.userHeaderText)
    private TextView tvTitle;
    @ViewInject(R.id.audio_detail_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.audio_detail_tab)
    private TabLayout tabLayout;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;
    @ViewInject(R.id.tv_audio_title)
    private TextView tvTitleAudio;
    @ViewInject(R.id.tv_audio_currenttime)
    private TextView mCurrentTime;
    @ViewInject(R.id.tv_audio_totaltime)
    private TextView mTotalTime;
    @ViewInject(R.id.progress_seekbar)
    private SeekBar mSeekBar;
    @ViewInject(R.id.iv_audio_play_btn)
    private ImageView ivPlaybtn;
    @ViewInject(R.id.iv_audio_puse_btn)
    private ImageView ivPausebtn;
    @ViewInject(R.id.audio_detail_collect_btn)
    private TextView collect;
    @ViewInject(R.id.audio_player_image)
    private RatioImageView audioImage;
    @ViewInject(R.id.audio_detail_dianzan)
    private TextView dainzan;
    @ViewInject(R.id.iv_detail_dianzan)
    private ImageView iv_detail_dianzan;
    @ViewInject(R.id.tv_audio_comment_num)
    private TextView tv_audio_comment_num;
    @ViewInject(R.id.center_img)
    private ImageView center_img;

    private TabPagerAdapter pagerAdapter;
    /**
     * Replaced by initBottomTab before each adapter is built; an adapter copies the array
     * reference when it is constructed, so a later replacement does not change an existing
     * adapter's tab count.
     */
    public static String[] tabTitles = new String[]{"音频简介", "相关音频"};
    /**
     * Created in onPrepared, and cancelled before it is replaced and in onDestroy.
     */
    private Timer mTimer;
    private int duration;
    MediaPlayer mediaPlayer;
    /**
     * True while the user drags the seek bar, so the refresh task skips its updates and does not
     * move the thumb under the finger.
     */
    private boolean isSeeking;
    /**
     * True only while the player can be queried safely; cleared on init, on a new intent, on error
     * and when buffering starts.
     */
    private boolean isPrepared;
    /**
     * Loading dialog from playAudio; the refresh task closes it once the position passes 0, and
     * the error path closes it too.
     */
    private Dialog mDialog;

    /**
     * Written by the refresh task on the timer thread and read on the UI thread, both in its
     * posted update and in onCompletion.
     */
    private String totalTime;// 总时间
    private Content content;
    private TopDao topDao;
    private HistoryDao historyDao;
    private int content_id;
    private int countId;
    private boolean isShowComment = false;
    /**
     * Last response body, kept so onComplete can read the points value from it after onNext has
     * finished.
     */
    private String json;

    @Override
    protected void initEventAndData() {
        // init must run first: it reads the ids from the intent and creates the DAOs that the load
        // callbacks use.
        init();
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
        isPrepared = false;
        resetMediaPlayer();
        ivPlaybtn.setVisibility(View.VISIBLE);
        ivPausebtn.setVisibility(View.GONE);
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_audio_detail;
    }

    private void init() {
        tvTitle.setText("音频详情");
        initContent(getIntent());
        setThemeDrawable();
        topDao = new TopDao();
        historyDao = new HistoryDao();
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }

    private void setThemeDrawable() {
        // The new drawable takes the bounds of the current one so the bar keeps its size after the
        // swap.
        Drawable d = getResources().getDrawable(ViewUtils.getThemeProgressDrawableResId(this.context, "seekbar_audio_style"));
        d.setBounds(mSeekBar.getProgressDrawable().getBounds());
        mSeekBar.setProgressDrawable(d);
    }

    private void initContent(Intent intent) {
        // A missing id extra gives 0, and that 0 is still sent as contentId.
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        isSpecialContent = intent.getIntExtra(EXTRA_IS_SPECIAL_CONTENT, 0);
    }

    private void loadData() {
        // The parameter map is built inside Observable.create, so it reads the current fields at
        // subscription time, which matters after onNewIntent. The subscription is added to the
        // composite disposable, which ties the request to this screen.
        try {
            loading_layout.setVisibility(View.VISIBLE);
            Observable<Map<String, Object>> observable = Observable.create(subscriber -> {
                User user = User.getInstance();

                Map<String, Object> p_map = new HashMap<>();
                p_map.put("contentId", content_id);
                // For example, isSpecialContent 1 and countId 42 give {contentId, cId=42,
                // fromFlag=1}; with isSpecialContent 0, cId is left out even when countId is set.
                if (isSpecialContent == 1) {
                    if (countId != 0) {
                        p_map.put("cId", countId);
                    }
                }
                p_map.put("fromFlag", isSpecialContent);
                // memberId is added only when a user instance exists.
                if (user != null) {
                    p_map.put("memberId", user.getUserId());
                }
                subscriber.onNext(p_map);
                subscriber.onComplete();
            });
            getComPositeDisposable().add(observable.flatMap(param -> BaseModel.instance().getAudionContentById(param))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String json) {
                            super.onNext(json);
                            AudioDetailActivity.this.json = json;
                            // If parsing gives null, the screen keeps its earlier state and only
                            // the loading layout is hidden, by onComplete.
                            content = JsonParser.getAudionContentById(json);
                            if (content != null) {
                                GlideUtils.loaderImage(AudioDetailActivity.this, content.getImgUrl(), center_img);
                                // The flag is copied onto the content before setContent, so the
                                // fragments and the share and comment handlers receive it.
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
                        }

                        @Override
                        public void onComplete() {
                            loading_layout.setVisibility(View.GONE);
                            // The loading layout is hidden here on success and in onError on
                            // failure; the points toast is shown only on success.
                            ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                        }
                    }));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void setContent() {
        // Called only from onNext once content is non-null, which initBottomTab depends on.
        initBottomTab();
        if (content != null) {
            tvTitleAudio.setText(content.getTitle());
            ViewUtils.setDrawableThemeColor(this.context, tv_audio_comment_num, 2, 0);
            // The counts are joined with "" so that setText receives a String; an int argument
            // would be looked up as a resource id.
            tv_audio_comment_num.setText(content.getCommentCount() + "");
            dainzan.setText(content.getTopCount() + "");
        }
    }

    private void initContentCollectState() {
        try {
            // The item counts as collected when the DAO returns a record for content_id. On an
            // exception the background stays as it was.
            setCollectBackg(historyDao.getOneUserCollection(content_id) != null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setCollectBackg(boolean isRight) {
        if (isRight) {
            collect.setBackgroundResource(ViewUtils.getThemeImgResId(this.context, "con_btn_collected_normal"));
        } else {
            collect.setBackgroundResource(R.drawable.con_btn_collect_normal);
        }
    }

    private void initContentZanState() {
        try {
            // The like state is read from topDao using the Top record derived from the loaded
            // content.
            final boolean isTop = topDao.exist(content.toTop());
            setTopBackg(isTop);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopBackg(boolean isRight) {
        if (isRight) {
            iv_detail_dianzan.setBackgroundResource(R.drawable.video_btn_like_press);
        } else {
            iv_detail_dianzan.setBackgroundResource(R.drawable.video_btn_like_normal);
        }
    }

    @Event(R.id.audio_detail_share_btn)
    private void onShareClick(View v) {
        onShareClick();
    }

    private void onShareClick() {
        // Taps that arrive before the content has loaded are ignored.
        if (content != null) {
            OpenHandler.openShareDialog(this, content, 0);
        }
    }

    @Event(R.id.audio_detail_collect_btn)
    private void onCollectClick(View v) {
        onCollectClick();
    }

    private void onCollectClick() {
        if (content == null) {
            return;
        }
        // Toggles the collection. The content id is set from content_id before saving so the
        // stored record matches the key that getOneUserCollection and deleteCollection use.
        if (historyDao.getOneUserCollection(content_id) != null) {
            historyDao.deleteCollection(content_id);
            setCollectBackg(false);
            showToast("取消收藏");
        } else {
            content.setContentId(content_id);
            historyDao.saveAudio(false, content);
            setCollectBackg(true);
            showToast("收藏成功");
        }
    }

    @Event(R.id.audio_detail_comment_btn)
    private void onCommentClick(View v) {
        onCommentClick();
    }

    private void onCommentClick() {
        if (content == null) {
            return;
        }
        OpenHandler.openCommentActivity(this, content);
    }

    @Event(R.id.audio_detail_dianzan_btn)
    private void onZanClick(View v) {
        onZanClick();
    }

    private void onZanClick() {
        try {
            // On success the label shows the loaded count plus one, because content's own count is
            // not changed here. The icon is then re-read from topDao whether or not the request
            // succeeded.
            TopHandler.handleTop(getComPositeDisposable(), content, new CallbackInterface() {
                @Override
                public void onComplete(boolean success) {
                    if (success) {
                        dainzan.setText((content.getTopCount() + 1) + "");
                    }
                    initContentZanState();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void initBottomTab() {
        // With related items supported there are two tabs, info and related; otherwise only the
        // info tab is shown.
        if (content.getTemplateStyle().isSupportRelatedVideo()) {
            tabTitles = new String[]{"音频简介", "相关音频"};
        } else {
            tabTitles = new String[]{"音频简介"};
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // The listener is taken off while the adapter and tabs are rebuilt and attached again
        // afterwards.
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        // Each tab gets the adapter's custom view. Tab 0 is styled as checked by hand, because its
        // selection happened inside setupWithViewPager before the custom views existed.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(pagerAdapter.getTabView(i));
                if (i == 0) {
                    setCheckedState(tabAt, true);
                }
            }
        }
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Switches the page without animation and recolours the newly selected title.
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

    private void setCheckedState(TabLayout.Tab tab, boolean checked) {
        // Binds a fresh holder to the tab's custom view on every call, so the tab must already
        // have a custom view from initBottomTab.
        View tabView = tab.getCustomView();
        TabViewHolder holder = new TabViewHolder();
        x.view().inject(holder, tabView);
        holder.setChecked(checked, tab.getPosition());
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixes the page count at one or two, whichever array tabTitles held when the adapter was
         * built.
         */
        private final String[] titles = tabTitles;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        public View getTabView(int position) {
            View v = getLayoutInflater().inflate(R.layout.tablayout_item, null);
            TabViewHolder holder = new TabViewHolder();
            x.view().inject(holder, v);
            holder.tabTitle.setText(titles[position]);
            // The divider is hidden after the last title: with two titles, position 1 hides it and
            // position 0 shows it; with one title, position 0 hides it.
            if (position == titles.length - 1) {
                holder.divider_line.setVisibility(View.GONE);
            } else {
                holder.divider_line.setVisibility(View.VISIBLE);
            }
            return v;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 shows the summary; any other position gets the whole content for the
            // related list.
            if (position == 0) {
                AudioInfoFragment fragment = new AudioInfoFragment();
                if (content != null) {
                    fragment.setContent_info(content.getSummary());
                }
                return fragment;
            } else {
                AudioRelativeFragment fragment = new AudioRelativeFragment();
                if (content != null) {
                    fragment.setContent(content);
                }
                return fragment;
            }
        }

    }

    public class TabViewHolder {
        /**
         * Filled by xUtils view injection from a tablayout_item view.
         */
        @ViewInject(R.id.tab_title)
        public TextView tabTitle;
        @ViewInject(R.id.right_line)
        public View divider_line;

        public void setChecked(boolean checked, int position) {
            if (checked) {
                // The checked colour comes from the theme colour attribute's resource id; the
                // unchecked colour is fixed.
                tabTitle.setTextColor(getResources().getColor(ViewUtils.getThemeColor(AudioDetailActivity.this.context).resourceId));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            }
        }
    }

    @Event(R.id.back_layout)
    private void onClickback(View v) {
        finish();
    }

    @Event(R.id.iv_audio_play_btn)
    private void onClickPlay(View v) {
        // Only the first stream of the first segment is played. The buttons are swapped before
        // playback starts so that pause is visible while loading; a prepared player resumes with
        // start(), and any other player goes through prepareAsync.
        if (content != null && content.hasSegments()) {
            Segment seg = content.getSegments().get(0);
            String url = seg.getStreamList().get(0).getPlayUrl();
            if (TextUtils.isEmpty(url)) {
                showToast("没有播放资源");
                return;
            }

            ivPausebtn.setVisibility(View.VISIBLE);
            ivPlaybtn.setVisibility(View.GONE);
            if (isPrepared()) {
                mediaPlayer.start();
            } else {
                playAudio(url);
            }
        } else {
            showToast("暂无数据");
        }


    }

    @Event(R.id.iv_audio_puse_btn)
    private void onClickPuse(View v) {
        // pause() is called only when isPlaying() reports true; the buttons are swapped in every
        // case.
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        ivPlaybtn.setVisibility(View.VISIBLE);
        ivPausebtn.setVisibility(View.GONE);
    }

    private void initMediaPlayer() {
        // The player is created once and reused. A single listener object takes every callback,
        // and the partial wake lock keeps the CPU running while audio plays. isPrepared is cleared
        // even when the player is reused.
        isPrepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            MediaPlayerListener listener = new MediaPlayerListener();
            mediaPlayer.setOnPreparedListener(listener);
            mediaPlayer.setOnBufferingUpdateListener(listener);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setOnSeekCompleteListener(listener);
            mediaPlayer.setOnErrorListener(listener);
            mediaPlayer.setOnInfoListener(listener);
        }
    }

    private void playAudio(String url) {
        try {
            // The dialog cannot be cancelled by the user; it closes through dismiss().
            mDialog = ProgressDialog.show(this.context, "",
                    "正在加载音频,请稍候 ...");
            mDialog.setCancelable(false);
            LogUtil.p("play " + url);
            initMediaPlayer();
            // A reused player must be reset to the Idle state before setDataSource will accept a
            // new URL.
            resetMediaPlayer();
            mediaPlayer.setDataSource(url);
            // Returns at once; playback starts in onPrepared. If setDataSource throws, the catch
            // below closes the dialog and restores the play button.
            mediaPlayer.prepareAsync();

        } catch (Exception ex) {
            ex.printStackTrace();
            dismiss();
            ivPlaybtn.setVisibility(View.VISIBLE);
            ivPausebtn.setVisibility(View.GONE);
        }
    }

    public void resetMediaPlayer() {
        // Does nothing before the first playback, when no player exists yet.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    public int getDuration() {
        // Returns 0 unless prepared, so the player is never queried outside a valid state.
        if (isPrepared()) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public boolean isPlaying() {
        return isPrepared() && mediaPlayer.isPlaying();
    }

    public boolean isPrepared() {
        return mediaPlayer != null && isPrepared;
    }

    public int getCurrentPosition() {
        if (isPrepared()) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    private void dismiss() {
        if (this.mDialog != null && this.mDialog.isShowing())
            this.mDialog.dismiss();
    }

    class RefreshProgressTask extends TimerTask {

        @Override
        public void run() {
            try {
                // Runs on the timer thread. Values are read here and posted as final locals; views
                // are touched only inside runOnUiThread.
                if (isPlaying() && !isSeeking) {
                    final int current = getCurrentPosition();
                    // The loading dialog closes on the first tick where audio has actually
                    // advanced.
                    if (current > 0) {
                        dismiss();
                    }

                    final int duration = getDuration();
                    final String currentTime = Utils.formatTime(current);
                    totalTime = Utils.formatTime(duration);

                    LogUtil.p("current: " + current + "   duration: "
                            + duration);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSeekBar.setProgress(current);
                            mCurrentTime.setText(currentTime);
                            mTotalTime.setText(totalTime);
                            // The seek bar max is the duration in milliseconds, so its progress
                            // and the seekTo argument are in milliseconds too; for example, 65000
                            // of 180000 puts the thumb at about 36%.
                            mSeekBar.setMax(duration);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    class MediaPlayerListener implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnErrorListener,
            MediaPlayer.OnInfoListener {

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Only one refresh task runs at a time: any earlier timer is cancelled before a new
            // one is scheduled, which fires at once and then every 500 ms.
            isPrepared = true;
            mp.start();
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer("ProgressTimer");
            mTimer.schedule(new RefreshProgressTask(), 0, 500);
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            int cache = duration;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // The current time label is set to the total so it ends at the full length. isPrepared
            // stays true, so the next play tap calls start(), which restarts a completed player
            // from the beginning.
            ivPausebtn.setVisibility(View.GONE);
            ivPlaybtn.setVisibility(View.VISIBLE);
            mCurrentTime.setText(totalTime);
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // Marks the player usable again once a seek finishes.
            isPrepared = true;
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // The player is reset to Idle and isPrepared cleared, so the next play tap goes
            // through playAudio. Returning false makes MediaPlayer also call onCompletion.
            ivPlaybtn.setVisibility(View.VISIBLE);
            ivPausebtn.setVisibility(View.GONE);
            showToast("播放失败：" + what + " " + extra);
            dismiss();
            isPrepared = false;
            mp.reset();
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // While buffering, isPrepared is false, so the refresh task and the pause button treat
            // the player as not playing until buffering ends.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                    isPrepared = false;
                    break;
                case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                    isPrepared = true;
                    break;
            }
            return false;
        }

    }

    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            LogUtil.p("onStartTrackingTouch");
            isSeeking = true;
        }

        /**
         * 拖动停止
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            LogUtil.p("onStopTrackingTouch");
            isSeeking = false;
            if (seekBar.getMax() > 0 && mediaPlayer != null) {
                int p = seekBar.getProgress();
                mediaPlayer.seekTo(p);
                LogUtil.p("seekTo " + Utils.formatTime(p));
            }
        }

        /**
         * 拖动中
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean str) {
            String time = Utils.formatTime(progress);
            mCurrentTime.setText(time);
        }

    };

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the player is released so that no refresh tick queries a
        // released player.
        try {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }
}
