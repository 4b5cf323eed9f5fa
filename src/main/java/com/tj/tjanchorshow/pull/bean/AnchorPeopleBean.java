/*
 * Holds the number of viewers in a live room; nothing here ever sets the value.
 */
package com.tj.tjanchorshow.pull.bean;

/**
 * 直播间在看人数
 */
public class AnchorPeopleBean {

    private int viewPeople;

    public int getViewPeople() {
        return viewPeople;
    }
}
