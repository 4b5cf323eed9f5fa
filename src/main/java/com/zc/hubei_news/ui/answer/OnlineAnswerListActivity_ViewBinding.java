/*
 * Connects OnlineAnswerListActivity's view fields to views found under the given root, and sends
 * clicks on the back view to clickView through a debouncing listener. The one-argument constructor
 * uses the activity window's decor view as that root. unbind nulls target first, so a second call
 * throws IllegalStateException; it then clears each field and the back listener before the base
 * binding's unbind runs.
 */
package com.zc.hubei_news.ui.answer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class OnlineAnswerListActivity_ViewBinding extends MvpBaseActivity_ViewBinding
{
  private OnlineAnswerListActivity target;

  private View backView;

  public OnlineAnswerListActivity_ViewBinding(OnlineAnswerListActivity target)
  {
    this(target,target.getWindow().getDecorView());
  }

  public OnlineAnswerListActivity_ViewBinding(final OnlineAnswerListActivity target, View source)
  {
    super(target,source);

    this.target=target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different class, and the
    // message names the field it was binding.
    target.mRecyclerView=Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'mRecyclerView'",RecyclerView.class);
    target.mRefreshLayout=Utils.findRequiredViewAsType(source,R.id.refreshLayout,"field 'mRefreshLayout'",SmartRefreshLayout.class);
    target.title=Utils.findRequiredViewAsType(source,R.id.title,"field 'title'",TextView.class);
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
  }

  @Override
  public void unbind()
  {
    OnlineAnswerListActivity target=this.target;
    if (target==null)     throw new IllegalStateException("Bindings already cleared.");

    this.target=null;
    target.mRecyclerView=null;
    target.mRefreshLayout=null;
    target.title=null;
    backView.setOnClickListener(null);
    backView=null;

    super.unbind();
  }
}
