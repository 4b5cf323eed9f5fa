/*
 * Attaches eight row views of ProfessorListAdapter.ViewHolder, found by id under the row view:
 * author photo and title, card container, description, date, comment and top counts, and reply
 * text. Every lookup is required and typed, so a missing id or a view of another class fails while
 * binding rather than later when the adapter writes to the field.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.zc.hubei_news.R;

/**
 * Binds ProfessorListAdapter.ViewHolder's views; unbind clears them.
 */
public class ProfessorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProfessorListAdapter.ViewHolder target;

  public ProfessorListAdapter$ViewHolder_ViewBinding(ProfessorListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Field names do not match their ids one for one, for example photo comes from
    // media_anthor_photo and authorTitleTV from media_anthor_title.
    target.photo = Utils.findRequiredViewAsType(source, R.id.media_anthor_photo, "field 'photo'", ImageView.class);
    target.authorTitleTV = Utils.findRequiredViewAsType(source, R.id.media_anthor_title, "field 'authorTitleTV'", TextView.class);
    // The view is cast to the androidx CardView class, so the row layout must use that class for
    // this id.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_cardview, "field 'cardView'", CardView.class);
    target.media_descTV = Utils.findRequiredViewAsType(source, R.id.media_desc, "field 'media_descTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTV'", TextView.class);
    target.commentCountTV = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'commentCountTV'", TextView.class);
    target.topCountTV = Utils.findRequiredViewAsType(source, R.id.tv_top_count, "field 'topCountTV'", TextView.class);
    target.replyTV = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'replyTV'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfessorListAdapter.ViewHolder target = this.target;
    // A second unbind throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.authorTitleTV = null;
    target.cardView = null;
    target.media_descTV = null;
    target.dateTV = null;
    target.commentCountTV = null;
    target.topCountTV = null;
    target.replyTV = null;
  }
}
