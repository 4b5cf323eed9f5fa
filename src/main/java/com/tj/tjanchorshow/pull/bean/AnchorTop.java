/*
 * Carries only the total like count of a live room.
 */
package com.tj.tjanchorshow.pull.bean;

/**
 * 直播间点赞记录（只用到总数）
 */
public class AnchorTop {

    private int total;

    public int getTotal() {
        return total;
    }
}
