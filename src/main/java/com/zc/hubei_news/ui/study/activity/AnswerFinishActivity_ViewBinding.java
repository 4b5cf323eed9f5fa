/*
 * Connects AnswerFinishActivity's fields to its views and to its two click methods, and undoes
 * this on unbind. The constructor fills each field from the source view and fails if an id is
 * missing. It also wires the result list text and the back button to debounced listeners. unbind
 * nulls the fields, detaches both listeners and then lets the base binding clean up its own part.
 */
package com.zc.hubei_news.ui.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

/**
 * Binds AnswerFinishActivity's views and its back and "back to list" clicks; unbind clears both.
 */
public class AnswerFinishActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private AnswerFinishActivity target;

  private View viewBack;

  private View viewCallbackList;

  public AnswerFinishActivity_ViewBinding(AnswerFinishActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerFinishActivity_ViewBinding(final AnswerFinishActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivMainAvatar = Utils.findRequiredViewAsType(source, R.id.iv_main_avatar, "field 'ivMainAvatar'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.tvTrueNum = Utils.findRequiredViewAsType(source, R.id.tv_true_num, "field 'tvTrueNum'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvTrueParent = Utils.findRequiredViewAsType(source, R.id.tv_true_parent, "field 'tvTrueParent'", TextView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
    target.tvFalseCount = Utils.findRequiredViewAsType(source, R.id.tv_false_count, "field 'tvFalseCount'", TextView.class);
    // One lookup serves both the field and the click handler. The view is kept so unbind can
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_callback_list, "field 'tvCallbackList' and method 'onViewClicked'");
    target.tvCallbackList = Utils.castView(view, R.id.tv_callback_list, "field 'tvCallbackList'", TextView.class);
    viewCallbackList = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // The back view has no field in the activity, so only its listener is bound. The clicked view
    // is passed through to clickView.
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
    AnswerFinishActivity target = this.target;
    // A second unbind fails fast instead of nulling everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMainAvatar = null;
    target.titleTV = null;
    target.tvTrueNum = null;
    target.tvScore = null;
    target.tvTrueParent = null;
    target.tvUseTime = null;
    target.tvFalseCount = null;
    target.tvCallbackList = null;

    viewCallbackList.setOnClickListener(null);
    viewCallbackList = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    // The base unbind is called last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
