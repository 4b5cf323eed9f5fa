/*
 * Connects AnswerDetialActivity's five text fields and its back button to views found under a root
 * view, and undoes that on unbind. Each id is looked up as a required view of the stated type, so
 * a layout missing any of them fails when binding runs. unbind nulls the fields, detaches the
 * click listener and only then lets the superclass clear its own bindings.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

/**
 * Binds AnswerDetialActivity's views and its back click; unbind clears both.
 */
public class AnswerDetialActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private AnswerDetialActivity target;

  private View viewBack;

  public AnswerDetialActivity_ViewBinding(AnswerDetialActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public AnswerDetialActivity_ViewBinding(final AnswerDetialActivity target, View source) {
    super(target, source);

    this.target = target;

    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTV'", TextView.class);
    target.descTV = Utils.findRequiredViewAsType(source, R.id.media_desc, "field 'descTV'", TextView.class);
    target.replyTV = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'replyTV'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    viewBack = view;
    // The debouncing listener forwards a click to clickView and drops a repeat click that arrives
    // before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickView(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerDetialActivity target = this.target;
    // unbind works once; a second call throws because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTV = null;
    target.nameTV = null;
    target.dateTV = null;
    target.descTV = null;
    target.replyTV = null;

    // Removing the listener drops the view's reference back to the activity through the anonymous
    // class.
    viewBack.setOnClickListener(null);
    viewBack = null;

    // Superclass cleanup runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
