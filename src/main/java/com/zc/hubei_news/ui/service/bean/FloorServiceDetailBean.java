/*
 * Carries the detail record of one service, as returned by the service-detail request and read by
 * ServiceDetailHelper to decide where a tap on that service leads. The helper reads enctype to
 * choose a route, then uses only the fields that route needs. Every field has a plain getter and
 * setter with no checks, so a numeric field left unset reads as 0 and a text field as null.
 */
package com.zc.hubei_news.ui.service.bean;

public class FloorServiceDetailBean {
    private int id;
    /**
     * For the article route, this becomes the title of the opened content.
     */
    private String name;
    private int publish;
    private int serviceClassifyId;
    /**
     * Target address passed to the web view when enctype starts with 0101.
     */
    private String url;
    private int sort;
    private String listThumbnail;
    private String contentName;
    private int largePictureId;
    private String largePictureUrl;
    private int logoPictureId;
    private String logoPictureUrl;
    private String pictureUrl;
    private String createdTime;
    /**
     * This field and indexMode, raffleForm, specialType and videoType are copied unchanged onto
     * the Content opened by the article route.
     */
    private int classfyStyleMode;
    /**
     * Used as the column name when enctype starts with 0202.
     */
    private String channelName;
    /**
     * Route code that the helper reads by prefix: 0101 web page, 0201 function menu (the full six
     * characters pick the screen), 0202 column, 0203 article, 0401 mini program. The helper calls
     * startsWith on it directly, so it must be non-null whenever a detail is handled.
     */
    private String enctype;
    /**
     * Always stored as the opened content's contentId, and also used as its id when
     * originalContentId is 0.
     */
    private int contentId;
    /**
     * When nonzero it becomes the opened Content's id. For example, contentId 5 with
     * originalContentId 0 gives id 5, and with originalContentId 9 gives id 9.
     */
    private int originalContentId;
    private int contentType;
    /**
     * Despite the plural name, the column route parses the whole string with Integer.parseInt. It
     * must therefore hold one integer: "12" opens column 12, while "12,13", empty text or null
     * show an error toast instead.
     */
    private String channelIds;
    private String modifiedTime;
    private int classifyId;
    /**
     * Page path handed to the mini-program launcher together with wechatAppletGhid.
     */
    private String wechatPath;
    /**
     * Must be non-empty for the 0401 route; otherwise a toast is shown and no dialog appears.
     */
    private String wechatAppletGhid;
    private int indexMode;
    private int raffleForm;
    private int specialType;
    private int videoType;
    public int getSpecialType() {
        return specialType;
    }

    public void setSpecialType(int specialType) {
        this.specialType = specialType;
    }
    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
    public int getOriginalContentId() {
        return originalContentId;
    }

    public void setOriginalContentId(int originalContentId) {
        this.originalContentId = originalContentId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(String channelIds) {
        this.channelIds = channelIds;
    }

    public String getEnctype() {
        return enctype;
    }

    public void setEnctype(String enctype) {
        this.enctype = enctype;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getLargePictureUrl() {
        return largePictureUrl;
    }

    public void setLargePictureUrl(String largePictureUrl) {
        this.largePictureUrl = largePictureUrl;
    }

    public int getLogoPictureId() {
        return logoPictureId;
    }

    public void setLogoPictureId(int logoPictureId) {
        this.logoPictureId = logoPictureId;
    }

    public String getListThumbnail() {
        return listThumbnail;
    }

    public void setListThumbnail(String listThumbnail) {
        this.listThumbnail = listThumbnail;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public int getLargePictureId() {
        return largePictureId;
    }

    public void setLargePictureId(int largePictureId) {
        this.largePictureId = largePictureId;
    }

    public String getLogoPictureUrl() {
        return logoPictureUrl;
    }

    public void setLogoPictureUrl(String logoPictureUrl) {
        this.logoPictureUrl = logoPictureUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public int getServiceClassifyId() {
        return serviceClassifyId;
    }

    public void setServiceClassifyId(int serviceClassifyId) {
        this.serviceClassifyId = serviceClassifyId;
    }

    public int getPublish() {
        return publish;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getClassfyStyleMode() {
        return classfyStyleMode;
    }

    public void setClassfyStyleMode(int classfyStyleMode) {
        this.classfyStyleMode = classfyStyleMode;
    }

    public int getIndexMode() {
        return indexMode;
    }

    public void setIndexMode(int indexMode) {
        this.indexMode = indexMode;
    }

    public String getWechatAppletGhid() {
        return wechatAppletGhid;
    }

    public void setWechatAppletGhid(String wechatAppletGhid) {
        this.wechatAppletGhid = wechatAppletGhid;
    }

    public String getWechatPath() {
        return wechatPath;
    }

    public void setWechatPath(String wechatPath) {
        this.wechatPath = wechatPath;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

}
