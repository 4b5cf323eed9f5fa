/*
 * Answers the app's account requests against the shared Store. Each path in register maps to a
 * handler that reads the request and changes member, token, sign-in, score or message data. The
 * handler then returns a JSON reply, or a raw 400 OAuth error for the token endpoint.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: tokens, members, SMS codes, sign-in and points, messages, feedback, upload
 * tokens.
 */
final class UserApi {
    private final Store st;

    private UserApi(Store st) {
        this.st = st;
    }

    static void register(Map<String, BackendServer.Handler> m, Store st) {
        UserApi a = new UserApi(st);
        m.put("oauth/token", a::token);
        m.put("RevokeToken/revoke", a::revoke);
        m.put("getMemberByToken", a::memberByToken);
        m.put("accountCancel", a::accountCancel);
        m.put("getAuthCode", a::authCode);
        m.put("getPoliticsMsgCode", a::authCode);
        m.put("checkAuthCode", r -> st.checkSmsCode(r.s("mobilePhone", r.s("mobilephone")), r.s("authCode"))
                ? J.ok("验证成功", null) : J.fail("验证码错误"));
        m.put("updateRegister", a::updateRegister);
        m.put("mobilePhoneExist", r -> st.memberByPhone(r.s("mobilePhone", r.s("mobilephone"))) == null
                ? J.ok("手机号未注册", null) : J.fail("手机号已注册"));
        m.put("boundMobilephone", a::bindPhone);
        m.put("thirdPlatformSetPassword", a::thirdPlatformSetPassword);
        m.put("boundOrRemoveBoundOpenid", a::bindOpenid);
        m.put("bindInviterInvitationCode", a::bindInviter);
        m.put("getTotalAmcAreaList", r -> J.ok(J.o("list", st.t("areas"))));
        m.put("getResourceUploadToken", a::uploadToken);
        m.put("getStreamUploadToken", a::uploadToken);
        m.put("uploadResourcePicFile", a::upload);
        m.put("uploadResourceVideoFile", a::upload);
        m.put("saveFeedback", a::feedback);
        m.put("unifiedScore", a::unifiedScore);
        m.put("sign", a::sign);
        m.put("getSigntime", a::signTimes);
        m.put("signAndScore", a::signAndScore);
        m.put("isSignIn", r -> J.ok(J.o("isSign", a.signedToday(r.memberId()))));
        m.put("getScoreListByMemberId", r -> J.ok(J.page(J.filter(st.t("scoreLog"),
                s -> J.i(s, "memberId") == r.memberId()), r)));
        m.put("findSelfMassageListByMemberId", a::messages);
        m.put("deleteSelfMassageByMassageId", a::deleteMessage);
        m.put("deleteAllSelfMassageByMemberId", a::deleteAllMessages);
        m.put("countUserMessageByAfter", a::countMessages);
        m.put("contentPushList", a::pushList);
        // Recharging always fails in this stub, whatever the request holds.
        m.put("chargeVip", r -> J.fail("暂不支持充值"));
        m.put("getOtherUrl", r -> J.o("url", st.host + "files/other-" + r.i("type") + ".html"));
    }

    // ---- tokens ----

    private Object token(Req r) {
        String grant = r.s("grant_type");
        if ("refresh_token".equals(grant)) {
            JsonObject t = st.refresh(r.s("refresh_token"));
            return t != null ? t : oauthError("invalid_grant", "Invalid refresh token");
        }
        if (!"password".equals(grant)) return oauthError("unsupported_grant_type", grant);
        String user = r.s("username");
        String password = r.s("password");
        // The "jg" user always gets an "unavailable" OAuth error here, so one-tap login never
        // succeeds.
        if ("jg".equals(user)) return oauthError("unavailable", "一键登录服务不可用");
        String plain = st.rsaDecrypt(password);
        if ("anonymous".equals(user) || (plain != null && plain.equals(user))) {
            if (plain == null || plain.isEmpty()) return oauthError("invalid_grant", "Bad credentials");
            if (r.has("sign")) {
                String sign = BackendServer.md5Hex(r.s("client_id") + r.s("client_secret") + user + plain + grant
                        + r.s("verifyCodeType") + r.s("nodeCode") + r.s("platformFlag") + r.s("time") + r.s("appCode"));
                if (!sign.equalsIgnoreCase(r.s("sign"))) return oauthError("invalid_request", "Bad sign");
            }
            JsonObject m = null;
            for (JsonObject x : st.t("members"))
                if (J.b(x, "anonymous") && plain.equals(J.s(x, "deviceId"))) m = x;
            if (m == null) {
                m = st.newMember("游客", true);
                m.addProperty("deviceId", plain);
            }
            return st.issueToken(m);
        }
        // phone login: verifyCodeType 1 = SMS code, else the member's password
        JsonObject m = st.memberByPhone(user);
        String secret = plain != null ? plain : password;
        if (r.i("verifyCodeType") == 1) {
            if (!st.checkSmsCode(user, secret)) return oauthError("invalid_grant", "验证码错误");
            if (m == null) {
                m = st.newMember("用户" + user.substring(Math.max(0, user.length() - 4)), false);
                m.addProperty("mobilePhone", user);
            }
            return st.issueToken(m);
        }
        if (m == null || J.s(m, "password").isEmpty() || !J.s(m, "password").equals(secret))
            return oauthError("invalid_grant", "用户名或密码错误");
        return st.issueToken(m);
    }

    private static BackendServer.Raw oauthError(String error, String description) {
        return new BackendServer.Raw(400, J.o("error", error, "error_description", description).toString());
    }

    private Object revoke(Req r) {
        st.revoke(r.s("token"));
        return J.o("code", "200", "text", "成功", "data", "");
    }

    // ---- members ----

    /** The member fields the parsers read (memberLogin, thirdPlatformLogin). */
    JsonObject memberInfo(JsonObject m) {
        boolean signed = signedToday(J.i(m, "id"));
        JsonObject o = J.o("id", J.i(m, "id"), "mobilePhone", J.s(m, "mobilePhone"), "nickName", J.s(m, "nickName"),
                "sex", J.i(m, "sex"), "score", J.i(m, "score"), "isStudyMember", J.i(m, "isStudyMember"),
                "unStudyCount", J.i(m, "unStudyCount"), "resourceUrl", J.s(m, "resourceUrl"),
                "pictureId", J.s(m, "pictureId"), "email", J.s(m, "email"), "anchorId", J.i(m, "anchorId"),
                "province", J.s(m, "province"), "city", J.s(m, "city"), "county", J.s(m, "county"),
                "invitationCode", J.s(m, "invitationCode"), "inviterInvitationCode", J.s(m, "inviterInvitationCode"),
                "shareUrl", st.host + "files/invite-" + J.i(m, "id") + ".html",
                "signToday", J.o("signMsg", signed ? "已签到" : "签到", "isSign", signed).toString(),
                "thirdPlatform", J.arr(m, "thirdPlatform"), "userType", J.b(m, "anonymous") ? 0 : 1);
        return o;
    }

    private Object memberByToken(Req r) {
        String t = r.s("Authorization", r.s("authorization"));
        if (t.regionMatches(true, 0, "bearer", 0, 6)) t = t.substring(6).trim();
        JsonObject m = st.tokenMember(t);
        if (m == null) return J.fail("token无效");
        return J.ok(J.o("memberInfo", memberInfo(m), "userType", J.b(m, "anonymous") ? 0 : 1));
    }

    private Object accountCancel(Req r) {
        JsonObject m = r.member();
        if (m == null || J.b(m, "anonymous")) return J.fail("请先登录");
        st.t("members").remove(m);
        st.revoke(r.s("_token"));
        return J.ok("账号已注销", null);
    }

    private Object authCode(Req r) {
        String phone = r.s("mobilephone", r.s("mobilePhone", r.s("phone")));
        // Only a code is stored; no SMS goes out. The same handler also serves getPoliticsMsgCode.
        if (!phone.matches("1\\d{10}")) return J.fail("手机号格式不正确");
        st.newSmsCode(phone);
        return J.ok("验证码已发送", null);
    }

    private Object updateRegister(Req r) {
        JsonObject m = r.member();
        if (m == null) return J.fail("用户不存在");
        String phone = r.s("mobilephone");
        if (!phone.isEmpty() && !phone.equals(J.s(m, "mobilePhone"))) {
            JsonObject other = st.memberByPhone(phone);
            if (other != null && other != m) return J.fail("手机号已被使用");
            m.addProperty("mobilePhone", phone);
        }
        for (String k : new String[]{"password", "nickName", "email", "province", "city", "county"})
            if (r.has(k) && !("password".equals(k) && r.s(k).isEmpty())) m.addProperty(k, r.s(k));   // an empty password keeps the old one
        if (r.has("sex")) m.addProperty("sex", r.i("sex"));
        int pic = r.i("resourceId", 0);
        if (st.uploads.containsKey(pic)) {
            m.addProperty("pictureId", String.valueOf(pic));
            m.addProperty("resourceUrl", st.uploadUrl(pic));
        }
        return J.ok("修改成功", J.o("memberInfo", memberInfo(m)));
    }

    private JsonObject memberByOpenid(String openid) {
        if (openid.isEmpty()) return null;
        for (JsonObject m : st.t("members"))
            for (JsonObject t : J.objs(J.arr(m, "thirdPlatform"))) if (openid.equals(J.s(t, "openid"))) return m;
        return null;
    }

    private Object bindPhone(Req r) {
        String phone = r.s("mobilephone");
        if (!st.checkSmsCode(phone, r.s("authCode")))
            return J.o("suc", 0, "message", "验证码错误", "data", J.o("suc", 0));
        JsonObject m = r.has("openid") ? memberByOpenid(r.s("openid")) : r.member();
        if (m == null) m = r.member();
        if (m == null) return J.o("suc", 0, "message", "用户不存在", "data", J.o("suc", 0));
        JsonObject owner = st.memberByPhone(phone);
        if (owner != null && owner != m) {
            // the number belongs to an account already: move the third-party binding there
            JsonArray tp = J.arr(m, "thirdPlatform");
            JsonArray to = J.arr(owner, "thirdPlatform");
            for (JsonElement e : tp) to.add(e);
            owner.add("thirdPlatform", to);
            m.add("thirdPlatform", new JsonArray());
            m = owner;
        }
        m.addProperty("mobilePhone", phone);
        m.addProperty("anonymous", false);
        if (r.has("password")) m.addProperty("password", r.s("password"));
        if (r.has("inviterInvitationCode")) bindInviterCode(m, r.s("inviterInvitationCode"));
        // JsonParser.thirdPlatformLogin reads data.memberInfo; UserInfoActivity reads data.suc
        return J.ok("绑定成功", J.o("suc", 1, "points", 0, "memberInfo", memberInfo(m)));
    }

    private Object thirdPlatformSetPassword(Req r) {
        String phone = r.s("mobilephone");
        if (!st.checkSmsCode(phone, r.s("authCode"))) return J.fail("验证码错误");
        JsonObject m = st.memberByPhone(phone);
        if (m == null) m = memberByOpenid(r.s("openid"));
        if (m == null) m = st.newMember(r.s("nickname", r.s("nickName", "用户")), false);
        m.addProperty("anonymous", false);
        m.addProperty("mobilePhone", phone);
        m.addProperty("password", r.s("pwd", r.s("password")));
        if (r.has("nickname")) m.addProperty("nickName", r.s("nickname"));
        if (r.has("gender")) m.addProperty("sex", r.i("gender"));
        if (r.has("headerimg")) m.addProperty("resourceUrl", r.s("headerimg"));
        if (r.has("openid") && memberByOpenid(r.s("openid")) == null) {
            JsonArray tp = J.arr(m, "thirdPlatform");
            tp.add(J.o("platformFlag", r.i("platformFlag"), "openid", r.s("openid"), "nickName", J.s(m, "nickName")));
            m.add("thirdPlatform", tp);
        }
        if (r.has("invitationCode")) bindInviterCode(m, r.s("invitationCode"));
        return J.ok("设置成功", J.o("points", 0, "memberInfo", memberInfo(m)));
    }

    private Object bindOpenid(Req r) {
        JsonObject m = r.member();
        if (m == null) return J.ok(J.o("suc", 0));
        JsonArray tp = J.arr(m, "thirdPlatform");
        JsonArray kept = new JsonArray();
        for (JsonObject t : J.objs(tp)) if (!r.s("openid").equals(J.s(t, "openid"))) kept.add(t);
        if (kept.size() == tp.size())   // not bound yet: bind
            kept.add(J.o("platformFlag", r.i("platformFlag"), "openid", r.s("openid"), "nickName", r.s("nickName")));
        m.add("thirdPlatform", kept);
        return J.ok(J.o("suc", 1));
    }

    private Object bindInviter(Req r) {
        JsonObject m = r.member();
        if (m == null) return J.fail("请先登录");
        String err = bindInviterCode(m, r.s("inviterInvitationCode"));
        return err == null ? J.o("suc", 1, "message", "激活成功") : J.o("suc", 0, "message", err);
    }

    private String bindInviterCode(JsonObject m, String code) {
        if (!J.s(m, "inviterInvitationCode").isEmpty()) return "已绑定过邀请码";
        JsonObject inviter = null;
        for (JsonObject x : st.t("members")) if (code.equalsIgnoreCase(J.s(x, "invitationCode"))) inviter = x;
        if (inviter == null) return "邀请码不存在";
        if (inviter == m) return "不能填写自己的邀请码";
        m.addProperty("inviterInvitationCode", code);
        st.addScore(inviter, J.i(st.seed, "invitePoints", 10), "邀请好友");
        return null;
    }

    // ---- uploads ----

    private Object uploadToken(Req r) {
        long deadline = System.currentTimeMillis() / 1000 + 3600;
        String policy = J.o("scope", "stub-bucket", "deadline", deadline).toString();
        String enc = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        // The token is made locally from a fixed key, an MD5 and the Base64url policy;
        // uploadTokenOk is the only check on it, and the scope is a fixed name.
        String token = "stub-ak:" + BackendServer.md5Hex(policy + st.nextId()) + ":" + enc;
        st.t("uploadTokens").add(J.o("token", token, "deadline", deadline));
        return J.ok(J.o("token", token));
    }

    /** A multipart upload straight to the backend (the xUtils helpers of the missing Api). */
    private Object upload(Req r) {
        if (r.files.isEmpty()) return J.fail("请选择文件");
        int id = st.putUpload(r.files.get(0));
        String url = st.uploadUrl(id);
        return J.ok("上传成功", J.o("pictureId", id, "streamId", id, "accessUrl", url, "url", url));
    }

    static boolean uploadTokenOk(Store st, String token) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject t : st.t("uploadTokens"))
            if (J.s(t, "token").equals(token) && t.get("deadline").getAsLong() > now) return true;
        return false;
    }

    // ---- feedback, points, sign-in ----

    private Object feedback(Req r) {
        String text = r.s("feedbackContent");
        if (text.trim().isEmpty()) return J.fail("请输入反馈内容");
        st.t("feedback").add(J.o("id", st.nextId(), "memberId", r.memberId(), "feedbackContent", text,
                "createdTime", Store.now()));
        return J.ok("提交成功", null);
    }

    /** Points for an action code, once a day for each content. */
    private Object unifiedScore(Req r) {
        JsonObject m = r.member();
        String code = r.s("code");
        int points = J.i(J.obj(st.seed, "scoreRules"), code, 0);
        if (m == null || points == 0) return J.ok(J.o("points", 0));
        String mark = J.i(m, "id") + "/" + code + "/" + r.s("contentId") + "/" + Store.today();
        for (JsonObject d : st.t("scoreMarks")) if (mark.equals(J.s(d, "mark"))) return J.ok(J.o("points", 0));
        st.t("scoreMarks").add(J.o("mark", mark));
        st.addScore(m, points, r.s("description", code));
        return J.ok("积分+" + points, J.o("points", points));
    }

    boolean signedToday(int memberId) {
        for (JsonObject s : st.t("signs"))
            if (J.i(s, "memberId") == memberId && Store.today().equals(J.s(s, "signtime"))) return true;
        return false;
    }

    /** Consecutive days signed up to today. */
    private int signDays(int memberId) {
        java.time.LocalDate d = java.time.LocalDate.now();
        int n = 0;
        while (true) {
            String day = d.toString();
            boolean found = false;
            for (JsonObject s : st.t("signs"))
                if (J.i(s, "memberId") == memberId && day.equals(J.s(s, "signtime"))) found = true;
            if (!found) return n;
            n++;
            d = d.minusDays(1);
        }
    }

    private int doSign(JsonObject m) {
        int id = J.i(m, "id");
        if (signedToday(id)) return -1;
        st.t("signs").add(J.o("memberId", id, "signtime", Store.today()));
        List<Integer> perDay = J.ints(J.arr(st.seed, "signPoints"));
        int day = Math.min(signDays(id), perDay.size());
        return st.addScore(m, perDay.isEmpty() ? 5 : perDay.get(Math.max(0, day - 1)), "每日签到");
    }

    private Object sign(Req r) {
        JsonObject m = r.member();
        if (m == null) return J.fail("请先登录");
        int points = doSign(m);
        return points < 0 ? J.o("suc", 0, "message", "今日已签到", "data", J.o("points", 0))
                : J.ok("签到成功", J.o("points", points));
    }

    private Object signTimes(Req r) {
        int id = r.memberId();
        String month = r.s("month");
        return J.ok(J.o("list", J.filter(st.t("signs"), s -> J.i(s, "memberId") == id
                && J.s(s, "signtime").startsWith(month))));
    }

    private Object signAndScore(Req r) {
        JsonObject m = r.member();
        if (m == null) return J.fail("请先登录");
        int got = doSign(m);
        List<Integer> perDay = J.ints(J.arr(st.seed, "signPoints"));
        JsonArray days = new JsonArray();
        for (int k = 0; k < perDay.size(); k++) days.add(J.o("dayKey", k + 1, "dayScorePer", String.valueOf(perDay.get(k))));   // the app adds the "+"
        int continueDays = signDays(J.i(m, "id"));
        int continueScore = 0;
        for (int k = 0; k < Math.min(continueDays, perDay.size()); k++) continueScore += perDay.get(k);
        return J.ok(got < 0 ? "今日已签到" : "签到成功", J.o("totalScore", J.i(m, "score"),
                "signContinueScore", continueScore, "signContinueDay", continueDays, "daySignScore", days,
                "singEndDayScore", perDay.isEmpty() ? 0 : perDay.get(perDay.size() - 1),
                "signToday", 1, "todayTotalScore", todayScore(J.i(m, "id")), "scoreRuleList", scoreRules(),
                "points", Math.max(got, 0)));
    }

    /** Points a member got today (signAndScore signs first, so its signToday is 1). */
    private int todayScore(int memberId) {
        int sum = 0;
        for (JsonObject l : st.t("scoreLog"))
            if (J.i(l, "memberId") == memberId && J.s(l, "createdTime").startsWith(Store.today())) sum += J.i(l, "score");
        return sum;
    }

    /** The point rules as the task list: {name, description, score}. */
    private JsonArray scoreRules() {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, JsonElement> e : J.obj(st.seed, "scoreRules").entrySet())
            a.add(J.o("name", e.getKey(), "description", "", "score", e.getValue().getAsInt()));
        return a;
    }

    // ---- messages ----

    private List<JsonObject> myMessages(int memberId) {
        List<JsonObject> l = J.filter(st.t("messages"), x -> (J.i(x, "memberId") == memberId
                || J.i(x, "memberId") == 0) && !deleted(memberId, J.i(x, "id")));
        l.sort((a, b) -> J.s(b, "createTime").compareTo(J.s(a, "createTime")));
        return l;
    }

    private boolean deleted(int memberId, int messageId) {
        for (JsonObject d : st.t("deletedMessages"))
            if (J.i(d, "memberId") == memberId && J.i(d, "messageId") == messageId) return true;
        return false;
    }

    private Object messages(Req r) {
        int id = r.memberId();
        List<JsonObject> all = myMessages(id);
        List<JsonObject> page = J.slice(all, r.pageNo(), r.pageSize());
        for (JsonObject x : page) st.t("readMessages").add(J.o("memberId", id, "messageId", J.i(x, "id")));
        return J.ok(J.o("arrJson", J.arr(page), "total", all.size(), "pageNo", r.pageNo() - 1));
    }

    private Object deleteMessage(Req r) {
        int messageId = r.i("messageId");
        JsonObject x = st.byId("messages", messageId);
        if (x == null) return J.fail("消息不存在");
        int owner = J.i(x, "memberId");
        if (owner != 0) st.t("messages").remove(x);
        else st.t("deletedMessages").add(J.o("memberId", r.memberId(), "messageId", messageId));
        return J.ok("删除成功", null);
    }

    private Object deleteAllMessages(Req r) {
        int id = r.memberId();
        for (JsonObject x : myMessages(id)) {
            if (J.i(x, "memberId") == 0) st.t("deletedMessages").add(J.o("memberId", id, "messageId", J.i(x, "id")));
            else st.t("messages").remove(x);
        }
        return J.ok("删除成功", null);
    }

    private Object countMessages(Req r) {
        int id = r.memberId();
        String after = r.s("time");
        int n = 0;
        for (JsonObject x : myMessages(id)) {
            boolean read = false;
            for (JsonObject d : st.t("readMessages"))
                if (J.i(d, "memberId") == id && J.i(d, "messageId") == J.i(x, "id")) read = true;
            if (!read && J.s(x, "createTime").compareTo(after) > 0) n++;
        }
        return J.ok(J.o("count", n));
    }

    private Object pushList(Req r) {
        List<JsonObject> all = st.t("pushes");
        JsonObject o = J.ok(J.page(all, r));
        o.add("list", J.arr(J.slice(all, r.pageNo(), r.pageSize())));
        return o;
    }
}
