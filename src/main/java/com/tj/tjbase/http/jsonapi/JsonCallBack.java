/*
 * JsonApi calls this with false when no JSON host is set, before any request.
 */
package com.tj.tjbase.http.jsonapi;

/**
 * 本地静态 json 是否可用的回调
 */
public interface JsonCallBack {
    void jsonAvailable(boolean available);
}
