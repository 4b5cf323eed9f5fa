package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Huodong;
import com.zc.hubei_news.bean.HuodongListItem;
import com.zc.hubei_news.bean.Integral;
import com.zc.hubei_news.bean.Program;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.SponsorUrlListItem;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.bean.UserBookInData;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Parsers that convert JSON text into beans for video content, channels, programs, integral,
 * activities and keyword or category lists.
 */
public class JsonParser {
	
	// 视频详情接口
		public static Content getVideoContentById(String contentJsonStr) {
			// Empty input returns a blank Content, not null. Any parse failure is caught below and
			// returns the Content with only the fields set before the failing key.
			Content content = new Content();
			if (StringUtil.isEmpty(contentJsonStr)) {
				return content;
			}
			try {
				JSONObject object = filterData(contentJsonStr);
				String channelId = object.getString("channelId");
				String channelName = object.getString("channelName");
				String contentCreationTime = object.getString("contentCreationTime");
				content.setChannelId(channelId);
				content.setChannelName(channelName);
				content.setContentCreationTime(contentCreationTime);
				String editor = object.getString("editor");
				String editorId = object.getString("editorId");
				content.setEditor(editor);
				content.setEditorId(editorId);
				// logged before the access token is added so it never reaches the log
				Log.e("详情页", "object json："+object.toString());
								
				// The stored root JSON gets a token field of "bearer " plus the saved access
				// token. With no saved token it holds just "bearer ". Because of the order, the
				// log line above never shows it, while the root JSON built below always carries
				// it.
				String token = SPUtils.getString(TJBase.getInstance().getContext(),"user_access_token_xt_news_integration","");
				object.put("token", "bearer "+token);
				// The string is taken after the token is added, so the root JSON includes it.
				// Later reads from the object do not change it.
				String objectt = object.toString();
				content.setRootJson(objectt);
				int id = object.getInt("id");
				int contentId = object.getInt("contentId");
				String nodeCode = object.getString("code");
				String title = object.getString("title");
				String subTitle = object.getString("subtitle");
				String imageUrl = object.getString("imgUrl");
				String publishTime = object.getString("publishTime");
				String webUrl = object.getString("text");
				String summary = object.getString("summary");
				int topCount = object.getInt("topCount");
				String shareUrl = object.getString("shareUrl");
				int commentCount = object.getInt("commentCount");
				boolean isAllowComment = object.getBoolean("allowComment");
				int likesSupport = object.getInt("likesSupport");
				String source = object.getString("source");
				int isTop = object.getInt("userLikes");
				String likeType = object.getString("likeType");
				// An empty likeType is replaced by "09".
				likeType = StringUtil.isEmpty(likeType) ? "09" : likeType;
				content.setId(id);
				content.setContentId(contentId);
				content.setCode(nodeCode);
				content.setTitle(title);
				content.setSubtitle(subTitle);
				content.setImgUrl(imageUrl);
				content.setPublishTime(publishTime);
				content.setText(webUrl);
				content.setSummary(summary);
				content.setTopCount(topCount);
				content.setShareUrl(shareUrl);
				content.setCommentCount(commentCount);
				content.setIsAllowComment(isAllowComment);
				content.setLikesSupport(likesSupport);
				content.setSource(source);
				content.setIsTop(isTop);
				content.setLikeType(likeType);
				int contentType = object.getInt("contentType");
				int isCollect = object.getInt("isCollect");
				
				JSONObject channelJson = object.getJSONObject("channelJson");
				String mediaId = channelJson.getString("id");
				String mediaName = channelJson.getString("name");
				String mediaImgUrl = channelJson.getString("lconImagePath");
				content.setMediaId(mediaId);
				// An empty media id becomes 0. A non-numeric id throws NumberFormatException,
				// which the catch below absorbs, so the rest of the content stays unset.
				int frechannelId = TextUtils.isEmpty(mediaId) ? 0 : Integer.parseInt(mediaId);
				content.setFrechannelId(frechannelId);
				content.setIsCollect(isCollect);
				content.setType(Content.Type.VIDEO);
				int points=object.getInt("points");
				content.setPoints(points);
				JSONArray videoList = object.getJSONArray("videoList");

				List<Segment> segmentList = new ArrayList<Segment>();
				// 判断JSON是否为空
				if (!isEmptyJSONArray(videoList)) {
					for (int i = 0; i < videoList.length(); i++) {
						Segment segment = new Segment();
						JSONObject jsonObj = videoList.getJSONObject(i);
						String segmentTitle = jsonObj.getString("title");
						JSONArray playUrls = jsonObj.getJSONArray("playUrls");
						List<Stream> streamList = new ArrayList<Stream>();
						if (!isEmptyJSONArray(playUrls)) {
							for (int j = 0; j < playUrls.length(); j++) {
								Stream stream = new Stream();
								// jsonObj is reused for each stream, so the segment's own fields
								// must be read before this loop starts.
								jsonObj = playUrls.getJSONObject(j);
								String bitStreamName = jsonObj.getString("bitStreamName");
								String playUrl = jsonObj.getString("playUrl");
								String coverUrl = jsonObj.getString("coverUrl");
								stream.setBitStreamName(bitStreamName);
								stream.setPlayUrl(playUrl);
								stream.setCoverUrl(coverUrl);
								streamList.add(stream);
							}
						}
						segment.setTitle(segmentTitle);
						segment.setStreamList(streamList);
						segmentList.add(segment);
					}
				}
				content.setSegments(segmentList);

				JSONArray relatedList = object.getJSONArray("relatedList");
				List<Content> relatedContents = new ArrayList<Content>();
				// 判断JSON是否为空
				if (!isEmptyJSONArray(relatedList)) {
					for (int i = 0; i < relatedList.length(); i++) {
						Content relatedContent = new Content();
						JSONObject resultObj = relatedList.getJSONObject(i);
						int rConytentType = resultObj.getInt("contentType");
						int rId = resultObj.getInt("id");
						int rContentId = resultObj.getInt("contentId");
						String rTitle = resultObj.getString("title");
						String duration = resultObj.getString("duration");
						String rPublishTime = resultObj.getString("publishTime");
						int playCount = resultObj.getInt("playCount");
						String rImageUrl = resultObj.getString("imgUrl");
						int fromFlag = resultObj.getInt("fromFlag");
						relatedContent.setContentType(rConytentType);
						relatedContent.setId(rId);
						relatedContent.setContentId(rContentId);
						relatedContent.setTitle(rTitle);
						relatedContent.setDuration(duration);
						relatedContent.setPublishTime(rPublishTime);
						relatedContent.setPlayCount(playCount);
						relatedContent.setImgUrl(rImageUrl);
						relatedContent.setFromFlag(fromFlag);

						relatedContents.add(relatedContent);
					}
				}
				content.setRelatedContents(relatedContents);
				
				// 模板样式
				JSONObject templateJson = object.getJSONObject("templateStyle");
				if (!TextUtils.isEmpty(templateJson.toString())) {
					TemplateStyle templateStyle = new TemplateStyle();
					boolean iscollection = templateJson.getBoolean("isDisplayCollection");
					boolean isshare = templateJson.getBoolean("isDisplayShare");
					boolean iscomment = templateJson.getBoolean("isSupportComment");
					boolean isrelated = templateJson.getBoolean("isSupportRelatedVideo");
					boolean isshow = templateJson.getBoolean("isSupportDescription");

					templateStyle.setIsDisplayCollection(iscollection);
					templateStyle.setIsDisplayShare(isshare);
					templateStyle.setIsSupportComment(iscomment);
					templateStyle.setIsSupportRelatedVideo(isrelated);
					templateStyle.setIsSupportDescription(isshow);
					content.setTemplateStyle(templateStyle);
				}
                
			} catch (Exception e) {
				e.printStackTrace();
			}

			return content;

		}
		/**
		 * 获取直播列表
		 * 
		 * @param jsonStr
		 * @return
		 */
		public static ArrayList<Channel> listChannel(String jsonStr) {
			ArrayList<Channel> list = new ArrayList<Channel>();
			if (StringUtil.isEmpty(jsonStr)) {
				return list;
			}
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				JSONArray videoResult = jsonObject.getJSONArray("videoList");
				JSONArray audioResult = jsonObject.getJSONArray("audioList");
				// Video channels are added first with type 1, then audio channels with type 2, all
				// into the same list.
				list = parserChannelList(videoResult, list, 1);
				list = parserChannelList(audioResult, list, 2);
				return list;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		/**
		 * Appends to the given list and returns that same list. A failure midway keeps the
		 * channels already added and skips the rest of this array.
		 */
		public static ArrayList<Channel> parserChannelList(JSONArray resultArray,
				ArrayList<Channel> list, int type) {
			try {
				JSONObject jsonObject;
				if (!isEmptyJSONArray(resultArray)) {
					for (int i = 0; i < resultArray.length(); i++) {
						Channel channel = new Channel();
						jsonObject = resultArray.getJSONObject(i);
						int id = jsonObject.getInt("id");
						String name = jsonObject.getString("name");
						String imageUrl = jsonObject.getString("imageUrl");
						String currentProgram = jsonObject.getString("currentProgram");
						String nextProgram = jsonObject.getString("nextProgram");
						String nextTime = jsonObject.getString("nextTime");
						channel.setChannel_id(id);
						channel.setChannel_name(name);
						channel.setChanne_img(imageUrl);
						channel.setPlay_name(currentProgram);
						Program program = new Program();
						program.setName(nextProgram);
						program.setStartTime(nextTime);
						channel.setNext_program(program);
						channel.setChanneType(type);
						list.add(channel);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		/**
		 * Empty input returns a blank Channel. On failure, fields set before the error stay, and
		 * the stream list and counts are left unset.
		 */
		public static Channel getChannelInfo(String contentJsonStr) {
			Channel channel = new Channel();
			if (StringUtil.isEmpty(contentJsonStr)) {
				return channel;
			}
			try {
				JSONObject jsonObject = new JSONObject(contentJsonStr);
				int id = jsonObject.getInt("id");
				String name = jsonObject.getString("name");
				String currentProgram = jsonObject.getString("currentProgram");
				String amcShareUrl = jsonObject.getString("amcShareUrl");
				JSONArray streams = jsonObject.getJSONArray("streamList");
				List<Stream> streamList = new ArrayList<Stream>();
				if (!isEmptyJSONArray(streams)) {
					for (int i = 0; i < streams.length(); i++) {
						JSONObject object = streams.getJSONObject(i);
						Stream stream = new Stream();
						stream.setBitStreamName(object.getString("displayName"));
						stream.setIsdefault(object.getBoolean("isdefault"));
						// This parser reads the stream URL under the key streamURL, while
						// getProgramInfo reads streamUrl.
						stream.setPlayUrl(object.getString("streamURL"));
						streamList.add(stream);
					}
				}
				int commentCount = jsonObject.getInt("commentCount");
				channel.setCommentCount(commentCount);
				channel.setPlay_name(currentProgram);
				channel.setChannel_id(id);
				channel.setChannel_name(name);
				channel.setChannel_share(amcShareUrl);
				channel.setBitStreams(streamList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return channel;
		}
		
		/**
		 * 根据频道id查找一天的节目单
		 * 
		 * @param jsonStr
		 * @return
		 */
		public static List<Program> getOneDayScheduleByChannelid(String jsonStr) {
			// Empty input returns null, but a parse failure returns the programs parsed so far.
			List<Program> programList = new ArrayList<Program>();
			if (StringUtil.isEmpty(jsonStr)) {
				return null;
			}
			try {
				String startTime, name, programid, localProgramID, mobileParams, countParams, params, duration;
				JSONObject jsonObject = new JSONObject(jsonStr);
				// 获取频道id
				int channelid = jsonObject.getInt("id");
				// 获取日期
				String date = jsonObject.getString("date");
				// One Channel instance, holding only the id, is shared by every program in the
				// day.
				Channel channel = new Channel();
				channel.setChannel_id(channelid);
				JSONArray dailyItem = jsonObject.getJSONArray("programList");
				if (!isEmptyJSONArray(dailyItem)) {
					for (int i = 0; i < dailyItem.length(); i++) {
						Program program = new Program();
						// jsonObject is reassigned to each program item, so the root fields must
						// be read before the loop.
						jsonObject = dailyItem.getJSONObject(i);
						startTime = jsonObject.getString("startTime");
						name = jsonObject.getString("name");
						programid = jsonObject.getString("programid");
						localProgramID = jsonObject.getString("localProgramID");
						params = jsonObject.getString("params");
						mobileParams = jsonObject.getString("mobileParams");
						if (TextUtils.isEmpty(mobileParams)) {

						} else {

						}
						countParams = jsonObject.getString("countParams");
						duration = jsonObject.getString("duration");

						program.setStartTime(startTime);
						program.setName(name);
						program.setProgramid(programid);
						program.setLocalProgramID(localProgramID);
						program.setMobileParams(mobileParams);
						program.setCountParams(countParams);
						program.setParams(params);
						program.setDuration(duration);
						program.setChannel(channel);
						programList.add(program);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return programList;
		}
		/**
		 * 获取回放节目
		 * 
		 * @param jsonStr
		 * @return
		 */
		public static Program getProgramInfo(String jsonStr) {
			// On failure the name and stream list are left unset, and the Program is still
			// returned.
			Program program = new Program();
			if (StringUtil.isEmpty(jsonStr)) {
				return program;
			}
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				String name = jsonObject.getString("name");
				JSONArray streams = jsonObject.getJSONArray("streamList");
				List<Stream> streamList = new ArrayList<Stream>();
				if (!isEmptyJSONArray(streams)) {
					for (int i = 0; i < streams.length(); i++) {
						JSONObject object = streams.getJSONObject(i);
						Stream stream = new Stream();
						stream.setBitStreamName(object.getString("displayName"));
						stream.setPlayUrl(object.getString("streamUrl"));
						streamList.add(stream);
					}
				}
				program.setName(name);
				program.setStreamList(streamList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return program;
		}
		
		
		/**
		 * Empty input returns null. Otherwise the result is a list that is empty or partial when a
		 * JSONException occurs, because only JSONException is caught.
		 */
		public static List<Integral> getIntegralData(String contentJsonStr) {
			List<Integral> list = new ArrayList<Integral>();
			if (TextUtils.isEmpty(contentJsonStr)) {
				return null;
			}
			try {
				JSONObject rootObj = filterData(contentJsonStr);
				JSONArray listObj = rootObj.getJSONArray("list");

				if (!isEmptyJSONArray(listObj)) {
					for (int i = 0; i < listObj.length(); i++) {
						Integral ig = new Integral();
						JSONObject obj = listObj.getJSONObject(i);
						String title = obj.getString("content");
						String integral = obj.getString("score");
						String date = obj.getString("createdTime");
						ig.setContent(title);
						ig.setCreation_time(date);
						ig.setScore(integral);
						list.add(ig);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return list;
		}
		/**
		 * 获取签到时间
		 * @param contentJsonStr
		 * @return
		 */
		public static List<UserBookInData> getUserBookInData(String contentJsonStr) {
			// Same contract as getIntegralData: null for empty input, otherwise a possibly partial
			// list of sign times.
			List<UserBookInData> list = new ArrayList<UserBookInData>();
			if (TextUtils.isEmpty(contentJsonStr)) {
				return null;
			}
			try {
				JSONObject rootObj = filterData(contentJsonStr);
				JSONArray listObj = rootObj.getJSONArray("list");

				if (!isEmptyJSONArray(listObj)) {
					for (int i = 0; i < listObj.length(); i++) {
						UserBookInData ig = new UserBookInData();
						JSONObject obj = listObj.getJSONObject(i);
						String title = obj.getString("signtime");
						ig.setSigntime(title);
						list.add(ig);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			return list;
		}
		
		/**
		 * 获取积分活动
		 * @param huodongJsonStr
		 * @return
		 */
		public static Huodong getHuodongData(String huodongJsonStr) {
					// Empty input returns null rather than an empty Huodong. Only JSONException is
					// caught.
					Huodong huodong = new Huodong();
					if (TextUtils.isEmpty(huodongJsonStr)) {
						return null;
					}
					try {
						JSONObject rootObj = filterData(huodongJsonStr);
						int total = rootObj.getInt("total");
						int pageNo = rootObj.getInt("pageNo");
						int count = rootObj.getInt("count");
						huodong.setTotal(total);
						huodong.setPageNo(pageNo);
						huodong.setCount(count);
						
						JSONArray listObj = rootObj.getJSONArray("activityList");
						List<HuodongListItem> list = new ArrayList<HuodongListItem>();
						// Unlike the other parsers, these loops do not check isEmptyJSONArray
						// first, so they rely on length() alone.
						for (int i = 0; i < listObj.length(); i++) {
							HuodongListItem hg=new HuodongListItem();
							JSONObject obj = listObj.getJSONObject(i);
							int id = obj.getInt("id");
							String activityName = obj.getString("activityName");
							String activityTime = obj.getString("creationTime");
							String startTime = obj.getString("startTime");
							String endTime = obj.getString("endTime");
							String subject = obj.getString("subject");
							String form = obj.getString("form");
							String pictureUrl = obj.getString("pictureUrl");
							String bigPicUrl=obj.getString("bigPicUrl");
							String status = obj.getString("status");
							String description = obj.getString("description");
							String address = obj.getString("address");
							String city = obj.getString("city");
							int participantsNumber = obj.getInt("participantsNumber");
							String shareUrl = obj.getString("shareUrl");
							int whetherToLink=obj.getInt("whetherToLink");
							String  externalLinkURL=obj.getString("externalLinkURL");
							int isLinkShare=obj.getInt("isLinkShare");
							
							
							String channelId=obj.getString("channelId");
							String channelName=obj.getString("channelName");
							String contentCreationTime=obj.getString("contentCreationTime");
							
							hg.setChannelId(channelId);
							hg.setChannelName(channelName);
							hg.setContentCreationTime(contentCreationTime);
							
							hg.setActivityName(activityName);
							hg.setActivityTime(activityTime);
							hg.setId(id);
							hg.setStartTime(startTime);
							hg.setEndTime(endTime);
							hg.setSubject(subject);
							hg.setForm(form);
							hg.setPictureUrl(pictureUrl);
							hg.setStatus(status);
							hg.setDescription(description);
							hg.setAddress(address);
							hg.setCity(city);
							hg.setParticipantsNumber(participantsNumber);
							hg.setShareUrl(shareUrl);
							hg.setBigPicUrl(bigPicUrl);
							hg.setWhetherToLink(whetherToLink);
							hg.setExternalLinkURL(externalLinkURL);
							hg.setIsLinkShare(isLinkShare);
							JSONArray SponsorUrlArray = obj.getJSONArray("sponsorUrlList");
							List<SponsorUrlListItem> sponsorUrlList=new ArrayList<SponsorUrlListItem>();
							for(int j=0;j<SponsorUrlArray.length();j++)
							{
								SponsorUrlListItem sponsorUrlListItem=new SponsorUrlListItem();
								 JSONObject Sponsor = SponsorUrlArray.getJSONObject(j);
								String sponsor=Sponsor.getString("sponsor");
								String linkAddress=Sponsor.getString("linkAddress");
								sponsorUrlListItem.setSponsor(sponsor);
								sponsorUrlListItem.setLinkAddress(linkAddress);
								sponsorUrlList.add(sponsorUrlListItem);
							}
							hg.setSponsorUrlList(sponsorUrlList);
							
							list.add(hg);
						}
						// The activity list is set only after every item has parsed. A failure in
						// any item leaves the list unset, while total, pageNo and count stay
						// filled.
						huodong.setActivityList(list);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					return huodong;
				}		
		
		
		/**
		 * 个人中心——活动
		 * @param jsonStr
		 * @return
		 */
		public static List<HuodongListItem> getHuodongDataFromUserCenter(String jsonStr) {
			
			// Returns null both for empty input and on any JSONException, so callers never get a
			// partial list.
			try {
				if (StringUtil.isEmpty(jsonStr)) {
					return null;
				}
				JSONObject obj = filterData(jsonStr);
				JSONArray array = obj.getJSONArray("list");
				List<HuodongListItem> list = new ArrayList<HuodongListItem>();
				for (int i = 0; i < array.length(); i++) {
					HuodongListItem hg = new HuodongListItem();
					JSONObject o = array.getJSONObject(i);
					int id = o.getInt("id");
					String activityName = o.getString("activityName");
					String activityTime = o.getString("activityTime");
					int CharAcIndex=activityTime.indexOf('~');
					// activityTime must contain '~'. It is split at the first one, so "A~B" gives
					// start "A" and end "B". Without a '~', indexOf gives -1 and substring throws
					// StringIndexOutOfBoundsException, which the JSONException catch does not
					// handle.
					String startTime = activityTime.substring(0, CharAcIndex);
					String endTime = activityTime.substring(CharAcIndex+1);
					String status = o.getString("status");
					int checkStatus = o.getInt("checkStatus");
					String pictureUrl = o.getString("pictureUrl");
					hg.setActivityName(activityName);
					hg.setActivityTime(activityTime);
					hg.setId(id);
					hg.setStartTime(startTime);
					hg.setEndTime(endTime);
					hg.setPictureUrl(pictureUrl);
					hg.setStatus(status);
					hg.setCheckStatus(checkStatus);
					list.add(hg);
				}
				return list;
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
		/**
		 * 关键词列表
		 * 
		 * @param keywordJsonStr
		 * @return
		 */
		public static List<String> listKeyword(String keywordJsonStr) {
			if (StringUtil.isEmpty(keywordJsonStr)) {
				return null;
			}
			List<String> keyList = new ArrayList<String>();
			try {
				JSONObject jsonObject = new JSONObject(keywordJsonStr);
				JSONArray keyArr = jsonObject.getJSONArray("keywords");
				for (int i = 0; i < keyArr.length(); i++) {
					// Every keyword element must be a string. Any other type throws
					// ClassCastException, which is not caught here.
					keyList.add((String) keyArr.get(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return keyList;
		}
		
		/**
		 * 通过父id获取栏目信息
		 * 
		 * @param jsonCategory
		 * @return
		 */
		public static List<Column> listCategoryByParentId(String jsonCategory) {
			// Empty input returns null. A JSONException returns the columns parsed before it.
			if (StringUtil.isEmpty(jsonCategory)) {
				return null;
			}
			List<Column> list = new ArrayList<Column>();
			JSONObject obj;
			try {
				obj = new JSONObject(jsonCategory);
				JSONArray array = obj.getJSONArray("category");
				// Items without an id get 0, and items without a name get a null name. They are
				// still added to the list.
				for (int i = 0; null != array && i < array.length(); i++) {
					JSONObject object = array.getJSONObject(i);
					int id = 0;
					String name = null;
					if (object.has("id")) {
						id = object.getInt("id");
					}
					if (object.has("name")) {
						name = object.getString("name");
					}
					Column column = new Column();
					column.setName(name);
					column.setId(id);
					list.add(column);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return list;
		}
}
