package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: self-media accounts ("subscription horn"): categories, accounts, their
 * contents, follow/unfollow, message boards.
 */
final class MediaApi {
    private final Store st;

    private MediaApi(Store st) {
        this.st = st;
    }

    static void register(Map<String, BackendServer.Handler> m, Store st) {
        MediaApi a = st.medias = new MediaApi(st);
        m.put("listAllSelfMediaRecommend", a::recommend);
        m.put("findSelfMediaContentRecommend", a::recommendContents);
        m.put("getSelfMediaCategory", r -> J.ok(J.o("list", a.categories())));
        m.put("getSelfMediaCategoryList", r -> J.ok(J.o("list", a.categories())));
        m.put("listSelfMediaFreChannel", a::byCategory);
        m.put("searchSelfMedia", a::searchMedia);
        m.put("getMySubscribeSelfMedia", a::mine);
        m.put("getSelfMediaFreChannel", a::detail);
        m.put("findContentPageByFreChannelId", a::mediaContents);
        m.put("getSelfContentList", a::mediaContents);
        m.put("findSelfContentListByMmberId", a::followedContents);
        m.put("findMySelfMedioAndSelfMedioContent", a::followedContents);
        m.put("isSubscribe", r -> a.following(r.who(), r.i("id")) ? J.ok("已订阅", null) : J.ok("未订阅", null));
        m.put("subscribeSelfMedia", r -> a.follow(r, true));
        m.put("unSubscribeSelfMedia", r -> a.follow(r, false));
        m.put("listSelfMediaMessagesLabel", r -> J.ok(J.o("list", st.t("mediaMessageLabels"))));
        m.put("listSelfMediaMessages", a::messages);
        m.put("saveSelfMediaMessages", a::saveMessage);
    }

    private JsonArray categories() {
        JsonArray a = new JsonArray();
        for (JsonObject c : st.t("mediaCategories"))
            a.add(J.o("id", J.i(c, "id"), "name", J.s(c, "name"), "categoryName", J.s(c, "name"), "imagePath", J.s(c, "imagePath")));
        return a;
    }

    boolean following(String who, int mediaId) {
        for (JsonObject f : st.t("follows")) if (who.equals(J.s(f, "who")) && J.i(f, "mediaId") == mediaId) return true;
        return false;
    }

    private int fans(int mediaId) {
        int n = J.i(st.byId("medias", mediaId), "fans");
        for (JsonObject f : st.t("follows")) if (J.i(f, "mediaId") == mediaId) n++;
        return n;
    }

    private List<JsonObject> contentsOf(int mediaId) {
        return ContentApi.newestFirst(J.filter(st.t("contents"), c -> J.i(c, "mediaId") == mediaId));
    }

    /** One account with its newest content, as the list parsers and beans read it. */
    JsonObject mediaJson(JsonObject m, Req r) {
        int id = J.i(m, "id");
        List<JsonObject> contents = contentsOf(id);
        JsonObject latest = contents.isEmpty() ? null : contents.get(0);
        JsonObject cj = latest == null ? J.o("contentTitle", "", "contentPublishTime", "", "contentPicUrl", "",
                "contentType", 0, "contentId", 0, "fromFlag", 0)
                : J.o("contentTitle", J.s(latest, "title"), "contentPublishTime", J.s(latest, "publishTime"),
                "contentPicUrl", J.s(latest, "imgUrl"), "contentType", J.i(latest, "contentType"),
                "contentId", J.i(latest, "id"), "fromFlag", 0);
        JsonArray cats = new JsonArray();
        for (JsonObject c : J.objs(J.arr(m, "columns"))) cats.add(c);
        return J.o("id", id, "name", J.s(m, "name"), "lconImagePath", J.s(m, "lconImagePath"),
                "imagePath", J.s(m, "lconImagePath"), "introduce", J.s(m, "introduce"),
                "isSubscribe", following(r.who(), id) ? 1 : 0, "subscribe", following(r.who(), id), "tag", J.i(m, "tag"), "categoryId", J.i(m, "categoryId"),
                "subscribeNum", fans(id), "fansCount", fans(id), "pubContentsCount", contents.size(),
                "isReporterFreChannel", J.i(m, "isReporterFreChannel"), "shareUrl", st.host + "files/media-" + id + ".html",
                "appPublishTime", latest == null ? "" : J.s(latest, "publishTime"), "contentJson", cj,
                "categoryList", cats);
    }

    private Object mediaPage(List<JsonObject> medias, Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject m : medias) all.add(mediaJson(m, r));
        return J.ok(J.page(all, r));
    }

    private Object recommend(Req r) {
        int n = r.i("redisRandomMenber", 6);
        List<JsonObject> l = J.filter(st.t("medias"), m -> J.b(m, "recommend"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : l.subList(0, Math.min(n, l.size()))) out.add(mediaJson(m, r));
        return J.ok(J.o("list", J.arr(out), "total", out.size()));
    }

    private Object byCategory(Req r) {
        int cat = r.i("categoryId");
        String name = r.s("name");
        return mediaPage(J.filter(st.t("medias"), m -> (cat == 0 || J.i(m, "categoryId") == cat)
                && J.s(m, "name").contains(name)), r);
    }

    private Object searchMedia(Req r) {
        String k = r.s("keyWord", r.s("keyword", r.s("name")));
        return mediaPage(J.filter(st.t("medias"), m -> J.s(m, "name").contains(k) || J.s(m, "introduce").contains(k)), r);
    }

    private Object mine(Req r) {
        return mediaPage(J.filter(st.t("medias"), m -> following(r.who(), J.i(m, "id"))), r);
    }

    private Object detail(Req r) {
        JsonObject m = st.byId("medias", r.i("id"));
        return m == null ? J.fail("自媒体不存在") : J.ok(mediaJson(m, r));
    }

    /** A content list item as the media parsers read it: duration in seconds, picList as [{url}]. */
    static JsonObject mediaItem(JsonObject o) {
        int secs = 0;
        for (String p : J.s(o, "duration").split(":")) secs = p.isEmpty() ? secs : secs * 60 + Integer.parseInt(p.trim());
        o.addProperty("duration", secs);
        JsonArray pics = new JsonArray();
        for (com.google.gson.JsonElement e : J.arr(o, "picList")) pics.add(J.o("url", e.getAsString()));
        o.add("picList", pics);
        return o;
    }

    private Object contentPage(List<JsonObject> contents, Req r) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : contents) all.add(mediaItem(st.contents.item(c)));
        JsonObject page = J.page(all, r);
        JsonObject o = J.ok(page);
        o.add("list", page.get("list"));
        return o;
    }

    private Object recommendContents(Req r) {
        return contentPage(ContentApi.newestFirst(J.filter(st.t("contents"), c -> J.i(c, "mediaId") != 0)), r);
    }

    private Object mediaContents(Req r) {
        int id = r.i("frechannelId", r.i("id"));
        int cat = r.i("contentCategoryId", r.i("categoryId"));
        return contentPage(J.filter(contentsOf(id), c -> cat == 0 || J.i(c, "mediaColumnId") == cat), r);
    }

    private Object followedContents(Req r) {
        return contentPage(ContentApi.newestFirst(J.filter(st.t("contents"),
                c -> J.i(c, "mediaId") != 0 && following(r.who(), J.i(c, "mediaId")))), r);
    }

    private Object follow(Req r, boolean on) {
        int id = r.i("id");
        if (st.byId("medias", id) == null) return J.fail("自媒体不存在");
        st.t("follows").removeIf(f -> r.who().equals(J.s(f, "who")) && J.i(f, "mediaId") == id);
        if (on) st.t("follows").add(J.o("who", r.who(), "mediaId", id, "time", Store.now()));
        return J.ok(on ? "订阅成功" : "取消订阅成功", J.o("isSubscribe", on ? 1 : 0, "subscribeNum", fans(id)));
    }

    private Object messages(Req r) {
        int member = r.i("memberId");
        int media = r.i("freChannelId");
        int label = r.i("labelId");
        boolean open = r.i("isOpen") == 1;
        List<JsonObject> l = J.filter(st.t("mediaMessages"), x -> (member == 0 || J.i(x, "memberId") == member)
                && (media == 0 || J.i(x, "freChannelId") == media) && (label == 0 || J.i(x, "labelId") == label)
                && (!open || J.i(x, "isOpen") == 1));
        List<JsonObject> sorted = new ArrayList<>(l);
        sorted.sort((a, b) -> J.s(b, "createdTime").compareTo(J.s(a, "createdTime")));
        return J.ok(J.page(sorted, r));
    }

    private Object saveMessage(Req r) {
        JsonObject m = r.member();
        JsonObject media = st.byId("medias", r.i("freChannelId"));
        if (m == null) return J.fail("请先登录");
        if (media == null) return J.fail("自媒体不存在");
        if (r.s("leaveWord").trim().isEmpty()) return J.fail("请输入留言内容");
        JsonArray pics = new JsonArray();
        for (int id : J.ints(r.s("pictureIds"))) if (st.uploads.containsKey(id)) pics.add(st.uploadUrl(id));
        JsonObject label = st.byId("mediaMessageLabels", r.i("labelId"));
        st.t("mediaMessages").add(J.o("id", st.nextId(), "memberId", J.i(m, "id"), "memberNickname", J.s(m, "nickName"),
                "memberResourceUrl", J.s(m, "resourceUrl"), "freChannelId", J.i(media, "id"),
                "freChannelName", J.s(media, "name"), "leaveWord", r.s("leaveWord"), "isOpen", r.i("isOpen"),
                "contactWay", r.s("contactWay"), "labelId", r.i("labelId"), "labelName", J.s(label, "name"),
                "pictureUrls", pics, "streamInfo", J.o("streamPlayUrl", st.uploads.containsKey(r.i("videoId"))
                        ? st.uploadUrl(r.i("videoId")) : "", "coverUrl", ""),
                "replyContent", "", "status", 0, "createdTime", Store.now()));
        return J.ok("留言成功", null);
    }
}
