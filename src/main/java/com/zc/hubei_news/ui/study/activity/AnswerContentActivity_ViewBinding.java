/*
 * Connects AnswerContentActivity's annotated fields and click methods to the views in its layout.
 * The constructor looks up each required view by id, assigns it to the activity and attaches
 * debounced click listeners: the confirm view calls onViewConfirmClicked and the back view calls
 * clickView. Both clickable views are kept in fields so that unbind can detach their listeners and
 * clear every reference before the parent binding unbinds.
 */
package com.zc.hubei_news.ui.study.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class AnswerContentActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private AnswerContentActivity target;

  private View viewBack;

  private View viewConfirm;

  public AnswerContentActivity_ViewBinding(AnswerContentActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerContentActivity_ViewBinding(final AnswerContentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The confirm view is both a field and a click source, so it is looked up once, cast into
    // tvConfirm and kept in viewConfirm.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewConfirmClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewConfirmClicked();
      }
    });
    target.tvPreStep = Utils.findRequiredViewAsType(source, R.id.tv_pre_step, "field 'tvPreStep'", TextView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerContentActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvConfirm = null;
    target.tvPreStep = null;
    target.tvNextStep = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
