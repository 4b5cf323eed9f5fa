/*
 * Shows the signed-in user's points screen: total points, points earned today, a horizontal
 * sign-in streak strip and a vertical list of point tasks. initView binds both RecyclerViews to
 * adapters over the activity's own lists, and initEvent wires the toolbar back button and three
 * click targets that onClick handles. Each onResume calls initData, which requests sign-in and
 * score data for the current user id and parses the JSON with Gson. It then fills the text views,
 * rebuilds the sign-in list and hands the task list to its adapter. Nothing is requested when
 * User.getInstance() returns null.
 */
package com.tj.tjjifeng.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.MyIntegralTaskListAdapter;
import com.tj.tjjifeng.adapter.SignAdapter;
import com.tj.tjjifeng.bean.SignBean;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:积分界面
 */


public class UserIntegralActivity2 extends JBaseActivity implements View.OnClickListener {

    private WrapToolbar wrapToolbar;
    private MyIntegralTaskListAdapter aTaskAdapter;

    private RecyclerView mRcvTask;
    private List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> mTaskList = new ArrayList<>();
    private User user;
    private TextView integralScore;
    private JTextView mIntegralTodayGet;

    private RecyclerView recycleViewSign;
    private List<SignBean> signList = new ArrayList<>();
    private SignAdapter mSignAdapter;
    private JTextView mTvSignContinueDay , mTvSignDayScore,mTodayOrTomorrow;

    private Page page = new Page();


    /**
     * Supplies the layout the base activity inflates; every findViewById below looks up ids in it.
     */
    @Override
    protected int getLayout() {
        return R.layout.jifen_tjuser_activity_user_integral;
    }
    /**
     * Only sets up views and listeners; loading is left to onResume, so the data is fetched again
     * each time the screen returns to the foreground, for example after leaving the mall or the
     * detail screen.
     */
    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
    }
    /**
     * The task adapter is built over mTaskList and the sign adapter over signList. Because of
     * this, clearing and refilling signList and then calling notifyDataSetChanged shows the new
     * days without creating a new adapter.
     */
    private void initView() {
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        integralScore = (TextView) findViewById(R.id.integral_score);
        mIntegralTodayGet = (JTextView) findViewById(R.id.integral_today_get);
        mTvSignContinueDay = (JTextView) findViewById(R.id.tv_signContinueDay);
        mTvSignDayScore = (JTextView) findViewById(R.id.tv_signDayScore);
        mTodayOrTomorrow = (JTextView) findViewById(R.id.today_or_tomorrow);

        mRcvTask = (RecyclerView) findViewById(R.id.srv_refresh);
        recycleViewSign = (RecyclerView) findViewById(R.id.recycleView_sign);
        mRcvTask.setLayoutManager(new LinearLayoutManager(mContext));
        aTaskAdapter = new MyIntegralTaskListAdapter(mContext,mTaskList);
        mRcvTask.setAdapter(aTaskAdapter);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.HORIZONTAL,false);
        mSignAdapter = new SignAdapter(signList);
        recycleViewSign.setLayoutManager(linearLayoutManager);
        recycleViewSign.setAdapter(mSignAdapter);
    }

    private void initEvent() {
        //积分规则
        findViewById(R.id.integral_how_to_get).setOnClickListener(this);
        findViewById(R.id.integral_mall).setOnClickListener(this);
        findViewById(R.id.tv_detail).setOnClickListener(this);
        // The toolbar's left image closes this screen.
        wrapToolbar.setLeftImgClickListenter(() -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Reads the user afresh on each call; with no user the request is skipped and the views keep
     * what they showed before.
     */
    private void initData() {
        user = User.getInstance();
        if (user == null) {
            return;
        }
        try {
            // The subscription is added to the base activity's composite disposable rather than
            // kept in a local field.
            getComPositeDisposable().add(
                    Observable.create((ObservableEmitter<Integer> emitter) -> {
                        //当前用户id
                        emitter.onNext(user.getUserId());
                        emitter.onComplete();
                    })
                            .flatMap((Function<Integer, ObservableSource<String>>) integer -> BaseModel.instance().signAndScore(integer))
                            .compose(RxSchedulers.handleOtherObservableResult())
                            .subscribeWith(new CommonObserverSubscriber<String>() {
                                @Override
                                public void onNext(String s) {
                                    super.onNext(s);
                                    // Cleared first because onNext runs on every resume; without
                                    // it the same days would be appended again each time.
                                    signList.clear();

                                    UserIntegralHomeBean userIntegralHomeBean = new Gson().fromJson(s, UserIntegralHomeBean.class);
                                    UserIntegralHomeBean.DataBean dataBean = userIntegralHomeBean.getData();

                                    //签到总积分
                                    int signContinueScore = dataBean.getSignContinueScore();
                                    mTvSignDayScore.setText(signContinueScore+"积分");

                                    //我的积分
                                    int totalScore = dataBean.getTotalScore();
                                    integralScore.setText(String.valueOf(totalScore));

                                    //连续签到天数
                                    int signContinueDay = dataBean.getSignContinueDay();
                                    mTvSignContinueDay.setText(signContinueDay+"天");

                                    //每日签到列表

                                    List<UserIntegralHomeBean.DataBean.DaySignScoreBean> daySignScore = dataBean.getDaySignScore();
                                    if(daySignScore!=null&&daySignScore.size()>0) {
                                        for (int i = 0; i < daySignScore.size(); i++) {
                                            UserIntegralHomeBean.DataBean.DaySignScoreBean daySignScoreBean = daySignScore.get(i);

                                            int dayKey = daySignScoreBean.getDayKey();//第几天
                                            String dayScorePer = daySignScoreBean.getDayScorePer();//积分
                                            // A day counts as signed when its number is within the
                                            // current streak: with signContinueDay 3, days 1 to 3
                                            // are marked and day 4 onward are not.
                                            boolean isSign = false;
                                            if (dayKey<=signContinueDay){
                                                isSign = true;
                                            }else {
                                                isSign = false;
                                            }
                                            signList.add(new SignBean("第"+dayKey+"天", dayScorePer, isSign));
                                        }
                                    }
                                    //连续签到满7天
                                    int singEndDayScore = dataBean.getSingEndDayScore();
                                    boolean isSign = false;
                                    if (7<=signContinueDay){
                                        isSign = true;
                                    }else {
                                        isSign = false;
                                    }
                                    signList.add(new SignBean("继续签到", singEndDayScore, isSign));

                                    // One full refresh after all entries are added covers both the
                                    // removed old items and the new ones.
                                    mSignAdapter.notifyDataSetChanged();

                                    //签到 0今日签到 1明日签到
                                    int signToday = dataBean.getSignToday();
                                    // Only 0 and 1 change the label; any other value leaves the
                                    // previous text in place.
                                    switch (signToday){
                                        case 0:
                                            mTodayOrTomorrow.setText("今日签到可获得");
                                            break;
                                        case 1:
                                            mTodayOrTomorrow.setText("明日签到可获得");
                                            break;
                                    }
                                    //今日获得积分数
                                    int todayTotalScore = dataBean.getTodayTotalScore();
                                    mIntegralTodayGet.setText("今日获得"+todayTotalScore+"积分");
                                    //任务列表
                                    mTaskList = dataBean.getScoreRuleList();
                                    aTaskAdapter.addContents(mTaskList);
                                    aTaskAdapter.notifyDataSetChanged();


                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Only the base subscriber's error handling runs; the views
                                    // keep their previous contents.
                                    super.onError(e);
                                }
                            }));
        } catch (Throwable e) {
            // Exceptions thrown while building the chain are printed and otherwise ignored.
            e.printStackTrace();
        }

    }

    /**
     * Dispatches by view id to the three targets registered in initEvent; clicks on other views do
     * nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.integral_mall) {//积分跳转入口
            TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(mContext);

        }else if (v.getId() == R.id.integral_how_to_get) {//积分规则

            // Opens the points rules page in a web view titled "积分规则".
            TJAppProviderImplWrap.getInstance().handleOpenWebView(this,"https://app.example/score/#/score_rule",0,"积分规则","");

        }else if (v.getId() == R.id.tv_detail) {//积分明细

            TJJiFengProviderImplWrap.getInstance().launchJiFengDetailActivity(mContext);

        }
    }
}
