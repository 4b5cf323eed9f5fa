/*
 * AppCompatImageView subclass with no added behavior. All three constructors chain to the
 * three-argument one, using default style attribute 0.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class JImageView extends AppCompatImageView {

    public JImageView(Context context) {
        this(context, null);
    }

    public JImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
