/*
 * Connects InputCodeActivity to its views: it fills the titleTV and messageEdit fields and
 * attaches debounced click listeners for the back and submit views. unbind reverses this wiring
 * and can run only once.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class InputCodeActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private InputCodeActivity target;

  private View backView;

  private View submitView;

  public InputCodeActivity_ViewBinding(InputCodeActivity activity) {
    // Uses the window's decor view as the root for finding views.
    this(activity, activity.getWindow().getDecorView());
  }

  public InputCodeActivity_ViewBinding(final InputCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of the wrong type; the quoted string
    // names the field in that error.
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.messageEdit = Utils.findRequiredViewAsType(source, R.id.messageEdit, "field 'messageEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one fast double
    // tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InputCodeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.messageEdit = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
