package com.zc.hubei_news.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Node;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.subscribe.AllAreaBean;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class JsonParser {

    /**
     * The date format applies to Date fields this shared instance reads or writes. Gson instances
     * are thread-safe, so one static instance serves all callers.
     */
    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private static char firstE = 'A';
    private static char lastE = 'Z';
    private static int firstEnglish = 65;


    private JsonParser() {
    }

    /**
     * Null and zero length are treated alike, so callers return the same result for a missing
     * array and an empty one.
     */
    private static boolean isEmptyJSONArray(JSONArray arr) {
        return arr == null || arr.length() == 0;
    }


    public static Result getResult(String json) {
        Result r = new Result();
        // Empty input returns a fresh Result with default fields rather than null.
        if (StringUtil.isEmpty(json)) return r;
        try {
            JSONObject object = new JSONObject(json);
            // Both values are read before either is set, so a failure on "message" leaves suc
            // unset as well. The Result then keeps its defaults. Catching Exception also covers
            // runtime errors, not only JSONException.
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
     * Reads data.templateStyle.<key>. A JSONException along the way gives "".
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

    public static com.zc.hubei_news.utils.JSONObject filterData(String content) throws JSONException {
        if (!StringUtil.isEmpty(content)) {
            com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
            // Gson throws unchecked exceptions here when the text is malformed or its top level is
            // not an object. They are not JSONException, so callers that catch only JSONException
            // let them through.
            JsonObject json = parser.parse(content).getAsJsonObject();
            JsonElement jsData = json.get("data");
            if (jsData != null) {
                com.zc.hubei_news.utils.JSONObject obj = null;
                // A "data" value that is JSON null, an array or a primitive fails this check and
                // yields an empty object, the same result as absent data or empty input. Callers
                // therefore get an object in every non-throwing case, never null.
                if (jsData instanceof JsonObject) {
                    JsonObject data = jsData.getAsJsonObject();
                    Gson newGson = new Gson();
                    // The Gson tree is serialized back to text because the project JSONObject is
                    // built from a string, not from a Gson element.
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


    public static int getSuc(String json) {
        // -88 is the sentinel for "no usable suc". It comes back whenever parsing or reading "suc"
        // throws JSONException, so callers can tell it apart from real suc values.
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
     * Reads data.total. A JSONException gives 0, so 0 cannot tell "no items" from "unparsable".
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


    public static int getPoints(String json) {
        int points = 0;
        if (StringUtil.isEmpty(json)) {
            return points;
        }
        try {
            com.zc.hubei_news.utils.JSONObject obj = new com.zc.hubei_news.utils.JSONObject(json);
            // "suc" is checked on the top-level object, but "points" is read from the data object.
            // When suc is not 1 the result stays 0, the same value returned for empty or
            // unparsable input.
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
     * Reads data.startPics.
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

                // Type 2 entries carry a resultContent object instead of a link. contentId is
                // copied into both id and contentId. Every other type must supply linkUrl.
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
     * Reads data.list. Null means empty input or an empty or missing list.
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
                // An object that prints as "{}" is treated like a missing one and skips the style
                // fields.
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
                // The column is added before its contentList is read. A JSONException in a later
                // item still leaves this column in the returned partial list.
                results.add(column);
                JSONArray contentList = obj.getJSONArray("contentList");
                if (!isEmptyJSONArray(contentList)) {
                    List<Content> content = new ArrayList<Content>();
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
                        String city = "";
                        // Each optional field keeps its default ("" or 0) when the key is absent.
                        // Fields read without a has() check are required.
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

                        JSONArray imgList = cc.getJSONArray("imgList");
                        // The content is already in the list, so the images set here are still
                        // visible through that list.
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
     * Reads data.list. On JSONException the nodes parsed so far are returned.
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
                // The key is "mmsurl" in lower case while "mmsToken" is camel case. Both must
                // match the response spelling exactly.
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
     * JSONException is passed to the caller rather than logged. Null covers both empty input and
     * an empty or missing "list".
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
     * The body matches listSubscribeColumn, with the same null and exception rules.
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

    public static List<Column> listChannelByParentId(String content, String nodeCode) {
        try {
            // Empty input or an empty list gives null, but a JSONException gives an empty list.
            // Callers must handle both.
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
                // "home" is the useLocation for these channels, in contrast to "district" in
                // getChildrenByParentIdByDistrict.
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
     * key names the array inside data to read. Its items use channelId, channelName and
     * channelContentType rather than the column* names.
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
                // For the three known keys, the channelType read from the item is overwritten:
                // subscribeVoList gives 0, cityArray 1 and areaArray 2. Any other key keeps the
                // server's channelType. Area children in getAllAreaList use 3.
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
     * Reads data.areaArray. Null means empty input or an empty array, while a JSONException gives
     * an empty list.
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

                // An area whose childArray is empty still gets a bean with an empty child list.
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
                    // 3 marks area children, next to the 0, 1 and 2 assigned in
                    // getColumnListByKey.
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

    public static List<Column> getChildrenByParentIdByDistrict(String content, String nodeCode) throws JSONException {
        if (StringUtil.isEmpty(content)) return null;
        JSONObject obj = filterData(content);
        JSONArray jsonArray = obj.getJSONArray("list");
        if (isEmptyJSONArray(jsonArray)) return null;
        List<Column> results = new ArrayList<Column>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject lease = jsonArray.getJSONObject(i);
            // District items use "id" and "name" instead of "columnId" and "columnName".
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
     * Reads data.list, where each item carries its own "children" array.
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
            // childColumns is always set to a list, which is empty when "children" is missing or
            // empty, never null.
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

}
