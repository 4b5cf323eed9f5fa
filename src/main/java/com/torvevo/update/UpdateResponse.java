/*
 * Version check result: the latest version's code, name and changelog, whether the update is
 * forced, and how to update. updateType selects between downloadUrl and opening an app market.
 */
package com.torvevo.update;

/**
 * 版本信息（tpl/getVersionMode 的 data）
 */
public class UpdateResponse {
    /**
     * Compared by callers against the installed version code; a plain int with no ordering rules
     * here.
     */
    private int versionCode;
    private String versionName;
    private String updateLog;
    private String downloadUrl;
    /**
     * Defaults to false when the field is absent, because that is the boolean default.
     */
    private boolean forceUpdate;
    /**
     * 1 下载安装包，2 跳转应用市场
     */
    private int updateType;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }
}
