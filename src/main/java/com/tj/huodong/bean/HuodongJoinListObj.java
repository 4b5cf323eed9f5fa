/*
 * One page of the entries list: layout type, count, whether voting is still open today, ids
 * already voted for, and the items. isVote and voteApplyFormIds match the inputs of
 * HuodongJoinlistAdapter's setIsVote and setVoteApplyFormIds.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 参赛作品列表一页（a/listApplyFormByActivityId 的 data）
 */
public class HuodongJoinListObj {
    private int applyFormType;
    private int count;
    //今日是否还能投票
    private boolean isVote;
    //已投票作品 id，逗号分隔
    private String voteApplyFormIds;
    private List<ApplyFormListItem> applyFormList;

    public int getApplyFormType() {
        return applyFormType;
    }

    public int getCount() {
        return count;
    }

    public boolean isVote() {
        return isVote;
    }

    public String getVoteApplyFormIds() {
        return voteApplyFormIds;
    }

    public List<ApplyFormListItem> getApplyFormList() {
        return applyFormList;
    }
}
