/*
 * Turns vote API responses into Vote, VoteItem, TemplateStyle or a status code. Every public
 * method first goes through data(), which unwraps the top-level "data" object. Parse errors are
 * caught, printed and turned into 0 or null instead of being thrown. Percentages for each option
 * are derived here with percent() against a count taken from the response, so the UI only displays
 * stored numbers.
 */
package com.tj.tjvote.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.TemplateStyle;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjvote.Vote;
import com.tj.tjvote.VoteItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投票接口解析（与 app 的 JsonParser 同样的字段）
 */
public class VotePaser extends BaseJsonParser {

    /**
     * Throws if the text is not a JSON object. When "data" is missing, it returns an empty object,
     * so the caller's opt reads fall back to 0 or "".
     */
    private static JSONObject data(String json) throws Exception {
        JSONObject data = new JSONObject(json).optJSONObject("data");
        return data == null ? new JSONObject() : data;
    }

    /**
     * 提交投票（或校验是否投过票）的结果：0 失败，1 成功，2 已投过票
     */
    public static int addBallotData(String json) {
        // Empty or null input returns 0 without parsing.
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            // A missing "suc" reads as 0, which is the failure value.
            return data(json).optInt("suc");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 投票详情；解析失败返回 null
     */
    public static Vote ballotDetailed(String json) {
        try {
            JSONObject root = data(json);
            // 详情字段可能再包一层 data
            if (root.optJSONObject("data") != null) {
                root = root.getJSONObject("data");
            }
            Vote vote = new Vote();
            // id is the only required field. If it is missing, getInt throws, and the method
            // returns null instead of a partial Vote.
            vote.setId(root.getInt("id"));
            vote.setTitle(root.optString("title"));
            vote.setImage(root.optString("ballotImagePath"));
            vote.setDesc(root.optString("description"));
            vote.setQuestion(root.optString("subtopicTitle"));
            // A missing status counts as 1, which means voting is allowed. Any other value closes
            // voting.
            vote.setIsAllowVote(root.optInt("status", 1) == 1);
            vote.setTotal(root.optInt("sum"));
            // The "count" field is the denominator for each option's percentage. This is separate
            // from "sum", which is stored as the total.
            int count = root.optInt("count");
            vote.setCount(count);
            // Only multipleChoise == 1 gives multiple. A missing or any other value means single.
            vote.setType(root.optInt("multipleChoise") == 1 ? Vote.Type.multiple : Vote.Type.single);
            vote.setMultiselectNumber(root.optInt("multiselectNumber"));
            vote.setDrawRaffleId(root.optInt("drawRaffleId"));
            vote.setIsUserVoted(root.optBoolean("isBalloted"));
            JSONArray array = root.optJSONArray("itemList");
            // When itemList is missing or empty, setVoteItems is never called, so the Vote keeps
            // whatever default it has for its items.
            if (array != null && array.length() > 0) {
                List<VoteItem> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    VoteItem item = new VoteItem();
                    item.setItemId(obj.optInt("itemId"));
                    item.setTitle(obj.optString("itemTitle"));
                    item.setImage(obj.optString("imagePath"));
                    int amount = obj.optInt("amount");
                    item.setCount(amount);
                    item.setIsDefault(obj.optInt("isDefault") == 1);
                    // For example, an option with amount 5 and a count of 8 gets (int)(5/8*100) =
                    // 62.
                    item.setPercent(percent(amount, count));
                    items.add(item);
                }
                vote.setVoteItems(items);
            }
            return vote;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 投票成功后返回的最新票数；没有 vote 数据时返回 null
     */
    public static Vote addBallotDataSucc(String json) {
        try {
            JSONObject root = data(json);
            JSONObject object = root.optJSONObject("vote");
            if (object == null) {
                return null;
            }
            int count = root.optInt("count");
            Vote vote = new Vote();
            vote.setTotal(object.optInt("total"));
            JSONArray array = object.optJSONArray("itemList");
            if (array != null && array.length() > 0) {
                List<VoteItem> items = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    VoteItem item = new VoteItem();
                    item.setItemId(obj.optInt("itemId"));
                    item.setTitle(obj.optString("title"));
                    item.setImage(obj.optString("resourceUrl"));
                    int itemCount = obj.optInt("count");
                    item.setCount(itemCount);
                    item.setPercent(percent(itemCount, count));
                    items.add(item);
                }
                vote.setVoteItems(items);
            }
            return vote;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses float division and then truncates toward zero, so 2 out of 3 gives 66. The shares of
     * all options can therefore add up to less than 100. A total of 0 or less returns 0 instead of
     * dividing.
     */
    private static int percent(int part, int total) {
        return total > 0 ? (int) ((float) part / total * 100) : 0;
    }

    /**
     * 模板主题（theme 存在 style 字段里）；没有时返回 null
     */
    public static TemplateStyle getTemplateTheme(String json) {
        try {
            // Only the "theme" string is copied, and it goes into the style field. Any other keys
            // in templateStyle are ignored.
            JSONObject jo = data(json).optJSONObject("templateStyle");
            if (jo != null) {
                TemplateStyle templateStyle = new TemplateStyle();
                templateStyle.setStyle(jo.optString("theme"));
                return templateStyle;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
