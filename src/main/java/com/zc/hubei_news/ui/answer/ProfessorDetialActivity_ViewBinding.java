/*
 * Binds ProfessorDetialActivity's list, refresh layout, avatar and three text views to views under
 * the given root. It sends clicks on the back view to clickView and clicks on the quick-ask view
 * to onViewClicked, both through debouncing listeners. The one-argument constructor takes the
 * activity window's decor view as the root. unbind nulls target first, so a second call throws
 * IllegalStateException; it then clears every field and both click listeners before the base
 * class's unbind.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class ProfessorDetialActivity_ViewBinding extends MvpBaseActivity_ViewBinding
{
  private ProfessorDetialActivity target;

  private View backView;

  private View quickAskView;

  public ProfessorDetialActivity_ViewBinding(ProfessorDetialActivity target)
  {
    this(target,target.getWindow().getDecorView());
  }

  public ProfessorDetialActivity_ViewBinding(final ProfessorDetialActivity target, View source)
  {
    super(target,source);

    this.target=target;

    View view;
    target.mRecyclerView=Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'mRecyclerView'",RecyclerView.class);
    // Each lookup throws if its id is missing from the layout or the view has another type, so the
    // layout must contain all of these ids, including back and iv_quick_ask.
    target.mRefreshLayout=Utils.findRequiredViewAsType(source,R.id.refreshLayout,"field 'mRefreshLayout'",SmartRefreshLayout.class);
    target.iv_photo=Utils.findRequiredViewAsType(source,R.id.media_anthor_photo,"field 'iv_photo'",ImageView.class);
    target.title=Utils.findRequiredViewAsType(source,R.id.media_anthor_title,"field 'title'",TextView.class);
    target.media_descTV=Utils.findRequiredViewAsType(source,R.id.media_desc,"field 'media_descTV'",TextView.class);
    target.introductionTV=Utils.findRequiredViewAsType(source,R.id.tv_introduction,"field 'introductionTV'",TextView.class);
    view=Utils.findRequiredView(source,R.id.back,"method 'clickView'");
    backView=view;

    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.clickView(p0);
      }
    });
    // The view local is reused here, but the back view is already kept in backView, so unbind can
    // still detach its listener.
    view=Utils.findRequiredView(source,R.id.iv_quick_ask,"method 'onViewClicked'");
    quickAskView=view;

    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        // The clicked view is not passed on, since onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind()
  {
    ProfessorDetialActivity target=this.target;
    if (target==null)     throw new IllegalStateException("Bindings already cleared.");

    this.target=null;
    target.mRecyclerView=null;
    target.mRefreshLayout=null;
    target.iv_photo=null;
    target.title=null;
    target.media_descTV=null;
    target.introductionTV=null;
    backView.setOnClickListener(null);
    backView=null;
    quickAskView.setOnClickListener(null);
    quickAskView=null;

    super.unbind();
  }
}
