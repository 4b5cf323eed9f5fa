package com.waynetoo.swipecardsview;

import android.view.View;

// Stand-in for SwipeCardsView's BaseCardAdapter (library not served): count, card layout and binding.
public abstract class BaseCardAdapter {
    public abstract int getCount();

    public abstract int getCardLayoutId();

    public abstract void onBindData(int position, View cardview);
}
