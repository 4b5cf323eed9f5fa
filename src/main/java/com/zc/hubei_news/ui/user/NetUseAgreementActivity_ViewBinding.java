/*
 * Binds the agreement screen's title text and web view onto the activity and routes taps on the
 * back icon to onViewClicked, on top of the base activity's bindings. The base constructor runs
 * first and binds its own views. unbind clears this class's fields and listener before calling the
 * base unbind, which is the reverse of bind order.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class NetUseAgreementActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
    private View ivBackView;
    private NetUseAgreementActivity target;

    public NetUseAgreementActivity_ViewBinding(NetUseAgreementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NetUseAgreementActivity_ViewBinding(final NetUseAgreementActivity target, View source) {
        super(target, source);
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // The back icon is bound only for its click; no field on the activity receives it.
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        this.ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NetUseAgreementActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title = null;
        target.webView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        // Runs last so the base teardown follows this class's teardown, mirroring the constructor.
        super.unbind();
    }
}
