/*
 * Shows one single-choice question as a RadioGroup with one RadioButton per option, and returns
 * the chosen option id as a SubjectValue. The arguments set by newInstance carry number, total and
 * the TiListBean. onCreateView builds the heading and the group and keeps the group in radioGroup.
 * getSubjectValue later asks that group for its checked button.
 */
package com.zc.hubei_news.ui.study.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.study.bean.TiListBean;
import com.zc.hubei_news.ui.survey.bean.SubjectValue;
import com.zc.hubei_news.utils.ToastUtils;

/**
 * 单选题：一个选项，答案为选项 id
 */
public class SingleSelectFragment extends Fragment {

    private static final String KEY_NUM = "num";
    private static final String KEY_TOTAL = "total";
    private static final String KEY_BEAN = "bean";

    private TiListBean tiListBean;
    private int num;
    private RadioGroup radioGroup;

    public static SingleSelectFragment newInstance(int num, int total, TiListBean tiListBean) {
        SingleSelectFragment fragment = new SingleSelectFragment();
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
        num = getArguments().getInt(KEY_NUM);
        tiListBean = (TiListBean) getArguments().getSerializable(KEY_BEAN);
        ((TextView) view.findViewById(R.id.tv_subject_title)).setText(num + "/" + getArguments().getInt(KEY_TOTAL)
                + " " + tiListBean.getTitle());
        // The group is kept in a field because the answer is read from it later. It is null until
        // the first view is created.
        radioGroup = new RadioGroup(getContext());
        // A null option list leaves the group empty. The question then can never be answered, and
        // getSubjectValue always returns null.
        if (tiListBean.getOptions() != null) {
            for (TiListBean.OptionBean option : tiListBean.getOptions()) {
                RadioButton button = new RadioButton(getContext());
                // Each button needs an id, because RadioGroup tracks the checked child by id to
                // keep only one button selected. generateViewId gives ids that don't clash with
                // ids from the layout.
                button.setId(View.generateViewId());
                // The itemId travels as the tag, because the generated view id says nothing about
                // the option.
                button.setTag(option.getItemId());
                button.setText(option.getItemTitle());
                radioGroup.addView(button);
            }
        }
        ((ViewGroup) view.findViewById(R.id.ll_options)).addView(radioGroup);
        return view;
    }

    /**
     * 未作答时提示并返回 null
     */
    public SubjectValue getSubjectValue() {
        // getCheckedRadioButtonId returns -1 when nothing is chosen. findViewById(-1) then yields
        // null, which is the "not answered" case, just like a null radioGroup.
        View checked = radioGroup == null ? null : radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtils.showToast("请完成第" + num + "题");
            return null;
        }
        SubjectValue subjectValue = new SubjectValue();
        subjectValue.setSubtopic_id(tiListBean.getSubjectId());
        // The value is the tag as text, so an option with itemId 7 yields "7". No array flag is
        // set.
        subjectValue.setValue(String.valueOf(checked.getTag()));
        return subjectValue;
    }
}
