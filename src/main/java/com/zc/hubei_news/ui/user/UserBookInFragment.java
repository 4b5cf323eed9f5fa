/*
 * One page of a paged sign-in calendar: it works out which month this page stands for, asks the
 * server for the logged-in member's sign-in times in that month, and shows the count and the list
 * of dates. The current year, the current month and this page's position come in through the
 * arguments. The request is tied to the view's lifetime and cancelled when the view is destroyed.
 */
package com.zc.hubei_news.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 签到日历的一页：第 position 页相对第 500 页（当月）偏移的月份，列出该月已签到的日期
 */
public class UserBookInFragment extends Fragment {

    private final CompositeDisposable disposable = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_bookin, container, false);
        TextView tvDays = view.findViewById(R.id.tv_bookin_days);
        Bundle args = getArguments();
        // The month is counted as year*12 plus a zero-based month, then shifted by position-500,
        // so page 500 is the current month. For example, month 1 at position 499 gives Y*12-1,
        // which is shown as year Y-1, month 12 after the /12 and %12+1 below.
        int months = args.getInt("sysCurYear") * 12 + args.getInt("sysCurMonth") - 1 + args.getInt("position") - 500;
        // The month is formatted as year-MM with a leading zero. The same string is sent to the
        // server and used as the prefix of the label.
        String month = String.format(Locale.CHINA, "%d-%02d", months / 12, months % 12 + 1);
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", User.getInstance().getUserId());
        params.put("month", month);
        disposable.add(BaseModel.instance().getSigntime(params)
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // An empty result shows the "not signed in" text; otherwise the count is
                        // followed by the dates joined with a full-width comma.
                        List<String> dates = JsonParser.getSignedDates(s);
                        tvDays.setText(dates.isEmpty() ? month + " 未签到"
                                : month + " 已签到 " + dates.size() + " 天：" + TextUtils.join("，", dates));
                    }
                }));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposes the request so a late response cannot write to the TextView of a destroyed
        // view.
        disposable.clear();
        super.onDestroyView();
    }
}
