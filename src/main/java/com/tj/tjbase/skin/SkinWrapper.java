/*
 * Sets up and controls app skinning through the skin-support library. initSkinManager registers
 * view inflaters for AppCompat, Material, ConstraintLayout, CardView and FlycoTabLayout widgets,
 * loads the starting skin from assets and stores the Application. getSkinDrawable later uses that
 * stored Application, so initSkinManager must run before it. Otherwise a null context is passed.
 * One instance is shared through a static holder class.
 */
package com.tj.tjbase.skin;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatDelegate;

import com.tj.tjbase.customview.flycotab.inflater.SkinFlycoTabLayoutInflater;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.design.app.SkinMaterialViewInflater;

/**
 * 换肤封装
 */
public class SkinWrapper {

    private Application mContext;

    private SkinWrapper() {
    }

    public static SkinWrapper getInstance() {
        return SkinWrapperSingle.skinWrapper;
    }

    private static class SkinWrapperSingle {
        private static SkinWrapper skinWrapper = new SkinWrapper();
    }


    /**
     * 换肤初始化
     *
     * @param type 皮肤类型
     */
    public void initSkinManager(Application application, SkinType type) {
        mContext =  application;
        // The addInflater and setter calls only configure the manager; the final loadSkin applies
        // the skin named by the SkinType, using the assets strategy, which reads the skin package
        // from the app's assets.
        SkinCompatManager.withoutActivity(mContext)
                .addInflater(new SkinAppCompatViewInflater())           // 基础控件换肤初始化
                .addInflater(new SkinMaterialViewInflater())            // material design 控件换肤初始化[可选]
                .addInflater(new SkinConstraintViewInflater())          // ConstraintLayout 控件换肤初始化[可选]
                .addInflater(new SkinCardViewInflater())                // CardView v7 控件换肤初始化[可选]
                .addInflater(new SkinFlycoTabLayoutInflater())          // flycoTabLayout 控件换肤初始化[可选]
                .setSkinStatusBarColorEnable(false)                     // 关闭状态栏换肤[可选]
                .setSkinWindowBackgroundEnable(false)                   // 关闭windowBackground换肤[可选]
                .loadSkin(type.getSkinName(), SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
        // A process-wide static AppCompat switch that lets vector drawables be loaded from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);// 让 Support Library 兼容 vector
    }


    /**
     * 加载蓝色皮肤
     */
    public void loadBlueSkin() {
        // Passes a null listener, so the caller receives no success or failure callback for this
        // load.
        SkinCompatManager.getInstance().loadSkin(SkinType.SKIN_BLUE.getSkinName(), null, SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
    }

    /**
     * 获取换肤后的图片资源
     */
    public Drawable getSkinDrawable(int origialDrawableId) {
        // Returns the drawable that the active skin supplies for this id, falling back to the
        // app's original resource when the skin does not override it.
        return SkinCompatResources.getDrawable(mContext, origialDrawableId);
    }

    /**
     * 恢复到默认皮肤
     */
    public void restoreDefault() {
        // Drops any loaded skin so resources resolve to the app's own defaults again.
        SkinCompatManager.getInstance().restoreDefaultTheme();
    }
}
