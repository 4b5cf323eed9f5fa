/*
 * Loads a questionnaire's subjects from the server, builds a title and an answer widget for each
 * subject at runtime, and submits the answers as a JSON array. initEventAndData reads the id
 * through the overridable getQuestionnaireId and starts loadSubjects. Each parsed subject goes
 * through addSubjectView, which appends to subjects and answerViews together. On submit, getValue
 * turns each widget into a string according to its type, blank answers are dropped, and a reply
 * with suc equal to 1 closes the screen. Both requests send the user id only when someone is
 * logged in, and both send a fixed nodeCode.
 */
package com.zc.hubei_news.ui.survey;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 问卷答题：逐题显示（1 单选、2 多选、3 填空），提交到 addQuestionAnswer。问卷 id 在 extra "qid"
 */
public class QuestionSubjectsActivity extends BaseActivityByDust {

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.subjects_layout)
    private LinearLayout subjectsLayout;

    private int questionnaireId;
    /**
     * Filled only by addSubjectView, so it stays empty until loading succeeds, and until then
     * submit does nothing.
     */
    private List<Content> subjects = new ArrayList<>();
    /**
     * 与 subjects 一一对应的作答视图：RadioGroup、多选框所在的 LinearLayout 或 EditText
     */
    private List<View> answerViews = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_question_subjects;
    }

    /**
     * Subclasses override this to read the id from a different extra; a missing extra yields 0.
     */
    protected int getQuestionnaireId() {
        return getIntent().getIntExtra("qid", 0);
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("问卷");
        questionnaireId = getQuestionnaireId();
        loadSubjects();
    }

    private void loadSubjects() {
        // The parameter map is built inside the emitter, so User state is read when the stream is
        // subscribed.
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            if (user != null && user.isLogined()) {
                map.put("userId", user.getUserId());
            }
            map.put("questionnaireId", questionnaireId);
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            e.onNext(map);
            e.onComplete();
        }).flatMap(map -> BaseModel.instance().getQuestionnaireSubjects(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // A null parse result shows the no-subjects toast, while an empty list
                        // simply adds nothing.
                        List<Content> list = JsonParser.getQuestionnaireSubjects(s);
                        if (list == null) {
                            ToastUtils.showToast("暂无题目");
                            return;
                        }
                        for (Content subject : list) {
                            addSubjectView(subject);
                        }
                    }
                }));
    }

    private void addSubjectView(Content subject) {
        TextView title = new TextView(this);
        // Each title is prefixed with getAnwserNum; for example, 3 and "Age" give "3.Age".
        title.setText(subject.getAnwserNum() + "." + subject.getTitle());
        title.setPadding(0, 24, 0, 8);
        subjectsLayout.addView(title);
        View answerView;
        // Type 1 builds a radio group and type 2 a vertical column of check boxes; any other type
        // falls back to a text field that uses the fill title as its hint.
        if (subject.getContentType() == 1) {
            RadioGroup group = new RadioGroup(this);
            for (Content option : subject.getClassifyContents()) {
                RadioButton button = new RadioButton(this);
                // Radio buttons need real ids so that getCheckedRadioButtonId can be mapped back
                // to the button through findViewById.
                button.setId(View.generateViewId());
                button.setText(option.getQuestChar() + "." + option.getTitle());
                // The option id stored as the tag is what getValue later sends; the visible text
                // is never submitted.
                button.setTag(option.getId());
                group.addView(button);
            }
            answerView = group;
        } else if (subject.getContentType() == 2) {
            LinearLayout boxes = new LinearLayout(this);
            boxes.setOrientation(LinearLayout.VERTICAL);
            for (Content option : subject.getClassifyContents()) {
                CheckBox box = new CheckBox(this);
                box.setText(option.getQuestChar() + "." + option.getTitle());
                box.setTag(option.getId());
                boxes.addView(box);
            }
            answerView = boxes;
        } else {
            EditText editText = new EditText(this);
            editText.setHint(subject.getFillingTitle());
            answerView = editText;
        }
        subjectsLayout.addView(answerView);
        // Both lists grow together, so index i in answerViews always belongs to subjects.get(i).
        subjects.add(subject);
        answerViews.add(answerView);
    }

    /**
     * 作答内容：单选为选项 id，多选为逗号分隔的选项 id，填空为文字
     */
    private String getValue(View answerView) {
        // With nothing checked the id is -1, findViewById finds no view, and an empty string is
        // returned.
        if (answerView instanceof RadioGroup) {
            RadioGroup group = (RadioGroup) answerView;
            View checked = group.findViewById(group.getCheckedRadioButtonId());
            return checked == null ? "" : String.valueOf(checked.getTag());
        } else if (answerView instanceof EditText) {
            return ((EditText) answerView).getText().toString().trim();
        }
        // Any other view is treated as the check-box column; every child must be a CheckBox, or
        // the cast throws.
        LinearLayout boxes = (LinearLayout) answerView;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < boxes.getChildCount(); i++) {
            CheckBox box = (CheckBox) boxes.getChildAt(i);
            if (box.isChecked()) {
                // A comma goes only between items: checking tags 11 and 13 gives "11,13", and
                // checking none gives "".
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(box.getTag());
            }
        }
        return builder.toString();
    }

    @Event(R.id.tv_submit)
    private void onClickSubmit(View view) {
        // With nothing loaded there is nothing to submit, so the tap is ignored without a message.
        if (subjects.isEmpty()) {
            return;
        }
        JSONArray values = new JSONArray();
        try {
            for (int i = 0; i < subjects.size(); i++) {
                String value = getValue(answerViews.get(i));
                // Unanswered subjects are left out of the array instead of being sent empty.
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                JSONObject item = new JSONObject();
                // Each entry pairs the subject id with its value, for example
                // {"subtopic_id":5,"value":"11,13"}.
                item.put("subtopic_id", subjects.get(i).getId());
                item.put("value", value);
                values.put(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A failure while building aborts before the dialog opens, so no progress dialog is
            // left showing.
            return;
        }
        showDialog("正在提交...");
        getComPositeDisposable().add(Observable.create((ObservableEmitter<Map<String, Object>> e) -> {
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            if (user != null && user.isLogined()) {
                map.put("userId", user.getUserId());
                // userId and memberId both carry the logged-in user's id; a submission with no one
                // logged in sends neither.
                map.put("memberId", user.getUserId());
            }
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("questionnaireId", questionnaireId);
            map.put("subjectValue", values.toString());
            e.onNext(map);
            e.onComplete();
        }).flatMap(map -> BaseModel.instance().addQuestionAnswer(map))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // The dialog is dismissed on both the reply path and the error path.
                        dismissDialog();
                        try {
                            JSONObject json = new JSONObject(s);
                            ToastUtils.showToast(json.getString("message"));
                            // Only a suc of 1 closes the screen; any other value shows the server
                            // message and leaves the form open.
                            if (json.getInt("suc", 0) == 1) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ToastUtils.showToast("提交失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissDialog();
                        ToastUtils.showToast("提交失败");
                    }
                }));
    }

    @Event(R.id.userHeaderBackIcon)
    private void onClickBack(View view) {
        finish();
    }
}
