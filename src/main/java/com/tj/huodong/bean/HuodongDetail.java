/*
 * Holds the full detail of one activity as parsed from the detail response. That covers text,
 * times and place, a status code, media, the entries-list layout, sign-up and vote switches,
 * several raffle ids, and the sponsor, backer and organizer lists that SponsorAdapter,
 * BackerAdapter and OrganizerAdapter display. Every field is exposed through a getter only, so
 * nothing in the app can change a parsed detail. Numeric fields default to 0 and booleans to false
 * when not filled.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 活动详情（a/getActivityById 的 data，Gson 解析，字段名即 json 的键）
 */
public class HuodongDetail {
    /**
     * The id is an int, while editorId and liveRoomId are kept as strings.
     */
    private int id;
    private String activityName;
    private String description;
    private String activityDetail;
    /**
     * Start and end times stay as received strings, and nothing here parses them.
     */
    private String startTime;
    private String endTime;
    private String address;
    //进行中"1"、即将开始"2"、已结束"3"
    private String status;
    private String pictureUrl;
    private String shareUrl;
    private String editor;
    private String editorId;
    private int participantsNumber;
    private List<AdVideoItem> adVideo;
    //作品列表样式 1两列 2单列
    private int applyFormType;
    private boolean isMultiselect;
    private int multiselectNumber;
    private int voteTimes;
    private boolean isSupportSignUp;
    private boolean isSupportVote;
    private boolean isLiveSignUp;
    private boolean isApplyValid;
    private boolean isVoteValid;
    private String liveRoomId;
    /**
     * Initialised here, so getVote returns a Vote with voteId and voteRaffleId of 0 unless the
     * parsed data replaces or nulls it.
     */
    private Vote vote = new Vote();
    private int signUpRaffleId;
    private int applyRaffleId;
    private int applyRaffleTimes;
    private int raffleId;
    private int relatedSignedRaffleId;
    private int raffleForm;
    private List<SponsorUrlListItem> sponsorUrlList;
    private List<BackerItem> backers;
    private List<Organizers> organizers;

    public int getId() {
        return id;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getDescription() {
        return description;
    }

    public String getActivityDetail() {
        return activityDetail;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the code as a String such as "1", so it must be compared with equals rather than
     * against an int.
     */
    public String getStatus() {
        return status;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getEditor() {
        return editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public List<AdVideoItem> getAdVideo() {
        return adVideo;
    }

    public int getApplyFormType() {
        return applyFormType;
    }

    /**
     * This getter is named IsMultiselect with a capital I, unlike the lower-case isSupportVote and
     * the others.
     */
    public boolean IsMultiselect() {
        return isMultiselect;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public int getVoteTimes() {
        return voteTimes;
    }

    public boolean isSupportSignUp() {
        return isSupportSignUp;
    }

    public boolean isSupportVote() {
        return isSupportVote;
    }

    public boolean isLiveSignUp() {
        return isLiveSignUp;
    }

    public boolean isApplyValid() {
        return isApplyValid;
    }

    public boolean isVoteValid() {
        return isVoteValid;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public Vote getVote() {
        return vote;
    }

    public int getSignUpRaffleId() {
        return signUpRaffleId;
    }

    public int getApplyRaffleId() {
        return applyRaffleId;
    }

    public int getApplyRaffleTimes() {
        return applyRaffleTimes;
    }

    public int getRaffleId() {
        return raffleId;
    }

    public int getRelatedSignedRaffleId() {
        return relatedSignedRaffleId;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public List<SponsorUrlListItem> getSponsorUrlList() {
        return sponsorUrlList;
    }

    public List<BackerItem> getBackers() {
        return backers;
    }

    public List<Organizers> getOrganizers() {
        return organizers;
    }

    /**
     * 关联投票
     */
    public static class Vote {
        private int voteId;
        private int voteRaffleId;

        public int getVoteId() {
            return voteId;
        }

        public int getVoteRaffleId() {
            return voteRaffleId;
        }
    }
}
