/*
 * Shows one question-and-answer item: the asker's nickname, publish time, question text and the
 * expert's reply. initEvent sets the fixed heading and reads the item id from the launching
 * intent. getDataForNet then wraps that id in a one-entry map, sends it through
 * BaseModel.getAnswerDetial, and fills the four text views from the returned bean in onNext.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.answer.bean.AnswerDetialDataBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 问答详情：提问内容与专家回复
 */
public class AnswerDetialActivity extends MvpBaseActivity {

    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.tv_name)
    TextView nameTV;
    @BindView(R.id.tv_date)
    TextView dateTV;
    @BindView(R.id.media_desc)
    TextView descTV;
    @BindView(R.id.tv_reply)
    TextView replyTV;

    /**
     * Item id from the intent extra "answerId"; when the extra is missing it is -1 and is sent as
     * the request id unchanged.
     */
    private int answerId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_answer_detial;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initEvent() {
        titleTV.setText("问答详情");
        answerId = getIntent().getIntExtra("answerId", -1);
    }

    @Override
    protected void getDataForNet(boolean flag) {
        // The map is built inside create, so it holds whatever answerId is at subscription time;
        // the subscription is kept in the base class's composite disposable.
        getComPositeDisposable().add(Observable.<Map<String, Object>>create(emitter -> {
            Map<String, Object> map = new HashMap<>();
            map.put("id", answerId);
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(map -> BaseModel.instance().getAnswerDetial(map))
                .compose(RxSchedulers.handleObservableOldResult())
                .subscribeWith(new CommonObserverSubscriber<AnswerDetialDataBean>() {
                    // Each text is set as returned; a null string from the bean leaves that view
                    // empty.
                    @Override
                    public void onNext(AnswerDetialDataBean bean) {
                        nameTV.setText(bean.getMemberNickname());
                        dateTV.setText(bean.getPublishTime());
                        descTV.setText(bean.getDescription());
                        replyTV.setText(bean.getReplyContent());
                    }
                }));
    }

    /**
     * The back button closes the screen and returns no result.
     */
    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }
}
