/*
 * Tag layout that only forwards both constructors to FlowLayout, so all measuring and line
 * wrapping come from that class.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.tj.baoliao.view.FlowLayout;

/**
 * 流式标签布局：子 view 从左到右排列，放不下时换行，排法同 {@link FlowLayout}
 */
public class TagsLayout extends FlowLayout {

    public TagsLayout(Context context) {
        super(context);
    }

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
