package com.bigkoo.convenientbanner.listener;

// Stand-in for ConvenientBanner's OnItemClickListener (library not served): a page was tapped.
public interface OnItemClickListener {
    void onItemClick(int position);
}
