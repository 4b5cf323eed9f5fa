/*
 * Turns the app's server responses into its beans: Content items for feeds, details, live rooms,
 * raffles and surveys, Column channel trees, votes, login state, shop products and ads. Most
 * methods pass the raw text to filterData, which extracts the object under the top-level "data"
 * key. They then read required fields with getInt and getString, guard optional ones with has(),
 * and copy values through setters; others read the raw text, a top-level "suc" or "result", or map
 * it with Gson. getHomeColumnList saves channel themes through ThemeDao for getColumnTheme to read
 * back, and the login parsers write into the shared User.getInstance().
 */
package com.zc.hubei_news.api;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzx.starrysky.provider.SongInfo;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.AdVideo;
import com.zc.hubei_news.bean.AppFunButtinConfig;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Huodong;
import com.zc.hubei_news.bean.HuodongListItem;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Integral;
import com.zc.hubei_news.bean.Node;
import com.zc.hubei_news.bean.ParkingInfo;
import com.zc.hubei_news.bean.Program;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SaveTheme;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.bean.SponsorUrlListItem;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.bean.Stream;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.bean.Survey;
import com.zc.hubei_news.bean.TopScrollTextBean;
import com.zc.hubei_news.bean.UserBookInData;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.bean.VoteItem;
import com.zc.hubei_news.db.ThemeDao;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.baoliao.bean.BaoLVideo;
import com.zc.hubei_news.ui.baoliao.bean.BaoliaoContent;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoDetail;
import com.zc.hubei_news.ui.baoliao.bean.SocketConfig;
import com.zc.hubei_news.ui.integral.bean.Category;
import com.zc.hubei_news.ui.integral.bean.Order;
import com.zc.hubei_news.ui.integral.bean.Product;
import com.zc.hubei_news.ui.liveroom.bean.Flower;
import com.zc.hubei_news.ui.liveroom.bean.LiveRoomTabBean;
import com.zc.hubei_news.ui.liveroom.bean.Reward;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.subscribe.AllAreaBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.Utils;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

/**
 * Holds only static members. Apart from logging, most parsers only read their input and build new
 * beans. The exceptions are memberLogin and thirdPlatformLogin, which fill the User singleton;
 * getHomeColumnList, which writes themes through ThemeDao; and parserChannelList, which appends to
 * the list it is given.
 */
public class JsonParser {

    /**
     * Shared instance used to map playInfo objects and the styleRollArray, styleFlashArray,
     * styleSliceArray and listAppButton arrays into beans through TypeToken types. filterData,
     * getParkingInfo, the three disclose-material parsers, parseRecommendService and
     * getRelatedMediaJson build their own new Gson() instead, so they do not use this date
     * pattern.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private static char firstE = 'A';
    private static char lastE = 'Z';
    /**
     * Character code of 'A'. getUpperChar adds an option index to it, so index 0 gives 'A' and
     * index 3 gives 'D'.
     */
    private static int firstEnglish = 65;


    /**
     * Private so the class cannot be instantiated; every entry point is a static method.
     */
    private JsonParser() {
    }

    /**
     * Treats a null reference and a zero-length array alike, so callers can skip both with one
     * check. The list parsers return null or an empty list on this result instead of iterating.
     */
    private static boolean isEmptyJSONArray(JSONArray arr) {
        return arr == null || arr.length() == 0;
    }


    /**
     * Reads "suc" and "message" at the top level of the raw response, not inside "data". Both
     * values are read before either setter runs, so a parse failure leaves the Result with its
     * defaults instead of half filled. Empty input returns the same default Result at once.
     */
    public static Result getResult(String json) {
        Result r = new Result();
        if (StringUtil.isEmpty(json)) return r;
        try {
            JSONObject object = new JSONObject(json);
            int suc = object.getInt("suc");
            String msg = object.getString("message");
            r.setSuc(suc);
            r.setMsg(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return r;
    }

    /**
     * Looks up one key inside data.templateStyle. Example: for
     * {"data":{"templateStyle":{"theme":"x"}}} and key "theme" the result is "x". A JSONException
     * on the way yields "" instead; errors Gson raises inside filterData are unchecked and are not
     * caught here.
     */
    public static String getTemplateStyle(String content, String key) {
        try {
            com.zc.hubei_news.utils.JSONObject json = filterData(content);
            com.zc.hubei_news.utils.JSONObject jsonObject = json.getJSONObject("templateStyle");
            return jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Extracts the object under the top-level "data" key: Gson parses the text, serializes the
     * data object back to a string with a plain Gson, and wraps it in the app's JSONObject so
     * callers get its getters. When data is absent, JSON null, an array or a primitive, or when
     * the input is empty by StringUtil.isEmpty, an empty JSONObject comes back. Malformed text or
     * a root that is not an object makes Gson throw JsonParseException or IllegalStateException,
     * which are unchecked and not covered by the declared JSONException.
     */
    public static com.zc.hubei_news.utils.JSONObject filterData(String content) throws JSONException {
        if (!StringUtil.isEmpty(content)) {
            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
            JsonObject json = parser.parse(content).getAsJsonObject();
            JsonElement jsData = json.get("data");
            // Gson's JsonObject.get returns null only for a missing key. An explicit JSON null
            // arrives as JsonNull, which is not a JsonObject, so it takes the inner else branch
            // and also yields an empty object.
            if (jsData != null) {
                com.zc.hubei_news.utils.JSONObject obj = null;
                if (jsData instanceof JsonObject) {
                    JsonObject data = jsData.getAsJsonObject();
                    Gson newGson = new Gson();
                    obj = new com.zc.hubei_news.utils.JSONObject(newGson.toJson(data));
                } else {
                    obj = new com.zc.hubei_news.utils.JSONObject();
                }
                return obj;
            } else {
                return new com.zc.hubei_news.utils.JSONObject();
            }
        }
        return new com.zc.hubei_news.utils.JSONObject();
    }


    /**
     * Reads "suc" from the top level of the raw response. The value -88 marks a failed parse so
     * callers can tell it apart from codes the server sends. Example: text that cannot be parsed,
     * or whose suc read raises JSONException, returns -88.
     */
    public static int getSuc(String json) {
        int suc = -88;
        try {
            com.zc.hubei_news.utils.JSONObject jsonObject = new com.zc.hubei_news.utils.JSONObject(json);
            suc = jsonObject.getInt("suc");
        } catch (JSONException e) {
            suc = -88;
            e.printStackTrace();
        }
        return suc;
    }

    /**
     * Reads data.total. A JSONException gives 0, the same value an empty result has, so a caller
     * cannot tell the two apart from the return value alone.
     */
    public static Integer listTotal(String json) {
        int total = 0;
        try {
            com.zc.hubei_news.utils.JSONObject obj = filterData(json);
            total = obj.getInt("total");
        } catch (JSONException e) {
            total = 0;
            e.printStackTrace();
        }
        return total;
    }


    /**
     * Requires the top-level "suc" to be 1 before reading data.points, so a response with suc 0
     * yields 0 points even if data carries a value. The text is parsed twice, once raw for suc and
     * once through filterData for the data object. Any exception, checked or not, is caught and
     * leaves 0.
     */
    public static int getPoints(String json) {
        int points = 0;
        if (StringUtil.isEmpty(json)) {
            return points;
        }
        try {
            com.zc.hubei_news.utils.JSONObject obj = new com.zc.hubei_news.utils.JSONObject(json);
            if (obj.getInt("suc") == 1) {
                JSONObject objData = filterData(json);
                points = objData.getInt("points");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return points;

    }

    /**
     * Builds the launch-screen images from data.startPics. Returns null for empty input or an
     * empty array. The list is created before the loop, so an exception on the third entry returns
     * the first two entries already added.
     */
    public static List<Image> getStartAd(String json) {
        if (StringUtil.isEmpty(json)) {
            return null;
        }
        List<Image> results = null;
        try {
            JSONObject dataObj = filterData(json);//解析data数据
            JSONArray jsonArray = dataObj.getJSONArray("startPics");//解析startPics数据
            if (isEmptyJSONArray(jsonArray)) {
                return results;
            }
            results = new ArrayList<Image>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                String imgUrl = obj.getString("picUrl");
                int duration = obj.getInt("duration");
                int type = obj.getInt("type");
                Image img = new Image();
                img.setImgUrl(imgUrl);
                img.setDuration(duration);
                img.setType(type);

                // Type 2 points to in-app content: contentId from resultContent fills both id and
                // contentId, and linkUrl is not read. Any other type keeps the external linkUrl
                // and leaves the image's content unset.
                if (type == 2) {
                    JSONObject resultContent = obj.getJSONObject("resultContent");
                    Content content = new Content();
                    content.setContentId(resultContent.getInt("contentId"));
                    content.setId(resultContent.getInt("contentId"));
                    content.setContentType(resultContent.getInt("contentType"));
                    content.setSpecialType(resultContent.getInt("specialType"));

                    img.setContent(content);
                } else {
                    String linkUrl = obj.getString("linkUrl");
                    img.setLinkUrl(linkUrl);
                }
                results.add(img);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Turns data.list into home columns, each carrying its contentList as Content items. A column
     * is added to results before its contents are parsed, and its content list is attached before
     * it is filled. A failure part way therefore leaves earlier columns complete and the current
     * one with whatever items were added. Returns null for empty input or an empty list.
     */
    public static List<Column> getHomePageData(String json) {
        if (StringUtil.isEmpty(json)) return null;
        List<Column> results = null;
        try {
            JSONObject dataObj = filterData(json);//解析data数据
            JSONArray jsonArray = dataObj.getJSONArray("list");//解析list数据
            if (isEmptyJSONArray(jsonArray)) {
                return results;
            }
            results = new ArrayList<Column>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Column column = new Column();
                JSONObject obj = jsonArray.getJSONObject(i);
                obj.getInt("style");
                int columnId = obj.getInt("columnId");
                String name = obj.getString("columnName");
                column.setId(columnId);
                column.setName(name);
                JSONObject templateStyle = obj.getJSONObject("templateStyle");
                if (templateStyle != null && !templateStyle.toString().equals("{}")) {
                    TemplateStyle style2 = new TemplateStyle();
                    String styleName = templateStyle.getString("style");
                    int contentCount = templateStyle.getInt("contentCount");
                    boolean isDisplayTitle = templateStyle.getBoolean("isDisplayTitle", true);
                    boolean isDisplayMore = templateStyle.getBoolean("isDisplayMore", false);
                    style2.setStyle(styleName);
                    style2.setContentCount(contentCount);
                    style2.setIsDisplayTitle(isDisplayTitle);
                    style2.setIsDisplayMore(isDisplayMore);
                }
                results.add(column);
                JSONArray contentList = obj.getJSONArray("contentList");
                // Columns whose contentList is empty keep their contents unset rather than getting
                // an empty list.
                if (!isEmptyJSONArray(contentList)) {
                    List<Content> content = new ArrayList<Content>();
                    column.setContents(content);
                    for (int j = 0; j < contentList.length(); j++) {
                        Content newContent = new Content();
                        JSONObject cc = contentList.getJSONObject(j);
                        int contentType = cc.getInt("contentType");
                        int id = cc.getInt("id");
                        int contentId = cc.getInt("contentId");
                        int cc1 = cc.getInt("commentCount");
                        int playCount = cc.getInt("playCount");
                        String title = cc.getString("title");
                        String summary = cc.getString("summary");
                        String appPublishTime = cc.getString("appPublishTime");
                        // Optional fields are guarded with has(); an absent key keeps the default
                        // shown, "" for strings and 0 for numbers.
                        String city = "";
                        if (cc.has("city")) {
                            city = cc.getString("city");
                        }
                        String shareUrl = "";
                        if (cc.has("shareUrl")) {
                            shareUrl = cc.getString("shareUrl");
                        }
                        int status = 0;
                        if (cc.has("status")) {
                            status = cc.getInt("status");
                        }

                        int participantsNumber = 0;
                        if (cc.has("participantsNumber")) {
                            participantsNumber = cc.getInt("participantsNumber");
                        }

                        if (cc.has("createdTime")) {
                            cc.getString("createdTime");
                        }

                        String startTime = "";
                        if (cc.has("startTime")) {
                            startTime = cc.getString("startTime");
                        }

                        String endTime = "";
                        if (cc.has("endTime")) {
                            endTime = cc.getString("endTime");
                        }

                        String duration = "";
                        if (cc.has("duration")) {
                            duration = cc.getString("duration");
                        }

                        int topCount = 0;
                        if (cc.has("topCount")) {
                            topCount = cc.getInt("topCount");
                        }

                        int imgCount = 0;
                        if (cc.has("imgCount")) {
                            imgCount = cc.getInt("imgCount");
                        }

                        newContent.setId(id);
                        newContent.setContentId(contentId);
                        newContent.setContentType(contentType);
                        newContent.setSummary(summary);
                        newContent.setPublishTime(appPublishTime);
                        // The part count is taken from playCount here, while participantsNumber
                        // goes to its own field a few setters below.
                        newContent.setPlayCount(playCount);
                        newContent.setPartCount(playCount);
                        newContent.setCommentCount(cc1);
                        newContent.setTitle(title);
                        newContent.setCity(city);
                        newContent.setShareUrl(shareUrl);
                        newContent.setStatus(status);
                        newContent.setParticipantsNumber(participantsNumber);
                        newContent.setStartTime(startTime);
                        newContent.setEndTime(endTime);
                        newContent.setDuration(duration);
                        newContent.setTopCount(topCount);
                        newContent.setImgCount(imgCount);
                        content.add(newContent);

                        // Images are parsed from the array's text form. parseImgList returns null
                        // for an empty array, so getImages() may be null on these items.
                        JSONArray imgList = cc.getJSONArray("imgList");
                        newContent.setImages(parseImgList(imgList.toString()));

                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return results;
    }


    /**
     * Maps data.list into Node entries. The server key for the URL is lowercase "mmsurl", while
     * the token key is "mmsToken". Returns null for empty input, an empty array, or a failure
     * before the list exists; a failure inside the loop returns the nodes added so far.
     */
    public static List<Node> listNode(String content) {
        if (StringUtil.isEmpty(content))
            return null;
        List<Node> results = null;
        try {
            com.zc.hubei_news.utils.JSONObject obj = filterData(content);
            JSONArray jsonArray = obj.getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)) {
                return results;
            }
            results = new ArrayList<Node>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject lease = jsonArray.getJSONObject(i);
                String nodeCode = lease.getString("nodeCode");

                String name = lease.getString("name");
                String mmsUrl = lease.getString("mmsurl");
                String mmsToken = lease.getString("mmsToken");
                Node node = new Node();
                node.setNodeCode(nodeCode);
                node.setName(name);
                node.setMmsUrl(mmsUrl);
                node.setMmsToken(mmsToken);
                results.add(node);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Unlike most parsers here, JSONException propagates to the caller. Each list entry becomes a
     * Column with id, name, image and existSubcolumn, tagged with the caller's nodeCode. Returns
     * null for empty input or an empty list.
     */
    public static List<Column> listSubscribeColumn(String content, String nodeCode) throws JSONException {
        if (StringUtil.isEmpty(content)) return null;
        JSONObject obj = filterData(content);
        JSONArray jsonArray = obj.getJSONArray("list");
        if (isEmptyJSONArray(jsonArray)) return null;
        List<Column> results = new ArrayList<Column>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject lease = jsonArray.getJSONObject(i);
            int columnId = lease.getInt("columnId");
            String columnName = lease.getString("columnName");
            boolean defaultSubscribe = lease.getBoolean("defaultSubscribe");
            int contentType = lease.getInt("contentType");
            String imageUrl = lease.getString("imageUrl");
            boolean existSubcolumn = lease.getBoolean("existSubcolumn");


            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setColumn_img(imageUrl);

            column.setExistSubcolumn(existSubcolumn);
            results.add(column);
        }
        return results;
    }

    /**
     * Same mapping as listSubscribeColumn, entry for entry; a change to one does not carry over to
     * the other, so keep them in step when editing.
     */
    public static List<Column> listSubscribeColumnByNew(String content, String nodeCode) throws JSONException {
        if (StringUtil.isEmpty(content)) return null;
        JSONObject obj = filterData(content);
        JSONArray jsonArray = obj.getJSONArray("list");
        if (isEmptyJSONArray(jsonArray)) return null;
        List<Column> results = new ArrayList<Column>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject lease = jsonArray.getJSONObject(i);
            int columnId = lease.getInt("columnId");
            String columnName = lease.getString("columnName");
            boolean defaultSubscribe = lease.getBoolean("defaultSubscribe");
            int contentType = lease.getInt("contentType");
            String imageUrl = lease.getString("imageUrl");
            boolean existSubcolumn = lease.getBoolean("existSubcolumn");


            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setColumn_img(imageUrl);

            column.setExistSubcolumn(existSubcolumn);
            results.add(column);
        }
        return results;
    }

    /**
     * Has three outcomes: null when the input or data.list is empty, the filled list on success,
     * and a new empty list when a JSONException is caught. That last case drops any columns parsed
     * before the failure, because results is local to the try block. Every column is marked with
     * use location "home".
     */
    public static List<Column> listChannelByParentId(String content, String nodeCode) {
        try {
            if (StringUtil.isEmpty(content)) return null;
            JSONObject obj = filterData(content);
            JSONArray jsonArray = obj.getJSONArray("list");
            if (isEmptyJSONArray(jsonArray)) return null;
            List<Column> results = new ArrayList<Column>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject lease = jsonArray.getJSONObject(i);
                int columnId = lease.getInt("columnId");
                String columnName = lease.getString("columnName");
                int contentType = lease.getInt("contentType");
                String imageUrl = lease.getString("imageUrl");
                boolean existSubcolumn = lease.getBoolean("existSubcolumn");
                int subscribed = lease.getInt("subscribed");
                int tag = lease.getInt("tag");
                Column column = new Column();
                column.setId(columnId);
                column.setContentType(contentType);
                column.setName(columnName);
                column.setNodeCode(nodeCode);
                column.setColumn_img(imageUrl);
                column.setExistSubcolumn(existSubcolumn);
                column.setSubscribed(subscribed);
                column.setUseLocation("home");
                column.setTag(tag);
                results.add(column);
            }
            return results;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Reads the array named by key from data; its entries use channel* field names rather than
     * column*. The server's channelType is set first and then overwritten by key:
     * "subscribeVoList" gives 0, "cityArray" 1, "areaArray" 2. With any other key, for example
     * "list", the server value stays. Null for empty input or array, an empty list after a
     * JSONException.
     */
    public static List<Column> getColumnListByKey(String content, String key) {
        try {
            if (StringUtil.isEmpty(content)) return null;
            JSONObject obj = filterData(content);
            JSONArray jsonArray = obj.getJSONArray(key);
            if (isEmptyJSONArray(jsonArray)) return null;
            List<Column> results = new ArrayList<Column>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject lease = jsonArray.getJSONObject(i);
                int columnId = lease.getInt("channelId");
                String columnName = lease.getString("channelName");
                int contentType = lease.getInt("channelContentType");

                int channelType = lease.getInt("channelType");

                String imageUrl = lease.getString("imageUrl");
                boolean existSubcolumn = lease.getBoolean("existSubcolumn");
                int subscribed = lease.getInt("subscribed");

                Column column = new Column();
                column.setId(columnId);
                column.setChannelType(channelType);
                column.setContentType(contentType);
                if (key.equals("subscribeVoList")) {
                    column.setChannelType(0);
                } else if (key.equals("cityArray")) {
                    column.setChannelType(1);
                } else if (key.equals("areaArray")) {
                    column.setChannelType(2);
                }
                column.setName(columnName);
                column.setColumn_img(imageUrl);
                column.setIsShowImageResource(lease.optInt("isShowImageResource"));
                column.setExistSubcolumn(existSubcolumn);
                column.setSubscribed(subscribed);
                column.setUseLocation("home");
                results.add(column);
            }
            return results;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Groups area columns under each entry of data.areaArray. The entry's own columnId and
     * columnName go on the AllAreaBean, and every childArray element becomes a Column with
     * channelType fixed at 3 and use location "home". Return values follow listChannelByParentId:
     * null for empty input or array, an empty list after a JSONException.
     */
    public static List<AllAreaBean> getAllAreaList(String json) {
        try {
            if (StringUtil.isEmpty(json)) return null;
            JSONObject obj = filterData(json);
            JSONArray jsonArray = obj.getJSONArray("areaArray");
            if (isEmptyJSONArray(jsonArray)) return null;
            List<AllAreaBean> results = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject lease = jsonArray.getJSONObject(i);
                int columnId = lease.getInt("columnId");
                String columnName = lease.getString("columnName");
                AllAreaBean bean = new AllAreaBean();
                bean.setColumnId(columnId);
                bean.setColumnName(columnName);

                JSONArray childArray = lease.getJSONArray("childArray");
                List<Column> childrenList = new ArrayList<>();

                for (int j = 0; j < childArray.length(); j++) {
                    JSONObject childObje = childArray.getJSONObject(j);

                    int columnId1 = childObje.getInt("columnId");
                    String columnName1 = childObje.getString("columnName");
                    int contentType = childObje.getInt("contentType");
                    String imageUrl = childObje.getString("imageUrl");
                    boolean existSubcolumn = childObje.getBoolean("existSubcolumn");
                    int subscribed = childObje.getInt("subscribed");
                    int tag = childObje.getInt("tag");

                    Column column = new Column();
                    column.setId(columnId1);
                    column.setContentType(contentType);
                    column.setChannelType(3);
                    column.setName(columnName1);
                    column.setColumn_img(imageUrl);
                    column.setExistSubcolumn(existSubcolumn);
                    column.setSubscribed(subscribed);
                    column.setUseLocation("home");
                    column.setTag(tag);
                    childrenList.add(column);
                }
                bean.setChildArray(childrenList);
                results.add(bean);
            }
            return results;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();

    }

    /**
     * Reads district entries, which use "id" and "name" instead of "columnId" and "columnName". It
     * carries the local province, city and county strings onto each Column with use location
     * "district". JSONException propagates to the caller; null for empty input or list.
     */
    public static List<Column> getChildrenByParentIdByDistrict(String content, String nodeCode) throws JSONException {
        if (StringUtil.isEmpty(content)) return null;
        JSONObject obj = filterData(content);
        JSONArray jsonArray = obj.getJSONArray("list");
        if (isEmptyJSONArray(jsonArray)) return null;
        List<Column> results = new ArrayList<Column>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject lease = jsonArray.getJSONObject(i);
            int columnId = lease.getInt("id");
            int tag = lease.getInt("tag");
            String columnName = lease.getString("name");
            int contentType = lease.getInt("contentType");
            String localProvince = lease.getString("localProvince");
            String localCity = lease.getString("localCity");
            String localCounty = lease.getString("localCounty");
            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setLocalProvince(localProvince);
            column.setLocalCity(localCity);
            column.setLocalCounty(localCounty);
            column.setUseLocation("district");
            column.setTag(tag);
            results.add(column);
        }
        return results;
    }


    /**
     * Builds a two-level tree: each entry of data.list becomes a parent Column, and its "children"
     * array becomes that parent's child columns, all tagged with nodeCode. A parent with no
     * children still gets an empty child list, never null. JSONException propagates to the caller.
     */
    public static List<Column> getChildrenByParentId(String content, String nodeCode) throws JSONException {
        if (StringUtil.isEmpty(content)) return null;
        JSONObject obj = filterData(content);
        JSONArray jsonArray = obj.getJSONArray("list");
        if (isEmptyJSONArray(jsonArray)) return null;
        List<Column> results = new ArrayList<Column>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject lease = jsonArray.getJSONObject(i);
            int columnId = lease.getInt("columnId");
            String columnName = lease.getString("columnName");
            int contentType = lease.getInt("contentType");
            String imageUrl = lease.getString("imageUrl");
            List<Column> childrenList = new ArrayList<Column>();
            JSONArray childArray = lease.getJSONArray("children");
            if (!isEmptyJSONArray(childArray)) {
                for (int j = 0; j < childArray.length(); j++) {
                    JSONObject childObje = childArray.getJSONObject(j);
                    Column column = new Column();
                    column.setId(childObje.getInt("columnId"));
                    column.setName(childObje.getString("columnName"));
                    column.setNodeCode(nodeCode);
                    column.setColumn_img(childObje.getString("imageUrl"));
                    column.setContentType(childObje.getInt("contentType"));
                    childrenList.add(column);
                }
            }
            Column column = new Column();
            column.setId(columnId);
            column.setName(columnName);
            column.setNodeCode(nodeCode);
            column.setColumn_img(imageUrl);
            column.setChildColumns(childrenList);
            column.setContentType(contentType);
            results.add(column);
        }
        return results;
    }

    /**
     * Maps data.stickList into pinned-item beans. Returns null for empty input or an empty array.
     * The list is created before the loop, so a failure on one entry returns the entries already
     * added.
     */
    public static List<TopScrollTextBean> getColumnPageDataForTopScroll(String jsonData) {
        if (StringUtil.isEmpty(jsonData)) {
            return null;
        }
        List<TopScrollTextBean> topScrollTextBeanList = null;
        TopScrollTextBean topScrollTextBean ;
        try {
            JSONObject jsonObject1 = filterData(jsonData);
            JSONArray jsonArray = jsonObject1.getJSONArray("stickList");
            if (isEmptyJSONArray(jsonArray))
                return topScrollTextBeanList;
            topScrollTextBeanList=new ArrayList<>();
            for(int i=0;i< jsonArray.length();i++){
                JSONObject jsonObject= jsonArray.getJSONObject(i);
            String imgUrl=jsonObject.getString("imgUrl");
            String creationTime=jsonObject.getString("creationTime");
            int specialType=jsonObject.getInt("specialType");
            String subtitle=jsonObject.getString("subtitle");
            int contentId=jsonObject.getInt("contentId");
            String shareUrl=jsonObject.getString("shareUrl");
            int id=jsonObject.getInt("id");
            String title=jsonObject.getString("title");
            String  mobileUrl=jsonObject.getString("mobileUrl");
            int contentType=jsonObject.getInt("contentType");
            int specialListStyle=jsonObject.getInt("specialListStyle");
           String publishDetailedTime=jsonObject.getString("publishDetailedTime");
           String source=jsonObject.getString("source");
                topScrollTextBean=new TopScrollTextBean();
             topScrollTextBean.setImgUrl(imgUrl);
             topScrollTextBean.setContentId(contentId);
             topScrollTextBean.setShareUrl(shareUrl);
             topScrollTextBean.setId(id);
             topScrollTextBean.setTitle(title);
             topScrollTextBean.setContentType(contentType);
             topScrollTextBean.setPublishDetailedTime(publishDetailedTime);
             topScrollTextBean.setCreationTime(creationTime);
             topScrollTextBean.setSpecialType(specialType);
             topScrollTextBean.setSubtitle(subtitle);
             topScrollTextBean.setMobileUrl(mobileUrl);
             topScrollTextBean.setSpecialListStyle(specialListStyle);
                // A null source is stored as "", so readers of the bean do not meet null for this
                // field.
                if (source == null) {
                    source = "";
                }
                topScrollTextBean.setSource(source);
                // classfyStyleMode and indexMode are copied only when the key is present;
                // otherwise the bean keeps whatever default its own class gives them.
                String classfyStyleMode = "classfyStyleMode";
                if (jsonObject.has(classfyStyleMode)) {
                    int classfyStyleModeValue = jsonObject.getInt(classfyStyleMode);
                    topScrollTextBean.setClassfyStyleMode(classfyStyleModeValue);
                }
                    String indexMode = "indexMode";
                    if(jsonObject.has(indexMode)){
                        int indexModeValue = jsonObject.getInt(indexMode);
                        topScrollTextBean.setIndexMode(indexModeValue);
                    }
                topScrollTextBeanList.add(topScrollTextBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return topScrollTextBeanList;
    }

    /**
     * Reads focusList only when data.style is 1; any other style returns null without looking at
     * the list. Each focus item keeps its link settings (whetherToLink, externalLinkURL,
     * isLinkShare) and both display modes, which are required here.
     */
    public static List<Content> getColumnHomePageDataForTop(String jsonData){
        if(StringUtil.isEmpty(jsonData))
            return null;
        List<Content> contentList= null;
        Content content=null;
        try {
            JSONObject jsonObjectData = filterData(jsonData);
            int style = jsonObjectData.getInt("style");
            if(style==1) {
                JSONArray jsonArray1 = jsonObjectData.getJSONArray("focusList");
                if (isEmptyJSONArray(jsonArray1))
                    return contentList;
                contentList=new ArrayList<>();
                for(int j=0;j<jsonArray1.length();j++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(j);
                    int contentType = jsonObject.getInt("contentType");
                    int specialType = jsonObject.getInt("specialType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String imgUrl = jsonObject.getString("imgUrl");
                    int status=jsonObject.getInt("status");
                    int whetherToLink=jsonObject.getInt("whetherToLink");
                    int isLinkShare=jsonObject.getInt("isLinkShare");
                    String tagName = jsonObject.getString("tagName");
                    String externalLinkURL=jsonObject.getString("externalLinkURL");
                    content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setSpecialType(specialType);
                    content.setTagName(tagName);
                    content.setImgUrl(imgUrl);
                    content.setStatus(status);
                    content.setWhetherToLink(whetherToLink);
                    content.setExternalLinkURL(externalLinkURL);
                    content.setIsLinkShare(isLinkShare);
                    int  indexMode =jsonObject.getInt("indexMode");
                    content.setIndexMode(indexMode);
                    int classfyStyleMode=jsonObject.getInt("classfyStyleMode");
                    content.setClassfyStyleMode(classfyStyleMode);
                    contentList.add(content);
                }
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contentList;

    }


    /**
     * Writes every element of data.contentList onto one and the same Content, so when the list
     * holds several items the last one's values win. The flash fields are set only by an element
     * with contentType 7 and styleType 6, and a later element does not clear them. Empty input
     * gives null; an empty list gives a blank Content rather than null.
     */
    public static Content getFlashPageData(String jsonData) {
        if(StringUtil.isEmpty(jsonData)){
            return null;
        }
        Content content=new Content();
        try {
            JSONObject jsonObject1 = filterData(jsonData);
            JSONArray jsonArray = jsonObject1.getJSONArray("contentList");


                if (isEmptyJSONArray(jsonArray))
                    return content;
                for(int j=0;j<jsonArray.length();j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    int contentType = jsonObject.getInt("contentType");
                    int specialType = jsonObject.getInt("specialType");
                    int isStudy = jsonObject.getInt("isStudy");
                    int styleType = jsonObject.getInt("styleType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String summary = jsonObject.getString("summary");
                    int commentCount = jsonObject.getInt("commentCount");
                    int playCount = jsonObject.getInt("playCount");
                    int participantsNumber = jsonObject.getInt("participantsNumber");
                    boolean  isShowPartNum=jsonObject.getBoolean("isShowPartNum");
                    boolean isShowPlayCount=jsonObject.getBoolean("isShowPlayCount");
                    String tagName = jsonObject.getString("tagName");
                    String publishTime = jsonObject.getString("publishTime");
                    String startDate = jsonObject.getString("startDate");
                    String endDate = jsonObject.getString("endDate");
                    String startTime = jsonObject.getString("startTime");
                    String endTime = jsonObject.getString("endTime");
                    String imgUrl = jsonObject.getString("imgUrl");
                    String introduction = jsonObject.getString("introduction");
                    String address = jsonObject.getString("address");
                    String memberNickname = jsonObject.getString("memberNickname");
                    String memberResourceUrl = jsonObject.getString("memberResourceUrl");
                    String description = jsonObject.getString("description");
                    boolean isExistStream=false;
                    if(jsonObject.has("isExistStream"))
                        isExistStream = jsonObject.getBoolean("isExistStream",false);
                    int stickStatus= jsonObject.getInt("stickStatus");
                    int contentTag=jsonObject.getInt("contentTag");
                    int imgCount=jsonObject.getInt("imgCount");
                    int  status=jsonObject.getInt("status");
                    String style = jsonObject.getString("style");
                    String source = jsonObject.getString("source");
                    int  whetherToLink=jsonObject.getInt("whetherToLink");
                    int  isLinkShare=jsonObject.getInt("isLinkShare");
                    String externalLinkURL=jsonObject.getString("externalLinkURL");
                    int isSpecialContent = jsonObject.getInt("isSpecialContent");
                    JSONArray styleRollArray = jsonObject.getJSONArray("styleRollArray");
                    JSONArray styleFlashArray = jsonObject.getJSONArray("styleFlashArray");
                    String flashPicUrl = jsonObject.getString("flashPicUrl");
                    JSONArray styleSliceArray = jsonObject.getJSONArray("styleSliceArray");
                    JSONObject channelJson = jsonObject.getJSONObject("channelJson");
                    String lconImagePath = channelJson.getString("lconImagePath");
                    String title1 = channelJson.getString("name");
                   // An isSpecialContent of 2 is stored as 0 in fromFlag; 0 and 1 pass through
                   // unchanged.
                   if(isSpecialContent==2) isSpecialContent=0;
                    content.setFromFlag(isSpecialContent);
                    content.setMediaName(title1);
                    content.setMediaHeadUrl(lconImagePath);
                    content.setId(id);
                    content.setSource(source);
                    content.setTagName(tagName);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setSingleStyle(style);
                    content.setIntroduction(introduction);
                    content.setAddress(address);
                    content.setMemberNickname(memberNickname);
                    content.setMemberResourceUrl(memberResourceUrl);
                    content.setIsStudy(isStudy);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);
                    String subTitle = jsonObject.getString("subTitle");
                    content.setSubtitle(subTitle);
                    String duration =jsonObject.getString("duration");
                    content.setDuration(duration);
                    int topCount =jsonObject.getInt("topCount");
                    content.setTopCount(topCount);
                    int commentCount1 =jsonObject.getInt("commentCount");
                    content.setCommentCount(commentCount1);
                    String shareUrl =jsonObject.getString("shareUrl");
                    content.setShareUrl(shareUrl);
                    JSONObject playInfo =jsonObject.getJSONObject("playInfo");
                    if(playInfo!=null){
                        PlayInfoBean playInfoBean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                        content.setPlayInfoBean(playInfoBean);
                    }
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    String city= jsonObject.getString("city");
                    content.setCity(city);
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setPlayCount(playCount);
                    content.setShowPlayCount(isShowPlayCount);
                    content.setParticipantsNumber(participantsNumber);
                    content.setShowPartNum(isShowPartNum);
                    content.setWhetherToLink(whetherToLink);
                    content.setExternalLinkURL(externalLinkURL);
                    content.setIsLinkShare(isLinkShare);
                    // contentType 7 with styleType 6 is the flash layout: its array is mapped
                    // through a TypeToken to StyleFlashArray beans, and isSpecialContent is set to
                    // FromFlag.SPECIAL.
                    if(contentType==7&&styleType==6){
                        Type type = new TypeToken<List<StyleFlashArray>>() {}.getType();
                        ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(styleFlashArray.toString(), type);
                    content.setStyleType(styleType);
                    content.setContentType(contentType);
                    content.setStyleFlashArrays(styleFlashArrays);
                    content.setFlashPicUrl(flashPicUrl);
                        content.setIsSpecialContent(FromFlag.SPECIAL);
                    }
                }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Parses a column page whose item shape depends on data.style: 1 is the full item, 2 a short
     * form with subtitle and duration, 3 an image-centred form with an image list, and 4 adds
     * channelPicUrl. Other styles add no items. Empty input gives null, but an empty contentList
     * returns the list built so far rather than null; isHasTopView is stamped on style 1 items
     * only.
     */
    public static List<Content> getColumnHomePageData(String jsonData, boolean isHasTopView) {
        if(StringUtil.isEmpty(jsonData))
            return null;
        List<Content> contentList= new ArrayList<>();
        Content content=null;
        try {
            JSONObject jsonObjectData = filterData(jsonData);
            int style = jsonObjectData.getInt("style");
            String listAppButton = jsonObjectData.getString("listAppButton");
            // listAppButton becomes a synthetic item with contentType 25, placed first in the
            // list. The text must be non-empty, not "[]", and longer than two characters, so "{}"
            // is skipped by the length test while "[{...}]" passes and is mapped through gson.
            if(!TextUtils.isEmpty(listAppButton)&&!"[]".equals(listAppButton)&&listAppButton.length()>2){
                ArrayList<SrollAreaBean> baseBeans;
                Type type = new TypeToken<List<SrollAreaBean>>() {}.getType();
                baseBeans = gson.fromJson(listAppButton, type);
                content = new Content();
                content.setContentType(25);
                content.setScrollRecommendList(baseBeans);
                contentList.add(content);
            }
            JSONArray jsonArray = jsonObjectData.getJSONArray("contentList");
            if(style==1) {

                if (isEmptyJSONArray(jsonArray))
                    return contentList;
                    for(int j=0;j<jsonArray.length();j++) {

                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    int contentType = jsonObject.getInt("contentType");
                    int specialType = jsonObject.getInt("specialType");
                    int isStudy = jsonObject.getInt("isStudy");
                    int styleType = jsonObject.getInt("styleType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String summary = jsonObject.getString("summary");
                    int commentCount = jsonObject.getInt("commentCount");
                        int participantsNumber = jsonObject.getInt("participantsNumber");
                    int playCount = jsonObject.getInt("playCount");
                    String publishTime = jsonObject.getString("publishTime");
                    String startDate = jsonObject.getString("startDate");
                    String endDate = jsonObject.getString("endDate");
                    String startTime = jsonObject.getString("startTime");
                    String endTime = jsonObject.getString("endTime");
                    String imgUrl = jsonObject.getString("imgUrl");
                    String introduction = jsonObject.getString("introduction");
                    String address = jsonObject.getString("address");
                    String memberNickname = jsonObject.getString("memberNickname");
                    String memberResourceUrl = jsonObject.getString("memberResourceUrl");
                    String description = jsonObject.getString("description");
                        boolean isExistStream=false;
                        if(jsonObject.has("isExistStream"))
                            isExistStream = jsonObject.getBoolean("isExistStream",false);
                        int stickStatus= jsonObject.getInt("stickStatus");
                        int contentTag=jsonObject.getInt("contentTag");
                        int imgCount=jsonObject.getInt("imgCount");
                        String city ="";
                        int  status=jsonObject.getInt("status");
                        String style1 = jsonObject.getString("style");
                        String source = jsonObject.getString("source");
                        int isSpecialContent = jsonObject.getInt("isSpecialContent");
                        JSONArray styleRollArray = jsonObject.getJSONArray("styleRollArray");
                        JSONArray styleFlashArray = jsonObject.getJSONArray("styleFlashArray");
                        String flashPicUrl = jsonObject.getString("flashPicUrl");
                        JSONArray styleSliceArray = jsonObject.getJSONArray("styleSliceArray");
                        JSONObject channelJson = jsonObject.getJSONObject("channelJson");
                        String lconImagePath = channelJson.getString("lconImagePath");
                        String title1 = channelJson.getString("name");
                        content = new Content();
                        content.setIsSpecialContent(isSpecialContent);
                        content.setMediaName(title1);
                        content.setMediaHeadUrl(lconImagePath);
                    content.setId(id);
                        content.setSource(source);
                        content.setIsHasTopView(isHasTopView);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                        content.setSingleStyle(style1);
                    content.setIntroduction(introduction);
                    content.setAddress(address);
                    content.setMemberNickname(memberNickname);
                    content.setMemberResourceUrl(memberResourceUrl);
                    content.setIsStudy(isStudy);
                        content.setContentTag(contentTag);
                        content.setStickStatus(stickStatus);
                        content.setDescription(description);
                        String subTitle = jsonObject.getString("subTitle");
                        content.setSubtitle(subTitle);
                        String duration =jsonObject.getString("duration");
                        content.setDuration(duration);
                        int playCount1 =jsonObject.getInt("playCount");
                        content.setPlayCount(playCount1);
                        int topCount =jsonObject.getInt("topCount");
                        content.setTopCount(topCount);
                        int commentCount1 =jsonObject.getInt("commentCount");
                        content.setCommentCount(commentCount1);
                        String shareUrl =jsonObject.getString("shareUrl");
                        content.setShareUrl(shareUrl);
                        content.setImgUrl(imgUrl);
                        content.setImgCount(imgCount);
                        city= jsonObject.getString("city");
                        content.setCity(city);
                        content.setStartTime(startTime);
                        content.setEndTime(endTime);
                        content.setStatus(status);
                        content.setStartDate(startDate);
                        content.setEndDate(endDate);
                        content.setParticipantsNumber(participantsNumber);
                        content.setExistStream(isExistStream);
                        content.setPartCount(participantsNumber);
                    // In contentType 16 each image element's url holds a nested array of
                    // addresses, so it goes through parseImgListBYBaoLIao; other types read url
                    // and bigUrl per element.
                    JSONArray imgList = jsonObject.getJSONArray("imgList");
                        String imgList2 = imgList.toString();
                        if(contentType==16){ //contentType=16时是爆料的图集
                            content.setImages(parseImgListBYBaoLIao(imgList2));
                        }else{
                            content.setImages(parseImgList(imgList2));
                        }

                        // pictureUrls is a plain array of strings; an empty one leaves pictureUrls
                        // null on the item.
                        JSONArray pictureUrls = jsonObject.getJSONArray("pictureUrls");
                        ArrayList<String> pictureUrlsList = parsePictureUrlsList(pictureUrls.toString());
                        content.setPictureUrls(pictureUrlsList);
                        contentList.add(content);
                }
            }else if(style==2){
                if (isEmptyJSONArray(jsonArray))
                    return contentList;
                for(int j=0;j<jsonArray.length();j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    int styleType = jsonObject.getInt("styleType");
                    content=new Content();
                    content.setContentType(jsonObject.getInt("contentType"));
                    content.setStyleType(styleType);
                    content.setId(jsonObject.getInt("id"));
                    content.setContentId(jsonObject.getInt("contentId"));
                    content.setTitle(jsonObject.getString("title"));
                    String subTitle = jsonObject.getString("subTitle");
                    content.setSubtitle(subTitle);
                    String duration =jsonObject.getString("duration");
                    content.setDuration(duration);
                    content.setImgUrl(jsonObject.getString("imgUrl"));
                    content.setIntroduction(jsonObject.getString("introduction"));
                    content.setPublishTime(jsonObject.getString("publishTime"));
                    content.setPlayCount(jsonObject.getInt("playCount"));
                    content.setTopCount(jsonObject.getInt("topCount"));
                    content.setCommentCount(jsonObject.getInt("commentCount"));
                    content.setShareUrl(jsonObject.getString("shareUrl"));
                    contentList.add(content);
                }
            }else if(style==3){
                if (isEmptyJSONArray(jsonArray))
                    return contentList;

                for(int j=0;j<jsonArray.length();j++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(j);
                    int styleType = jsonObject.getInt("styleType");
                    int contentType = jsonObject.getInt("contentType");
                    int id = jsonObject.getInt("id");
                    int contentId = jsonObject.getInt("contentId");
                    String title = jsonObject.getString("title");
                    String imgUrl = jsonObject.getString("imgUrl");
                    int imgCount = jsonObject.getInt("imgCount");
                    int commentCount = jsonObject.getInt("commentCount");
                    int playCount = jsonObject.getInt("playCount");
                    content = new Content();
                    content.setId(id);
                    content.setContentId(contentId);
                    content.setTitle(title);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    JSONArray imgList = jsonObject.getJSONArray("imgList");
                    String imgList2 = imgList.toString();
                    content.setImages(parseImgList(imgList2));
                    contentList.add(content);
                }
            }else if(style==4){
                if (isEmptyJSONArray(jsonArray))
                    return contentList;
                for(int j=0;j<jsonArray.length();j++) {

                    JSONObject jsonObject =jsonArray.getJSONObject(j);
                    int  styleType=jsonObject.getInt("styleType");
                    int contentType =jsonObject.getInt("contentType");
                    int id=jsonObject.getInt("id");
                    int contentId=jsonObject.getInt("contentId");
                    String title =jsonObject.getString("title");
                    String imgUrl=jsonObject.getString("imgUrl");
                    int commentCount=jsonObject.getInt("commentCount");
                    int playCount=jsonObject.getInt("playCount");
                    String duration=jsonObject.getString("duration");
                    String shareUrl=jsonObject.getString("shareUrl");
                    String subTitle=jsonObject.getString("subTitle");
                    String publishTime=jsonObject.getString("publishTime");
                    String introduction=jsonObject.getString("introduction");
                    String channelPicUrl=jsonObject.getString("channelPicUrl");
                    content=new Content();
                    content.setId(id);
                    content.setIntroduction(introduction);
                    content.setContentId(contentId);
                    content.setSubtitle(subTitle);
                    content.setTitle(title);
                    content.setPublishTime(publishTime);
                    content.setDuration(duration);
                    content.setContentType(contentType);
                    content.setStyleType(styleType);
                    content.setImgUrl(imgUrl);
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);
                    content.setShareUrl(shareUrl);
                    content.setChannelPicUrl(channelPicUrl);
                    contentList.add(content);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contentList;

    }

    /*
     * Turns home and special-topic responses into Content items. The shared Gson instance reads and
     * writes Date fields as "yyyy-MM-dd HH:mm:ss", so beans with dates in another format fail to map.
     */
///////////////////////// 首页点击加载获取首页列表数据 ///////////////////////////////////

    /**
     * 加载首页数据列表
     */
    public static List<Content> getColumnHomePageData2(String response) {
        // Unlike getColumnHomePageData, this parses the item list without looking at data.style.
        // Each item is fully mapped, then a contentType 7 item gets one extra layout by styleType:
        // 5 roll array, 7 a single long image, 8 slice array, 6 flash array. Empty input gives
        // null; a JSONException keeps the items already added, including the scroll entry if there
        // was one.
        if (StringUtil.isEmpty(response)) {
            return null;
        }
        //加载首页列表数据
        List<Content> columnHomePageInfos = new ArrayList<>();
        try {
            JSONObject jo = filterData(response);
            JSONArray data;

            //滚动推荐数据解析
            String appButtonStr = jo.getString("listAppButton");
            // Same rule as in getColumnHomePageData: the contentType 25 scroll entry goes first
            // when listAppButton holds more than an empty array.
            if (!TextUtils.isEmpty(appButtonStr) && !"[]".equals(appButtonStr) && appButtonStr.length() > 2) {
                List<SrollAreaBean> scrolllist;
                Type srollType = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                scrolllist = gson.fromJson(appButtonStr, srollType);
                Content content = new Content();
                content.setContentType(25);
                content.setScrollRecommendList((ArrayList<SrollAreaBean>) scrolllist);
                columnHomePageInfos.add(content);
            }

            //频道（contentList）列表数据解析
            data = jo.getJSONArray("contentList");
            if (!isEmptyJSONArray(data)) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject object = data.getJSONObject(i);
                    int contentType = object.getInt("contentType");
                    int specialType = object.getInt("specialType");
                    int specialListStyle = object.getInt("specialListStyle");
                    int isStudy = object.getInt("isStudy");
                    int styleType = object.getInt("styleType");
                    int id = object.getInt("id");
                    int contentId = object.getInt("contentId");
                    String title = object.getString("title");
                    String summary = object.getString("summary");
                    int commentCount = object.getInt("commentCount");
                    int playCount = object.getInt("playCount");
                    int participantsNumber = object.getInt("participantsNumber");
                    boolean isShowPartNum = object.getBoolean("isShowPartNum");
                    boolean isShowPlayCount = object.getBoolean("isShowPlayCount");
                    String publishTime = object.getString("publishTime");


                    String startDate = object.getString("startDate");
                    String endDate = object.getString("endDate");
                    String startTime = object.getString("startTime");
                    String endTime = object.getString("endTime");
                    String imgUrl = object.getString("imgUrl");
                    String introduction = object.getString("introduction");
                    String address = object.getString("address");
                    String memberNickname = object.getString("memberNickname");
                    String memberResourceUrl = object.getString("memberResourceUrl");
                    String description = object.getString("description");
                    String tagName = object.getString("tagName");
                    // isExistStream is read only when present and otherwise stays false.
                    boolean isExistStream = (object.has("isExistStream")) ? object.getBoolean("isExistStream", false) : false;
                    int stickStatus = object.getInt("stickStatus");
                    int contentTag = object.getInt("contentTag");
                    int imgCount = object.getInt("imgCount");
                    int status = object.getInt("status");
                    String style = object.getString("style");
                    String source = object.getString("source");

                    int whetherToLink = object.getInt("whetherToLink");  //是否是外链
                    int isLinkShare = object.getInt("isLinkShare");   //是否有分享按钮
                    String externalLinkURL = object.getString("externalLinkURL");
                    int isSpecialContent = object.getInt("isSpecialContent");


                    /////滚动新闻属性//////////
                    JSONArray styleRollArray = object.getJSONArray("styleRollArray");
                    JSONArray styleFlashArray = object.getJSONArray("styleFlashArray");
                    String flashPicUrl = object.getString("flashPicUrl");
                    JSONArray styleSliceArray = object.getJSONArray("styleSliceArray");

                    ////头像url
                    JSONObject channelJson = object.getJSONObject("channelJson");
                    String iconImagePath = channelJson.getString("lconImagePath");
                    String mediaName = channelJson.getString("name");

                    Content content = new Content();

                    // 值为2时按0处理
                    if (isSpecialContent == 2) {
                        isSpecialContent = 0;
                    }
                    content.setFromFlag(isSpecialContent);

                    // fromFlag keeps the adjusted flag, while isSpecialContent takes specialType
                    // whenever that key exists, so the two fields can hold different values on the
                    // same item.
                    content.setIsSpecialContent(object.has("specialType") ? object.getInt("specialType") : isSpecialContent);

                    content.setMediaName(mediaName);
                    content.setMediaHeadUrl(iconImagePath);

                    content.setId(id);
                    content.setSource(source);
                    content.setContentId(contentId);
                    content.setTitle(title);  //新闻标题
                    content.setContentType(contentType);
                    content.setTagName(tagName);
                    content.setStyleType(styleType);
                    content.setSpecialType(specialType);
                    content.setSummary(summary);
                    content.setPublishTime(publishTime);

                    ///视频
                    content.setPlayCount(playCount);
                    content.setCommentCount(commentCount);


                    content.setSingleStyle(style);
                    content.setIntroduction(introduction);
                    content.setAddress(address);
                    content.setMemberNickname(memberNickname);
                    content.setMemberResourceUrl(memberResourceUrl);
                    content.setIsStudy(isStudy);
                    content.setContentTag(contentTag);
                    content.setStickStatus(stickStatus);
                    content.setDescription(description);
                    content.setSubtitle(object.getString("subTitle"));
                    content.setDuration(object.getString("duration"));
                    content.setTopCount(object.getInt("topCount"));
                    // An empty likeType falls back to "09"; the same default is used by the atlas,
                    // video, video-list and special-list parsers.
                    String likeType = object.getString("likeType");
                    if (StringUtil.isEmpty(likeType)) {
                        likeType = "09";
                    }
                    content.setLikeType(likeType);
                    content.setCommentCount(object.getInt("commentCount"));
                    content.setShareUrl(object.getString("shareUrl"));


                    //视频结构数据数据
                    JSONObject playInfo = object.getJSONObject("playInfo");
                    if (playInfo != null) {
                        PlayInfoBean bean = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                        content.setPlayInfoBean(bean);
                    }

                    // The server's "type" goes to the video type field, not to Content's own type.
                    content.setVideo_type(object.getInt("type"));

                    content.setImgUrl(imgUrl);
                    content.setImgCount(imgCount);
                    content.setCity(object.getString("city"));
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setStatus(status);
                    content.setStartDate(startDate);
                    content.setEndDate(endDate);
                    content.setPlayCount(playCount);
                    content.setShowPlayCount(isShowPlayCount);
                    content.setParticipantsNumber(participantsNumber);
                    content.setShowPartNum(isShowPartNum);

                    content.setWhetherToLink(whetherToLink);
                    content.setExternalLinkURL(externalLinkURL);
                    content.setIsLinkShare(isLinkShare);

                    //专题相关字段
                    content.setSpecialListStyle(specialListStyle);

                    content.setExistStream(isExistStream);
                    content.setPartCount(participantsNumber);

                    // 专题的点赞
                    int isLikes = object.getInt("likesSupport");
                    content.setLikesSupport(isLikes);

                    // Only the value 1 allows comments; 0 or any other number turns them off.
                    int allowComment = object.getInt("allowComment");
                    content.setIsAllowComment(allowComment == 1);

                    //新闻图片数组
                    String imgList = object.getJSONArray("imgList").toString();
                    if (contentType == 16) {
                        content.setImages(parseImgListBYBaoLIao(imgList));
                    } else {
                        content.setImages(parseImgList(imgList));
                    }

                    //解析外链图片地址
                    JSONArray pictureUrls = object.getJSONArray("pictureUrls");
                    String pictureUrl = pictureUrls.toString();
                    ArrayList<String> pictureUrlsList = parsePictureUrlsList(pictureUrl);
                    content.setPictureUrls(pictureUrlsList);

                    /*****滚动推荐*****/
                    if (contentType == 7 && styleType == 5) {
                        List<StyleRollArray> arrayBeanList;
                        Type type = new TypeToken<List<StyleRollArray>>() {
                        }.getType();
                        arrayBeanList = gson.fromJson(styleRollArray.toString(), type);
                        content.setStyleRollArrays((ArrayList<StyleRollArray>) arrayBeanList);
                    } else if (contentType == 7 && styleType == 7) {
                        //长图片取第一张
                        Log.e("TAG", "imgListJson=" + imgList);
                        // Long-image layout: the images set above are replaced by a single Image
                        // that holds only the longPicUrl of the first imgList element, so this
                        // branch expects at least one element.
                        JSONArray longImageList = new JSONArray(imgList);
                        Log.e("TAG", "imgListJson=" + longImageList.length());
                        List<Image> images = new ArrayList<>();
                        Image image = new Image();
                        JSONObject longImage = new JSONObject(longImageList.getString(0));
                        image.setLongPicUrl(longImage.optString("longPicUrl"));
                        images.add(image);
                        content.setImages(images);
                    } else if (contentType == 7 && styleType == 8) {
                        List<StyleSliceArray> arrayBeanList;
                        Type type = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        arrayBeanList = gson.fromJson(styleSliceArray.toString(), type);
                        content.setStyleSliceArrays((ArrayList<StyleSliceArray>) arrayBeanList);
                    } else if (contentType == 7 && styleType == 6) {
                        List<StyleFlashArray> flashArrayBeanList;

                        //设置类型
                        content.setStyleType(styleType);
                        content.setContentType(contentType);
                        Type flashType = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        flashArrayBeanList = gson.fromJson(styleFlashArray.toString(), flashType);
                        content.setStyleFlashArrays((ArrayList<StyleFlashArray>) flashArrayBeanList);
                        content.setFlashPicUrl(flashPicUrl);
                        content.setIsSpecialContent(FromFlag.SPECIAL);
                    }

                    // classfyStyleMode and indexMode are required here and read after the layout
                    // branch, unlike the top-scroll parser, which checks for them first.
                    content.setClassfyStyleMode(object.getInt("classfyStyleMode"));
                    content.setIndexMode(object.getInt("indexMode"));

                    //将解析的数据封装
                    columnHomePageInfos.add(content);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return columnHomePageInfos;
    }



    /**
     * 滚动新闻专题广告
     */
    public static Content getHomeSrollSpecial(String response) {
        // Builds one scrolling special item from data.rollSpecialContent. It returns null for
        // empty input, an empty styleRollArray, or any JSONException. isSpecialContent is forced
        // to 1 while fromFlag keeps the server's isSpecialContent, and specialType defaults to 0
        // when absent. The roll array is mapped only for contentType 7 with styleType 5; other
        // combinations return the item without it.
        if (StringUtil.isEmpty(response)) return null;
        Content content = null;
        try {
            JSONObject jsonObject = filterData(response);
            JSONObject srollEntity = jsonObject.getJSONObject("rollSpecialContent");

            JSONArray styleRollArray = srollEntity.getJSONArray("styleRollArray");
            int specialType = srollEntity.has("specialType") ? srollEntity.getInt("specialType") : 0;
            if (StringUtil.isEmpty(srollEntity.toString())) return null;
            if (isEmptyJSONArray(styleRollArray)) return null;


            //新闻属性信息
            int contentType = srollEntity.getInt("contentType");
            int styleType = srollEntity.getInt("styleType");
            int isSpecialContent = srollEntity.getInt("isSpecialContent");
            int id = srollEntity.getInt("id");
            int contentId = srollEntity.getInt("contentId");
            String tagName = srollEntity.getString("tagName");
            String title = srollEntity.getString("title");

            content = new Content();
            content.setIsSpecialContent(1);
            content.setFromFlag(isSpecialContent);
            content.setId(id);  //专题广告的id
            content.setContentId(contentId);
            content.setTitle(title);  //新闻标题
            content.setTagName(tagName);
            content.setContentType(contentType);
            content.setStyleType(styleType);
            content.setSpecialType(specialType);
            content.setIndexMode(srollEntity.getInt("indexMode"));
            content.setClassfyStyleMode(srollEntity.getInt("classfyStyleMode"));
            //图片数组
            if (contentType == 7 && styleType == 5) {
                List<StyleRollArray> arrayBeanList;
                Type type = new TypeToken<List<StyleRollArray>>() {
                }.getType();
                arrayBeanList = gson.fromJson(styleRollArray.toString(), type);
                content.setStyleRollArrays((ArrayList<StyleRollArray>) arrayBeanList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return content;
    }


    /**
     * 获取随手拍数据
     */
    public static Content getHomeShortVideoData(String response) {
        // Reads data.shortStreamJson: the enable flag, a display position that defaults to 0, and
        // data.contentList mapped with GsonTool into ShortVideoBean. A null or empty mapped list,
        // an empty contentList, empty input or a JSONException all give null, so a non-null result
        // carries at least one short video.
        if (StringUtil.isEmpty(response)) return null;
        Content content = null;
        try {
            JSONObject jsonObject = filterData(response);
            JSONObject shortStreamJson = jsonObject.getJSONObject("shortStreamJson");
            boolean enable = shortStreamJson.getBoolean("enableShortStream");
            int showPosition = shortStreamJson.has("shortStreamShowDisplayed") ? shortStreamJson.getInt("shortStreamShowDisplayed") : 0;

            JSONObject dataEntity = shortStreamJson.getJSONObject("data");

            JSONArray shortVideoArray = dataEntity.getJSONArray("contentList");
            if (isEmptyJSONArray(shortVideoArray)) return null;
            List<ShortVideoBean> shortVideoBeans = GsonTool.fromJsonList(shortVideoArray.toString(), ShortVideoBean.class);
            if (StringUtil.isEmpty(shortStreamJson.toString())) return null;
            if (shortVideoBeans == null) return null;
            if (shortVideoBeans.size() == 0) return null;

            content = new Content();
            content.setEnableShortStream(enable);   //第一层结构
            content.setShortStreamShowDisplayed(showPosition);  //第一层结构
            content.setShortVideoBeans(shortVideoBeans);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return content;
    }


//////////////////////////////////////以下为专题中的数据解析///////////////////////////////////////////////////////////////////

    /**
     * 解析多页数据-多页面改版
     */
    public static List<Content> parseCompositeByDust(JSONArray contentListObject, int type) throws JSONException {
        // Maps the items of a special-topic page. The array arrives already extracted, so there is
        // no filterData step, and JSONException propagates to the caller. Every item is marked as
        // special content (isSpecialContent 1, fromFlag FromFlag.SPECIAL) and gets isHasTopView
        // true. The title comes from "contentTitle", the publish time from "appPublishTime", and
        // the description from "introduction". A null or empty array gives an empty list.
        List<Content> compositeList = new ArrayList<Content>();
        if (!isEmptyJSONArray(contentListObject)) {
            for (int i = 0; i < contentListObject.length(); i++) {
                JSONObject object = contentListObject.getJSONObject(i);
                int contentType = object.getInt("contentType");
                int specialType = object.getInt("specialType");
                int styleType = object.getInt("styleType");
                int id = object.getInt("id");
                int contentId = object.getInt("contentId");
                //新,参与人数: participantsNumber  浏览量：playCount
                String source = object.getString("source");
                String contentTitle = object.getString("contentTitle");
                String summary = object.getString("summary");
                int commentCount = object.getInt("commentCount");
                int participantsNumber = object.getInt("participantsNumber");
                int playCount = object.getInt("playCount");
                int imgCount = object.getInt("imgCount");
                String publishTime = object.getString("appPublishTime");
                String startDate = object.getString("startDate");
                String endDate = object.getString("endDate");
                String startTime = object.getString("startTime");
                String endTime = object.getString("endTime");
                String imgUrl = object.getString("imgUrl");
                String introduction = object.getString("introduction");
                String address = object.getString("address");
                String memberNickname = object.getString("memberNickname");
                String memberResourceUrl = object.getString("memberResourceUrl");
                String description = object.getString("introduction");
                Boolean isExistStream = object.getBoolean("isExistStream", false);
                int stickStatus = object.getInt("stickStatus");
                int contentTag = object.getInt("contentTag");
                int status = object.getInt("status");
                String style = object.getString("style");

                Content composite = new Content();
                composite.setId(id);
                composite.setIsHasTopView(true);
                composite.setContentId(contentId);
                composite.setTitle(contentTitle);
                composite.setSource(source);

                composite.setImgCount(imgCount);
                composite.setContentType(contentType);
                composite.setSpecialType(specialType);
                composite.setStyleType(styleType);
                composite.setSummary(summary);
                composite.setPublishTime(publishTime);
                //视频和图片新闻
                composite.setPlayCount(playCount);
                composite.setCommentCount(commentCount);

                composite.setSingleStyle(style);
                //活动
                composite.setIntroduction(introduction);
                composite.setAddress(address);
                composite.setMemberNickname(memberNickname);
                composite.setMemberResourceUrl(memberResourceUrl);

                //专题相关字段
                composite.setIsSpecialContent(1);
                composite.setFromFlag(FromFlag.SPECIAL);

                composite.setContentTag(contentTag);
                composite.setStickStatus(stickStatus);
                composite.setDescription(description);
                //新闻属性
                composite.setSubtitle(object.getString("subTitle"));
                composite.setDuration(object.getString("duration"));
                composite.setPlayCount(object.getInt("playCount"));
                composite.setTopCount(object.getInt("topCount"));
                composite.setCommentCount(object.getInt("commentCount"));
                composite.setShareUrl(object.getString("shareUrl"));

                composite.setImgUrl(imgUrl);
                composite.setImgCount(imgCount);
                composite.setCity(object.getString("city"));
                composite.setStartTime(startTime);
                composite.setEndTime(endTime);
                composite.setStatus(status);
                composite.setStartDate(startDate);
                //设置活动结束日期
                composite.setEndDate(endDate);
                //设置参与人数
                composite.setParticipantsNumber(participantsNumber);

                //新闻图片数组
                JSONArray imgArray = object.getJSONArray("imgList");
                String imgList = imgArray.toString();
                if (contentType == 16) {
                    composite.setImages(parseImgListBYBaoLIao(imgList));
                } else {
                    composite.setImages(parseImgList(imgList));
                }

                composite.setExistStream(isExistStream);
                composite.setPartCount(participantsNumber);

                compositeList.add(composite);
            }
        }

        return compositeList;
    }


    /*****
     * 解析政治直播中的数据
     *******/
    public static List<Content> parsePoliticalByHuiXin(JSONArray jsonArray, boolean isHasTopView) throws JSONException {
        // Same field mapping as parseCompositeByDust, except that source and styleType are not
        // read, no special-content markers are set, and isHasTopView comes from the caller.
        // JSONException propagates; a null or empty array gives an empty list.
        List<Content> compositeList = new ArrayList<Content>();
        if (!isEmptyJSONArray(jsonArray)) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                int contentType = object.getInt("contentType");
                int specialType = object.getInt("specialType");
                int id = object.getInt("id");
                int contentId = object.getInt("contentId");
                //新,参与人数: participantsNumber  浏览量：playCount
                String contentTitle = object.getString("contentTitle");
                String summary = object.getString("summary");
                int commentCount = object.getInt("commentCount");
                int participantsNumber = object.getInt("participantsNumber");
                int playCount = object.getInt("playCount");
                String publishTime = object.getString("appPublishTime");
                String startDate = object.getString("startDate");
                String endDate = object.getString("endDate");
                String startTime = object.getString("startTime");
                String endTime = object.getString("endTime");
                String imgUrl = object.getString("imgUrl");
                String introduction = object.getString("introduction");
                String address = object.getString("address");
                String memberNickname = object.getString("memberNickname");
                String memberResourceUrl = object.getString("memberResourceUrl");
                String description = object.getString("introduction");
                Boolean isExistStream = object.getBoolean("isExistStream", false);
                int stickStatus = object.getInt("stickStatus");
                int contentTag = object.getInt("contentTag");
                int imgCount = object.getInt("imgCount");
                int status = object.getInt("status");
                String style = object.getString("style");
                Content political = new Content();
                political.setId(id);
                political.setIsHasTopView(isHasTopView);
                political.setContentId(contentId);
                political.setTitle(contentTitle);


                political.setContentType(contentType);
                political.setSpecialType(specialType);
                political.setSummary(summary);
                political.setPublishTime(publishTime);
                //视频和图片新闻
                political.setPlayCount(playCount);
                political.setCommentCount(commentCount);

                political.setSingleStyle(style);
                //活动
                political.setIntroduction(introduction);
                political.setAddress(address);
                political.setMemberNickname(memberNickname);
                political.setMemberResourceUrl(memberResourceUrl);

                political.setContentTag(contentTag);
                political.setStickStatus(stickStatus);
                political.setDescription(description);
                //新闻属性
                political.setSubtitle(object.getString("subTitle"));
                political.setDuration(object.getString("duration"));
                political.setPlayCount(object.getInt("playCount"));
                political.setTopCount(object.getInt("topCount"));
                political.setCommentCount(object.getInt("commentCount"));
                political.setShareUrl(object.getString("shareUrl"));

                political.setImgUrl(imgUrl);
                political.setImgCount(imgCount);
                political.setCity(object.getString("city"));
                political.setStartTime(startTime);
                political.setEndTime(endTime);
                political.setStatus(status);
                political.setStartDate(startDate);
                //设置活动结束日期
                political.setEndDate(endDate);
                //设置参与人数
                political.setParticipantsNumber(participantsNumber);

                //新闻图片数组
                JSONArray imgArray = object.getJSONArray("imgList");
                String imgList = imgArray.toString();
                if (contentType == 16) {
                    political.setImages(parseImgListBYBaoLIao(imgList));
                } else {
                    political.setImages(parseImgList(imgList));
                }

                political.setExistStream(isExistStream);
                political.setPartCount(participantsNumber);

                compositeList.add(political);
            }
        }

        return compositeList;
    }

    /**
     * Single-argument variant covering styles 1 to 3 only. Unlike the two-argument form, an empty
     * contentList returns null and there is no scroll-recommend entry. Style 2 items build their
     * PlayInfoBean by hand from the playInfo string instead of through gson. Any other style
     * returns null.
     */
    public static List<Content> getColumnHomePageData(String object) {
        if (StringUtil.isEmpty(object))
            return null;
        JSONArray list;
        int style;
        List<Content> columnList = null;
        try {
            JSONObject data = JsonParser.filterData(object);
            style = data.getInt("style");
            list = data.getJSONArray("contentList");
            if (style == 2) {
                if (isEmptyJSONArray(list)) {
                    return null;
                }
                columnList = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject singleObject = list.getJSONObject(i);
                    int singleContentType = singleObject.getInt("contentType");
                    int singeId = singleObject.getInt("id");
                    int singleContentId = singleObject.getInt("contentId");
                    String singleTitle = singleObject.getString("title");
                    String subtitle = singleObject.getString("subTitle");
                    String duration = singleObject.getString("duration");
                    String imgUrl = singleObject.getString("imgUrl");
                    String publishTime = singleObject.getString("publishTime");
                    int playCount = singleObject.getInt("playCount");
                    int topCount = singleObject.getInt("topCount");
                    int commentCount = singleObject.getInt("commentCount");
                    String shareUrl = singleObject.getString("shareUrl");
                    Content single = new Content();
                    single.setContentType(singleContentType);
                    single.setId(singeId);
                    single.setContentId(singleContentId);
                    single.setTitle(singleTitle);
                    single.setSubtitle(subtitle);
                    single.setDuration(duration);
                    single.setImgUrl(imgUrl);
                    single.setPublishTime(publishTime);
                    single.setPlayCount(playCount);
                    single.setTopCount(topCount);
                    single.setCommentCount(commentCount);
                    single.setShareUrl(shareUrl);
                    single.setDuration(duration);
                    // playInfo is read as a string and parsed again; only playUrl, videoHeight and
                    // videoWidth are copied, so no cover URL is carried on these items.
                    String playInfo = singleObject.getString("playInfo");
                    JSONObject guanweiPlayJson = new JSONObject(playInfo);
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    String playUrl = guanweiPlayJson.getString("playUrl");
                    int videoHeight = guanweiPlayJson.getInt("videoHeight");
                    int videoWidth = guanweiPlayJson.getInt("videoWidth");
                    playInfoBean.setPlayUrl(playUrl);
                    playInfoBean.setVideoHeight(videoHeight);
                    playInfoBean.setVideoWidth(videoWidth);
                    single.setPlayInfoBean(playInfoBean);
                    columnList.add(single);
                }
            }else if (style == 1){
                if (isEmptyJSONArray(list)) {
                    return null;
                }
                columnList = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject singleObject = list.getJSONObject(i);
                    int singleContentType = singleObject.getInt("contentType");
                    int singeId = singleObject.getInt("id");
                    int singleContentId = singleObject.getInt("contentId");
                    String singleTitle = singleObject.getString("title");
                    String summary = singleObject.getString("summary");
                    int commentCount = singleObject.getInt("commentCount");
                    //活动参与人数
                    int participantsNumber = singleObject.getInt("participantsNumber");
                    int playCount = singleObject.getInt("playCount");
                    String publishTime = singleObject.getString("publishTime");
                    String startDate = singleObject.getString("startDate");
                    String endDate = singleObject.getString("endDate");
                    String startTime = singleObject.getString("startTime");
                    String endTime = singleObject.getString("endTime");
                    String imgUrl = singleObject.getString("imgUrl");
                    int imgCount = singleObject.getInt("imgCount");
                    int status = singleObject.getInt("status");
                    String singlestyle = singleObject.getString("style");
                    Content single = new Content();
                    single.setId(singeId);
                    single.setContentId(singleContentId);
                    single.setTitle(singleTitle);
                    single.setContentType(singleContentType);
                    single.setSummary(summary);
                    single.setPublishTime(publishTime);
                    single.setPlayCount(playCount);
                    single.setCommentCount(commentCount);
                    single.setSingleStyle(singlestyle);
                    String subTitle = singleObject.getString("subTitle");
                    single.setSubtitle(subTitle);
                    String duration = singleObject.getString("duration");
                    single.setDuration(duration);
                    int playCount1 = singleObject.getInt("playCount");
                    single.setPlayCount(playCount1);
                    int topCount = singleObject.getInt("topCount");
                    single.setTopCount(topCount);
                    int commentCount2 = singleObject.getInt("commentCount");
                    single.setCommentCount(commentCount2);
                    String shareUrl = singleObject.getString("shareUrl");
                    single.setShareUrl(shareUrl);
                    single.setDuration(duration);
                    single.setImgUrl(imgUrl);
                    single.setImgCount(imgCount);

                    single.setCity(singleObject.getString("city"));
                    single.setStartTime(startTime);
                    single.setEndTime(endTime);
                    single.setStatus(status);
                    single.setStartDate(startDate);
                    single.setEndDate(endDate);
                    single.setParticipantsNumber(participantsNumber);
                    single.setPartCount(participantsNumber);
                    String imgsJson = singleObject.getJSONArray("imgList").toString();
                    List<Image> imgList = parseImgList(imgsJson);
                    single.setImages(imgList);
                    columnList.add(single);
                }
            }else if (style == 3){
                if (isEmptyJSONArray(list)) {
                    return null;
                }
                columnList = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject singleObject = list.getJSONObject(i);
                    int singleContentType = singleObject.getInt("contentType");
                    int singeId = singleObject.getInt("id");
                    int singleContentId = singleObject.getInt("contentId");
                    String singleTitle = singleObject.getString("title");
                    String imgUrl = singleObject.getString("imgUrl");
                    int imgCount = singleObject.getInt("imgCount");
                    int commentCount = singleObject.getInt("commentCount");
                    int playCount = singleObject.getInt("playCount");
                    String duration = singleObject.getString("duration");
                    Content single = new Content();
                    single.setDuration(duration);
                    single.setId(singeId);
                    single.setContentId(singleContentId);
                    single.setTitle(singleTitle);
                    single.setContentType(singleContentType);
                    single.setImgUrl(imgUrl);
                    single.setImgCount(imgCount);
                    single.setPlayCount(playCount);
                    single.setCommentCount(commentCount);
                    String imgsJson = singleObject.getJSONArray("imgList").toString();
                    List<Image> imgList = parseImgList(imgsJson);
                    single.setImages(imgList);
                    columnList.add(single);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return columnList;
    }
    /**
     * In this format each element's "url" is itself the text of a JSON array of addresses, and the
     * result flattens all of them. Example: [{"url":"[\"a\",\"b\"]"},{"url":"[\"c\"]"}] gives
     * three Images a, b and c. Null for empty input or an empty array; a failure keeps the images
     * added so far.
     */
    private static List<Image> parseImgListBYBaoLIao(String object) {
        if (StringUtil.isEmpty(object))
            return null;
        List<Image> ImgList = null;
        try {
            JSONArray list = new JSONArray(object);
            if (isEmptyJSONArray(list)) {
                return null;
            }
            ImgList = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject ImgObject = list.getJSONObject(i);
                String url = ImgObject.getString("url");
                JSONArray images1 = new JSONArray(url);
                for (int i1 = 0; i1 < images1.length(); i1++) {
                    String url1 = images1.get(i1).toString();
                    Image img = new Image();
                    img.setImgUrl(url1.toString());
                    ImgList.add(img);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ImgList;
    }

    /**
     * Copies a JSON array of strings into an ArrayList. Null for empty input or an empty array.
     * Any exception returns the strings added before it, or null if it came before the list
     * existed.
     */
    public static ArrayList<String> parsePictureUrlsList(String urls){
        if (StringUtil.isEmpty(urls)) {
            return null;
        }
        ArrayList<String> pictureUrls = null;
        try {
            JSONArray jsonArray = new JSONArray(urls);
            if (isEmptyJSONArray(jsonArray)) {
                return null;
            }
            pictureUrls = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                pictureUrls.add(jsonArray.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pictureUrls;
    }

    /**
     * Maps each element's url and bigUrl onto an Image. An element is kept when at least one of
     * the two is non-empty and dropped when both are empty, so the result can be shorter than the
     * array. Null for empty input or array.
     */
    private static List<Image> parseImgList(String imgJsonStr) {
        if (StringUtil.isEmpty(imgJsonStr))
            return null;
        List<Image> ImgList = null;
        try {
            JSONArray list = new JSONArray(imgJsonStr);
            if (isEmptyJSONArray(list)) {
                return null;
            }
            ImgList = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                JSONObject ImgObject = list.getJSONObject(i);
                String url = ImgObject.getString("url");
                String bigUrl = ImgObject.getString("bigUrl");
                Image img = new Image();
                img.setImgUrl(url);
                img.setImgUrlBig(bigUrl);
                if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(bigUrl))
                    ImgList.add(img);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ImgList;
    }

    /**
     * Same rules as parsePictureUrlsList: null for empty input or array, and the strings added so
     * far after any exception.
     */
    public static ArrayList<String> parseImgsArray(String imgJsonStr) {
        if (StringUtil.isEmpty(imgJsonStr))
            return null;
        ArrayList<String> imgList = null;
        try {
            JSONArray list = new JSONArray(imgJsonStr);
            if (isEmptyJSONArray(list)) {
                return null;
            }

            imgList = new ArrayList<>();
            for (int i = 0; i < list.length(); i++) {
                imgList.add(list.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imgList;
    }

    /**
     * Parses a news article detail. Besides copying fields, it stores the whole data object as
     * rootJson after making sure a "recommendChannelJson" key exists. It builds ads with positive
     * ids and turns an optional vote into a Survey with its sub-topics and items. The Content is
     * created only after the first batch of required reads, so a failure there returns null, while
     * a later failure returns a partly filled Content.
     */
    public static Content getImageTextContentById(String object) {
        if (StringUtil.isEmpty(object))
            return null;
        Content content = null;
        try {
            JSONObject data = JsonParser.filterData(object);
            int id = data.getInt("id");
            int contentId = data.getInt("contentId");
            String code = data.getString("code");
            String title = data.getString("title");
            String imgUrl = data.getString("imgUrl");
            String source = data.getString("source");
            String publishTime = data.getString("publishTime");
            String text = data.getString("text");

            int topCount = data.getInt("topCount");
            String shareUrl = data.getString("shareUrl");
            String subtitle = data.getString("subtitle");
            int points = data.getInt("points");
            boolean hasComment = data.getBoolean("allowComment");
            int commentCount = data.getInt("commentCount");
            //是否收藏当前文档
            int isCollect = data.getInt("isCollect");
            String channelId = data.getString("channelId");
            String channelName = data.getString("channelName");
            String contentCreationTime = data.getString("contentCreationTime");
            JSONObject family = data.getJSONObject("channelJson");
            String mediaId = family.getString("id");
            String mediaName = family.getString("name");
            String mediaHeadUrl = family.getString("lconImagePath");
            content = new Content();
            content.setChannelId(channelId);
            content.setChannelName(channelName);
            content.setContentCreationTime(contentCreationTime);
            content.setIsCollect(isCollect);
            // Adds the string "{}" under this key only when absent, and does so before the object
            // is serialized into rootJson, so anything reading rootJson finds the key.
            if(!data.has("recommendChannelJson"))
                data.put("recommendChannelJson", "{}");
            content.setRootJson(data.toString());
            Log.e("详情页","setRootJson时间："+System.currentTimeMillis());
            content.setId(id);
            content.setContentId(contentId);
            content.setCode(code);
            content.setTitle(title);
            content.setSubtitle(subtitle);
            content.setImgUrl(imgUrl);
            content.setSource(source);
            content.setPublishTime(publishTime);
            content.setText(text);
            content.setTopCount(topCount);
            content.setCommentCount(commentCount);
            content.setShareUrl(shareUrl);
            content.setPoints(points);
            content.setType(Content.Type.NEWS);
            content.setIsAllowComment(hasComment);
            // 如果introduction简介存在则优先展示introduction, 否则显示副标题
            String summarySup = data.getString("subTitle");
            String summary = data.getString("introduction");
            content.setSummary(StringUtil.isEmpty(summary) ? summarySup : summary);
            content.setMediaId(mediaId);
            content.setMediaHeadUrl(mediaHeadUrl);
            content.setMediaName(mediaName);
            // mediaId comes from channelJson.id. Empty gives 0; otherwise it must be numeric,
            // because Integer.parseInt would throw NumberFormatException, which the JSONException
            // handler here does not catch.
            int frechannelId = TextUtils.isEmpty(mediaId) ? 0 : Integer.parseInt(mediaId);
            content.setFrechannelId(frechannelId);
            String editorStr = data.getString("editor");
            String editorId = data.getString("editorId");
            content.setEditor(editorStr);
            content.setEditorId(editorId);
            JSONArray array = data.getJSONArray("ads");
            List<Ad> ads = new ArrayList<>();
            if (!isEmptyJSONArray(array)) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject ad = array.getJSONObject(i);
                    int adId = ad.getInt("adId");
                    String adtitle = ad.getString("title");
                    String adImgUrl = ad.getString("imgUrl");
                    String link = ad.getString("link");
                    String adText = ad.getString("adText");
                    // Ads with an id of 0 or below are left out, so the list can be shorter than
                    // the array; the ads list is set on the content even when empty.
                    if (adId > 0) {
                        Ad item = new Ad();
                        item.setId(adId);
                        item.setTitle(adtitle);
                        item.setImgUrl(adImgUrl);
                        item.setLink(link);
                        item.setAdText(adText);
                        ads.add(item);
                    }

                }

            }
            content.setAds(ads);

            // Each sub-topic is single-choice unless multiselect is 1. The vote list and item
            // lists are attached before they are filled, so a failure part way still leaves the
            // earlier entries on the survey.
            JSONObject vote = data.getJSONObject("vote");
            if (vote != null) {
                int voteId = vote.getInt("voteId");
                String votetitle = vote.getString("title");
                Survey survey = new Survey();
                survey.setId(voteId);
                survey.setTitle(votetitle);
                content.setSurvey(survey);

                JSONArray subtopics = vote.getJSONArray("subtopicList");
                if (!isEmptyJSONArray(subtopics)) {
                    List<Vote> votes = new ArrayList<>();
                    survey.setVotes(votes);
                    for (int j = 0; j < subtopics.length(); j++) {
                        JSONObject subtopic = subtopics.getJSONObject(j);
                        int subId = subtopic.getInt("subtopicId");
                        String subTitle = subtopic.getString("subtopicTitle");
                        int multiselect = subtopic.getInt("multiselect");
                        boolean isFree = multiselect == 1;
                        Vote votesub = new Vote();
                        votesub.setId(subId);
                        votesub.setTitle(subTitle);
                        votes.add(votesub);

                        if (isFree) {
                            votesub.setType(Vote.Type.multiple);
                        } else {
                            votesub.setType(Vote.Type.single);
                        }

                        JSONArray items = subtopic.getJSONArray("itemList");
                        if (!isEmptyJSONArray(items)) {
                            List<VoteItem> vitems = new ArrayList<>();
                            votesub.setVoteItems(vitems);
                            for (int k = 0; k < items.length(); k++) {
                                JSONObject item = items.getJSONObject(k);
                                int itemId = item.getInt("itemId");
                                String itemTitle = item.getString("title");
                                int itemCount = item.getInt("count");

                                VoteItem vitem = new VoteItem();
                                vitem.setItemId(itemId);
                                vitem.setTitle(itemTitle);
                                vitem.setCount(itemCount);
                                vitems.add(vitem);
                            }

                        }
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Type 7 means resultContent is an object describing in-app content, which becomes a Content;
     * any other type reads resultContent as a string. Once the Ad is built, its type decides where
     * that value goes: the Link type takes the string as its link, INNER_LINK takes the Content,
     * and any other type takes the string as ad text. Null when parsing fails before the Ad
     * exists; a later failure returns it partly filled.
     */
    public static Ad getPlAdInfo(String data) {
        Ad ad = null;
        try {
            JSONObject jsonObject = filterData(data);
            int adId = jsonObject.getInt("adId");
            String title = jsonObject.getString("title");
            int type = jsonObject.getInt("type");
            String resultContent = "";
            Content extra = null;
            if (type == 7) {
                JSONObject extraJson = jsonObject.getJSONObject("resultContent");
                extra = new Content();
                int contentId = extraJson.getInt("contentId");
                extra.setContentId(contentId);
                int cid = extraJson.getInt("cid");
                // Example: cid 0 with contentId 55 gives id 55; cid 12 gives id 12.
                extra.setId(cid != 0 ? cid : contentId);
                extra.setContentType(extraJson.getInt("contentType"));
                extra.setRaffleForm(extraJson.getInt("raffleForm"));
            } else {
                resultContent = jsonObject.getString("resultContent");
            }
            ad = new Ad();
            ad.setId(adId);
            ad.setTitle(title);
            ad.setType(type);
            ad.setIsLinkShare(jsonObject.getInt("isLinkShare"));
            ad.setEditor(jsonObject.getString("editor"));
            ad.setEditorId(jsonObject.getString("editorId"));
            if (ad.getType() == Ad.Type.Link) {
                ad.setLink(resultContent);
            } else if (ad.getType() == Ad.Type.INNER_LINK) {
                ad.setContent(extra);
            } else {
                ad.setAdText(resultContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    /**
     * Returns a Content even on empty input or a parse failure. The id is used for both id and
     * contentId, contentType goes to the numeric setType, and linkUrl holds the external address.
     */
    public static Content getOuterLinkById(String object) {
        Content content = new Content();
        if (StringUtil.isEmpty(object))
            return content;
        try {
            JSONObject data = JsonParser.filterData(object);
            int id = data.getInt("id");
            String title = data.getString("title");
            String linkUrl = data.getString("linkUrl");
            int contentType = data.getInt("contentType");
            String shareUrl = data.getString("shareUrl");

            content.setId(id);
            content.setContentId(id);
            content.setType(contentType);
            content.setTitle(title);
            content.setShareUrl(shareUrl);
            content.setLinkUrl(linkUrl);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * Reads data.totalCount; 0 after any exception, including the unchecked ones Gson raises in
     * filterData.
     */
    public static int parseCommentTotal(String data) {
        int commentTotal = 0;
        try {
            final JSONObject jsonObject = filterData(data);
            commentTotal = jsonObject.getInt("totalCount");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return commentTotal;
    }

    /*
     * Static parsers that turn a server JSON string into app beans. Every method runs the raw string
     * through filterData before reading fields. Parse failures are printed, not thrown, except where a
     * method catches only JSONException. What comes back on failure differs from method to method, so
     * check each one before relying on null.
     */
	// 解析专题内容列表
	/**
	 * 获取专题内容
	 */
	public static Special getSpecialContentById(String jsonStr) {
		// Parses a special topic into a Special whose columns are its classifications, each
		// holding its contents. The cover is bigResouceUrl, or imgUrl when that is empty, and
		// isCollect defaults to 0. Every content item records the special's contentId as its count
		// id and is marked with fromFlag 1 and isSpecialContent 1. Any exception is printed and
		// the Special built so far is returned; the column list is attached before filling, so
		// earlier classifications survive a later failure.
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
			specContent.setImgUrl(StringUtil.isEmpty(pictureUrl) ? imgUrl: pictureUrl);
			specContent.setContentType(contentType);
			specContent.setPublishTime(publishTime);
			specContent.setSummary(summary);
			specContent.setShareUrl(shareUrl);
			specContent.setIsCollect(rootJson.has("isCollect") ? rootJson.getInt("isCollect") : 0);

			JSONArray classifyArray = rootJson.getJSONArray("contentClassifys");
			if (!isEmptyJSONArray(classifyArray)) {
				List<Column> columns = new ArrayList<Column>();
				specContent.setColumns(columns);
				for (int i = 0; i < classifyArray.length(); i++) {
					JSONObject conentJson = classifyArray.getJSONObject(i);
					int classifyId = conentJson.getInt("classifyId");
					String classifyName = conentJson.getString("classifyName");
					Column column = new Column();
					column.setId(classifyId);
					column.setName(classifyName);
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
							// Optional keys use has() checks with "" or 0 as defaults; the value
							// under "city" is stored as the item's city.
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
							// The part count is taken from playCount; participantsNumber is kept
							// separately in its own field.
							content.setPartCount(playCount);
							content.setLikesSupport(contentJson.getInt("likesSupport"));
							content.setIsAllowComment(contentJson.getInt("allowComment") == 1 ? true : false);
							String playInfos = contentJson.getString("playInfo");
							// playInfo arrives as a string and is parsed only when non-empty; only
							// playUrl, videoHeight and videoWidth are copied.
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
							// The item is added to the list before its images and picture URLs are
							// parsed, so if those reads fail the item stays without them.
							contentList.add(content);
							content.setImages(parseImgList(contentJson.getJSONArray("imgList").toString()));
							content.setPictureUrls(parsePictureUrlsList(contentJson.getJSONArray("pictureUrls").toString()));
						}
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
		// Parses a gallery detail: metadata, a picture list in which each Image points back to
		// this Content, and related items whose fromFlag becomes isSpecialContent. likeType
		// defaults to "09", and channelJson.id becomes frechannelId, 0 when empty. A failure after
		// the Content is created returns it partly filled; an earlier one returns null.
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
			// A non-numeric channel id makes Integer.parseInt throw; the catch of Exception in
			// this method then returns the Content filled so far.
			content.setFrechannelId(TextUtils.isEmpty(programme) ? 0 : Integer.parseInt(programme));
			content.setEditor(rootJson.getString("editor"));
			content.setEditorId(rootJson.getString("editorId"));
			JSONArray imagesArray = rootJson.getJSONArray("pictureList");
			if (!isEmptyJSONArray(imagesArray)) {
				List<Image> imgList = new ArrayList<Image>();
				content.setImages(imgList);
				for (int i = 0; i < imagesArray.length(); i++) {
					JSONObject imgData = imagesArray.getJSONObject(i);
					String imgUrl_ = imgData.getString("imagePath");
					String desc = imgData.getString("desc");
					Image image = new Image();
					image.setImgUrl(imgUrl_);
					image.setDesc(desc);
					// Each Image holds a reference to the parent Content, which in turn holds the
					// images list, so the two refer to each other.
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

	/**
	 * Maps data.list into Comments. The comment id is kept as a string, while the member id is
	 * numeric. Null for empty input or an empty list; a JSONException returns the comments added
	 * before it.
	 */
	public static List<Comment> listCommentByContentIdAndType(String jsonStr) {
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
			e.printStackTrace();
		}
		return comments;
	}

	// 返回投票列表
	public static List<Vote> listBallot(String jsonStr) {
		// Lists votes from data.list with title, image, status and time window. Null for empty
		// input or an empty list; any exception keeps the votes added so far.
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
		// Reads the vote detail from a data object nested inside the top-level data, that is
		// data.data. Voting is allowed when status, read with 1 as the second argument, equals 1.
		// Item percentages divide each item's amount by the vote's count. There is no empty-input
		// check; a failure before the Vote exists returns null.
		Vote vote = null;
		try {
			JSONObject rootJson = filterData(jsonStr).getJSONObject("data");
			int id = rootJson.getInt("id");
			String title = rootJson.getString("title");
			String image = rootJson.getString("ballotImagePath");
			String desc = rootJson.getString("description");
			String question = rootJson.getString("subtopicTitle");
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
					item.setCount(count_);
					item.setIsDefault(isDefault);
					// Float division, then truncation: amount 37 with count 200 gives 18.5, stored
					// as 18. With count 0 the division yields Infinity, stored as
					// Integer.MAX_VALUE, or, for amount 0, NaN, stored as 0.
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
		// Parses the refreshed vote after a successful ballot. total comes from data.vote, while
		// the percentage divisor is data.count, not that total. Example: count 50 and an item
		// count of 10 give 20. A Vote comes back in every case, blank when parsing fails before
		// any field is set.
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
		// Reads suc from inside data, unlike getSuc and isSuccess, which read it at the top level.
		// 0 for empty input or any failure.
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
		// Empty input gives an empty list but a parse failure gives null, so callers must handle
		// both. Each entry is typed LIVEROOM and keeps its partCount.
		if (StringUtil.isEmpty(jsonStr)) {
			return new ArrayList<Content>();
		}
		List<Content> liveroom = null;
		try {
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
		// Tags reuse Content, storing the id and the "label" text as the title. Empty input gives
		// an empty list, a failure null.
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
		// Guest details are carried in a Comment: the description goes to text and the portrait to
		// the member image. Empty input gives a blank Comment, a failure null.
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
		// The numeric "id" is stored through setSpeechId and the "speechId" string through setId.
		// Picture URLs come from each pictureList element's url, and the video URL and cover are
		// copied as strings. Empty input gives an empty list, a failure null.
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

    /**
     * Parses a live-room detail, including backers, related vote and raffle ids, flower and
     * donation options, barrage support and pay type. Empty input gives a blank Content. Any
     * failure returns null rather than a partial object, because the Content is returned only from
     * inside the try.
     */
    public static Content getLiveroomInfo(String jsonString) {
        if (StringUtil.isEmpty(jsonString))
            return new Content();
        try {
            Content mContent = new Content();
            JSONObject mJsonObject = filterData(jsonString);
            mContent.setEditor(mJsonObject.getString("editor"));
            mContent.setEditorId(mJsonObject.getString("editorId"));
            mContent.setId(mJsonObject.getInt("id"));
            mContent.setCode(mJsonObject.getString("code"));
            mContent.setChannelName(mJsonObject.getString("channelName"));
            mContent.setChannelId(mJsonObject.getString("channelId"));
            mContent.setContentCreationTime(mJsonObject.getString("contentCreationTime"));
            mContent.setTitle(mJsonObject.getString("title"));
            mContent.setStartTime(mJsonObject.getString("startTime"));
            mContent.setStatus(mJsonObject.getInt("status"));
            mContent.setImgUrl(mJsonObject.getString("imgUrl"));
            mContent.setPartCount(mJsonObject.getInt("partCount"));
            // Status 3 uses replayUrl for both the replay field and the related play URL; any
            // other status uses playUrl for the related play URL and leaves replayUrl unset.
            if (mJsonObject.getInt("status") == 3) {
                mContent.setReplayUrl(mJsonObject.getString("replayUrl"));
                mContent.setRelatedVideoPlayUrl(mJsonObject.getString("replayUrl"));
            } else {
                mContent.setRelatedVideoPlayUrl(mJsonObject.getString("playUrl"));
            }
            mContent.setDescription(mJsonObject.getString("description"));
            mContent.setIntroduction(mJsonObject.getString("introductionHtml"));
            mContent.setShareUrl(mJsonObject.getString("shareUrl"));
            mContent.setType(Content.Type.LIVEROOM);

            JSONArray mBackersjsonArray = mJsonObject.getJSONArray("backers");
            List<Content> mContentList = new ArrayList<>();
            // The backers list is set only when the array reference is non-null; the flower and
            // donation lists below are set even when empty.
            if (mBackersjsonArray != null) {
                for (int i = 0; i < mBackersjsonArray.length(); i++) {
                    JSONObject jsonObject = mBackersjsonArray.getJSONObject(i);
                    Content mBackersContent = new Content();
                    mBackersContent.setId(jsonObject.getInt("id"));
                    mBackersContent.setBackerName(jsonObject.getString("backerName"));
                    mBackersContent.setBackerURL(jsonObject.getString("backerURL"));
                    mBackersContent.setBackerThumbnail(jsonObject.getString("backerThumbnail"));
                    mBackersContent.setBackerResourceId(jsonObject.getInt("backerResourceId"));
                    mContentList.add(mBackersContent);
                }
                mContent.setmBackersList(mContentList);
            }

            JSONObject mVoteOption = mJsonObject.getJSONObject("vote");
            if (mVoteOption != null) {
                mContent.setRelatedVoteId(mVoteOption.getInt("relatedVoteId"));
                mContent.setRelatedVoteRaffleId(mVoteOption.getInt("relatedVoteRaffleId"));

            }

            JSONObject mComment = mJsonObject.getJSONObject("comment");
            if (mComment != null) {
                mContent.setRelatedRaffleId(mComment.getInt("relatedRaffleId"));
                mContent.setRelatedRaffleChance(mComment.getInt("relatedRaffleChance"));
            }
            mContent.setBindRaffleId(mJsonObject.getInt("bindRaffleId"));
            mContent.setBindRaffleForm(mJsonObject.getInt("bindRaffleForm"));
            boolean supportFlowers = mJsonObject.getBoolean("supportFlowers");
            JSONArray mFlowersOptionJsonArray = mJsonObject.getJSONArray("flowersOption");
            List<Flower> mFlowerList = new ArrayList<>();
            if (!isEmptyJSONArray(mFlowersOptionJsonArray)) {
                for (int i = 0; i < mFlowersOptionJsonArray.length(); i++) {
                    JSONObject jsonObject = mFlowersOptionJsonArray.getJSONObject(i);
                    Flower mFlower = new Flower();
                    mFlower.setAmount(jsonObject.getString("amount"));
                    mFlower.setType(jsonObject.getInt("type"));
                    mFlower.setChargeType(jsonObject.getInt("chargeType"));
                    mFlower.setImageUrl(jsonObject.getString("picUrl"));
                    mFlower.setTitle(jsonObject.getString("name"));
                    mFlowerList.add(mFlower);
                }
            }
            mContent.setSupportFlowers(supportFlowers);
            mContent.setFlowersOption(mFlowerList);
            boolean supportDonation = mJsonObject.getBoolean("supportDonation");
            // donationOption is read without a null check, so its supportCustom and options must
            // be present for the parse to succeed.
            JSONObject mDonationOption = mJsonObject.getJSONObject("donationOption");
            boolean supportCustom = mDonationOption.getBoolean("supportCustom");
            JSONArray mOptionsJsonArray = mDonationOption.getJSONArray("options");
            List<Reward> mRewardList = new ArrayList<>();
            if (!isEmptyJSONArray(mOptionsJsonArray)) {
                for (int i = 0; i < mOptionsJsonArray.length(); i++) {
                    JSONObject jsonObject = mOptionsJsonArray.getJSONObject(i);
                    Reward mReward = new Reward();
                    mReward.setAmount(jsonObject.getString("amount"));
                    mReward.setName(jsonObject.getString("name"));
                    mRewardList.add(mReward);
                }
            }
            mContent.setSupportDonation(supportDonation);
            mContent.setSupportCustom(supportCustom);
            mContent.setDonationOption(mRewardList);
            mContent.setSupportBarrage(mJsonObject.getBoolean("supportBarrage"));
            mContent.setPayType(mJsonObject.getString("payType"));
            return mContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps raffles into Content typed LOTTERY with lottery type 1. startDate goes to the start
     * time field, endDate to the end date, and subhead becomes the subtitle. Empty input gives an
     * empty list, a failure null.
     */
    public static List<Content> listDrawRaffle(String jsonString) {
        if (StringUtil.isEmpty(jsonString))
            return new ArrayList<>();
        try {
            List<Content> listContent = new ArrayList<>();
            JSONObject jsonObject = filterData(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    Content otherContent = new Content();
                    JSONObject object = jsonArray.getJSONObject(i);
                    otherContent.setId(object.getInt("id"));
                    otherContent.setTitle(object.getString("raffleName"));
                    otherContent.setStartTime(object.getString("startDate"));
                    otherContent.setEndDate(object.getString("endDate"));
                    otherContent.setRaffleType(object.getInt("raffleType"));
                    otherContent.setRaffleForm(object.getInt("raffleForm"));
                    otherContent.setNodeUserId(object.getInt("nodeUserId"));
                    otherContent.setNodeCode(object.getString("nodeCode"));
                    otherContent.setResourceId(object.getInt("resourceId"));
                    otherContent.setResourceUrl(object.getString("resourceUrl"));
                    otherContent.setBackgroundMusicId(object.getInt("backgroundMusicId"));
                    otherContent.setSubtitle(object.getString("subhead"));
                    otherContent.setDetails(object.getString("details"));
                    otherContent.setStatus(object.getInt("status"));
                    otherContent.setType(Content.Type.LOTTERY);
                    otherContent.setLottery_type(1);
                    listContent.add(otherContent);
                }
            }
            return listContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same field mapping as one listDrawRaffle entry, with id also used as contentId, but no type
     * is set. There is no empty-input check; failures return null.
     */
    public static Content getDrawRaffleItem(String jsonString) {
        try {
            Content content = new Content();
            JSONObject jsonObject = filterData(jsonString);
            int id = jsonObject.getInt("id");
            content.setId(id);
            content.setContentId(id);
            content.setTitle(jsonObject.getString("raffleName"));
            content.setStartTime(jsonObject.getString("startDate"));
            content.setEndDate(jsonObject.getString("endDate"));
            content.setRaffleType(jsonObject.getInt("raffleType"));
            content.setRaffleForm(jsonObject.getInt("raffleForm"));
            content.setNodeUserId(jsonObject.getInt("nodeUserId"));
            content.setNodeCode(jsonObject.getString("nodeCode"));
            content.setResourceId(jsonObject.getInt("resourceId"));
            content.setResourceUrl(jsonObject.getString("resourceUrl"));
            content.setBackgroundMusicId(jsonObject.getInt("backgroundMusicId"));
            content.setSubtitle(jsonObject.getString("subhead"));
            content.setDetails(jsonObject.getString("details"));
            content.setStatus(jsonObject.getInt("status"));
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Result of one draw: drawRaffleId becomes the id, surplusTimes the remaining tries, and
     * "coins" the award amount. Empty input gives a blank Content, a failure null.
     */
    public static Content doDrawRaffle(String jsonString) {
        if (StringUtil.isEmpty(jsonString))
            return new Content();
        try {
            JSONObject jsonObject = filterData(jsonString);
            Content content = new Content();
            content.setId(jsonObject.getInt("drawRaffleId"));
            content.setSurplusTimes(jsonObject.getInt("surplusTimes"));
            content.setResult(jsonObject.getInt("result"));
            content.setRaffleType(jsonObject.getInt("raffleType"));
            content.setRaffleForm(jsonObject.getInt("raffleForm"));
            content.setAwardid(jsonObject.getString("awardid"));
            content.setAwardName(jsonObject.getString("awardName"));
            content.setAwardType(jsonObject.getInt("awardType"));
            content.setAwardNum(jsonObject.getInt("coins"));
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the prize list from data.awards, copying only the image, details and name of each.
     * Empty input gives an empty list, a failure null.
     */
    public static List<Content> listAwardByDrawRaffleId(String jsonString) {
        if (StringUtil.isEmpty(jsonString))
            return new ArrayList<>();
        try {
            List<Content> listContent = new ArrayList<>();
            JSONObject jsonObject = filterData(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("awards");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Content content = new Content();
                    content.setResourceUrl(object.getString("resourceUrl"));
                    content.setDetails(object.getString("details"));
                    content.setAwardName(object.getString("awardName"));
                    listContent.add(content);
                }
            }
            return listContent;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads only the raffle id and the remaining tries; empty input gives a blank Content, a
     * failure null.
     */
    public static Content getDrawRaffleTimes(String jsonString) {
        if (StringUtil.isEmpty(jsonString))
            return new Content();
        try {
            Content content = new Content();
            JSONObject jsonObject = filterData(jsonString);
            content.setId(jsonObject.getInt("drawRaffleId"));
            content.setSurplusTimes(jsonObject.getInt("surplusTimes"));
            return content;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps search results from data.list into Content items with the same fields as the home feed,
     * plus search-only ones such as url, isSourceShow, height and redirectLabelText. Empty input
     * gives null; any exception is caught and the items added before it are kept.
     */
    public static List<Content> searchContent(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        List<Content> mList = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject mJsonObject = jsonArray.getJSONObject(i);
                    int contentType = mJsonObject.getInt("contentType");
                    int specialType = mJsonObject.getInt("specialType");
                    int isStudy = mJsonObject.getInt("isStudy");
                    int styleType = mJsonObject.getInt("styleType");
                    int id = mJsonObject.getInt("id");
                    int contentId = mJsonObject.getInt("contentId");
                    String title = mJsonObject.getString("title");
                    String summary = mJsonObject.getString("summary");
                    int commentCount = mJsonObject.getInt("commentCount");
                    //活动参与数
                    int participantsNumber = mJsonObject.getInt("participantsNumber");
                    int playCount = mJsonObject.getInt("playCount");
                    String publishTime = mJsonObject.getString("publishTime");

                    String startDate = mJsonObject.getString("startDate");
                    String endDate = mJsonObject.getString("endDate");
                    String startTime = mJsonObject.getString("startTime");
                    String endTime = mJsonObject.getString("endTime");
                    String imgUrl = mJsonObject.getString("imgUrl");
                    String introduction = mJsonObject.getString("introduction");
                    String address = mJsonObject.getString("address");
                    String memberNickname = mJsonObject.getString("memberNickname");
                    String memberResourceUrl = mJsonObject.getString("memberResourceUrl");
                    String description = mJsonObject.getString("description");
                    boolean isExistStream = mJsonObject.getBoolean("isExistStream");
                    int stickStatus = mJsonObject.getInt("stickStatus");
                    int contentTag = mJsonObject.getInt("contentTag");
                    int imgCount = mJsonObject.getInt("imgCount");
                    //活动状态
                    int status = mJsonObject.getInt("status");
                    //单图
                    String style = mJsonObject.getString("style");
                    String source = mJsonObject.getString("source");
                    int whetherToLink = mJsonObject.getInt("whetherToLink");
                    int isLinkShare = mJsonObject.getInt("isLinkShare");
                    String externalLinkURL = mJsonObject.getString("externalLinkURL");
                    // url is the item's page address and is stored as the link.
                    String url = mJsonObject.getString("url");

                    int isSourceShow = mJsonObject.getInt("isSourceShow");
                    int height = mJsonObject.getInt("height");
                    String redirectLabelText = mJsonObject.getString("redirectLabelText");
                    int fromFlag = mJsonObject.getInt("fromFlag");

                    JSONArray styleRollArray = mJsonObject.getJSONArray("styleRollArray");
                    JSONArray styleFlashArray = mJsonObject.getJSONArray("styleFlashArray");
                    JSONArray styleSliceArray = mJsonObject.getJSONArray("styleSliceArray");

                    JSONObject mChannelObject = mJsonObject.getJSONObject("channelJson");
                    String lconImagePath = mChannelObject.getString("lconImagePath");
                    String channelName = mChannelObject.getString("name");

                    Content _content = new Content();
                    //是否允许评论
                    boolean isAllowComment = mJsonObject.getInt("allowComment") == 1;
                    int likesSupport = mJsonObject.getInt("likesSupport");

                    _content.setIsAllowComment(isAllowComment);
                    _content.setLikesSupport(likesSupport);
                    _content.setFromFlag(fromFlag);
                    _content.setMediaName(channelName);
                    _content.setMediaHeadUrl(lconImagePath);
                    _content.setId(id);
                    _content.setSource(source);
                    //contentView 的id
                    _content.setContentId(contentId);
                    //标题
                    _content.setTitle(title);
                    //文章类型
                    _content.setContentType(contentType);
                    //风格
                    _content.setStyleType(styleType);
                    //标识专题,直播,分宫格
                    _content.setSpecialType(specialType);
                    //简介
                    _content.setSummary(summary);
                    //发布时间
                    _content.setPublishTime(publishTime);

                    //阅读数
                    _content.setPlayCount(playCount);
                    //评论数
                    _content.setCommentCount(commentCount);
                    //是否开启了新闻单图
                    _content.setSingleStyle(style);
                    //活动介绍
                    _content.setIntroduction(introduction);
                    //讲座地点
                    _content.setAddress(address);
                    //讲座人
                    _content.setMemberNickname(memberNickname);
                    //讲座人头像
                    _content.setMemberResourceUrl(memberResourceUrl);
                    // 是否是网上教学
                    _content.setIsStudy(isStudy);
                    //用来标识，是否是立即参与的类型
                    _content.setContentTag(contentTag);
                    //标识是否是置顶新闻
                    _content.setStickStatus(stickStatus);
                    _content.setDescription(description);
                    _content.setSubtitle(mJsonObject.getString("subTitle"));
                    _content.setDuration(mJsonObject.getString("duration"));
                    _content.setPlayCount(mJsonObject.getInt("playCount"));
                    _content.setTopCount(mJsonObject.getInt("topCount"));
                    _content.setCommentCount(mJsonObject.getInt("commentCount"));
                    _content.setShareUrl(mJsonObject.getString("shareUrl"));
                    JSONObject tJSONObject = mJsonObject.getJSONObject("playInfo");
                    if (tJSONObject != null) {
                        PlayInfoBean playInfoBean = gson.fromJson(tJSONObject.toString(),
                                PlayInfoBean.class);
                        _content.setPlayInfoBean(playInfoBean);
                    }
                    _content.setImgUrl(imgUrl);
                    _content.setImgCount(imgCount);
                    //城市
                    _content.setCity(mJsonObject.getString("city"));
                    //开始时间
                    _content.setStartTime(startTime);
                    //结束时间
                    _content.setEndTime(endTime);
                    _content.setStatus(status);
                    //开始日期
                    _content.setStartDate(startDate);
                    //结束日期
                    _content.setEndDate(endDate);
                    //参与活动
                    _content.setParticipantsNumber(participantsNumber);
                    //是否需要跳转
                    _content.setWhetherToLink(whetherToLink);
                    //外链
                    _content.setExternalLinkURL(externalLinkURL);
                    //是否可以分享
                    _content.setIsLinkShare(isLinkShare);

                    _content.setIsSourceShow(isSourceShow);
                    _content.setHeight(height);
                    _content.setRedirectLabelText(redirectLabelText);

                    //资料库文章h5地址
                    _content.setLink(url);
                    //是否有视频
                    _content.setExistStream(isExistStream);
                    _content.setPartCount(participantsNumber);
                    String imgListString = mJsonObject.getJSONArray("imgList").toString();
                    if (contentType == 16) {
                        _content.setImages(parseImgListBYBaoLIao(imgListString));
                    } else {
                        _content.setImages(parseImgList(imgListString));
                    }
                    JSONArray imgJsonArray = mJsonObject.getJSONArray("imgList");//这个跟上面的不同，上边是图片bean列表的转换，下边是单图转换
                    // Each imgList element is read again as an object and its "url" taken with
                    // optString, giving one address per element in pictureUrls.
                    List<String> pictureUrls = new ArrayList<>();
                    for (int z = 0; z < imgJsonArray.length(); z++) {
                        JSONObject pJsonObject = new JSONObject(imgJsonArray.getString(z));
                        pictureUrls.add(pJsonObject.optString("url"));
                    }
                    _content.setPictureUrls(pictureUrls);

                    // For contentType 7 the layout arrays are mapped by styleType: 5 roll, 6
                    // flash, 8 slice; styleType 7 adds nothing here.
                    if (contentType == 7 && styleType == 5) {
                        java.lang.reflect.Type type = new TypeToken<List<StyleRollArray>>() {
                        }.getType();
                        ArrayList<StyleRollArray> styleRollArrays = (ArrayList<StyleRollArray>) gson.fromJson(styleRollArray.toString(), type);
                        _content.setStyleRollArrays(styleRollArrays);
                    } else if (contentType == 7 && styleType == 6) {
                        java.lang.reflect.Type type = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        ArrayList<StyleFlashArray> styleFlashArrays = (ArrayList<StyleFlashArray>) gson.fromJson(styleFlashArray.toString(), type);
                        _content.setStyleFlashArrays(styleFlashArrays);
                    } else if (contentType == 7 && styleType == 7) {

                    } else if (contentType == 7 && styleType == 8) {
                        java.lang.reflect.Type type = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        ArrayList<StyleSliceArray> styleSliceArrays = (ArrayList<StyleSliceArray>) gson.fromJson(styleSliceArray.toString(), type);
                        _content.setStyleSliceArrays(styleSliceArrays);
                    }
                    _content.setClassfyStyleMode(mJsonObject.getInt("classfyStyleMode"));

                    _content.setIndexMode(mJsonObject.getInt("indexMode"));
                    mList.add(_content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }


    /**
     * Each hot word from data.listWord becomes a Content whose title is the word. Any exception is
     * caught inside, so callers get the words parsed so far, or an empty list, despite the throws
     * clause.
     */
    public static List<Content> listHotSearchWord(String jsonString) throws JSONException {
        List<Content> listContent = new ArrayList<>();
        if (StringUtil.isEmpty(jsonString))
            return listContent;
        try {
            JSONObject jsonObject = filterData(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("listWord");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    Content otherContent = new Content();
                    otherContent.setTitle(object.getString("word"));
                    listContent.add(otherContent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listContent;
    }

    /*
     * Parsers that convert JSON text into beans for video content, channels, programs, integral,
     * activities and keyword or category lists.
     */
	// 视频详情接口
		public static Content getVideoContentById(String contentJsonStr) {
			// Parses a video detail and returns a Content in every case, blank on empty input.
			// After the channel and editor fields, the data object gets a "token" entry and is
			// stored as rootJson. Then the remaining fields, segments of streams, related items
			// and template switches are read. A failure leaves the Content filled up to that
			// point.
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
								
				// The access token saved in SPUtils under this key is prefixed with "bearer " and
				// written into the object that becomes rootJson.
				String token = SPUtils.getString(TJBase.getInstance().getContext(),"user_access_token_xt_news_integration","");
				object.put("token", "bearer "+token);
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
				// userLikes is stored as the isTop flag.
				int isTop = object.getInt("userLikes");
				String likeType = object.getString("likeType");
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
				// Empty mediaId gives 0; a non-numeric one makes parseInt throw, which the catch
				// of Exception below turns into a partly filled result.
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
						// jsonObj is reused for each play URL entry; the segment title was read
						// before the loop, so it is kept.
						if (!isEmptyJSONArray(playUrls)) {
							for (int j = 0; j < playUrls.length(); j++) {
								Stream stream = new Stream();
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
				// The template switches are set only when templateStyle's text is non-empty, and
				// all five booleans are required once inside.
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
			// Reads the raw text, not the data object. videoList entries become channels of type
			// 1, then audioList entries of type 2, appended to the same list, so video channels
			// come first. Returns an empty list for empty input and whatever was added on failure.
			ArrayList<Channel> list = new ArrayList<Channel>();
			if (StringUtil.isEmpty(jsonStr)) {
				return list;
			}
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				JSONArray videoResult = jsonObject.getJSONArray("videoList");
				JSONArray audioResult = jsonObject.getJSONArray("audioList");
				list = parserChannelList(videoResult, list, 1);
				list = parserChannelList(audioResult, list, 2);
				return list;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return list;
		}

		/**
		 * Appends to and returns the list passed in, so the caller's list changes in place. Each
		 * entry gets the given type and a next-program Program built from nextProgram and
		 * nextTime. Exceptions are caught inside, leaving the entries appended before them.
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
		 * Reads the raw text, not data. Stream entries use the key "streamURL" and carry an
		 * isdefault flag; getProgramInfo reads "streamUrl" instead. The Channel's fields are set
		 * only after every read succeeds, so a failure returns it blank.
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
			// Reads a channel's daily schedule from the raw text. Every Program shares one Channel
			// object that holds only the channel id. Empty input gives null rather than the empty
			// list created above; a failure returns the programs added so far.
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
				Channel channel = new Channel();
				channel.setChannel_id(channelid);
				JSONArray dailyItem = jsonObject.getJSONArray("programList");
				if (!isEmptyJSONArray(dailyItem)) {
					for (int i = 0; i < dailyItem.length(); i++) {
						Program program = new Program();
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
			// Reads a replay program from the raw text; its stream URLs use the key "streamUrl".
			// Empty input or a failure still returns a Program, blank on failure because name and
			// streams are set only after all reads.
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
		 * Maps score history from data.list: "content" becomes the text, "score" the score string,
		 * and "createdTime" the creation time. Empty input gives null; a JSONException keeps the
		 * entries added so far.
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
			// Collects sign-in times from data.list into beans, with the same null and
			// partial-list rules as getIntegralData.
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
					// Parses a page of activities: total, pageNo and count go on the Huodong, then
					// each activityList entry with its sponsor links. The activity list is
					// attached only after the loop, so a failure on any entry leaves the Huodong
					// with its page numbers but no list. Empty input gives null.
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
						for (int i = 0; i < listObj.length(); i++) {
							HuodongListItem hg=new HuodongListItem();
							JSONObject obj = listObj.getJSONObject(i);
							int id = obj.getInt("id");
							String activityName = obj.getString("activityName");
							// creationTime is stored as the activity time; startTime and endTime
							// are kept separately.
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
			
			// Parses the user's activities from data.list. activityTime holds both ends joined by
			// '~', and it is split into start and end. Null for empty input or a JSONException.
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
					// Example: "A~B" gives start "A" and end "B". The text must contain '~';
					// without it indexOf returns -1 and substring throws
					// StringIndexOutOfBoundsException, which the JSONException handler does not
					// catch.
					int CharAcIndex=activityTime.indexOf('~');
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
			// Reads the "keywords" array of the raw text and casts each element to String, so the
			// elements must be strings. Null for empty input; a JSONException keeps the keywords
			// added so far.
			if (StringUtil.isEmpty(keywordJsonStr)) {
				return null;
			}
			List<String> keyList = new ArrayList<String>();
			try {
				JSONObject jsonObject = new JSONObject(keywordJsonStr);
				JSONArray keyArr = jsonObject.getJSONArray("keywords");
				for (int i = 0; i < keyArr.length(); i++) {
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
			// Reads the "category" array of the raw text. id defaults to 0 and name to null when
			// absent; a JSONException keeps the columns added so far.
			if (StringUtil.isEmpty(jsonCategory)) {
				return null;
			}
			List<Column> list = new ArrayList<Column>();
			JSONObject obj;
			try {
				obj = new JSONObject(jsonCategory);
				JSONArray array = obj.getJSONArray("category");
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

    /**
     * 列出某列目下已经通过审核的栏目
     */
    public static List<BaoliaoContent> listApprovedProgramByCategoryId(String json) {
        // Reads the raw text's programList into report items. Most keys are optional with "" or 0
        // defaults, but createTime is required. It is kept as the issue time and also passed
        // through Utils.getHumanizationTimeBL for the display time. Empty input gives an empty
        // list, a JSONException null.
        List<BaoliaoContent> data = new ArrayList<>();
        if (json == null || json.equals("")) {
            return data;
        }
        try {
            JSONObject result = new JSONObject(json);
            JSONArray programList = result.getJSONArray("programList");
            BaoliaoContent content;
            for (int i = 0; programList != null && i < programList.length(); i++) {
                JSONObject item = programList.getJSONObject(i);
                content = new BaoliaoContent();
                int id = item.has("id") ? item.getInt("id") : 0;
                String title = item.has("title") ? item.getString("title") : "";
                String keyWord = item.has("keyWord") ? item.getString("keyWord") : "";
                String site = item.has("site") ? item.getString("site") : "";
                String discloseMember = item.has("discloseMember") ? item.getString("discloseMember") : "";
                String description = item.has("description") ? item.getString("description") : "";
                String videoStreamId = item.has("videoStreamId") ? item.getString("videoStreamId") : "";
                int audioStreamId = item.has("audioStreamId") ? item.getInt("audioStreamId") : 0;
                String picFileId = item.has("picFileId") ? item.getString("picFileId") : "";
                String time = item.getString("createTime");
                String userPhoto = item.has("userphoto") ? item.getString("userphoto") : "";
                String pitUrl = item.has("picUrl") ? item.getString("picUrl") : null;
                int status = item.has("status") ? item.getInt("status") : 0;
                int stickStatus = item.has("stickStatus") ? item.getInt("stickStatus") : 0;
                content.setId(id);
                content.setTitle(title);
                content.setTags(keyWord);
                content.setAddress(site);
                content.setUsername(discloseMember);
                content.setTimeInssue(time);
                content.setTime(Utils.getHumanizationTimeBL(time));
                content.setImgUrl(pitUrl);
                content.setMessage(description);
                content.setVideoId(videoStreamId);
                content.setAudioId(audioStreamId);
                content.setPicFileId(picFileId);
                content.setStatus(status);
                content.setUserPhoto(userPhoto);
                content.setStickStatus(stickStatus);
                // 接口返回数组格式时才解析图片列表
                 if (item.has("picUrlList")){
                     // Each element of the array is an object whose picUrl is collected into the
                     // image list.
                     if(item.getString("picUrlList").contains("[")) {

                         JSONArray imgUrlArray=item.getJSONArray("picUrlList");
                         List<String> imgs=new ArrayList<String>();
                         for(int j=0;j<imgUrlArray.length();j++)
                         {
                             imgs.add(imgUrlArray.getJSONObject(j).getString("picUrl"));
                         }
                         content.setImgUrlList(imgs);
                     }
                 }
                data.add(content);
            }
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 列出用户下所有栏目
     */
    public static List<BaoliaoContent> listProgramByUser(String json) {
        // Like listApprovedProgramByCategoryId, but the defaults are null instead of "" and
        // createTime is optional and kept as-is. videoStreamId goes to the video URL and picFileId
        // to the image URL. Empty input gives an empty list, any exception null.
        List<BaoliaoContent> data = new ArrayList<>();
        if (json == null || json.equals("")) {
            return data;
        }
        try {
            JSONObject result = new JSONObject(json);
            JSONArray programList = result.getJSONArray("programList");
            BaoliaoContent content;
            for (int i = 0; programList != null && i < programList.length(); i++) {
                JSONObject item = programList.getJSONObject(i);
                content = new BaoliaoContent();
                int id = item.has("id") ? item.getInt("id") : 0;
                String title = item.has("title") ? item.getString("title") : null;
                String keyWord = item.has("keyWord") ? item.getString("keyWord") : null;
                String site = item.has("site") ? item.getString("site") : null;
                String discloseMember = item.has("discloseMember") ? item.getString("discloseMember") : null;
                String time = item.has("createTime") ? item.getString("createTime") : null;
                String videoStreamId = item.has("videoStreamId") ? item.getString("videoStreamId") : null;
                String picFileId = item.has("picFileId") ? item.getString("picFileId") : null;
                int status = item.has("status") ? item.getInt("status") : 0;
                content.setId(id);
                content.setTitle(title);
                content.setTags(keyWord);
                content.setAddress(site);
                content.setUsername(discloseMember);
                content.setTime(time);
                content.setVideoUrl(videoStreamId);
                content.setImgUrl(picFileId);
                content.setStatus(status);
                data.add(content);
            }
            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses one report detail from the raw text. discloseMember fills both the user name and the
     * nickname. Videos form an empty list when absent, but imgUrls stays null when there are no
     * pictures. Empty input gives a blank object, a JSONException null.
     */
    public static BaoliaoContent getProgram(String json) {
        BaoliaoContent content = new BaoliaoContent();
        if (StringUtil.isEmpty(json)) return content;
        try {
            JSONObject result = new JSONObject(json);
            int id = result.getInt("id");
            String title = result.getString("title");
            String description = result.getString("description");
            String keyWord = result.getString("keyWord");
            String siteName = result.getString("site");
            String discloseMember = result.getString("discloseMember");
            String createTime = result.getString("createTime");
            String longitudeStr = result.getString("longitude");
            String latitudeStr = result.getString("latitude");
            String reply = result.getString("replyContent");
            String shareUrl = result.getString("amcShareUrl");
            String userNickname = result.getString("discloseMember");
            String videoScreenshot = result.has("videoScreenshot") ? result.getString("videoScreenshot") : "";
            int commentTotal = result.getInt("commentTotal");
            JSONArray videoArray = result.has("videos") ? result.getJSONArray("videos") : null;
            List<BaoLVideo> videos = new ArrayList<>();
            if (videoArray != null && videoArray.length() > 0) {
                for (int i = 0; i < videoArray.length(); i++) {
                    BaoLVideo baoLVideo = new BaoLVideo();
                    JSONObject videoObject = videoArray.getJSONObject(i);
                    String videoUrl = videoObject.getString("videoUrl");
                    int videoHeight = videoObject.getInt("videoHeight");
                    int videoWidth = videoObject.getInt("videoWidth");
                    baoLVideo.setVideoUrl(videoUrl);
                    baoLVideo.setVideoHeight(videoHeight);
                    baoLVideo.setVideoWidth(videoWidth);
                    videos.add(baoLVideo);
                }
            }
            JSONArray ImgUrlArray = result.has("picUrlList") ? result.getJSONArray("picUrlList") : null;
            List<String> imgUrls = null;
            if (ImgUrlArray != null && ImgUrlArray.length() > 0) {
                imgUrls = new ArrayList<>();
                for (int i = 0; i < ImgUrlArray.length(); i++) {
                    JSONObject object = ImgUrlArray.getJSONObject(i);
                    String imgUrl = object.getString("picUrl");
                    imgUrls.add(imgUrl);
                }
            }
            content.setId(id);
            content.setTitle(title);
            content.setMessage(description);
            content.setTags(keyWord);
            content.setAddress(siteName);
            content.setUsername(discloseMember);
            content.setUsernickname(userNickname);
            content.setTime(createTime);

            content.setVideoList(videos);
            content.setImgUrlList(imgUrls);
            content.setReply(reply);
            content.setShareUrl(shareUrl);
            content.setVideoScreenshot(videoScreenshot);
            content.setCommentTotal(commentTotal);

            // Empty coordinates become 0. Other text must parse as a double, since
            // NumberFormatException is not a JSONException and is not caught here.
            double longitude = TextUtils.isEmpty(longitudeStr) ? 0 : Double.parseDouble(longitudeStr);
            double latitude = TextUtils.isEmpty(latitudeStr) ? 0 : Double.parseDouble(latitudeStr);
            content.setLongitude(longitude);
            content.setLatitude(latitude);
            return content;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads commentList from the raw text. A non-empty commentTime is parsed as a long and
     * formatted by Utils.formatData; an empty one leaves the create time unset. Null for empty
     * input; a JSONException keeps the comments added so far.
     */
    public static List<Comment> getComments(String json) {
        if (StringUtil.isEmpty(json)) return null;
        List<Comment> list = new ArrayList<>();
        try {
            JSONObject result = new JSONObject(json);
            JSONArray commentList = result.getJSONArray("commentList");
            Comment comment;
            for (int i = 0; commentList != null && i < commentList.length(); i++) {
                JSONObject item = commentList.getJSONObject(i);
                item.getInt("id");
                String commentTime = item.getString("commentTime");
                String userNick = item.getString("commentUserNick");
                String commentContent = item.getString("commentContent");
                comment = new Comment();
                comment.setMemberName(userNick);
                if (!TextUtils.isEmpty(commentTime)){
                    comment.setCreateTime(Utils.formatData(Long.parseLong(commentTime)));
                }
                comment.setText(commentContent);
                list.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 获取文件上传的配置信息(视频和图片)
     */
    public static SparseArray<SocketConfig> getFileUploadInfo(String json) {
        // Returns upload servers keyed by type, 2 for video and 1 for image. A config is created
        // only when serverIp is non-empty and port is not 0; otherwise that key maps to null. On
        // success both keys are put even when null, so get(1) and get(2) do not tell an absent key
        // from an absent config.
        if (StringUtil .isEmpty(json)){
            return null;
        }
        SparseArray<SocketConfig> socketConfigArray = new SparseArray<>(2);
        try {
            JSONObject result = new JSONObject(json);
            SocketConfig videoUploadInfo = null;
            SocketConfig imageUploadInfo = null;
            JSONObject videoInfo = result.has("videoFileUploadInfo") ? result.getJSONObject("videoFileUploadInfo") : null;
            if (videoInfo != null) {
                String videoIp = videoInfo.has("serverIp") ? videoInfo.getString("serverIp") : null;
                int videoPort = videoInfo.has("port") ? videoInfo.getInt("port") : 0;
                if (!TextUtils.isEmpty(videoIp) && videoPort!=0){
                    videoUploadInfo = new SocketConfig(videoIp,videoPort, 2);
                }
            }

            JSONObject imageInfo = result.has("picFileUploadInfo") ? result.getJSONObject("picFileUploadInfo"):null;
            if (imageInfo != null) {
                String imageIp = imageInfo.has("serverIp") ? imageInfo.getString("serverIp") : null;
                int imagePort = imageInfo.has("port") ? imageInfo.getInt("port") : 0;
                if (!TextUtils.isEmpty(imageIp) && imagePort!=0){
                    imageUploadInfo = new SocketConfig(imageIp,imagePort, 2);
                }
            }

            socketConfigArray.put(2,videoUploadInfo);
            socketConfigArray.put(1,imageUploadInfo);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return socketConfigArray;
    }


    /**
     * 获取result
     */
    public static String getResultCode(String json) {
        // Reads data.result as a string; "0" after a JSONException.
        String result;
        try {
            JSONObject jsonObject = filterData(json);
            result = jsonObject.getString("result");
        } catch (JSONException e) {
            result = "0";
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Reads data.message; "" after a JSONException.
     */
    public static String getResultMessage(String json) {
        String message;
        try {
            JSONObject jsonObject = filterData(json);
            message = jsonObject.getString("message");
        } catch (JSONException e) {
            message="";
            e.printStackTrace();
        }
        return message;
    }
    /**
     * Reads data.daffleForm; "1" after a JSONException.
     */
    public static String getResultDaffleForm(String json) {
        String message;
        try {
            JSONObject jsonObject = filterData(json);
            message = jsonObject.getString("daffleForm");
        } catch (JSONException e) {
            message="1";
            e.printStackTrace();
        }
        return message;
    }
    /**
     * Reads "result" from the top level of the raw text, not from data; "0" when that fails.
     */
    public static String getResultCodeBaoliao(String json) {
        String result = "0";
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * memberLogin
     */
    public static User memberLogin(String json) {
        // Fills the shared User.getInstance() object in place and returns it, so every holder of
        // that instance sees the new values. Fields are set only after all memberInfo reads
        // succeed, so a failure in those leaves the user unchanged by this call. userType is read
        // from the data object, not memberInfo, and only when present. Third-party bindings are
        // replaced only when the array is non-empty.
        User user = User.getInstance();
        try {
            JSONObject result = filterData(json);
            JSONObject memberInfo = result.getJSONObject("memberInfo");

            int id = memberInfo.getInt("id");
            String mobilePhone = memberInfo.getString("mobilePhone");
            String nickName = memberInfo.getString("nickName");
            int sex = memberInfo.getInt("sex");
            int score = memberInfo.getInt("score");
            int isStudyMember = memberInfo.getInt("isStudyMember");
            int unStudyCount = memberInfo.getInt("unStudyCount");
            String photoUrl = memberInfo.getString("resourceUrl");
            String pictureId = memberInfo.getString("pictureId");
            String email = memberInfo.getString("email");
            int anchorId = memberInfo.getInt("anchorId");
            String province = memberInfo.getString("province");
            String city = memberInfo.getString("city");
            String county = memberInfo.getString("county");
            String invitationCode = memberInfo.getString("invitationCode");
            String inviterInvitationCode = memberInfo.getString("inviterInvitationCode");
            String shareUrl = memberInfo.getString("shareUrl");
            String signToday = memberInfo.getString("signToday");

            user.setUserId(id);
            user.setPhone(mobilePhone);
            user.setUsername(nickName);
            // sex is stored as a string, so 1 becomes "1".
            user.setGender(sex + "");
            user.setIsStudyMember(isStudyMember);
            user.setUnStudyCount(unStudyCount);
            user.setPhotoUrl(photoUrl);
            user.setPictureId(pictureId);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setAnchorId(anchorId);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);
            user.setScore(score);
            user.setSignToday(signToday);
            if (result.has("userType")){
                user.setUserType(result.getInt("userType",0));
            }

            JSONArray thirdPlatformArray = memberInfo.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(thirdPlatformArray)) {
                List<ThirdPlatform> bindThirdPlatforms = new ArrayList<>();
                for (int i = 0; i < thirdPlatformArray.length(); i++) {
                    JSONObject object = thirdPlatformArray.getJSONObject(i);
                    // Flags that parseMemberLoginStatus maps to null are skipped, so the bound
                    // list can be shorter than the array.
                    ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseMemberLoginStatus(object.getInt("platformFlag"));
                    if (platformType==null)continue;
                    ThirdPlatform thirdPlatform = new ThirdPlatform();
                    thirdPlatform.setOpenid(object.getString("openid"));
                    thirdPlatform.setNickname(object.getString("nickName"));
                    thirdPlatform.setPlatformType(platformType);
                    bindThirdPlatforms.add(thirdPlatform);
                }
                user.setBindThirdPlatforms(bindThirdPlatforms);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 用第三方登录
     */
    public static User thirdPlatformLogin(String json) {
        // Same in-place update of User.getInstance() as memberLogin, but with fewer fields: no
        // gender, score, study, picture id, anchor, sign-in or user type values.
        User user = User.getInstance();
        try {
            JSONObject memberInfo = filterData(json).getJSONObject("memberInfo");
            int id = memberInfo.getInt("id");
            String mobilePhone = memberInfo.getString("mobilePhone");
            String nickName = memberInfo.getString("nickName");
            memberInfo.getInt("sex");
            String photoUrl = memberInfo.getString("resourceUrl");
            String email = memberInfo.getString("email");
            String province = memberInfo.getString("province");
            String city = memberInfo.getString("city");
            String county = memberInfo.getString("county");
            String invitationCode = memberInfo.getString("invitationCode");
            String inviterInvitationCode = memberInfo.getString("inviterInvitationCode");
            String shareUrl = memberInfo.getString("shareUrl");
            user.setUserId(id);
            user.setPhone(mobilePhone);
            user.setUsername(nickName);
            user.setPhotoUrl(photoUrl);
            user.setEmail(email);
            user.setProvince(province);
            user.setCity(city);
            user.setCounty(county);
            user.setInvitationCode(invitationCode);
            user.setInviterInvitationCode(inviterInvitationCode);
            user.setShareUlr(shareUrl);

            JSONArray thirdPlatformArray = memberInfo.getJSONArray("thirdPlatform");
            if (!isEmptyJSONArray(thirdPlatformArray)) {
                List<ThirdPlatform> bindThirdPlatforms = new ArrayList<>();
                for (int i = 0; i < thirdPlatformArray.length(); i++) {
                    JSONObject object = thirdPlatformArray.getJSONObject(i);
                    ThirdPlatform.PlatformType platformType = ThirdPlatform.PlatformType.parseMemberLoginStatus(object.getInt("platformFlag"));
                    if (platformType==null)continue;
                    ThirdPlatform thirdPlatform = new ThirdPlatform();
                    thirdPlatform.setOpenid(object.getString("openid"));
                    thirdPlatform.setNickname(object.getString("nickName"));
                    thirdPlatform.setPlatformType(platformType);
                    bindThirdPlatforms.add(thirdPlatform);
                }
                user.setBindThirdPlatforms(bindThirdPlatforms);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }


    /**
     * 绑定或者是解绑
     */
    public static int boundOrRemoveBoundOpenid(String json) {
        // Reads suc inside data straight from the raw text, without filterData; 0 for empty input
        // or any failure.
        if (StringUtil.isEmpty(json)) return 0;
        int result = 0;
        try {
            JSONObject jsonResult = new JSONObject(json);
            JSONObject data = jsonResult.getJSONObject("data");
            result = data.getInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取地址列表
     */
    public static List<UserReceiveAddress> getAddresses(String json) {
        // The receiver's name is stored under the key "nice", and isDefaultAddress 1 marks the
        // default address. There is no empty-input check; a JSONException returns the addresses
        // added so far.
        List<UserReceiveAddress> addressList = new ArrayList<>();
        try {
            JSONObject result = filterData(json);
            JSONArray list = result.getJSONArray("list");
            UserReceiveAddress userReceiveAddress;
            for (int i = 0; i < list.length(); i++) {
                userReceiveAddress = new UserReceiveAddress();
                JSONObject jsonObject = list.getJSONObject(i);
                String ID = jsonObject.getString("id");
                String receiverName = jsonObject.getString("nice");
                String phone = jsonObject.getString("phone");
                String province = jsonObject.getString("province");
                String city = jsonObject.getString("city");
                String county = jsonObject.getString("county");
                String detailAddress = jsonObject.getString("address");
                int isDefaultAddress = jsonObject.getInt("isDefaultAddress");
                boolean isDefault = 1 == isDefaultAddress;
                userReceiveAddress.setAddressId(ID);
                userReceiveAddress.setReceiverName(receiverName);
                userReceiveAddress.setPhone(phone);
                userReceiveAddress.setProvince(province);
                userReceiveAddress.setCity(city);
                userReceiveAddress.setCounty(county);
                userReceiveAddress.setDetailAddress(detailAddress);
                userReceiveAddress.setIsDefaultAddress(isDefault);
                addressList.add(userReceiveAddress);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addressList;
    }

    /**
     * 签到返回
     */
    public static List<String> getSignedDates(String json) {
        // Collects each signtime string from data.list; a JSONException returns those added so
        // far.
        List<String> data = new ArrayList<>();
        try {
            JSONObject result = filterData(json);
            JSONArray list = result.getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject entity = list.getJSONObject(i);
                String time = entity.getString("signtime");
                data.add(time);
            }
            return data;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 获取中奖纪录
     */
    public static List<Content> listAwardLogsByMemberId(String json) {
        // drawTime is stored as the start time and luckerStatus as the status. Empty input gives
        // an empty list, any failure null.
        if (StringUtil.isEmpty(json)){
            return new ArrayList<>();
        }
        try {
            JSONObject result = filterData(json);
            List<Content> contentList = new ArrayList<>();
            JSONArray list = result.getJSONArray("list");
            if (!isEmptyJSONArray(list)) {
                Content content;
                JSONObject entity;
                for (int i = 0; i < list.length(); i++) {
                    content = new Content();
                    entity = list.getJSONObject(i);
                    int entityId = entity.getInt("id");
                    content.setId(entityId);
                    String raffleName = entity.getString("raffleName");
                    content.setTitle(raffleName);
                    String drawTime = entity.getString("drawTime");
                    content.setStartTime(drawTime);
                    String awardId = entity.getString("awardId");
                    content.setAwardid(awardId);
                    String awardName = entity.getString("awardName");
                    content.setAwardName(awardName);
                    String award = entity.getString("award");
                    content.setAward(award);
                    String resourceUrl = entity.getString("resourceUrl");
                    content.setResourceUrl(resourceUrl);
                    int luckerStatus = entity.getInt("luckerStatus");
                    content.setStatus(luckerStatus);
                    String awardRule = entity.getString("awardRule");
                    content.setAwardRule(awardRule);
                    contentList.add(content);
                }
            }
            return contentList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads "list" from the raw text, not from data; the create time is the server's ready-made
     * description text. Null for empty input.
     */
    public static List<Comment> getTVComments(String json) {
        if (StringUtil.isEmpty(json)) return null;
        List<Comment> list = new ArrayList<>();
        try {
            JSONObject result = new JSONObject(json);
            JSONArray commentList = result.getJSONArray("list");
            Comment comment;
            for (int i = 0; commentList != null && i < commentList.length(); i++) {
                JSONObject item = commentList.getJSONObject(i);
                comment = new Comment();
                String id = item.getString("id");
                comment.setId(id);
                int memberId = item.getInt("memberid");
                comment.setMemberId(memberId);
                String commentContent = item.getString("commentContent");
                comment.setText(commentContent);
                String createdTimeDescription = item.getString("createdTimeDescription");
                comment.setCreateTime(createdTimeDescription);
                String name = item.getString("memberNickName");
                comment.setMemberName(name);
                String picUrl = item.getString("portraitUrl");
                comment.setMemberImg(picUrl);
                list.add(comment);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

	/** 商品分类 */

	public static List<Category> getCommodityCate(String response) {
		// Two-level categories: parents take their count from "commodityTotal", children from
		// "commodityCount". Every parent gets a child list, empty when it has none. Null for empty
		// input; any exception keeps the categories added so far.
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
		// Maps data.list into products with price and remaining stock. Null for empty input; a
		// JSONException keeps the products added so far.
		if (StringUtil.isEmpty(beanStr))
			return null;
		Product product = null;
		List<Product> list = new ArrayList<Product>();
		try {
			JSONObject rs = filterData(beanStr);
			JSONArray commodiList = rs.getJSONArray("list");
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
			e.printStackTrace();
		}
		return list;
	}

	// 商品详情
	public static Product getCommodityDetailed(String beanStr) {
		// Fields are set one by one, so a failure returns a Product filled up to that field; empty
		// input gives a blank Product.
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
		// Maps exchange records from data.list. Null for empty input; a JSONException keeps the
		// orders added so far.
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
		// Every order field is required and set in turn, so a failure returns an Order filled up
		// to that point; empty input gives a blank Order.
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
		// Each entry becomes a Content holding the member's id, nickname and portrait URL, and its
		// flowerJson object is read as well. Null for empty input; a JSONException keeps the
		// entries added so far.
		if (StringUtil.isEmpty(response))
			return null;
		List<Content> list = new ArrayList<Content>();
		try {
			JSONObject rs = filterData(response);
			JSONArray flogList = rs.getJSONArray("list");
			for (int i = 0; flogList != null && i < flogList.length(); i++) {
				JSONObject cj = flogList.getJSONObject(i);
				Content con = new Content();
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
		// Each entry becomes a Content holding the member's id, nickname and portrait URL. Null
		// for empty input; a JSONException keeps the entries added so far.
		if (StringUtil.isEmpty(response))
			return null;
		List<Content> list = new ArrayList<Content>();
		try {
			JSONObject rs = filterData(response);
			JSONArray rewardList = rs.getJSONArray("list");
			for (int i = 0; rewardList != null && i < rewardList.length(); i++) {
				JSONObject cj = rewardList.getJSONObject(i);
				Content con = new Content();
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

	/**
	 * Overload of getTemplateStyle(content, key) that wraps data.templateStyle.style in a
	 * TemplateStyle. Empty input gives a blank TemplateStyle, a failure null.
	 */
	public static TemplateStyle getTemplateStyle(String beanStr) {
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
		// The theme value is stored through setStyle, so callers read it back with the style
		// getter. Empty input gives a blank TemplateStyle, a failure null.
		if (StringUtil.isEmpty(beanStr)) {
			return new TemplateStyle();
		}
		try {
			JSONObject json = filterData(beanStr);
			JSONObject jo = json.getJSONObject("templateStyle");
			TemplateStyle templateColor = new TemplateStyle();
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
		// A tab's name falls back to its "label" when empty; category and tabType are copied as
		// read. Empty input or a failure give the list as built so far.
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
		// Builds a Special whose columns are the classifications in data.list, with id and name
		// only. The header fields are set after the list is parsed, so a failure while reading the
		// entries returns a blank Special. Null for empty input.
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

    /**
     * Maps one classification's items. "originalId" becomes id and "id" becomes contentId, and the
     * caller's countId is stored on each item. hits becomes the play count and subhead the
     * summary. Null for empty input or list; a JSONException keeps the items added so far.
     */
    public static List<Content> listSpecialContentsByContentClassifyId(String result, int countId) {
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Content> dataList = null;
        try {
            JSONObject success = filterData(result);
            JSONArray jArray = success.getJSONArray("list");
            if (isEmptyJSONArray(jArray)) {
                return dataList;
            }
            dataList = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jo = jArray.getJSONObject(i);
                int id = jo.getInt("originalId");
                int contentId = jo.getInt("id");
                String appPublishedTime = jo.getString("appPublishedTime");
                String title = jo.getString("title");
                int contentType = jo.getInt("contentType");
                int hits = jo.getInt("hits");
                String source = jo.getString("source");
                String tagName = "";
                if (jo.has("tagName")) {
                    tagName = jo.getString("tagName");
                }

                String city = "";
                if (jo.has("city")) {
                    city = jo.getString("city");
                }

                String shareUrl = "";
                if (jo.has("shareUrl")) {
                    shareUrl = jo.getString("shareUrl");
                }

                int status = 0;
                if (jo.has("status")) {
                    status = jo.getInt("status");
                }

                int participantsNumber = 0;
                if (jo.has("participantsNumber")) {
                    participantsNumber = jo.getInt("participantsNumber");
                }

                if (jo.has("createdTime")) {
                    jo.getString("createdTime");
                }

                String startTime = "";
                if (jo.has("startTime")) {
                    startTime = jo.getString("startTime");
                }

                String endTime = "";
                if (jo.has("endTime")) {
                    endTime = jo.getString("endTime");
                }

                String duration = "";
                if (jo.has("duration")) {
                    duration = jo.getString("duration");
                }

                int topCount = 0;
                if (jo.has("topCount")) {
                    topCount = jo.getInt("topCount");
                }

                int imgCount = 0;
                if (jo.has("imgCount")) {
                    imgCount = jo.getInt("imgCount");
                }

                String subhead = jo.getString("subhead");
                String imgList = jo.getJSONArray("imgList").toString();

                String imageTextPictureList = "";
                if (jo.has("imageTextPictureList")) {
                    imageTextPictureList = jo.getJSONArray("imageTextPictureList").toString();
                }
                String style = jo.getString("style");
                int styleType = jo.getInt("styleType");
                int specialType = jo.getInt("specialType");

                String pictureUrls = "";
                if (jo.has("pictureUrls")) {
                    pictureUrls = jo.getJSONArray("pictureUrls").toString();
                }

                JSONObject playInfo = jo.getJSONObject("playInfo");
                PlayInfoBean playInfoBean = new PlayInfoBean();
                String coverUrl = playInfo.getString("coverUrl");
                String playUrl = playInfo.getString("playUrl");
                int videoHeight = playInfo.getInt("videoHeight");
                int videoWidth = playInfo.getInt("videoWidth");
                playInfoBean.setPlayUrl(playUrl);
                playInfoBean.setCoverUrl(coverUrl);
                playInfoBean.setVideoHeight(videoHeight);
                playInfoBean.setVideoWidth(videoWidth);
                Content content = new Content();
                content.setPictureUrls(parsePictureUrlsList(pictureUrls));
                content.setId(id);
                content.setContentId(contentId);
                content.setTitle(title);

                content.setTagName(tagName);
                content.setCountId(countId);
                content.setSingleStyle(style);
                content.setPublishTime(appPublishedTime);
                // The cover depends on styleType: 2 uses listThumbnail, 3 uses bigUrl, and 4
                // replaces pictureUrls with the pictureIds array; other styles leave the cover
                // unset.
                if (styleType == 2) {
                    content.setImgUrl(jo.getString("listThumbnail"));
                } else if (styleType == 3) {
                    content.setImgUrl(jo.getString("bigUrl"));
                } else if (styleType == 4) {
                    String pictureIds = "";
                    if (jo.has("pictureIds")) {
                        pictureIds = jo.getJSONArray("pictureIds").toString();
                    }
                    content.setPictureUrls(parsePictureUrlsList(pictureIds));
                }
                content.setPlayCount(hits);
                content.setContentType(contentType);
                content.setFromFlag(1);
                content.setPlayInfoBean(playInfoBean);
                content.setStyleType(styleType);
                content.setSpecialType(specialType);
                content.setIsSpecialContent(1);
                content.setSource(source);
                content.setSummary(subhead);
                content.setImgCount(imgCount);
                content.setCity(city);
                content.setStartTime(startTime);
                content.setEndTime(endTime);
                content.setStatus(status);
                content.setParticipantsNumber(participantsNumber);
                content.setShareUrl(shareUrl);
                content.setDuration(duration);
                content.setTopCount(topCount);

                String likeType = jo.getString("likeType");
                if (StringUtil.isEmpty(likeType)) {
                    likeType = "09";
                }
                content.setLikeType(likeType);

                // likesSupport defaults to 1 and allowComment to true when absent; a present
                // allowComment other than 1 turns comments off.
                int likesSupport = 1;
                if (jo.has("likesSupport")) {
                    likesSupport = jo.getInt("likesSupport");
                }
                content.setLikesSupport(likesSupport);
                boolean allowComment = true;
                if (jo.has("allowComment")) {
                    if (jo.getInt("allowComment") != 1) {
                        allowComment = false;
                    }
                }
                content.setIsAllowComment(allowComment);

                // Images come from the first usable source: imgList when its text is longer than
                // two characters, else imageTextPictureList by the same test, else one Image from
                // listThumbnail. Example: imgList "[]" (length 2) with no imageTextPictureList
                // gives the thumbnail image.
                if (!TextUtils.isEmpty(imgList) && imgList.length() > 2) {
                    List<Image> images = parseImgList(imgList);
                    content.setImages(images);
                } else if (!TextUtils.isEmpty(imageTextPictureList) && imageTextPictureList.length() > 2) {
                    List<Image> images = parseImageTextPictureList(imageTextPictureList);
                    content.setImages(images);
                } else {
                    String thumbnail = jo.getString("listThumbnail");
                    List<Image> images = new ArrayList<>();
                    Image image = new Image();
                    image.setImgUrl(thumbnail);
                    images.add(image);
                    content.setImages(images);
                }
                content.setPartCount(participantsNumber);
                dataList.add(content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Reads imageTextPictureUrl and bigUrl from each element. Null for empty input or an empty
     * array, and the images added so far after a failure.
     */
    private static List<Image> parseImageTextPictureList(String imageTextPictureList) {
        if (StringUtil.isEmpty(imageTextPictureList)) {
            return null;
        }
        List<Image> images = null;
        try {
            JSONArray array = new JSONArray(imageTextPictureList);
            if (!isEmptyJSONArray(array)) {
                images = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    String imgUrl = item.getString("imageTextPictureUrl");
                    String bigUrl = item.getString("bigUrl");
                    Image image = new Image();
                    image.setImgUrl(imgUrl);
                    image.setImgUrlBig(bigUrl);
                    images.add(image);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return images;
    }

    /**
     * Each questionnaire becomes a SURVEY Content with its id reused as contentId and
     * focusThumbnail as the image. Null for empty input or list.
     */
    public static List<Content> listQuestionnaireByCode(String questionnaireList) {
        if (StringUtil.isEmpty(questionnaireList)) {
            return null;
        }
        List<Content> dataList = null;
        try {
            JSONObject success = filterData(questionnaireList);
            JSONArray jArray = success.getJSONArray("list");
            if (!isEmptyJSONArray(jArray)) {
                dataList = new ArrayList<>();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject qs = jArray.getJSONObject(i);
                    int id = qs.getInt("id");
                    String title = qs.getString("title");
                    String startTime = qs.getString("startTime");
                    String endTime = qs.getString("endTime");
                    String focusThumbnail = qs.getString("focusThumbnail");
                    int status = qs.getInt("status");
                    boolean isDraw = qs.getBoolean("isDraw");

                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(id);
                    content.setTitle(title);
                    content.setImgUrl(focusThumbnail);
                    content.setStatus(status);
                    content.setStartTime(startTime);
                    content.setEndTime(endTime);
                    content.setIsDraw(isDraw);
                    content.setType(Content.Type.SURVEY);
                    dataList.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return dataList;
    }

    /**
     * 获取问卷
     */
    public static Content getQuestionnaireDetail(String result) {
        // Returns a Content in every case. id and title are set first and the rest only after all
        // reads, so a failure in between leaves just those two. introduction becomes the summary
        // and participateNumber the participants count; involvementNumber is kept in its own
        // field.
        Content content = new Content();
        if (StringUtil.isEmpty(result)) {
            return content;
        }

        try {
            JSONObject jo = filterData(result);
            int id = jo.getInt("id");
            content.setId(id);
            String title = jo.getString("title");
            content.setTitle(title);
            String introduction = jo.getString("introduction");
            String description = jo.getString("description");
            String startTime = jo.getString("startTime");
            String endTime = jo.getString("endTime");

            String endDate = jo.getString("endDate");
            String startDate = jo.getString("startDate");
            int focusPictureId = jo.getInt("focusPictureId");
            String focusPicUrl = jo.getString("focusPicUrl");
            int involvementNumber = jo.getInt("involvementNumber");
            boolean isMultiagent = jo.getBoolean("isMultiagent");
            boolean isSubmitDraw = jo.getBoolean("isSubmitDraw");
            int relatedSubmitDrawid = jo.getInt("relatedSubmitDrawid");
            boolean isGrade = jo.getBoolean("isGrade");
            int drawMingrade = jo.getInt("drawMingrade");
            int relatedGradeDrawid = jo.getInt("relatedGradeDrawid");
            int status = jo.getInt("status");
            int participateNumber = jo.getInt("participateNumber");
            boolean isMemberInfo = jo.getBoolean("isMemberInfo");
            String shareUrl = jo.getString("shareUrl");
            String editor = jo.getString("editor");
            String editorId = jo.getString("editorId");
            String text = jo.getString("text");

            content.setEditor(editor);
            content.setEditorId(editorId);
            content.setText(text);
            content.setSummary(introduction);
            content.setDescription(description);
            content.setFocusPictureId(focusPictureId);
            content.setFocusPicUrl(focusPicUrl);
            content.setInvolvementNumber(involvementNumber);
            content.setIsMultiagent(isMultiagent);
            content.setIsSubmitDraw(isSubmitDraw);
            content.setIsMemberInfo(isMemberInfo);
            content.setRelatedSubmitDrawid(relatedSubmitDrawid);
            content.setIsGrade(isGrade);
            content.setDrawMingrade(drawMingrade);
            content.setRelatedGradeDrawid(relatedGradeDrawid);
            content.setShareUrl(shareUrl);

            content.setStartTime(startTime);
            content.setEndTime(endTime);
            content.setStartDate(startDate);
            content.setEndDate(endDate);
            content.setParticipantsNumber(participateNumber);
            content.setStatus(status);
            return content;


        } catch (Exception e) {
            e.printStackTrace();

        }
        return content;
    }

    /**
     * 获取单位列表
     */
    public static List<Content> getMainbodyList(String result) {
        // Lists bodies with their classify children, all reusing Content with the id doubling as
        // contentId. The first body in the list is flagged as the default. Null for empty input or
        // list.
        if (StringUtil.isEmpty(result)) {
            return null;
        }
        List<Content> beanList = null;
        try {
            JSONObject success = filterData(result);
            JSONArray jArray = success.getJSONArray("list");
            if (!isEmptyJSONArray(jArray)) {
                beanList = new ArrayList<>();
                for (int i = 0; i < jArray.length(); i++) {
                    JSONObject qs = jArray.getJSONObject(i);
                    int id = qs.getInt("id");
                    String mainbodyName = qs.getString("mainbodyName");
                    int type = qs.getInt("type");
                    Content content = new Content();
                    content.setId(id);
                    content.setContentId(id);
                    content.setMainbodyName(mainbodyName);
                    content.setType(type);

                    JSONArray jjArray = qs.getJSONArray("classify");
                    List<Content> subList = new ArrayList<>();
                    if (!isEmptyJSONArray(jjArray)) {
                        for (int k = 0; k < jjArray.length(); k++) {
                            JSONObject mq = jjArray.getJSONObject(k);
                            int childId = mq.getInt("childId");
                            String childMainbodyName = mq.getString("childMainbodyName");
                            Content c = new Content();
                            c.setId(childId);
                            c.setContentId(childId);
                            c.setMainbodyName(childMainbodyName);
                            subList.add(c);
                        }
                    }
                    if (i==0){
                        content.setIsdefult(true);
                    }
                    content.setClassifyContents(subList);
                    beanList.add(content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return beanList;
    }

    /**
     * 获问卷主题
     */
    public static List<Content> getQuestionnaireSubjects(String result) {
        // Builds questions from data.list, each with its options as classify contents. Questions
        // are numbered from 1 by position, and options are both numbered and lettered, so the
        // third option gets number 3 and letter "C". Type 3 questions also keep their whole JSON
        // text as filling JSON.
        if (StringUtil.isEmpty(result)) {
            return null;
        }

        List<Content> subList = null;
        try {
            JSONObject jsonObject = filterData(result);

            JSONArray jjArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jjArray)) {

                subList = new ArrayList<>();
                for (int k = 0; k < jjArray.length(); k++) {
                    JSONObject mq = jjArray.getJSONObject(k);
                    int subjectId = mq.getInt("subjectId");
                    int questionnaireId = mq.getInt("questionnaireId");
                    String title = mq.getString("title");
                    String fillingTitle = mq.getString("fillingTitle");

                    boolean supportPicture = mq.getBoolean("supportPicture", false); //默认false
                    boolean isAnswer = mq.getBoolean("isAnswer", false);//默认false
                    int mostOptions = mq.getInt("mostOptions");
                    int maxWordcount = mq.getInt("maxWordcount");
                    int minWordcount = mq.getInt("minWordcount");
                    int score = mq.getInt("score");
                    int type = mq.getInt("type");
                    Content c = new Content();
                    c.setId(subjectId);
                    c.setContentId(subjectId);
                    c.setTitle(title);
                    c.setType(type);
                    c.setQuestionnaireId(questionnaireId);
                    c.setAnwserNum(k + 1);//序号

                    c.setSupportPicture(supportPicture);
                    c.setIsAnswer(isAnswer);
                    c.setMostOptions(mostOptions);
                    c.setMaxWordcount(maxWordcount);
                    c.setMinWordcount(minWordcount);
                    c.setScore(score);
                    c.setFillingTitle(fillingTitle);
                    if (type == 3) {//填空题
                        c.setFillingJson(mq.toString());
                    }

                    JSONArray array = mq.getJSONArray("options");
                    List<Content> options = new ArrayList<>();
                    if (!isEmptyJSONArray(array)) {

                        for (int i = 0; i < array.length(); i++) {
                            JSONObject os = array.getJSONObject(i);
                            int itemId = os.getInt("itemId");
                            String itemTitle = os.getString("itemTitle");

                            int dataResourceid = os.getInt("dataResourceid");

                            String dataPath = os.getString("dataPath");

                            Content option = new Content();
                            option.setId(itemId);
                            option.setContentId(itemId);
                            option.setTitle(itemTitle);

                            option.setAnwserNum(i + 1);
                            option.setDataResourceid(dataResourceid);
                            option.setDataPath(dataPath);

                            option.setQuestChar(getUpperChar(i));
                            options.add(option);
                        }
                    }
                    c.setClassifyContents(options);
                    subList.add(c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subList;
    }


    /**
     * Example: i = 0 gives "A" and i = 25 gives "Z"; the index is added to the code held in
     * firstEnglish.
     */
    private static String getUpperChar(int i) {
        char at = (char) (i + firstEnglish);
        return "" + at;
    }

	/**
	 * Collects the answer-submission result: answer id, score, and raffle and grading flags. Null
	 * for empty input. Every setter runs after all reads, so a failure returns a blank Content.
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
	 * Reads which member fields the questionnaire asks for, as integer switches. Null for empty
	 * input; the setters run after all reads, so a failure gives a blank Content.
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
		// Reads data.isExist with false as the second argument; false after a JSONException.
		boolean flag=false;
		try {
			flag=filterData(json).getBoolean("isExist" ,false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * contentType goes to Content's numeric type, not to its content-type field. Null for empty
	 * input; a JSONException keeps the items added so far.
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


	/**
	 * True only when the top-level suc is exactly 1; empty input or any failure gives false.
	 */
	public static boolean isSuccess(String json) {
		if (StringUtil.isEmpty(json)) {
			return false;
		}
		try {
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
		// Audio counterpart of getVideoContentById: the data object gets the same "token" entry
		// before becoming rootJson, then segments come from audioList and related items from
		// relatedList. The template's isSupportRelatedAudio is stored through the related-video
		// setter. Returns a Content in every case, partly filled on failure.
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
					// fromFlag is stored as isSpecialContent, as in getAtlasContentById.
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
		// Maps the raw text straight to a list with a plain Gson, without filterData, so the input
		// must be a JSON array of parking objects; Gson errors are not caught here.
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
		// The raw text is itself a JSON array here; id defaults to 0 and name to null when absent.
		if (StringUtil.isEmpty(json)) {
			return null;
		}
		List<Column> issues=new ArrayList<Column>();
		int id;
		String name;
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(json);
			JSONObject rootObject = null;
			if(jsonArray != null && jsonArray.length() > 0){
				for (int i = 0; i < jsonArray.length(); i++) {
					rootObject = jsonArray.getJSONObject(i);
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
		// True only when the top-level "result" is the string "1".
		if (StringUtil.isEmpty(json)) {
			return false;
		}
		String	result="";
		try {
			JSONObject src = new JSONObject(json);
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
		// Gson maps the whole raw text onto NewBaoLiaoContent with no filterData step. A blank
		// object comes back for empty input, and Gson errors are not caught.
		NewBaoLiaoContent result=new NewBaoLiaoContent();
		if (TextUtils.isEmpty(json)) {
			return result;
		}
		Gson gson=new Gson();
		result=gson.fromJson(json, NewBaoLiaoContent.class);
		return result;
	}
	/**
	 * 根据用户id显示用户所有的已发布和未发布内容
	 */
	public static NewBaoLiaoContent parseListDiscloseMaterialByMemberId(String json) {
		// Same mapping and empty-input rule as parseListDiscloseMaterialByPublish.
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
		// Maps the raw text onto NewBaoLiaoDetail the same way, blank for empty input.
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
		// Parses data.collectArray into favorites. The image URL comes from "picUrl" and the
		// special flag from "isSpecial". Null for empty input or array; any exception keeps the
		// items added so far.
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
	 * Null for empty input or an empty list, and the categories added so far after any failure.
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
	 * Reads "smallPicUrl" as the image and shortens publishTime with Utils.cutDate before storing
	 * it; picList gives the image list. Null for empty input.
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

				picUrl = dObj.getString("smallPicUrl");
				news.setId(Integer.parseInt(id + ""));
				news.setContentId(Integer.parseInt(contentId + ""));
				news.setTitle(title);
				news.setContentType(contentType);
				news.setSummary(summary);
				news.setSubtitle(subtitle);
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
		// The channel id fills both id and contentId, and "introduce" becomes the description.
		// Null for empty input.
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
		// Each channel in data.list becomes a Content with the id doubling as contentId and
		// appPublishTime as the publish time; a JSONException keeps those added so far.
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
	 * Looks up the theme that getHomeColumnList saved for this channel id and maps it with
	 * GsonTool. Returns null when nothing is stored or the stored theme is empty, so
	 * getHomeColumnList must have run first for a channel to have a theme.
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
	 * Builds the home channel tabs and saves each channel's theme JSON keyed by channel id. The
	 * themes are saved in one saveOrUpdate call after the loop, so a failure on any entry saves
	 * none of them and returns an empty list. Null when data.list is empty; an empty list for
	 * empty input.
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

			themeDao.saveOrUpdate(saveThemes);

			return columnList;
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return new ArrayList<Column>();
	}
	
	/**
	 * Null for empty input. All setters run after the reads, so a JSONException returns a blank
	 * Column.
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
			// An isPosition of 1 forces subscribed to 1, whatever the server's subscribed value.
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

    /**
     * GsonTool maps data.contentList straight to beans. Empty input or a JSONException give an
     * empty list; otherwise the result is returned as GsonTool produced it.
     */
    public static List<ShortVideoBean> getShortVideoList(String content) {
        List<ShortVideoBean> shortVideoBeans = new ArrayList<>();
        if (StringUtil.isEmpty(content)) {
            return shortVideoBeans;
        }
        try {
            JSONObject jsonObject = filterData(content);
            JSONArray jsonArray = jsonObject.getJSONArray("contentList");
            String json = jsonArray.toString();
            shortVideoBeans = GsonTool.fromJsonList(json, ShortVideoBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return shortVideoBeans;
    }

    // 解析短视频详情里面数据
    public static ShortVideoBean getShortVideoDetail(String content) {
        // Only the first videoList entry and its first play URL are used, and "introduce" becomes
        // the subtitle. Null for empty input or a JSONException.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        try {
            ShortVideoBean shortVideoBean = new ShortVideoBean();
            JSONObject jsonObject = filterData(content);
            shortVideoBean.setId(jsonObject.getInt("id"));
            shortVideoBean.setContentId(jsonObject.getInt("contentId"));
            shortVideoBean.setTitle(jsonObject.getString("title"));
            shortVideoBean.setImgUrl(jsonObject.getString("imgUrl"));
            shortVideoBean.setSubTitle(jsonObject.getString("introduce"));
            shortVideoBean.setSummary(jsonObject.getString("summary"));
            shortVideoBean.setPublishTime(jsonObject.getString("publishTime"));
            shortVideoBean.setCommentCount(jsonObject.getInt("commentCount"));
            shortVideoBean.setShareUlr(jsonObject.getString("shareUrl"));
            shortVideoBean.setLikesSupport(jsonObject.getInt("likesSupport"));
            shortVideoBean.setAllowComment(jsonObject.getBoolean("allowComment"));
            shortVideoBean.setContentType(jsonObject.getInt("contentType"));
            JSONArray jArray = jsonObject.getJSONArray("videoList");
            if (!isEmptyJSONArray(jArray)) {
                ShortVideoBean.PlayInfoBean playInfoBean = new ShortVideoBean.PlayInfoBean();
                JSONObject jsonObject1 = jArray.getJSONObject(0);
                JSONArray jsonArray = jsonObject1.getJSONArray("playUrls");
                if (!isEmptyJSONArray(jsonArray)) {
                    JSONObject jsonUrls = jsonArray.getJSONObject(0);
                    playInfoBean.setPlayUrl(jsonUrls.getString("playUrl"));
                    playInfoBean.setCoverUrl(jsonUrls.getString("coverUrl"));
                }
                shortVideoBean.setPlayInfo(playInfoBean);
            }
            return shortVideoBean;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * id is read as a string and used as the song id. Null for empty input or a JSONException.
     */
    public static SongInfo getAudioInform(String content) {
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        try {
            JSONObject jsonObject = filterData(content);
            String title = jsonObject.getString("title");
            String playUrl = jsonObject.getString("playUrl");
            String id = jsonObject.getString("id");
            SongInfo songInfo = new SongInfo();
            songInfo.setSongId(id + "");
            songInfo.setSongName(title);
            songInfo.setSongUrl(playUrl);
            return songInfo;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The song id is the position in the list, "0", "1" and so on, not the server id.
     */
    public static List<SongInfo> getNewsAudioList(String content) {
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<SongInfo> lists = new ArrayList<>();
        try {
            JSONObject jsonObject = filterData(content);
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = jsonArray.getJSONObject(i);
                    String title = jsonobject.getString("title");
                    String playUrl = jsonobject.getString("playUrl");
                    jsonobject.getString("id");
                    SongInfo songInfo = new SongInfo();
                    songInfo.setSongId(i + "");
                    songInfo.setSongName(title);
                    songInfo.setSongUrl(playUrl);
                    lists.add(songInfo);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lists;
    }

    /**
     * Like getStartAd, but it also copies isLinkShare, and title and desc come from the data
     * object's "title" and "remark", so every image in one response shares them. For type 2 the
     * linked content's own title replaces the shared one when non-empty; the image itself keeps
     * the shared title.
     */
    public static List<Image> getImageAd(String content) {
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<Image> imageList = null;
        try {
            JSONObject object = filterData(content);
            JSONArray array = object.getJSONArray("startPics");
            if (!isEmptyJSONArray(array)) {
                imageList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String imgUrl = obj.getString("picUrl");
                    int duration = obj.getInt("duration");
                    int isLink = obj.getInt("isLinkShare");
                    int type = obj.getInt("type");

                    Image image = new Image();
                    image.setImgUrl(imgUrl);
                    image.setDuration(duration);
                    image.setType(type);
                    image.setIsLinkShare(isLink);
                    String title = object.getString("title");
                    image.setTitle(title);
                    String desc = object.getString("remark");
                    image.setDesc(desc);
                    // type 为 2 时关联的是站内内容，否则使用 linkUrl
                    if (type == 2) {
                        JSONObject contentObj = obj.getJSONObject("resultContent");
                        Content contents = new Content();
                        contents.setContentId(contentObj.getInt("contentId"));
                        contents.setId(contentObj.getInt("contentId"));
                        contents.setContentType(contentObj.getInt("contentType"));
                        contents.setSpecialType(contentObj.getInt("specialType"));
                        contents.setIsLinkShare(contentObj.getInt("isLinkShare"));
                        String title1 = contentObj.getString("title");
                        if (!StringUtil.isEmpty(title1)) {
                            title = title1;
                        }
                        contents.setTitle(title);
                        image.setContent(contents);
                    } else {
                        String linkUrl = obj.getString("linkUrl");
                        image.setLinkUrl(linkUrl);
                    }
                    imageList.add(image);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageList;
    }

    /**
     * Video counterpart of getImageAd, reading data.startVideos; the linked content here does not
     * carry specialType.
     */
    public static List<AdVideo> getVideoAd(String content) {
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<AdVideo> imageList = null;
        try {
            JSONObject object = filterData(content);
            JSONArray array = object.getJSONArray("startVideos");
            if (!isEmptyJSONArray(array)) {
                imageList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    String videoUrl = obj.getString("videoUrl");
                    String videoPicUrl = obj.getString("videoPicUrl");
                    int duration = obj.getInt("duration");
                    int isLink = obj.getInt("isLinkShare");
                    int videoDuration = obj.getInt("videoDuration");
                    int type = obj.getInt("type");

                    AdVideo video = new AdVideo();
                    video.setVideoPicUrl(videoPicUrl);
                    video.setVideoUrl(videoUrl);
                    video.setDuration(duration);
                    video.setVideoDuration(videoDuration);
                    video.setType(type);
                    video.setIsLinkShare(isLink);
                    String title = object.getString("title");
                    video.setTitle(title);
                    String desc = object.getString("remark");
                    video.setDesc(desc);
                    // type 为 2 时关联的是站内内容，否则使用 linkUrl
                    if (type == 2) {
                        JSONObject contentObj = obj.getJSONObject("resultContent");
                        Content contents = new Content();
                        contents.setContentId(contentObj.getInt("contentId"));
                        contents.setId(contentObj.getInt("contentId"));
                        contents.setContentType(contentObj.getInt("contentType"));
                        contents.setIsLinkShare(contentObj.getInt("isLinkShare"));
                        String title1 = contentObj.getString("title");
                        if (!StringUtil.isEmpty(title1)) {
                            title = title1;
                        }
                        contents.setTitle(title);
                        video.setContent(contents);
                    } else {
                        String linkUrl = obj.getString("linkUrl");
                        video.setLinkUrl(linkUrl);
                    }
                    imageList.add(video);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageList;
    }

    /**
     * Each data.contentList entry becomes a video Content. playInfo arrives as a string and is
     * parsed into a PlayInfoBean with cover, URL and size, and likeType defaults to "09". Null for
     * empty input or list.
     */
    public static List<Content> getVideoList(String content) {
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<Content> contentList = null;
        try {
            JSONObject object = filterData(content);
            JSONArray array = object.getJSONArray("contentList");
            if (!isEmptyJSONArray(array)) {
                contentList = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    Content content1 = new Content();
                    content1.setContentType(obj.getInt("contentType"));
                    content1.setId(obj.getInt("id"));
                    content1.setContentId(obj.getInt("contentId"));
                    content1.setTitle(obj.getString("title"));
                    content1.setTagName(obj.getString("tagName"));
                    content1.setSubtitle(obj.getString("subTitle"));
                    content1.setDuration(obj.getString("duration"));
                    content1.setImgUrl(obj.getString("imgUrl"));
                    content1.setPublishTime(obj.getString("publishTime"));
                    content1.setPlayCount(obj.getInt("playCount"));
                    content1.setTopCount(obj.getInt("topCount"));
                    content1.setCommentCount(obj.getInt("commentCount"));
                    content1.setIsAllowComment(obj.getBoolean("allowComment"));
                    content1.setLikesSupport(obj.getInt("likesSupport"));
                    String likeType = obj.getString("likeType");
                    if (StringUtil.isEmpty(likeType)) {
                        likeType = "09";
                    }
                    content1.setLikeType(likeType);
                    content1.setShareUrl(obj.getString("shareUrl"));
                    content1.setDuration(obj.getString("duration"));
                    String playInfo = obj.getString("playInfo");
                    JSONObject playInfoObject = new JSONObject(playInfo);
                    PlayInfoBean playInfoBean = new PlayInfoBean();
                    String coverUrl = playInfoObject.getString("coverUrl");
                    String playUrl = playInfoObject.getString("playUrl");
                    int height = playInfoObject.getInt("videoHeight");
                    int width = playInfoObject.getInt("videoWidth");
                    playInfoBean.setCoverUrl(coverUrl);
                    playInfoBean.setPlayUrl(playUrl);
                    playInfoBean.setVideoHeight(height);
                    playInfoBean.setVideoWidth(width);
                    content1.setPlayInfoBean(playInfoBean);
                    contentList.add(content1);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return contentList;
    }

    /**
     * 悬浮按钮配置
     */
    public static List<AppFunButtinConfig.DataBean.FloatBtnBean> getAppFunButtinConfig(String content) {
        // Maps data.floatBtn entries onto floating-button beans; null for empty input or array.
        if (StringUtil.isEmpty(content)) {
            return null;
        }
        List<AppFunButtinConfig.DataBean.FloatBtnBean> floatBtnBeans = null;
        try {
            JSONObject dataObj = filterData(content);
            JSONArray floatBtnArray = dataObj.getJSONArray("floatBtn");
            if (!isEmptyJSONArray(floatBtnArray)) {
                floatBtnBeans = new ArrayList<>();
                for (int i = 0; i < floatBtnArray.length(); i++) {
                    JSONObject obj = floatBtnArray.getJSONObject(i);
                    AppFunButtinConfig.DataBean.FloatBtnBean floatBtnBean = new AppFunButtinConfig.DataBean.FloatBtnBean();
                    floatBtnBean.setCode(obj.getString("code"));
                    floatBtnBean.setIconUrl(obj.getString("iconUrl"));
                    floatBtnBean.setName(obj.getString("name"));
                    floatBtnBean.setIsShow(obj.getBoolean("isShow"));
                    floatBtnBean.setType(obj.getInt("type"));
                    floatBtnBean.setLinkUrl(obj.getString("linkUrl"));
                    floatBtnBeans.add(floatBtnBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return floatBtnBeans;
    }

    /**
     * 搜索结果列表
     */
    public static List<Content> getSreachResultData(String content) {
        // Search variant that, like the home parser, can start with a contentType 25
        // scroll-recommend item, then maps data.list with the search-only fields. Empty input
        // gives null; a JSONException keeps the items already added.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        List<Content> contentList = new ArrayList<>();
        try {
            JSONObject dataObj = filterData(content);
            String btnArrayString = dataObj.getString("listAppButton");
            if (!TextUtils.isEmpty(btnArrayString) && !"[]".equals(btnArrayString) && btnArrayString.length() > 2) {
                Type type = new TypeToken<List<SrollAreaBean>>() {
                }.getType();
                ArrayList<SrollAreaBean> srollAreaBeans = gson.fromJson(btnArrayString, type);
                Content basesBean = new Content();
                basesBean.setContentType(25);
                basesBean.setScrollRecommendList(srollAreaBeans);
                contentList.add(basesBean);
            }
            JSONArray jsonArray = dataObj.getJSONArray("list");
            if (!isEmptyJSONArray(jsonArray)) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    int contentType = object.getInt("contentType");
                    int specialType = object.getInt("specialType");
                    int isStudy = object.getInt("isStudy");
                    int styleType = object.getInt("styleType");
                    int id = object.getInt("id");
                    int contentId = object.getInt("contentId");
                    String title = object.getString("title");
                    String summary = object.getString("summary");
                    int commentCount = object.getInt("commentCount");
                    int participantsNumber = object.getInt("participantsNumber");
                    int playCount = object.getInt("playCount");
                    String publishTime = object.getString("publishTime");
                    String startDate = object.getString("startDate");
                    String endDate = object.getString("endDate");
                    String startTime = object.getString("startTime");
                    String endTime = object.getString("endTime");
                    String imgUrl = object.getString("imgUrl");
                    String introduction = object.getString("introduction");
                    String address = object.getString("address");
                    String memberNickname = object.getString("memberNickname");
                    String memberResourceUrl = object.getString("memberResourceUrl");
                    String description = object.getString("description");
                    boolean isExistStream = false;
                    if (object.has("isExistStream")) {
                        isExistStream = object.getBoolean("isExistStream", false);
                    }

                    int stickStatus = object.getInt("stickStatus");
                    int contentTag = object.getInt("contentTag");
                    int imgCount = object.getInt("imgCount");
                    int status = object.getInt("status");
                    String style = object.getString("style");
                    String source = object.getString("source");
                    int whetherToLink = object.getInt("whetherToLink");
                    int isLinkShare = object.getInt("isLinkShare");
                    String externalLinkURL = object.getString("externalLinkURL");
                    String link = object.getString("url");
                    int isSourceShow = object.getInt("isSourceShow");
                    int height = object.getInt("height");
                    String redirectLabelText = object.getString("redirectLabelText");
                    int fromFlag = object.getInt("fromFlag");

                    JSONArray styleRollArray = object.getJSONArray("styleRollArray");
                    JSONArray styleFlashArray = object.getJSONArray("styleFlashArray");
                    JSONArray styleSliceArray = object.getJSONArray("styleSliceArray");
                    JSONObject channelJson = object.getJSONObject("channelJson");
                    String lconImagePath = channelJson.getString("lconImagePath");
                    String name = channelJson.getString("name");
                    Content content2 = new Content();
                    content2.setFromFlag(fromFlag);
                    content2.setMediaName(name);
                    content2.setMediaHeadUrl(lconImagePath);
                    content2.setId(id);
                    content2.setSource(source);
                    content2.setContentId(contentId);
                    content2.setTitle(title);
                    content2.setContentType(contentType);
                    content2.setStyleType(styleType);
                    content2.setSpecialType(specialType);
                    content2.setSummary(summary);
                    content2.setPublishTime(publishTime);
                    content2.setPlayCount(playCount);
                    content2.setCommentCount(commentCount);
                    content2.setSingleStyle(style);
                    content2.setIntroduction(introduction);
                    content2.setAddress(address);
                    content2.setMemberNickname(memberNickname);
                    content2.setMemberResourceUrl(memberResourceUrl);
                    content2.setIsStudy(isStudy);
                    content2.setContentTag(contentTag);
                    content2.setStickStatus(stickStatus);
                    content2.setDescription(description);
                    content2.setSubtitle(object.getString("subTitle"));
                    content2.setDuration(object.getString("duration"));
                    content2.setPlayCount(object.getInt("playCount"));
                    content2.setTopCount(object.getInt("topCount"));
                    content2.setCommentCount(object.getInt("commentCount"));
                    content2.setShareUrl(object.getString("shareUrl"));
                    JSONObject playInfo = object.getJSONObject("playInfo");
                    if (playInfo != null) {
                        PlayInfoBean bodyBean1 = gson.fromJson(playInfo.toString(), PlayInfoBean.class);
                        content2.setPlayInfoBean(bodyBean1);
                    }
                    content2.setImgUrl(imgUrl);
                    content2.setImgCount(imgCount);
                    content2.setCity(object.getString("city"));
                    content2.setStartTime(startTime);
                    content2.setEndTime(endTime);
                    content2.setStatus(status);
                    content2.setStartDate(startDate);
                    content2.setEndDate(endDate);
                    content2.setParticipantsNumber(participantsNumber);
                    content2.setWhetherToLink(whetherToLink);
                    content2.setExternalLinkURL(externalLinkURL);
                    content2.setIsLinkShare(isLinkShare);
                    content2.setIsSourceShow(isSourceShow);
                    content2.setHeight(height);
                    content2.setRedirectLabelText(redirectLabelText);
                    content2.setLink(link);
                    content2.setExistStream(isExistStream);
                    content2.setPartCount(participantsNumber);
                    String imgList = object.getJSONArray("imgList").toString();
                    if (contentType == 16) {// 爆料类型的图片列表
                        content2.setImages(parseImgListBYBaoLIao(imgList));
                    } else {
                        content2.setImages(parseImgList(imgList));
                    }

                    // One address per imgList element, taken from its "url" with optString; this
                    // list is separate from the Image beans set just above.
                    List<String> pictureUrls = new ArrayList<>();
                    JSONArray imgJSONArry = object.getJSONArray("imgList");
                    for (int m = 0; m < imgJSONArry.length(); m++) {
                        JSONObject jsonObject2 = new JSONObject(imgJSONArry.getString(m));
                        pictureUrls.add(jsonObject2.optString("url"));
                    }
                    content2.setPictureUrls(pictureUrls);

                    if (contentType == 7 && styleType == 5) {
                        Type type = new TypeToken<List<StyleRollArray>>() {
                        }.getType();
                        ArrayList<StyleRollArray> styleRollArrays = gson.fromJson(styleRollArray.toString(), type);
                        content2.setStyleRollArrays(styleRollArrays);
                    } else if (contentType == 7 && styleType == 6) {
                        Type type = new TypeToken<List<StyleFlashArray>>() {
                        }.getType();
                        ArrayList<StyleFlashArray> styleFlashArrays = gson.fromJson(styleFlashArray.toString(), type);
                        content2.setStyleFlashArrays(styleFlashArrays);
                    } else if (contentType == 7 && styleType == 8) {
                        Type type = new TypeToken<List<StyleSliceArray>>() {
                        }.getType();
                        ArrayList<StyleSliceArray> styleSliceArrays = gson.fromJson(styleSliceArray.toString(), type);
                        content2.setStyleSliceArrays(styleSliceArrays);
                    }

                    contentList.add(content2);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return contentList;
    }

    /**
     * Reads data.total; 0 for empty input or a JSONException.
     */
    public static int getSearchCount(String content) {
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        int count = 0;
        try {
            JSONObject dataObj = filterData(content);
            count = dataObj.getInt("total");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * serviceJson is JSON text held inside data and is mapped with a plain Gson; null after a
     * JSONException.
     */
    public static RecommendServiceData parseRecommendService(String content) {
        RecommendServiceData recommendServiceData = null;
        try {
            JSONObject dataObj = filterData(content);
            String serviceJsonStr = dataObj.getString("serviceJson");
            recommendServiceData = new Gson().fromJson(serviceJsonStr, RecommendServiceData.class);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return recommendServiceData;
    }

    /**
     * mediaJson is JSON text held inside data. A Content comes back only when its mediaJsonArray
     * is non-empty, and then the whole text is mapped to SelfMediaJsonBean; null otherwise.
     */
    public static Content getRelatedMediaJson(String content) {
        Content content1 = null;
        if (TextUtils.isEmpty(content)) {
            return content1;
        }
        try {
            JSONObject dataObj = filterData(content);
            String mediaJsonStr = dataObj.getString("mediaJson");
            if (StringUtil.isEmpty(mediaJsonStr)) {
                return content1;
            }
            JSONObject mediaJsonArray = new JSONObject(mediaJsonStr);
            JSONArray array = mediaJsonArray.getJSONArray("mediaJsonArray");
            if (array.length() > 0) {
                content1 = new Content();
                SelfMediaJsonBean selfMediaJsonBean = new Gson().fromJson(mediaJsonStr, SelfMediaJsonBean.class);
                content1.setSelfMediaJsonBean(selfMediaJsonBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return content1;
    }
}
