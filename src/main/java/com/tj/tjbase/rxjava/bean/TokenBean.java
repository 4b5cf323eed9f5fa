/*
 * Read-only holder for the oauth/token response fields. With no constructor or setters, values
 * arrive only by reflection-based parsing such as Gson; otherwise strings stay null, and id and
 * expires_in stay 0.
 */
package com.tj.tjbase.rxjava.bean;

import java.io.Serializable;

/**
 * oauth/token 返回
 */
public class TokenBean implements Serializable {
    private String access_token;
    private String refresh_token;
    private int id;
    private String token_type;
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public int getId() {
        return id;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
