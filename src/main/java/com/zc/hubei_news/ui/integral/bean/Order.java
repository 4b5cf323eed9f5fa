/*
 * Serializable exchange order held as plain fields with getters and setters. It covers the ordered
 * commodity, the price, the status, the delivery or pick-up details and the order's times. No
 * method derives or checks anything, so every value is exactly what was set or deserialised.
 */
package com.zc.hubei_news.ui.integral.bean;

import java.io.Serializable;

/**
 * 兑换订单。
 */
public class Order implements Serializable {
    /**
     * Numeric order id, separate from the text serialNumber.
     */
    private int id;
    /**
     * Held as text, so leading zeros and letters are kept as received.
     */
    private String serialNumber;
    private String authenticationCode;
    private int commodityId;
    private String commodityName;
    private String commodityDetail;
    /**
     * Like status and deliveryType, an int code whose values this class does not interpret.
     */
    private int commodityType;
    private int commodityNumber;
    private String picUrl;
    /**
     * A plain int, so no fractional amount can be held.
     */
    private int price;
    private int status;
    private int deliveryType;
    private String deliveryAddress;
    private String pickUpAddress;
    private String linkMan;
    /**
     * Held as text, so formatting such as leading zeros or a plus sign is kept.
     */
    private String phoneNumber;
    private String expressName;
    private String expressSerialNumber;
    /**
     * The order, delivery and exchange times are strings kept exactly as received; nothing here
     * parses or compares them.
     */
    private String orderFormTime;
    private String deliveryTime;
    private String exchangeTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityDetail() {
        return commodityDetail;
    }

    public void setCommodityDetail(String commodityDetail) {
        this.commodityDetail = commodityDetail;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public int getCommodityNumber() {
        return commodityNumber;
    }

    public void setCommodityNumber(int commodityNumber) {
        this.commodityNumber = commodityNumber;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getExpressName() {
        return expressName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public String getExpressSerialNumber() {
        return expressSerialNumber;
    }

    public void setExpressSerialNumber(String expressSerialNumber) {
        this.expressSerialNumber = expressSerialNumber;
    }

    public String getOrderFormTime() {
        return orderFormTime;
    }

    public void setOrderFormTime(String orderFormTime) {
        this.orderFormTime = orderFormTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }
}
