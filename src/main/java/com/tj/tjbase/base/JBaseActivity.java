/*
 * Base activity for screens that supply a layout id and an init hook. onCreate sets the layout,
 * runs initEventAndData, then styles the status bar unless hasStatusBar is overridden to false. It
 * keeps one CompositeDisposable that is cleared on destroy, helpers for a single reusable progress
 * dialog, and shows or hides the floating audio player for subclasses whose hasAudioFloat returns
 * true.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager3;

import io.reactivex.disposables.CompositeDisposable;

public abstract class JBaseActivity extends AppCompatActivity {


    protected Context mContext;
    /**
     * Subclasses add subscriptions through getComPositeDisposable; clear in onDestroy disposes
     * them all.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    private ProgressDialog dialog;
    private boolean enableAdvertisement = true;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        int layout = getLayout();

        // A layout id of 0 skips setContentView, leaving the subclass to set its own content.
        if (layout != 0) {
            setContentView(layout);
        }

        // Runs after setContentView, so views from the layout can already be found; the status bar
        // is styled afterwards.
        initEventAndData();


        if (hasStatusBar()) {
            initStatusBar();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.clear();
        }
        mContext = null;
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // Returns the skin library's delegate instead of the default one each time
        // AppCompatActivity asks for its delegate.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    protected boolean hasStatusBar() {
        return true;
    }

    public CompositeDisposable getComPositeDisposable() {
        return mDisposable;
    }

    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    protected void showDialog(String title, String msg) {
        // Updating the dialog that is already showing keeps repeated calls from stacking several
        // dialogs.
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(msg);
        } else {
            dialog = ProgressDialog.show(this, title, msg);
        }
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (hasAudioFloat()) {
            //显示
            boolean isPlaying = StarrySky.Companion.with().isPlaying();
            boolean isPlayPause = StarrySky.Companion.with().isPaused();

            if (!isFinishing()) {
                // The float stays visible while audio is playing or paused and is removed once
                // playback has stopped.
                if (isPlaying || isPlayPause) {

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

        //隐藏悬浮播放器
        if (hasAudioFloat()) {
            FloatAudioManager3.getInstance().dismissFloat(this);
        }
    }


    /**
     * Defaults to true; it is not read anywhere in this class.
     */
    public boolean isEnableAdvertisement() {
        return enableAdvertisement;
    }

    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }
}
