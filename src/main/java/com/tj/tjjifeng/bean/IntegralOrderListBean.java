/*
 * Gson model for the member order list: data wraps a list of Order records whose fields are filled
 * reflectively and exposed through getters only. MyOrderListActivity parses a response into it and
 * checks the bean and data for null before reading the list. Any int field missing from the JSON
 * stays 0, which for status gives a blank label on the order list.
 */
package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * a/listOrderFormByMemberId 的返回；Order 也是 a/getOrderFormDetailed 的 data
 */
public class IntegralOrderListBean {
    /**
     * Null when the response has no data object; callers check it before calling getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<Order> list;

        public List<Order> getList() {
            return list;
        }

        /**
         * Static nested, so Gson can create each Order without an enclosing DataBean instance.
         */
        public static class Order {
            private int id;
            private String serialNumber;
            private String authenticationCode;
            private String commodityName;
            private int commodityId;
            private String commodityDetail;
            private String picUrl;
            //1自提 2物流配送
            private int deliveryType;
            //1实物 2虚拟
            private int commodityType;
            private String deliveryAddress;
            private String pickUpAddress;
            private String linkMan;
            private String phoneNumber;
            private String expressName;
            private String expressSerialNumber;
            //1未发货 2未兑换 3已发货 4已兑换
            private int status;
            /**
             * Kept as the received string and shown unformatted in the order row.
             */
            private String orderFormTime;
            private String exchangeTime;
            /**
             * Shown next to commodityNumber in the order row; the two values are never combined
             * into a total here.
             */
            private int price;
            private int commodityNumber;

            public int getId() {
                return id;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public String getAuthenticationCode() {
                return authenticationCode;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public int getCommodityId() {
                return commodityId;
            }

            public String getCommodityDetail() {
                return commodityDetail;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getDeliveryType() {
                return deliveryType;
            }

            public int getCommodityType() {
                return commodityType;
            }

            public String getDeliveryAddress() {
                return deliveryAddress;
            }

            public String getPickUpAddress() {
                return pickUpAddress;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getExpressName() {
                return expressName;
            }

            public String getExpressSerialNumber() {
                return expressSerialNumber;
            }

            public int getStatus() {
                return status;
            }

            public String getOrderFormTime() {
                return orderFormTime;
            }

            public String getExchangeTime() {
                return exchangeTime;
            }

            public int getPrice() {
                return price;
            }

            public int getCommodityNumber() {
                return commodityNumber;
            }
        }
    }
}
