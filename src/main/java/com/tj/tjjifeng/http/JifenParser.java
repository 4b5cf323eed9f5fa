/*
 * Static parsers for points-mall responses: each takes the raw response string, unwraps it with
 * filterData and reads fields into beans. Every method catches all exceptions and only logs them,
 * so a malformed response never throws to the caller. The list methods return whatever they read
 * before the failure, getCommodityDetailed returns a partly filled Product, and
 * getOrderFormDetailed returns null. An empty input gives null from getCommodityCate and
 * listCommodity, but an empty Product from getCommodityDetailed.
 */
package com.tj.tjjifeng.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjjifeng.bean.Category;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.bean.Product;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城的解析，与 JsonParser 的同名方法同样读字段；filterData 等取自 BaseJsonParser
 */
public class JifenParser extends BaseJsonParser {

    /**
     * 商品分类；空串返回 null，中途失败返回已读到的部分
     */
    public static List<Category> getCommodityCate(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        // Created before the try, so categories added before an exception are still returned.
        List<Category> list = new ArrayList<>();
        try {
            JSONObject rs = filterData(response);
            JSONArray arr = rs.getJSONArray("list");
            if (!isEmptyJSONArray(arr)) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject json = arr.getJSONObject(i);
                    Category cate = new Category();
                    cate.setId(json.getInt("id"));
                    cate.setName(json.getString("name"));
                    // 一级分类的数量是 commodityTotal，子分类是 commodityCount
                    cate.setCommodityCount(json.getInt("commodityTotal"));
                    // Each top-level category always gets a non-null child list, which stays empty
                    // when the children array is empty.
                    JSONArray cateList = json.getJSONArray("children");
                    List<Category> dList = new ArrayList<>();
                    if (!isEmptyJSONArray(cateList)) {
                        for (int j = 0; j < cateList.length(); j++) {
                            JSONObject jso = cateList.getJSONObject(j);
                            Category ca = new Category();
                            ca.setId(jso.getInt("id"));
                            ca.setName(jso.getString("name"));
                            ca.setCommodityCount(jso.getInt("commodityCount"));
                            dList.add(ca);
                        }
                    }
                    cate.setChildCg(dList);
                    // The parent is added only after all its children are read. A failure inside
                    // the children loop therefore drops that parent and every later one.
                    list.add(cate);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 商品列表；空串返回 null
     */
    public static List<Product> listCommodity(String beanStr) {
        if (TextUtils.isEmpty(beanStr)) {
            return null;
        }
        List<Product> list = new ArrayList<>();
        try {
            JSONObject rs = filterData(beanStr);
            JSONArray commodiList = rs.getJSONArray("list");
            // If getJSONArray yields null, the condition ends the loop at once and an empty list
            // is returned.
            for (int i = 0; commodiList != null && i < commodiList.length(); i++) {
                JSONObject c = commodiList.getJSONObject(i);
                Product product = new Product();
                product.setId(c.getInt("id"));
                product.setName(c.getString("name"));
                product.setPicUrl(c.getString("picUrl"));
                product.setPrice(c.getInt("price"));
                product.setRemain(c.getInt("remain"));
                // Only the fields a grid cell needs are read; detail fields stay at their
                // defaults.
                list.add(product);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 商品详情；不返回 null，失败时保留已读到的字段
     */
    public static Product getCommodityDetailed(String beanStr) {
        // Created before the empty check so callers always get an object. Fields that were never
        // read keep defaults such as 0 for price and null for name.
        Product product = new Product();
        if (TextUtils.isEmpty(beanStr)) {
            return product;
        }
        try {
            JSONObject json = filterData(beanStr);
            product.setName(json.getString("name"));
            JSONArray pic = json.getJSONArray("pics");
            List<String> pics = new ArrayList<>();
            if (!isEmptyJSONArray(pic)) {
                for (int i = 0; i < pic.length(); i++) {
                    pics.add(pic.getJSONObject(i).getString("picUrl"));
                }
            }
            // setPics comes after the loop, so a failure inside the loop leaves pics null and
            // skips every field read after it.
            product.setPics(pics);
            product.setPrice(json.getInt("price"));
            product.setRemain(json.getInt("remain"));
            product.setMerchantName(json.getString("merchantName"));
            product.setCommodityType(json.getInt("commodityType"));
            product.setDeliveryType(json.getInt("deliveryType"));
            product.setDetail(json.getString("detail"));
            product.setPickUpAddress(json.getString("pickUpAddress"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return product;
    }

    /**
     * 订单详情，data 按字段名映射；无 data 或解析失败返回 null
     */
    public static IntegralOrderListBean.DataBean.Order getOrderFormDetailed(String response) {
        try {
            JSONObject json = filterData(response);
            // A null from filterData returns null instead of reaching Gson.
            if (json == null) {
                return null;
            }
            // Re-serializes the unwrapped data and lets Gson map it, so Order fields are matched
            // to response keys by name.
            return new Gson().fromJson(json.toString(), IntegralOrderListBean.DataBean.Order.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 收货地址列表，收货人取自 "nice"，isDefaultAddress 为 1 是默认地址；中途失败返回已读到的部分
     */
    public static List<UserReceiveAddress> getAddresses(String json) {
        List<UserReceiveAddress> addressList = new ArrayList<>();
        try {
            JSONObject result = filterData(json);
            JSONArray list = result.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                UserReceiveAddress address = new UserReceiveAddress();
                JSONObject jsonObject = list.getJSONObject(i);
                address.setAddressId(jsonObject.getString("id"));
                address.setReceiverName(jsonObject.getString("nice"));
                address.setPhone(jsonObject.getString("phone"));
                address.setProvince(jsonObject.getString("province"));
                address.setCity(jsonObject.getString("city"));
                address.setCounty(jsonObject.getString("county"));
                address.setDetailAddress(jsonObject.getString("address"));
                // Any value other than 1, for example 0 or 2, counts as not the default address.
                address.setIsDefaultAddress(1 == jsonObject.getInt("isDefaultAddress"));
                addressList.add(address);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return addressList;
    }
}
