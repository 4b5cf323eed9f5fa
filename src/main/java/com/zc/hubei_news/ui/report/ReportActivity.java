/*
 * Report screen. It shows the reported item's title and builds one radio button per reason from a
 * string array. On submit it needs a chosen reason, formats the reason, title, content id and type
 * into one feedback string, adds the member id when logged in, and sends it with saveFeedback. The
 * server message is shown as a toast, and the page closes only when suc equals 1.
 */
package com.zc.hubei_news.ui.report;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 举报：显示被举报的内容标题，选一个原因后经意见反馈接口（amc/saveFeedback）提交，
 * 反馈内容里带原因、内容 id 和类型。
 */
public class ReportActivity extends BaseActivityByDust {
    /**
     * The extra keys callers use to pass the title, content id and content type.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT_ID = "contentId";
    public static final String EXTRA_CONTENT_TYPE = "contentType";

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tv_report_title)
    private TextView tvReportTitle;
    @ViewInject(R.id.rg_report_reason)
    private RadioGroup rgReportReason;

    @Override
    protected int getLayout() {
        return R.layout.activity_report;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText(R.string.report_header_providers);
        tvReportTitle.setText(getIntent().getStringExtra(EXTRA_TITLE));
        for (String reason : getResources().getStringArray(R.array.report_reasons_providers)) {
            RadioButton button = new RadioButton(this);
            // Each generated button needs a unique id, because the group reports its checked
            // button by id and onClickSubmit looks the button up with it.
            button.setId(View.generateViewId());
            button.setText(reason);
            rgReportReason.addView(button);
        }
    }

    @Event(R.id.userHeaderBackIcon)
    private void onClickBack(View view) {
        finish();
    }

    @Event(R.id.tv_report_submit)
    private void onClickSubmit(View view) {
        // With nothing checked the group returns -1, findViewById finds no view, and checked is
        // null.
        RadioButton checked = findViewById(rgReportReason.getCheckedRadioButtonId());
        // A missing reason stops the submit here with a toast, and nothing is sent.
        if (checked == null) {
            ToastUtils.showToast(getString(R.string.report_choose_reason_providers));
            return;
        }
        Map<String, Object> params = new HashMap<>();
        User user = User.getInstance();
        // memberId is sent only for a logged-in user; otherwise the feedback goes without it.
        if (user != null && user.isLogined()) {
            params.put("memberId", user.getUserId());
        }
        // Four format arguments in order: reason text, title, content id and content type. A
        // missing id or type is formatted as 0.
        params.put("feedbackContent", getString(R.string.report_feedback_providers, checked.getText(),
                getIntent().getStringExtra(EXTRA_TITLE), getIntent().getIntExtra(EXTRA_CONTENT_ID, 0),
                getIntent().getIntExtra(EXTRA_CONTENT_TYPE, 0)));
        // Added to the activity's composite disposable so its lifetime is tied to the container.
        getComPositeDisposable().add(BaseModel.instance().saveFeedback(params).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String s) {
                super.onNext(s);
                // The raw response is parsed with Gson.
                FeedbackBean feedbackBean = new Gson().fromJson(s, FeedbackBean.class);
                ToastUtils.showToast(feedbackBean.getMessage());
                // The message toast shows either way. Only suc == 1 closes the page; any other
                // value keeps the form open for another try.
                if (feedbackBean.getSuc() == 1) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A request error shows a fixed failure text, and the page stays open.
                ToastUtils.showToast(getString(R.string.report_failed_providers));
            }
        }));
    }
}
