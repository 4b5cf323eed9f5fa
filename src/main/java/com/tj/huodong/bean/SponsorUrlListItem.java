/*
 * Holds one sponsor name and its link address, filled by HuodongPaser from each sponsorUrlList
 * entry, and Serializable so it can be put into an Intent or Bundle.
 */
package com.tj.huodong.bean;

import java.io.Serializable;

/**
 * 推广链接
 */
public class SponsorUrlListItem implements Serializable {
    private String sponsor;
    private String linkAddress;

    public String getSponsor() {
        return sponsor;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }
}
