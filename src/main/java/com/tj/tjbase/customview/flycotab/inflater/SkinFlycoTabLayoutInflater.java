/*
 * Skin-support inflater that creates SlidingTabLayout when a layout tag names it by its full class
 * name.
 */
package com.tj.tjbase.customview.flycotab.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import skin.support.app.SkinLayoutInflater;

/**
 * 换肤时由换肤框架创建布局中的 SlidingTabLayout。
 */
public class SkinFlycoTabLayoutInflater implements SkinLayoutInflater {

    public View createView(Context context, String name, AttributeSet attrs) {
        if (SlidingTabLayout.class.getName().equals(name)) {
            return new SlidingTabLayout(context, attrs);
        }
        // Any other tag gets null, so this inflater creates nothing for it.
        return null;
    }
}
