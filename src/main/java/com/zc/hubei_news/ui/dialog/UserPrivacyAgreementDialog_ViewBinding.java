/*
 * Links UserPrivacyAgreementDialog to its layout: the agreement text view and confirm button go
 * into the dialog's fields, the confirm and no-use buttons get click listeners calling onClickOk
 * and onClickClose, and unbind undoes all of it. ButterKnife.bind in the dialog's init reaches the
 * two-argument constructor.
 */
package com.zc.hubei_news.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class UserPrivacyAgreementDialog_ViewBinding implements Unbinder {
    private UserPrivacyAgreementDialog target;

    private View view7f0a0140;
    /**
     * The no-use button is held only so its listener can be cleared; the dialog has no field for
     * it.
     */
    private View view7f0a0158;

    public UserPrivacyAgreementDialog_ViewBinding(UserPrivacyAgreementDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserPrivacyAgreementDialog_ViewBinding(final UserPrivacyAgreementDialog target, View source) {
        this.target = target;

        View view;
        target.xieyiTV = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'xieyiTV'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'confirmTV' and method 'onClickOk'");
        target.confirmTV = Utils.castView(view, R.id.btn_confirm, "field 'confirmTV'", TextView.class);
        view7f0a0140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickOk(clicked);
            }
        });
        // Only a method is bound to this view, so the error text names just onClickClose.
        view = Utils.findRequiredView(source, R.id.btn_no_use, "method 'onClickClose'");
        view7f0a0158 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickClose(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UserPrivacyAgreementDialog target = this.target;
        // Clearing target first makes any second call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xieyiTV = null;
        target.confirmTV = null;

        view7f0a0140.setOnClickListener(null);
        view7f0a0140 = null;
        view7f0a0158.setOnClickListener(null);
        view7f0a0158 = null;
    }
}
