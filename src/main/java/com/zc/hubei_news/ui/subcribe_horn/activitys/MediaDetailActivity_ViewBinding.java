/*
 * Connects MediaDetailActivity's annotated fields and click methods to the views under a source
 * view, and undoes all of it in unbind. The one-argument constructor uses the activity window's
 * decor view as the source. Each required lookup fails with an exception naming the field or
 * method if the view id is absent. Click listeners are debouncing listeners that forward to the
 * activity's handler methods.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;
import com.zc.hubei_news.view.CircleImageView;

public class MediaDetailActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private MediaDetailActivity target;

  /**
   * View references are kept only so that unbind can detach their click listeners.
   */
  private View subView;

  private View mediaBackView;

  private View mediaShareView;

  public MediaDetailActivity_ViewBinding(MediaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MediaDetailActivity_ViewBinding(final MediaDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTV'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.base_tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'viewpager'", ViewPager.class);
    View view;
    // The sub view is both a field and a click target, so it is looked up once, cast for the
    // field, and then given its listener.
    view = Utils.findRequiredView(source, R.id.sub, "field 'subState' and method 'subClick'");
    target.subState = Utils.castView(view, R.id.sub, "field 'subState'", TextView.class);
    subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.subClick(clicked);
      }
    });
    target.media_title = Utils.findRequiredViewAsType(source, R.id.media_anthor_title, "field 'media_title'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.media_descTV = Utils.findRequiredViewAsType(source, R.id.media_desc, "field 'media_descTV'", TextView.class);
    target.media_photo = Utils.findRequiredViewAsType(source, R.id.media_photo, "field 'media_photo'", CircleImageView.class);
    // media_back and media_share have click methods but no fields, so they are looked up only as
    // listener hosts.
    view = Utils.findRequiredView(source, R.id.media_back, "method 'onMedia_back'");
    mediaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMedia_back(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.media_share, "method 'onShareViewClick'");
    mediaShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShareViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MediaDetailActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception, instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.titleTV = null;
    target.tablayout = null;
    target.viewpager = null;
    target.subState = null;
    target.media_title = null;
    target.tv_info = null;
    target.media_descTV = null;
    target.media_photo = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    subView.setOnClickListener(null);
    subView = null;
    mediaBackView.setOnClickListener(null);
    mediaBackView = null;
    mediaShareView.setOnClickListener(null);
    mediaShareView = null;

    super.unbind();
  }
}
