/*
 * Data for one entry as shown by HuodongJoinlistAdapter: id, title, author nickname, picture url
 * and vote count.
 */
package com.tj.huodong.bean;

/**
 * 参赛作品
 */
public class ApplyFormListItem {
    private int applyFormId;
    private String applyFormTitle;
    private String memberNickname;
    private String picUrl;
    private int supportCount;

    public int getApplyFormId() {
        return applyFormId;
    }

    public String getApplyFormTitle() {
        return applyFormTitle;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getSupportCount() {
        return supportCount;
    }

    /**
     * The only setter, so callers can change the displayed count in place without refetching the
     * item.
     */
    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }
}
