/*
 * Base for fragments that combines xUtils view injection, a per-fragment CompositeDisposable, one
 * progress dialog and an immersion-bar proxy. Injection runs once per view. onCreateView tries
 * layout injection and records the outcome in injected. onViewCreated injects into a view the
 * subclass inflated only if that first attempt found no layout. onDestroyView resets the flag so
 * that a recreated view is injected again. Lifecycle and visibility callbacks are forwarded to
 * SimpleImmersionProxy, which holds this fragment as its SimpleImmersionOwner. onDestroy clears
 * the subscriptions, dismisses the dialog and releases the proxy.
 */
package com.zc.hubei_news.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.MyProgressDialog;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.x;

/**
 * 基础fragment：xUtils 注入（@ContentView 的子类不必重写 onCreateView），
 * 每个 fragment 一个 CompositeDisposable，一个加载框，沉浸式状态栏代理。
 */
public abstract class BaseFragment extends Fragment implements SimpleImmersionOwner {

    /**
     * Set in onAttach, null again after onDetach.
     */
    protected Context context;
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private MyProgressDialog dialog;
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);
    /**
     * True once the current view has been injected; it keeps a view from being injected twice.
     */
    private boolean injected;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 注入 @ContentView 布局与 @ViewInject/@Event；没有 @ContentView 时返回 null
        View view = x.view().inject(this, inflater, container);
        // False here makes onViewCreated inject into the view that the subclass inflated itself.
        injected = view != null;
        return view;
    }

    /**
     * 子类自己 inflate 布局（重写 onCreateView）时，在这里注入 @ViewInject/@Event
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!injected) {
            x.view().inject(this, view);
            injected = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that the next view created for this fragment is injected again.
        injected = false;
    }

    /**
     * 宿主 activity；未附着时为 null
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public CompositeDisposable getComPositeDisposable() {
        return mDisposable;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            // clear() disposes the current subscriptions but keeps the composite usable. dispose()
            // would make any later add dispose its item at once.
            mDisposable.clear();
        }
        // Dismissed here so that the dialog does not outlive the fragment.
        dismissDialog();
        mSimpleImmersionProxy.onDestroy();
    }

    /**
     * 默认不接管状态栏，主页类 fragment 重写为 true
     */
    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    @Override
    public void initImmersionBar() {
        // keyboardEnable(true) makes ImmersionBar adjust the layout when the soft keyboard opens.
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    protected void showToast(String message) {
        ToastUtils.showToast(message);
    }

    protected void showDialog(String message) {
        // With no host activity there is nothing to attach a dialog to, so the call does nothing.
        if (getActivity() == null) {
            return;
        }
        // A dialog that is already showing is reused as it is: showDialog("A") followed by
        // showDialog("B") keeps showing "A". A new dialog with the message is created only when
        // none is showing.
        if (dialog == null || !dialog.isShowing()) {
            dialog = MyProgressDialog.createDialog(getActivity());
            dialog.setMessage(message);
        }
        dialog.show();
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
