/*
 * AppCompatEditText subclass with no added behavior. The two-argument constructor passes the
 * platform editTextStyle attribute, so instances inflated from XML keep the standard edit text
 * styling.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class JEditText extends AppCompatEditText {

    public JEditText(Context context) {
        this(context, null);
    }

    public JEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public JEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
