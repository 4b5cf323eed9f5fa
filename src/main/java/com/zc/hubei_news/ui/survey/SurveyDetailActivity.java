/*
 * Loads one questionnaire by the id from the launching intent, shows its title, image, dates,
 * participant count and status, and hosts two tabs with its summary and rules. requestData builds
 * the request parameters, fetches the detail through BaseModel on an Rx chain held in the
 * activity's composite disposable, parses it into contentDetail and then calls setContent.
 * setContent fills the header and rebuilds the tabs through initBottomTab. contentDetail is the
 * shared state later read by the tab fragments and by the join and share handlers, each of which
 * checks it for null first.
 */
package com.zc.hubei_news.ui.survey;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.basic.EmptyFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.survey.fragment.SurveyDetailInfoFragment;
import com.zc.hubei_news.ui.survey.fragment.SurveyDetailRuleFragment;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SurveyDetailActivity extends BaseActivityByDust {
    /**
     * Intent key for the questionnaire id, read here and also used when passing the id on to the
     * member-fields and single-subject screens.
     */
    public static final String EXTRA_ID = "id";

    @ViewInject(R.id.loading_layout)
    private RelativeLayout progerss;
    @ViewInject(R.id.tv_join_has_award)
    private TextView tvJoinAward; //奖励提示
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_time_star_end)
    private TextView tvTime;
    @ViewInject(R.id.tv_state)
    private TextView tvState;
    @ViewInject(R.id.tv_join_num)
    private TextView tvJoinNum;
    @ViewInject(R.id.image)
    private RatioImageView imageTop;
    @ViewInject(R.id.tv_join_add)
    private TextView tv_join_add;
    @ViewInject(R.id.survey_detail_tab)
    private TabLayout tabLayout;//底部标签布局
    @ViewInject(R.id.survey_detail_viewpager)
    private ViewPager viewPager;

    /**
     * Null until a response parses successfully; replaced on every reload.
     */
    Content contentDetail;//当前内容信息
    private TabPagerAdapter pagerAdapter; //简介、规则标签页的适配器
    private int contentId;

    /**
     * Its length drives the tab count and which fragments getItem builds.
     */
    public static String[] tabTitles = {"问卷简介", "问卷规则"};//tab的标题

    /**
     * Switches pages without animation and recolors tab titles; it is attached only after the tabs
     * are built, so the first tab is colored by hand in initBottomTab.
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

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        // The join button stays hidden unless the loaded questionnaire has status 2.
        tv_join_add.setVisibility(View.GONE);
        Intent intent = getIntent();
        // A missing extra gives 0, which makes requestData return without a request.
        contentId = intent.getIntExtra(EXTRA_ID, 0);
        requestData();
    }

    /**
     * Reusing this activity for another id reloads the detail; the old contentDetail remains until
     * the new response arrives.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        contentId = intent.getIntExtra(EXTRA_ID, 0);
        requestData();
    }

    private void requestData() {
        // Non-positive ids return before the loading layout is shown, so no spinner is left on
        // screen.
        if (contentId <= 0) {
            return;
        }
        progerss.setVisibility(View.VISIBLE);
        getComPositeDisposable().add(
                Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
                    Map<String, Object> params = new HashMap<>();
                    params.put("questionnaireId", contentId);
                    params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    e.onNext(params);
                    e.onComplete();
                }).flatMap(params -> {
                    return BaseModel.instance().getQuestionnaireDetail(params);
                }).compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                // The parser may return null; setContent still runs, so the tabs
                                // are built even without data.
                                contentDetail = JsonParser.getQuestionnaireDetail(s);
                                if (contentDetail != null) {
                                    // Reports the view through BaseApi using the parsed detail's
                                    // fields, only when parsing succeeded.
                                    BaseApi.clickPlayCount(getComPositeDisposable(),
                                            contentDetail.getChannelId(),
                                            contentDetail.getChannelName(),
                                            contentDetail.getContentCreationTime(),
                                            contentDetail.getRealId(),
                                            contentDetail.getTitle(),
                                            10,
                                            contentDetail.getEditor(),
                                            contentDetail.getEditorId());
                                }
                                setContent();
                            }

                            @Override
                            public void onError(Throwable t) {
                                super.onError(t);
                                // Both onError and onComplete hide the loading layout, so it
                                // disappears however the stream ends.
                                progerss.setVisibility(View.GONE);
                            }

                            @Override
                            public void onComplete() {
                                progerss.setVisibility(View.GONE);
                            }
                        })
        );
    }

    /**
     * Statuses 1, 2 and 3 map to three status texts; any other value leaves tvState as it was.
     * Only status 2 shows the join button, gray when IsFlagInvolvement() is true and theme colored
     * otherwise.
     */
    private void setContent() {
        if (contentDetail != null) {
            tvTitle.setText(contentDetail.getTitle());
            imageLoader.displayImage(contentDetail.getFocusPicUrl(), imageTop, options);
            tvJoinNum.setText("" + contentDetail.getParticipantsNumber());
            tvTime.setText(contentDetail.getStartDate() + "~" + contentDetail.getEndDate());
            int state = contentDetail.getStatus();
            if (1 == state) {
                tvState.setText("即将开始");
            } else if (2 == state) {
                if (contentDetail.IsFlagInvolvement()) {//参与人数已经等于最大的参与人数
                    tv_join_add.setBackgroundResource(R.drawable.common_round_shape_store_order_state_gray);
                    ViewUtils.setDrawableBgColor(tv_join_add, 0, 0, getResources().getColor(R.color.survey_bg_btn_grey), 8);
                } else {
                    tv_join_add.setBackgroundResource(R.drawable.common_round_shape_store_order_state_red);
                    ViewUtils.setDrawableThemeColor(context, tv_join_add, 0, 8);
                }
                tv_join_add.setPadding(20, 20, 20, 20);
                tv_join_add.setVisibility(View.VISIBLE);
                tvState.setText("正在进行");
            } else if (3 == state) {
                tvState.setText("已经结束");
            }
            // The reward hint shows when either draw flag is set.
            if (contentDetail.isSubmitDraw() || contentDetail.isGradeDraw()) {
                tvJoinAward.setVisibility(View.VISIBLE);
            } else {
                tvJoinAward.setVisibility(View.GONE);
            }
        }
        // Called even when contentDetail is null, giving tabs whose fragments carry no text.
        initBottomTab();
    }

    /**
     * A fresh adapter is made on each load so getItem builds fragments from the current
     * contentDetail. The listener is removed before setupWithViewPager so a reload does not leave
     * it registered twice, and is added back once the tabs exist.
     */
    private void initBottomTab() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Each tab gets the custom view from getTabView; the first tab is marked checked
                // here because the listener was not attached when the pager selected it.
                tab.setCustomView(pagerAdapter.getTabView(i));
                if (i == 0) {
                    setCheckedState(tab, true);
                }
            }
        }
    }

    /**
     * Binds a new TabViewHolder to the tab's existing custom view on each call, so the tab must
     * already have its custom view set.
     */
    private void setCheckedState(TabLayout.Tab tab, boolean isChecked) {
        View customView = tab.getCustomView();
        TabViewHolder holder = new TabViewHolder();
        x.view().inject(holder, customView);
        holder.setChecked(isChecked, tab.getPosition());
    }


    /**
     * 底部栏目切换适配器
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Inflates one tab view with its title, and the last tab hides its right divider; with two
         * titles, position 1 has no divider.
         */
        public View getTabView(int position) {
            View v = getLayoutInflater().inflate(R.layout.tablayout_survey_item, null);
            TabViewHolder holder = new TabViewHolder();
            x.view().inject(holder, v);
            holder.tabTitle.setText(tabTitles[position]);
            if (position == tabTitles.length - 1) {
                holder.divider_line.setVisibility(View.GONE);
            } else {
                holder.divider_line.setVisibility(View.VISIBLE);
            }
            return v;
        }

        /**
         * Fragments read contentDetail when created: position 0 gets the summary and any other
         * position the description.
         */
        @Override
        public Fragment getItem(int position) {
            // Any title count other than two yields an EmptyFragment for each position.
            if (tabTitles.length == 2) {
                if (position == 0) {
                    SurveyDetailInfoFragment infoFragment = new SurveyDetailInfoFragment();
                    if (contentDetail != null) {
                        infoFragment.setContent_info(contentDetail.getSummary());
                    }
                    return infoFragment;
                } else {
                    SurveyDetailRuleFragment ruleFragment = new SurveyDetailRuleFragment();
                    if (contentDetail != null) {
                        ruleFragment.setContent_info(contentDetail.getDescription());
                    }
                    return ruleFragment;
                }
            } else {
                return new EmptyFragment();
            }
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

    }

    public class TabViewHolder {
        @ViewInject(R.id.tab_title)
        public TextView tabTitle;
        @ViewInject(R.id.right_line)
        public View divider_line;

        /**
         * Checked titles take the current theme color, unchecked ones the normal tab text color.
         */
        public void setChecked(boolean isChecked, int position) {
            if (isChecked) {
                tabTitle.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            }
        }
    }

    /**
     * 返回
     */
    @Event(2131362096)
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 参与
     */
    @Event(R.id.tv_join_add)
    private void joinAdd(View view) {
        // Checks run in order: login, loaded detail, participant limit, member info form, then
        // multiagent; the first match decides the outcome.
        if (User.isAlreadyLogined()) {
            if (contentDetail == null) {
                return;
            }
            if (contentDetail.IsFlagInvolvement()) {
                ToastUtils.showToast("参与人数已经到达上限");
                return;
            }
            // When member info is required, that form opens with the id and the multiagent flag
            // instead of a question screen.
            if (contentDetail.isMemberInfo()) {
                Intent intent = new Intent(context, SurveyMemberFieldsActivity.class);
                intent.putExtra(EXTRA_ID, contentId);
                intent.putExtra("multiagent", contentDetail.isMultiagent());
                startActivity(intent);
                return;
            }
            if (contentDetail.isMultiagent()) {
                Intent intent = new Intent(context, SurveySubjectSingleActivity.class);
                intent.putExtra(EXTRA_ID, contentId);
                startActivity(intent);
            } else {
                // The id goes under the key qid here, not EXTRA_ID.
                Intent intent = new Intent(context, QuestionSubjectsActivity.class);
                intent.putExtra("qid", contentId);
                startActivity(intent);
            }
        } else {
            // Users not logged in get a prompt and the login screen, and nothing else happens.
            ToastUtils.showToast("请登录");
            OpenHandler.openUserLoginActivity(context);
        }
    }

    /**
     * 分享
     */
    @Event(R.id.iv_share)
    private void share(View view) {
        // Sharing does nothing until the detail has loaded.
        if (contentDetail != null) {
            OpenHandler.openShareDialog(this, contentDetail, 0);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_detail;
    }


}
