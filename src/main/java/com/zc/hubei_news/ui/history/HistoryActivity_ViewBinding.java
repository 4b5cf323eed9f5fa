/*
 * Connects HistoryActivity to its layout by looking up four views into the activity's fields.
 * Clicks on the two header labels go to onEditClick and clicks on the back icon go to
 * onBackIconClicked. The one-argument constructor uses the window's decor view as the root. unbind
 * clears every field and listener so the views are released.
 */
package com.zc.hubei_news.ui.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the activity's fields; setting it to null marks the bindings as
   * cleared.
   */
  private HistoryActivity target;

  /**
   * These view references are kept only so unbind can remove their listeners. userHeaderBackIcon
   * has no field in the activity, so only this class holds it.
   */
  private View usercompletemodifyView;

  private View userAddressAddView;

  private View userHeaderBackIconView;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Each lookup is required, so the layout must already be set. A missing id throws an exception
    // naming the field or method.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.userHeaderText = Utils.findRequiredViewAsType(source, R.id.userHeaderText, "field 'userHeaderText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.usercompletemodify, "field 'usercompletemodify' and method 'onEditClick'");
    target.usercompletemodify = Utils.castView(view, R.id.usercompletemodify, "field 'usercompletemodify'", TextView.class);
    usercompletemodifyView = view;
    // A debouncing listener drops a repeat click that arrives before the first is handled, so a
    // double tap toggles edit mode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.userAddressAdd, "field 'userAddressAdd' and method 'onEditClick'");
    target.userAddressAdd = Utils.castView(view, R.id.userAddressAdd, "field 'userAddressAdd'", TextView.class);
    userAddressAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onEditClick(clicked);
      }
    });
    target.mSmartRefreshView = Utils.findRequiredViewAsType(source, R.id.srv_refresh_history, "field 'mSmartRefreshView'", SmartRefreshView.class);
    view = Utils.findRequiredView(source, R.id.userHeaderBackIcon, "method 'onBackIconClicked'");
    userHeaderBackIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackIconClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userHeaderText = null;
    target.usercompletemodify = null;
    target.userAddressAdd = null;
    target.mSmartRefreshView = null;

    usercompletemodifyView.setOnClickListener(null);
    usercompletemodifyView = null;
    userAddressAddView.setOnClickListener(null);
    userAddressAddView = null;
    userHeaderBackIconView.setOnClickListener(null);
    userHeaderBackIconView = null;
  }
}
