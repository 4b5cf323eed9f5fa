package com.zc.hubei_news.api;

import android.text.TextUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.integral.bean.Category;
import com.zc.hubei_news.ui.integral.bean.Order;
import com.zc.hubei_news.ui.integral.bean.Product;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.LiveRoomTabBean;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers for points-mall, live-room and special-topic responses; each passes the raw
 * string through filterData before reading fields.
 */
public class JsonParser {

	/** 商品分类 */

	public static List<Category> getCommodityCate(String response) {
		// Empty input returns null; a parse failure returns the categories read before it, so the
		// list may be partial.
		if (StringUtil.isEmpty(response))
			return null;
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
					// Top-level categories take their count from "commodityTotal" while children
					// read "commodityCount".
					cate.setCommodityCount(json.getInt("commodityTotal"));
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
					// Every category gets a child list, empty when it has no children, so childCg
					// is never left unset here.
					cate.setChildCg(dList);

					list.add(cate);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return list;

	}

	/** 商品列表 */
	public static List<Product> listCommodity(String beanStr) {
		if (StringUtil.isEmpty(beanStr))
			return null;
		Product product = null;
		List<Product> list = new ArrayList<Product>();
		try {
			JSONObject rs = filterData(beanStr);
			JSONArray commodiList = rs.getJSONArray("list");
			// The null check sits in the loop condition, so a null array gives an empty list
			// instead of failing.
			for (int i = 0; commodiList != null && i < commodiList.length(); i++) {
				JSONObject c = commodiList.getJSONObject(i);
				product = new Product();
				product.setId(c.getInt("id"));
				product.setName(c.getString("name"));
				product.setPicUrl(c.getString("picUrl"));
				product.setPrice(c.getInt("price"));
				product.setRemain(c.getInt("remain"));
				list.add(product);
			}
		} catch (JSONException e) {
			// Only JSONException is caught here, so any other runtime exception from parsing
			// reaches the caller.
			e.printStackTrace();
		}
		return list;
	}

	// 商品详情
	public static Product getCommodityDetailed(String beanStr) {
		// Never returns null: empty input gives a blank Product, and a failure keeps the fields
		// set before it.
		if (StringUtil.isEmpty(beanStr))
			return new Product();
		Product product = new Product();
		try {
			JSONObject json = filterData(beanStr);
			product.setName(json.getString("name"));
			JSONArray pic = json.getJSONArray("pics");
			List<String> pics = new ArrayList<String>();
			if (!isEmptyJSONArray(pic)) {
				for (int i = 0; i < pic.length(); i++) {
					JSONObject j = pic.getJSONObject(i);
					pics.add(j.getString("picUrl"));
				}
			}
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

	// 兑换记录
	public static List<Order> listOrderFormByMerchantId(String response) {
		if (StringUtil.isEmpty(response))
			return null;
		Order order = null;
		List<Order> list = new ArrayList<Order>();
		try {
			JSONObject rs = filterData(response);
			JSONArray orderSyList = rs.getJSONArray("list");
			for (int i = 0; orderSyList != null && i < orderSyList.length(); i++) {
				JSONObject c = orderSyList.getJSONObject(i);
				order = new Order();
				order.setId(c.getInt("id"));
				order.setCommodityName(c.getString("commodityName"));
				order.setPicUrl(c.getString("picUrl"));
				order.setPrice(c.getInt("price"));
				order.setCommodityNumber(c.getInt("commodityNumber"));
				order.setStatus(c.getInt("status"));
				order.setOrderFormTime(c.getString("orderFormTime"));
				list.add(order);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	// 订单详情
	public static Order getOrderFormDetailed(String response) {
		// Never returns null: empty input gives a blank Order, and a failure keeps the fields set
		// before it.
		if (StringUtil.isEmpty(response))
			return new Order();
		Order order = new Order();
		try {
			JSONObject json = filterData(response);
			order.setId(json.getInt("id"));
			order.setSerialNumber(json.getString("serialNumber"));
			order.setAuthenticationCode(json.getString("authenticationCode"));
			order.setCommodityName(json.getString("commodityName"));
			order.setCommodityId(json.getInt("commodityId"));
			order.setCommodityDetail(json.getString("commodityDetail"));
			order.setPicUrl(json.getString("picUrl"));
			order.setDeliveryType(json.getInt("deliveryType"));
			order.setCommodityType(json.getInt("commodityType"));
			order.setDeliveryAddress(json.getString("deliveryAddress"));
			order.setPickUpAddress(json.getString("pickUpAddress"));
			order.setLinkMan(json.getString("linkMan"));
			order.setPhoneNumber(json.getString("phoneNumber"));
			order.setExpressName(json.getString("expressName"));
			order.setExpressSerialNumber(json.getString("expressSerialNumber"));
			order.setStatus(json.getInt("status"));
			order.setOrderFormTime(json.getString("orderFormTime"));
			order.setDeliveryTime(json.getString("deliveryTime"));
			order.setExchangeTime(json.getString("exchangeTime"));
			order.setPrice(json.getInt("price"));
			order.setCommodityNumber(json.getInt("commodityNumber"));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return order;
	}

	/** 送花记录 */
	public static List<Content> listFlowersLog(String response) {
		if (StringUtil.isEmpty(response))
			return null;
		List<Content> list = new ArrayList<Content>();
		try {
			JSONObject rs = filterData(response);
			JSONArray flogList = rs.getJSONArray("list");
			for (int i = 0; flogList != null && i < flogList.length(); i++) {
				JSONObject cj = flogList.getJSONObject(i);
				Content con = new Content();
				// Member data is carried in a Content: memberId as id, nickname as title, portrait
				// as image URL.
				con.setId(cj.getInt("memberId"));
				con.setTitle(cj.getString("memberNickname"));
				con.setImgUrl(cj.getString("portraitUrl"));

				JSONObject j = cj.getJSONObject("flowerJson");
				Flower flo = new Flower();
				if (!TextUtils.isEmpty(j.getString("type"))) {
					flo.setType(j.getInt("type"));
				}
				flo.setTitle(j.getString("name"));
				flo.setImageUrl(j.getString("picUrl"));
				list.add(con);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** 打赏记录 */
	public static List<Content> listDonationLog(String response) {
		if (StringUtil.isEmpty(response))
			return null;
		List<Content> list = new ArrayList<Content>();
		try {
			JSONObject rs = filterData(response);
			JSONArray rewardList = rs.getJSONArray("list");
			for (int i = 0; rewardList != null && i < rewardList.length(); i++) {
				JSONObject cj = rewardList.getJSONObject(i);
				Content con = new Content();
				// Member data is carried in a Content: memberId as id, nickname as title, portrait
				// as image URL.
				con.setId(cj.getInt("memberId"));
				con.setTitle(cj.getString("memberNickname"));
				con.setImgUrl(cj.getString("portraitUrl"));

				Reward rd = new Reward();
				rd.setName(cj.getString("title"));
				rd.setAmount(cj.getString("amount"));
				list.add(con);

			}

		} catch (JSONException e) {

			e.printStackTrace();
		}
		return list;
	}

	public static TemplateStyle getTemplateStyle(String beanStr) {
		// Empty input yields a blank TemplateStyle but a parse failure yields null, so callers
		// must handle both.
		if (StringUtil.isEmpty(beanStr)) {
			return new TemplateStyle();
		}
		try {
			JSONObject json = filterData(beanStr);
			JSONObject jo = json.getJSONObject("templateStyle");
			TemplateStyle templateStyle = new TemplateStyle();
			templateStyle.setStyle(jo.getString("style"));
			return templateStyle;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	// 模板主题
	public static TemplateStyle getTemplateTheme(String beanStr) {
		if (StringUtil.isEmpty(beanStr)) {
			return new TemplateStyle();
		}
		try {
			JSONObject json = filterData(beanStr);
			JSONObject jo = json.getJSONObject("templateStyle");
			TemplateStyle templateColor = new TemplateStyle();
			// The theme value is stored through setStyle, so the returned object's style field
			// holds the theme, not the style.
			templateColor.setStyle(jo.getString("theme"));
			return templateColor;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 直播标签
	 */
	public static List<LiveRoomTabBean> getLiveTable(String responseInfo) {
		// Unlike the other list parsers, empty input returns an empty list rather than null; a
		// failure keeps the tabs parsed before it.
		ArrayList<LiveRoomTabBean> list = new ArrayList<>();
		if (StringUtil.isEmpty(responseInfo)) {
			return list;
		}
		try {
			JSONObject to_json = filterData(responseInfo);
			JSONArray tabPages = to_json.getJSONArray("tabPages");
			for (int i = 0; i < tabPages.length(); i++) {
				JSONObject json = tabPages.getJSONObject(i);
				String name = json.getString("name");
				// A tab with an empty name falls back to its "label".
				if (StringUtil.isEmpty(name)) {
					name = json.getString("label");
				}
				int tabType = json.getInt("tabType");
				String category = json.getString("category");
				list.add(new LiveRoomTabBean(name, category, tabType));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/** 专题 */
	public static Special listContentClassifyBySpecialId(String beanStr) {
		// Empty input gives null; otherwise a Special is always returned, even when parsing fails.
		if (StringUtil.isEmpty(beanStr))
			return null;
		Special sp = new Special();
		List<Column> specialList = new ArrayList<Column>();
		try {
			JSONObject json = filterData(beanStr);			
			String imgUrl = json.getString("bigResouceUrl");//专题图片
			String title = json.getString("title");//专题标题			
			String intro = json.getString("introduction");//专题介绍
			String shareUrl = json.getString("shareUrl");//分享出去的链接
			JSONArray clist = json.getJSONArray("list");

			if (!JsonParser.isEmptyJSONArray(clist)) {
				for (int i = 0; i < clist.length(); i++) {
					JSONObject jsonO = clist.getJSONObject(i);
					Column colum = new Column();
					colum.setId(jsonO.getInt("id"));
					colum.setName(jsonO.getString("name"));					
					specialList.add(colum);
				}
			}
			
			// These setters run only after every column has parsed, so any failure above still
			// returns a non-null Special with no title, image, summary, share link or columns set.
			sp.setImgUrl(imgUrl);
			sp.setTitle(title);
			sp.setSummary(intro);
			sp.setShareUrl(shareUrl);

			sp.setColumns(specialList);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sp;
	}

}
