/*
 * Connects MediaCategoryActivity's annotated fields to views in its layout with ButterKnife. The
 * back, search and close views each get a debounced listener that calls onViewClicked with the
 * tapped view, and the activity switches on that view's id. unbind clears the fields, removes all
 * three listeners and can run only once.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class MediaCategoryActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private MediaCategoryActivity target;

  private View backView;

  private View searchView;

  private View closeView;

  public MediaCategoryActivity_ViewBinding(MediaCategoryActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public MediaCategoryActivity_ViewBinding(MediaCategoryActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so the shared onViewClicked can choose the action by its
        // id.
        target.onViewClicked(p0);
      }
    });
    // findRequiredView throws with this description when the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'inputSearch' and method 'onViewClicked'");
    target.inputSearch = Utils.castView(view, R.id.tv_search, "field 'inputSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_close, "field 'searchClose' and method 'onViewClicked'");
    target.searchClose = Utils.castView(view, R.id.search_close, "field 'searchClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MediaCategoryActivity target = this.target;
    // A second unbind call fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.inputSearch = null;
    target.searchClose = null;
    target.recyclerView = null;

    // Each listener is removed so the views no longer hold a reference to the activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    super.unbind();
  }
}
