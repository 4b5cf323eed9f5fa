/*
 * Routes backend action names to handlers that answer for city services, government questions and
 * their department ranking, tip-offs, live rooms and anchor lives. Each handler reads its
 * arguments from the request and works on named lists taken from the shared Store, and the writing
 * handlers add to or change those lists. Several fields are worked out again on each read rather
 * than kept on the row: reply status, praise counts, comment and like counts, view counts and
 * department rates. Handlers that change data first look up the caller through the request and
 * fail when no member is found or when the member does not own the record. A question can be rated
 * only after it has a reply, and only by the member who asked it, and only once.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: services, government Q&A (politics), tip-offs and expert answers, live rooms
 * and anchor lives.
 */
final class CivicApi {
    private final Store st;

    private CivicApi(Store st) {
        this.st = st;
    }

    static void register(Map<String, BackendServer.Handler> m, Store st) {
        CivicApi a = new CivicApi(st);
        // services
        m.put("listAllServiceInfo", r -> J.okN(a.serviceGroups(r)));
        m.put("listHomePageServiceInfo", r -> J.okN(a.serviceGroups(r)));
        m.put("saveServiceOptional", a::saveServices);
        m.put("getServiceInfoDetail", r -> {
            JsonObject s = a.service(r.i("id"));
            return s == null ? J.failN("404", "服务不存在") : J.okN(s);
        });
        m.put("listServiceInfo", a::searchServices);
        // politics
        m.put("question/getPage", a::questions);
        m.put("question/category/getList", r -> J.okN(J.arr(st.t("questionCategories"))));
        m.put("question/submit", a::submitQuestion);
        m.put("question/getInfoById", a::question);
        m.put("question/evaluate", a::evaluate);
        m.put("praise/praise", a::praise);
        m.put("statics/getPage", a::rank);
        m.put("department/category/getList", r -> J.okN(J.arr(st.t("departmentCategories"))));
        m.put("department/getListByCategoryId", r -> J.okN(J.arr(J.filter(st.t("departments"),
                d -> J.i(d, "categoryId") == r.i("categoryId")))));
        // tip-offs and expert answers
        m.put("listDiscloseChannelByCategoryCode", a::discloseChannels);
        m.put("addDiscloseMaterial", a::addDisclose);
        m.put("getDiscloseMaterialInfo", a::disclose);
        m.put("listDiscloseMaterialByPublish", a::published);
        m.put("listDiscloseMaterialByMemberId", r -> J.ok(J.page(a.discloseList(J.filter(st.t("disclose"),
                d -> J.i(d, "memberId") == r.memberId())), r)));
        // live rooms
        m.put("getLiveroomInfo", a::liveroom);
        m.put("getRewardLogByliveroomId", a::rewardLog);
        m.put("addFlowersLog", a::flowers);
        m.put("addDonationLog", r -> J.fail("支付未完成"));
        m.put("getGuestInfoByGuestid", r -> {
            JsonObject g = J.find(st.t("guests"), "guestId", r.i("guestId"));
            return g == null ? J.fail("嘉宾不存在") : J.ok(g);
        });
        m.put("listGuestReviewByLiveroomidAndSpeechId", r -> J.ok(J.page(J.filter(st.t("guestReviews"),
                g -> J.i(g, "liveroomId") == r.i("liveroomId")), r)));
        // anchor lives
        m.put("addorUpdateAnchorLive", a::saveAnchorLive);
        m.put("getAnchorLiveInfoById", a::anchorLive);
        m.put("deleteAnchorLive", a::deleteAnchorLive);
        m.put("startAnchorLive", r -> a.anchorStatus(r, 1));
        m.put("stopAnchorLive", r -> a.anchorStatus(r, 2));
        m.put("getTopCountLogList", r -> J.ok(J.page(J.filter(st.t("anchorLikes"),
                x -> J.i(x, "anchorLiveId") == r.i("anchorLiveId")), r)));
        m.put("getViewPeopleByAnchorLiveId", a::viewers);
        m.put("getTextBarrageLogList", r -> J.ok(J.page(J.filter(st.t("barrages"),
                x -> J.i(x, "anchorLiveId") == r.i("anchorLiveId")), r)));
        m.put("getAnchorLiveList", a::anchorLives);
        m.put("getAnchorCategoryList", r -> J.ok(J.o("list", st.t("anchorCategories"))));
        m.put("getAnchorInfoById", r -> {
            JsonObject x = st.byId("anchors", r.i("anchorId", r.i("id")));
            return x == null ? J.fail("主播不存在") : J.ok(x);
        });
        m.put("getAnchorHome", r -> J.ok(J.o("anchorList", st.t("anchors"), "liveList", J.arr(a.liveJsons(st.t("anchorLives"))))));
        m.put("getAnchorList", r -> J.ok(J.page(st.t("anchors"), r)));
    }

    // ==== services ====

    JsonObject service(int id) {
        for (JsonObject g : st.t("serviceClassifies"))
            for (JsonObject s : J.objs(J.arr(g, "services")))
                if (J.i(s, "id") == id) return serviceJson(s, g);
        return null;
    }

    private JsonObject serviceJson(JsonObject s, JsonObject group) {
        JsonObject o = J.merge(J.o("publish", 1, "url", "", "sort", 0, "listThumbnail", "", "contentName", "",
                "largePictureId", 0, "largePictureUrl", J.s(s, "logoPictureUrl"), "logoPictureId", 0, "logoPictureUrl", "",
                "pictureUrl", J.s(s, "logoPictureUrl"), "createdTime", "2026-12-01 08:00:00", "classfyStyleMode", 0,
                "channelName", "", "enctype", "1", "contentId", 0, "originalContentId", 0, "contentType", 0,
                "channelIds", "", "modifiedTime", "2026-12-01 08:00:00", "wechatPath", "", "wechatAppletGhid", "",
                "indexMode", 0, "raffleForm", 0, "specialType", 0, "videoType", 0), s);
        o.addProperty("serviceClassifyId", J.i(group, "classifyId"));
        o.addProperty("classifyId", J.i(group, "classifyId"));
        return o;
    }

    private JsonArray serviceGroups(Req r) {
        JsonArray groups = new JsonArray();
        JsonArray mine = new JsonArray();
        JsonObject picks = null;
        for (JsonObject p : st.t("servicePicks")) if (r.who().equals(J.s(p, "who"))) picks = p;
        if (picks != null) {
            for (int id : J.ints(J.arr(picks, "ids"))) if (service(id) != null) mine.add(service(id));
        } else {
            for (JsonObject g : st.t("serviceClassifies"))
                for (JsonObject s : J.objs(J.arr(g, "services"))) if (J.b(s, "home")) mine.add(serviceJson(s, g));
        }
        groups.add(J.o("classifyName", "我的服务", "classifyId", -1, "logoPictureUrl", "", "serviceInfoArray", mine));
        for (JsonObject g : st.t("serviceClassifies")) {
            JsonArray list = new JsonArray();
            for (JsonObject s : J.objs(J.arr(g, "services"))) list.add(serviceJson(s, g));
            groups.add(J.o("classifyName", J.s(g, "classifyName"), "classifyId", J.i(g, "classifyId"),
                    "logoPictureUrl", J.s(g, "logoPictureUrl"), "serviceInfoArray", list));
        }
        return groups;
    }

    private Object saveServices(Req r) {
        if (r.memberId() == 0) return J.failN("401", "请先登录");
        JsonArray data;
        try {
            data = BackendServer.parse(r.s("data", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return J.failN("400", "参数错误");
        }
        List<JsonObject> items = J.objs(data);
        items.sort(Comparator.comparingInt(x -> J.i(x, "sort")));
        JsonArray ids = new JsonArray();
        for (JsonObject x : items) if (service(J.i(x, "serviceId")) != null) ids.add(J.i(x, "serviceId"));
        st.t("servicePicks").removeIf(p -> r.who().equals(J.s(p, "who")));
        st.t("servicePicks").add(J.o("who", r.who(), "ids", ids));
        return J.okN(null);
    }

    private Object searchServices(Req r) {
        String k = r.s("keywords", r.s("keyword"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject g : st.t("serviceClassifies"))
            for (JsonObject s : J.objs(J.arr(g, "services")))
                if (J.s(s, "name").contains(k)) {
                    JsonObject o = serviceJson(s, g);
                    o.addProperty("serviceId", J.i(s, "id"));
                    hits.add(o);
                }
        return J.okN(J.page(hits, r));
    }

    // ==== politics ====

    private JsonObject questionJson(JsonObject q, Req r) {
        JsonObject o = J.copy(q);
        JsonObject dep = st.byId("departments", J.i(q, "departmentId"));
        JsonObject cat = st.byId("questionCategories", J.i(q, "categoryId"));
        boolean replied = !J.s(q, "reply").isEmpty();
        o.addProperty("status", replied ? 5 : 2);   // the app's codes: 2 已审核, 5 已回复
        o.addProperty("statusName", replied ? "已回复" : "待回复");
        o.addProperty("departmentName", J.s(dep, "name"));
        o.addProperty("departmentIcon", J.s(dep, "icon"));
        o.addProperty("categoryName", J.s(cat, "name"));
        if (J.i(q, "userHide") == 1) o.addProperty("memberName", "匿名用户");
        o.remove("memberPhone");
        int ups = 0, downs = 0, mine = 0;
        for (JsonObject p : st.t("praises"))
            if (J.i(p, "questionId") == J.i(q, "id")) {
                if (J.i(p, "praiseType") == 1) ups++;
                else downs++;
                if (r.who().equals(J.s(p, "who"))) mine = J.i(p, "praiseType");
            }
        o.addProperty("ups", ups);
        o.addProperty("downs", downs);
        o.addProperty("praiseType", mine);
        boolean asker = J.i(q, "memberId") == r.memberId() && r.memberId() != 0;
        o.addProperty("canEvaluate", replied && asker && J.i(q, "evaluate") == 0 ? 1 : 0);
        o.addProperty("isShowEvaluate", replied ? 1 : 0);
        for (String k : new String[]{"reply", "replyTime", "imageUrl", "picUrl"}) if (!o.has(k)) o.addProperty(k, "");
        o.addProperty("evaluate", J.i(q, "evaluate"));   // 0 = not rated yet, else the rating given
        o.addProperty("autoEvaluateTime", 7);
        o.addProperty("rating", J.i(q, "evaluate"));
        o.addProperty("isDetailShare", 1);
        o.addProperty("shareUrl", st.host + "files/question-" + J.i(q, "id") + ".html");
        return o;
    }

    private Object questions(Req r) {
        int type = r.i("searchType");
        int me = r.memberId();
        List<JsonObject> l = J.filter(st.t("questions"), q -> type == 0 ? J.i(q, "memberId") == me && me != 0
                : type == 2 ? !J.s(q, "reply").isEmpty() : true);
        l.sort((a, b) -> J.s(b, "submitTime").compareTo(J.s(a, "submitTime")));
        JsonArray out = new JsonArray();
        // the app's question lists (Minqing, UserPolitics) count pages from 1
        for (JsonObject q : J.slice(l, Math.max(1, r.i("pageNo", 1)), r.pageSize())) out.add(questionJson(q, r));
        JsonObject o = J.okN(out);
        o.addProperty("total", l.size());
        return o;
    }

    private Object submitQuestion(Req r) {
        JsonObject m = r.member();
        if (m == null) return J.failN("401", "请先登录");
        String phone = r.s("memberPhone");
        if (r.s("title").trim().isEmpty() || r.s("content").trim().isEmpty()) return J.failN("400", "请填写标题和内容");
        if (st.byId("departments", r.i("departmentId")) == null) return J.failN("400", "请选择部门");
        if (!st.checkSmsCode(phone, r.s("smsMsgCode"))) return J.failN("400", "验证码错误");
        int id = st.nextId();
        st.t("questions").add(J.o("id", id, "memberId", J.i(m, "id"), "categoryId", r.i("categoryId"),
                "departmentId", r.i("departmentId"), "title", r.s("title"), "content", r.s("content"),
                "attachType", r.i("attachType"), "imageUrl", r.s("imageUrl"), "picUrl", r.s("imageUrl"),
                "userHide", r.i("userHide"), "memberName", r.s("memberName", J.s(m, "nickName")),
                "memberPhone", phone, "submitTime", Store.now(), "reply", "", "replyTime", "", "evaluate", 0));
        return J.okN(J.o("id", id));
    }

    private Object question(Req r) {
        JsonObject q = st.byId("questions", r.i("id"));
        return q == null ? J.failN("404", "问政不存在") : J.okN(questionJson(q, r));
    }

    private Object evaluate(Req r) {
        JsonObject q = st.byId("questions", r.i("id"));
        if (q == null) return J.failN("404", "问政不存在");
        if (J.i(questionJson(q, r), "canEvaluate") != 1) return J.failN("400", "不能评价");
        if (r.i("evaluate") < 1 || r.i("evaluate") > 3) return J.failN("400", "评价无效");
        q.addProperty("evaluate", r.i("evaluate"));
        return J.okN(questionJson(q, r));
    }

    private Object praise(Req r) {
        JsonObject q = st.byId("questions", r.i("id"));
        if (q == null) return J.failN("404", "问政不存在");
        int type = r.i("praiseType");
        JsonObject old = null;
        for (JsonObject p : st.t("praises")) if (J.i(p, "questionId") == J.i(q, "id") && r.who().equals(J.s(p, "who"))) old = p;
        if (old != null) st.t("praises").remove(old);
        if (type != 0)   // 0 withdraws the member's earlier praise
            st.t("praises").add(J.o("questionId", J.i(q, "id"), "who", r.who(), "praiseType", type));
        JsonObject o = questionJson(q, r);
        return J.okN(J.o("ups", J.i(o, "ups"), "downs", J.i(o, "downs"), "praiseType", J.i(o, "praiseType")));
    }

    private Object rank(Req r) {
        String from = r.s("startTimeStr"), to = r.s("endTimeStr", "9999");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : st.t("departments")) {
            int total = 0, replied = 0, rated = 0, satisfied = 0;
            for (JsonObject q : st.t("questions")) {
                String t = J.s(q, "submitTime");
                if (J.i(q, "departmentId") != J.i(d, "id") || t.compareTo(from) < 0 || t.compareTo(to + "~") > 0) continue;
                total++;
                if (!J.s(q, "reply").isEmpty()) replied++;
                if (J.i(q, "evaluate") > 0) {
                    rated++;
                    if (J.i(q, "evaluate") >= 2) satisfied++;
                }
            }
            rows.add(J.o("departmentId", J.i(d, "id"), "departmentName", J.s(d, "name"), "departmentIcon", J.s(d, "icon"),
                    "questionCount", total, "replyCount", replied, "replyRate", total == 0 ? 0 : 100 * replied / total,
                    "satisfyRate", rated == 0 ? 0 : 100 * satisfied / rated));
        }
        String key = r.i("staticsType") == 1 ? "satisfyRate" : "replyRate";
        rows.sort((a, b) -> J.i(b, key) - J.i(a, key));
        // the ranking (PoliticalRankFragment) numbers its pages from 1
        return J.okN(J.arr(J.slice(rows, Math.max(1, r.i("pageNo", 1)), r.pageSize())));
    }

    // ==== tip-offs ====

    private Object discloseChannels(Req r) {
        int type = r.i("type");
        return J.ok(J.page(J.filter(st.t("discloseChannels"), c -> J.i(c, "type") == type), r));
    }

    private JsonObject discloseJson(JsonObject d) {
        JsonObject o = J.copy(d);
        JsonObject ch = st.byId("discloseChannels", J.i(d, "channelId"));
        o.addProperty("channelName", J.s(ch, "name"));
        JsonArray pics = new JsonArray();
        for (JsonElement u : J.arr(d, "pictureUrls")) pics.add(J.o("url", u.getAsString(), "picUrl", u.getAsString()));
        o.add("pictureList", pics);
        o.add("pictureUrlList", J.arr(d, "pictureUrls"));
        o.add("streamInfo", J.o("streamPlayUrl", J.s(d, "videoUrl"), "samplePicUrl", ""));
        o.addProperty("channelId", String.valueOf(J.i(d, "channelId")));
        o.addProperty("publishTime", J.s(d, "createTime"));
        o.addProperty("contentCreationTime", J.s(d, "createTime"));
        o.addProperty("editor", "");
        o.addProperty("editorId", "");
        JsonArray comments = new JsonArray();
        for (JsonObject c : st.t("comments"))
            if (J.i(c, "contentId") == J.i(d, "id") && J.i(c, "contentType") == 16) comments.add(c);
        o.add("replies", comments);
        o.add("mediaReplies", comments);
        o.addProperty("commentCount", comments.size());
        int likes = 0;
        for (JsonObject l : st.t("likes")) if (J.i(l, "contentId") == J.i(d, "id")) likes++;
        o.addProperty("topCount", likes);
        o.addProperty("shareUrl", st.host + "files/baoliao-" + J.i(d, "id") + ".html");
        for (String k : new String[]{"replyContent", "replyTime", "address", "videoUrl", "title"}) if (!o.has(k)) o.addProperty(k, "");
        return o;
    }

    private List<JsonObject> discloseList(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : l) {
            // list rows carry pictures as objects (PictureBean), the detail as plain URLs
            JsonObject j = discloseJson(d);
            j.add("pictureUrlList", j.get("pictureList"));
            out.add(j);
        }
        out.sort((a, b) -> J.s(b, "createTime").compareTo(J.s(a, "createTime")));
        return out;
    }

    private Object addDisclose(Req r) {
        JsonObject m = r.member();
        if (m == null) return J.fail("请先登录");
        JsonObject body;
        try {
            body = r.body.startsWith("{") ? BackendServer.parse(r.body).getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return J.fail("参数错误");
        }
        String text = J.s(body, "description");
        if (text.trim().isEmpty()) return J.fail("请填写内容");
        JsonObject ch = st.byId("discloseChannels", J.i(body, "channelId"));
        if (ch == null) return J.fail("请选择话题");
        JsonArray pics = new JsonArray();
        for (int id : J.ints(J.arr(body, "pictureIdList"))) if (st.uploads.containsKey(id)) pics.add(st.uploadUrl(id));
        int stream = J.i(body, "streamId");
        int id = st.nextId();
        st.t("disclose").add(J.o("id", id, "memberId", J.i(m, "id"), "memberNickname", r.s("memberNickname", J.s(m, "nickName")),
                "memberResourceUrl", J.s(m, "resourceUrl"), "channelId", J.i(ch, "id"), "title", J.s(body, "title"),
                "description", text, "content", text, "address", J.s(body, "address"), "longitude", J.s(body, "longitude"),
                "latitude", J.s(body, "latitude"), "source", J.i(body, "source"), "type", r.i("type"),
                "pictureUrls", pics, "videoUrl", st.uploads.containsKey(stream) ? st.uploadUrl(stream) : "",
                "status", 0, "replyContent", "", "createTime", Store.now()));
        return J.ok("提交成功", J.o("id", id));
    }

    private Object disclose(Req r) {
        JsonObject d = st.byId("disclose", r.i("id"));
        if (d == null) return J.fail("报料不存在");
        return J.ok(discloseJson(d));
    }

    private Object published(Req r) {
        JsonObject ch = st.byId("discloseChannels", r.i("channelId"));
        List<JsonObject> l = J.filter(st.t("disclose"), d -> (ch == null || J.i(d, "channelId") == J.i(ch, "id"))
                && J.i(d, "status") == 1);
        JsonObject page = J.page(discloseList(l), r);
        page.add("channelJSON", J.o("imgUrl", J.s(ch, "imgUrl"), "name", J.s(ch, "name"),
                "description", J.s(ch, "description"), "introduction", J.s(ch, "introduction")));
        return J.ok(page);
    }

    // ==== live rooms ====

    private Object liveroom(Req r) {
        JsonObject x = st.byId("liverooms", r.i("liveroomId"));
        if (x == null) return J.fail("直播间不存在");
        st.t("liveViews").add(J.o("liveroomId", J.i(x, "id"), "who", r.who()));
        JsonObject o = J.merge(J.o("editor", "", "editorId", "", "code", "L" + J.i(x, "id"), "channelName", "",
                "channelId", "", "contentCreationTime", J.s(x, "startTime"), "replayUrl", "", "playUrl", "",
                "description", "", "introductionHtml", "", "backers", J.a(),
                "vote", J.o("relatedVoteId", 0, "relatedVoteRaffleId", 0),
                "comment", J.o("relatedRaffleId", 0, "relatedRaffleChance", 0), "bindRaffleId", 0, "bindRaffleForm", 0,
                "supportFlowers", false, "flowersOption", J.a(), "supportDonation", false,
                "donationOption", J.o("supportCustom", false, "options", J.a()), "payType", "", "supportBarrage", false,
                "tabPages", J.a(J.o("name", "直播", "label", "tw", "tabType", 1, "category", "tw"),
                        J.o("name", "评论", "label", "comment", "tabType", 2, "category", "comment"),
                        J.o("name", "简介", "label", "intro", "tabType", 3, "category", "intro"))), x);
        o.addProperty("partCount", partCount(x));
        o.addProperty("shareUrl", st.host + "files/live-" + J.i(x, "id") + ".html");
        return J.ok(o);
    }

    private int partCount(JsonObject x) {
        return J.i(x, "partCount") + J.filter(st.t("liveViews"), v -> J.i(v, "liveroomId") == J.i(x, "id")).size();
    }

    private Object rewardLog(Req r) {
        JsonObject x = st.byId("liverooms", r.i("liveroomId"));
        if (x == null) return J.fail("直播间不存在");
        int flowers = 0;
        for (JsonObject f : st.t("flowers")) if (J.i(f, "liveroomId") == J.i(x, "id")) flowers += J.i(f, "number", 1);
        int tops = 0;
        // a like on the room is stored under the list content that points at it (its "ref")
        List<Integer> roomIds = new ArrayList<>();
        roomIds.add(J.i(x, "id"));
        for (JsonObject c : st.t("contents")) if (J.i(c, "contentType") == 4 && J.i(c, "ref") == J.i(x, "id")) roomIds.add(J.i(c, "id"));
        for (JsonObject l : st.t("likes")) if (roomIds.contains(J.i(l, "contentId"))) tops++;
        return J.ok(J.o("flowerTimes", flowers, "donationTimes", 0, "topTimes", tops, "partCount", partCount(x),
                "viewTimes", partCount(x)));
    }

    private Object flowers(Req r) {
        JsonObject x = st.byId("liverooms", r.i("liveroomId"));
        JsonObject m = r.member();
        if (x == null) return J.fail("直播间不存在");
        if (m == null) return J.fail("请先登录");
        if (r.i("chargeType") != 0) return J.fail("支付未完成");
        st.t("flowers").add(J.o("liveroomId", J.i(x, "id"), "memberId", J.i(m, "id"),
                "memberNickname", r.s("memberNickname", J.s(m, "nickName")), "portraitUrl", J.s(m, "resourceUrl"),
                "flowerJson", r.s("flowerJson"), "number", Math.max(1, r.i("number", 1)), "time", Store.now()));
        return J.ok("送花成功", null);
    }

    // ==== anchor lives ====

    private List<JsonObject> liveJsons(List<JsonObject> l) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : l) out.add(liveJson(x));
        return out;
    }

    private JsonObject liveJson(JsonObject x) {
        JsonObject o = J.copy(x);
        JsonObject anchor = st.byId("anchors", J.i(x, "anchorId"));
        o.addProperty("anchorName", J.s(anchor, "anchorName"));
        o.addProperty("headPictureUrl", J.s(anchor, "headPictureUrl"));
        o.addProperty("viewPeople", J.filter(st.t("anchorViews"), v -> J.i(v, "anchorLiveId") == J.i(x, "anchorLiveId")).size());
        o.addProperty("topCount", J.filter(st.t("anchorLikes"), v -> J.i(v, "anchorLiveId") == J.i(x, "anchorLiveId")).size());
        o.addProperty("shareUrl", st.host + "files/anchor-live-" + J.i(x, "anchorLiveId") + ".html");
        return o;
    }

    private JsonObject anchorLiveById(int id) {
        return J.find(st.t("anchorLives"), "anchorLiveId", id);
    }

    private Object saveAnchorLive(Req r) {
        JsonObject m = r.member();
        if (m == null) return J.fail("请先登录");
        JsonObject anchor = J.find(st.t("anchors"), "memberId", J.i(m, "id"));
        if (anchor == null) return J.fail("您还不是主播");
        if (r.s("anchorliveName").trim().isEmpty()) return J.fail("请填写直播名称");
        JsonObject x = anchorLiveById(r.i("anchorLiveId"));
        if (x == null) {
            int id = st.nextId();
            x = J.o("anchorLiveId", id, "id", id, "anchorId", J.i(anchor, "id"), "status", 0,
                    "pushUrl", "rtmp://127.0.0.1/live/" + id, "barrageServerUrl", "ws://127.0.0.1/barrage/" + id);
            st.t("anchorLives").add(0, x);
        } else if (J.i(x, "anchorId") != J.i(anchor, "id")) return J.fail("无权修改");
        x.addProperty("anchorliveName", r.s("anchorliveName"));
        x.addProperty("startTime", r.s("startTime"));
        x.addProperty("resolution", r.s("resolution"));
        x.addProperty("screenDirection", r.i("screenDirection"));
        int img = r.i("imageId", -1);
        x.addProperty("imageUrl", st.uploads.containsKey(img) ? st.uploadUrl(img) : J.s(x, "imageUrl"));
        return J.ok("保存成功", J.o("id", J.i(x, "anchorLiveId")));
    }

    private Object anchorLive(Req r) {
        JsonObject x = anchorLiveById(r.i("anchorLiveId"));
        if (x == null) return J.fail("直播不存在");
        if (r.memberId() != 0 && r.i("type") != 0) {
            st.t("anchorViews").removeIf(v -> J.i(v, "anchorLiveId") == J.i(x, "anchorLiveId") && r.who().equals(J.s(v, "who")));
            JsonObject m = r.member();
            st.t("anchorViews").add(J.o("anchorLiveId", J.i(x, "anchorLiveId"), "who", r.who(),
                    "memberNickname", J.s(m, "nickName"), "headPictureUrl", J.s(m, "resourceUrl")));
        }
        return J.ok(liveJson(x));
    }

    private boolean owns(Req r, JsonObject x) {
        JsonObject anchor = st.byId("anchors", J.i(x, "anchorId"));
        return anchor != null && J.i(anchor, "memberId") == r.memberId() && r.memberId() != 0;
    }

    private Object deleteAnchorLive(Req r) {
        JsonObject x = anchorLiveById(r.i("anchorLiveId"));
        if (x == null) return J.fail("直播不存在");
        if (!owns(r, x)) return J.fail("无权删除");
        st.t("anchorLives").remove(x);
        return J.ok("删除成功", null);
    }

    private Object anchorStatus(Req r, int status) {
        JsonObject x = anchorLiveById(r.i("anchorLiveId"));
        if (x == null) return J.fail("直播不存在");
        if (!owns(r, x)) return J.fail("无权操作");
        x.addProperty("status", status);
        return J.ok(null);
    }

    private Object viewers(Req r) {
        List<JsonObject> l = J.filter(st.t("anchorViews"), v -> J.i(v, "anchorLiveId") == r.i("anchorLiveId"));
        return J.ok(J.o("list", J.arr(l), "total", l.size(), "viewPeople", l.size()));
    }

    private Object anchorLives(Req r) {
        int cat = r.i("categoryId");
        List<JsonObject> l = J.filter(st.t("anchorLives"), x -> cat == 0 || J.i(x, "categoryId") == cat);
        return J.ok(J.page(liveJsons(l), r));
    }
}
