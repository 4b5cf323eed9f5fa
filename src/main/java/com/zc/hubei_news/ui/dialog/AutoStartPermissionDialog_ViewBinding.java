/*
 * Connects AutoStartPermissionDialog's annotated fields and click methods to views: the
 * constructor looks up each view by id, assigns it to the dialog and attaches click listeners, and
 * unbind reverses this once. ButterKnife.bind(target, view) in the dialog finds this class by name
 * and calls the two-argument constructor with the inflated layout.
 */
package com.zc.hubei_news.ui.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class AutoStartPermissionDialog_ViewBinding implements Unbinder {
    private AutoStartPermissionDialog target;

    /**
     * The two button views are kept so unbind can detach their listeners.
     */
    private View view7f0a0140;
    private View view7f0a0137;

    public AutoStartPermissionDialog_ViewBinding(AutoStartPermissionDialog target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public AutoStartPermissionDialog_ViewBinding(final AutoStartPermissionDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws IllegalStateException when the id is absent or the view has another
        // type, quoting the text given here.
        target.cbAutoStart = Utils.findRequiredViewAsType(source, R.id.cb_auto_start, "field 'cbAutoStart'", CheckBox.class);
        target.cbAssociatedStart = Utils.findRequiredViewAsType(source, R.id.cb_associated_start, "field 'cbAssociatedStart'", CheckBox.class);
        target.tvExplanation = Utils.findRequiredViewAsType(source, R.id.tv_explanation, "field 'tvExplanation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
        view7f0a0140 = view;
        // DebouncingOnClickListener ignores clicks arriving before the previous one has been
        // handled, so a fast double tap does not run onClickConfirm twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickConfirm(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClickCancel'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        view7f0a0137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCancel(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AutoStartPermissionDialog target = this.target;
        // target is cleared on the first call, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbAutoStart = null;
        target.cbAssociatedStart = null;
        target.tvExplanation = null;
        target.btnConfirm = null;
        target.btnCancel = null;

        view7f0a0140.setOnClickListener(null);
        view7f0a0140 = null;
        view7f0a0137.setOnClickListener(null);
        view7f0a0137 = null;
    }
}
