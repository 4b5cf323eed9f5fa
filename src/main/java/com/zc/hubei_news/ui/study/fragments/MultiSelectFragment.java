/*
 * Shows one multiple-choice question, with a CheckBox per option, and collects the ticked option
 * ids into a SubjectValue. newInstance stores number, total and the TiListBean in the arguments.
 * onCreateView rebuilds the heading and the boxes and records each box in checkBoxes.
 * getSubjectValue reads only that list, so it sees the boxes of the latest view. With no view yet
 * the list is empty, and the question counts as unanswered.
 */
package com.zc.hubei_news.ui.study.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.study.bean.TiListBean;
import com.zc.hubei_news.ui.survey.bean.SubjectValue;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选题：答案为所选选项 id 的数组
 */
public class MultiSelectFragment extends Fragment {

    private static final String KEY_NUM = "num";
    private static final String KEY_TOTAL = "total";
    private static final String KEY_BEAN = "bean";

    private TiListBean tiListBean;
    private int num;
    /**
     * Filled by onCreateView in option order and read by getSubjectValue. It outlives any single
     * view, because the fragment keeps it.
     */
    private List<CheckBox> checkBoxes = new ArrayList<>();

    public static MultiSelectFragment newInstance(int num, int total, TiListBean tiListBean) {
        MultiSelectFragment fragment = new MultiSelectFragment();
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
        ViewGroup options = view.findViewById(R.id.ll_options);
        // Cleared first because the field outlives the view. Without this, a re-created view would
        // add a second set of boxes, and stale ticked ones could be counted as answers.
        checkBoxes.clear();
        // A null option list adds no boxes. The question then can't be answered, and
        // getSubjectValue always returns null.
        if (tiListBean.getOptions() != null) {
            for (TiListBean.OptionBean option : tiListBean.getOptions()) {
                CheckBox checkBox = new CheckBox(getContext());
                // The option's itemId is stored as the tag, so the answer can be read from the box
                // alone.
                checkBox.setTag(option.getItemId());
                checkBox.setText(option.getItemTitle());
                options.addView(checkBox);
                checkBoxes.add(checkBox);
            }
        }
        return view;
    }

    public SubjectValue getSubjectValue() {
        List<String> ids = new ArrayList<>();
        for (CheckBox checkBox : checkBoxes) {
            // String.valueOf turns the boxed id into text, so a tag of 12 becomes "12".
            if (checkBox.isChecked()) ids.add(String.valueOf(checkBox.getTag()));
        }
        // No ticked box, including the case of an empty option list, gives the toast and null.
        if (ids.isEmpty()) {
            ToastUtils.showToast("请完成第" + num + "题");
            return null;
        }
        SubjectValue subjectValue = new SubjectValue();
        subjectValue.setSubtopic_id(tiListBean.getSubjectId());
        // The ids are joined into an array-style string. Ticking options 12 and 15 gives
        // "[12,15]". The order follows the option list, not the order in which boxes were ticked.
        subjectValue.setValue("[" + android.text.TextUtils.join(",", ids) + "]");
        // setValueFageIsArray(true) marks this value as an array, unlike the single-id and
        // free-text values built by the other two fragments.
        subjectValue.setValueFageIsArray(true);
        return subjectValue;
    }
}
