package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in backend: ballots, questionnaires, raffles, activities (sign-up and entries), the points
 * mall with its orders and delivery addresses.
 */
final class ActivityApi {
    private final Store st;

    private ActivityApi(Store st) {
        this.st = st;
    }

    static void register(Map<String, BackendServer.Handler> m, Store st) {
        ActivityApi a = st.activities = new ActivityApi(st);
        // ballots
        m.put("ballotDetailed", a::ballot);
        m.put("validateHasBallotOrNotByMember", r -> J.ok(J.o("suc", a.voted(st.byId("ballots", r.i("ballotId")), r) ? 2 : 1)));
        m.put("addBallotData", a::vote);
        m.put("listBallot", a::ballots);
        // questionnaires
        m.put("listQuestionnaireByCode", a::questionnaires);
        m.put("getQuestionnaireDetail", a::questionnaire);
        m.put("getQuestionnaireSubjects", a::subjects);
        m.put("addQuestionAnswer", a::answer);
        // raffles
        m.put("findOneDrawRaffleById", a::raffle);
        m.put("listDrawRaffle", r -> J.ok(J.page(a.raffleList(), r)));
        m.put("getDrawRaffleTimes", a::raffleTimes);
        m.put("doDrawRaffle", a::draw);
        m.put("listAwardByDrawRaffleId", a::awards);
        m.put("getDrawRaffleChance", a::chance);
        m.put("listAwardLogsByMemberId", r -> J.ok(J.page(J.filter(st.t("awardLogs"),
                l -> J.i(l, "memberId") == r.memberId()), r)));
        // activities
        m.put("listActivity", a::activities);
        m.put("getActivityById", a::activity);
        m.put("getApplyStatus", a::applyStatus);
        m.put("getApplyMemberModelByActivityId", r -> a.form(r, "memberForm"));
        m.put("getApplyFormModelByActivityId", r -> a.form(r, "workForm"));
        m.put("getApplyStatusByActivityIdAndPhone", a::applyStatusByPhone);
        m.put("addApplyMember", a::apply);
        m.put("addApplyForm", a::addEntry);
        m.put("listApplyFormByActivityId", a::entries);
        m.put("multiselectTopApplyForm", a::voteEntries);
        m.put("topApplyForm", a::voteEntries);
        m.put("getApplyFormDetail", r -> {
            JsonObject e = st.byId("applyForms", r.i("applyFormId"));
            return e == null ? J.fail("作品不存在") : J.ok(a.entryJson(e, r));
        });
        m.put("listActivitiesByMemberId", a::myActivities);
        // mall
        m.put("getCommodityCate", a::categories);
        m.put("listCommodity", a::commodities);
        m.put("getCommodityDetailed", a::commodity);
        m.put("addOrderForm", a::order);
        m.put("getOrderFormDetailed", r -> {
            JsonObject o = st.byId("orders", r.i("orderFormId"));
            return o == null ? J.fail("订单不存在") : J.ok(o);
        });
        m.put("confirmTakeDelivery", a::confirmDelivery);
        m.put("listOrderFormByMemberId", r -> J.ok(J.page(J.filter(st.t("orders"),
                o -> J.i(o, "memberId") == r.memberId()), r)));
        m.put("listOrderFormByMerchantId", r -> J.ok(J.page(st.t("orders"), r)));
        // addresses
        m.put("listAddress", r -> J.ok(J.o("list", J.arr(a.addresses(r.memberId())))));
        m.put("addAddress", r -> a.saveAddress(r, null));
        m.put("updateAddress", r -> a.saveAddress(r, st.byId("addresses", r.i("addressId"))));
        m.put("deleteAddress", a::deleteAddress);
        m.put("updateDefaultAddress", a::defaultAddress);
    }

    // ==== ballots ====

    private List<JsonObject> votesOf(JsonObject ballot) {
        return J.filter(st.t("votes"), v -> J.i(v, "ballotId") == J.i(ballot, "id"));
    }

    boolean voted(JsonObject ballot, Req r) {
        if (ballot == null) return false;
        for (JsonObject v : votesOf(ballot)) if (r.who().equals(J.s(v, "who"))) return true;
        return false;
    }

    private int itemCount(JsonObject ballot, JsonObject item) {
        int n = J.i(item, "amount");
        for (JsonObject v : votesOf(ballot)) if (J.ints(J.arr(v, "itemIds")).contains(J.i(item, "itemId"))) n++;
        return n;
    }

    private Object ballot(Req r) {
        JsonObject b = st.byId("ballots", r.i("id", r.i("ballotId")));
        if (b == null) return J.fail("投票不存在");
        JsonObject o = J.copy(b);
        o.remove("items");
        JsonArray items = new JsonArray();
        int sum = 0;
        for (JsonObject it : J.objs(J.arr(b, "items"))) {
            int n = itemCount(b, it);
            sum += n;
            items.add(J.o("itemId", J.i(it, "itemId"), "itemTitle", J.s(it, "itemTitle"), "title", J.s(it, "itemTitle"),
                    "imagePath", J.s(it, "imagePath"), "resourceUrl", J.s(it, "imagePath"), "amount", n, "count", n,
                    "isDefault", 0));
        }
        o.add("itemList", items);
        o.addProperty("sum", sum);
        o.addProperty("count", votesOf(b).size() + J.i(b, "voters"));
        o.addProperty("isBalloted", voted(b, r));
        o.add("templateStyle", J.o("theme", J.s(b, "theme", "red"), "style", "1"));
        for (String k : new String[]{"editor", "editorId", "subtopicTitle", "description", "ballotImagePath"})
            if (!o.has(k)) o.addProperty(k, "");
        o.addProperty("points", 0);
        o.addProperty("shareUrl", st.host + "files/ballot-" + J.i(b, "id") + ".html");
        // the app's JsonParser.ballotDetailed reads the ballot from data.data, templateStyle from data
        o.add("data", J.copy(o));
        return J.ok(o);
    }

    /** The vote block embedded in a news detail. */
    JsonObject embeddedVote(JsonObject b) {
        JsonArray items = new JsonArray();
        for (JsonObject it : J.objs(J.arr(b, "items")))
            items.add(J.o("itemId", J.i(it, "itemId"), "title", J.s(it, "itemTitle"), "count", itemCount(b, it)));
        return J.o("voteId", J.i(b, "id"), "title", J.s(b, "title"), "subtopicList", J.a(J.o("subtopicId", J.i(b, "id"), "subtopicTitle",
                J.s(b, "subtopicTitle", J.s(b, "title")), "multiselect", J.i(b, "multipleChoise"), "itemList", items)));
    }

    private Object vote(Req r) {
        JsonObject b = st.byId("ballots", r.i("ballotId"));
        if (b == null) return J.fail("投票不存在");
        List<Integer> chosen = J.ints(r.s("itemIds"));
        Set<Integer> valid = new HashSet<>();
        for (JsonObject it : J.objs(J.arr(b, "items"))) valid.add(J.i(it, "itemId"));
        int max = J.i(b, "multipleChoise") == 1 ? Math.max(1, J.i(b, "multiselectNumber")) : 1;
        String message;
        int suc;
        if (voted(b, r)) {
            suc = 2;
            message = "您已投过票";
        } else if (J.i(b, "status") != 1) {
            suc = 0;
            message = "投票未开始或已结束";
        } else if (chosen.isEmpty() || chosen.size() > max || !valid.containsAll(chosen)
                || new HashSet<>(chosen).size() != chosen.size()) {
            suc = 0;
            message = "请选择1到" + max + "个选项";
        } else {
            st.t("votes").add(J.o("ballotId", J.i(b, "id"), "who", r.who(), "itemIds", J.arr(chosen), "time", Store.now()));
            suc = 1;
            message = "投票成功";
        }
        int total = 0;
        JsonArray items = new JsonArray();
        for (JsonObject it : J.objs(J.arr(b, "items"))) {
            int n = itemCount(b, it);
            total += n;
            items.add(J.o("itemId", J.i(it, "itemId"), "title", J.s(it, "itemTitle"), "resourceUrl", J.s(it, "imagePath"), "count", n));
        }
        int points = suc == 1 ? st.addScore(r.member(), J.i(J.obj(st.seed, "scoreRules"), "vote", 0), "参与投票") : 0;
        return J.ok(message, J.o("suc", suc, "message", message, "count", votesOf(b).size() + J.i(b, "voters"),
                "points", points, "vote", J.o("total", total, "itemList", items)));
    }

    private Object ballots(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : st.t("ballots"))
            l.add(J.o("id", J.i(b, "id"), "title", J.s(b, "title"), "startTime", J.s(b, "startTime"),
                    "endTime", J.s(b, "endTime"), "imgUrl", J.s(b, "ballotImagePath"), "status", J.i(b, "status")));
        JsonObject d = J.page(l, r);
        d.add("templateStyle", J.o("style", "1"));
        return J.ok(d);
    }

    // ==== questionnaires ====

    private List<JsonObject> answersOf(int questionnaireId) {
        return J.filter(st.t("answers"), x -> J.i(x, "questionnaireId") == questionnaireId);
    }

    private boolean answered(int questionnaireId, Req r) {
        for (JsonObject x : answersOf(questionnaireId)) if (r.who().equals(J.s(x, "who"))) return true;
        return false;
    }

    /** The app's questionnaire status: 1 not started, 2 running, 3 over (by start/end time; seed status other than 1 = closed). */
    private static int surveyStatus(JsonObject q) {
        String now = Store.now();
        if (J.i(q, "status", 1) != 1 || (!J.s(q, "endTime").isEmpty() && now.compareTo(J.s(q, "endTime")) > 0)) return 3;
        return now.compareTo(J.s(q, "startTime")) < 0 ? 1 : 2;
    }

    private Object questionnaires(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject q : st.t("questionnaires"))
            l.add(J.o("id", J.i(q, "id"), "title", J.s(q, "title"), "startTime", J.s(q, "startTime"),
                    "endTime", J.s(q, "endTime"), "focusThumbnail", J.s(q, "focusPicUrl"), "status", surveyStatus(q),
                    "isDraw", J.b(q, "isSubmitDraw")));
        return J.ok(J.page(l, r));
    }

    private Object questionnaire(Req r) {
        JsonObject q = st.byId("questionnaires", r.i("questionnaireId", r.i("id")));
        if (q == null) return J.fail("问卷不存在");
        JsonObject o = J.merge(J.o("introduction", "", "description", "", "text", "", "startDate", "", "endDate", "",
                "focusPictureId", 0, "focusPicUrl", "", "isMultiagent", false, "isSubmitDraw", false,
                "relatedSubmitDrawid", 0, "isGrade", false, "drawMingrade", 0, "relatedGradeDrawid", 0,
                "isMemberInfo", false, "editor", "", "editorId", "", "status", 1), q);
        o.remove("subjects");
        o.addProperty("status", surveyStatus(q));
        int n = answersOf(J.i(q, "id")).size();
        // involvementNumber is the quota of participants (0: no limit), participateNumber how many took part
        o.addProperty("involvementNumber", J.i(q, "involvementNumber"));
        o.addProperty("participateNumber", n);
        o.addProperty("shareUrl", st.host + "files/survey-" + J.i(q, "id") + ".html");
        o.addProperty("isAnswer", answered(J.i(q, "id"), r));
        return J.ok(o);
    }

    private Object subjects(Req r) {
        JsonObject q = st.byId("questionnaires", r.i("questionnaireId"));
        if (q == null) return J.fail("问卷不存在");
        boolean done = answered(J.i(q, "id"), r);
        JsonArray list = new JsonArray();
        for (JsonObject s : J.objs(J.arr(q, "subjects"))) {
            JsonArray opts = new JsonArray();
            for (JsonObject op : J.objs(J.arr(s, "options")))
                opts.add(J.o("itemId", J.i(op, "itemId"), "itemTitle", J.s(op, "itemTitle"), "dataResourceid", 0, "dataPath", ""));
            list.add(J.o("subjectId", J.i(s, "subjectId"), "questionnaireId", J.i(q, "id"), "title", J.s(s, "title"),
                    "fillingTitle", J.s(s, "fillingTitle"), "supportPicture", false, "isAnswer", done,
                    "mostOptions", J.i(s, "mostOptions", 1), "maxWordcount", J.i(s, "maxWordcount", 200),
                    "minWordcount", J.i(s, "minWordcount"), "score", J.i(s, "score"), "type", J.i(s, "type", 1), "options", opts));
        }
        JsonObject o = J.ok(J.o("list", list, "total", list.size()));
        o.add("list", list);   // the study screen (AnswerContentActivity) reads a top-level list
        return o;
    }

    private Object answer(Req r) {
        JsonObject q = st.byId("questionnaires", r.i("questionnaireId"));
        if (q == null) return J.fail("问卷不存在");
        if (surveyStatus(q) != 2) return J.fail("问卷未开始或已结束");
        if (!J.b(q, "isMultiagent") && answered(J.i(q, "id"), r)) return J.fail("您已参与过该问卷");
        JsonArray values;
        try {
            values = BackendServer.parse(r.s("subjectValue", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return J.fail("答案格式错误");
        }
        int score = 0, rightNumber = 0, graded = 0;
        for (JsonObject s : J.objs(J.arr(q, "subjects"))) {
            String given = "";
            for (JsonObject v : J.objs(values)) if (J.i(v, "subtopic_id") == J.i(s, "subjectId")) given = J.s(v, "value");
            if (given.isEmpty() && J.b(s, "required")) return J.fail("请完成第" + J.i(s, "subjectId") + "题");
            List<Integer> right = J.ints(J.arr(s, "answer"));
            if (!right.isEmpty()) graded++;
            if (!right.isEmpty() && new HashSet<>(J.ints(given)).equals(new HashSet<>(right))) {
                score += J.i(s, "score");
                rightNumber++;
            }
        }
        int id = st.nextId();
        st.t("answers").add(J.o("id", id, "questionnaireId", J.i(q, "id"), "who", r.who(), "values", values,
                "score", score, "time", Store.now()));
        boolean grade = J.b(q, "isGrade");
        boolean draw = J.b(q, "isSubmitDraw") || (grade && score >= J.i(q, "drawMingrade"));
        int raffleId = J.b(q, "isSubmitDraw") ? J.i(q, "relatedSubmitDrawid") : J.i(q, "relatedGradeDrawid");
        if (draw) grantChance(raffleId, r, "q" + J.i(q, "id"));
        JsonObject raffle = st.byId("raffles", raffleId);
        JsonObject m = r.member();
        return J.ok("提交成功", J.o("questionAnswerId", id, "isDrawRaffle", draw, "isGrade", grade,
                "raffleId", raffleId, "raffleForm", J.i(raffle, "raffleForm"), "score", score,
                // the study result screen (AnswerFinishActivity)
                "rightNumber", rightNumber, "wrongNumber", graded - rightNumber,
                "accuracy", graded == 0 ? "" : rightNumber * 100 / graded + "%", "studyDuration", "",
                "portraitUrl", m == null ? "" : J.s(m, "resourceUrl")));
    }

    // ==== raffles ====

    private List<JsonObject> raffleList() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : st.t("raffles")) l.add(raffleJson(x));
        return l;
    }

    private JsonObject raffleJson(JsonObject x) {
        JsonObject o = J.merge(J.o("startDate", "", "endDate", "", "raffleType", 1, "raffleForm", 0, "nodeUserId", 0,
                "nodeCode", J.s(st.seed, "nodeCode"), "resourceId", 0, "resourceUrl", "", "backgroundMusicId", 0,
                "subhead", "", "details", "", "status", 1), x);
        o.remove("awards");
        return o;
    }

    private Object raffle(Req r) {
        JsonObject x = st.byId("raffles", r.i("id", r.i("drawRaffleId")));
        if (x == null) return J.fail("抽奖不存在");
        JsonObject o = raffleJson(x);
        o.addProperty("points", 0);
        return J.ok(o);
    }

    private int surplus(JsonObject x, Req r) {
        int used = 0;
        for (JsonObject d : st.t("draws"))
            if (J.i(d, "raffleId") == J.i(x, "id") && r.who().equals(J.s(d, "who")) && Store.today().equals(J.s(d, "day"))) used++;
        int extra = 0;
        for (JsonObject c : st.t("raffleChances")) if (J.i(c, "raffleId") == J.i(x, "id") && r.who().equals(J.s(c, "who"))) extra++;
        return Math.max(0, J.i(x, "times", 1) + extra - used);
    }

    private Object raffleTimes(Req r) {
        JsonObject x = st.byId("raffles", r.i("drawRaffleId"));
        if (x == null) return J.fail("抽奖不存在");
        int left = surplus(x, r);
        return J.ok("剩余" + left + "次", J.o("drawRaffleId", J.i(x, "id"), "surplusTimes", left,
                "message", left > 0 ? "剩余" + left + "次" : "今日抽奖次数已用完"));
    }

    private Object draw(Req r) {
        JsonObject x = st.byId("raffles", r.i("drawRaffleId"));
        JsonObject m = r.member();
        if (x == null) return J.fail("抽奖不存在");
        if (m == null || J.b(m, "anonymous")) return J.fail("请先登录");
        if (J.i(x, "status", 1) != 1) return J.fail("抽奖未开始或已结束");
        int left = surplus(x, r);
        JsonObject d = J.o("drawRaffleId", J.i(x, "id"), "surplusTimes", left, "result", 0,
                "raffleType", J.i(x, "raffleType", 1), "raffleForm", J.i(x, "raffleForm"), "awardid", "",
                "awardName", "谢谢参与", "awardType", 0, "coins", 0);
        if (left <= 0) return J.o("suc", 0, "message", "抽奖次数已用完", "data", d);
        int n = J.filter(st.t("draws"), q -> J.i(q, "raffleId") == J.i(x, "id")).size();
        st.t("draws").add(J.o("raffleId", J.i(x, "id"), "who", r.who(), "day", Store.today()));
        d.addProperty("surplusTimes", left - 1);
        // weighted pick over awards in stock, repeatable for a given draw number
        List<JsonObject> stock = J.filter(J.objs(J.arr(x, "awards")), w -> J.i(w, "stock") > 0);
        int total = J.i(x, "noPrizeWeight");
        for (JsonObject w : stock) total += J.i(w, "weight", 1);
        int pick = total <= 0 ? -1 : new Random(J.i(x, "id") * 7919L + n).nextInt(total);
        JsonObject won = null;
        for (JsonObject w : stock) {
            pick -= J.i(w, "weight", 1);
            if (pick < 0) {
                won = w;
                break;
            }
        }
        if (won == null) return J.ok("谢谢参与", d);
        won.addProperty("stock", J.i(won, "stock") - 1);
        int coins = J.i(won, "coins");
        if (coins > 0) st.addScore(m, coins, "抽奖获得积分");
        d.addProperty("result", 1);
        d.addProperty("awardid", String.valueOf(J.i(won, "id")));
        d.addProperty("awardName", J.s(won, "awardName"));
        d.addProperty("awardType", J.i(won, "awardType"));
        d.addProperty("coins", coins);
        st.t("awardLogs").add(0, J.o("id", st.nextId(), "memberId", J.i(m, "id"), "raffleName", J.s(x, "raffleName"),
                "drawTime", Store.now(), "awardId", String.valueOf(J.i(won, "id")), "awardName", J.s(won, "awardName"),
                "award", J.s(won, "details"), "resourceUrl", J.s(won, "resourceUrl"), "luckerStatus", 0,
                "awardRule", J.s(x, "details")));
        return J.ok("恭喜中奖", d);
    }

    private Object awards(Req r) {
        JsonObject x = st.byId("raffles", r.i("drawRaffleId"));
        if (x == null) return J.fail("抽奖不存在");
        JsonArray a = new JsonArray();
        for (JsonObject w : J.objs(J.arr(x, "awards")))
            a.add(J.o("id", J.i(w, "id"), "awardName", J.s(w, "awardName"), "details", J.s(w, "details"),
                    "resourceUrl", J.s(w, "resourceUrl")));
        return J.ok(J.o("awards", a));
    }

    /** One extra draw for an action (a comment, a vote, an answer), once per action source. */
    private boolean grantChance(int raffleId, Req r, String source) {
        if (st.byId("raffles", raffleId) == null) return false;
        for (JsonObject c : st.t("raffleChances"))
            if (J.i(c, "raffleId") == raffleId && r.who().equals(J.s(c, "who")) && source.equals(J.s(c, "source")))
                return false;
        st.t("raffleChances").add(J.o("raffleId", raffleId, "who", r.who(), "source", source));
        return true;
    }

    private Object chance(Req r) {
        JsonObject x = st.byId("raffles", r.i("drawRaffleId"));
        if (x == null) return J.o("suc", 0, "message", "抽奖不存在", "data", J.o("result", "0", "daffleForm", "0"));
        boolean got = grantChance(J.i(x, "id"), r, r.i("contentType") + "/" + r.i("contentId"));
        return J.ok(got ? "获得一次抽奖机会" : "已获得过抽奖机会",
                J.o("result", got ? "1" : "0", "daffleForm", String.valueOf(J.i(x, "raffleForm"))));
    }

    // ==== activities ====

    private List<JsonObject> applicants(int activityId) {
        return J.filter(st.t("applyMembers"), x -> J.i(x, "activityId") == activityId);
    }

    private JsonObject activityJson(JsonObject x) {
        JsonObject o = J.merge(J.o("activityName", "", "creationTime", "", "startTime", "", "endTime", "", "subject", "",
                "form", "1", "pictureUrl", "", "bigPicUrl", "", "status", "1", "description", "", "address", "", "city", "",
                "whetherToLink", 0, "externalLinkURL", "", "isLinkShare", 1, "channelId", "", "channelName", "",
                "contentCreationTime", "", "sponsorUrlList", J.a(), "text", "", "editor", "", "editorId", 0,
                "adVideo", J.a(), "applyFormType", 1, "isMultiselect", false, "multiselectNumber", 1, "voteTimes", 1,
                "isSupportSignUp", false, "isSupportVote", false, "isLiveSignUp", false, "liveRoomId", "",
                "signUpRaffleId", 0, "applyRaffleId", 0, "applyRaffleTimes", 0, "raffleId", 0, "relatedSignedRaffleId", 0,
                "raffleForm", 0, "backers", J.a(), "organizers", J.a()), x);
        o.remove("memberForm");
        o.remove("workForm");
        o.addProperty("activityDetail", J.s(x, "text"));
        o.add("vote", J.o("voteId", J.i(x, "voteId"), "voteRaffleId", J.i(x, "voteRaffleId")));
        o.addProperty("isApplyValid", !over(x));
        o.addProperty("isVoteValid", !over(x) && J.b(x, "isSupportVote"));
        o.addProperty("participantsNumber", applicants(J.i(x, "id")).size() + J.i(x, "participantsNumber"));
        o.addProperty("shareUrl", st.host + "files/activity-" + J.i(x, "id") + ".html");
        return o;
    }

    private Object activities(Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : st.t("activities")) l.add(activityJson(x));
        // list styles the app draws: 110 user item, 111 widescreen, 112 simple, 116 card
        return J.ok(J.o("total", l.size(), "pageNo", r.pageNo() - 1, "count", l.size(),
                "templateStyle", J.o("style", J.s(st.seed, "activityListStyle", "111")),
                "activityList", J.arr(J.slice(l, r.pageNo(), r.pageSize())), "list", J.arr(J.slice(l, r.pageNo(), r.pageSize()))));
    }

    private JsonObject applyOf(int activityId, Req r) {
        for (JsonObject x : applicants(activityId)) if (r.who().equals(J.s(x, "who"))) return x;
        return null;
    }

    private Object activity(Req r) {
        JsonObject x = st.byId("activities", r.i("activityId", r.i("id")));
        if (x == null) return J.fail("活动不存在");
        JsonObject o = activityJson(x);
        o.addProperty("isApply", applyOf(J.i(x, "id"), r) != null);
        o.addProperty("points", 0);
        return J.ok(o);
    }

    private boolean over(JsonObject x) {
        String end = J.s(x, "endTime");
        return !end.isEmpty() && end.compareTo(Store.now()) < 0;
    }

    private Object applyStatus(Req r) {
        JsonObject x = st.byId("activities", r.i("activityId"));
        if (x == null) return J.fail("活动不存在");
        JsonObject mine = applyOf(J.i(x, "id"), r);
        // count: works this member sent; total: works allowed each (0 = no limit); timesOver: sign-up quota full
        int works = J.filter(st.t("applyForms"), e -> J.i(e, "activityId") == J.i(x, "id")
                && J.i(e, "memberId") == r.memberId() && r.memberId() != 0).size();
        boolean full = J.i(x, "total") > 0 && applicants(J.i(x, "id")).size() >= J.i(x, "total");
        return J.ok(J.o("isApply", mine != null, "count", works, "total", J.i(x, "workTotal"),
                "timesOver", full, "checkStatus", mine == null ? 0 : J.i(mine, "checkStatus")));
    }

    private Object form(Req r, String which) {
        JsonObject x = st.byId("activities", r.i("activityId"));
        if (x == null) return J.fail("活动不存在");
        JsonObject f = J.obj(x, which);
        return J.ok(J.o("activityId", J.i(x, "id"), "targetType", J.i(f, "targetType", 1), "custom", J.arr(f, "custom"),
                "title", J.s(x, "activityName")));
    }

    private Object applyStatusByPhone(Req r) {
        int id = r.i("activityId");
        for (JsonObject a : applicants(id))
            if (r.s("phone").equals(J.s(a, "phone"))) return J.ok(J.o("isApply", true, "message", "该手机号已报名"));
        return J.ok(J.o("isApply", false, "message", "未报名"));
    }

    private Object apply(Req r) {
        JsonObject x = st.byId("activities", r.i("activityId"));
        if (x == null) return J.fail("活动不存在");
        if (over(x)) return J.fail("活动已结束");
        String phone = r.s("phone");
        if (r.s("name").trim().isEmpty() || phone.isEmpty()) return J.fail("请填写姓名和手机号");
        if (!st.checkSmsCode(phone, r.s("validCode"))) return J.fail("验证码错误");
        for (JsonObject a : applicants(J.i(x, "id"))) if (phone.equals(J.s(a, "phone"))) return J.fail("该手机号已报名");
        if (J.i(x, "total") > 0 && applicants(J.i(x, "id")).size() >= J.i(x, "total")) return J.fail("报名人数已满");
        st.t("applyMembers").add(J.o("id", st.nextId(), "activityId", J.i(x, "id"), "who", r.who(),
                "memberId", r.memberId(), "name", r.s("name"), "phone", phone, "email", r.s("email"),
                "valueList", r.s("valueList", "[]"), "checkStatus", J.b(x, "needCheck") ? 0 : 1, "createTime", Store.now()));
        int points = st.addScore(r.member(), J.i(J.obj(st.seed, "scoreRules"), "activity", 0), "参加活动");
        return J.ok("报名成功", J.o("points", points, "raffleId", J.i(x, "raffleId")));
    }

    private Object addEntry(Req r) {
        JsonObject x = st.byId("activities", r.i("activityId"));
        JsonObject m = r.member();
        if (x == null) return J.fail("活动不存在");
        if (m == null) return J.fail("请先登录");
        if (over(x)) return J.fail("活动已结束");
        if (r.s("title").trim().isEmpty()) return J.fail("请填写作品标题");
        JsonArray values;
        try {
            values = BackendServer.parse(r.s("valueList", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return J.fail("参数错误");
        }
        JsonArray files = new JsonArray();
        for (JsonElement v : values) {
            JsonElement val = v.isJsonObject() ? v.getAsJsonObject().get("value") : null;
            List<Integer> ids = val == null ? new ArrayList<>() : val.isJsonArray() ? J.ints(val.getAsJsonArray())
                    : val.isJsonPrimitive() ? J.ints(val.getAsString()) : new ArrayList<>();
            for (int id : ids) if (st.uploads.containsKey(id)) files.add(st.uploadUrl(id));
        }
        int profile = r.i("profile", -1);
        int id = st.nextId();
        st.t("applyForms").add(J.o("id", id, "activityId", J.i(x, "id"), "memberId", J.i(m, "id"),
                "memberNickname", J.s(m, "nickName"), "title", r.s("title"), "valueList", values, "fileUrls", files,
                "picUrl", files.size() > 0 ? files.get(0).getAsString() : J.s(x, "pictureUrl"),
                "profileUrl", st.uploads.containsKey(profile) ? st.uploadUrl(profile) : "", "createTime", Store.now()));
        int points = st.addScore(m, J.i(J.obj(st.seed, "scoreRules"), "activity", 0), "上传作品");
        return J.ok("提交成功", J.o("id", id, "points", points));
    }

    private int entryVotes(JsonObject e) {
        return J.filter(st.t("entryVotes"), v -> J.i(v, "applyFormId") == J.i(e, "id")).size();
    }

    JsonObject entryJson(JsonObject e, Req r) {
        JsonObject o = J.copy(e);
        o.addProperty("topCount", entryVotes(e));
        o.addProperty("supportCount", entryVotes(e));
        o.addProperty("applyFormId", J.i(e, "id"));
        o.addProperty("applyFormTitle", J.s(e, "title"));
        o.addProperty("memberName", J.s(e, "memberNickname"));
        o.addProperty("pictureUrl", J.s(e, "picUrl"));
        boolean mine = false;
        for (JsonObject v : st.t("entryVotes")) if (J.i(v, "applyFormId") == J.i(e, "id") && r.who().equals(J.s(v, "who"))) mine = true;
        o.addProperty("isTop", mine ? 1 : 0);
        return o;
    }

    private Object entries(Req r) {
        int id = r.i("activityId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject e : st.t("applyForms")) if (J.i(e, "activityId") == id) l.add(entryJson(e, r));
        if (r.i("sortType") == 2) l.sort((a, b) -> J.i(b, "topCount") - J.i(a, "topCount"));
        else l.sort((a, b) -> J.s(b, "createTime").compareTo(J.s(a, "createTime")));
        JsonObject x = st.byId("activities", id);
        StringBuilder mine = new StringBuilder();
        for (JsonObject e : l) if (J.i(e, "isTop") == 1) mine.append(mine.length() == 0 ? "" : ",").append(J.i(e, "id"));
        JsonObject d = J.page(l, r);
        d.add("applyFormList", d.get("list"));
        d.addProperty("applyFormType", J.i(x, "applyFormType", 1));
        d.addProperty("isVote", !votedToday(id, r));   // false: this member has voted today
        d.addProperty("voteApplyFormIds", mine.toString());
        return J.ok(d);
    }

    private boolean votedToday(int activityId, Req r) {
        for (JsonObject v : st.t("entryVotes"))
            if (J.i(v, "activityId") == activityId && r.who().equals(J.s(v, "who")) && Store.today().equals(J.s(v, "day")))
                return true;
        return false;
    }

    private Object voteEntries(Req r) {
        List<Integer> ids = J.ints(r.s("applyFormIds", r.s("applyFormId")));
        if (r.member() == null) return J.fail("请先登录");
        if (r.has("activityId") && votedToday(r.i("activityId"), r)) return J.fail("今日已投票");
        int done = 0;
        for (int id : ids) {
            JsonObject e = st.byId("applyForms", id);
            if (e == null) continue;
            boolean had = false;
            for (JsonObject v : st.t("entryVotes")) if (J.i(v, "applyFormId") == id && r.who().equals(J.s(v, "who"))) had = true;
            if (!had) {
                st.t("entryVotes").add(J.o("applyFormId", id, "activityId", J.i(e, "activityId"), "who", r.who(),
                        "day", Store.today()));
                done++;
            }
        }
        return done > 0 ? J.ok("投票成功", J.o("count", done)) : J.fail("已投过票");
    }

    private Object myActivities(Req r) {
        List<JsonObject> l = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();   // one row per activity, however many sign-ups the member made
        for (JsonObject a : st.t("applyMembers")) {
            JsonObject x = st.byId("activities", J.i(a, "activityId"));
            if (x != null && r.who().equals(J.s(a, "who")) && seen.add(J.i(x, "id")))
                l.add(J.o("id", J.i(x, "id"), "activityName", J.s(x, "activityName"),
                        "activityTime", J.s(x, "startTime") + "~" + J.s(x, "endTime"),
                        "status", J.s(x, "status", "1"), "checkStatus", J.i(a, "checkStatus"), "pictureUrl", J.s(x, "pictureUrl"),
                        "participantsNumber", J.i(activityJson(x), "participantsNumber")));
        }
        return J.ok(J.o("list", J.arr(l)));
    }

    // ==== mall ====

    private boolean inCategory(JsonObject c, int cateId) {
        if (cateId == 0 || J.i(c, "cateId") == cateId) return true;
        JsonObject top = st.byId("commodityCategories", cateId);
        if (top == null) return false;
        for (JsonObject k : J.objs(J.arr(top, "children"))) if (J.i(k, "id") == J.i(c, "cateId")) return true;
        return false;
    }

    private Object categories(Req r) {
        JsonArray list = new JsonArray();
        for (JsonObject cat : st.t("commodityCategories")) {
            JsonArray kids = new JsonArray();
            for (JsonObject k : J.objs(J.arr(cat, "children")))
                kids.add(J.o("id", J.i(k, "id"), "name", J.s(k, "name"),
                        "commodityCount", J.filter(st.t("commodities"), c -> J.i(c, "cateId") == J.i(k, "id")).size()));
            int total = J.filter(st.t("commodities"), c -> inCategory(c, J.i(cat, "id"))).size();
            list.add(J.o("id", J.i(cat, "id"), "name", J.s(cat, "name"), "children", kids, "childCg", kids,
                    "commodityTotal", total, "commodityCount", total));
        }
        return J.ok(J.o("list", list));
    }

    private Object commodities(Req r) {
        int cate = r.i("isAllCommodity") == 1 && !r.has("cateId") ? 0 : r.i("cateId");
        String k = r.s("name", r.s("keyword"));
        // memberId (without cateId): what the member's points can buy now
        JsonObject m = r.has("memberId") && !r.has("cateId") ? st.member(r.i("memberId")) : null;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : st.t("commodities"))
            if (inCategory(c, cate) && J.s(c, "name").contains(k)
                    && (m == null || (J.i(c, "price") <= J.i(m, "score") && J.i(c, "remain") > 0)))
                l.add(J.o("id", J.i(c, "id"), "name", J.s(c, "name"), "picUrl", J.s(c, "picUrl"),
                        "price", J.i(c, "price"), "remain", J.i(c, "remain")));
        return J.ok(J.page(l, r));
    }

    private Object commodity(Req r) {
        JsonObject c = st.byId("commodities", r.i("commodityId"));
        if (c == null) return J.fail("商品不存在");
        JsonObject o = J.merge(J.o("merchantName", "", "commodityType", 1, "deliveryType", 1, "detail", "",
                "pickUpAddress", ""), c);
        JsonArray pics = new JsonArray();
        for (JsonElement p : J.arr(c, "pics")) pics.add(J.o("picUrl", p.getAsString()));
        if (pics.size() == 0) pics.add(J.o("picUrl", J.s(c, "picUrl")));
        o.add("pics", pics);
        return J.ok(o);
    }

    private Object order(Req r) {
        JsonObject c = st.byId("commodities", r.i("commodityId"));
        JsonObject m = r.member();
        if (c == null) return orderAnswer("商品不存在", 0, null);
        if (m == null || J.b(m, "anonymous")) return orderAnswer("请先登录", 0, null);
        int n = Math.max(1, r.i("commodityNumber", 1));
        int cost = J.i(c, "price") * n;
        if (J.i(c, "remain") < n) return orderAnswer("库存不足", 0, null);
        if (J.i(m, "score") < cost) return orderAnswer("积分不足", 0, null);
        boolean express = J.i(c, "deliveryType") == 2;
        if (express && r.s("address").isEmpty()) return orderAnswer("请填写收货地址", 0, null);
        c.addProperty("remain", J.i(c, "remain") - n);
        st.addScore(m, -cost, "兑换" + J.s(c, "name"));
        int id = st.nextId();
        st.t("orders").add(0, J.o("id", id, "memberId", J.i(m, "id"), "serialNumber", "NO" + id,
                "authenticationCode", String.valueOf(100000 + id % 900000), "commodityName", J.s(c, "name"),
                "commodityId", J.i(c, "id"), "commodityDetail", J.s(c, "detail"), "picUrl", J.s(c, "picUrl"),
                "deliveryType", J.i(c, "deliveryType", 1), "commodityType", J.i(c, "commodityType", 1),
                "deliveryAddress", r.s("address"), "pickUpAddress", J.s(c, "pickUpAddress"), "linkMan", r.s("linkMan"),
                "phoneNumber", r.s("phoneNumber"), "expressName", "", "expressSerialNumber", "",
                "status", express ? 1 : 2,   // 1 not shipped, 2 to pick up
                "orderFormTime", Store.now(), "deliveryTime", "", "exchangeTime", "", "price", J.i(c, "price"),
                "commodityNumber", n));
        return orderAnswer("兑换成功", 1, id);
    }

    private static JsonObject orderAnswer(String message, int result, Integer orderFormId) {
        JsonObject d = J.o("result", result, "message", message);
        if (orderFormId != null) d.addProperty("orderFormId", orderFormId);
        return J.ok(message, d);
    }

    private Object confirmDelivery(Req r) {
        JsonObject o = st.byId("orders", r.i("orderFormId"));
        // status: 1 not shipped, 2 to pick up, 3 shipped, 4 done; receipt is confirmed once shipped
        if (o == null) return orderAnswer("订单不存在", 0, null);
        if (J.i(o, "status") != 3) return orderAnswer(J.i(o, "status") == 4 ? "已确认收货" : "订单未发货", 0, null);
        o.addProperty("status", 4);
        o.addProperty("exchangeTime", Store.now());
        return orderAnswer("确认收货成功", 1, null);
    }

    // ==== addresses ====

    private List<JsonObject> addresses(int memberId) {
        return J.filter(st.t("addresses"), a -> J.i(a, "memberId") == memberId);
    }

    private Object saveAddress(Req r, JsonObject existing) {
        int member = r.memberId();
        if (member == 0) return J.fail("请先登录");
        if (r.has("addressId") && existing == null) return J.fail("地址不存在");
        for (String k : new String[]{"nice", "phone", "address"}) if (!r.has(k)) return J.fail("请填写完整的收货信息");
        if (!r.s("phone").matches("1\\d{10}")) return J.fail("手机号格式不正确");
        JsonObject a = existing != null ? existing : J.o("id", String.valueOf(st.nextId()), "memberId", member,
                "isDefaultAddress", addresses(member).isEmpty() ? 1 : 0);
        for (String k : new String[]{"nice", "phone", "province", "city", "county", "address"}) a.addProperty(k, r.s(k));
        if (existing == null) st.t("addresses").add(a);
        if (r.i("isDefaultAddress") == 1) makeDefault(member, a);
        return J.ok(existing == null ? "添加成功" : "修改成功", J.o("id", J.s(a, "id")));
    }

    private void makeDefault(int member, JsonObject a) {
        for (JsonObject x : addresses(member)) x.addProperty("isDefaultAddress", x == a ? 1 : 0);
    }

    private Object deleteAddress(Req r) {
        JsonObject a = st.byId("addresses", r.i("addressId"));
        if (a == null) return J.fail("地址不存在");
        st.t("addresses").remove(a);
        List<JsonObject> rest = addresses(J.i(a, "memberId"));
        if (J.i(a, "isDefaultAddress") == 1 && !rest.isEmpty()) makeDefault(J.i(a, "memberId"), rest.get(0));
        return J.ok("删除成功", null);
    }

    private Object defaultAddress(Req r) {
        JsonObject a = st.byId("addresses", r.i("addressId"));
        if (a == null) return J.fail("地址不存在");
        makeDefault(J.i(a, "memberId"), a);
        return J.ok("设置成功", null);
    }
}
