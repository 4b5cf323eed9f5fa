package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

// Stand-in for ConvenientBanner's Holder (library not served): makes and fills one page view.
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
