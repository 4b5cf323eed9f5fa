/*
 * Connects PrivacySupplementDialog's annotated fields and click methods to views found under a
 * root view, and undoes that on unbind. The constructor looks up each view by id and throws,
 * naming the field, if a view is missing or has the wrong type. It keeps both button views so
 * unbind can detach their click listeners.
 */
package com.zc.hubei_news.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class PrivacySupplementDialog_ViewBinding implements Unbinder {
  private PrivacySupplementDialog target;

  private View view2131362112;

  private View view2131362103;

  public PrivacySupplementDialog_ViewBinding(PrivacySupplementDialog target) {
    // Searches the dialog's window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacySupplementDialog_ViewBinding(final PrivacySupplementDialog target, View source) {
    this.target = target;

    View view;
    target.tvSupplementContent = Utils.findRequiredViewAsType(source, R.id.tv_supplement_content, "field 'tvSupplementContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    view2131362112 = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap calls
    // onClickConfirm once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickConfirm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClickCancel'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    view2131362103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacySupplementDialog target = this.target;
    // Clearing target marks the binding as used, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSupplementContent = null;
    target.btnConfirm = null;
    target.btnCancel = null;

    // Removing the listeners drops the anonymous listeners' references to the dialog.
    view2131362112.setOnClickListener(null);
    view2131362112 = null;
    view2131362103.setOnClickListener(null);
    view2131362103 = null;
  }
}
