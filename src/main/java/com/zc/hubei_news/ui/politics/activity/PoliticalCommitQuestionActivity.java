/*
 * Final form for asking a question. The user gives a name, a phone number and an SMS code and
 * picks one category; these are sent together with the department, title, text, attachment type,
 * hide flag and image URL passed in through the Intent. On start, initView wires the clicks and
 * requests the category list, and loadData reads the extras. The get-code button checks the phone
 * number, starts a 60-second countdown driven by a Handler and asks for an SMS code. The commit
 * button requires the three fields to be non-empty; submitQuestion then posts a JSON body and
 * opens the success screen when the server code is "200". mCategoryId is shared between the
 * category load, the taps on categories and the submit.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.tj.baoliao.view.FlowLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.politics.adapter.PoliticalClassifyFlowAdapter;
import com.zc.hubei_news.ui.politics.bean.PoliticalClassifyBean;
import com.zc.hubei_news.ui.politics.bean.SubmitQuestionResultBean;
import com.zc.hubei_news.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PoliticalCommitQuestionActivity extends BaseActivityByDust implements View.OnClickListener {

    private Page page;
    private ImageView mUserHeaderBackIcon;
    private JTextView mUserHeaderText;
    private FlowLayout mFlow;
    private PoliticalClassifyFlowAdapter mFlowAdapter;
    private List<PoliticalClassifyBean.DataBean> dataBeans = new ArrayList<>();
    private TextInputEditText mEtName;
    private TextInputEditText mEtPhone;
    private TextInputEditText mEtCode;
    private JTextView mTvGetCode;
    private JTextView mBtnCommit;
    /**
     * Stays 0 until the categories arrive. It then holds the first category's id, and after that
     * the id of the last tapped category; it is sent as categoryId.
     */
    private int mCategoryId;
    //提交问政
    private int mDepartmentId;
    private String mTitle;
    private String mQuestion;
    private int mAttachType;
    private boolean mUserHide;
    private String mImageUrl;


    @Override
    protected int getLayout() {
        return R.layout.activity_political_commit_question;
    }

    @Override
    protected void initEventAndData() {
        // initView starts the category request, and loadData reads the extras right after it. The
        // extras are only read again at submit time.
        initView();
        loadData();
    }

    private void loadData() {
        // Missing extras become 0, false or null. JSONObject.put with a null value leaves the key
        // out, so an absent title, question or image URL is not in the body.
        mDepartmentId = getIntent().getIntExtra("departmentId", 0);
        mTitle = getIntent().getStringExtra("title");
        mQuestion = getIntent().getStringExtra("question");
        mAttachType = getIntent().getIntExtra("attachType", 0);
        mUserHide = getIntent().getBooleanExtra("userHide", false);
        mImageUrl = getIntent().getStringExtra("imageUrl");
    }

    private void initView() {
        mUserHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        mUserHeaderText = findViewById(R.id.userHeaderText);
        mFlow = findViewById(R.id.flow);
        mEtName = findViewById(R.id.et_name);
        mEtPhone = findViewById(R.id.et_phone);
        mEtCode = findViewById(R.id.et_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mBtnCommit = findViewById(R.id.btn_commit);
        mUserHeaderText.setText("提问");
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(this);
        findViewById(R.id.btn_commit).setOnClickListener(this);
        findViewById(R.id.tv_notice).setOnClickListener(this);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        CategoryCode();
    }


    /**
     * 问政分类 数据
     */
    private void CategoryCode() {
        page = new Page();
        // The empty string is only a trigger for flatMap to run the category request.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<String>) emitter -> {

            emitter.onNext("");
            emitter.onComplete();
        }).flatMap(s -> BaseModel.instance()
                .getPoliticalClassifyData())
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        Log.e("xxt", s);
                        PoliticalClassifyBean classifyCodeBean = new Gson().fromJson(s,
                                PoliticalClassifyBean.class);
                        if (classifyCodeBean != null) {
                            // The server status is a string code, and only "200" counts as
                            // success.
                            if (TextUtils.equals(classifyCodeBean.getCode(), "200")) {
                                List<PoliticalClassifyBean.DataBean> data = classifyCodeBean.getData();
                                if (data != null && data.size() > 0) {
                                    dataBeans.clear();
                                    // Marks only the first category as checked and makes it the
                                    // selected id. Example with ids [7, 9, 12]: item 7 is checked
                                    // and mCategoryId is 7.
                                    for (int i = 0; i < data.size(); i++) {
                                        data.get(i).setChecked(i == 0);
                                        dataBeans.add(data.get(i));
                                        mCategoryId = dataBeans.get(0).getId();
                                    }
                                    showCategory();
                                }
                            } else {
                                ToastUtils.showToast(classifyCodeBean.getText());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }


    public void showCategory() {
        // Builds a new adapter on each call, and the click handler calls this again, so the flow
        // layout is redrawn with the new checked states.
        mFlowAdapter = new PoliticalClassifyFlowAdapter(this, dataBeans);
        mFlow.setAdapter(mFlowAdapter);
        mFlowAdapter.setOnItemClickListener(new PoliticalClassifyFlowAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Example: tapping position 1 of [7, 9, 12] checks only item 9 and sets
                // mCategoryId to 9.
                for (int i = 0; i < dataBeans.size(); i++) {
                    //将你选中的置为true，其他置为false（实现单选）
                    if (i == position) {
                        mCategoryId = dataBeans.get(i).getId();
                        dataBeans.get(i).setChecked(true);
                    } else {
                        dataBeans.get(i).setChecked(false);
                    }
                }
                showCategory();

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.btn_commit:
                // The fields are checked in order: name, phone, code. The first empty one shows a
                // toast and stops the submit. The phone format is checked only when a code is
                // requested.
                String name = mEtName.getText().toString().trim();
                if (StringUtil.isEmpty(name)) {
                    ToastUtils.showLongToast("请填写姓名");
                    return;
                }
                String phone = mEtPhone.getText().toString().trim();
                if (StringUtil.isEmpty(phone)) {
                    ToastUtils.showLongToast("请填写电话");
                    return;
                }
                String code = mEtCode.getText().toString().trim();
                if (StringUtil.isEmpty(code)) {
                    ToastUtils.showLongToast("请填写验证码");
                    return;
                }
                submitQuestion(name, phone, code);
                break;
            case R.id.tv_notice:
                com.zc.hubei_news.utils.ToastUtils.showToast("留下真实用户信息方便工作人员与您联系，会加快问题的核查和解决。您的信息会被严格保密。");
                break;
            case R.id.tv_get_code:
                String phoneS = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneS)) {
                    showToast("请输入手机号");
                } else {
                    // An empty number and a badly formed one each show their own toast, and
                    // neither starts the countdown nor the request.
                    if (!Utils.isAllMobileNumber(phoneS)) {
                        showToast("手机号码格式不正确");
                        return;
                    }
                    // Restarts the count at 60. removeMessages drops any pending tick, so only one
                    // countdown runs, and the first tick comes after 1000 ms.
                    recLen = recLen_num;
                    Message msg = handlerTime.obtainMessage(1);
                    handlerTime.removeMessages(1);
                    handlerTime.sendMessageDelayed(msg, 1000);
                    mTvGetCode.setText("(" + recLen + ")秒后重新获取");
                    // The button stays unclickable until the countdown ends. The countdown runs
                    // whatever the code request returns.
                    mTvGetCode.setClickable(false);
                    //移动电话
                    getAuthCode(phoneS);
                }
                break;
            default:
                break;
        }
    }

    // 验证码 倒计时
    private int recLen;
    private int recLen_num = 60;
    /**
     * Created during field setup and bound to that thread's Looper. Each message with what 1 takes
     * one off the count and, while the count is above 0, sends the next tick 1000 ms later.
     * Example: 60 becomes "(59)" after one second; after 60 ticks the count reaches 0, resets to
     * 60 and the button becomes clickable again.
     */
    final Handler handlerTime = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                recLen--;
                if (recLen > 0) {
                    mTvGetCode.setText("(" + recLen + ")" + "秒后重新获取");
                    Message message = handlerTime.obtainMessage(1);
                    handlerTime.sendMessageDelayed(message, 1000);
                } else {
                    recLen = recLen_num;
                    mTvGetCode.setText("重新获取验证码");
                    mTvGetCode.setClickable(true);

                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 获取验证码
     */
    private void getAuthCode(String phoneS) {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> map = new HashMap<>();
            // The SMS request carries only the phone number, under the key "mobilephone".
            map.put("mobilephone", phoneS);
            emitter.onNext(map);
            emitter.onComplete();
        })
                .flatMap(map -> BaseModel.instance()
                        .getPoliticsMsgCode(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        Result code;
                        try {
                            // On success the cursor moves to the code field, and otherwise the
                            // server message is shown. A parse failure is only printed.
                            code = JsonParser.getResult(result);
                            if (code.isSuccess()) {
                                showToast("发送成功");
                                mEtCode.requestFocus();
                            } else {
                                showToast(code.getMsg());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }


    private void submitQuestion(String name, String phone, String code) {
        // The dialog is closed in onComplete or onError, or at once when the server code is not "200". On
        // success the result screen is opened on top of this one, which is not finished.
        showDialog("开始提交");
        try {
            User user = User.getInstance();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", 0);
            jsonObject.put("categoryId", mCategoryId);
            jsonObject.put("departmentId", mDepartmentId);
            jsonObject.put("title", mTitle);
            jsonObject.put("content", mQuestion);
            jsonObject.put("attachType", mAttachType);
            jsonObject.put("imageUrl", mImageUrl);
            jsonObject.put("userHide", mUserHide);
            jsonObject.put("memberName", name);
            jsonObject.put("memberPhone", phone);
            jsonObject.put("smsMsgCode", code);
            jsonObject.put("memberId", user.getUserId());

            // The body is serialised once, before the stream, and is emitted as a single item.
            String body = jsonObject.toString();
            getComPositeDisposable().add(Observable.create(
                    (ObservableOnSubscribe<String>) emitter -> {
                        emitter.onNext(body);
                        emitter.onComplete();
                    }).flatMap(
                    body1 -> BaseModel.instance()
                            .submitQuestion(body1)).compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            // Gson gives null for an empty response, and then nothing happens
                            // here. The success screen needs a parsed bean whose code is "200".
                            SubmitQuestionResultBean submitQuestionResultBean = new Gson().fromJson(s, SubmitQuestionResultBean.class);
                            if (submitQuestionResultBean != null) {
                                if (TextUtils.equals(submitQuestionResultBean.getCode(), "200")) {
                                    Intent intent = new Intent(context, PoliticalCommitSuccessActivity.class);
                                    startActivity(intent);

                                } else {
                                    dismissDialog();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            dismissDialog();
                        }

                        @Override
                        public void onComplete() {
                            dismissDialog();
                        }
                    }));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
