package com.bigkoo.convenientbanner.holder;

// Stand-in for ConvenientBanner's CBViewHolderCreator (library not served): one new holder per page.
public interface CBViewHolderCreator<H> {
    H createHolder();
}
