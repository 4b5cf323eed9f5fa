/*
 * Shows one audio item picked by the intent's id. A request built from the intent's ids loads the
 * content, and the result fills the title, cover image, related-items list, comment and like
 * counts, and collection and like states. It also loads a local HTML page in a WebView, which
 * reads the body through a JavaScript bridge. Playback uses one lazily created MediaPlayer,
 * prepared asynchronously from the first stream of the first segment. The isPrepared flag gates
 * every player query: the listener sets it, and reset, errors and buffering clear it. A Timer
 * polls the player every 500 ms and posts position and duration to the SeekBar and time labels on
 * the UI thread.
 */
package com.zc.hubei_news.ui.audio;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.db.HistoryDao;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.audio.adapter.AudioRelGridviewAdapter;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class AudioDetailVerticalActivity extends BaseActivityByDust {

    /**
     * Intent extra keys read by initContent; each is read as an int, and a missing extra becomes
     * 0.
     */
    public static final String EXTRA_ID="id";
    public static final String EXTRA_IS_SPECIAL_CONTENT="is_special_content";
    public static final String EXTRA_COUNTID="countID";
    /**
     * Local asset page shown in the WebView; shouldOverrideUrlLoading compares navigation URLs
     * against this prefix to decide whether the java bridge stays attached.
     */
    public static final String web_box_uri = "file:///android_asset/video_description.html";
    private static final String TAG=AudioDetailVerticalActivity.class.getSimpleName();

    @ViewInject(R.id.title)
    private TextView tvTitle;//标题
    @ViewInject(R.id.tv_audio_title)
    private TextView tvAudioTitle;//音频内已标题
    @ViewInject(R.id.tv_audio_currenttime)
    private TextView mCurrentTime;//播放时间
    @ViewInject(R.id.tv_audio_totaltime)
    private TextView mTotalTime;//总播放时间

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.lin_relative)
    private LinearLayout lin_relative;//相关视频评论点赞等

    //音频
    @ViewInject(R.id.progress_seekbar)
    private SeekBar mSeekBar;

    /**
     * Progress dialog opened by playAudio while the player prepares; it is closed by dismiss()
     * when a load fails, on a player error, when preparation ends off-screen, or when the refresh
     * task first sees a position above zero.
     */
    private Dialog mDialog;//对话框

    @ViewInject(R.id.iv_audio_play)
    private ImageView ivPlaybtnCenter;//中间大播放按钮

    @ViewInject(R.id.iv_audio_puse)
    private ImageView ivPlayPause;//左下角小播放暂停按钮
    @ViewInject(R.id.audio_player_image)
    private RatioImageView ivAudioImage;//音频图片

    private boolean isShowComment = false;

    @ViewInject(R.id.lin_webView)
    private LinearLayout lin_webView;
    private WebView web;
    private WebSettings settings;
    private JSBridgeInterface bridge;

    @ViewInject(R.id.tv_audio_comment_num)
    private TextView tv_audio_comment_num;

    @ViewInject(R.id.audio_detail_collect_btn)
    private TextView collect;

    @ViewInject(R.id.iv_detail_dianzan)
    private ImageView iv_detail_dianzan;

    @ViewInject(R.id.audio_detail_dianzan)
    private TextView dainzan;
    @ViewInject(R.id.center_img)
    private ImageView center_img;

    @ViewInject(R.id.tv_audio_info_ic)
    private TextView tvAudioInfo_ic;
    @ViewInject(R.id.tv_audio_relative_ic)
    private TextView tvAudioRelative_ic;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;


    /**
     * Formatted duration written by the refresh task on the timer thread and shown by
     * onCompletion; it stays null until the task has run once while playing.
     */
    private String totalTime;//合计时间
    private int duration;
    /**
     * True while the user drags the SeekBar; the refresh task skips its update then, so the thumb
     * is not pulled back under the finger.
     */
    private boolean isSeeking ;
    private HistoryDao historyDao;
    private TopDao topDao;
    /**
     * Raw response kept so onComplete can read the points value from it after onNext has parsed
     * the content.
     */
    private String json;

    private int content_id;//内容id
    private int countId;//二级推荐位id
    /**
     * Sent as fromFlag; when it is 1 and countId is nonzero, countId is also sent as cId.
     */
    private int isSpecialContent = 0;
    private Content content;
    /**
     * Only one refresh timer exists at a time: onPrepared cancels any previous one before creating
     * a new one, and onDestroy cancels it.
     */
    private Timer mTimer;//进度Seekbar

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initContent(intent);
        // The player still holds the previous audio: the next play prepares the new one
        resetMediaPlayer();
        // With the flag cleared, isPrepared() is false, so the next onClickPlay calls playAudio
        // with the new URL instead of start() on the idle player.
        isPrepared = false;
        // Replaces content, the list and the WebView for the new id.
        loadData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_audio_detail_vertical;
    }

    @Override
    protected void initEventAndData() {
        // init must run first because the response handler uses the adapter, mList and DAOs that
        // it creates.
        init();
        loadData();
    }

    private void init() {
        tvTitle.setText("");
        initContent(getIntent());
        setThemeDrawable();//切换主题
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The adapter keeps mList itself, so later loads must change this list in place rather
        // than assign a new one.
        audioRelGridviewAdapter = new AudioRelGridviewAdapter(this,mList);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(audioRelGridviewAdapter);
        topDao = new TopDao();
        historyDao = new HistoryDao();
        mSeekBar.setOnSeekBarChangeListener(mOnSeekBarChangeListener);

    }
    //切换主题颜色
    private void setThemeDrawable() {
        Drawable progress = this.getResources().getDrawable(R.drawable.seekbar_audio_style);
        // Copying the old drawable's bounds keeps the replacement drawn in the same area until the
        // next layout.
        progress.setBounds(mSeekBar.getProgressDrawable().getBounds());
        mSeekBar.setProgressDrawable(progress);

        Drawable drawable_l = getResources().getDrawable(R.mipmap.icon_audio_left_tv_ic);//位置大小
        // setCompoundDrawables draws nothing for a drawable without bounds, so both icons get
        // bounds at their intrinsic minimum size; both TextViews share these two instances.
        drawable_l.setBounds(0, 0, drawable_l.getMinimumWidth(), drawable_l.getMinimumHeight());
        Drawable drawable_r = getResources().getDrawable(R.mipmap.icon_audio_right_tv_ic);//位置大小
        drawable_r.setBounds(0, 0, drawable_r.getMinimumWidth(), drawable_r.getMinimumHeight());
        tvAudioInfo_ic.setCompoundDrawables(drawable_l, null, drawable_r, null);//设置显示位置
        tvAudioRelative_ic.setCompoundDrawables(drawable_l, null, drawable_r, null);
    }

    private void initContent(Intent intent) {
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID,0);
        isSpecialContent = intent.getIntExtra(EXTRA_IS_SPECIAL_CONTENT, 0);
    }

    //显示webview数据
    private void initWebView() {
        // Each load inflates a fresh WebView, so the previous one is removed first.
        lin_webView.removeAllViews();
        View view = View.inflate(context, R.layout.include_video_webview,null);
        web = (WebView) view.findViewById(R.id.webView_text);
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());
        settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Wide viewport with overview mode fits the page to the view's width, with zoom turned
        // off.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // The bridge is registered before loadUrl so the asset page can reach it as the java
        // object; its content is supplied later from onPageFinished.
        bridge = new JSBridgeInterface(this, web);
        web.addJavascriptInterface(bridge, "java");
        web.loadUrl(web_box_uri);
        lin_webView.addView(view);
    }


    private void loadData() {
        try {
            loading_layout.setVisibility(View.VISIBLE);
            // The argument map is built inside the Observable, so the user and the flags are read
            // at subscription; the disposable joins the activity's composite.
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                User user = User.getInstance();
                Map<String, Object> args = new HashMap<>();
                args.put("contentId", content_id);
                // Example: isSpecialContent 1 and countId 12 send contentId, cId 12 and fromFlag
                // 1; isSpecialContent 0 sends no cId and fromFlag 0; memberId is added only when a
                // user instance exists.
                if (isSpecialContent == 1 && countId != 0) {
                    args.put("cId", countId);
                }
                args.put("fromFlag", isSpecialContent);
                if (user != null)
                    args.put("memberId", user.getUserId());

                emitter.onNext(args);
                emitter.onComplete();
            }).flatMap(map -> BaseModel.instance().getAudionContentById(map)).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String jsonContent) {
                    super.onNext(jsonContent);
                    json = jsonContent;
                    // A null parse result leaves the screen unchanged, but onComplete still hides
                    // the loader and shows the points toast.
                    AudioDetailVerticalActivity.this.content = JsonParser.getAudionContentById(jsonContent);
                    if (content != null) {
                        if (content.getTemplateStyle() != null) {
                            // The related block shows only when the template supports related
                            // video and the list is non-empty; with no template style its
                            // visibility is left as it was.
                            if (content.getTemplateStyle().isSupportRelatedVideo() && content.getRelatedContents().size() > 0) {
                                lin_relative.setVisibility(View.VISIBLE);
                            } else {
                                lin_relative.setVisibility(View.GONE);
                            }
                        }
                        //加载图片
                        GlideUtils.loaderImage(AudioDetailVerticalActivity.this, content.getImgUrl(), center_img);
                        tvTitle.setText(content.getTitle());
                        // Set before setContent and addHistory, so the bridge, the history entry
                        // and later share and comment calls all carry the flag.
                        content.setIsSpecialContent(isSpecialContent);
                        setContent();
                        initContentCollectState();
                        initContentZanState();
                        addHistory(content);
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
                    // Runs after onNext, so json holds the response the points are read from.
                    ToastUtils.showToastCustom(context.getString(R.string.look_content),JsonParser.getPoints(json));
                }
            }));
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    //字体大小
    private void setTextSize(){
        // Saved text zoom percentage, 100 when none is stored; settings exists only after
        // initWebView, which is why this runs from onPageFinished.
        int textZoom = ConfigKeep.getTextZoom(100);
        settings.setTextZoom(textZoom);
    }
    //音频底部文字内容
    private void setContent() {
        if (content != null){
            // Rebuilds the WebView for every load, so the bridge and page always match the current
            // content.
            initWebView();
            //首页音频
            tvAudioTitle.setText(content.getTitle());//标题
            if (content.getRelatedContents() != null){//相关内容列表
                List<Content> relatedContents = content.getRelatedContents();
                // Clearing and refilling the adapter's own list, then notifying, swaps the related
                // items without creating a new adapter.
                mList.clear();
                mList.addAll(relatedContents);
                audioRelGridviewAdapter.notifyDataSetChanged();
            }
            //评论
            ViewUtils.setDrawableThemeColor(context, tv_audio_comment_num, 2,0);
            tv_audio_comment_num.setText( content.getCommentCount() + "");
            //点赞
            dainzan.setText( content.getTopCount() + "");
        }
    }

    @Event(R.id.back_btn)
    private void onClickback(View v){
        finish();
    }

    /**
     * Shared with the adapter from init onward; only changed in place by setContent.
     */
    ArrayList<Content> mList = new ArrayList<>();
    private AudioRelGridviewAdapter audioRelGridviewAdapter;

    //中间播放按钮
    @Event(R.id.iv_audio_play)
    private void onClickPlay(View v) {
        // Plays only the first stream of the first segment.
        if(content != null && content.hasSegments()){
            String playUrl = content.getSegments().get(0).getStreamList().get(0).getPlayUrl();
            if (!TextUtils.isEmpty(playUrl)){
                // A prepared player resumes where it paused; otherwise playAudio creates or resets
                // the player and prepares the URL. The buttons swap at once, before preparation
                // finishes.
                if (isPrepared()){
                    mediaPlayer.start();
                } else {
                    playAudio(playUrl);
                }
                ivPlayPause.setVisibility(View.VISIBLE);
                ivPlaybtnCenter.setVisibility(View.GONE);
            }else {
                showToast("没有播放资源");
            }
        }else {
            showToast("暂无数据");
        }
    }

    //收藏状态
    private void initContentCollectState() {
        try {
            // Collection state comes only from a stored entry for content_id; any lookup failure
            // is logged and leaves the button as it was.
            if (historyDao.getOneUserCollection(content_id) != null)
                setCollectBackg(true);
            else
                setCollectBackg(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setCollectBackg(boolean isCollected) {
        if (isCollected)
            collect.setBackgroundResource(ViewUtils.getThemeImgResId(context, "con_btn_collected_normal"));
        else
            collect.setBackgroundResource(R.drawable.con_btn_collect_normal);
    }

    private void initContentZanState(){
        try {
            // content is non-null here because this runs from the load handler and after a like
            // request, when the like is stored under the key from toTop().
            boolean top = topDao.exist(content.toTop());
            setTopBackg(top);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //点赞判断颜色
    private void setTopBackg(boolean isTop){
        if (isTop)
            iv_detail_dianzan.setBackgroundResource(ViewUtils.getThemeImgResId(context,"video_btn_like_press"));
        else
            iv_detail_dianzan.setBackgroundResource(R.drawable.video_btn_like_normal);
    }

    @Event(R.id.iv_audio_share)
    private void onShareClick(View v) {
        onShareClick();
    }

    private void onShareClick() {
        if (content != null) {
            OpenHandler.openShareDialog(this, this.content, 0);
        }
    }

    //收藏
    @Event(R.id.audio_detail_collect_btn)
    private void onCollectClick(View v) {
        onCollectClick();
    }

    private void onCollectClick() {
        // Toggles the stored collection: an existing entry is deleted; otherwise, once content has
        // loaded, it is saved with content_id as its content id and the false flag used for
        // collections.
        if (historyDao.getOneUserCollection(content_id) != null) {
            historyDao.deleteCollection(content_id);
            setCollectBackg(false);
            showToast("取消收藏");
        } else if (content != null) {
            content.setContentId(content_id);
            historyDao.saveAudio(false, content);
            setCollectBackg(true);
            showToast("收藏成功");
        }
    }

    //评论
    @Event(R.id.tv_audio_comment_btn)
    private void onCommentClick(View v) {
        onCommentClick();
    }

    private void onCommentClick() {
        if (content == null) {
            return;
        }
        OpenHandler.openCommentActivity(this, content);
    }

    //点赞
    @Event(R.id.audio_detail_dianzan)
    private void onZanClick(View v) {
        onZanClick();
    }

    private void onZanClick() {
        try {
            // On success the label shows the loaded count plus one without changing content
            // itself; the stored like state is read back in both cases to set the icon.
            TopHandler.handleTop(getComPositeDisposable(), content, new CallbackInterface() {
                @Override
                public void onComplete(boolean isSucess) {
                    if (isSucess) {
                        dainzan.setText( (content.getTopCount()+1) + "");
                    }
                    initContentZanState();
                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }
    }


    @Event(R.id.iv_audio_puse)
    private void onClickPuse(View v) {
        // Pauses only a playing player, but always swaps to the center button, so onPause can call
        // this unconditionally.
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        ivPlaybtnCenter.setVisibility(View.VISIBLE);
        ivPlayPause.setVisibility(View.GONE);
    }

    /**
     * onResume restarts playback only when this is true and content has loaded.
     */
    private boolean autoPlay = false;



    //进度条发生变化时
    SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        //可以通过progress信息得到播放进度值
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is in milliseconds, because the refresh task sets the max to the player's
            // duration.
            String format = Utils.formatTime(progress);
            mCurrentTime.setText(format);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isSeeking = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            isSeeking = false;
            //拖动进度条时 播放相对应的位置
            if (seekBar.getMax() > 0 && mediaPlayer != null) {
                int progress = seekBar.getProgress();
                mediaPlayer.seekTo(progress);
            }
        }
    };

    private boolean isPrepared;

    MediaPlayer mediaPlayer;



    private void initMediaPlayer() {
        // Cleared on every call, so a reused player counts as unprepared until onPrepared fires
        // again.
        isPrepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // A partial wake lock keeps the CPU running during playback with the screen off, which
            // needs the WAKE_LOCK permission.
            mediaPlayer.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //和监听方法绑定到一起
            MediaPlayerListener listener = new MediaPlayerListener();
            mediaPlayer.setOnPreparedListener(listener);
            mediaPlayer.setOnBufferingUpdateListener(listener);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setOnSeekCompleteListener(listener);
            mediaPlayer.setOnErrorListener(listener);
            mediaPlayer.setOnInfoListener(listener);
        }
    }

    class MediaPlayerListener implements MediaPlayer.OnPreparedListener,
            MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnCompletionListener,
            MediaPlayer.OnSeekCompleteListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
        // 实现播放前的监听
        @Override
        public void onPrepared(MediaPlayer mp) {
            // Marks the player usable for start, seek and the position and duration queries.
            isPrepared = true;
            // A screen left while preparing keeps the audio paused, as onPause leaves playing audio
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                mp.start();
            } else {
                dismiss();
            }
            // Preparing again, for example after onNewIntent, must not leave a second timer
            // updating the SeekBar.
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer("ProgressTimer");
            // First run is immediate, then every 500 ms.
            mTimer.schedule(new RefreshProgressTask(), 0, 500);
        }

        // 实现播放错误的监听
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Restores the play button and closes the loader, then resets the player to idle, so
            // isPrepared must be false and the next tap calls playAudio.
            ivPlaybtnCenter.setVisibility(View.VISIBLE);
            ivPlayPause.setVisibility(View.GONE);
            showToast("播放失败：" + what + " " + extra);
            dismiss();
            isPrepared = false;
            mp.reset();
            // Returning false makes MediaPlayer also call onCompletion, which again shows the
            // center button.
            return false;
        }

        /**
         * 监听seekTo() 方法 快进或快退
         *
         */
        @Override
        public void onSeekComplete(MediaPlayer mp) {
            // A seek leaves the player prepared, so queries stay enabled.
            isPrepared = true;
        }

        // 实现缓存监听
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            int currentDuration = duration;
        }

        // 实现播放完成监听
        @Override
        public void onCompletion(MediaPlayer mp) {
            ivPlayPause.setVisibility(View.GONE);
            ivPlaybtnCenter.setVisibility(View.VISIBLE);
            // Shows the full duration as the current time once the end is reached.
            mCurrentTime.setText(totalTime);
        }

        // 如果提前有缓存的话，说明正在音频缓存中，音频一缓冲后就会变成播放状态
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // While buffering, isPrepared is false, so isPlaying returns false and the refresh
            // task skips its updates; buffering end restores the flag. Returning false leaves the
            // info unhandled.
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START: {// 缓存开始
                    isPrepared = false;
                    break;
                }
                case MediaPlayer.MEDIA_INFO_BUFFERING_END: {// 缓存结束
                    isPrepared = true;
                    break;
                }
            }
            return false;
        }
    }

    private void playAudio(String url) {
        try {
            // The non-cancelable dialog blocks the screen until preparation finishes or fails.
            mDialog = ProgressDialog.show(context, "", "正在加载音频,请稍候 ...");
            mDialog.setCancelable(false);// 设置是否可以通过点击Back键取消
            initMediaPlayer();
            // Resetting returns a reused player to idle, the only state in which setDataSource is
            // allowed.
            resetMediaPlayer();
            mediaPlayer.setDataSource(url);
            //异步准备，同时监听一下准备结果(参见上面）
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
            showToast("播放失败");
        }
    }

    // 实现进度条更新监听
    class RefreshProgressTask extends TimerTask {
        public void run() {
            try {
                // Runs on the timer thread; it reads player state there and posts only the view
                // updates to the UI thread.
                if (isPlaying() && !isSeeking) {
                    int currentPosition = getCurrentPosition();
                    // The first position above zero means sound is playing, so the loading dialog
                    // is closed.
                    if (currentPosition > 0) {
                        dismiss();
                    }
                    int duration = getDuration();
                    final String currentTime = Utils.formatTime(currentPosition);
                    AudioDetailVerticalActivity.this.totalTime = Utils.formatTime(duration);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: at 65000 ms of 180000 the SeekBar gets progress 65000 and
                            // max 180000, and both labels show the formatted times.
                            mSeekBar.setProgress(currentPosition);
                            mCurrentTime.setText(currentTime);
                            mTotalTime.setText(totalTime);
                            mSeekBar.setMax(duration);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    // 播放复位
    public void resetMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
    }

    // 返回播放多长时间
    public int getDuration() {
        // Returns 0 before preparation, so the player is never queried in a state where duration
        // is undefined.
        if (isPrepared()) {
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    // 判断当前是否在播放
    public boolean isPlaying() {
        return isPrepared() && mediaPlayer.isPlaying();
    }

    // 判断播放器是否准备完成
    public boolean isPrepared() {
        // True only when a player exists and the flag is set; player error, reset and buffering
        // start all clear the flag.
        if (mediaPlayer == null || isPrepared == false) {
            return false;
        } else {
            return true;
        }
    }

    // 返回当前播放的时间点
    public int getCurrentPosition() {
        if (isPrepared()) {
            return mediaPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * dismiss 对话框
     */
    private void dismiss() {
        // Safe to call repeatedly: it only closes a dialog that exists and is showing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 添加最近播放
     */
    private void addHistory(Content content) {
        try {
            // The true flag stores a recent-play entry, unlike the false flag used for
            // collections.
            new HistoryDao().saveAudio(true, content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Detaches the bridge so the page can no longer call into this activity.
            if (web != null)
                web.removeJavascriptInterface("java");
            // The timer is stopped before release so no refresh task queries a released player.
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (content != null && autoPlay) {
            // Uses the same path as the center button.
            onClickPlay(tvTitle);
        }
    }

    @Override
    public void onPause() {
        // Pauses playback and shows the center button whenever the screen leaves the foreground.
        onClickPuse(tvTitle);
        super.onPause();
    }
    class MyWebChromeClient extends WebChromeClient{
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }
    }

    class MyWebViewClient extends WebViewClient{
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {//开始加载网页
            Animation animation = new AlphaAnimation(0, 1);
            animation.setDuration(300);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {//结束加载网页
            super.onPageFinished(view, url);
            Animation animation = new AlphaAnimation(1, 0);// 定义动画效果
            animation.setDuration(500);//设置动画显示时间
            // The page has loaded, so the bridge can now hand it the current content; the saved
            // text size is then applied.
            bridge.setContent(content);
            setTextSize();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//监听URL
            // Pages other than the local asset page get no "java" bridge.
            if (url == null || !url.startsWith(web_box_uri)) {
                view.removeJavascriptInterface("java");
            }
            // Every link opens inside this WebView; returning true means the WebView does not load
            // the URL itself as well.
            view.loadUrl(url);
            return true;
        }
    }

    class JSBridgeInterface extends JSTool {
        /**
         * Set only from onPageFinished, after each page load.
         */
        private Content content;

        public void setContent(Content content) {
            this.content = content;
            // Stores the content first, then runs the page's setBody function.
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        @JavascriptInterface
        public String getBody() {
            // Gives the page the content's root JSON.
            return content.getRootJson();
        }

        @JavascriptInterface
        public void onClickContentLink(String contentId, String typeId, String type) {
            if (!TextUtils.isEmpty(contentId)) {
                Content content = new Content();
                content.setId(Integer.valueOf(typeId));
                content.setContentId(Integer.valueOf(contentId));
                content.setType(Integer.valueOf(type));
                content.setIsSpecialContent(isSpecialContent);
                OpenHandler.openContent(AudioDetailVerticalActivity.this.context, content);
            }
        }

        @JavascriptInterface
        public void onClickImage(String imageUrls, String onclickImageUrl, String position) {
            // The page sends the URL list as array text. Brackets and quotes are stripped and the
            // rest is split on commas; for example ["a.jpg","b.jpg"] gives a.jpg and b.jpg. With
            // no list, only the clicked URL is shown.
            ArrayList<String> list = new ArrayList<String>();
            if (!TextUtils.isEmpty(imageUrls)) {
                imageUrls = imageUrls.replace("[", "")
                        .replace("]", "").replace("\"", "")
                        .replace("\"", "");
                String[] images = imageUrls.split(",");
                for (int i = 0; i < images.length; i++) {
                    list.add(images[i]);
                }
            } else {
                list.add(onclickImageUrl);
            }
            // position is the index of the clicked image within that list.
            OpenHandler.openImagesActivity(AudioDetailVerticalActivity.this.context, list, Integer.parseInt(position));
        }


        @JavascriptInterface
        public void onClickVideo(String s) {
            // Logs the URL it receives, then opens it in the video player.
            LogUtil.i(TAG, "onClickVideo " + s);
            OpenHandler.openVideoPlayer(AudioDetailVerticalActivity.this, "", s);
        }

    }

}
