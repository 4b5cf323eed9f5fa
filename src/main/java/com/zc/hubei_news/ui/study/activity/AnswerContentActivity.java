/*
 * Runs one questionnaire quiz. initEvent reads the questionnaire id and answer status from the
 * intent and installs a tab listener. getDataForNet loads the subjects and turns each one into a
 * typed question fragment with a matching tab title, filling both lists in the same order so that
 * tab index, fragment index and question number minus one line up. On confirm, each answer
 * fragment is asked for its SubjectValue, the values are packed into a JSON array string and
 * toSubmitData posts it. A successful reply opens AnswerFinishActivity and closes this screen.
 */
package com.zc.hubei_news.ui.study.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.basic.EmptyFragment;
import com.zc.hubei_news.ui.basic.TabPagerAdapter;
import com.zc.hubei_news.ui.study.bean.AskSuccessData;
import com.zc.hubei_news.ui.study.bean.AskSuccessResponse;
import com.zc.hubei_news.ui.study.bean.TiDataBean;
import com.zc.hubei_news.ui.study.bean.TiListBean;
import com.zc.hubei_news.ui.study.fragments.FillSpaceFragment;
import com.zc.hubei_news.ui.study.fragments.MultiSelectFragment;
import com.zc.hubei_news.ui.study.fragments.SingleSelectFragment;
import com.zc.hubei_news.ui.survey.bean.SubjectValue;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 答题内容
 */
public class AnswerContentActivity extends MvpBaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_pre_step)
    TextView tvPreStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Question pages in display order. Entries are only ever appended; the list is read by the tab
     * listener, the pager adapter and the confirm handler.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Tab titles, one for each entry in fragmentList at the same index.
     */
    private ArrayList<String> tabList = new ArrayList<>();
    private int questionnaireId = -1;//问卷调查ID
    public static final String INTENT_KEY_ID = "id";
    public static final String INTENT_ANSWERCA_STATUS = "answerStatus";
    /**
     * Read from INTENT_ANSWERCA_STATUS, default -1. Values 1 and 3 keep the confirm button hidden
     * whatever isEndAnswer holds.
     */
    private int answerStatus = -1;                    //当前试题状态
    /**
     * Copied from each subject while loading, so after the loop it holds the last subject's flag.
     */
    private boolean isEndAnswer = false;
    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_answer_content;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        // Both values default to -1 when the extra is missing, and -1 is then sent as the
        // questionnaire id.
        questionnaireId = getIntent().getIntExtra(INTENT_KEY_ID, -1);
        answerStatus = getIntent().getIntExtra(INTENT_ANSWERCA_STATUS, -1);

        //Tab选中事件
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Which buttons show depends on the selected position. The first tab hides the
                // previous button, the last tab hides the next button, and middle tabs hide
                // confirm. Position 0 is tested first, so with a single question the first branch
                // is taken and the next button stays visible.
                if (tab.getPosition() == 0) {
                    showCorfimBtn();
                    tvPreStep.setVisibility(View.GONE);
                    tvNextStep.setVisibility(View.VISIBLE);
                } else if (tab.getPosition() == fragmentList.size() - 1) {
                    showCorfimBtn();
                    tvPreStep.setVisibility(View.VISIBLE);
                    tvNextStep.setVisibility(View.GONE);
                } else {
                    tvConfirm.setVisibility(View.GONE);
                    tvPreStep.setVisibility(View.VISIBLE);
                    tvNextStep.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 是否显示提交答案按钮
     */
    private void showCorfimBtn(){
        // Status 1 or 3 always hides confirm. Any other status shows it unless the loaded subjects
        // are marked as ended.
        if (answerStatus == 1 || answerStatus == 3) {
            tvConfirm.setVisibility(View.GONE);
        } else {
            tvConfirm.setVisibility(isEndAnswer ? View.GONE : View.VISIBLE);
        }
    }
    /**
     * 获取问题
     */
    @Override
    protected void getDataForNet(boolean isShowLoading) {
        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                        User user = User.getInstance();
                        Map<String, Object> map = new HashMap<>();
                        // userId is sent only for a logged-in user; otherwise the request carries
                        // just the questionnaire id and node code.
                        if (user != null && user.isLogined()) {
                            map.put("userId", user.getUserId());
                        }
                        map.put("questionnaireId", questionnaireId);
                        map.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
                        emitter.onNext(map);
                        emitter.onComplete();
                    }
                }).flatMap(stringObjectMap -> BaseModel.instance().getQuestionnaireSubjects(stringObjectMap))
                        .compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                if (isShowLoading){
                                    showLoading();
                                }
                                // The response is parsed with Gson into TiDataBean. An empty or
                                // missing list shows a failure toast and leaves the pager without
                                // an adapter.
                                TiDataBean tiDataBean = new Gson().fromJson(s, TiDataBean.class);
                                List<TiListBean> subjectList = tiDataBean.getList();
                                if (subjectList != null && subjectList.size() > 0) {
                                    for (int i = 0; i < subjectList.size(); i++) {
                                        TiListBean tiListBean = subjectList.get(i);
                                        int ti_type = tiListBean.getType();
                                        // Types 1, 2 and 3 map to single-choice, multi-choice and
                                        // fill-in fragments, each given its 1-based number and the
                                        // total, so the third of five subjects gets (3, 5). Any
                                        // other type still adds a placeholder tab and an
                                        // EmptyFragment, which keeps the indices aligned.
                                        if (ti_type == 1) {//1 单选   2 多选    3 填空
                                            tabList.add("单选题");
                                            fragmentList.add(SingleSelectFragment.newInstance(i + 1, subjectList.size(), tiListBean));
                                        } else if (ti_type == 2) {
                                            tabList.add("多选题");
                                            fragmentList.add(MultiSelectFragment.newInstance(i + 1, subjectList.size(), tiListBean));
                                        } else if (ti_type == 3) {
                                            tabList.add("填空题");
                                            fragmentList.add(FillSpaceFragment.newInstance(i + 1, subjectList.size(), tiListBean));
                                        }else {
                                            tabList.add("空");
                                            fragmentList.add(new EmptyFragment());
                                        }
                                        isEndAnswer = tiListBean.isEndAnswer();
                                        // Called on every iteration, so the confirm button
                                        // reflects the subject just read and finally the last one.
                                        showCorfimBtn();
                                    }
                                    // The adapter is created only after both lists are complete,
                                    // and the tab layout is then set up from it.
                                    TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabList, fragmentList);
                                    viewPager.setAdapter(tabPagerAdapter);
                                    tabLayout.setupWithViewPager(viewPager);
                                    // An offscreen limit equal to the question count keeps every
                                    // question page alive while the user moves between tabs, so
                                    // each page's fragment is still in place at submit time.
                                    viewPager.setOffscreenPageLimit(fragmentList.size());
                                    viewPager.setCurrentItem(0);
                                } else {
                                    ToastUtils.showToast("请求失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                // Loading is hidden when the stream completes.
                                hideLoading();
                            }
                        })
        );
    }

    /**
     * 确认提交
     */
    @OnClick(R.id.tv_confirm)
    public void onViewConfirmClicked(){
        // Answers are gathered in page order, and EmptyFragment pages add nothing. If any answer
        // fragment returns null, the whole submit is abandoned without a request: with three
        // questions and the second returning null, nothing is sent.
        List<SubjectValue> subjectValues = new ArrayList<>();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if(fragment instanceof SingleSelectFragment){
                SubjectValue subjectValue = ((SingleSelectFragment) fragment).getSubjectValue();
                if(subjectValue == null)return;
                subjectValues.add(subjectValue);
            }else if(fragment instanceof MultiSelectFragment){
                SubjectValue subjectValue = ((MultiSelectFragment) fragment).getSubjectValue();
                if(subjectValue == null)return;
                subjectValues.add(subjectValue);
            }else if(fragment instanceof FillSpaceFragment){
                SubjectValue subjectValue = ((FillSpaceFragment) fragment).getSubjectValue();
                if(subjectValue == null)return;
                subjectValues.add(subjectValue);
            }
        }
        toSubmitData(getJsonValue(subjectValues));
    }
    /**
     * 拼接json串
     * {"subtopic_id"："子题编号","value":"选择项或填空"}
     */
    private String getJsonValue(List<SubjectValue> subjectValues){
        // Each SubjectValue becomes an object with subtopic_id and value. When its array flag is
        // set, the value goes through the JSONArray constructor so it is nested as an array;
        // otherwise it is stored as it is. A JSONException makes the method return null.
        try {
            JSONArray jsonArray = new JSONArray();
            if(subjectValues!=null&&subjectValues.size()>0){
                int itemSize=subjectValues.size();
                for(int i=0;i<itemSize;i++){
                    JSONObject jsonItemObject = new JSONObject();
                    jsonItemObject.put("subtopic_id", subjectValues.get(i).getSubtopic_id() );
                    if(subjectValues.get(i).isValueFageIsArray()){
                        jsonItemObject.put("value", new JSONArray(subjectValues.get(i).getValue()));
                    }else {
                        jsonItemObject.put("value", subjectValues.get(i).getValue() );
                    }
                    jsonArray.put(jsonItemObject);
                }
            }
            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 提交答案
     */
    private void toSubmitData(String value){
        getComPositeDisposable().add(
                Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                        // For a logged-in user the same id is sent as both userId and memberId.
                        // subjectValue carries the JSON array string built by getJsonValue.
                        User user = User.getInstance();
                        Map<String, Object> map = new HashMap<>();
                        if (user != null && user.isLogined()) {
                            map.put("userId", user.getUserId());
                        }
                        if (user != null && user.isLogined()) {
                            map.put("memberId", user.getUserId());
                        }
                        map.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
                        map.put("questionnaireId", questionnaireId);
                        map.put("subjectValue",
                                value);

                        emitter.onNext(map);
                        emitter.onComplete();
                    }
                }).flatMap(stringObjectMap -> BaseModel.instance().addQuestionAnswer(stringObjectMap))
                        .compose(RxSchedulers.<String>handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                showLoading();
                                AskSuccessResponse askSuccessResponse = new Gson().fromJson(s, AskSuccessResponse.class);
                                // suc equal to 1 is treated as success. The result screen opens
                                // only when data is present, but this screen finishes either way.
                                // Any other value shows the response message and leaves the quiz
                                // open.
                                if (askSuccessResponse.getSuc() == 1) {
                                    AskSuccessData askSuccessData = askSuccessResponse.getData();
                                    if(askSuccessData != null){
                                        Intent intent = new Intent(getContext(), AnswerFinishActivity.class);
                                        // The "data" key matches
                                        // AnswerFinishActivity.INTENT_KEY_DATA, where the object
                                        // is read back with getSerializableExtra.
                                        intent.putExtra("data", askSuccessData);
                                        startActivity(intent);
                                    }
                                    finish();
                                }else {
                                    ToastUtils.showToast(askSuccessResponse.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onComplete() {
                                hideLoading();
                            }
                        })
        );
    }
}
