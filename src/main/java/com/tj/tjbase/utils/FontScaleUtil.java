/*
 * Applies the user's saved text scale to a TextView, measured from the view's first seen pixel
 * size.
 */
package com.tj.tjbase.utils;

import android.util.TypedValue;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;

/**
 * 字体缩放：按字体设置页保存的比例调整文字大小
 */
public class FontScaleUtil {

    public static final String KEY_FONT_SIZE_SCALE = "fontSizeScale_For_xt_news_integration";

    /**
     * 以控件原始字号为标准乘以保存的比例；原始字号记在 tag 里，重复绑定不会累乘
     */
    public static void setFontScaleStandardSize(TextView textView) {
        if (textView == null) {
            return;
        }
        Object tag = textView.getTag(R.id.tjcore_font_standard_size);
        float standardSize;
        // The first call stores the current px size in a view tag, so later calls use it: a 14px
        // view with scale 1.2 becomes 16.8px, and applying again still gives 16.8px, not 20.16px.
        if (tag instanceof Float) {
            standardSize = (Float) tag;
        } else {
            standardSize = textView.getTextSize();
            textView.setTag(R.id.tjcore_font_standard_size, standardSize);
        }
        float scale = SPUtils.getFloat(TJBase.getInstance().getContext(), KEY_FONT_SIZE_SCALE, 1.0f);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, standardSize * scale);
    }
}
