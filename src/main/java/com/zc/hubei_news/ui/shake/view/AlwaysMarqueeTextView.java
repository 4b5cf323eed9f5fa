/*
 * A TextView that claims focus at all times so its marquee keeps scrolling.
 */
package com.zc.hubei_news.ui.shake.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 始终滚动的跑马灯文字（不需要获得焦点）
 */
public class AlwaysMarqueeTextView extends AppCompatTextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The marquee still needs ellipsize set to marquee and a single line, set from layout or code.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
