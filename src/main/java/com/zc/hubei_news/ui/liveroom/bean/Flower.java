/*
 * Holds one flower option: its price as a string, charge type, display fields and the quantity
 * being sent. getTotal computes the charge with BigDecimal, so string prices multiply exactly,
 * without floating-point rounding.
 */
package com.zc.hubei_news.ui.liveroom.bean;

import java.io.Serializable;

/**
 * 直播间鲜花选项：单价 amount，number 为送出的数量。
 */
public class Flower implements Serializable {
    /**
     * Kept as a string; getTotal parses it on every call.
     */
    private String amount;
    private int type;
    private int chargeType;
    private String imageUrl;
    private String title;
    /**
     * Zero until it is set; FlowerDialog raises any non-positive value to 1 before handing the
     * flower on.
     */
    private int number;

    /**
     * 收费的鲜花（chargeType 为 1）需要支付。
     */
    public boolean isMoney() {
        return chargeType == 1;
    }

    /**
     * 应付金额：单价乘以数量，单价不是数字时为 "0"。
     */
    public String getTotal() {
        try {
            // For example, "1.50" times 3 gives 4.50, which prints as "4.5"; "2.00" times 5 gives
            // "10".
            return new java.math.BigDecimal(amount).multiply(new java.math.BigDecimal(number)).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            // A null or non-numeric amount also ends up here.
            return "0";
        }
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
