/*
 * One reward choice, with its amount kept as a string and a display name; RewardDialog lists these
 * and creates one itself for a typed amount.
 */
package com.zc.hubei_news.ui.liveroom.bean;

import java.io.Serializable;

/**
 * 直播间打赏金额选项。
 */
public class Reward implements Serializable {
    private String amount;
    private String name;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
