/*
 * Base activity that runs a fixed startup sequence in onCreate and ties background work to the
 * page's lifetime. Subclasses supply the layout resource and the three hooks. Views are bound
 * before the hooks run, so the hooks can use bound fields. Rx streams end in one of two ways:
 * through bindToLife, which completes them when onDestroy emits on the shared subject, or through
 * the shared CompositeDisposable, which onDestroy clears. The loading dialog is created on first
 * use and reused by later showLoading and hideLoading calls.
 */
package com.zc.hubei_news.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.MyProgressDialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * ButterKnife 绑定的基础页面。onCreate 依次：setContentView(attachLayoutRes())、绑定视图、
 * initInjector()、initEvent()、getDataForNet(false)。
 */
public abstract class MvpBaseActivity extends AppCompatActivity {

    /**
     * 无数据/无网络时的空布局（布局中 id 为 empty_layout，可省略）
     */
    @Nullable
    @BindView(R.id.empty_layout)
    protected View mEmptyLayout;

    /**
     * Kept so onDestroy can release the bindings; it stays null if onCreate never reached the bind
     * call, hence the null check there.
     */
    private Unbinder mUnbinder;
    private final CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Emits once, in onDestroy; every stream passed through bindToLife stops at that emission.
     */
    private final PublishSubject<Object> mDestroyed = PublishSubject.create();
    private MyProgressDialog mLoadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, which looks views up inside it.
        setContentView(attachLayoutRes());
        mUnbinder = ButterKnife.bind(this);
        initInjector();
        initEvent();
        getDataForNet(false);
    }

    protected abstract int attachLayoutRes();

    /**
     * 在 initEvent 之前调用
     */
    protected abstract void initInjector();

    protected abstract void initEvent();

    protected abstract void getDataForNet(boolean flag);

    public Context getContext() {
        return this;
    }

    public CompositeDisposable getComPositeDisposable() {
        return mDisposable;
    }

    /**
     * 页面销毁时结束上游
     */
    public <T> ObservableTransformer<T, T> bindToLife() {
        // takeUntil completes the stream without an error and disposes upstream when mDestroyed
        // emits. PublishSubject does not replay, so a stream subscribed after onDestroy is not
        // stopped by this.
        return upstream -> upstream.takeUntil(mDestroyed);
    }

    public void showLoading() {
        // A finishing page gets no dialog, so nothing is attached to a window that is going away.
        if (isFinishing()) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = MyProgressDialog.createDialog(this);
        }
        // Repeated showLoading calls reuse the single dialog and never show it twice.
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void hideLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showNetError() {
        hideLoading();
        ToastUtils.showToast("网络异常");
    }

    @Override
    protected void onDestroy() {
        // Order matters: end bindToLife streams first, then dispose the composite's subscriptions,
        // dismiss the dialog and unbind views, and only then let the framework tear the activity
        // down.
        mDestroyed.onNext(Boolean.TRUE);
        mDisposable.clear();
        hideLoading();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroy();
    }
}
