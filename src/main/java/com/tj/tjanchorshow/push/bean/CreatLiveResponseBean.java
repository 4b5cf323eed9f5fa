/*
 * Holds the server's reply to creating or updating a live: a suc status code, a message and,
 * inside data, the id of that live.
 */
package com.tj.tjanchorshow.push.bean;

/**
 * 创建或更新直播的返回
 */
public class CreatLiveResponseBean {

    private int suc;
    private String message;
    private DataBean data;

    public int getSuc() {
        return suc;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
