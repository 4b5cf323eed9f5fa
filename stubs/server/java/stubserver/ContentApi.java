/*
 * Registers the content routes into the server's route map and keeps its one instance in
 * st.contents. item() widens a stored content record into the full set of keys the app's list
 * parsers read: it puts ref in place of id when present and computes commentCount, topCount and
 * playCount from the comments, likes and clicks tables, so counters rise without editing the
 * record. A content can be named by its own id or by its ref, which is why likes, collections and
 * counts match against both. Likes, collections, history, subscriptions and study marks are keyed
 * by r.who(), so each member or device keeps its own.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend: start-up data (theme, version, ads), columns and subscriptions, contents and
 * their details, specials, video lists, search, comments, likes, collections, history.
 */
final class ContentApi {
    /** Content types whose list item id is the id of the thing they point at (activity, ballot, ...). */
    private static final Set<Integer> REAL_ID = new HashSet<>(Arrays.asList(1, 2, 3, 4, 8, 10, 12, 13, 16));
    private final Store st;
    private final String apiKey;

    private ContentApi(Store st) {
        this.st = st;
        this.apiKey = BackendServer.md5Hex("key" + System.nanoTime());
    }

    static void register(Map<String, BackendServer.Handler> m, Store st) {
        ContentApi a = st.contents = new ContentApi(st);
        // start-up
        m.put("getAppThemeTotalStyle", r -> J.okN(J.obj(st.seed, "theme")));
        m.put("getVersionMode", r -> J.ok(J.obj(st.seed, "version")));
        m.put("getStartAdHb", r -> J.ok(J.obj(st.seed, "startAd")));
        m.put("getPopUpsAd", r -> J.ok(J.obj(st.seed, "popUpsAd")));
        m.put("getAppFunButtonConfigNew", r -> J.ok(J.obj(st.seed, "funButtons")));
        m.put("getFloatAd", r -> J.ok(J.o("jsonArray", st.t("floatAds"))));
        m.put("getPlAdInfo", a::adInfo);
        m.put("findAllAtlasPictureListHb", r -> {
            // LookCoverActivity reads resultContent as an object {contentId}
            JsonArray covers = new JsonArray();
            for (JsonObject c : st.t("coverPictures")) {
                JsonObject o = J.copy(c);
                o.add("resultContent", J.o("contentId", J.i(c, "contentId")));
                covers.add(o);
            }
            return J.ok(J.o("arrJson", covers));
        });
        m.put("statistics/clickPlayCount", a::click);
        m.put("updatePicReportData", r -> J.ok(null));
        // columns
        m.put("listMemberSubscribe", a::listSubscribe);
        m.put("listFreeMemberSubscribe", a::listFree);
        m.put("addMemberSubscribe", a::addSubscribe);
        m.put("listContentByColumn", a::columnContents);
        m.put("getLocalColumnList", a::localColumns);
        m.put("getMoreAreaChannel", a::moreArea);
        // details
        m.put("getImageTextContentById", a::newsDetail);
        m.put("getImageTextContentOthersById", a::newsOthers);
        m.put("getVideoContentById", a::videoDetail);
        m.put("getAudionContentById", a::audioDetail);
        m.put("getAtlasContentById", a::atlasDetail);
        m.put("getOuterLinkById", a::outerLink);
        m.put("getSpecialContentById", a::special);
        m.put("getSpecialContentsForColumn", a::specialColumn);
        m.put("listSpecialContentsByContentClassifyId", a::specialClassify);
        m.put("getVideoModulePageListForHb", a::videoList);
        m.put("findLatestContentPage", a::latest);
        m.put("forwardShortVideo", a::forward);
        m.put("findBaiduAudioByContentId", a::ttsOne);
        m.put("findBaiduAudiosByChannelIds", a::ttsMany);
        m.put("finishStudy", a::finishStudy);
        m.put("listStudyContent", r -> J.ok(J.arr(a.studyItems(r))));
        m.put("listStudyScore", r -> J.ok(J.o("list", J.arr(J.filter(a.studyItems(r), x -> J.b(x, "isFinish"))),
                "total", J.filter(a.studyItems(r), x -> J.b(x, "isFinish")).size())));
        m.put("getMainbodyList", r -> J.ok(J.o("list", st.t("mainbodies"))));
        // search
        m.put("listHotSearchWord", a::hotWords);
        m.put("getApiKey", r -> J.ok(a.apiKey));
        m.put("searchContentToken", a::search);
        // comments
        m.put("addCommentData", a::addComment);
        m.put("listCommentsWithChildsByContentIdAndTypeAndParentId", a::commentTree);
        m.put("listCommentByCommentIds", a::commentsByIds);
        m.put("listCommentByContentIdAndType", a::commentList);
        m.put("newListCommentByContentIdAndType", a::commentList);
        m.put("listCommentByContentIdAndContentType", a::commentList);
        m.put("listSelfReleasedComments", r -> J.ok(J.page(a.commentsJson(J.filter(st.t("comments"),
                c -> J.i(c, "memberId") == r.memberId()), r), r)));
        m.put("respondToMyComments", a::repliesToMe);
        m.put("addTopDataComment", a::likeComment);
        m.put("saveComment", a::mmsComment);
        m.put("addLiveComment", a::liveComment);
        // likes, collections, history
        m.put("addTopDataByContent", r -> a.like(r, true));
        m.put("deleteTopDataByContent", r -> a.like(r, false));
        m.put("findUserLikesByContentIdAndMemberOrDeviceId", r -> J.ok(J.o("userLikes", a.liked(r.who(), a.target(r)) ? 1 : 0,
                "topCount", a.topCount(a.target(r)))));
        m.put("addMemberCollect", r -> a.collect(r, true));
        m.put("cancelMemberCollect", r -> a.collect(r, false));
        m.put("checkMemberCollect", r -> J.ok(J.o("isCollect", a.collected(r.who(), a.target(r)) ? 1 : 0)));
        m.put("listMemberCollect", a::collects);
        m.put("deleteAllMemberCollect", a::deleteCollects);
        m.put("statistics/addHistoryRecord", a::addHistory);
        m.put("statistics/getHistoryRecord", a::history);
        m.put("statistics/deleteHistoryRecord", a::deleteHistory);
        m.put("statistics/deleteHistoryRecordByUserId", a::deleteHistory);
    }

    // ==== content items ====

    JsonObject content(int id) {
        return st.byId("contents", id);
    }

    /** The content the app names by the id it sends (content id, or the id of what it points at). */
    JsonObject contentByAnyId(int id, int type) {
        JsonObject c = content(id);
        if (c != null && (type == 0 || J.i(c, "contentType") == type)) return c;
        for (JsonObject x : st.t("contents"))
            if (x.has("ref") && J.i(x, "ref") == id && (type == 0 || J.i(x, "contentType") == type)) return x;
        return c;
    }

    /** Ids a content is known by (its own and the one it points at). */
    private Set<Integer> ids(JsonObject c) {
        Set<Integer> s = new HashSet<>();
        s.add(J.i(c, "id"));
        if (c.has("ref")) s.add(J.i(c, "ref"));
        return s;
    }

    int commentCount(JsonObject c) {
        Set<Integer> ids = ids(c);
        int n = 0;
        for (JsonObject x : st.t("comments")) if (ids.contains(J.i(x, "contentId"))) n++;
        return n;
    }

    int topCount(JsonObject c) {
        if (c == null) return 0;
        Set<Integer> ids = ids(c);
        int n = J.i(c, "topCount");
        for (JsonObject x : st.t("likes")) if (ids.contains(J.i(x, "contentId"))) n++;
        return n;
    }

    int playCount(JsonObject c) {
        Set<Integer> ids = ids(c);
        int n = J.i(c, "playCount");
        for (JsonObject x : st.t("clicks")) if (ids.contains(J.i(x, "contentId"))) n++;
        return n;
    }

    JsonObject media(int id) {
        return st.byId("medias", id);
    }

    /** One content as every list parser reads it (all keys present). */
    JsonObject item(JsonObject c) {
        int cid = J.i(c, "id");
        int type = J.i(c, "contentType");
        String img = J.s(c, "imgUrl");
        String time = J.s(c, "publishTime", "2026-12-01 08:00:00");
        JsonArray imgList = new JsonArray();
        JsonArray pictureUrls = new JsonArray();
        List<JsonElement> images = new ArrayList<>();
        J.arr(c, "images").forEach(images::add);
        if (images.isEmpty() && !img.isEmpty()) images.add(J.v(img));
        if (type == 16) {
            imgList.add(J.o("url", J.arr(images).toString(), "bigUrl", ""));
        } else {
            for (JsonElement e : images) imgList.add(J.o("url", e.getAsString(), "bigUrl", e.getAsString(), "longPicUrl", e.getAsString()));
        }
        for (JsonElement e : images) pictureUrls.add(e.getAsString());
        JsonObject media = media(J.i(c, "mediaId"));
        JsonObject channelJson = media == null ? J.o("id", 0, "name", "", "lconImagePath", "")
                : J.o("id", J.i(media, "id"), "name", J.s(media, "name"), "lconImagePath", J.s(media, "lconImagePath"));
        List<Integer> cols = J.ints(J.arr(c, "columns"));
        JsonObject col = cols.isEmpty() ? null : st.byId("columns", cols.get(0));
        String share = st.host + "files/share-" + cid + ".html";
        JsonObject d = J.o("contentType", type, "specialType", 0, "specialListStyle", 0, "isStudy", 0, "styleType", 0,
                "type", 0, "isSpecialContent", 0, "title", "", "summary", "", "subTitle", "", "subtitle", "", "subhead", "",
                "introduction", "", "introduce", J.s(c, "summary"), "description", J.s(c, "summary"), "tagName", "",
                "source", "", "city", "", "participantsNumber", 0, "isShowPartNum", false, "isShowPlayCount", true,
                "imgCount", images.size(), "status", 1, "stickStatus", 0, "contentTag", 0, "isExistStream", false,
                "likeType", "09", "likesSupport", 1, "allowComment", 1, "publishTime", time, "appPublishTime", time,
                "appPublishedTime", time, "createdTime", time, "creationTime", time, "createTime", time,
                "contentCreationTime", time, "publishDetailedTime", time, "publishTimeStr", time, "modifiedTime", time,
                "startDate", "", "endDate", "", "startTime", "", "endTime", "", "duration", "", "imgUrl", img,
                "picUrl", img, "flashPicUrl", img, "longPicUrl", img, "listThumbnail", img, "bigUrl", img,
                "smallPicUrl", img, "shareUrl", share, "mobileUrl", share, "url", "", "imgList", imgList,
                "picList", pictureUrls, "pictureUrls", pictureUrls, "pictureIds", J.a(),
                "imageTextPictureList", J.a(), "picTotal", images.size(),
                "playInfo", J.o("coverUrl", img, "playUrl", J.s(c, "videoUrl"), "videoHeight", 720, "videoWidth", 1280),
                "whetherToLink", 0, "isLinkShare", 1, "externalLinkURL", "", "address", "", "memberNickname", "",
                "memberResourceUrl", "", "styleRollArray", J.a(), "styleFlashArray", J.a(), "styleSliceArray", J.a(),
                "channelJson", channelJson, "style", "0", "classfyStyleMode", 0, "indexMode", 0, "isSourceShow", 0,
                "height", 0, "redirectLabelText", "", "fromFlag", 0, "originalId", cid, "frechannelId", J.i(c, "mediaId"),
                "sort", 0, "editor", "", "editorId", "", "sourceURL", "", "isSpecial", type == 7 ? 1 : 0,
                "channelId", col == null ? "" : String.valueOf(J.i(col, "id")), "channelName", col == null ? "" : J.s(col, "name"),
                "contentTitle", J.s(c, "title"));
        JsonObject o = J.merge(d, c);
        for (String k : new String[]{"text", "columns", "classifys", "ref", "focus", "stick", "images", "related"}) o.remove(k);
        o.addProperty("id", c.has("ref") ? J.i(c, "ref") : cid);
        o.addProperty("contentId", cid);
        o.addProperty("commentCount", commentCount(c));
        o.addProperty("topCount", topCount(c));
        o.addProperty("playCount", playCount(c));
        o.addProperty("hits", playCount(c));
        return o;
    }

    JsonArray items(List<JsonObject> contents) {
        JsonArray a = new JsonArray();
        for (JsonObject c : contents) a.add(item(c));
        return a;
    }

    static List<JsonObject> newestFirst(List<JsonObject> l) {
        List<JsonObject> r = new ArrayList<>(l);
        r.sort(Comparator.comparing((JsonObject x) -> J.s(x, "publishTime")).reversed());
        return r;
    }

    private JsonObject target(Req r) {
        int id = r.i("contentId", r.i("id"));
        JsonObject c = contentByAnyId(id, 0);
        return c != null ? c : J.o("id", id, "contentType", r.i("contentType"));
    }

    // ==== start-up, ads, statistics ====

    private Object adInfo(Req r) {
        JsonObject ad = st.byId("ads", r.i("adId"));
        return ad == null ? J.fail("广告不存在") : J.ok(ad);
    }

    private Object click(Req r) {
        st.t("clicks").add(J.o("contentId", r.i("contentId"), "contentType", r.i("contentType"),
                "who", r.who(), "time", Store.now()));
        return J.ok(null);
    }

    // ==== columns and subscriptions ====

    private JsonObject columnJson(JsonObject col, int subscribed) {
        return J.o("channelId", J.i(col, "id"), "channelName", J.s(col, "name"),
                "channelContentType", J.i(col, "contentType"), "channelType", J.i(col, "channelType"),
                "imageUrl", J.s(col, "imageUrl"), "isShowImageResource", J.i(col, "isShowImageResource"),
                "existSubcolumn", J.b(col, "existSubcolumn"), "subscribed", subscribed, "tag", J.i(col, "tag"),
                "isPosition", J.i(col, "isPosition"), "theme", col.has("theme") ? J.obj(col, "theme") : J.obj(st.seed, "columnTheme"),
                "columnId", J.i(col, "id"), "columnName", J.s(col, "name"), "contentType", J.i(col, "contentType"));
    }

    /** The member's (or device's) ordered subscription: column id -> subscribed flag. */
    private List<int[]> subscription(Req r) {
        JsonObject saved = null;
        for (JsonObject s : st.t("subscriptions")) if (r.who().equals(J.s(s, "who"))) saved = s;
        List<int[]> l = new ArrayList<>();
        if (saved != null) {
            for (JsonObject e : J.objs(J.arr(saved, "list"))) l.add(new int[]{J.i(e, "id"), J.i(e, "subscribed")});
            return l;
        }
        for (JsonObject c : st.t("columns"))
            if (J.i(c, "subscribed") == 1 || J.i(c, "subscribed") == 2) l.add(new int[]{J.i(c, "id"), J.i(c, "subscribed")});
        return l;
    }

    private boolean typeWanted(Req r, JsonObject col) {
        List<Integer> types = J.ints(r.s("contentType"));
        return types.isEmpty() || types.contains(J.i(col, "contentType"));
    }

    private Object listSubscribe(Req r) {
        JsonArray list = new JsonArray();
        for (int[] s : subscription(r)) {
            JsonObject col = st.byId("columns", s[0]);
            if (col != null && typeWanted(r, col)) list.add(columnJson(col, s[1]));
        }
        return J.okN(J.o("isEdit", true, "list", list));
    }

    private Object listFree(Req r) {
        Set<Integer> mine = new HashSet<>();
        for (int[] s : subscription(r)) mine.add(s[0]);
        JsonArray list = new JsonArray();
        for (JsonObject col : st.t("columns"))
            if (!mine.contains(J.i(col, "id")) && J.i(col, "parentId") == 0 && J.i(col, "tag") == 0
                    && !J.b(col, "hidden")) list.add(columnJson(col, 0));
        return J.okN(J.o("subscribeVoList", list, "list", list));
    }

    private Object addSubscribe(Req r) {
        JsonElement body;
        try {
            body = BackendServer.parse(r.body);
        } catch (RuntimeException e) {
            return J.failN("400", "参数错误");
        }
        JsonArray items = body.isJsonArray() ? body.getAsJsonArray() : J.arr(body.getAsJsonObject(), "subscribeVoList");
        if (items.size() == 0 && body.isJsonObject()) items = J.arr(body.getAsJsonObject(), "childArray");
        JsonArray saved = new JsonArray();
        Set<Integer> seen = new HashSet<>();
        for (JsonObject e : J.objs(items)) {
            int id = e.has("channelId") ? J.i(e, "channelId") : J.i(e, "columnId");
            int sub = J.i(e, "subscribed");
            JsonObject col = st.byId("columns", id);
            if (col == null || !seen.add(id)) continue;
            if (J.i(col, "subscribed") == 1) sub = 1;   // fixed columns stay
            saved.add(J.o("id", id, "subscribed", sub));   // every column sent, in its order; area columns come as 0
        }
        for (JsonObject c : st.t("columns"))   // a fixed column can't be dropped
            if (J.i(c, "subscribed") == 1 && !seen.contains(J.i(c, "id"))) saved.add(J.o("id", J.i(c, "id"), "subscribed", 1));
        st.t("subscriptions").removeIf(s -> r.who().equals(J.s(s, "who")));
        st.t("subscriptions").add(J.o("who", r.who(), "list", saved));
        return J.okN(null);
    }

    private Object columnContents(Req r) {
        JsonObject col = st.byId("columns", r.i("column"));
        if (col == null) {
            // an unknown column: the feed's keys stay (empty) for the app's parsers
            JsonObject o = feed(r, J.o("id", r.i("column")));
            o.addProperty("suc", 0);
            o.addProperty("message", "该栏目不存在");
            return o;
        }
        return feed(r, col);
    }

    private JsonObject feed(Req r, JsonObject col) {
        int colId = J.i(col, "id");
        List<JsonObject> all = newestFirst(J.filter(st.t("contents"), c -> J.ints(J.arr(c, "columns")).contains(colId)));
        List<JsonObject> focus = J.filter(all, c -> J.b(c, "focus"));
        List<JsonObject> stick = J.filter(all, c -> J.b(c, "stick"));
        List<JsonObject> rest = J.filter(all, c -> !J.b(c, "focus") && !J.b(c, "stick"));
        boolean first = r.pageNo() == 1;
        int focusNo = r.i("focusNo", 5);
        JsonObject d = J.o("style", J.i(col, "style"), "channelPicUrl", J.s(col, "imageUrl"),
                "focusList", first ? items(focus.subList(0, Math.min(focusNo, focus.size()))) : J.a(),
                "stickList", first ? items(stick) : J.a(),
                "contentList", items(J.slice(rest, r.pageNo(), r.pageSize())), "total", rest.size(),
                "listAppButton", J.arr(col, "appButtons"));
        // recommended services and media accounts shown inside the feed
        if (J.b(col, "services")) {
            JsonArray services = new JsonArray();
            for (JsonObject g : st.t("serviceClassifies")) for (JsonObject s : J.objs(J.arr(g, "services"))) services.add(s);
            d.addProperty("serviceJson", J.o("servicePageNo", 1, "servicePagePlace", 2, "serviceShowDisplayed", 1,
                    "serviceJsonArray", services).toString());
        } else d.addProperty("serviceJson", "");
        List<Integer> mediaIds = J.ints(J.arr(col, "mediaIds"));
        if (!mediaIds.isEmpty()) {
            JsonArray ms = new JsonArray();
            for (int id : mediaIds) if (media(id) != null) ms.add(st.medias.mediaJson(media(id), r));
            // an object: one parser reads it as text (getString), another as an object
            d.add("mediaJson", J.o("showPageNo", 1, "showPagePlace", 3, "mediaJsonArray", ms));
        } else d.addProperty("mediaJson", "");
        JsonObject roll = content(J.i(col, "rollSpecialId"));
        d.add("rollSpecialContent", roll != null && first ? item(roll)
                : J.o("styleRollArray", J.a(), "specialType", 0, "contentType", 0, "styleType", 0, "isSpecialContent", 0,
                "id", 0, "contentId", 0, "tagName", "", "title", "", "indexMode", 0, "classfyStyleMode", 0));
        List<JsonObject> shorts = J.filter(all, c -> J.i(c, "contentType") == 9 && J.i(c, "type") == 1);
        JsonArray shortItems = items(shorts);
        for (JsonElement e : shortItems)   // read as in the video list (a boolean)
            e.getAsJsonObject().addProperty("allowComment", J.i(e.getAsJsonObject(), "allowComment") == 1);
        d.add("shortStreamJson", J.o("enableShortStream", J.b(col, "shortStream") && !shorts.isEmpty(),
                "shortStreamShowDisplayed", 3, "data", J.o("contentList", shortItems)));
        return J.ok(d);
    }

    private Object localColumns(Req r) {
        int parent = r.i("parentId");
        JsonArray list = new JsonArray();
        for (JsonObject c : st.t("columns"))
            if (J.i(c, "tag") == 1 && J.i(c, "parentId") == parent)
                list.add(J.o("id", J.i(c, "id"), "tag", 1, "name", J.s(c, "name"), "contentType", J.i(c, "contentType"),
                        "localProvince", J.s(c, "localProvince"), "localCity", J.s(c, "localCity"),
                        "localCounty", J.s(c, "localCounty")));
        return J.ok(J.o("list", list));
    }

    private Object moreArea(Req r) {
        Set<Integer> mine = new HashSet<>();
        for (int[] s : subscription(r)) mine.add(s[0]);
        JsonArray groups = new JsonArray();
        for (JsonObject g : st.t("columns")) {
            if (J.i(g, "tag") != 1 || J.i(g, "parentId") != 0) continue;
            JsonArray children = new JsonArray();
            for (JsonObject c : st.t("columns"))
                if (J.i(c, "parentId") == J.i(g, "id")) {
                    JsonObject j = columnJson(c, mine.contains(J.i(c, "id")) ? 2 : 0);
                    children.add(j);
                }
            groups.add(J.o("columnId", J.i(g, "id"), "columnName", J.s(g, "name"), "childArray", children));
        }
        return J.ok(J.o("areaArray", groups));
    }

    // ==== details ====

    /** Points for reading, once a day for each content (scoreRules "read"). */
    private int readPoints(Req r, JsonObject c) {
        JsonObject m = r.member();
        int p = J.i(J.obj(st.seed, "scoreRules"), "read", 0);
        if (m == null || J.b(m, "anonymous") || p == 0) return 0;
        String mark = J.i(m, "id") + "/read/" + J.i(c, "id") + "/" + Store.today();
        for (JsonObject d : st.t("scoreMarks")) if (mark.equals(J.s(d, "mark"))) return 0;
        st.t("scoreMarks").add(J.o("mark", mark));
        return st.addScore(m, p, "阅读文章");
    }

    /** The common header of a detail answer. */
    private JsonObject detail(Req r, JsonObject c) {
        JsonObject o = item(c);
        o.addProperty("code", "C" + J.i(c, "id"));
        o.addProperty("text", J.s(c, "text"));
        o.addProperty("allowComment", J.i(o, "allowComment") == 1);
        o.addProperty("isCollect", collected(r.who(), c) ? 1 : 0);
        o.addProperty("userLikes", liked(r.who(), c) ? 1 : 0);
        o.addProperty("points", readPoints(r, c));
        o.add("recommendChannelJson", o.get("channelJson"));
        o.add("ads", J.a());
        o.add("keywords", J.arr(c, "keywords"));
        return o;
    }

    private JsonObject related(JsonObject c) {
        JsonArray rel = new JsonArray();
        for (JsonObject x : st.t("contents"))
            if (x != c && J.i(x, "contentType") == J.i(c, "contentType")) {
                JsonObject i = item(x);
                i.addProperty("fromFlag", 0);
                rel.add(i);
            }
        return J.o("relatedList", rel);
    }

    private JsonObject typed(Req r, int type) {
        return contentByAnyId(r.i("contentId", r.i("id")), type);
    }

    private Object newsDetail(Req r) {
        JsonObject c = typed(r, 0);
        if (c == null) return J.fail("内容不存在");
        JsonObject o = detail(r, c);
        JsonObject ballot = st.byId("ballots", J.i(c, "voteId"));
        if (ballot != null) o.add("vote", st.activities.embeddedVote(ballot));
        return J.ok(o);
    }

    private Object newsOthers(Req r) {
        JsonObject c = typed(r, 0);
        if (c == null) return J.fail("内容不存在");
        return J.ok(J.o("isCollect", collected(r.who(), c) ? 1 : 0, "commentCount", commentCount(c),
                "topCount", topCount(c), "userLikes", liked(r.who(), c) ? 1 : 0));
    }

    private Object videoDetail(Req r) {
        JsonObject c = typed(r, 9);
        if (c == null) return J.fail("内容不存在");
        JsonObject o = detail(r, c);
        String cover = J.s(c, "imgUrl");
        o.add("videoList", J.a(J.o("title", J.s(c, "title"), "playUrls", J.a(J.o("bitStreamName", "标清",
                "playUrl", J.s(c, "videoUrl"), "coverUrl", cover)))));
        o.add("relatedList", related(c).get("relatedList"));
        o.add("templateStyle", J.o("isDisplayCollection", true, "isDisplayShare", true, "isSupportComment", true,
                "isSupportRelatedVideo", true, "isSupportDescription", true));
        o.addProperty("forwardCount", J.i(c, "forwardCount"));
        return J.ok(o);
    }

    private Object audioDetail(Req r) {
        JsonObject c = typed(r, 11);
        if (c == null) return J.fail("内容不存在");
        JsonObject o = detail(r, c);
        o.add("audioList", J.a(J.o("title", J.s(c, "title"), "playUrls", J.a(J.o("bitStreamName", "标准",
                "playUrl", J.s(c, "audioUrl"))))));
        o.add("relatedList", related(c).get("relatedList"));
        o.add("templateStyle", J.o("isSupportRelatedAudio", true));
        return J.ok(o);
    }

    private Object atlasDetail(Req r) {
        JsonObject c = typed(r, 6);
        if (c == null) return J.fail("内容不存在");
        JsonObject o = detail(r, c);
        JsonArray pics = new JsonArray();
        for (JsonElement e : J.arr(c, "images")) pics.add(J.o("imagePath", e.getAsString(), "desc", J.s(c, "summary")));
        o.add("pictureList", pics);
        o.add("relatedList", related(c).get("relatedList"));
        return J.ok(o);
    }

    private Object outerLink(Req r) {
        JsonObject c = typed(r, 12);
        if (c == null) return J.fail("内容不存在");
        return J.ok(J.o("id", J.i(c, "id"), "title", J.s(c, "title"), "linkUrl", J.s(c, "externalLinkURL"),
                "contentType", 12, "shareUrl", J.s(c, "externalLinkURL")));
    }

    private JsonObject specialHead(Req r, JsonObject c) {
        JsonObject o = item(c);
        o.addProperty("specialTitle", J.s(c, "title"));
        o.addProperty("bigResouceUrl", J.s(c, "imgUrl"));
        o.addProperty("detailed", J.s(c, "text"));
        o.addProperty("isCollect", collected(r.who(), c) ? 1 : 0);
        o.add("templateStyle", J.o("theme", J.s(c, "theme", "red"), "style", J.s(c, "style", "1")));
        o.add("specialContentStyle", J.o("style", J.s(c, "style", "1")));
        return o;
    }

    private JsonObject classifyItem(JsonObject x) {
        JsonObject i = item(x);
        i.addProperty("fromFlag", 1);
        i.addProperty("isSpecialContent", 1);
        return i;
    }

    private Object special(Req r) {
        JsonObject c = typed(r, 7);
        if (c == null) return J.fail("专题不存在");
        JsonObject o = specialHead(r, c);
        int size = r.i("pageSize", 4);
        JsonArray classifys = new JsonArray();
        for (JsonObject k : J.objs(J.arr(c, "classifys"))) {
            JsonArray contents = new JsonArray();
            for (int id : J.slice(J.ints(J.arr(k, "contentIds")), 1, size))
                if (content(id) != null) contents.add(classifyItem(content(id)));
            classifys.add(J.o("classifyId", J.i(k, "classifyId"), "classifyName", J.s(k, "classifyName"),
                    "contents", contents, "total", J.arr(k, "contentIds").size()));
        }
        o.add("contentClassifys", classifys);
        o.addProperty("points", readPoints(r, c));
        o.addProperty("message", "操作成功");   // SpecialActivity reads data.message
        return J.ok(o);
    }

    private Object specialColumn(Req r) {
        JsonObject c = typed(r, 7);
        if (c == null) return J.fail("专题不存在");
        JsonObject o = specialHead(r, c);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject k : J.objs(J.arr(c, "classifys")))
            for (int id : J.ints(J.arr(k, "contentIds"))) if (content(id) != null) all.add(content(id));
        JsonArray page = new JsonArray();
        for (JsonObject x : J.slice(all, r.pageNo(), r.pageSize())) page.add(classifyItem(x));
        o.add("contents", page);
        o.addProperty("total", all.size());
        return J.ok(o);
    }

    private Object specialClassify(Req r) {
        int classifyId = r.i("contentClassifyId");
        for (JsonObject c : st.t("contents"))
            for (JsonObject k : J.objs(J.arr(c, "classifys")))
                if (J.i(k, "classifyId") == classifyId) {
                    List<JsonObject> all = new ArrayList<>();
                    for (int id : J.ints(J.arr(k, "contentIds"))) if (content(id) != null) all.add(classifyItem(content(id)));
                    JsonObject o = J.page(all, r);
                    o.addProperty("classifyName", J.s(k, "classifyName"));
                    return J.ok(o);
                }
        return J.fail("分类不存在");
    }

    private Object videoList(Req r) {
        int type = r.i("type");
        List<JsonObject> all = newestFirst(J.filter(st.t("contents"), c -> J.i(c, "contentType") == 9 && J.i(c, "type") == type));
        JsonArray list = new JsonArray();
        for (JsonObject c : J.slice(all, r.pageNo(), r.pageSize())) {
            JsonObject i = item(c);
            i.addProperty("allowComment", J.i(i, "allowComment") == 1);
            i.addProperty("forwardCount", J.i(c, "forwardCount"));
            i.addProperty("userLikes", liked(r.who(), c) ? 1 : 0);
            list.add(i);
        }
        return J.ok(J.o("contentList", list, "total", all.size()));
    }

    private Object latest(Req r) {
        List<JsonObject> all = new ArrayList<>(st.t("contents"));
        all.sort(Comparator.comparingInt((JsonObject c) -> playCount(c)).reversed());
        return J.ok(J.o("contentList", items(J.slice(all, r.pageNo(), r.pageSize())), "total", all.size()));
    }

    private Object forward(Req r) {
        JsonObject c = contentByAnyId(r.i("id", r.i("contentId")), 9);
        if (c == null) return J.fail("内容不存在");
        c.addProperty("forwardCount", J.i(c, "forwardCount") + 1);
        return J.ok(J.o("forwardCount", J.i(c, "forwardCount")));
    }

    private JsonObject tts(JsonObject c) {
        return J.o("id", J.i(c, "id"), "title", J.s(c, "title"), "playUrl", st.host + "files/tts-" + J.i(c, "id") + ".mp3");
    }

    private Object ttsOne(Req r) {
        JsonObject c = content(r.i("contentId"));
        return c == null ? J.fail("内容不存在") : J.ok(tts(c));
    }

    /** channelIds are column ids: the audio of those columns' contents, newest first. */
    private Object ttsMany(Req r) {
        JsonArray list = new JsonArray();
        List<Integer> cols = J.ints(r.s("channelIds"));
        for (JsonObject c : newestFirst(J.filter(st.t("contents"), c -> {
            for (int col : J.ints(J.arr(c, "columns"))) if (cols.contains(col)) return true;
            return false;
        }))) list.add(tts(c));
        return J.ok(J.o("list", list));
    }

    private Object finishStudy(Req r) {
        JsonObject c = content(r.i("contentId"));
        if (c == null) return J.fail("内容不存在");
        st.t("studies").removeIf(s -> J.i(s, "contentId") == J.i(c, "id") && r.who().equals(J.s(s, "who")));
        st.t("studies").add(J.o("who", r.who(), "contentId", J.i(c, "id"), "time", Store.now()));
        return J.ok("学习完成", null);
    }

    private List<JsonObject> studyItems(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.t("contents")) {
            if (J.i(c, "isStudy") != 1) continue;
            JsonObject i = item(c);
            boolean done = false;
            for (JsonObject s : st.t("studies"))
                if (J.i(s, "contentId") == J.i(c, "id") && r.who().equals(J.s(s, "who"))) done = true;
            i.addProperty("isFinish", done);
            l.add(i);
        }
        return l;
    }

    // ==== search ====

    private Object hotWords(Req r) {
        List<JsonObject> words = new ArrayList<>(st.t("hotWords"));
        words.sort(Comparator.comparingInt((JsonObject w) -> J.i(w, "count")).reversed());
        return J.ok(J.o("total", words.size(), "listWord", J.arr(J.slice(words, r.pageNo(), r.pageSize()))));
    }

    private Object search(Req r) {
        String word = r.s("word");
        String token = BackendServer.md5Hex(apiKey + "YOUR_TOKEN_SALT" + r.s("requestTime") + word);
        if (!token.equalsIgnoreCase(r.s("token"))) return J.fail("token错误");
        JsonObject w = null;
        for (JsonObject x : st.t("hotWords")) if (word.equals(J.s(x, "word"))) w = x;
        if (w == null && !word.isEmpty()) st.t("hotWords").add(w = J.o("word", word, "count", 0));
        if (w != null) w.addProperty("count", J.i(w, "count") + 1);
        int flag = r.i("fromFlag");
        List<JsonObject> hits = newestFirst(J.filter(st.t("contents"), c -> {
            int t = J.i(c, "contentType");
            boolean kind = flag == 1 ? t == 7 : flag == 3 ? t == 9 : flag == 2 ? J.i(c, "mediaId") != 0 : t != 7 && t != 9;
            return kind && (J.s(c, "title").contains(word) || J.s(c, "summary").contains(word));
        }));
        JsonArray list = new JsonArray();
        for (JsonObject c : J.slice(hits, r.pageNo(), r.pageSize())) {
            JsonObject i = item(c);
            i.addProperty("fromFlag", flag);
            i.addProperty("url", J.s(i, "shareUrl"));
            list.add(flag == 2 ? MediaApi.mediaItem(i) : i);   // the we-media tab parses as the media lists
        }
        JsonObject d = J.o("total", hits.size(), "list", list);
        return flag == 2 ? J.o("suc", 1, "message", "", "data", d, "list", list) : J.ok(d);
    }

    // ==== comments ====

    private JsonObject commentJson(JsonObject c, Req r, boolean withChildren) {
        JsonObject o = J.copy(c);
        int id = J.i(c, "id");
        o.addProperty("userId", J.i(c, "memberId"));
        o.addProperty("memberNickname", J.s(c, "memberName"));
        o.addProperty("commentContent", J.s(c, "comment"));
        int likes = J.i(c, "topCount");
        boolean mine = false;
        for (JsonObject l : st.t("commentLikes"))
            if (J.i(l, "commentId") == id) {
                likes++;
                if (r.who().equals(J.s(l, "who"))) mine = true;
            }
        o.addProperty("topCount", likes);
        o.addProperty("isTop", mine ? 1 : 0);
        List<JsonObject> replies = J.filter(st.t("comments"), x -> J.i(x, "parentId") == id);
        o.addProperty("replyCount", replies.size());
        if (withChildren) {
            JsonArray kids = new JsonArray();
            for (JsonObject x : replies) kids.add(commentJson(x, r, false));
            o.add("childs", kids);
            o.add("children", kids);
        }
        return o;
    }

    private List<JsonObject> commentsJson(List<JsonObject> l, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : l) out.add(commentJson(c, r, true));
        return out;
    }

    private List<JsonObject> commentsOf(int contentId, int parentId, boolean hot) {
        List<JsonObject> l = J.filter(st.t("comments"), c -> J.i(c, "contentId") == contentId && J.i(c, "parentId") == parentId);
        l.sort(Comparator.comparing((JsonObject c) -> J.s(c, "createdTime")).thenComparingInt(c -> J.i(c, "id")).reversed());
        if (hot) l.sort(Comparator.comparingInt((JsonObject c) -> J.i(c, "topCount")).reversed());
        return l;
    }

    private Object addComment(Req r) {
        JsonObject m = r.member();
        String text = r.s("comment", r.s("content"));
        if (m == null) return J.fail("请先登录");
        if (text.trim().isEmpty()) return J.fail("评论内容不能为空");
        int parent = r.i("parentId");
        int id = st.nextId();
        JsonObject c = J.o("id", id, "contentId", r.i("contentId"), "contentType", r.i("contentType"),
                "type", r.i("type"), "parentId", parent, "comment", text, "memberId", J.i(m, "id"),
                "memberName", r.s("memberNickname", J.s(m, "nickName")), "portrait", J.s(m, "resourceUrl"),
                "createdTime", Store.now(), "topCount", 0, "contentTitle", r.s("contentTitle"), "status", 1);
        JsonArray pics = new JsonArray();
        for (int p : J.ints(r.s("pictureIds"))) if (st.uploads.containsKey(p)) pics.add(st.uploadUrl(p));
        c.add("pictureList", pics);
        st.t("comments").add(c);
        JsonObject parentComment = st.byId("comments", parent);
        if (parentComment != null && J.i(parentComment, "memberId") != J.i(m, "id"))
            st.t("messages").add(J.o("id", st.nextId(), "memberId", J.i(parentComment, "memberId"), "type", 2,
                    "title", J.s(m, "nickName") + "回复了你的评论", "content", text, "message", text,
                    "contentId", J.i(c, "contentId"), "contentType", J.i(c, "contentType"), "createTime", Store.now()));
        return J.ok("评论成功", J.o("id", id, "points", 0));
    }

    private Object commentTree(Req r) {
        List<JsonObject> all = commentsOf(r.i("contentId"), r.i("parentId"), r.i("orderFlag") == 1);
        JsonObject d = J.page(commentsJson(all, r), r);
        d.addProperty("totalCount", all.size());
        return J.ok(d);
    }

    private Object commentsByIds(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (int id : J.ints(r.s("commentIds"))) if (st.byId("comments", id) != null) l.add(st.byId("comments", id));
        return J.ok(J.o("list", J.arr(commentsJson(l, r))));
    }

    private Object commentList(Req r) {
        List<JsonObject> all = J.filter(commentsOf(r.i("contentId"), 0, false), c -> true);
        JsonObject d = J.page(commentsJson(all, r), r);
        d.addProperty("totalCount", all.size());
        return J.ok(d);
    }

    private Object repliesToMe(Req r) {
        int me = r.memberId();
        List<JsonObject> l = J.filter(st.t("comments"), c -> {
            JsonObject p = st.byId("comments", J.i(c, "parentId"));
            return p != null && J.i(p, "memberId") == me;
        });
        return J.ok(J.page(commentsJson(l, r), r));
    }

    private Object likeComment(Req r) {
        int id = r.i("commentId");
        JsonObject c = st.byId("comments", id);
        if (c == null) return J.fail("评论不存在");
        boolean had = false;
        for (JsonObject l : st.t("commentLikes")) if (J.i(l, "commentId") == id && r.who().equals(J.s(l, "who"))) had = true;
        if (!had) st.t("commentLikes").add(J.o("commentId", id, "who", r.who()));
        int count = J.i(commentJson(c, r, false), "topCount");
        return had ? J.o("suc", 0, "message", "已点赞", "data", J.o("topCount", count)) : J.ok("点赞成功", J.o("topCount", count));
    }

    /** MMSApi.saveComment: a comment on a tip-off. */
    private Object mmsComment(Req r) {
        JsonObject m = r.member();
        String text = r.s("comment", r.s("content", r.s("commentContent")));
        int id = r.i("baoliaoId", r.i("programId", r.i("contentId", r.i("id"))));
        if (m == null || text.trim().isEmpty() || st.byId("disclose", id) == null) return J.o("success", false);
        st.t("comments").add(J.o("id", st.nextId(), "contentId", id, "contentType", 16, "type", 16, "parentId", 0,
                "comment", text, "memberId", J.i(m, "id"), "memberName", J.s(m, "nickName"),
                "portrait", J.s(m, "resourceUrl"), "createdTime", Store.now(), "topCount", 0, "status", 1));
        return J.o("success", true);
    }

    /** MMSApi.addLiveComment: a comment on a TV channel. */
    private Object liveComment(Req r) {
        JsonObject m = r.member();
        String text = r.s("comment", r.s("content", r.s("commentContent")));
        if (m == null || text.trim().isEmpty()) return J.o("result", "0");
        st.t("tvComments").add(J.o("id", st.nextId(), "channelId", r.s("channelId", r.s("channel_id")),
                "memberid", J.i(m, "id"), "commentContent", text, "memberNickName", J.s(m, "nickName"),
                "createdTimeDescription", Store.now()));
        return J.o("result", "1");
    }

    // ==== likes, collections, history ====

    boolean liked(String who, JsonObject c) {
        Set<Integer> ids = ids(c);
        for (JsonObject l : st.t("likes")) if (who.equals(J.s(l, "who")) && ids.contains(J.i(l, "contentId"))) return true;
        return false;
    }

    private Object like(Req r, boolean on) {
        JsonObject c = target(r);
        Set<Integer> ids = ids(c);
        boolean had = liked(r.who(), c);
        if (on && !had) st.t("likes").add(J.o("who", r.who(), "contentId", J.i(c, "id"), "contentType", r.i("contentType")));
        if (!on) st.t("likes").removeIf(l -> r.who().equals(J.s(l, "who")) && ids.contains(J.i(l, "contentId")));
        JsonObject d = J.o("topCount", topCount(c), "userLikes", on ? 1 : 0);
        if (on && had) return J.o("suc", 0, "message", "已点赞", "data", d);
        return J.ok(on ? "点赞成功" : "取消成功", d);
    }

    boolean collected(String who, JsonObject c) {
        Set<Integer> ids = ids(c);
        for (JsonObject l : st.t("collects")) if (who.equals(J.s(l, "who")) && ids.contains(J.i(l, "contentId"))) return true;
        return false;
    }

    private Object collect(Req r, boolean on) {
        JsonObject c = target(r);
        if (content(J.i(c, "id")) == null) return J.fail("内容不存在");
        Set<Integer> ids = ids(c);
        boolean had = collected(r.who(), c);
        if (on && !had) st.t("collects").add(0, J.o("who", r.who(), "contentId", J.i(c, "id"),
                "contentType", J.i(c, "contentType"), "time", Store.now()));
        if (!on) st.t("collects").removeIf(l -> r.who().equals(J.s(l, "who")) && ids.contains(J.i(l, "contentId")));
        return J.ok(on ? "收藏成功" : "取消收藏", J.o("isCollect", on ? 1 : 0));
    }

    private List<JsonObject> myCollects(Req r) {
        int type = r.i("contentType");
        return J.filter(st.t("collects"), l -> r.who().equals(J.s(l, "who")) && (type == 0 || J.i(l, "contentType") == type));
    }

    private Object collects(Req r) {
        JsonArray list = new JsonArray();
        List<JsonObject> mine = myCollects(r);
        for (JsonObject l : J.slice(mine, r.pageNo(), r.pageSize())) {
            JsonObject c = content(J.i(l, "contentId"));
            if (c == null) continue;
            JsonObject i = item(c);
            i.addProperty("collectTime", J.s(l, "time"));
            list.add(i);
        }
        return J.ok(J.o("collectArray", list, "total", mine.size()));
    }

    private Object deleteCollects(Req r) {
        List<JsonObject> mine = myCollects(r);
        st.t("collects").removeAll(mine);
        return J.ok("清除成功", null);
    }

    private Object addHistory(Req r) {
        JsonObject d;
        try {
            d = BackendServer.parse(r.s("data", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            return J.fail("参数错误");
        }
        String user = J.s(d, "userId");
        String who = !user.isEmpty() && !"0".equals(user) && st.member(J.i(d, "userId")) != null
                ? "m" + J.i(d, "userId") : "d" + J.s(d, "deviceId", r.s("deviceId", "anonymous"));
        int contentId = J.i(d, "contentID", J.i(d, "contentId"));
        st.t("history").removeIf(h -> who.equals(J.s(h, "who")) && J.i(h, "contentID") == contentId);
        JsonObject h = J.merge(J.o("title", "", "imageUrl", "", "videoUrl", "", "typeId", 0, "contentType", 0), d);
        h.addProperty("id", String.valueOf(st.nextId()));
        h.addProperty("who", who);
        h.addProperty("contentID", contentId);
        h.addProperty("createTime", Store.now());
        st.t("history").add(0, h);
        return J.ok(null);
    }

    private List<JsonObject> myHistory(Req r) {
        return J.filter(st.t("history"), h -> r.who().equals(J.s(h, "who")));
    }

    private Object history(Req r) {
        return J.ok(J.page(myHistory(r), r));
    }

    private Object deleteHistory(Req r) {
        String id = r.s("id");
        int before = st.t("history").size();
        st.t("history").removeAll(J.filter(myHistory(r), h -> id.isEmpty() || id.equals(J.s(h, "id"))));
        return before == st.t("history").size() && !id.isEmpty() ? J.fail("记录不存在") : J.ok("删除成功", null);
    }
}
