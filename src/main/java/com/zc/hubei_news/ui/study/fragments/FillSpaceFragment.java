/*
 * Shows one fill-in-the-blank question and turns the typed text into a SubjectValue. newInstance
 * packs question number, total and the TiListBean into the arguments. onCreateView reads them
 * back, writes the heading and adds a plain EditText under ll_options. getSubjectValue reads that
 * EditText, so call it only after the view exists; before that it treats the answer as empty,
 * shows the reminder and returns null.
 */
package com.zc.hubei_news.ui.study.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.study.bean.TiListBean;
import com.zc.hubei_news.ui.survey.bean.SubjectValue;
import com.zc.hubei_news.utils.ToastUtils;

/**
 * 填空题：答案为填写的文字
 */
public class FillSpaceFragment extends Fragment {

    private static final String KEY_NUM = "num";
    private static final String KEY_TOTAL = "total";
    private static final String KEY_BEAN = "bean";

    private TiListBean tiListBean;
    private int num;
    private EditText etAnswer;

    /**
     * Values travel in the arguments Bundle so the fragment can be re-created with them. The bean
     * goes in with putSerializable, so TiListBean and its options must stay Serializable.
     */
    public static FillSpaceFragment newInstance(int num, int total, TiListBean tiListBean) {
        FillSpaceFragment fragment = new FillSpaceFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_NUM, num);
        args.putInt(KEY_TOTAL, total);
        args.putSerializable(KEY_BEAN, tiListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_subject, container, false);
        // num is kept in a field because getSubjectValue needs it for the reminder toast.
        num = getArguments().getInt(KEY_NUM);
        tiListBean = (TiListBean) getArguments().getSerializable(KEY_BEAN);
        ((TextView) view.findViewById(R.id.tv_subject_title)).setText(num + "/" + getArguments().getInt(KEY_TOTAL)
                + " " + tiListBean.getTitle());
        // The heading just written reads "num/total title": for num 3 and total 10 it starts "3/10
        // ". The EditText is created in code, not in the layout, and a new one comes with each new
        // view.
        etAnswer = new EditText(getContext());
        ((ViewGroup) view.findViewById(R.id.ll_options)).addView(etAnswer);
        return view;
    }

    public SubjectValue getSubjectValue() {
        // The text is trimmed, so an answer of only spaces counts as empty. A null etAnswer means
        // no view has been created yet.
        String text = etAnswer == null ? "" : etAnswer.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast("请完成第" + num + "题");
            // null means "not answered" after the user has already been told which question is
            // missing. Callers must check for it before submitting.
            return null;
        }
        SubjectValue subjectValue = new SubjectValue();
        subjectValue.setSubtopic_id(tiListBean.getSubjectId());
        // The value is the raw trimmed text, without the array flag that MultiSelectFragment sets.
        subjectValue.setValue(text);
        return subjectValue;
    }
}
