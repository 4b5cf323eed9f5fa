/*
 * Binds the two image views of UploadImageAdapter's normal row, the picture and its delete icon,
 * and clears both on unbind. Both are required, so if either id is missing from the row layout the
 * binding throws before the holder is used.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zc.hubei_news.R;

/**
 * Binds UploadImageAdapter.NormalViewHolder's views; unbind clears them.
 */
public class UploadImageAdapter$NormalViewHolder_ViewBinding implements Unbinder {
  private UploadImageAdapter.NormalViewHolder target;

  public UploadImageAdapter$NormalViewHolder_ViewBinding(UploadImageAdapter.NormalViewHolder target, View source) {
    this.target = target;

    // The picture view is looked up first and the delete icon second, each by its own id.
    target.Iv_main = Utils.findRequiredViewAsType(source, R.id.iv_main, "field 'Iv_main'", ImageView.class);
    target.Iv_del = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'Iv_del'", ImageView.class);
  }

  @Override
  public void unbind() {
    UploadImageAdapter.NormalViewHolder target = this.target;
    // A repeat unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Iv_main = null;
    target.Iv_del = null;
  }
}
