/*
 * Binds MoreAreaActivity's annotated view fields to views found under a source root and sends taps
 * on the back view to onViewClicked. unbind reverses this by nulling every field and removing the
 * click listener.
 */
package com.zc.hubei_news.ui.subscribe;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class MoreAreaActivity_ViewBinding implements Unbinder {
  private MoreAreaActivity target;

  private View view2131362006;

  public MoreAreaActivity_ViewBinding(MoreAreaActivity target) {
    // With only the activity given, the window's decor view is used as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  public MoreAreaActivity_ViewBinding(final MoreAreaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // The back view is kept so that unbind can later remove its click listener.
    view2131362006 = view;
    // The debouncing listener drops repeated taps that arrive in quick succession, so finish is
    // not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerViewArea = Utils.findRequiredViewAsType(source, R.id.recyclerView_area, "field 'recyclerViewArea'", RecyclerView.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MoreAreaActivity target = this.target;
    // A second unbind call fails at once, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.recyclerViewArea = null;
    target.layout_no_data = null;
    target.progressBarMiddle = null;

    // Removing the listener drops the anonymous handler's reference to the activity.
    view2131362006.setOnClickListener(null);
    view2131362006 = null;
  }
}
