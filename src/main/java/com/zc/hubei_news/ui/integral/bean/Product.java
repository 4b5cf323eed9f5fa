package com.zc.hubei_news.ui.integral.bean;

/**
 * 积分商品：与 {@link com.tj.tjjifeng.bean.Product} 相同。
 */
public class Product extends com.tj.tjjifeng.bean.Product {
}
