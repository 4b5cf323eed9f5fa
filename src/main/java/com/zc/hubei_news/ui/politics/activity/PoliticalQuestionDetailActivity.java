/*
 * Shows one political question and lets the user rate its reply and vote on it. initView binds the
 * views and reads the question id. loadData then fetches the detail, parses it with Gson and hands
 * it to setContent, which fills the text, images, reply, rating controls and vote counts. The vote
 * state from the server decides the icons and click targets in setStatusAndListenerByPraiseType.
 * Its clicks call doDianzan, which on success updates the counts and rebuilds those targets for
 * the new state. doEvaluate submits a rating, and onClick routes the back, share and evaluate
 * taps, with share reading the stored detail bean and image list.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.baoliao.view.NineGridTestLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.BLPicBean;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.politics.bean.BasePoliticalBean;
import com.zc.hubei_news.ui.politics.bean.PoliticalQuestionDetailBean;
import com.zc.hubei_news.ui.politics.bean.PoliticalZanOrCaiBean;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PoliticalQuestionDetailActivity extends BaseActivityByDust implements View.OnClickListener {
    private ImageView mUserHeaderBackIcon;
    private JTextView mUserHeaderText;
    /**
     * Read from the "id" extra in initView and put under "id" in the map of each of the three
     * requests (detail, evaluate, vote), so initView has to run before any of them.
     */
    private int mQuestionId;
    private TextView mTvQuestionTitle;
    private JTextView mTvTime;
    private JTextView mTvState;
    private JTextView mTvContent;
    private NineGridTestLayout mLayoutNineGrid;
    /**
     * Last parsed detail response, kept so the share branch of onClick can read the title, content
     * and share URL; it is assigned even when the response code is not 200.
     */
    private PoliticalQuestionDetailBean mPoliticalQuestionDetailBean;
    private RelativeLayout mLlNineContainer;
    /**
     * Images parsed from the comma-separated imageUrl in setContent; it stays null until
     * setContent runs, which is why the share branch checks it for null.
     */
    private List<BLPicBean> mPicList;
    private LinearLayout mLlReply;
    private JTextView mTvReplayName;
    private JTextView mTvReplyTime;
    private JTextView mTvReplyContent;
    private RatingBar mRatingRatingbar;
    private LinearLayout mLlDianzan;
    private JTextView mTvDianzanNum;
    private LinearLayout mLlCai;
    private JTextView mTvCaiNum;
    private Button mBtnEvaluate;
    private LinearLayout mLlEvaluate;
    private JImageView mIvSingleImage;
    private JImageView mIvReplayPhoto;
    private JImageView mIvDianzan;
    private JImageView mIvCai;
    private ImageView mBtnShare;
    private JTextView mTvEvaluateTips;

    @Override
    protected void initEventAndData() {
        // The order matters: loadData's request reads mQuestionId and its callback writes into
        // views that initView binds.
        initView();
        loadData();
    }

    private void loadData() {
        // Wraps the id in a one-shot map that flatMap hands to getQuestionDetail; the response
        // arrives as a raw string and is parsed in onNext.
        Disposable disposable = Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", mQuestionId);
            emitter.onNext(map);
            emitter.onComplete();
        })
                .flatMap(stringObjectMap -> BaseModel.instance()
                        .getQuestionDetail(stringObjectMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        // Code 200 fills the screen from the data part; any other code shows the
                        // server text as a toast; a null parse result does nothing.
                        mPoliticalQuestionDetailBean = new Gson().fromJson(data, PoliticalQuestionDetailBean.class);
                        if (mPoliticalQuestionDetailBean != null) {
                            if (mPoliticalQuestionDetailBean.getCode() == 200) {
                                PoliticalQuestionDetailBean.DataBean dataBean = mPoliticalQuestionDetailBean.getData();
                                setContent(dataBean);
                            } else {
                                ToastUtils.showToast(mPoliticalQuestionDetailBean.getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        super.onEmptyViewClick(view);
                    }

                });
        // The subscription is collected in the activity's composite so it is held together with
        // the other requests started here.
        getComPositeDisposable().add(disposable);
    }

    /**
     * Null data returns at once and leaves every view as the layout defines it.
     */
    public void setContent(PoliticalQuestionDetailBean.DataBean data) {
        if (data == null) { return; }
        int status = data.getStatus();
        //允许分享且状态大于0时显示分享按钮
        int isDetailShare = data.getIsDetailShare();
        // Both conditions are required: for example isDetailShare 1 with status 0 still hides the
        // share button.
        mBtnShare.setVisibility(isDetailShare == 1 && status > 0 ? View.VISIBLE : View.GONE);

        String title = data.getTitle();
        mTvQuestionTitle.setText(title);

        String submitTime = data.getSubmitTime();
        mTvTime.setText(submitTime);

        String statusName = data.getStatusName();
        mTvState.setText(statusName);

        String content = data.getContent();
        // The content is parsed as HTML, so its markup is rendered rather than shown as raw tags.
        mTvContent.setText(Html.fromHtml(content));

        String imageUrl = data.getImageUrl();
        // A new list on every call, so a second load replaces the images instead of adding to
        // them.
        mPicList = new ArrayList<>();
        if (!StringUtil.isEmpty(imageUrl)) {
            // Empty pieces are skipped, so ",a.jpg,,b.jpg" yields two entries; each URL is used
            // both as the preview and as the original.
            String[] split = imageUrl.split(",");
            for (int i = 0; i < split.length; i++) {
                String url = split[i];
                if (!StringUtil.isEmpty(url)) {
                    BLPicBean blPicBean = new BLPicBean();
                    blPicBean.setPicUrl(url);
                    blPicBean.setOriginalPicUrl(url);
                    mPicList.add(blPicBean);
                }
            }
        }

        // Zero images hide the whole container; exactly one uses the single image view; two or
        // more go to the nine-grid; each branch hides the other view so only one of them shows.
        if (mPicList.size() == 0) {
            mLlNineContainer.setVisibility(View.GONE);
        } else if (mPicList.size() == 1) {
            mLlNineContainer.setVisibility(View.VISIBLE);
            mLayoutNineGrid.setVisibility(View.GONE);
            mIvSingleImage.setVisibility(View.VISIBLE);
            // The click handler captures this one-element list and opens the image viewer with
            // index "0".
            final ArrayList<String> urlList = new ArrayList<String>();
            urlList.add(
                    mPicList.get(0).getPicUrl()
            );
            mIvSingleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TJAppProviderImplWrap.getInstance()
                            .handleImagesActivity(context, urlList, "0");
                }
            });
            GlideUtils.loadFitXY(mPicList.get(0).getPicUrl(), mIvSingleImage);
        } else {
            mLlNineContainer.setVisibility(View.VISIBLE);
            mLayoutNineGrid.setVisibility(View.VISIBLE);
            mLayoutNineGrid.setUrlList(mPicList);
            mIvSingleImage.setVisibility(View.GONE);
        }

        //回复
        String reply = data.getReply();
        // With no reply text the reply block is hidden and none of the department, time or rating
        // views are updated.
        if (StringUtil.isEmpty(reply)) {
            mLlReply.setVisibility(View.GONE);
        } else {
            mLlReply.setVisibility(View.VISIBLE);
            // A missing department icon falls back to the default avatar resource.
            if (!StringUtil.isEmpty(data.getDepartmentIcon())) {
                com.zc.hubei_news.utils.GlideUtils.loaderCircleHead(context, data.getDepartmentIcon(),
                        mIvReplayPhoto);
            } else {
                mIvReplayPhoto.setImageResource(R.mipmap.defaultavatar);
            }
            mTvReplyTime.setText(data.getReplyTime());

            mTvReplayName.setText(data.getDepartmentName());
            mTvReplyContent.setText(Html.fromHtml(reply));
            int evaluate = data.getEvaluate();
            //是否展示评分选项
            int isShowEvaluate = data.getIsShowEvaluate();
            //是否可评价
            int canEvaluate = data.getCanEvaluate();
            // isShowEvaluate decides whether the rating row appears at all, canEvaluate whether it
            // can be changed and has a submit button and tip; for example show 1 with can 0
            // displays a fixed, read-only rating.
            mLlEvaluate.setVisibility(isShowEvaluate == 1 ? View.VISIBLE : View.GONE);
            mRatingRatingbar.setEnabled(canEvaluate == 1);
            mBtnEvaluate.setVisibility(canEvaluate == 1 ? View.VISIBLE : View.GONE);
            mTvEvaluateTips.setVisibility(canEvaluate == 1 ? View.VISIBLE : View.GONE);
            // The tip text is set even when canEvaluate hides it; an autoEvaluateTime of 7 puts 7
            // into the day count of the message.
            mTvEvaluateTips.setText("*友情提示：超过"+data.getAutoEvaluateTime()+"天未评价，系统自动默认好评");
            // The stored rating is shown whether or not it can still be changed.
            mRatingRatingbar.setRating(evaluate);

        }

        //点赞
        mTvDianzanNum.setText("点赞(" + data.getUps() + ")");
        mTvCaiNum.setText("踩(" + data.getDowns() + ")");
        // The server's vote state (0 none, 1 up, 2 down) sets both the icons and what the next tap
        // on each button sends.
        int praiseType = data.getPraiseType();
        setStatusAndListenerByPraiseType(praiseType);

    }

    /**
     * Each case sets both icons and replaces both click listeners. Tapping the active choice sends
     * 0 to withdraw it, and tapping the other choice sends that choice's type; for example in
     * state 1 the up button sends 0 and the down button sends 2. Logged-out users are sent to the
     * login screen instead. A value other than 0, 1 or 2 leaves icons and listeners untouched, and
     * until the first call neither button has a listener.
     */
    private void setStatusAndListenerByPraiseType(int praiseType) {
        switch (praiseType) {
            case 0://当前用户没点过赞或踩
                mIvDianzan.setImageResource(R.mipmap.icon_untop);
                mIvCai.setImageResource(R.mipmap.icon_cai_dark);

                mLlDianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (User.getInstance().isLogined()) {
                            doDianzan(1);
                        } else {
                            startActivity(new Intent(context, UserLoginActivity.class));
                        }

                    }
                });

                mLlCai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (User.getInstance().isLogined()) {
                            doDianzan(2);
                        } else {
                            startActivity(new Intent(context, UserLoginActivity.class));
                        }
                    }
                });
                break;
            case 1://当前用户已点赞
                mIvDianzan.setImageResource(R.mipmap.icon_toped);
                mIvCai.setImageResource(R.mipmap.icon_cai_dark);

                mLlDianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (User.getInstance().isLogined()) {
                            doDianzan(0);
                        } else {
                            startActivity(new Intent(context, UserLoginActivity.class));
                        }
                    }
                });

                mLlCai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (User.getInstance().isLogined()) {
                            doDianzan(2);
                        } else {
                            startActivity(new Intent(context, UserLoginActivity.class));
                        }
                    }
                });
                break;
            //当前用户已点踩
            case 2:
                mIvDianzan.setImageResource(R.mipmap.icon_untop);
                mIvCai.setImageResource(R.mipmap.icon_cai_light);

                mLlDianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (User.getInstance().isLogined()) {
                            doDianzan(1);
                        } else {
                            startActivity(new Intent(context, UserLoginActivity.class));
                        }
                    }
                });

                mLlCai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (User.getInstance().isLogined()) {
                            doDianzan(0);
                        } else {
                            startActivity(new Intent(context, UserLoginActivity.class));
                        }
                    }
                });
                break;
        }
    }

    /**
     * The back icon, share button and evaluate button share this activity's onClick; the two vote
     * rows get their listeners later, from setStatusAndListenerByPraiseType.
     */
    private void initView() {
        mUserHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        mUserHeaderBackIcon.setOnClickListener(this);
        mUserHeaderText = findViewById(R.id.userHeaderText);
        mBtnShare = findViewById(R.id.huodong_share);
        mBtnShare.setOnClickListener(this);
        mTvQuestionTitle = findViewById(R.id.tv_question_title);
        mTvTime = findViewById(R.id.tv_time);
        mTvState = findViewById(R.id.tv_state);
        mTvContent = findViewById(R.id.tv_content);
        mLlNineContainer = findViewById(R.id.ll_nine_container);
        mLayoutNineGrid = findViewById(R.id.layout_nine_grid);
        mIvSingleImage = findViewById(R.id.iv_single_image);
        mIvReplayPhoto = findViewById(R.id.iv_replay_photo);
        mTvReplayName = findViewById(R.id.tv_reply_name);
        mTvReplyTime = findViewById(R.id.tv_reply_time);
        mTvEvaluateTips = findViewById(R.id.tv_evaluate_tips);
        mTvReplyContent = findViewById(R.id.tv_reply_content);
        mRatingRatingbar = findViewById(R.id.rating_ratingbar);
        mLlDianzan = findViewById(R.id.ll_dianzan);
        mLlReply = findViewById(R.id.ll_reply);
        mIvDianzan = findViewById(R.id.iv_dianzan);
        mTvDianzanNum = findViewById(R.id.tv_dianzan_num);
        mLlCai = findViewById(R.id.ll_cai);
        mIvCai = findViewById(R.id.iv_cai);
        mTvCaiNum = findViewById(R.id.tv_cai_num);
        mBtnEvaluate = findViewById(R.id.btn_evaluate);
        mLlEvaluate = findViewById(R.id.ll_evaluate);
        mBtnEvaluate.setOnClickListener(this);
        mUserHeaderText.setText("问政详情");
        Intent intent = getIntent();
        // A missing extra yields 0, which is then sent as the id.
        mQuestionId = intent.getIntExtra("id", 0);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_political_question_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.huodong_share:
                // Sharing needs a parsed detail whose shareUrl is non-empty, otherwise the tap
                // does nothing. The first image, if any, becomes the share image, and the summary
                // is the raw content string, HTML included, not the rendered text.
                if (mPoliticalQuestionDetailBean != null) {
                    PoliticalQuestionDetailBean.DataBean data = mPoliticalQuestionDetailBean.getData();
                    if (data != null) {
                        String shareUrl = data.getShareUrl();
                        if (!StringUtil.isEmpty(shareUrl)) {
                            Content content = new Content();
                            content.setTitle(data.getTitle());
                            content.setSummary(data.getContent());
                            if (mPicList != null && mPicList.size() > 0) {
                                content.setImgUrl(mPicList.get(0).getPicUrl());
                            }
                            content.setShareUrl(shareUrl);
                            OpenHandler.openShareDialog(context, content, 2);
                        }
                    }
                }
                break;
            case R.id.btn_evaluate:
                if(User.getInstance().isLogined()){
                // RatingBar holds a float and the cast truncates, so a rating of 3.5 is sent as 3.
                doEvaluate((int) mRatingRatingbar.getRating());
                }else{
                    startActivity(new Intent(context,UserLoginActivity.class));
                }
                break;
            default:
        }
    }

    /**
     * 评价
     *
     * @param evaluate
     */
    private void doEvaluate(int evaluate) {
        // Sends the id and the chosen score. On code 200 the bar is locked at that score and the
        // button and tip are hidden, matching how setContent lays out canEvaluate 0. Any other
        // code shows a toast and leaves the controls enabled for another try.
        Disposable disposable = Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", mQuestionId);
            map.put("evaluate", evaluate);
            emitter.onNext(map);
            emitter.onComplete();
        })
                .flatMap(stringObjectMap -> BaseModel.instance()
                        .doEvaluate(stringObjectMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        BasePoliticalBean basePoliticalBean = new Gson().fromJson(data, BasePoliticalBean.class);
                        if (basePoliticalBean != null) {
                            if (basePoliticalBean.getCode() == 200) {
                                mRatingRatingbar.setEnabled(false);
                                mRatingRatingbar.setRating(evaluate);
                                mBtnEvaluate.setVisibility(View.GONE);
                                mTvEvaluateTips.setVisibility(View.GONE);
                            } else {
                                ToastUtils.showToast(basePoliticalBean.getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        super.onEmptyViewClick(view);
                    }

                });
        getComPositeDisposable().add(disposable);
    }

    /**
     * 点赞
     *
     * @param praiseType
     */
    private void doDianzan(int praiseType) {
        // praiseType is the state being requested, not the previous one: 0 clears, 1 votes up, 2
        // votes down. On code 200 the counts come from the response and the listeners are rebuilt
        // for the requested state; if the response data is null the counts keep their old text but
        // the state still switches. Any other code only shows a toast, so the old listeners stay
        // in place.
        Disposable disposable = Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", mQuestionId);
            map.put("praiseType", praiseType);
            emitter.onNext(map);
            emitter.onComplete();
        })
                .flatMap(stringObjectMap -> BaseModel.instance()
                        .doDianzanOrCai(stringObjectMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        PoliticalZanOrCaiBean politicalZanOrCaiBean = new Gson().fromJson(data, PoliticalZanOrCaiBean.class);
                        if (politicalZanOrCaiBean != null) {
                            if (politicalZanOrCaiBean.getCode() == 200) {
                                PoliticalZanOrCaiBean.DataBean dataBean = politicalZanOrCaiBean.getData();
                                if (dataBean != null) {
                                    int ups = dataBean.getUps();
                                    int downs = dataBean.getDowns();
                                    mTvDianzanNum.setText("点赞(" + ups + ")");
                                    mTvCaiNum.setText("踩(" + downs + ")");
                                }
                                setStatusAndListenerByPraiseType(praiseType);
                            } else {
                                ToastUtils.showToast(politicalZanOrCaiBean.getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        super.onEmptyViewClick(view);
                    }

                });
        getComPositeDisposable().add(disposable);
    }
}
