/*
 * Looks up TopScrollNewsViewHolder's MarqueeLayout2 by id and stores it in the holder's field.
 * unbind nulls both this binding's target and that field.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;
import com.tj.tjbase.customview.marqueview.MarqueeLayout2;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zc.hubei_news.R;

/**
 * Binds TopScrollNewsViewHolder's views; unbind clears them.
 */
public class TopScrollNewsViewHolder_ViewBinding implements Unbinder {
  private TopScrollNewsViewHolder target;

  public TopScrollNewsViewHolder_ViewBinding(TopScrollNewsViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks marquee_layout or that view is not a
    // MarqueeLayout2.
    target.mMarqueeLayout = Utils.findRequiredViewAsType(source, R.id.marquee_layout, "field 'mMarqueeLayout'", MarqueeLayout2.class);
  }

  @Override
  public void unbind() {
    TopScrollNewsViewHolder target = this.target;
    // A second unbind throws, because target is nulled before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarqueeLayout = null;
  }
}
