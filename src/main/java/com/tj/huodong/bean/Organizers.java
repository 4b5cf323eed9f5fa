/*
 * Holds an organizer's name and URL; no setter or constructor sets the fields, so they stay null
 * unless filled by reflection.
 */
package com.tj.huodong.bean;

/**
 * 承办单位
 */
public class Organizers {
    private String organizerName;
    private String organizerURL;

    public String getOrganizerName() {
        return organizerName;
    }

    public String getOrganizerURL() {
        return organizerURL;
    }
}
