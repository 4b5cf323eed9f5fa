/*
 * Holds raffle data that ShakeParse fills in different ways: readRaffle sets the list and detail
 * fields, doDrawRaffle sets the id and the shake-result fields, and listAwardByDrawRaffleId sets
 * only resourceUrl, details and awardName. Fields a parser does not touch keep Java defaults, 0 or
 * null, so readers must know which parser produced the object.
 */
package com.tj.tjshake.bean;

/**
 * 抽奖：详情、列表项、奖品和一次摇奖的结果共用这一个对象
 */
public class DrawRaffle {

    /**
     * Taken from "id" in list and detail responses, but from "drawRaffleId" in a shake result.
     */
    private int id;
    private String title;
    private String details;
    private String resourceUrl;
    private int raffleType;
    /**
     * Passed as the first argument when ShakeListActivity opens a raffle's detail page.
     */
    private int raffleForm;
    private String startDate;
    private String endDate;
    private int status;
    /**
     * Falls back to startDate when the response has no contentCreationTime.
     */
    private String contentCreationTime;
    private String editor;
    private String editorId;

    // 摇奖结果
    private int surplusTimes;
    /**
     * Set only by doDrawRaffle from the "result" field.
     */
    private int result;
    private String awardName;
    private int awardType;
    /**
     * Set only by doDrawRaffle, from the response's "coins" field rather than a field of the same
     * name.
     */
    private int awardNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getRaffleType() {
        return raffleType;
    }

    public void setRaffleType(int raffleType) {
        this.raffleType = raffleType;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContentCreationTime() {
        return contentCreationTime;
    }

    public void setContentCreationTime(String contentCreationTime) {
        this.contentCreationTime = contentCreationTime;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public int getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public int getAwardNum() {
        return awardNum;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }
}
