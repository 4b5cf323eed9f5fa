/*
 * Fills the holder's mainIv and titleTV from the item view at construction, and clears both fields
 * on unbind.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zc.hubei_news.R;

/**
 * Binds ScrollRecommendListAdapter.ViewHolder's views; unbind clears them.
 */
public class ScrollRecommendListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScrollRecommendListAdapter.ViewHolder target;

  public ScrollRecommendListAdapter$ViewHolder_ViewBinding(ScrollRecommendListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails right away if the id is missing or the view has the wrong type;
    // the quoted field name goes into that error.
    target.mainIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mainIv'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ScrollRecommendListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIv = null;
    target.titleTV = null;
  }
}
