/*
 * Turns server JSON for the activity module into beans: a paged activity list with sponsor links,
 * the member's own activities, one template style value and an activity detail. Every method
 * passes the raw string through the inherited filterData and reads from the object it returns.
 * Failures are caught and printed instead of thrown. The member list and detail methods then
 * return null, getTemplateStyle returns an empty string, and getHuodongData returns whatever it
 * had filled so far.
 */
package com.tj.huodong.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动模块的解析；filterData、getResult、getPoints 取自 BaseJsonParser
 */
public class HuodongPaser extends BaseJsonParser {

    /**
     * 活动列表，与 JsonParser.getHuodongData 同样解析。空串返回 null
     */
    public static Huodong getHuodongData(String huodongJsonStr) {
        // This object is created before the empty check, so a parse error later on gives the
        // caller this object with the paging fields read so far and no activityList.
        Huodong huodong = new Huodong();
        if (TextUtils.isEmpty(huodongJsonStr)) {
            return null;
        }
        try {
            JSONObject rootObj = filterData(huodongJsonStr);
            // If filterData yields null, this call throws, the exception is caught, and an
            // unfilled Huodong comes back.
            huodong.setTotal(rootObj.getInt("total"));
            huodong.setPageNo(rootObj.getInt("pageNo"));
            huodong.setCount(rootObj.getInt("count"));

            JSONArray listObj = rootObj.getJSONArray("activityList");
            List<HuodongListItem> list = new ArrayList<>();
            for (int i = 0; i < listObj.length(); i++) {
                HuodongListItem hg = new HuodongListItem();
                JSONObject obj = listObj.getJSONObject(i);
                hg.setId(obj.getInt("id"));
                hg.setActivityName(obj.getString("activityName"));
                // Here activityTime comes from creationTime, unlike the member list, where it
                // holds the start~end range.
                hg.setActivityTime(obj.getString("creationTime"));
                hg.setStartTime(obj.getString("startTime"));
                hg.setEndTime(obj.getString("endTime"));
                hg.setSubject(obj.getString("subject"));
                hg.setForm(obj.getString("form"));
                hg.setPictureUrl(obj.getString("pictureUrl"));
                hg.setBigPicUrl(obj.getString("bigPicUrl"));
                hg.setStatus(obj.getString("status"));
                hg.setDescription(obj.getString("description"));
                hg.setAddress(obj.getString("address"));
                hg.setCity(obj.getString("city"));
                hg.setParticipantsNumber(obj.getInt("participantsNumber"));
                hg.setShareUrl(obj.getString("shareUrl"));
                hg.setWhetherToLink(obj.getInt("whetherToLink"));
                hg.setExternalLinkURL(obj.getString("externalLinkURL"));
                hg.setIsLinkShare(obj.getInt("isLinkShare"));
                hg.setChannelId(obj.getString("channelId"));
                hg.setChannelName(obj.getString("channelName"));
                hg.setContentCreationTime(obj.getString("contentCreationTime"));
                JSONArray sponsorUrlArray = obj.getJSONArray("sponsorUrlList");
                // Sponsor links are rebuilt for each item in server order, and an empty array
                // gives an empty list, not null.
                List<SponsorUrlListItem> sponsorUrlList = new ArrayList<>();
                for (int j = 0; j < sponsorUrlArray.length(); j++) {
                    SponsorUrlListItem sponsorUrlListItem = new SponsorUrlListItem();
                    JSONObject sponsor = sponsorUrlArray.getJSONObject(j);
                    sponsorUrlListItem.setSponsor(sponsor.getString("sponsor"));
                    sponsorUrlListItem.setLinkAddress(sponsor.getString("linkAddress"));
                    sponsorUrlList.add(sponsorUrlListItem);
                }
                hg.setSponsorUrlList(sponsorUrlList);
                list.add(hg);
            }
            // 全部解析完才设置列表
            huodong.setActivityList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return huodong;
    }

    /**
     * 我的活动（a/listActivitiesByMemberId），与 JsonParser.getHuodongDataFromUserCenter 同样解析，另读参与人数：
     * activityTime 为 "开始~结束"。空串或失败返回 null
     */
    public static List<HuodongListItem> getHuodongDataFromUserCenter(String jsonStr) {
        try {
            if (TextUtils.isEmpty(jsonStr)) {
                return null;
            }
            JSONArray array = filterData(jsonStr).getJSONArray("list");
            List<HuodongListItem> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                HuodongListItem hg = new HuodongListItem();
                JSONObject o = array.getJSONObject(i);
                String activityTime = o.getString("activityTime");
                // activityTime holds start and end joined by the first '~', so "a~b" gives start
                // "a" and end "b". Without a '~' the index is -1, substring throws, and the whole
                // call returns null.
                int charAcIndex = activityTime.indexOf('~');
                hg.setId(o.getInt("id"));
                hg.setActivityName(o.getString("activityName"));
                hg.setActivityTime(activityTime);
                hg.setStartTime(activityTime.substring(0, charAcIndex));
                hg.setEndTime(activityTime.substring(charAcIndex + 1));
                hg.setStatus(o.getString("status"));
                // checkStatus is read only here; getHuodongData never sets it.
                hg.setCheckStatus(o.getInt("checkStatus"));
                hg.setPictureUrl(o.getString("pictureUrl"));
                hg.setParticipantsNumber(o.getInt("participantsNumber"));
                list.add(hg);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读 data.templateStyle.key，失败返回 ""
     */
    public static String getTemplateStyle(String content, String key) {
        try {
            // Unlike the other methods, there is no empty-string check here; any exception on the
            // way yields "".
            JSONObject json = filterData(content);
            JSONObject jsonObject = json.getJSONObject("templateStyle");
            return jsonObject.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 活动详情，data 按字段名映射到 HuodongDetail；无 data 或解析失败返回 null
     */
    public static HuodongDetail getHuodongDetailData(String json) {
        try {
            JSONObject data = filterData(json);
            if (data == null) {
                return null;
            }
            // data is turned back into text and handed to Gson. Keys without a matching field are
            // ignored, and fields without a key keep their defaults.
            return new Gson().fromJson(data.toString(), HuodongDetail.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
