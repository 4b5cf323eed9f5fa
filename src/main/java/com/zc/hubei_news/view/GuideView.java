/*
 * RelativeLayout subclass with only the standard constructors; it adds no behavior beyond its
 * parent class.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 新手引导浮层
 */
public class GuideView extends RelativeLayout {

    public GuideView(Context context) {
        super(context);
    }

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
