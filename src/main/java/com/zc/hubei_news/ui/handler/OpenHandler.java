/*
 * Routes taps on content items, columns, ads and links to the matching screen, mostly by building
 * an Intent with extras and starting an Activity, and sometimes by showing a dialog or posting an
 * EventBus event. openContent is the main entry point: it stops video playback, reports the click
 * through BaseApi.clickPlayCount, and then picks a screen by Content.Type. For videos with
 * video_type 1, lottery items and ads, it first runs an Rx request, and the response decides which
 * screen opens. All of those requests share the static CompositeDisposable, which is also handed
 * to the comment and share dialogs created here. Before any comment is published, openUserVoteZan
 * must pass, and it passes only for a logged-in user with a bound phone number.
 */
package com.zc.hubei_news.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.shuyu.gsyvideoplayer.GSYVideoADManager;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.cisapi.CisApi;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.answer.AnswerDetialActivity;
import com.zc.hubei_news.ui.answer.ProfessorDetialActivity;
import com.zc.hubei_news.ui.audio.AudioDetailVerticalActivity;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoHomeActivity;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoDetailActivity;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.ui.bianmin.activity.BianMinMainActivity;
import com.zc.hubei_news.ui.bus.BusMainActivity;
import com.zc.hubei_news.ui.comment.CommentActivity;
import com.zc.hubei_news.ui.comment.CommentEditTextActivity;
import com.zc.hubei_news.ui.comment.CommentPublishDialog;
import com.zc.hubei_news.ui.comment.HtmlCommentReplyActivity;
import com.zc.hubei_news.ui.composite.MultipleColumnListActivity;
import com.zc.hubei_news.ui.composite.MultipleContentListActivity;
import com.zc.hubei_news.ui.dialog.BindPhoneDialog;
import com.zc.hubei_news.ui.gallery.activity.GalleryDetailActivity;
import com.zc.hubei_news.ui.gallery.activity.ImagesActivity;
import com.tj.tjjifeng.activity.IntegralMainActivity;
import com.zc.hubei_news.ui.liveroom.LiveRoomTemplateActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.payment.activity.PaymentMainActivity;
import com.zc.hubei_news.ui.player.VideoAutoPlayActivity;
import com.zc.hubei_news.ui.player.VideoPlayerActivity;
import com.zc.hubei_news.ui.politics.activity.PoliticsDetailsActivity;
import com.zc.hubei_news.ui.search.activity.SearchMediaMoreActivity;
import com.zc.hubei_news.ui.search.activity.SearchResultActivity;
import com.zc.hubei_news.ui.setting.TextSizeSetupDialog;
import com.zc.hubei_news.ui.shake.ShakeActivity;
import com.zc.hubei_news.ui.shake.ShakeListActivity;
import com.zc.hubei_news.ui.shake.WebShakeActivity;
import com.zc.hubei_news.ui.share.ShareDialogFragment;
import com.zc.hubei_news.ui.shortVideo.ShortVideoDetailActivity;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.special.SpecialActivity;
import com.zc.hubei_news.ui.special.SpecialColumnDetailsActivity;
import com.zc.hubei_news.ui.special.SpecialFlyCardActivity;
import com.zc.hubei_news.ui.special.SpecialTabActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.CategoryDownMediaListActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.TjMediaDetailActivity;
import com.zc.hubei_news.ui.survey.SurveyDetailActivity;
import com.zc.hubei_news.ui.survey.SurveyListActivity;
import com.zc.hubei_news.ui.television.activity.TVDetailActivity;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.video.activity.NewsVideoDetailUpDownActivity;
import com.zc.hubei_news.ui.video.activity.VideoTransActivity;
import com.zc.hubei_news.ui.vote.VoteDetailActivity;
import com.zc.hubei_news.ui.vote.VoteListActivity;
import com.zc.hubei_news.ui.weather.activity.WeatherActivity;
import com.zc.hubei_news.ui.web.WebActivity;
import com.zc.hubei_news.ui.web.WebBoxActivity;
import com.zc.hubei_news.ui.web.WebLinkActivity;
import com.zc.hubei_news.ui.weibo.SinaWeiboActivity;
import com.zc.hubei_news.ui.yuedu.activity.YueDuMainActivity;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 页面点击跳转处理器
 */

public class OpenHandler {
    /**
     * Tag for log lines written here; openWebBox also reads it as OpenHandler.TAG.
     */
    public static final String TAG = OpenHandler.class.getSimpleName();
    /**
     * One static container shared by every Rx request and click report started in this class, and
     * by the CommentPublishDialog and ShareDialogFragment instances created here, so their
     * subscriptions are held in one place for the life of the process.
     */
    private static CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Records the type of the last content that openContent handled with a non-null type. It
     * starts as NEWS and is written right after dispatch, so an unsupported type that only showed
     * a toast also lands here. For the asynchronous branches it is written before their response
     * arrives.
     */
    public static Content.Type lastType = Content.Type.NEWS;


    /**
     * Main dispatcher for a tapped content item. A null context or content returns before anything
     * is reported, but video playback has already been released by then. A null type reports the
     * click and then does nothing else.
     */
    public static void openContent(final Context context, final Content content) {
        // Runs before the null checks, so any playing video managed by GSYVideoADManager is
        // released even when nothing is opened afterwards.
        GSYVideoADManager.releaseAllVideos();
        if (context == null) return;
        if (content == null) return;
        String title = content.getTitle();

        // The click is reported for every non-null content before routing, including types that
        // end in the unsupported toast. A null or empty title is sent as "". Some routes report
        // again later with a fixed content type: openSpecialActivity and
        // opeSpecialColumnDetailsActivity use 7, and openHuodongDetailActivity uses 1.
        BaseApi.clickPlayCount(disposable, content.getChannelId(), content.getChannelName(), content.getContentCreationTime(), content.getRealId(), StringUtil.isEmpty(title) ? "" : title, content.getContentType(), content.getEditor(), content.getEditorId());
        // With a null type, nothing opens and lastType keeps its previous value.
        if (null != content.getType()) {
            LogUtil.i(TAG, "openContent " + content.getType().label() + " id:" + content.getId());
            if (content.getType() == Content.Type.NEWS) {
                openNewsDetailActivity(context, content);
            } else if (content.getType() == Content.Type.GALLERY) {
                openGalleryActivity(context, content);
            } else if (content.getType() == Content.Type.VIDEO) {
                // A video_type of 1 is fetched by id and then shown in the short-video screen. Any
                // other value goes straight to the up/down video detail screen with a pause
                // position of -1.
                if (content.getVideo_type() == 1) {
                    // The parameters are built inside subscribe, so the logged-in user and the
                    // device id are read at the moment the request runs, not when openContent was
                    // called.
                    disposable.add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                            Map<String, Object> params = new HashMap<>();
                            params.put("contentId", content.getContentId());
                            params.put("fromFlag", content.getFromFlag());
                            if (FromFlag.SPECIAL == content.getFromFlag()) {
                                // The cId is added only for items whose from-flag is SPECIAL, and
                                // only when their realId is non-zero. For example, a special item
                                // with realId 0 sends just contentId, fromFlag, memberId and
                                // deviceId.
                                if (content.getRealId() != 0) params.put("cId", content.getRealId());
                            }
                            User user = User.getInstance();
                            if (user != null) {
                                // memberId is left out when no User instance exists, so the
                                // request can still go out for anonymous users.
                                params.put("memberId", user.getUserId());
                            }
                            params.put("deviceId", DeviceUtils.getAndroidID());
                            emitter.onNext(params);
                            emitter.onComplete();
                        }
                    }).flatMap(params -> BaseModel.instance().getVideoContentById(params))
                            .compose(RxSchedulers.<String>handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String response) {
                                    // The parsed bean is wrapped in a one-element list and opened
                                    // at index 0, so the short-video screen gets exactly this one
                                    // video.
                                    ShortVideoBean bean = JsonParser.getShortVideoDetail(response);
                                    ArrayList<ShortVideoBean> list = new ArrayList<>();
                                    list.add(bean);
                                    ShortVideoDetailActivity.launchShortVideoDetailActivity(context, list, 0, 0);
                                }

                                // Errors are left to CommonObserverSubscriber. No fallback screen
                                // opens when the fetch fails.
                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                }
                            }));
                } else {
                    openVideoDetailActivity(context, content, -1);
                }
            } else if (content.getType() == Content.Type.SPECIAL) {
                // A specialType of 2 opens the column-style special page by id. Every other value
                // goes to openSpecialActivity, which picks a layout from indexMode.
                if (content.getSpecialType() == 2) {
                    opeSpecialColumnDetailsActivity(context, content.getId());
                } else {
                    openSpecialActivity(context, content);
                }
            } else if (content.getType() == Content.Type.VOTE) {
                // whetherToLink decides the target: 0 opens the in-app vote page, 1 opens the
                // external link through the huodong provider, and any other value opens nothing.
                switch (content.getWhetherToLink()) {
                    case 0:
                        openVoteDetailActivity(context, content.getId(), content.getCountID());
                        break;
                    case 1:
                        TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context, content.getExternalLinkURL(), content.getImgUrl(), title, content.getDescription());
                        break;
                    default:
                        break;
                }
            } else if (content.getType() == Content.Type.AD) {
                // Ads go through openAd, which ignores id 0 and otherwise fetches the ad before
                // deciding where to go.
                openAd(context, content.getId());
            } else if (content.getType() == Content.Type.SURVEY) {
                // Surveys follow the same whetherToLink rule as votes: 0 opens in-app, 1 opens the
                // external link, and other values do nothing.
                switch (content.getWhetherToLink()) {
                    case 0:
                        openSurveyDetailActivity(context, content);
                        break;
                    case 1:
                        TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context, content.getExternalLinkURL(), content.getImgUrl(), title, content.getDescription());
                        break;
                    default:
                        break;
                }
            } else if (content.getType() == Content.Type.AUDIO) {
                openAudioDetailActivity(context, content, -1);
            } else if (content.getType() == Content.Type.EXPLICIKLINK) {
                // The special-content marker is passed as openWebLink's fromFlag. A non-zero value
                // makes openWebLink also send the cId.
                openWebLink(context, content, content.isSpecialContent());
            } else if (content.getType() == Content.Type.LIVEROOM) {
                openLiveRoomActivity(context, content, -1);
            } else if (content.getType() == Content.Type.ACTIVITY) {
                // For activity items, 0 opens the in-app detail page with both id and contentId. 1
                // goes through openHuodongDetailActivity, which reports a second click and then
                // opens the external link.
                switch (content.getWhetherToLink()) {
                    case 0:
                        TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(context, content.getId(), content.getContentId());
                        break;
                    case 1:
                        openHuodongDetailActivity(context, content);
                        break;
                    default:
                        break;
                }
            } else if (content.getType() == Content.Type.LOTTERY) {
                // Lottery items need a logged-in user, and the screen is chosen only after the
                // raffle record is fetched.
                openByIdShakeActivity(context, content);
            } else if (content.getType() == Content.Type.BAO_LIAO) {
                int id = content.getId();
                // When id is 0, contentId is used instead. The id is turned into a string and
                // parsed back to an int by openBaoliaoNewDetailActivity; for example, id 0 with
                // contentId 57 becomes "57" and then 57.
                openBaoliaoNewDetailActivity(context, id == 0 ? ("" + content.getContentId()) : ("" + id));
            } else {
                // Unsupported types show the type label and id to the user, and lastType is still
                // updated below.
                ToastUtils.showToast("暂不支持打开[" + content.getType().label() + "]类型 id:" + content.getId());
            }
            lastType = content.getType();
        }
    }

    //推送的稿件进行跳转
    public static void openPushContent(final Context context, final Content content, String extras) {
        // Unlike openContent, push content is neither reported as a click nor does it release
        // video playback. The whole Content and the raw push extras are handed to
        // VideoTransActivity.
        if (context == null) return;
        if (content == null) return;
        openVideoTrans(context, content, extras);
    }

    /**
     * Opens the news detail page with cid from getId and countID from getRealId. NEW_TASK lets a
     * non-Activity context start it, and CLEAR_TOP reuses an existing instance in the task and
     * finishes the activities above it.
     */
    private static void openNewsDetailActivity(Context context, Content content) {
        Intent intent = new Intent(context, NewsDetailTemplateActivity.class);
        intent.putExtra("cid", content.getId());
        intent.putExtra("countID", content.getRealId());
        intent.putExtra("from_flag", content.getFromFlag());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Sends the same extras and flags as openNewsDetailActivity to the same activity.
     */
    private static void openMediaNewsDetailActivity(Context context, Content content) {
        Intent intent = new Intent(context, NewsDetailTemplateActivity.class);
        intent.putExtra("cid", content.getId());
        intent.putExtra("countID", content.getRealId());
        intent.putExtra("from_flag", content.getFromFlag());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Opens a column-style special page by id and reports the click with content type 7. The
     * channel fields are empty and the id is passed as the content id.
     */
    public static void opeSpecialColumnDetailsActivity(Context context, int countID) {
        Intent intent = new Intent(context, SpecialColumnDetailsActivity.class);
        intent.putExtra("ID", countID);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApi.clickPlayCount(disposable, "", "", "", countID, "", 7, "", "");
        context.startActivity(intent);

    }

    /**
     * Picks the special layout. indexMode 1 with classfyStyleMode 2 opens SpecialActivity,
     * indexMode 1 with any other style opens SpecialTabActivity, indexMode 2 opens
     * SpecialFlyCardActivity, and any other indexMode falls back to SpecialTabActivity. For
     * example, indexMode 1 with classfyStyleMode 3 opens the tab layout.
     */
    public static void openSpecialActivity(Context context, Content content) {
        // 专题界面显示样式
        int indexMode = content.getIndexMode();
        // 专题类型
        int speciaType = content.getSpecialType();
        int classfyStyleMode = content.getClassfyStyleMode();

        Intent intent = null;
        if (indexMode == 1) {
            if (classfyStyleMode == 2) {
                intent = new Intent(context, SpecialActivity.class);
            } else {
                intent = new Intent(context, SpecialTabActivity.class);
            }
            intent.putExtra("specialId", content.getId());
            intent.putExtra("specialType", speciaType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (indexMode == 2) {
            intent = new Intent(context, SpecialFlyCardActivity.class);
            intent.putExtra("specialId", content.getId());
            intent.putExtra("specialType", speciaType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(context, SpecialTabActivity.class);
            intent.putExtra("specialId", content.getId());
            intent.putExtra("specialType", speciaType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Added after the branch, so every layout receives the content id under SpecialActivity's
        // key.
        intent.putExtra(SpecialActivity.EXTRA_CONTENT_ID, content.getContentId());
        // Reports the click with content type 7 and passes the title as it is, without the
        // empty-string fallback that openContent applies.
        BaseApi.clickPlayCount(disposable, content.getChannelId(), content.getChannelName(), content.getContentCreationTime(), content.getRealId(), content.getTitle(), 7, content.getEditor(), content.getEditorId());
        context.startActivity(intent);
    }

    /**
     * Receives push-opened content and starts the transfer activity in a new task, so it can be
     * called from a non-Activity context.
     */
    public static void openVideoTrans(Context context, Content content, String extras) {
        Intent intent = new Intent(context, VideoTransActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("content", content);
        intent.putExtra("extras", extras);
        context.startActivity(intent);
    }

    /**
     * Opens the video detail page with id from getId, countID from getRealId and the from-flag.
     */
    public static void openVideoDetailActivity(Context context, Content content, int pausePosition) {
        Intent intent = new Intent(context, NewsVideoDetailUpDownActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", content.getId());
        intent.putExtra("countID", content.getRealId());
        intent.putExtra("from_flag", content.getFromFlag());
        context.startActivity(intent);
    }

    /**
     * Unlike the video and news pages, the audio page reads countID from getCountID, and the
     * from-flag is stored under the key "is_special_content".
     */
    public static void openAudioDetailActivity(Context context, Content content, int pausePosition) {
        Intent intent = new Intent(context, AudioDetailVerticalActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("id", content.getId());
        intent.putExtra("countID", content.getCountID());
        intent.putExtra("is_special_content", content.getFromFlag());
        context.startActivity(intent);
    }

    /**
     * Opens the TV channel detail page with both the channel id and the whole Channel object.
     */
    public static void openLiveDetailActivity(Context context, Channel channel) {
        Intent intent = new Intent(context, TVDetailActivity.class);
        intent.putExtra("channel_id", channel.getChannel_id());
        intent.putExtra("channel", channel);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * roomId is the content id, or the contentId when the id is 0. The pausePosition argument
     * travels as "theme_style", so openContent's call delivers -1.
     */
    public static void openLiveRoomActivity(Context context, Content content, int pausePosition) {
        Intent intent1 = new Intent(context, LiveRoomTemplateActivity.class);
        int id = content.getId();
        intent1.putExtra("roomId", id == 0 ? (content.getContentId()) : id);
        intent1.putExtra("countID", content.getCountID());
        intent1.putExtra("title", content.getTitle());
        intent1.putExtra("theme_style", pausePosition);
        intent1.putExtra("status", content.getStatus());
        intent1.putExtra("content", content);
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent1);
    }

    /**
     * Opens the gallery detail page with contentId from getId and countID from getRealId.
     */
    private static void openGalleryActivity(Context context, Content content) {
        Intent intent = new Intent(context, GalleryDetailActivity.class);
        intent.putExtra("contentId", content.getId());
        intent.putExtra("countID", content.getRealId());
        intent.putExtra("from_flag", content.getFromFlag());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The Integer is unboxed by the comparison, so a null findType throws. Handled values: 0
     * returns early, 2 opens my activities, 3 opens the shake list, 4 opens points, 5 and 6 show a
     * "coming soon" toast, 8 opens the vote list and 9 opens the survey list. Other values do
     * nothing.
     */
    public static void openFindItemActivity(Context context, Integer findType) {
        if (findType == 0) {
            return;
        }
        switch (findType) {
            case 2:
                TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                break;
            case 3:
                Intent intent = new Intent(context, ShakeListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case 4:
                Intent intent4 = new Intent(context, IntegralMainActivity.class);
                // Cases 4, 8 and 9 start their activity without FLAG_ACTIVITY_NEW_TASK, so they
                // expect an Activity context.
                context.startActivity(intent4);
                break;
            case 5:
            case 6:
                ToastUtils.showToast("敬请期待");
                break;
            case 8:
                //投票
                Intent intent2 = new Intent(context, VoteListActivity.class);
                context.startActivity(intent2);
                break;
            case 9:
                //调查
                Intent intent3 = new Intent(context, SurveyListActivity.class);
                context.startActivity(intent3);
                break;
        }
    }

    /**
     * A null or empty list opens nothing. An index at or beyond the list size falls back to 0; for
     * example, 5 images with index 7 opens at 0. A negative index is passed on unchanged.
     */
    public static void openImagesActivity(Context context, ArrayList<String> imgArr, int currentImg) {
        if (null == imgArr || imgArr.size() == 0) {
            return;
        }
        int currentPosition = 0;
        if (currentImg < imgArr.size()) {
            currentPosition = currentImg;
        }
        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putExtra("img_urls_array", imgArr);
        intent.putExtra("current_img_position", currentPosition);
        context.startActivity(intent);
    }

    /**
     * The context serves only for the null check and to build the Intent. ActivityUtils starts the
     * screen from the app's current top activity.
     */
    public static void openMyShakeActivity(Context context) {
        if (null == context) return;
        Intent intent = new Intent(context, MyLotteryRecordActivity.class);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Checks login before doing anything else. A logged-out user gets a toast and the login
     * screen. A logged-in user's raffle record is fetched, and its raffleForm decides between the
     * native shake page and the web shake page.
     */
    public static void openByIdShakeActivity(final Context context, final Content content) {
        if (content == null) return;
        if (User.isAlreadyLogined()) {
            disposable.add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                    User user = User.getInstance();
                    Map<String, Object> params = new HashMap<>();
                    // id comes from getRealId. cId comes from getCountId and is sent only when it
                    // is non-zero.
                    params.put("id", content.getRealId());
                    if (content.getCountId() != 0) params.put("cId", content.getCountId());
                    if (user != null) {
                        params.put("memberId", user.getUserId());
                    }
                    emitter.onNext(params);
                    emitter.onComplete();
                }
            }).flatMap(params -> BaseModel.instance().findOneDrawRaffleById(params))
                    .compose(RxSchedulers.<String>handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String response) {
                            super.onNext(response);
                            // This local Content shadows the parameter, so every extra below comes
                            // from the server's raffle record and none from the tapped item.
                            Content content = JsonParser.getDrawRaffleItem(response);
                            int raffleForm = content.getRaffleForm();
                            //抽奖模板 1、0 打开摇一摇页面，其余打开网页抽奖页面
                            if (raffleForm == 1 || raffleForm == 0) {
                                Intent intent = new Intent(context, ShakeActivity.class);
                                intent.putExtra("id", content.getId());
                                intent.putExtra("title", content.getTitle());
                                intent.putExtra("countID", content.getCountID());
                                intent.putExtra("detail", content.getDetails());
                                // Extras are looked up by exact key on the receiving side, so the
                                // key "lotteyr_type" has to stay spelled as it is here and in the
                                // web branch.
                                intent.putExtra("lotteyr_type", content.getLottery_type());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, WebShakeActivity.class);
                                intent.putExtra("id", content.getId());
                                intent.putExtra("countID", content.getCountID());
                                intent.putExtra("raffleform", raffleForm);
                                intent.putExtra("lotteyr_type", content.getLottery_type());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    }));
        } else {
            ToastUtils.showToast("请先登录");
            Intent intent = new Intent(context, UserLoginActivity.class);
            // Only an Activity can start the login screen for a result with request code 10021.
            // Any other context starts it plainly, and no result comes back.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 10021);
            } else {
                context.startActivity(intent);
            }
        }
    }

    /**
     * Opens the comment list with no login check. A null content opens nothing.
     */
    public static void openCommentActivity(Context context, Content content) {
        if (content == null) return;
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * The parent comment id travels under the plain key "id", next to the whole Content.
     */
    public static void openHtmlCommentReplyActivity(Context context, Content content, String parentId) {
        Intent intent = new Intent(context, HtmlCommentReplyActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("id", parentId);
        context.startActivity(intent);
    }

    public static void openAnswerDetialActivity(Context context, int channelId) {
        Intent intent = new Intent(context, AnswerDetialActivity.class);
        intent.putExtra("answerId", channelId);
        context.startActivity(intent);
    }

    /**
     * Reuses the comment list screen in baoliao mode, keyed by the baoliao id instead of a
     * Content.
     */
    public static void openBaoliaoCommentActivity(Context context, int baoliao_id) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("isBaoliao", true);
        intent.putExtra("baoliao_id", baoliao_id);
        context.startActivity(intent);
    }

    /**
     * Stops silently if openUserVoteZan fails, since that method already sent the user to login or
     * to phone binding.
     */
    public static void openCommentPublish(Context context, Content content, boolean isEmoji) {

        if (!openUserVoteZan(context)) return;
        Intent intent = new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("emojo", isEmoji);
        context.startActivity(intent);
    }

    /**
     * Unlike openBaoliaoDetailActivity and openBaoliaoNewDetailActivity, this path to the same
     * detail screen requires login and a bound phone first.
     */
    public static void openNewBaoliaoDetailActivity(Context context, int BID) {

        if (!openUserVoteZan(context)) return;

        Intent intent = new Intent(context, NewBaoliaoDetailActivity.class);
        intent.putExtra("BID", BID);
        context.startActivity(intent);
    }

    //回复评论
    public static void openCommentToReply(Context context, Content content, String parentId, boolean isEmoji) {

        if (!openUserVoteZan(context)) return;

        Intent intent = new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("parentId", parentId);
        intent.putExtra("emojo", isEmoji);
        context.startActivity(intent);
    }

    /**
     * Opens the editor in add-comment mode. countId travels under "type" and position under
     * "guestSpeechId", so the editor reads them under those keys.
     */
    public static void openCommentPublish(Context context, Content content, String parentId, int countId, int position) {

        if (!openUserVoteZan(context)) return;

        Intent intent = new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("parentId", parentId);
        intent.putExtra("type", countId);
        intent.putExtra("guestSpeechId", position);
        intent.putExtra("isAddComment", true);
        context.startActivity(intent);
    }

    /**
     * Publishes a baoliao comment through a dialog instead of an activity. The dialog gets the
     * shared disposable for its request.
     */
    public static void openBaoCommentPublish(Context context, int baoliaoId) {

        if (!openUserVoteZan(context)) return;

        CommentPublishDialog commentPublishDialog = new CommentPublishDialog(context, disposable);
        commentPublishDialog.setBaoliao_id(baoliaoId);
        commentPublishDialog.setBaoliao();
        commentPublishDialog.show();
    }

    /**
     * Same dialog, switched to channel mode with the TV channel attached.
     */
    public static void openTVCommentPublish(Context context, Channel channel) {
        if (!openUserVoteZan(context)) return;

        CommentPublishDialog commentPublishDialog = new CommentPublishDialog(context, disposable);
        commentPublishDialog.setChannel(channel);
        commentPublishDialog.setIsChanel(true);
        commentPublishDialog.show();
    }


    /**
     * Shows the raffle prompt with only a confirm listener.
     */
    public static void openObtainRaffleDialog(Context context, ObtainRaffleDialog.OnClickPositiveListener listener) {
        ObtainRaffleDialog obtainRaffleDialog = new ObtainRaffleDialog(context);
        obtainRaffleDialog.setOnClickPositiveListener(listener);
        obtainRaffleDialog.show();
    }

    /**
     * Same prompt, with a close listener registered before the confirm listener.
     */
    public static void openObtainRaffleDialog(Context context, ObtainRaffleDialog.OnClickPositiveListener listener,
                                              ObtainRaffleDialog.OnClickCloseListener closeListener) {
        ObtainRaffleDialog obtainRaffleDialog = new ObtainRaffleDialog(context);
        obtainRaffleDialog.setOnClickCloseListener(closeListener);
        obtainRaffleDialog.setOnClickPositiveListener(listener);
        obtainRaffleDialog.show();
    }

    /**
     * Variant used after a huodong signup: it adds a cancel listener and a custom message to the
     * confirm and close listeners.
     */
    public static void openObtainRaffleDialogFromHuodongSignup(Context context, String message,
                                                               DialogInterface.OnCancelListener cancelListener,
                                                               ObtainRaffleDialog.OnClickPositiveListener listener,
                                                               ObtainRaffleDialog.OnClickCloseListener closeListener) {
        ObtainRaffleDialog obtainRaffleDialog = new ObtainRaffleDialog(context);
        obtainRaffleDialog.setOnClickPositiveListener(listener);
        obtainRaffleDialog.setOnClickCloseListener(closeListener);
        obtainRaffleDialog.setOnCancelListener(cancelListener);
        obtainRaffleDialog.setMessage(message);
        obtainRaffleDialog.show();
    }

    /**
     * Opens a vote detail page with its statistics id.
     */
    public static void openVoteDetailActivity(Context context, int cid, int countID) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", cid);
        intent.putExtra("countID", countID);
        context.startActivity(intent);
    }

    /**
     * Opens a vote detail page tied to a raffle id instead of a statistics id.
     */
    public static void openBindVoteDetailActivity(Context context, int cid, int raffleId) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", cid);
        intent.putExtra("raffleId", raffleId);
        context.startActivity(intent);
    }

    /**
     * Same as openBindVoteDetailActivity, plus an isFromHD flag so the page knows it was opened
     * from a huodong.
     */
    public static void openVoteDetailActivityFromHuodong(Context context, int cid, int raffleId) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("id", cid);
        intent.putExtra("raffleId", raffleId);
        intent.putExtra("isFromHD", true);
        context.startActivity(intent);
    }

    /**
     * An id of 0 opens nothing and sends no request.
     */
    private static void openAd(Context context, int id) {
        if (id == 0) return;
        loadData(id, context);
    }

    /**
     * Fetches ad details by id, with the member id when a User instance exists. The response opens
     * a screen only when it is non-empty and its filtered JSON has a non-empty "resultContent".
     * Parsing or launch failures are caught and printed, so a bad ad opens nothing.
     */
    public static void loadData(int id, final Context context) {
        disposable.add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                User user = User.getInstance();

                Map<String, Object> params = new HashMap<>();
                params.put("adId", id);
                if (user != null) {
                    params.put("memberId", user.getUserId());
                }
                emitter.onNext(params);
                emitter.onComplete();
            }
        }).flatMap(params -> BaseModel.instance().getPlAdInfo(params))
                .compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        try {
                            User.getInstance();
                            if (!TextUtils.isEmpty(response)) {
                                JSONObject jsonObject = JsonParser.filterData(response);
                                Ad ad = JsonParser.getPlAdInfo(response);
                                if (!TextUtils.isEmpty(jsonObject.getString("resultContent"))) {
                                    // Link ads open WebActivity with the ad link as the Intent
                                    // data.
                                    if (ad.getType() == Ad.Type.Link) {
                                        Intent intent = new Intent(context, WebActivity.class);
                                        intent.setData(Uri.parse(ad.getLink()));
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    } else if (ad.getType() == Ad.Type.INNER_LINK) {
                                        // Inner-link ads re-enter openContent with the ad's
                                        // content, which releases video again and reports its own
                                        // click.
                                        openContent(context, ad.getContent());
                                    } else { //内有HTML5
                                        // H5 ads are reported with content type 0, and their rich
                                        // text is shown in WebBoxActivity under the ad title.
                                        BaseApi.clickPlayCount(disposable, "", "", "", ad.getId(), ad.getTitle(), 0, ad.getEditor(), ad.getEditorId());
                                        openWebBox(context, ad.getTitle(), ad.getAdText());
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Opens the login screen for request code 10021 when the context is an Activity, and plainly
     * otherwise, in which case no result returns.
     */
    public static void openUserLoginActivity(Context context) {
        Intent intent = new Intent(context, UserLoginActivity.class);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 10021);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Shows HTML text instead of a URL. The whole rich text is written to the log before it is
     * shown.
     */
    public static void openWebBox(Context context, String title, String richText) {
        LogUtil.i(OpenHandler.TAG, "openWebBox title:" + title + " richText:" + richText);
        Intent intent = new Intent(context, WebBoxActivity.class);
        intent.putExtra(WebBoxActivity.EXTRA_TITLE, title);
        intent.putExtra(WebBoxActivity.EXTRA_RICH_TEXT, richText);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * An empty or null uri shows a toast and opens nothing. The uri is sent both as an extra and
     * as the Intent data.
     */
    public static void openVideoPlayer(Context context, String title, String uri) {
        if (TextUtils.isEmpty(uri)) {
            ToastUtils.showToast("没有视频播放地址");
            return;
        }
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uri", uri);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    /***
     * 打开webview 加载网页
     */
    public static void openWebLink(Context context, Content content, int fromFlag) {
        if (content == null) {
            ToastUtils.showToast("没有可供打开的链接");
            return;
        }
        LogUtil.i(TAG, "openWebLink Id:" + content.getId());
        LogUtil.i(TAG, "openWebLink fromFlag:" + fromFlag);
        LogUtil.i(TAG, "openWebLink ContentId:" + content.getContentId());
        Intent intent = new Intent(context, WebLinkActivity.class);
        if (fromFlag == 0) {
            intent.putExtra(WebLinkActivity.EXTRA_ID, content.getContentId());
        } else {
            intent.putExtra(WebLinkActivity.EXTRA_ID, content.getContentId());
            intent.putExtra(WebLinkActivity.EXTRA_cId, content.getCountID());
        }
        intent.putExtra(WebLinkActivity.EXTRA_fromFlag, fromFlag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开别的网页
     */
    public static void openWeb(Activity context, String url) {
        openWeb(context, url, -1);
    }

    /**
     * Opens a web page with share settings. This overload does not check the context for null and
     * always starts without a result; an empty URL shows a toast and opens nothing.
     */
    public static void openWebView(Context context, String url, int isLinkShare, String shareTitle, String shareContent) {
        LogUtil.i(TAG, "openWeb url:" + url);
        if (TextUtils.isEmpty(url)) {
            com.tj.tjbase.utils.ToastUtils.showToast("没有可供打开的链接");
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("isLinkShare", isLinkShare);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Returns false for a null activity or an empty URL and true once the page has started. A
     * requestCode of 0 or more starts it for a result; -1 starts it plainly.
     */
    public static boolean openWebView(Activity context, String url, int requestCode, int isLinkShare, String shareTitle, String shareContent) {
        LogUtil.i(TAG, "openWeb url:" + url);
        if (context == null) return false;
        if (TextUtils.isEmpty(url)) {
            com.tj.tjbase.utils.ToastUtils.showToast("没有可供打开的链接");
            return false;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("isLinkShare", isLinkShare);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.setData(Uri.parse(url));
        if (requestCode >= 0) {
            context.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        return true;
    }

    /**
     * Works like the share-enabled openWebView overload but sends no share extras, and returns
     * false when nothing was opened.
     */
    public static boolean openWeb(Activity context, String url, int requestCode) {
        LogUtil.i(TAG, "openWeb url:" + url);
        if (context == null) return false;
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast("没有可供打开的链接");
            return false;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.setData(Uri.parse(url));
        if (requestCode >= 0) {
            context.startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        return true;
    }

    /**
     * Docks the text-size dialog to the bottom. Gravity is set before show, while the zero padding
     * and full-width, wrap-height size are applied to the window after show; the share and baoliao
     * dialogs use the same steps.
     */
    public static void openTextSizeSetupDialog(Context context, TextSizeSetupDialog.onTextSizeSetupChangeListener listener) {
        TextSizeSetupDialog dialog = new TextSizeSetupDialog(context);
        dialog.setOnTextSizeSetupChangeListener(listener);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * When the shareable is a Content, its subtitle is overwritten with its summary before
     * sharing. This changes the caller's object as well.
     */
    public static void openShareDialog(Context context, Shareable like, int commentCount) {
        if (like instanceof Content) {
            ((Content) like).setSubtitle(((Content) like).getSummary());
        }
        // The comment count goes into the dialog, and the shared disposable carries any requests
        // the dialog makes.
        ShareDialogFragment shareDialog = new ShareDialogFragment(disposable, context, like, commentCount);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        shareDialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Builds the share dialog with the three-argument constructor, without a comment count, and
     * lays it out the same way as openShareDialog.
     */
    public static void openShareActivity(Context context, Shareable like, int commentCount) {
        ShareDialogFragment shareDialog = new ShareDialogFragment(disposable, context, like);
        Window window = shareDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        shareDialog.show();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Reports the click with content type 1 and then opens the external link URL through the
     * huodong provider, together with image, title and description.
     */
    public static void openHuodongDetailActivity(Context context, Content content) {

        BaseApi.clickPlayCount(disposable, content.getChannelId(), content.getChannelName(), content.getContentCreationTime(),
                content.getRealId(), content.getTitle(), 1, content.getEditor(), content.getEditorId());

        String huodongH5 = content.getExternalLinkURL();

        TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context,huodongH5, content.getImgUrl(), content.getTitle(), content.getDescription());
    }

    /**
     * Opens the baoliao detail page by the bean's id, with no login check.
     */
    public static void openBaoliaoDetailActivity(Context context, BaoliaoContent content) {
        Intent intent = new Intent(context, NewBaoliaoDetailActivity.class);
        intent.putExtra("BID", content.getId());
        context.startActivity(intent);
    }

    /**
     * The id string is parsed with Integer.valueOf, so an empty or non-numeric id throws
     * NumberFormatException before anything opens.
     */
    public static void openBaoliaoNewDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, NewBaoliaoDetailActivity.class);
        intent.putExtra("BID", Integer.valueOf(id));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * BaoliaoHomeActivity is used here as a dialog. Its width is set to full and its height to
     * wrap only after show.
     */
    public static void openBaoliaoHomeDialog(Context context) {
        BaoliaoHomeActivity dialog = new BaoliaoHomeActivity(context);
        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * The survey id is realId, or contentId when realId is 0; for example, realId 0 with contentId
     * 12 sends 12.
     */
    public static void openSurveyDetailActivity(Context context, Content content) {
        Intent intent = new Intent(context, SurveyDetailActivity.class);
        intent.putExtra("id", content.getRealId() == 0 ? content.getContentId() : content.getRealId());
        context.startActivity(intent);
    }

    //多图文纯文本栏目
    public static void openMultipleColumn(Context context, Column column) {
        if (column == null) return;
        Intent intent = new Intent(context, MultipleColumnListActivity.class);
        intent.putExtra("column", column);
        context.startActivity(intent);
    }

    //多图文文章列表
    public static void openMultipleContent(Context context, Column column) {
        if (column == null) return;
        Intent intent = new Intent(context, MultipleContentListActivity.class);
        intent.putExtra("column", column);
        context.startActivity(intent);
    }

    /**
     * Routes a home-grid column by its id. Ids 1, 2, 3, 4, 7, 19 and 22 post a MainTabEvent
     * carrying the same id. Some ids start a screen at once, and 10, 11 and 14 fill the Intent
     * that is started at the end. Ids 13, 18 and 20 fetch a URL through getWebUrl with types 2, 1
     * and 3, and 23 to 25 open fixed web addresses. Unknown ids do nothing.
     */
    public static void openHomeColumn(Context context, Column column) {
        int columnId = column.getId();
        Intent intent = null;
        switch (columnId) {
            case 1:
                EventBus.getDefault().post(new MainTabEvent(1));
                break;
            case 3:
                EventBus.getDefault().post(new MainTabEvent(3));
                break;
            case 4:
                EventBus.getDefault().post(new MainTabEvent(4));
                break;
            case 5://我要曝光
                context.startActivity(new Intent(context, NewBaoliaoMainListActivity.class));
                break;
            case 6://我的活动
                TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                break;
            case 8://阅读
                context.startActivity(new Intent(context, YueDuMainActivity.class));
                break;
            case 9://支付
                context.startActivity(new Intent(context, PaymentMainActivity.class));
                break;
            case 10:
                //天气
                intent = new Intent(context, WeatherActivity.class);
                // The weather screen receives a fixed city code.
                intent.putExtra("cityCode", "CHHN030100");
                break;
            case 11: // 微博
                intent = new Intent(context, SinaWeiboActivity.class);
                // The Weibo screen opens with type 4 here and with type 3 for column 14.
                intent.putExtra("type", 4);
                break;
            case 13:
                getWebUrl(context, 2);
                break;
            case 19:
                EventBus.getDefault().post(new MainTabEvent(19));
                break;
            case 14:
                intent = new Intent(context, SinaWeiboActivity.class);
                intent.putExtra("type", 3);
                break;
            case 7:
                EventBus.getDefault().post(new MainTabEvent(7));
                break;
            case 15://便民
                context.startActivity(new Intent(context, BianMinMainActivity.class));
                break;
            case 2:
                EventBus.getDefault().post(new MainTabEvent(2));
                break;
            case 17:
                context.startActivity(new Intent(context, IntegralMainActivity.class));
                break;
            case 18:
                getWebUrl(context, 1);
                break;
            case 20:
                getWebUrl(context, 3);
                break;
            case 22:
                EventBus.getDefault().post(new MainTabEvent(22));
                break;
            case 23:
                // Cases 23 to 25 cast the context to Activity, so they need an Activity context or
                // they throw ClassCastException.
                openWeb((Activity) context, "http://query-portal.example/RES/jsp/res/androidQuery.do");
                break;
            case 24:
                openWeb((Activity) context, "https://forum-portal.example/bbs");
                break;
            case 25:
                openWeb((Activity) context, "http://volunteer-portal.example/mobile/");
                break;
            case 26:
                // Falls through into default, which only breaks, so nothing more happens.
                context.startActivity(new Intent(context, BusMainActivity.class));
            default:
                break;
        }
        // Only cases 10, 11 and 14 assign the Intent. The other cases have already acted or done
        // nothing.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Opens the login screen only for a logged-out user, with no result code, unlike
     * openUserLoginActivity.
     */
    public static void openUserLoginIfNeed(Context context) {
        if (!User.getInstance().isLogined()) {
            Intent intent = new Intent(context, UserLoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Fetches the URL for the given type through CisApi, asynchronously. On success it reads "url"
     * from the JSON and opens it with openWeb, which casts the context to Activity. An empty URL
     * shows a toast, and parse errors are printed and open nothing.
     */
    public static void getWebUrl(final Context context, int type) {
        CisApi.getOtherUrl(type, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String url = jsonObject.getString("url");
                    if (!TextUtils.isEmpty(url)) {
                        openWeb((Activity) context, url);
                    } else {
                        ToastUtils.showToast("暂无外链地址");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same empty-uri rule as openVideoPlayer. It also sends the video's width and height so the
     * auto-play screen can size its player.
     */
    public static void openAutoVideoPlayer(Context context, String title, String uri, int videoWidth, int videoHeight) {
        if (TextUtils.isEmpty(uri)) {
            ToastUtils.showToast("没有视频播放地址");
            return;
        }
        Intent intent = new Intent(context, VideoAutoPlayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("uri", uri);
        intent.putExtra("video_width", videoWidth);
        intent.putExtra("video_height", videoHeight);
        intent.setData(Uri.parse(uri));
        context.startActivity(intent);
    }

    /**
     * Gate used before publishing comments: it returns true only for a logged-in user with a
     * non-empty phone number. Otherwise it opens the login screen or the bind-phone dialog and
     * returns false, and callers stop there.
     */
    public static boolean openUserVoteZan(Context context) {
        User user = User.getInstance();
        if (!user.isLogined()) {
            ToastUtils.showToast("请先登录");
            Intent intent = new Intent(context, UserLoginActivity.class);
            context.startActivity(intent);
            return false;
        }
        if (TextUtils.isEmpty(user.getPhone())) {
            BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(context);
            bindPhoneDialog.show();
            return false;
        }
        return true;
    }

    /**
     * Opens a media account's detail page by channel id in a new task.
     */
    public static void openMediaDetail(Context context, int channelId) {
        Intent intent = new Intent(context, TjMediaDetailActivity.class);
        intent.putExtra("id", channelId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the list of more media accounts matching a search name.
     */
    public static void openSearchSubMediaMoreActivity(Context context, String title) {
        Intent intent = new Intent(context, SearchMediaMoreActivity.class);
        intent.putExtra("name", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the media list for one category, with its name and its id as a string.
     */
    public static void openCategoryDownMediaListActivity(Context context, String title, String categryID) {
        Intent intent = new Intent(context, CategoryDownMediaListActivity.class);
        intent.putExtra("category_name", title);
        intent.putExtra("category_Id", categryID);
        context.startActivity(intent);
    }

    //打开问政 答疑解惑 栏目详情页面
    public static void openProfessorDetail(Context context, int id) {
        Intent intent = new Intent(context, ProfessorDetialActivity.class);
        intent.putExtra("channelId", id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //问政详情
    public static void openPoliticsDetailsActivity(Context context, int contntid) {
        Intent intent = new Intent(context, PoliticsDetailsActivity.class);
        intent.putExtra("contentId", contntid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Opens search results for the given keyword, which goes under "key_word", in a new task.
     */
    public static void openSearchResultActivity(Context context, String content) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("key_word", content);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
