/*
 * Base fragment that inflates a subclass layout in onCreateView and runs initEventAndData right
 * after. If onCreateView never ran, onResume runs initEventAndData once instead. Visibility,
 * hidden, configuration and destroy events are forwarded to a SimpleImmersionProxy, which decides
 * when to call initImmersionBar based on immersionBarEnabled. It also clears its
 * CompositeDisposable in onDestroy and offers progress dialog helpers built on the attached
 * context.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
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

import io.reactivex.disposables.CompositeDisposable;

public abstract class JBaseFragment extends Fragment implements SimpleImmersionOwner {

    private View mRootView;
    /**
     * Set in onAttach and nulled in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    protected Context mContext;
    private CompositeDisposable mDisposable = new CompositeDisposable();
    private boolean mLoading;
    private ProgressDialog dialog;

    /**
     * The proxy sees only the lifecycle events forwarded below, so each override must keep its
     * forwarding call.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mContext = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mLoading = true;
        // getLayout is called twice here, so it must return the same id each time; 0 or a negative
        // id yields no view.
        if (getLayout() > 0) {
            this.mRootView = inflater.inflate(getLayout(), container, false);
            // initEventAndData runs again only when the view is created again.
            initEventAndData();
            return this.mRootView;
        } else {
            return null;
        }

    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    public CompositeDisposable getComPositeDisposable() {
        return mDisposable;
    }

    @Override
    public void onDestroyView() {
        // Clears the stored root, so getView and findViewById see null once the view is gone.
        mRootView = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // mLoading is set in onCreateView and never reset, so this runs only if no view was requested.
        if (!mLoading) {
            mLoading = true;
            initEventAndData();
        }
    }

    @Override
    public View getView() {
        // Returns the stored root rather than the framework's own view reference.
        return mRootView;
    }

    /* 所在的 Activity，未附着时为 null */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    public <V extends View> V findViewById(int id) {
        // Only valid between onCreateView and onDestroyView; at other times mRootView is null and
        // this throws NullPointerException.
        return mRootView.findViewById(id);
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
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.clear();
        }
        // clear disposes the subscriptions but keeps the container usable.
        mSimpleImmersionProxy.onDestroy();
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
    public boolean immersionBarEnabled() {
        // Returning false means the proxy does not call initImmersionBar unless a subclass
        // overrides this to return true.
        return false;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }


    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    protected void showDialog(String title, String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(msg);
        } else {
            // Built on mContext, so it only works while the fragment is attached.
            dialog = ProgressDialog.show(mContext, title, msg);
        }
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
