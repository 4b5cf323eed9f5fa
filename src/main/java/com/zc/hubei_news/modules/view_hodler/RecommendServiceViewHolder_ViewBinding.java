/*
 * Looks up RecommendServiceViewHolder's RecyclerView by id and stores it in the holder's field.
 * unbind nulls both this binding's target and that field.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zc.hubei_news.R;

/**
 * Binds RecommendServiceViewHolder's views; unbind clears them.
 */
public class RecommendServiceViewHolder_ViewBinding implements Unbinder {
  private RecommendServiceViewHolder target;

  public RecommendServiceViewHolder_ViewBinding(RecommendServiceViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks recycleView or that view is not a
    // RecyclerView.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecommendServiceViewHolder target = this.target;
    // A second unbind throws, because target is nulled before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
