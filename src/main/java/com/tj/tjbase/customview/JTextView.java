/*
 * AppCompatTextView subclass with no added behavior. The XML constructor passes the platform
 * textViewStyle attribute, so inflated instances get the theme's default text appearance.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JTextView extends AppCompatTextView {

    public JTextView(Context context) {
        this(context, null);
    }

    public JTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public JTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
