/*
 * Serializable holder for one points-mall product, filled by JifenParser. listCommodity sets only
 * id, name, picUrl, price and remain for grid cells. getCommodityDetailed sets pics, price,
 * remain, merchantName, commodityType, deliveryType, detail and pickUpAddress, but never id or
 * picUrl. Because it is Serializable with a fixed serialVersionUID, a whole instance can travel in
 * a Bundle or Intent extra.
 */
package com.tj.tjjifeng.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商品
 */
public class Product implements Serializable {
    private static final long serialVersionUID = 1L;
    private int id;
    private String name;
    /**
     * Single cover image, set only by the list parser; a Product from detail parsing leaves this
     * null and carries pics instead.
     */
    private String picUrl;
    private int price;
    private int remain;
    /**
     * Image URLs in response order, one per entry of the detail pics array. It is null until
     * detail parsing reaches it, and empty if that array is empty.
     */
    private List<String> pics;
    private String merchantName;
    //1实物 2虚拟
    private int commodityType;
    //1自提 2快递
    private int deliveryType;
    private String detail;
    private String pickUpAddress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }
}
