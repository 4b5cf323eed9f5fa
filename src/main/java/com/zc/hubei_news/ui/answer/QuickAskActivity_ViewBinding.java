/*
 * Connects QuickAskActivity's fields and click methods to views inside the given source view. Each
 * required view is found by id and cast to its field's type. The submit view calls onViewClicked
 * and the back view calls clickView, both through debouncing listeners. unbind clears the fields
 * and listeners; a second call throws IllegalStateException.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;
import com.zc.hubei_news.view.MyEditText;

public class QuickAskActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private QuickAskActivity target;

  /**
   * Kept so that unbind can remove the submit listener.
   */
  private View view7f0a0608;

  /**
   * Kept so that unbind can remove the back listener.
   */
  private View view7f0a00d6;

  @UiThread
  public QuickAskActivity_ViewBinding(QuickAskActivity target) {
    // With no source given, the window's decor view is used, so every id is looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickAskActivity_ViewBinding(final QuickAskActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // A required lookup fails when the id is missing, and its message names the field and method
    // that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_submit, "field 'ivSubmit' and method 'onViewClicked'");
    target.ivSubmit = Utils.castView(view, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    view7f0a0608 = view;
    // The debouncing listener ignores repeated taps for a short while after one is handled, so a
    // fast double tap starts only one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.msgEdit = Utils.findRequiredViewAsType(source, R.id.messageEdit, "field 'msgEdit'", MyEditText.class);
    target.tvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'tvCurrentNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    view7f0a00d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuickAskActivity target = this.target;
    // Clearing target first lets this check catch any second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivSubmit = null;
    target.title = null;
    target.msgEdit = null;
    target.tvCurrentNum = null;

    view7f0a0608.setOnClickListener(null);
    view7f0a0608 = null;
    view7f0a00d6.setOnClickListener(null);
    view7f0a00d6 = null;

    // The base class bindings are released after this class's own bindings.
    super.unbind();
  }
}
