/*
 * Plain data holder for one option of a vote. VotePaser fills it from the vote detail or vote
 * result JSON, and the vote adapters read it back. The setter for the default flag is named
 * setIsDefault, while its getter is isDefault.
 */
package com.tj.tjvote;

import java.io.Serializable;

/**
 * 投票项
 */
public class VoteItem implements Serializable {

    private int itemId;
    private String title;
    private String image;
    private int count;
    /**
     * Whole-number share of the vote that VotePaser stores from percent(count, total), truncated.
     * For example, 1 vote out of 3 stores 33.
     */
    private int percent;
    /**
     * True when the JSON field isDefault is 1.
     */
    private boolean isDefault;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
