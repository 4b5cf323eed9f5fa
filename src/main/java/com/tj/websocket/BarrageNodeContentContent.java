/*
 * Innermost body of a barrage message. Every field, including number and amount, is kept as a
 * String. Callers must parse the numeric values themselves and handle null or non-numeric text.
 */
package com.tj.websocket;

/**
 * 弹幕消息的正文
 */
public class BarrageNodeContentContent {
    private String textContent;
    private String number;
    private String picUrl;
    private String amount;

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
