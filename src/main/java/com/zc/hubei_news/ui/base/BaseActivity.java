/*
 * Base screen that passes each Android lifecycle callback, the back key and activity results to
 * optional single listeners set through setters, so other objects can react without subclassing.
 * onCreate stores the activity as context, notifies the listener, then runs xUtils view injection.
 * onDestroy clears the CompositeDisposable that callers fill through getComPositeDisposable. One
 * ProgressDialog field is reused by the showDialog variants and closed by the dismiss methods.
 * getResources resets the configuration to defaults on each call, and a static helper styles the
 * status bar by SDK level.
 */
package com.zc.hubei_news.ui.base;

import static android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
import static android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.x;

public class BaseActivity extends AppCompatActivity implements LifeCycleInterface, ImageLoaderInterface {
    public static final String TAG = BaseActivity.class.getSimpleName();
    protected OnClickBackKeyListener onClickBackKeyListener;
    protected Context context;
    protected String json;
    private OnLifeCycleChangeListener onLifeCycleChangeListener;
    private OnActivityResultListener onActivityResultListener;
    private ProgressDialog dialog;
    /**
     * Shared by subclasses through getComPositeDisposable and cleared in onDestroy, which disposes
     * pending subscriptions but keeps the container usable.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

        // Only a listener set before this point gets the create event; one set later first hears
        // onLifeCycleStart.
        if (this.onLifeCycleChangeListener != null) {
            this.onLifeCycleChangeListener.onLifeCycleCreate();
        }

        // Runs after super.onCreate so the window exists when xUtils binds annotated views and
        // handlers.
        x.view().inject(this);
    }

    public CompositeDisposable getComPositeDisposable() {
        return mDisposable;
    }

    /**
     * 4.4以上才能用
     */
    public static void setStatusBarColor(Activity mActivity) {
        //根据SDK的版本号，设置状态栏颜色和样式
        if (Build.VERSION.SDK_INT >= 21) {
            // API 21+ paints the bar white and adds the light flag for dark icons;
            // LAYOUT_FULLSCREEN lets content draw under the bar.
            Window window = mActivity.getWindow();
            window.setStatusBarColor(mActivity.getResources().getColor(R.color.white));
            View decorView = window.getDecorView();
            int option = SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // On KitKat the bar can only be made translucent, so SystemBarTintManager draws a tint
            // view behind it instead.
            mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            SystemBarTintManager tinManager = new SystemBarTintManager(mActivity);
            tinManager.setStatusBarTintEnabled(true);
            tinManager.setNavigationBarTintEnabled(true);
            tinManager.setStatusBarTintResource(R.color.white_60_trans);

        }
    }

    /**
     * setSystemUiVisibility replaces all flags, so either branch drops the LAYOUT_FULLSCREEN flag
     * that setStatusBarColor set.
     */
    public void setStatueTextColor(boolean isDark) {
        if (isDark) {
            getWindow().getDecorView().setSystemUiVisibility(SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().getDecorView().setSystemUiVisibility(0);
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
    }

    @Override
    public Resources getResources() {
        // Each call writes a default Configuration into the shared Resources, for example a font
        // scale of 1, so text size does not follow the system font setting.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (this.onLifeCycleChangeListener != null) {
            this.onLifeCycleChangeListener.onLifeCyclePause();
        }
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
        if (this.onLifeCycleChangeListener != null) {
            this.onLifeCycleChangeListener.onLifeCycleDestroy();
        }
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed only when the listener returns true; otherwise default
            // handling, such as finishing the activity, runs.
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

    protected void logMessage(String message) {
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
        // A dialog already showing is updated in place rather than stacked; after a dismiss the
        // stale reference fails isShowing, so a new dialog is created.
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(message);
        } else {
            dialog = ProgressDialog.show(this, title, message);
        }
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showProgressDialog(String message) {
        // Same path as showDialog(message): empty title, reused dialog if one is showing.
        showDialog("", message);
    }

    public void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
