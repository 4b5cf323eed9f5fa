/*
 * Connects SubscribeActivity's annotated fields and click methods to views in its layout, and
 * clears those links again in unbind. The constructor looks up the two grids, the edit/finish text
 * and the tips text and stores each in the activity. It also wires the edit, back and more-area
 * views to their click methods, keeping those three views so unbind can remove their listeners.
 */
package com.zc.hubei_news.ui.subscribe;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class SubscribeActivity_ViewBinding implements Unbinder {
  private SubscribeActivity target;

  private View editFinishView;
  private View userHeaderBackView;
  private View moreAreaView;

  public SubscribeActivity_ViewBinding(SubscribeActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubscribeActivity_ViewBinding(final SubscribeActivity target, View source) {
    this.target = target;

    // Required lookups fail with an error naming the field if the view is missing or of another
    // type, rather than leaving the field null.
    target.subGrid = Utils.findRequiredViewAsType(source, R.id.sub_grid, "field 'subGrid'", RecyclerView.class);
    target.unsubGrid = Utils.findRequiredViewAsType(source, R.id.unsub_grid, "field 'unsubGrid'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit_finish, "field 'editFinish' and method 'onClickeditFinish'");
    target.editFinish = Utils.castView(view, R.id.tv_edit_finish, "field 'editFinish'", TextView.class);
    editFinishView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a double tap does not run onClickeditFinish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickeditFinish(p0);
      }
    });
    target.tipsTV = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tipsTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.userHeaderBackIcon, "method 'onClickFinish'");
    userHeaderBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_area, "method 'onViewClicked'");
    moreAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SubscribeActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subGrid = null;
    target.unsubGrid = null;
    target.editFinish = null;
    target.tipsTV = null;

    // Listeners are removed from the stored views so those views no longer hold the activity.
    editFinishView.setOnClickListener(null);
    editFinishView = null;
    userHeaderBackView.setOnClickListener(null);
    userHeaderBackView = null;
    moreAreaView.setOnClickListener(null);
    moreAreaView = null;
  }
}
