/*
 * Collects free-text feedback and posts it through BaseModel.saveFeedback, adding the member id
 * when the shared User is logged in. initView looks up the views by id and routes back, submit and
 * content-area clicks to onClick. A reply whose suc value is 1 shows the server message and closes
 * the screen; a request error shows a retry toast.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.FeedbackBean;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import java.util.HashMap;
import java.util.Map;

public class UserFeedbackActivity extends BaseActivityByDust implements View.OnClickListener {

    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private EditText et_content;
    private TextView tv_submit;
    private LinearLayout ll_content;
    private User user;

    @Override
    protected void initEventAndData() {
        initView();
    }


    protected int getLayout() {
        return R.layout.activity_user_feedback;
    }

    private void initView() {
        user = User.getInstance();
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_submit.setOnClickListener(this);
        et_content.setOnClickListener(this);
        ll_content.setOnClickListener(this);
        userHeaderText.setText("意见反馈");
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.tv_submit:
                submitFeedBack();
                break;

            case R.id.ll_content:
                // Tapping the surrounding layout makes the EditText focusable again, including by
                // touch.
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                break;
        }
    }

    private void submitFeedBack() {
        // The text is not trimmed, so only a truly empty field is rejected and whitespace-only
        // text is sent.
        String content = et_content.getText().toString();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast("请填写内容后操作");
            return;
        }

        User user = User.getInstance();
        Map<String, Object> params = new HashMap<>();
        // When there is no user instance or it is not logged in, the feedback is sent without
        // memberId.
        if (user != null && user.isLogined()) {
            params.put("memberId", user.getUserId());
        }
        params.put("feedbackContent", content);
        getComPositeDisposable().add(BaseModel.instance().saveFeedback(params).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                FeedbackBean feedbackBean = new Gson().fromJson(s, FeedbackBean.class);
                // Any suc other than 1 does nothing: there is no toast and the screen stays open.
                if (feedbackBean.getSuc() == 1) {
                    ToastUtils.showToast(feedbackBean.getMessage());
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastUtils.showToast("反馈失败，请重新尝试");
            }
        }));
    }
}
