/*
 * Plays an anchor's live stream for a viewer and carries the live chat and likes beside it.
 * initEventAndData registers a receiver for the "WEBSOCKET_ACTION" broadcast, wires the buttons
 * and calls loadDataDetail. When the detail arrives, handleAnchorLive starts WebSocketService2
 * with the barrage server URL and builds the player, and then the like total and viewer count are
 * fetched. Outgoing comments and likes are BarrageNodeContent objects that Gson serializes and
 * WebSocketService2 sends; incoming messages return through the broadcast to getMessage, which
 * dispatches on their type. topTotal and liveInfoByIdData are the state shared between the network
 * callbacks, the message handler and the UI.
 */
package com.tj.tjanchorshow.pull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.kaisengao.likeview.like.KsgLikeView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjanchorshow.R;
import com.tj.tjanchorshow.http.AnchorPaser;
import com.tj.tjanchorshow.pull.bean.AnchorPeopleBean;
import com.tj.tjanchorshow.pull.bean.AnchorTop;
import com.tj.tjanchorshow.push.bean.LiveConfig;
import com.tj.tjanchorshow.push.bean.LiveInformBean;
import com.tj.tjanchorshow.view.AnchorCommentBean;
import com.tj.tjanchorshow.view.AnchorShowMsg;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.BaseDialog;
import com.tj.tjbase.customview.dialog.JDialog;
import com.tj.tjbase.customview.dialog.ViewHandlerListener;
import com.tj.tjbase.customview.dialog.ViewHolder;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.anchor.AnchorVideoModel;
import com.tj.tjplayer.video.anchor.AnchorVideoPlayer;
import com.tj.websocket.BarrageNode;
import com.tj.websocket.BarrageNodeContent;
import com.tj.websocket.BarrageNodeContentContent;
import com.tj.websocket.WebSocketService2;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 观看主播直播界面
 */
public class AnchorLiveActivity extends JBaseActivity implements View.OnClickListener {
    private static final String TAG = AnchorLiveActivity.class.getSimpleName();

    /**
     * Two player containers: handleAnchorLive's screen direction decides which one receives the
     * player, and initAnchorPlayer empties both first.
     */
    private FrameLayout flNormalVideoPlayer, flFullVideoPlayer;
    private AnchorVideoPlayer anchorVideoPlayer;
    private List<AnchorCommentBean> mData;
    private ImageView ivClose;
    private RecyclerView rvList;
    private BaseBinderAdapter rvAdapter;
    private TextView tvSendDanmu, tvAnchorNum, tvAnchorName;
    private ImageView ivAnchorPhoto;

    //直播id
    private int anchorLiveId;
    /**
     * Set only when the detail has a non-empty barrage server URL. It is kept so onDestroy can
     * stop the same service; null means the service was never started here.
     */
    private Intent danmuIntent;

    /**
     * Supplies the pageNo and pageSize parameters of the like log list request in loadTopData.
     */
    private Page page = new Page();

    //分享
    private ImageView ivShareImg;
    /**
     * Null until loadDataDetail's response parses. initZanStatus and initShare check it, so the
     * like counter and the share dialog stay inactive until then.
     */
    private LiveInformBean liveInfoByIdData;
    private DialogShare dialogShare;
    private AnchorShowMsg anchorShowMsg;
    private AnchorTop topCountLogListData;

    //点赞
    private ImageView ivTop;
    private TextView tvTopCount;
    private KsgLikeView ksgLikeView;
    /**
     * Like total: overwritten by the server total in loadTopData, then raised by one for each
     * type-2 socket message.
     */
    private int topTotal;

    //广播
    private BroadcastReceiver imReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts with this action and a non-empty "message" extra reach getMessage. A
            // missing bundle or an empty message is dropped silently.
            if ("WEBSOCKET_ACTION".equals(intent.getAction())) {//长连接的回调
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    /**消息回调**/
                    String message = bundle.getString("message");
                    if (!TextUtils.isEmpty(message)) {
                        getMessage(message);
                    }
                }
            }
        }
    };

    /**
     * The live id travels as the "ANCHOR_LIVE_ID" extra. initEventAndData reads it back with 0 as
     * the default when the extra is absent.
     */
    public static void newInstance(Context context, int anchorLiveId) {
        Intent intent = new Intent(context, AnchorLiveActivity.class);
        intent.putExtra("ANCHOR_LIVE_ID", anchorLiveId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjanchorshow_activity_live;
    }

    @Override
    protected void initStatusBar() {
        // Black status bar with light icons; fitsSystemWindows keeps the layout out from under the
        // bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_black)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initEventAndData() {
        //注册广播
        IntentFilter filter = new IntentFilter("WEBSOCKET_ACTION");
        // Registered before any request is made, so messages from the socket service that
        // handleAnchorLive starts later are caught. RECEIVER_NOT_EXPORTED keeps broadcasts from
        // other apps out. onDestroy unregisters it.
        ContextCompat.registerReceiver(this, imReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // With no extra this is 0, and 0 is then sent as-is in the detail and count requests.
        anchorLiveId = getIntent().getIntExtra("ANCHOR_LIVE_ID", 0);
        flNormalVideoPlayer = findViewById(R.id.fl_normal_video_player);
        flFullVideoPlayer = findViewById(R.id.fl_full_video_player);

        ivClose = findViewById(R.id.iv_close);
        ivClose.setOnClickListener(this);

        rvList = findViewById(R.id.rv_list);
        tvSendDanmu = findViewById(R.id.tv_send_danmu);
        anchorShowMsg = findViewById(R.id.asm_view);
        ivShareImg = findViewById(R.id.iv_anchor_share);
        tvAnchorNum = findViewById(R.id.tv_anchor_num);
        tvAnchorName = findViewById(R.id.tv_anchor_name);
        tvSendDanmu.setOnClickListener(view -> sendDanma());
        ivAnchorPhoto = findViewById(R.id.iv_anchor_photo);
        ivShareImg.setOnClickListener(view -> initShare());
        // The like views are looked up before loadDataDetail starts, because its callbacks and
        // later socket messages write to tvTopCount and ksgLikeView.
        initZan();
        loadDataDetail();
    }

    private void initZan() {
        ivTop = findViewById(R.id.iv_top);
        tvTopCount = findViewById(R.id.tv_top_count);
        ksgLikeView = findViewById(R.id.klv_view);
        // Registers the drawables that the floating like animation uses when addFavor runs in
        // getMessage.
        ksgLikeView.addLikeImage(R.drawable.btn_zan_press_ballon);
        ksgLikeView.addLikeImage(R.drawable.btn_zan_press_cake);
        ksgLikeView.addLikeImage(R.drawable.btn_zan_press_diamond);
        ksgLikeView.addLikeImage(R.drawable.btn_zan_press_heart);
        ivTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                zanClick();
            }
        });
    }

    private void initZanStatus() {
        // Called from loadTopData's callback and after every like message, so both the server
        // total and the local increments pass through this one place.
        if (liveInfoByIdData != null) {
            // The shown total is the server's total from the like log list plus the likes counted
            // locally since then. For example, a total of 120 and then three type-2 messages make
            // topTotal 123, which is shown. Nothing is shown until the detail data has arrived.
            int count = topTotal;
            tvTopCount.setText(String.valueOf(count));
        }

    }

    private void zanClick() {
        //点赞
        BarrageNodeContent groupBarrage = groupBarrageNodeContent("", "", 2,
                groupBarrageNodeContentContent(""));
        if (groupBarrage != null) {
            WebSocketService2.sendMsg(new Gson().toJson(groupBarrage));
            // The button is marked selected only when a message was actually built, that is, when
            // a User instance exists.
            if (ivTop != null) {
                ivTop.setSelected(true);
            }
        }
    }

    /**
     * 发射弹幕
     */
    private void sendDanma() {
        // A guest is sent to login and gets no dialog; after logging in the user must tap again.
        if (!User.isAlreadyLogined()) {
            TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
            return;
        }
        // Bottom-anchored, full-width dialog that brings up the keyboard for the comment field.
        JDialog dialog = JDialog.Companion.init(getSupportFragmentManager())
                .setLayoutRes(R.layout.tjanchorshow_dialog_comment)
                .setGravity(Gravity.BOTTOM)
                .setWidthScale(1.0f)
                .setViewHandlerListener_2(new ViewHandlerListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseDialog<?> dialog) {
                        EditText editText = holder.getView(R.id.edt_input_comment);
                        TextView tvSend = holder.getView(R.id.tv_send_comment);
                        tvSend.setOnClickListener(v -> {
                            String textContent = editText.getText().toString();
                            // Empty input sends nothing. The text goes into the inner content's
                            // textContent, which is the field getMessage reads back for type-1
                            // messages.
                            if (!TextUtils.isEmpty(textContent)) {
                                BarrageNodeContentContent barrage = groupBarrageNodeContentContent(textContent);
                                BarrageNodeContent barrageNodeContent = groupBarrageNodeContent("", textContent, 1, barrage);
                                if (barrageNodeContent != null) {
                                    WebSocketService2.sendMsg(new Gson().toJson(barrageNodeContent));
                                }
                            }
                            // Dismissed on every tap of send, whether or not a message went out.
                            dialog.dismiss();
                        });
                    }
                })
                .setNeedKeyboardEditTextId(R.id.edt_input_comment);
        dialog.show();
    }

    private BarrageNodeContent groupBarrageNodeContent(String name, String sendMsg, int type,
                                                       BarrageNodeContentContent barrageNodeContentContent) {
        // Sender id, avatar and nickname come from the User singleton. With no instance this
        // returns null, and every caller then skips sending.
        User user = User.getInstance();
        if (null == user) {
            return null;
        }
        BarrageNodeContent barrageNodeContent = new BarrageNodeContent();
        int userId = user.getUserId();
        String photoUrl = user.getPhotoUrl();
        String nickName = user.getUsername();
        barrageNodeContent.setName(name);
        barrageNodeContent.setMemberId(userId);
        barrageNodeContent.setMemberImageUrl(photoUrl);
        barrageNodeContent.setMemberNickname(nickName);
        barrageNodeContent.setType(type);
        barrageNodeContent.setContent(barrageNodeContentContent);
        return barrageNodeContent;
    }

    private BarrageNodeContentContent groupBarrageNodeContentContent(String msg) {
        // Number, picture URL and amount are set to empty strings, so Gson writes them into the
        // JSON rather than leaving them out as nulls.
        BarrageNodeContentContent barrageNodeContentContent = new BarrageNodeContentContent();
        barrageNodeContentContent.setTextContent(msg);
        barrageNodeContentContent.setNumber("");
        barrageNodeContentContent.setPicUrl("");
        barrageNodeContentContent.setAmount("");
        return barrageNodeContentContent;
    }

    /**
     * 获取详情信息
     */
    private void loadDataDetail() {
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    // The parameter map is built inside the subscription, so the current user is
                    // read when the request runs. memberId is added only when a user exists, and
                    // type is always 1.
                    User user = User.getInstance();
                    Map<String, Object> map = new HashMap<>();
                    map.put("anchorLiveId", anchorLiveId);
                    map.put("type", 1);
                    if (user != null) {
                        map.put("memberId", user.getUserId());
                    }
                    emitter.onNext(map);
                    emitter.onComplete();
                })
                        .flatMap(map -> BaseModel.instance().getAnchorLiveInfoById(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                BaseParseBean<LiveInformBean> dataByAnchorLiveId = AnchorPaser.getAnchorLiveInfoById(s);
                                if (dataByAnchorLiveId != null) {
                                    // getData may yield null. handleAnchorLive and initZanStatus
                                    // both tolerate that, and the two count requests below still
                                    // go out.
                                    liveInfoByIdData = dataByAnchorLiveId.getData();
                                    // This runs first because it starts the socket service and the
                                    // player. The counts that follow only need anchorLiveId.
                                    handleAnchorLive();
                                    // 详情到了再取点赞总数和在看人数
                                    loadTopData();
                                    loadPeopleData();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures are left to the base observer: nothing is shown, and
                                // the counts are never requested.
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * 获取点赞总数
     */
    private void loadTopData() {
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    Map<String, Object> map = new HashMap<>();
                    map.put("anchorLiveId", anchorLiveId);
                    // Paging parameters come from the shared page field.
                    map.put("pageNo", page.getPageNo());
                    map.put("pageSize", page.getPageSize());
                    emitter.onNext(map);
                    emitter.onComplete();
                })
                        .flatMap(map -> BaseModel.instance().getTopCountLogList(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                BaseParseBean<AnchorTop> anchorTopBaseParseBean = AnchorPaser.getTopCountLogList(s);
                                if (anchorTopBaseParseBean != null) {
                                    AnchorTop data1 = anchorTopBaseParseBean.getData();
                                    if (data1 != null) {
                                        // Replaces whatever topTotal held, including likes counted
                                        // from socket messages that arrived before this response.
                                        topTotal = data1.getTotal();
                                    }
                                }
                                // Runs even when parsing fails, so the display then shows the
                                // current topTotal, provided the detail has loaded.
                                initZanStatus();
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }


    /**
     * 主播在看的人数
     */
    private void loadPeopleData() {
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    // The live id is the only parameter of the viewer count request.
                    emitter.onNext(anchorLiveId);
                    emitter.onComplete();
                })
                        .flatMap(integer -> BaseModel.instance().getViewPeopleByAnchorLiveId(integer))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                BaseParseBean<AnchorPeopleBean> anchorPeopleBeanBaseParseBean =
                                        AnchorPaser.getPeopleView(s);
                                if (anchorPeopleBeanBaseParseBean != null) {
                                    AnchorPeopleBean data1 = anchorPeopleBeanBaseParseBean.getData();
                                    if (data1 != null) {
                                        int viewPeople = data1.getViewPeople();
                                        // For example, 35 viewers shows "35人在看". Type-6 socket
                                        // messages later overwrite the text in the same format.
                                        tvAnchorNum.setText(viewPeople + "人在看");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        })
        );
    }

    /**
     * 处理主播直播信息
     */
    private void handleAnchorLive() {
        if (liveInfoByIdData != null) {
            String pushUrl = liveInfoByIdData.getPushUrl();
            String imageUrl = liveInfoByIdData.getImageUrl();
            // This local shadows the field: the service receives the id from the response, not the
            // one from the launching intent.
            int anchorLiveId = liveInfoByIdData.getAnchorLiveId();
            String barrageServerUrl = liveInfoByIdData.getBarrageServerUrl();


            String anchorName = liveInfoByIdData.getAnchorName();
            tvAnchorName.setText(anchorName);


            String headPictureUrl = liveInfoByIdData.getHeadPictureUrl();
            GlideUtils.loadImage(ivAnchorPhoto, headPictureUrl);

            // Without a barrage URL no socket service starts, so no chat or like messages arrive,
            // and danmuIntent stays null.
            if (!TextUtils.isEmpty(barrageServerUrl)) {
                danmuIntent = new Intent(this, WebSocketService2.class);
                danmuIntent.putExtra("anchor_live_id", anchorLiveId);
                danmuIntent.putExtra("barrage_node_url", barrageServerUrl);
                startService(danmuIntent);
            }
            String anchorliveName = liveInfoByIdData.getAnchorliveName();
            int screenDirection = liveInfoByIdData.getScreenDirection();
            AnchorVideoModel anchorVideoModel = new AnchorVideoModel(anchorliveName, pushUrl, imageUrl);
            // Horizontal streams get the non-full 16:9 container; vertical ones get the full
            // container. Any other value leaves the model's own isFull setting unchanged.
            if (screenDirection == LiveConfig.SCREEN_H) {
                anchorVideoModel.setFull(false);
            } else if (screenDirection == LiveConfig.SCREEN_V) {
                anchorVideoModel.setFull(true);
            }
            initAnchorPlayer(anchorVideoModel);
        }
    }

    /*宽大于高时返回true*/
    private boolean isFullNormal(String pageSize) {
        if (!TextUtils.isEmpty(pageSize)) {
            String[] split = pageSize.split("\\*");
            String width = split[0];
            String height = split[1];
            if (!TextUtils.isEmpty(width) && !TextUtils.isEmpty(height)) {
                int widthInt = Integer.parseInt(width);
                int heightInt = Integer.parseInt(height);
                if (widthInt > heightInt) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取主播的数据播放器初始化
     *
     * @param anchorVideoModel 视频数据
     */
    private void initAnchorPlayer(AnchorVideoModel anchorVideoModel) {
        if (anchorVideoModel == null) {
            return;
        }

        // Both containers are cleared so a rebuilt player never sits beside an old one; the new
        // player goes into exactly one of them.
        flNormalVideoPlayer.removeAllViews();
        flFullVideoPlayer.removeAllViews();
        anchorVideoPlayer = new AnchorVideoPlayer(mContext);
        if (anchorVideoModel.isFull()) {
            flFullVideoPlayer.addView(anchorVideoPlayer);
            // GSYVideoType.setShowType is a static, library-wide setting, so it applies to this
            // player through the shared manager rather than per instance.
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        } else {
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_16_9);
            flNormalVideoPlayer.addView(anchorVideoPlayer);
        }

        anchorVideoPlayer.setShowFullAnimation(false);//全屏动画
        String thumb = anchorVideoModel.getThumb();
        // A center-cropped thumbnail from the model is what the player shows before the stream
        // renders.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideUtils.loadImage(imageView, thumb);
        anchorVideoPlayer.setThumbImageView(imageView);//设置缩略图
        // setUp must run before startPlayLogic, which starts playing the URL that setUp supplied.
        anchorVideoPlayer.setUp(anchorVideoModel);
        anchorVideoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared video manager is paused here and again in onStop, and resumed in both onStart
        // and onResume, so visibility changes in either pair stop and restart playback.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: release the players, close the socket with true, stop the service only
        // if this screen started it, then unregister the receiver.
        GSYVideoManager.releaseAllVideos();
        WebSocketService2.closeWebsocket(true);
        if (danmuIntent != null) {
            stopService(danmuIntent);
        }
        if (imReceiver != null) {
            unregisterReceiver(imReceiver);
        }
    }

    /**
     * 长连接消息广播到达时调用
     */
    protected void getMessage(String msg) {
        // Each broadcast carries one JSON BarrageNode. Messages whose checkStatus is false are
        // ignored.
        BarrageNode barrageNode = new Gson().fromJson(msg, BarrageNode.class);
        if (!barrageNode.isCheckStatus()) {
            return;
        }
        // Type 1 is a comment, type 2 a like, types 5 and 9 close the screen, and type 6 updates
        // the viewer count. Any other type is ignored.
        if (barrageNode.getContent().getType() == 1) {//用户发送的消息
            BarrageNodeContent content = barrageNode.getContent();
            String memberNickname = content.getMemberNickname();
            // The text is read from the inner content's textContent, the field sendDanma fills.
            String textContent = content.getContent().getTextContent();
            AnchorCommentBean anchorCommentBean = new AnchorCommentBean();
            anchorCommentBean.setType(1);
            anchorCommentBean.setCommentContent(textContent);
            anchorCommentBean.setCommentName(memberNickname);
            // Comments and likes both go to the message view; the type on the bean tells it which
            // kind to show.
            anchorShowMsg.setMsgData(anchorCommentBean);
        } else if (barrageNode.getContent().getType() == 2) {//点赞
            String memberNickname = barrageNode.getContent().getMemberNickname();
            AnchorCommentBean anchorCommentBean = new AnchorCommentBean();
            anchorCommentBean.setType(2);
            anchorCommentBean.setCommentName(memberNickname);
            anchorShowMsg.setMsgData(anchorCommentBean);

            // Each like message adds one, for example taking a shown 120 to 121.
            topTotal++;
            initZanStatus();

            //点赞的效果
            if (ksgLikeView != null) {
                ksgLikeView.addFavor();
            }
        } else if (barrageNode.getContent().getType() == 5) {
            // Closing the screen here runs onDestroy, which tears down the socket, the service and
            // the player.
            finish();
        } else if (barrageNode.getContent().getType() == 6) {//正在看人数
            // Replaces the count from loadPeopleData with the live value pushed over the socket.
            int count = barrageNode.getContent().getCount();
            if (tvAnchorNum != null) {
                tvAnchorNum.setText(count + "人在看");
            }
        } else if (barrageNode.getContent().getType() == 9) {
            finish();
        }

    }

    private void initShare() {
        // The share dialog is built once on the first tap and reused; its callbacks only show a
        // toast for success, failure or cancel.
        if (dialogShare == null) {
            List<ShareEnum> shareList = new ArrayList<>();
            shareList.add(ShareEnum.QQ);
            shareList.add(ShareEnum.QZONE);
            shareList.add(ShareEnum.WECHAT);
            shareList.add(ShareEnum.WECHAT_CIRCLE);
            shareList.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, shareList, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext, "分享成功");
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

        // Before the detail arrives a tap only builds the dialog and does not show it, since the
        // title, anchor name, image and share URL all come from the detail.
        if (liveInfoByIdData != null) {
            String anchorliveName = liveInfoByIdData.getAnchorliveName();
            String anchorName = liveInfoByIdData.getAnchorName();
            String img = liveInfoByIdData.getImageUrl();
            String url = liveInfoByIdData.getShareUrl();
            dialogShare.showDialog(anchorliveName, anchorName, img, url);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are passed to the share dialog once it exists, so its sign-in handler
        // receives the results it waits for.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
    }
}
