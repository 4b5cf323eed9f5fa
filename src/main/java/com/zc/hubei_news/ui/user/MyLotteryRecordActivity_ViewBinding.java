/*
 * Binds the lottery-record screen's views into fields of the given activity and wires its back
 * icon, then undoes all of that on unbind. The constructor looks up each view under the supplied
 * root, stores it on the target, and keeps the back view so its listener can be cleared later.
 * unbind may be called only once; afterwards the activity's view fields are null.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zc.hubei_news.R;

public class MyLotteryRecordActivity_ViewBinding implements Unbinder {
    private MyLotteryRecordActivity target;
    private View tvBackView;

    public MyLotteryRecordActivity_ViewBinding(MyLotteryRecordActivity t) {
        // Uses the window's decor view as the root, so any id in the activity's whole layout can
        // be found.
        this(t, t.getWindow().getDecorView());
    }

    public MyLotteryRecordActivity_ViewBinding(final MyLotteryRecordActivity target, View source) {
        this.target = target;
        // A required lookup throws, naming the description string, if the layout has no such id,
        // so a missing view fails at bind time rather than as a later null.
        View view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
        this.tvBackView = view;
        // The debouncing listener drops a click that arrives right after another, so one tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
        target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MyLotteryRecordActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was nulled the
        // first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvBack = null;
        target.tvTitle = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.layout_no_data = null;
        target.progressBarMiddle = null;
        // Clearing the listener drops the back view's reference to the anonymous class, which
        // holds the activity.
        this.tvBackView.setOnClickListener(null);
        this.tvBackView = null;
    }
}
