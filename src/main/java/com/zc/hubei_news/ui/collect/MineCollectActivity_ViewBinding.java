/*
 * Connects a click on tv_user_clear to MineCollectActivity.onEditClicked through a
 * DebouncingOnClickListener, and keeps a reference to the view so unbind can detach the listener.
 * The one-argument constructor searches from the window's decor view, and findRequiredView throws
 * if the id is not found there.
 */
package com.zc.hubei_news.ui.collect;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class MineCollectActivity_ViewBinding implements Unbinder {
    private MineCollectActivity target;

    private View tvUserClearView;

    public MineCollectActivity_ViewBinding(MineCollectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MineCollectActivity_ViewBinding(final MineCollectActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_user_clear, "method 'onEditClicked'");
        tvUserClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEditClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MineCollectActivity target = this.target;
        // A second call throws, because the first call sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        tvUserClearView.setOnClickListener(null);
        tvUserClearView = null;
    }
}
