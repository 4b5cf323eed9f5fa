package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ParkingInfo;
import com.zc.hubei_news.bean.SaveTheme;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.db.ThemeDao;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {


	/**
	 * Returns null for empty input. All fields are read before any setter runs, so any parse
	 * failure returns an empty Content, not null and not a partial one.
	 */
	public static Content getAddQuestionAnswer(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		int questionAnswerId;
		boolean isDrawRaffle;
		boolean isGrade;
		int raffleId;
		int raffleForm;
		int score;
		Content news = new Content();
		try {
			JSONObject rootObject = filterData(json);
			questionAnswerId = rootObject.getInt("questionAnswerId");
			isDrawRaffle = rootObject.getBoolean("isDrawRaffle" ,false);
			isGrade = rootObject.getBoolean("isGrade" , false);
			raffleId = rootObject.getInt("raffleId");
			raffleForm = rootObject.getInt("raffleForm");
			score = rootObject.getInt("score");
			news.setQuestionAnswerId(questionAnswerId);
			news.setScore(score);
			news.setRaffleForm(raffleForm);
			news.setRaffleId(raffleId);
			news.setIsGrade(isGrade);
			news.setIsDrawRaffle(isDrawRaffle);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return news;
	}
	/**
	 * Same contract as getAddQuestionAnswer: null for empty input, an empty Content when any field
	 * fails to parse.
	 */
	public static Content getCustomMemberFields(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		int id, questionnaireId,isMemberName, isMemberPhone, isOrganization, isDepartment, isOrganizationCode;
		Content news = new Content();
		try {
			JSONObject rootObject = filterData(json);
			id = rootObject.getInt("id");
			questionnaireId = rootObject.getInt("questionnaireId");
			isMemberName = rootObject.getInt("isMemberName");
			isMemberPhone = rootObject.getInt("isMemberPhone");
			isOrganization = rootObject.getInt("isOrganization");
			isDepartment = rootObject.getInt("isDepartment");
			isOrganizationCode = rootObject.getInt("isOrganizationCode");
			// The one server "id" fills both id and contentId.
			news.setId(id);
			news.setContentId(id);
			news.setQuestionnaireId(questionnaireId);
			news.setIsMemberName(isMemberName);
			news.setIsMemberPhone(isMemberPhone);
			news.setIsOrganization(isOrganization);
			news.setIsDepartment(isDepartment);
			news.setIsOrganizationCode(isOrganizationCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return news;
	}
	/**
	 * 判断是否绑定过第三方登录平台
	 * */
	public static boolean isThirdPlatformIsExist(String json){
		// Any JSONException reports false; only JSONException is caught, so other runtime
		// exceptions reach the caller.
		boolean flag=false;
		try {
			flag=filterData(json).getBoolean("isExist" ,false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * Returns null for empty input. Items are added one by one, so a JSONException on one item
	 * returns the items parsed before it.
	 */
	public static List<Content> getFindRecommendList(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Content> list=new ArrayList<Content>();
		int contentType , id , contentId;
		String title , imgUrl ;
		try {
			JSONObject jsonObject = filterData(json);

			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i=0;i<jsonArray.length();i++){
				Content content=new Content();
				JSONObject json_obj=jsonArray.getJSONObject(i);
				contentType = json_obj.getInt("contentType");
				id = json_obj.getInt("id");
				contentId  = json_obj.getInt("contentId");
				title = json_obj.getString("title");
				imgUrl = json_obj.getString("imgUrl");
				content.setType(contentType);
				content.setContentId(contentId);
				content.setId(id);
				content.setTitle(title);
				content.setImgUrl(imgUrl);
				list.add(content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return list;
	}


	public static boolean isSuccess(String json) {
		if (StringUtil.isEmpty(json)) {
			return false;
		}
		try {
			// Parsed directly rather than through filterData, so "suc" is read from the top level
			// of the response. Only the value 1 counts as success.
			JSONObject src = new JSONObject(json);
			int suc = src.getInt("suc");
			if (suc == 1) {
				return true;
			} else {
				return false; 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/*根据id 获取音频内容 */
	public static Content getAudionContentById(String json) {
		Content news = new Content();

		if (StringUtil.isEmpty(json)) {
			return news;
		}

		try {
			JSONObject rootObject = filterData(json);
			// 添加token字段

			rootObject.put("token",
					"bearer " + SPUtils.getString(TJBase.getInstance().getContext(), "user_access_token_xt_news_integration", ""));
			news.setRootJson(rootObject.toString());
			news.setId(rootObject.getInt("id"));
			news.setContentId(rootObject.getInt("contentId"));
			news.setCode(rootObject.getString("code"));
			news.setTitle(rootObject.getString("title"));
			news.setImgUrl(rootObject.getString("imgUrl"));
			news.setSubtitle(rootObject.getString("subtitle"));
			news.setPublishTime(rootObject.getString("publishTime"));
			news.setText(rootObject.getString("text"));
			news.setSummary(rootObject.getString("summary"));
			news.setTopCount(rootObject.getInt("topCount"));
			news.setShareUrl(rootObject.getString("shareUrl"));
			news.setCommentCount(rootObject.getInt("commentCount"));
			news.setType(Content.Type.AUDIO);

			// 音频列表，数组形式
			JSONArray audioArray = rootObject.getJSONArray("audioList");
			List<Segment> segments = new ArrayList<>();
			if (!isEmptyJSONArray(audioArray)) {
				for (int i = 0; i < audioArray.length(); i++) {
					Segment segment = new Segment();
					JSONObject audioObject = audioArray.getJSONObject(i);
					String segmentTitle = audioObject.getString("title");
					JSONArray playUrlsArray = audioObject.getJSONArray("playUrls");
					List<Stream> streamList = new ArrayList<>();
					if (!isEmptyJSONArray(playUrlsArray)) {
						for (int j = 0; j < playUrlsArray.length(); j++) {
							Stream stream = new Stream();
							JSONObject urlObject = playUrlsArray.getJSONObject(j);
							stream.setBitStreamName(urlObject.getString("bitStreamName"));
							stream.setPlayUrl(urlObject.getString("playUrl"));
							streamList.add(stream);
						}
					}
					segment.setTitle(segmentTitle);
					segment.setStreamList(streamList);
					segments.add(segment);
				}
			}
			// Segments are attached only after every audio entry and its play URLs have parsed; a
			// failure inside the loop leaves the segment list unset.
			news.setSegments(segments);

			// 相关阅读列表，数组形式
			JSONArray relatedArray = rootObject.getJSONArray("relatedList");
			List<Content> relatedList = new ArrayList<>();
			if (!isEmptyJSONArray(relatedArray)) {
				for (int i = 0; i < relatedArray.length(); i++) {
					Content relatedNews = new Content();
					// itemRelated 代表相关
					JSONObject itemRelated = relatedArray.getJSONObject(i);
					relatedNews.setContentType(itemRelated.getInt("contentType"));
					relatedNews.setId(itemRelated.getInt("id"));
					relatedNews.setContentId(itemRelated.getInt("contentId"));
					relatedNews.setTitle(itemRelated.getString("title"));
					relatedNews.setDuration(itemRelated.getString("duration"));
					relatedNews.setPublishTime(itemRelated.getString("publishTime"));
					relatedNews.setPlayCount(itemRelated.getInt("playCount"));
					relatedNews.setImgUrl(itemRelated.getString("imgUrl"));
					relatedNews.setIsSpecialContent(itemRelated.getInt("fromFlag"));
					relatedList.add(relatedNews);
				}
			}
			news.setRelatedContents(relatedList);

			JSONObject jsonTemplate = rootObject.getJSONObject("templateStyle");
			if (!TextUtils.isEmpty(jsonTemplate.toString())) {
				TemplateStyle style = new TemplateStyle();
				boolean relatedVideo = jsonTemplate.getBoolean("isSupportRelatedAudio");
				style.setIsSupportRelatedVideo(relatedVideo);
				news.setTemplateStyle(style);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return news;
	}

	/*获取停车信息 */
	public static  List<ParkingInfo> getParkingInfo(String responses){
		// Gson returns null for null or empty input, and malformed JSON throws out of this method
		// because nothing here catches it.
		Gson gson = new Gson();
		return  gson.fromJson(responses,
				new TypeToken<List<ParkingInfo>>() {
				}.getType());
	}


	
	/**发布通告模块开始**/

	/**
	 * 根据父级id查询发布通告分类
	 */
	public static List<Column> listIssueCategoryByParentId(String json){
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Column> issues=new ArrayList<Column>();
		int id;
		String name;
		JSONArray jsonArray;
		try {
			// This response is a bare JSON array, so it is not passed through filterData.
			jsonArray = new JSONArray(json);
			JSONObject rootObject = null;
			if(jsonArray != null && jsonArray.length() > 0){
				for (int i = 0; i < jsonArray.length(); i++) {
					rootObject = jsonArray.getJSONObject(i);
					// A missing id becomes 0 and a missing name becomes null instead of aborting
					// the list.
					id =  rootObject.has("id") ? rootObject.getInt("id") : 0;
					name = rootObject.has("name") ? rootObject.getString("name") : null;
					Column issue=new Column();
					issue.setName(name);
					issue.setId(id);
					issues.add(issue);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return issues;
	}
	/**
	 * 发布通告
	 */
	
	public static boolean isSuccesSInssue(String json) {
		if (StringUtil.isEmpty(json)) {
			return false;
		}
		String	result="";
		try {
			JSONObject src = new JSONObject(json);
			// The result is compared as text, so success means "result" reads exactly "1".
			result = src.getString("result");
			if (result.equals("1")) {
				return true;
			} else {
				return false; 
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * 根据发布状态，分页循环显示发布通告数据列表
	 */
	public static NewBaoLiaoContent parseListDiscloseMaterialByPublish(String json) {
		NewBaoLiaoContent result=new NewBaoLiaoContent();
		if (TextUtils.isEmpty(json)) {
			return result;
		}
		Gson gson=new Gson();
		// Empty input returns a blank instance; otherwise the Gson result replaces it, and a Gson
		// parse exception is not caught here.
		result=gson.fromJson(json, NewBaoLiaoContent.class);
		return result;
	}
	/**
	 * 根据用户id显示用户所有的已发布和未发布内容
	 */
	public static NewBaoLiaoContent parseListDiscloseMaterialByMemberId(String json) {
		NewBaoLiaoContent result=new NewBaoLiaoContent();
		if (TextUtils.isEmpty(json)) {
			return result;
		}
		Gson gson=new Gson();
		result=gson.fromJson(json, NewBaoLiaoContent.class);
		return result;
	}
	/**
	 * 根据发布id,获取发布通告详情
	 */
	public static NewBaoLiaoDetail parseGetDiscloseMaterialInfo(String json) {
		NewBaoLiaoDetail result=new NewBaoLiaoDetail();
		if (TextUtils.isEmpty(json)) {
			return result;
		}
		Gson gson=new Gson();
		result=gson.fromJson(json, NewBaoLiaoDetail.class);
		return result;
	}
	/**发布通告模块结束**/

	public static List<Content> getMineCollectList(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Content> collectList = null;
		try {
			JSONArray array = filterData(json).getJSONArray("collectArray");
			if (isEmptyJSONArray(array)) {
				return collectList;
			}
			collectList = new ArrayList<Content>();
			for (int a = 0; a < array.length(); a++) {
				JSONObject content_obj = array.getJSONObject(a);
				int contentType = content_obj.getInt("contentType");
				int specialType = content_obj.getInt("specialType");
				int id = content_obj.getInt("id");
				int contentId = content_obj.getInt("contentId");
				String title = content_obj.getString("title");
				String summary = content_obj.getString("summary");
				int participantsNumber = content_obj.getInt("participantsNumber");
				int playCount = content_obj.getInt("playCount");
				String publishTime = content_obj.getString("publishTime");
				String startDate = content_obj.getString("startDate");
				String endDate = content_obj.getString("endDate");
				String startTime = content_obj.getString("startTime");
				String endTime = content_obj.getString("endTime");
				String picUrl = content_obj.getString("picUrl");
				String description = content_obj.getString("description");
				int isSpecial = content_obj.getInt("isSpecial");
				boolean isExistStream = content_obj.getBoolean("isExistStream", false);
				int stickStatus = content_obj.getInt("stickStatus");
				int contentTag = content_obj.getInt("contentTag");
				int imgCount = content_obj.getInt("imgCount");
				int status = content_obj.getInt("status");
				content_obj.getString("style");
				String source = content_obj.getString("source");
				Content news = new Content();
				news.setId(id);
				news.setSource(source);
				news.setContentId(contentId);
				news.setTitle(title);
				news.setContentType(contentType);
				news.setSpecialType(specialType);
				news.setSummary(summary);
				news.setPublishTime(publishTime);
				news.setPlayCount(playCount);
				news.setIsSpecialContent(isSpecial);
				news.setContentTag(contentTag);
				news.setStickStatus(stickStatus);
				news.setDescription(description);
				news.setSubtitle(content_obj.getString("subTitle"));
				news.setDuration(content_obj.getString("duration"));
				news.setPlayCount(content_obj.getInt("playCount"));
				news.setTopCount(content_obj.getInt("topCount"));
				news.setCommentCount(content_obj.getInt("commentCount"));
				news.setShareUrl(content_obj.getString("shareUrl"));
				// The collect API sends the cover as "picUrl"; it is stored as the image URL.
				news.setImgUrl(picUrl);
				news.setImgCount(imgCount);
				news.setCity(content_obj.getString("city"));
				news.setStartTime(startTime);
				news.setEndTime(endTime);
				news.setStatus(status);
				news.setStartDate(startDate);
				news.setEndDate(endDate);
				news.setParticipantsNumber(participantsNumber);
				news.setExistStream(isExistStream);
				// "participantsNumber" feeds both the participants number and the part count.
				news.setPartCount(participantsNumber);
				String imgs = content_obj.getJSONArray("imgList").toString();
				// contentType 为 16 时按爆料格式解析图片列表
				if (contentType != 16) {
					news.setImages(parseImgList(imgs));
				} else {
					news.setImages(parseImgListBYBaoLIao(imgs));
				}
				collectList.add(news);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return collectList;
	}

	/**
	 * An empty "list" gives null, while a failure partway through returns the categories parsed so
	 * far.
	 */
	public static List<Column> getSelfMediaCategoryList(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Column> categories = new ArrayList<>();
		int id;
		String name, imagePath;

		try {
			JSONObject src = filterData(json);
			JSONArray array = src.getJSONArray("list");
			if (isEmptyJSONArray(array)) {
				return null;
			}
			for (int a = 0; a < array.length(); a++) {
				JSONObject obj = array.getJSONObject(a);
				id = obj.getInt("id");
				name = obj.getString("name");
				imagePath = obj.getString("imagePath");

				Column category = new Column();
				category.setId(id);
				category.setName(name);
				category.setColumn_img(imagePath);
				categories.add(category);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return categories;
	}

	/**
	 * Returns null for empty input; a failure on one item returns the items parsed before it.
	 */
	public static List<Content> getSelfContentList(String json) {
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Content> newses = new ArrayList<Content>();
		String picUrl;
		String title, summary, subtitle, publishTime;
		int contentId;
		int id;
		int contentType;

		try {
			JSONObject content = filterData(json);
			JSONArray content_Array = content.getJSONArray("list");
			for (int a = 0; a < content_Array.length(); a++) {
				JSONObject dObj = content_Array.getJSONObject(a);
				Content news = new Content();

				contentId = dObj.getInt("contentId");
				id = dObj.getInt("id");
				title = dObj.getString("title");
				contentType = dObj.getInt("contentType");
				summary = dObj.getString("summary");
				subtitle = dObj.getString("subtitle");
				publishTime = dObj.getString("publishTime");

				// The list image comes from "smallPicUrl", not a full-size field.
				picUrl = dObj.getString("smallPicUrl");
				news.setId(Integer.parseInt(contentId + ""));
				news.setContentId(Integer.parseInt(id + ""));
				news.setTitle(title);
				news.setContentType(contentType);
				news.setSummary(summary);
				news.setSubtitle(subtitle);
				// The publish time is stored after Utils.cutDate, not as received.
				publishTime = Utils.cutDate(publishTime);
				news.setPublishTime(publishTime);
				news.setImgUrl(picUrl);

				JSONArray imgs = dObj.getJSONArray("picList");
				news.setImages(parseImgList(imgs.toString()));
				newses.add(news);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return newses;

	}

	/**
	 * 获取自媒体，封面数据
	 */
	public static Content getSelfMediaFreChannel(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		Content news = new Content();

		try {
			JSONObject content_obj = filterData(json);

			int chennelId = content_obj.getInt("id");
			String name = content_obj.getString("name");
			String imagePath = content_obj.getString("imagePath");
			String description = content_obj.getString("introduce");
			String shareUrl = content_obj.getString("shareUrl");
			// The channel id fills both contentId and id; the server's "introduce" becomes the
			// description.
			news.setContentId(chennelId);
			news.setId(chennelId);
			news.setTitle(name);
			news.setDescription(description);
			news.setImgUrl(imagePath);
			news.setShareUrl(shareUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return news;
	}

	/**
	 * 获取自媒体，频道列表
	 */
	public static List<Content> listSelfMediaFreChannel(String json) {
		if (TextUtils.isEmpty(json)) {
			return null;
		}
		List<Content> newsList = new ArrayList<Content>();
		try {
			JSONObject src = filterData(json);
			JSONArray array = src.getJSONArray("list");
			for (int i = 0; i < array.length(); i++) {
				Content news = new Content();
				JSONObject content_obj = array.getJSONObject(i);
				int chennelId = content_obj.getInt("id");

				String name = content_obj.getString("name");
				String imagePath = content_obj.getString("imagePath");
				String description = content_obj.getString("introduce");
				String contentpubtime = content_obj.getString("appPublishTime");

				JSONObject wbMediaContentJson = null;
				// "contentJson" is optional; channels without it are still listed.
				if (content_obj.has("contentJson")) {
					wbMediaContentJson = content_obj.getJSONObject("contentJson");
				}

				news.setId(chennelId);
				news.setContentId(chennelId);
				news.setTitle(name);
				news.setImgUrl(imagePath);
				news.setDescription(description);
				news.setPublishTime(contentpubtime);

				if (wbMediaContentJson != null) {
					Content topContent = new Content();
					topContent.setTitle(wbMediaContentJson.getString("contentTitle"));
					topContent.setPublishTime(wbMediaContentJson.getString("contentPublishTime"));
					topContent.setImgUrl(wbMediaContentJson.getString("contentPicUrl"));
					topContent.setContentType(wbMediaContentJson.getInt("contentType"));
					int contentId = wbMediaContentJson.getInt("contentId");
					topContent.setContentId(contentId);
					topContent.setId(contentId);
					topContent.setIsSpecialContent(wbMediaContentJson.getInt("fromFlag"));
				}
				newsList.add(news);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return newsList;
	}

	/**
	 * Reads back the per-channel theme that getHomeColumnList stores. Returns null when no row
	 * exists for the id or its theme text is empty.
	 */
	public static ColumnTheme getColumnTheme(int columnID) {

		SaveTheme savetheme = new ThemeDao().finalAllByChannelId(columnID);
		if (savetheme != null) {
			Log.e("id栏目主题", savetheme.toString());
			if (savetheme.getTheme() != null && !TextUtils.isEmpty(savetheme.getTheme())) {
				ColumnTheme appThemes = GsonTool.fromJson(savetheme.getTheme(), ColumnTheme.class);
				return appThemes;
			}

		} else {
			Log.e("id栏目主题", "栏目主题为空");
		}
		return null;
	}

	/**
	 * Returns an empty list for empty input or on a JSONException, but null when the "list" array
	 * is empty, so callers must handle both.
	 */
	public static List<Column> getHomeColumnList(String json) {
		int columnId, channelContentType, channelType, isShowImageResource,subscribed, tag;
		String columnName, columnImg;
		boolean existSubcolumn;
		try {
			if (StringUtil.isEmpty(json)) {
				return new ArrayList<Column>();
			}
			JSONObject src = filterData(json);
			boolean isEdit = src.getBoolean("isEdit");
			JSONArray array = src.getJSONArray("list");
			if (isEmptyJSONArray(array)) {
				return null;
			}
			List<Column> columnList = new ArrayList<Column>();
			List<SaveTheme> saveThemes = new ArrayList<SaveTheme>();

			ThemeDao themeDao = new ThemeDao();

			for (int a = 0; a < array.length(); a++) {
				JSONObject content_obj = array.getJSONObject(a);

				columnId = content_obj.getInt("channelId");
				columnName = content_obj.getString("channelName");
				channelContentType = content_obj.getInt("channelContentType");
				channelType = content_obj.getInt("channelType");
				columnImg = content_obj.getString("imageUrl");
				isShowImageResource = content_obj.getInt("isShowImageResource");
				existSubcolumn = content_obj.getBoolean("existSubcolumn");
				subscribed = content_obj.getInt("subscribed");
				// 保存当前栏目主题
				String theme = content_obj.getJSONObject("theme").toString();
				Log.e("AppTheme ", "栏目主题" + theme);
				tag = content_obj.getInt("tag");
				Column column = new Column();
				SaveTheme savetheme = new SaveTheme();
				column.setId(columnId);
				column.setContentType(channelContentType);
				column.setChannelType(channelType);
				column.setName(columnName);
				column.setColumn_img(columnImg);
				column.setSubscribed(subscribed);
				column.setIsShowImageResource(isShowImageResource);
				column.setExistSubcolumn(existSubcolumn);
				// 跟据当前栏目id 来保存主题颜色

				savetheme.setChannelId(columnId);
				savetheme.setTheme(theme);
				column.setTag(tag);
				columnList.add(column);
				saveThemes.add(savetheme);
			}

			// Themes are written in one batch only after every column has parsed, so a
			// JSONException on any item saves no themes and returns an empty list instead of a
			// partial one.
			themeDao.saveOrUpdate(saveThemes);

			return columnList;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ArrayList<Column>();
	}
	
	/**
	 * Returns null for empty input. All fields are read before any setter runs, so a JSONException
	 * yields a blank Column rather than a partly filled one.
	 */
	public static Column getOneColumn(String json) {
		Column column=new Column();
		try {
			if (StringUtil.isEmpty(json)) {
				return null;
			}
			JSONObject rootObject = filterData(json);
			int columnId = rootObject.getInt("columnId");
			String columnName = rootObject.getString("columnName");
			int channelContentType = rootObject.getInt("contentType");
			int channelType = rootObject.getInt("channelType");
			String columnImg = rootObject.getString("imageUrl");
			boolean existSubcolumn = rootObject.getBoolean("existSubcolumn");
			int subscribed = rootObject.getInt("subscribed");
			int tag = rootObject.getInt("tag");
			int isLocation = rootObject.getInt("isPosition");
			column.setId(columnId);
			column.setContentType(channelContentType);
			column.setChannelType(channelType);
			column.setName(columnName);
			column.setColumn_img(columnImg);
			column.setExistSubcolumn(existSubcolumn);
			// A positioned column (isPosition == 1) is always marked subscribed, whatever
			// "subscribed" says.
			if (isLocation == 1) {
				column.setSubscribed(1);
			} else {
				column.setSubscribed(subscribed);
			}
			column.setUseLocation("home");
			column.setTag(tag);
			column.setIsLocation(isLocation);
			return column;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return column;
	}

}
