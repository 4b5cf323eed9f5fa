/*
 * Shows the detail page of one self-media account. It reads an account id from the launching
 * Intent, requests the account's detail, fills the header (name, introduction, avatar, counts,
 * subscribe button) and, once the request completes, puts a content-list fragment for that id into
 * the frame layout. Tapping subscribe goes through MediaSubHandler; on success a lighter request
 * refreshes only the button and the counts. LiveEventBus observers bound to this activity's
 * lifecycle reload the page after login, update the button when this account's subscription
 * changes elsewhere, and open a share dialog for content items. Video playback is paused, resumed
 * and released through GSYVideoManager with the activity's lifecycle.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.ShareEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.ShareHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetailColumnBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSelfSubDetailBean;
import com.zc.hubei_news.ui.subcribe_horn.fragments.TjMediaContentListFragment;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.view.NoSlidingViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自媒体订阅详情
 */
public class TjMediaDetailActivity extends JBaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys. Callers put the account id under MediaDetail_ID and an int under
     * MediaDetail_POS; initView reads both with a default of 0.
     */
    public static  final  String MediaDetail_ID = "id";
    public static  final  String MediaDetail_POS = "position";
    /**
     * Account id from the Intent. It is the request parameter, the key matched against
     * subscription events, and the argument for the content-list fragment.
     */
    private  int  id;
    private  int  position;
    private TabLayout tablayout;
    private TextView tvSubState;
    private TextView tvSmediaAnthor;
    private NoSlidingViewPager viewpager;
    private TabPagerAdapter tabPagerAdapter;
    private TextView  tv_info;
    private  TextView  tvSub_count;
    private CircleImageView  ivMedia_photo;
    private  TextView  media_log_tex;
    private  TextView  media_pub_count;
    private  ImageView  iv_liuyan;
    private  FrameLayout  mFrameLayout;
    /**
     * Latest parsed account detail. It is null until the first response arrives and is overwritten
     * by every later response, so click handlers check it before use.
     */
    private MediaSelfSubDetailBean content;
    /**
     * dialogShare shares this account and is built once. share and shareContent serve Content
     * items that arrive through ShareEvent.
     */
    private DialogShare dialogShare;
    private DialogShare share;
    /**
     * The Content that share was last built for. initShare compares it by reference to decide
     * whether to rebuild the dialog.
     */
    private Content shareContent;

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_sub_detail;
    }

    @Override
    protected void initEventAndData() {
        // initView must run before getSelfContent, because the response handler writes into views
        // that initView looks up.
        initView();
        initEvent();
        getSelfContent();
        eventBus();
    }

    private void initView(){
        // If the extra is missing, id is 0. The request is then sent with id 0, and no
        // subscription event can match because the observer skips subId 0.
        id=getIntent().getIntExtra(MediaDetail_ID,0);
        position=getIntent().getIntExtra(MediaDetail_POS,0);
        tablayout=findViewById(R.id.base_tablayout);
        viewpager = findViewById(R.id.base_viewpager);
        tvSubState=findViewById(R.id.sub_state);
        tvSmediaAnthor=findViewById(R.id.media_anthor_title);
        tv_info=findViewById(R.id.tv_info);
        tvSub_count=findViewById(R.id.media_sub_count);
        ivMedia_photo=findViewById(R.id.media_photo);
        media_log_tex=findViewById(R.id.media_log_tex);
        media_log_tex.setText(R.string.tjmediasubname);
        media_pub_count=findViewById(R.id.media_pub_count);
        iv_liuyan=findViewById(R.id.iv_liuyan);
        mFrameLayout=findViewById(R.id.frame_layout);
        // Observing with this activity as the lifecycle owner keeps the callback tied to the
        // activity's lifecycle, so it is not delivered after the page is destroyed.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent event) {
                // Only an event whose subId matches this page's id updates this button. A subId of
                // 0 is ignored.
                if (event!=null&&event.getSubId()!=0&&event.getSubId()==id){
                    initSubState(event.getSubState());
                }
            }
        });
        // 爆料点击事件
        iv_liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent=new Intent(mContext, PublishBaoLiaoActivity.class);
                startActivity(intent);
            }
        });
    }


    private  void  initEvent(){
        tvSubState.setOnClickListener(this);
        findViewById(R.id.media_share).setOnClickListener(this);
        findViewById(R.id.media_back).setOnClickListener(this);
        findViewById(R.id.floatbtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.media_back) {//头部返回按钮
            finish();

        } else if (v.getId() == R.id.sub_state) {//订阅状态按钮
            subClick();
        }else if (v.getId() == R.id.media_share) {//分享按钮
            // Share and message-board taps before the detail has loaded do nothing, while a
            // subscribe tap in the same state shows a toast inside subClick.
            if (content != null) {
                showShareDialog();
            }
        }else  if (v.getId() == R.id.floatbtn) {//留言按钮

            if (content != null) {
                TJMediaSubProviderImplWrap.getInstance().launchMediaMessageBoardActivity(mContext, //进入自媒体留言板
                        content.getId(), content.getName(), content.getLconImagePath());
            }

        }
    }



    private void getSelfContent() {
        // The emitter builds one parameter map, flatMap turns it into the getSelfMediaFreChannel
        // request, and the RxSchedulers transformer handles threading. The resulting Disposable is
        // added to the activity's composite.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
                    //封装参数
                    User instance = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", id);
                    // userId is added only when a User instance exists, so the request can also go
                    // out without it.
                    if (instance != null) {
                        params.put("userId", instance.getUserId());
                    }
                    params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");//自媒体订阅节点编码
                    e.onNext(params);
                    e.onComplete();
                }).flatMap(map -> BaseModel.instance().getSelfMediaFreChannel(map))
                //进行线程处理
                .compose(RxSchedulers.handleOtherObservableResult())
                //返回 Disposable，便于取消订阅
                .subscribeWith(new CommonObserverSubscriber<String>(){

                    @Override
                    public void onNext(String o) {

                        // The parser returns the bean or null; a null result shows a toast and
                        // closes the page.
                        content = MediaSubJsonParser.getMediaSelfSubDetail(o);
                        if (content != null) {

                            tvSmediaAnthor.setText(content.getName());//标题
                            String strInfoStr=content.getIntroduce();
                            if (!TextUtils.isEmpty(strInfoStr)){
                                tv_info.setText(strInfoStr);/*个人简介*/
                            }
                            // The avatar uses getLconImagePath, the same field passed to the
                            // message board and the news card.
                            GlideUtils.loadCircleImage(ivMedia_photo,content.getLconImagePath());/*圆形头像*/

                            initReporterFreChannel(content.getIsReporterFreChannel());
                            initSubState(content.getIsSubscribe());//初始化按钮--是否订阅
                            initSubStateNum(content);//关注人数
                            initPubStateNum(content.getPubContentsCount());//参与次数

                            // In the code shown, the subscribe button is made visible only here,
                            // after the header has been filled from a parsed response.
                            tvSubState.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showToast("数据异常");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    @Override
                    public void onComplete() {
                        // RxJava calls onComplete only after the emissions end without error, so a
                        // failed request leaves the frame layout without a list. A later reload
                        // after login replaces the previous fragment with a new one.
                        // commitAllowingStateLoss lets the commit run even after the activity's
                        // state has been saved.
                        FragmentManager fm = getSupportFragmentManager();
                         // 开启事务
                        FragmentTransaction transaction = fm.beginTransaction();
                         // 用内容列表替换布局中的Fragment
                        transaction.replace(R.id.frame_layout,
                           TjMediaContentListFragment.newInstance(id));
                         // 提交事务
                        transaction.commitAllowingStateLoss();
                    }
                }));
    }
    /**
     * 5.初始化订阅按钮状态
     */
    public void initSubState(int subState) {
        // Only a state of 1 counts as subscribed; any other value, such as 0 or 2, shows the
        // not-subscribed text. setSelected lets the button's drawable or color selector reflect
        // the state.
        tvSubState.setText(getResources().getString(subState == 1 ? R.string.tjmediasub_issub_text : R.string.tjmediasub_nosub_text));
        tvSubState.setSelected(subState == 1);

    }


    /**
     * 6.初始化订阅人数
     */

    public void initSubStateNum(MediaSelfSubDetailBean content) {

        // The label string and the number are joined directly. For example, the label followed by
        // 12 gives the label text ending in 12.
        tvSub_count.setText(getResources().getString(R.string.tjmediasub_detail_sub_text) + content.getSubscribeNum());
    }
    // 刷新发布和参与
    public  void  initPubStateNum(int pubContentsCount){
        media_pub_count.setText(getResources().getString(R.string.tjmediasub_detail_pub_text)+pubContentsCount);
    }

    // 有记者公号时显示爆料入口
    public void initReporterFreChannel(int isReporterFreChannel){
        Log.e("TAG","isReporterFreChannel="+isReporterFreChannel);

        // Only the value 1 shows the tip-off entry; 0 or any other value hides it and removes it
        // from layout.
        iv_liuyan.setVisibility(isReporterFreChannel==1?View.VISIBLE:View.GONE);
    }
    /**
     * 订阅
     */

    private void subClick() {
        // A logged-out user goes to the login screen. After a successful login, the
        // REFRESH_USER_LOGIN_SUC observer in eventBus reloads the whole page.
        if (!User.getInstance().isLogined()) {
            OpenHandler.openUserLoginActivity(mContext);

        } else {
            //订阅
            if (null == content) {
                ToastUtils.showToast("数据异常");
                return;
            }
            // The request uses the id from the parsed detail, not the Intent id. The callback
            // ignores the returned state and reloads the counts and button from the server
            // instead.
            MediaSubHandler.isSubscribe(getComPositeDisposable(), content.getId(), new CallbackInterfaceMediaSub() {
                      /**
                        * 订阅成功后刷新界面
                        * @param isSuccess
                        *  @param state
                        */
                    @Override
                    public void onComplete(boolean isSuccess, int state) {
                        if (isSuccess) {
                            getSelfContentNum();//重新刷新页面，获取最新订阅信息
                        }
                    }
                });

        }
    }
    /**
     * 获取自媒体详情
     */
    private void getSelfContentNum() {

        // This is the same request as getSelfContent but without the node code. It has no
        // onComplete override, so the content-list fragment is not replaced.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
                    //封装参数
                    User instance = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", id);
                    if (instance != null) {
                        params.put("userId", instance.getUserId());
                    }
                    e.onNext(params);
                    e.onComplete();
                }).flatMap(map -> BaseModel.instance().getSelfMediaFreChannel(map))
                //进行线程处理
                .compose(RxSchedulers.handleOtherObservableResult())
                //返回 Disposable，便于取消订阅
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(String o) {
                        content = MediaSubJsonParser.getMediaSelfSubDetail(o);
                        // Unlike the first load, a null parse neither toasts nor finishes and
                        // leaves the views as they were. The content field is still overwritten
                        // with null, so later share and message taps do nothing.
                        if (content != null) {
                            initSubState(content.getIsSubscribe());//初始化按钮--是否订阅
                            initSubStateNum(content);//关注人数
                            initPubStateNum(content.getPubContentsCount());//初始化发布和参与数量
                        }
                    }
                }));
    }
    /**
     * 8.显示分享对话框
     */

    private void showShareDialog() {
        // The dialog is created on the first tap and then reused. Its callbacks read the content
        // field when they fire, so they use the detail loaded last.
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    switch (shareEnum) {
                        case NEWS_CARD :
                            if (content != null) {
                                // The news card is built from the account name, introduction,
                                // creation time, icon path and share URL.
                                TJShareProviderImplWrap.getInstance().launchNewsCardActivity(TjMediaDetailActivity.this,
                                        new ShareCardBean(
                                                content.getName(),
                                                content.getIntroduce(),
                                                content.getCreationTime(),
                                                content.getLconImagePath(),
                                                content.getShareUrl()));
                            }
                            break;
                        default :
                            break;
                    }


                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(getApplicationContext(), "分享成功");
                    //分享加积分
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), 0, content.getId(), content.getName());
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getApplicationContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getApplicationContext(), "分享取消");
                }

            });
        }
        if (content != null) {
            // setEnableAdvertisement(false) is called before every show, not only when the dialog
            // is first built.
            setEnableAdvertisement(false);
            // The dialog uses getImagePath, while the header and the news card use
            // getLconImagePath.
            dialogShare.showDialog(content.getName(), content.getIntroduce(), content.getImagePath(), content.getShareUrl());
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColorInt(mContext.getResources().getColor(R.color.tjbase_transparent))
                .init();
    }

    /**
     * 9.注册事件通知
     */
    private void eventBus() {
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {

            @Override
            public void onChanged(UserMessageEvent event) {
                // Only a login-success state triggers a reload. The full getSelfContent then runs,
                // which refreshes the header, the subscribe state for the new user and the list
                // fragment.
                if (event != null && event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC) {
                    getSelfContent();
                }
            }
        });

        // Share requests from other views arrive as ShareEvent with their own context and Content;
        // a null event is ignored.
        LiveEventBus.get(ShareEvent.SHARE_EVENT_MEDIA, ShareEvent.class).observe(this, new Observer<ShareEvent>() {

            @Override
            public void onChanged(ShareEvent event) {
                if (event != null) {
                    initShare(event.getContext(), event.getContent());
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // While a video is fullscreen, the first back press only leaves fullscreen and the
        // activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All video players are released when the page is destroyed, so playback does not continue
        // after leaving.
        GSYVideoManager.releaseAllVideos();
    }



    /**
     * 分享内容
     */
    private void initShare(final Context mContext, final Content content) {
        // The dialog is rebuilt whenever an event brings a different content, so its callbacks
        // use the mContext and content of that call.
        if (share == null || shareContent != content) {
            shareContent = content;
            share = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    if (ShareEnum.NEWS_CARD == shareEnum) {//新闻海报
                        // The news card for a Content uses its share-specific title, subtitle,
                        // image and URL, together with its publish time.
                        if (content != null) {
                            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(mContext,
                                    new ShareCardBean(
                                            //新闻海报
                                            content.getShareTitle(),
                                            content.getShareSubTitle(),
                                            content.getPublishTime(),
                                            content.getShareImg(),
                                            content.getShareUrl()));
                        }
                    }
                }

                @Override
                public void shareSuccess() {

                    // These toasts use the context carried by the event, not this activity's
                    // application context.
                    ToastTools.showToast(mContext, "分享成功");
                    //分享加积分
                    ShareHandler.loadAddScoreByShareContent(getComPositeDisposable(), 0, content.getId(), content.getTitle());
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }

            });
        }
        if (content != null) {
            setEnableAdvertisement(false);
            // The dialog is given the Content's title, subtitle and image URL, unlike the news
            // card, which uses the share-specific fields.
            share.showDialog(content.getTitle(), content.getSubtitle(), content.getImgUrl(), content.getShareUrl());
        }
    }



    /**
     * 自媒体列表的viewpager Adapter
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Stays null until setTabColumns is called; getCount then reports 0 pages.
         */
        private List<MediaDetailColumnBean> tabColumns;

        public TabPagerAdapter(FragmentManager fm) {
            // With this behavior, only the current page's fragment is resumed and the other pages'
            // fragments stop at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void setTabColumns(List<MediaDetailColumnBean> tabColumns) {
            this.tabColumns = tabColumns;

        }

        @Override
        public Fragment getItem(int position) {
            MediaDetailColumnBean c = new MediaDetailColumnBean();
            // An empty list falls back to a fresh default bean, so the fragment gets whatever id
            // that bean holds by default.
            c = tabColumns.isEmpty() ? c : tabColumns.get(position);
            return TjMediaContentListFragment.newInstance(c.getId());
        }

        @Override
        public int getCount() {
            return tabColumns == null ? 0 : tabColumns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // This reads tabColumns directly, so setTabColumns must have been given a non-null
            // list that covers position before titles are requested.
            return tabColumns.get(position).getName();
        }
    }
}
