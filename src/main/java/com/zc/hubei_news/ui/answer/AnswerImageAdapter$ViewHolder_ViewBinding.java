/*
 * Looks up the holder's main image view by id when the binding is created and nulls it again on
 * unbind; the lookup throws if the row layout has no image view with that id.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zc.hubei_news.R;

/**
 * Binds AnswerImageAdapter.ViewHolder's views; unbind clears them.
 */
public class AnswerImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnswerImageAdapter.ViewHolder target;

  public AnswerImageAdapter$ViewHolder_ViewBinding(AnswerImageAdapter.ViewHolder target, View source) {
    this.target = target;

    target.Iv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'Iv_main'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnswerImageAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed; a repeat call throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Iv_main = null;
  }
}
