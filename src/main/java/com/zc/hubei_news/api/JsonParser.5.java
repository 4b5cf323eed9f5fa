package com.zc.hubei_news.api;

import android.text.TextUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Static parsers that turn a server JSON string into app beans. Every method runs the raw string
 * through filterData before reading fields. Parse failures are printed, not thrown, except where a
 * method catches only JSONException. What comes back on failure differs from method to method, so
 * check each one before relying on null.
 */
public class JsonParser {
	// 解析专题内容列表
	/**
	 * 获取专题内容
	 */
	public static Special getSpecialContentById(String jsonStr) {
		// Returns null for empty input. Once the Special is created below, any later exception
		// stops parsing and the partly filled Special is returned, not null.
		if (StringUtil.isEmpty(jsonStr)) {
			return null;
		}
		Special specContent = null;
		try {
			JSONObject rootJson = filterData(jsonStr);
			int id = rootJson.getInt("id");
			int contentId = rootJson.getInt("contentId");
			String title = rootJson.getString("specialTitle");
			String publishTime = rootJson.getString("createTime");
			String pictureUrl = rootJson.getString("bigResouceUrl");
			String imgUrl = rootJson.getString("imgUrl");
			String summary = rootJson.getString("introduction");
			String shareUrl = rootJson.getString("shareUrl");
			int contentType = rootJson.getInt("contentType");
			specContent = new Special();
			specContent.setId(id);
			specContent.setTitle(title);
			// The large picture wins; imgUrl is used only when bigResouceUrl is empty.
			specContent.setImgUrl(StringUtil.isEmpty(pictureUrl) ? imgUrl: pictureUrl);
			specContent.setContentType(contentType);
			specContent.setPublishTime(publishTime);
			specContent.setSummary(summary);
			specContent.setShareUrl(shareUrl);

			JSONArray classifyArray = rootJson.getJSONArray("contentClassifys");
			if (!isEmptyJSONArray(classifyArray)) {
				List<Column> columns = new ArrayList<Column>();
				// The column list is attached before it is filled, so columns parsed before a
				// failure stay on the result.
				specContent.setColumns(columns);
				for (int i = 0; i < classifyArray.length(); i++) {
					JSONObject conentJson = classifyArray.getJSONObject(i);
					int classifyId = conentJson.getInt("classifyId");
					String classifyName = conentJson.getString("classifyName");
					Column column = new Column();
					column.setId(classifyId);
					column.setName(classifyName);
					// The column is added before its contents are read, so a failure inside its
					// contents leaves it in the list with no contents.
					columns.add(column);

					JSONArray contentArray = conentJson.getJSONArray("contents");
					if (!isEmptyJSONArray(contentArray)) {
						List<Content> contentList = new ArrayList<Content>();
						for (int j = 0; j < contentArray.length(); j++) {
							JSONObject contentJson = contentArray.getJSONObject(j);
							int contentID = contentJson.getInt("id");
							int id_ = contentJson.getInt("contentId");
							int contentType_ = contentJson.getInt("contentType");
							int commentCount = contentJson.getInt("commentCount");
							int playCount = contentJson.getInt("playCount");
							String tagName = "";
							if (contentJson.has("tagName")) tagName = contentJson.getString("tagName");
							String title_ = contentJson.getString("contentTitle");
							String summary_ = contentJson.getString("introduction");
							String pictureUrl_ = contentJson.has("city") ? contentJson.getString("city") : "";
							String url_ = contentJson.has("shareUrl") ? contentJson.getString("shareUrl") : "";
							int status = contentJson.has("status") ? contentJson.getInt("status") : 0;
							int partNum = contentJson.has("participantsNumber") ? contentJson.getInt("participantsNumber") : 0;
							if (contentJson.has("createdTime")) {
								contentJson.getString("createdTime");
							}
							String startTime = contentJson.has("startTime") ? contentJson.getString("startTime") : "";
							String endTime = contentJson.has("endTime") ? contentJson.getString("endTime") : "";
							String duration = contentJson.has("duration") ? contentJson.getString("duration") : "";
							int topCount = contentJson.has("topCount") ? contentJson.getInt("topCount") : 0;
							int imgcount = contentJson.has("imgCount") ? contentJson.getInt("imgCount") : 0;
							String appPublishtime = contentJson.has("appPublishTime") ? contentJson.getString("appPublishTime") : "";
							String style = contentJson.getString("style");
							int stylyType = contentJson.getInt("styleType"); // 风格类型
							int specialType = contentJson.getInt("specialType");
							Content content = new Content();
							content.setId(contentID);
							content.setContentId(id_);
							content.setPublishTime(appPublishtime);
							content.setCountId(contentId);
							content.setContentType(contentType_);
							content.setStyleType(stylyType);
							content.setSpecialType(specialType);
							content.setFromFlag(1);
							content.setCommentCount(commentCount);
							content.setPlayCount(playCount);
							content.setTitle(title_);
							content.setTagName(tagName);
							content.setSummary(summary_);
							content.setIsSpecialContent(1);
							content.setSingleStyle(style);
							content.setImgCount(imgcount);
							content.setCity(pictureUrl_);
							content.setStartTime(startTime);
							content.setEndTime(endTime);
							content.setStatus(status);
							content.setParticipantsNumber(partNum);
							content.setShareUrl(url_);
							content.setDuration(duration);
							content.setTopCount(topCount);
							content.setPartCount(playCount);
							content.setLikesSupport(contentJson.getInt("likesSupport"));
							// Here allowComment is an integer flag and only 1 means allowed; the
							// gallery parser reads the same key as a boolean.
							content.setIsAllowComment(contentJson.getInt("allowComment") == 1 ? true : false);
							String playInfos = contentJson.getString("playInfo");
							// playInfo arrives as a JSON-encoded string, so it is parsed a second
							// time. An empty string leaves the content without a PlayInfoBean.
							if (!StringUtil.isEmpty(playInfos)) {
								JSONObject playInfo = new JSONObject(playInfos);
								PlayInfoBean play = new PlayInfoBean();
								String playUrl = playInfo.getString("playUrl");
								int videoHeight = playInfo.getInt("videoHeight");
								int videoWidth = playInfo.getInt("videoWidth");
								play.setPlayUrl(playUrl);
								play.setVideoHeight(videoHeight);
								play.setVideoWidth(videoWidth);
								content.setPlayInfoBean(play);
							}
							contentList.add(content);
							content.setImages(parseImgList(contentJson.getJSONArray("imgList").toString()));
							content.setPictureUrls(parsePictureUrlsList(contentJson.getJSONArray("pictureUrls").toString()));
						}
						// The list is attached only after every item has parsed. An exception in
						// any item, including the image lists, drops all items of this column and
						// ends parsing of the later columns.
						column.setContents(contentList);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return specContent;
	}

	// 获取图集内容详情
	public static Content getAtlasContentById(String jsonStr) {
		// Returns null for empty input. The Content exists from the point it is created below, so
		// a later failure, such as a missing field or a non-numeric channel id, returns it partly
		// filled.
		if (StringUtil.isEmpty(jsonStr)) {
			return null;
		}
		Content content = null;
		try {
			JSONObject rootJson = filterData(jsonStr);
			int id = rootJson.getInt("id");
			int contentId = rootJson.getInt("contentId");
			String code = rootJson.getString("code");
			int topCount = rootJson.getInt("topCount");
			int commentCount = rootJson.getInt("commentCount");
			int imgCount = rootJson.getInt("imgCount");
			String title = rootJson.getString("title");
			String imgUrl = rootJson.getString("imgUrl");
			String publishTime = rootJson.getString("publishTime");
			String shareUrl = rootJson.getString("shareUrl");
			String subtitle = rootJson.getString("subtitle");
			int points = rootJson.getInt("points");
			boolean allowComment = rootJson.getBoolean("allowComment");
			int likesSupport = rootJson.getInt("likesSupport");
			String channelId = rootJson.getString("channelId");
			String channelName = rootJson.getString("channelName");
			String contentCreationTime = rootJson.getString("contentCreationTime");
			int isCollect = rootJson.getInt("isCollect");
			JSONObject channelData = rootJson.getJSONObject("channelJson");
			String programme = channelData.getString("id");
			channelData.getString("name");
			channelData.getString("lconImagePath");
			content = new Content();
			content.setChannelId(channelId);
			content.setChannelName(channelName);
			content.setContentCreationTime(contentCreationTime);
			content.setId(id);
			content.setContentId(contentId);
			content.setCode(code);
			content.setTopCount(topCount);
			content.setCommentCount(commentCount);
			content.setImgCount(imgCount);
			content.setTitle(title);
			content.setSubtitle(subtitle);
			content.setImgUrl(imgUrl);
			content.setShareUrl(shareUrl);
			content.setPublishTime(publishTime);
			content.setType(Content.Type.GALLERY);
			content.setIsAllowComment(allowComment);
			content.setLikesSupport(likesSupport);
			String likeType = rootJson.getString("likeType");
			content.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);
			content.setIsCollect(isCollect);
			content.setPoints(points);
			// The channel id from channelJson is a string. Empty maps to 0, and a non-numeric
			// value throws NumberFormatException, which the catch turns into a partly filled
			// result.
			content.setFrechannelId(TextUtils.isEmpty(programme) ? 0 : Integer.parseInt(programme));
			content.setEditor(rootJson.getString("editor"));
			content.setEditorId(rootJson.getString("editorId"));
			JSONArray imagesArray = rootJson.getJSONArray("pictureList");
			if (!isEmptyJSONArray(imagesArray)) {
				List<Image> imgList = new ArrayList<Image>();
				// Attached before filling, so images read before a failure remain on the content.
				content.setImages(imgList);
				for (int i = 0; i < imagesArray.length(); i++) {
					JSONObject imgData = imagesArray.getJSONObject(i);
					String imgUrl_ = imgData.getString("imagePath");
					String desc = imgData.getString("desc");
					Image image = new Image();
					image.setImgUrl(imgUrl_);
					image.setDesc(desc);
					// Each Image keeps a back-reference to its gallery Content.
					image.setContent(content);
					imgList.add(image);
				}
			}

			JSONArray relsArray = rootJson.getJSONArray("relatedList");
			if (!isEmptyJSONArray(relsArray)) {
				List<Content> relsList = new ArrayList<Content>();
				content.setRelatedContents(relsList);
				for (int i = 0; i < relsArray.length(); i++) {
					JSONObject imgData = relsArray.getJSONObject(i);
					Content content_ = new Content();

					int id_ = imgData.getInt("id");
					int contentId_ = imgData.getInt("contentId");
					int contentType = imgData.getInt("contentType");
					int fromFlag = imgData.getInt("fromFlag");
					String title_ = imgData.getString("title");
					String imgUrl_ = imgData.getString("imgUrl");
					content_.setId(id_);
					content_.setContentId(contentId_);
					content_.setIsSpecialContent(fromFlag);
					content_.setContentType(contentType);
					content_.setTitle(title_);
					content_.setImgUrl(imgUrl_);
					relsList.add(content_);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return content;
	}

	public static List<Comment> listCommentByContentIdAndType(String jsonStr) {
		// Returns null both for empty input and when the list array is empty, never an empty list.
		if (StringUtil.isEmpty(jsonStr)) {
			return null;
		}
		List<Comment> comments = null;
		try {
			JSONObject rootJson = filterData(jsonStr);
			JSONArray array = rootJson.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				comments = new ArrayList<Comment>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonData = array.getJSONObject(i);
					String id = jsonData.getString("id");
					int memberId = jsonData.getInt("userId");
					int topCount = jsonData.getInt("topCount");
					String name = jsonData.getString("memberName");
					String imgUrl = jsonData.getString("portrait");
					String createdTime = jsonData.getString("createdTime");
					String text = jsonData.getString("comment");
					Comment comment = new Comment();
					comment.setId(id);
					comment.setCreateTime(createdTime);
					comment.setMemberId(memberId);
					comment.setMemberImg(imgUrl);
					comment.setMemberName(name);
					comment.setTopCount(topCount);
					comment.setText(text);
					comments.add(comment);
				}
			}
		} catch (JSONException e) {
			// Only JSONException is caught; any other runtime exception from the reads above
			// reaches the caller.
			e.printStackTrace();
		}
		return comments;
	}

	// 返回投票列表
	public static List<Vote> listBallot(String jsonStr) {
		// Same convention as the comment list: empty input or an empty list array gives null.
		if (StringUtil.isEmpty(jsonStr)) {
			return null;
		}
		List<Vote> comments = null;
		try {
			JSONObject rootJson = filterData(jsonStr);
			JSONArray array = rootJson.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				comments = new ArrayList<Vote>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonData = array.getJSONObject(i);
					int id = jsonData.getInt("id");
					String title = jsonData.getString("title");
					String startTime = jsonData.getString("startTime");
					String endTime = jsonData.getString("endTime");
					String imgUrl = jsonData.getString("imgUrl");
					int status = jsonData.getInt("status");
					Vote comment = new Vote();
					comment.setId(id);
					comment.setTitle(title);
					comment.setImage(imgUrl);
					comment.setStatus(status);
					comment.setStartTime(startTime);
					comment.setEndTime(endTime);
					comments.add(comment);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return comments;
	}

	// 投票详情
	public static Vote ballotDetailed(String jsonStr) {
		// There is no empty-input check here, and the fields sit under a nested data object rather
		// than at the root. Returns null if anything fails before the Vote is created, and a
		// partly filled Vote afterwards.
		Vote vote = null;
		try {
			JSONObject rootJson = filterData(jsonStr).getJSONObject("data");
			int id = rootJson.getInt("id");
			String title = rootJson.getString("title");
			String image = rootJson.getString("ballotImagePath");
			String desc = rootJson.getString("description");
			String question = rootJson.getString("subtopicTitle");
			// Only a status of 1 opens voting, and 1 is also the fallback passed to getInt.
			boolean isAllowVote = rootJson.getInt("status", 1) == 1 ? true : false;
			int total = rootJson.getInt("sum");
			int count = rootJson.getInt("count");
			int ismany = rootJson.getInt("multipleChoise");
			int multiselectNumber = rootJson.getInt("multiselectNumber");
			int drawRaffleId = rootJson.getInt("drawRaffleId");
			boolean isUserVoted = rootJson.getBoolean("isBalloted");
			vote = new Vote();
			vote.setId(id);
			vote.setTitle(title);
			vote.setImage(image);
			vote.setDesc(desc);
			vote.setTotal(total);
			vote.setCount(count);

			vote.setIsAllowVote(isAllowVote);
			vote.setIsUserVoted(isUserVoted);
			vote.setQuestion(question);
			// A multipleChoise of 1 selects multiple choice; any other value, including 0, gives
			// single choice.
			vote.setType(ismany == 1 ? Vote.Type.multiple : Vote.Type.single);
			vote.setDrawRaffleId(drawRaffleId);
			vote.setMultiselectNumber(multiselectNumber);
			vote.setEditor(rootJson.getString("editor"));
			vote.setEditorId(rootJson.getString("editorId"));
			JSONArray array = rootJson.getJSONArray("itemList");
			if (!isEmptyJSONArray(array)) {
				List<VoteItem> items = new ArrayList<VoteItem>();
				vote.setVoteItems(items);
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonData = array.getJSONObject(i);
					int itemId = jsonData.getInt("itemId");
					String title_ = jsonData.getString("itemTitle");
					String image_ = jsonData.getString("imagePath");
					int count_ = jsonData.getInt("amount");
					boolean isDefault = jsonData.getInt("isDefault") == 1 ? true : false;
					VoteItem item = new VoteItem();
					item.setItemId(itemId);
					item.setTitle(title_);
					item.setImage(image_);
					item.setCount(count);
					item.setIsDefault(isDefault);
					// The percent is relative to the overall count and truncated toward zero: 3 of
					// 8 gives 0.375 * 100 = 37.5, stored as 37. The float cast avoids integer
					// division, which would give 0 for every item below the total.
					item.setPercent((int) ((float) count_ / count * 100));
					items.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vote;
	}

	// 提交投票成功，返回最新投票信息
	public static Vote addBallotDataSucc(String jsonStr) {
		// Always returns a Vote, never null. On empty input or failure it may carry no total and
		// no items.
		Vote vote = new Vote();
		try {
			JSONObject rootJson = filterData(jsonStr);
			int count = rootJson.getInt("count");
			JSONObject object = rootJson.getJSONObject("vote");
			int total = object.getInt("total");
			vote.setTotal(total);
			JSONArray array = object.getJSONArray("itemList");
			if (!isEmptyJSONArray(array)) {
				List<VoteItem> items = new ArrayList<VoteItem>();
				vote.setVoteItems(items);
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonData = array.getJSONObject(i);
					int itemId = jsonData.getInt("itemId");
					String title_ = jsonData.getString("title");
					String image_ = jsonData.getString("resourceUrl");
					int count_ = jsonData.getInt("count");
					VoteItem item = new VoteItem();
					item.setItemId(itemId);
					item.setTitle(title_);
					item.setImage(image_);
					item.setCount(count_);
					// Same truncated percentage, with the root-level count as the denominator: 1
					// of 3 gives 33.
					item.setPercent((int) ((float) count_ / count * 100));
					items.add(item);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vote;
	}

	// 提交投票是否成功
	public static int addBallotData(String jsonStr) {
		// 0 covers empty input, a parse failure and a server "suc" of 0 alike, so the caller
		// cannot tell them apart.
		if (StringUtil.isEmpty(jsonStr)) {
			return 0;
		}
		int succ = 0;
		try {
			JSONObject rootJson = filterData(jsonStr);
			succ = rootJson.getInt("suc");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return succ;
	}

	// 获取直播间list
	public static List<Content> listLiveroom(String jsonStr) {
		// Empty input gives an empty list, but a parse failure gives null, so callers must handle
		// both.
		if (StringUtil.isEmpty(jsonStr)) {
			return new ArrayList<Content>();
		}
		List<Content> liveroom = null;
		try {
			// Items are added as they parse, but the catch returns null, so one bad item discards
			// the whole list.
			liveroom = new ArrayList<Content>();
			JSONObject rootJson = filterData(jsonStr);
			JSONArray array = rootJson.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					Content content = new Content();
					JSONObject jsonData = array.getJSONObject(i);
					int id = jsonData.getInt("id");
					String title = jsonData.getString("title");
					String start = jsonData.getString("startTime");
					int status = jsonData.getInt("status");
					String imgurl = jsonData.getString("imgUrl");
					int count = jsonData.getInt("partCount");
					content.setId(id);
					content.setTitle(title);
					content.setStartTime(start);
					content.setStatus(status);
					content.setImgUrl(imgurl);
					content.setPartCount(count);
					content.setType(Content.Type.LIVEROOM);
					liveroom.add(content);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return liveroom;
	}

	// 直播间标签列表
	public static List<Content> listLiveroomTags(String jsonStr) {
		// Same convention as listLiveroom: an empty list for empty input, null for any parse
		// failure.
		if (StringUtil.isEmpty(jsonStr)) {
			return new ArrayList<Content>();
		}
		List<Content> tags = null;
		try {
			tags = new ArrayList<Content>();
			JSONObject rootJson = filterData(jsonStr);
			JSONArray array = rootJson.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					Content content = new Content();
					JSONObject jsonData = array.getJSONObject(i);
					int id = jsonData.getInt("id");
					String title = jsonData.getString("label");
					content.setId(id);
					content.setTitle(title);
					tags.add(content);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return tags;
	}

	// 直播间主持人和嘉宾信息
	public static Comment getGuestInfoByGuestid(String jsonStr) {
		// Empty input gives an empty Comment and a parse failure gives null. Host and guest fields
		// are carried on a Comment: guestId as memberId and description as text.
		if (StringUtil.isEmpty(jsonStr)) {
			return new Comment();
		}
		Comment jzcy_info = null;
		try {
			jzcy_info = new Comment();
			JSONObject rootJson = filterData(jsonStr);
			jzcy_info.setMemberId(rootJson.getInt("guestId"));
			jzcy_info.setMemberName(rootJson.getString("guestName"));
			jzcy_info.setRoleName(rootJson.getString("roleName"));
			jzcy_info.setText(rootJson.getString("description"));
			jzcy_info.setMemberImg(rootJson.getString("portrait"));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return jzcy_info;
	}

	// 嘉宾评论列表
	public static List<Comment> listGuestReviewByLiveroomid(String jsonStr) {
		// Empty input gives an empty list and a parse failure null. One bad item discards every
		// item already parsed.
		if (StringUtil.isEmpty(jsonStr)) {
			return new ArrayList<Comment>();
		}
		List<Comment> jzcy_discusss = null;
		try {
			jzcy_discusss = new ArrayList<Comment>();
			JSONObject rootJson = filterData(jsonStr);
			JSONArray array = rootJson.getJSONArray("list");
			if (!isEmptyJSONArray(array)) {
				for (int i = 0; i < array.length(); i++) {
					Comment discuss = new Comment();
					JSONObject jsonData = array.getJSONObject(i);
					discuss.setMemberId(jsonData.getInt("guestId"));
					discuss.setMemberName(jsonData.getString("guestName"));
					discuss.setSpeechId(jsonData.getInt("id"));
					discuss.setMemberImg(jsonData.getString("guestImgUrl"));
					discuss.setRoleName(jsonData.getString("roleName"));
					discuss.setCreateTime(jsonData.getString("createTime"));
					discuss.setText(jsonData.getString("text"));
					discuss.setTopCount(jsonData.getInt("topCount"));
					discuss.setId(jsonData.getString("speechId"));
					discuss.setCommentCount(jsonData.getInt("speechCommentCount"));
					//是否有图片
					JSONArray picArray=jsonData.getJSONArray("pictureList");
					// Every entry gets a picture list, empty when the array is null or has no
					// elements, so readers of getPictureList need no null check.
					List<String>imgList=new ArrayList<String>();
					if(picArray!=null&&picArray.length()>0){
						for (int j = 0; j < picArray.length(); j++) {
							imgList.add(picArray.getJSONObject(j).getString("url"));
						}
					}
					discuss.setPictureList(imgList);
					//是否有视频
					discuss.setVideoUrl(jsonData.getString("videoUrl"));
					discuss.setVideoUrlpicture(jsonData.getString("videoPictureUrl"));
					jzcy_discusss.add(discuss);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return jzcy_discusss;
	}
}
