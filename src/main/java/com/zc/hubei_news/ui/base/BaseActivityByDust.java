/*
 * Abstract base screen whose onCreate sets the layout from getLayout, binds views with ButterKnife
 * or xUtils as useButterKnife chooses, notifies the lifecycle listener, runs the subclass's
 * initEventAndData, then styles the status bar through ImmersionBar unless hasStatusBar returns
 * false. Lifecycle, back-key and activity-result events go to optional listeners set through
 * setters. When hasAudioFloat returns true, onResume shows or hides the FloatAudioManager widget
 * from StarrySky playback state and onPause hides it. One MyProgressDialog field backs showDialog
 * and startLoading and is closed in onDestroy, along with clearing the shared CompositeDisposable.
 */
package com.zc.hubei_news.ui.base;

import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.MyProgressDialog;
import com.zc.hubei_news.view.StatusAndSystemBarUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.x;

/**
 * @ClassName :BaseActivityByDust
 * @Description :基础activity
 */
public abstract class BaseActivityByDust extends AppCompatActivity implements LifeCycleInterface, ImageLoaderInterface {

    /**
     * Set to this activity in onCreate, so it is null before then.
     */
    public Context context;
    protected OnClickBackKeyListener onClickBackKeyListener;
    private OnLifeCycleChangeListener onLifeCycleChangeListener;
    private OnActivityResultListener onActivityResultListener;
    private MyProgressDialog dialog;
    protected boolean needStatusBarColor = true;

    public Context getContext() {
        return context;
    }

    @Override
    public void setOnLifeCycleChangeListener(OnLifeCycleChangeListener onLifeCycleChangeListener) {
        this.onLifeCycleChangeListener = onLifeCycleChangeListener;
    }

    public void setOnClickBackKeyListener(OnClickBackKeyListener onClickBackKeyListener) {
        this.onClickBackKeyListener = onClickBackKeyListener;
    }

    public void setOnActivityResultListener(OnActivityResultListener onActivityResultListener) {
        this.onActivityResultListener = onActivityResultListener;
    }

    private CompositeDisposable mDisposable = new CompositeDisposable();
    private boolean useButterKnife = false;
    /**
     * Defaults to true; only read and written through its accessors here.
     */
    private boolean enableAdvertisement = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // The layout must be inflated before binding, since ButterKnife and xUtils look up views
        // in the content view.
        setContentView(getLayout());
        // The hook's answer is cached in the field once per creation; overriding useButterKnife to
        // return true switches binding for that subclass.
        this.useButterKnife = useButterKnife();
        if (useButterKnife) {
            ButterKnife.bind(this);
        } else {
            x.view().inject(this);
        }

        if (this.onLifeCycleChangeListener != null) {
            this.onLifeCycleChangeListener.onLifeCycleCreate();
        }
        // Runs after binding and the create event, so subclasses can use bound views here.
        initEventAndData();
        // Status bar styling runs last, after initEventAndData; subclasses opt out by overriding
        // hasStatusBar or change it by overriding initStatusBar.
        if (hasStatusBar()) {
            //修改状态栏颜色
            initStatusBar();
        }
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    protected boolean useButterKnife() {
        return false;
    }

    protected void initStatusBar() {
        // White status bar with dark font, applied through ImmersionBar.
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_white).statusBarDarkFont(true).init();
    }

    public void setNeedStatusBarColor(boolean needStatusBarColor) {
        this.needStatusBarColor = needStatusBarColor;
    }

    public CompositeDisposable getComPositeDisposable() {
        return mDisposable;
    }

    /**
     * 4.4以上才能用
     */
    public void setStatusBarColor(Activity mActivity) {
        //根据SDK的版本号，设置状态栏颜色和样式
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = mActivity.getWindow();
            // Android applies setStatusBarColor only when the window draws system bar backgrounds
            // and the translucent status flag is off, hence both flag changes first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(mActivity.getResources().getColor(R.color.bg_white_color));
            View decorView = window.getDecorView();
            int option = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // On KitKat the bar is made translucent and SystemBarTintManager draws the tint behind
            // it.
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tinManager = new SystemBarTintManager(mActivity);
            tinManager.setStatusBarTintEnabled(true);
            tinManager.setNavigationBarTintEnabled(true);
            tinManager.setStatusBarTintResource(R.color.white_60_trans);

        }
    }

    /**
     * Unlike setStatusBarColor, this delegates flag handling to StatusAndSystemBarUtils for the
     * given activity.
     */
    public void setStatueTextColor(Activity activity, boolean isDark) {
        if (isDark) {
            StatusAndSystemBarUtils.setDarkMode(activity);
        } else {
            StatusAndSystemBarUtils.setLightMode(activity);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (this.onLifeCycleChangeListener != null) {
            this.onLifeCycleChangeListener.onLifeCycleStart();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (this.onLifeCycleChangeListener != null) {
            this.onLifeCycleChangeListener.onLifeCycleResume();
        }
        if (hasAudioFloat()) {
            // Paused counts as active, so the float stays visible while playback is paused; any
            // other state hides it.
            boolean is_playing = StarrySky.Companion.with().isPlaying();
            boolean is_paused = StarrySky.Companion.with().isPaused();
            // A screen that is finishing is left alone so the float is not attached to an activity
            // being closed.
            if (!isFinishing()) {
                if (is_playing || is_paused) {
                    FloatAudioManager.getInstance().showFloat(this);
                } else {
                    FloatAudioManager.getInstance().dismissFloat(this);
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.onLifeCycleChangeListener != null) {
            this.onLifeCycleChangeListener.onLifeCyclePause();
        }
        // Hiding on pause ties the float to the visible screen; the next resumed screen with
        // hasAudioFloat true shows it again.
        if (hasAudioFloat()) {
            FloatAudioManager.getInstance().dismissFloat(this);
        }
    }

    /**
     * @return 是否显示音频悬浮窗
     */
    protected boolean hasAudioFloat() {
        // Subclasses return true to take part in the audio float handling in onResume and onPause.
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (this.onLifeCycleChangeListener != null) {
            this.onLifeCycleChangeListener.onLifeCycleStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.clear();
        }
        if (this.onLifeCycleChangeListener != null) {
            this.onLifeCycleChangeListener.onLifeCycleDestroy();
        }

        // Closes a dialog still showing so it does not outlive its activity's window.
        dismissDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.onClickBackKeyListener != null && this.onClickBackKeyListener.onClickBackKey()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.onActivityResultListener != null) {
            this.onActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected void showToast(String message) {
        ToastUtils.showToast(message);
    }

    protected void showToast(String message, int duration) {
        ToastUtils.showToast(message, duration);
    }

    protected void showDialog(String message) {
        showDialog("", message);
    }

    protected void showDialog(String title, String message) {
        // A dialog already showing is reused with its earlier message and show() is called on it
        // again; only otherwise is a new dialog built with this message.
        if (dialog == null || !dialog.isShowing()) {
            dialog = MyProgressDialog.createDialog(this);
            dialog.setMessage(message);
        }
        dialog.show();
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showProgressDialog(String message) {
        showDialog("", message);
    }

    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void startLoading(String message) {
        // Same logic as showDialog: at most one dialog at a time, message applied only to a newly
        // created one.
        if (dialog == null || !dialog.isShowing()) {
            dialog = MyProgressDialog.createDialog(this);
            dialog.setMessage(message);
        }
        dialog.show();
    }

    protected void stopLoading() {
        // Same check as dismissDialog, so calling it with no dialog showing does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isEnableAdvertisement() {
        return enableAdvertisement;
    }

    protected boolean hasStatusBar() {
        // Default true, so every subclass gets initStatusBar in onCreate unless it overrides this.
        return true;
    }

    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }

}
