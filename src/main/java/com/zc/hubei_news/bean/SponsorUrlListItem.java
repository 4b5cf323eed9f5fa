package com.zc.hubei_news.bean;

/**
 * 活动主办方：与 {@link com.tj.huodong.bean.SponsorUrlListItem} 相同。
 */
public class SponsorUrlListItem extends com.tj.huodong.bean.SponsorUrlListItem {
}
