/*
 * Looks up the optional empty layout in a root view and assigns it to the activity's field; unbind
 * clears both that field and the stored target.
 */
package com.zc.hubei_news.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zc.hubei_news.R;

import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds MvpBaseActivity's optional empty layout. unbind may run once; a second call throws.
 */
public class MvpBaseActivity_ViewBinding implements Unbinder {
  private MvpBaseActivity target;

  @UiThread
  public MvpBaseActivity_ViewBinding(MvpBaseActivity target) {
    // Uses the window's decor view as the root, so the empty layout is found anywhere in the
    // activity's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MvpBaseActivity_ViewBinding(MvpBaseActivity target, View source) {
    this.target = target;

    // findViewById yields null when the layout has no empty_layout view, which the field's
    // Nullable annotation allows.
    target.mEmptyLayout = source.findViewById(R.id.empty_layout);
  }

  @Override
  @CallSuper
  public void unbind() {
    MvpBaseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw instead of repeating silently.
    this.target = null;

    target.mEmptyLayout = null;
  }
}
