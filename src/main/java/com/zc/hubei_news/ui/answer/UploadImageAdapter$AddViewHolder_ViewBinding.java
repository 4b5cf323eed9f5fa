/*
 * Finds the add-image view of UploadImageAdapter's add row by id when the binding is created, and
 * clears it on unbind; the lookup throws if the row layout has no image view with that id.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zc.hubei_news.R;

/**
 * Binds UploadImageAdapter.AddViewHolder's views; unbind clears them.
 */
public class UploadImageAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private UploadImageAdapter.AddViewHolder target;

  public UploadImageAdapter$AddViewHolder_ViewBinding(UploadImageAdapter.AddViewHolder target, View source) {
    this.target = target;

    target.Iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'Iv_add'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadImageAdapter.AddViewHolder target = this.target;
    // Only one unbind is allowed; target is nulled before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Iv_add = null;
  }
}
