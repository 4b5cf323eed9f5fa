/*
 * Status and message pair from older responses. isSuccess is true only when suc equals 1, so 0 and
 * every other code count as failure.
 */
package com.tj.tjbase.bean;

/**
 * 旧接口结果：suc 为1表示成功
 */
public class Result {
    private int suc;
    private String msg;

    public int getSuc() {
        return suc;
    }

    public void setSuc(int suc) {
        this.suc = suc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return suc == 1;
    }

    @Override
    public String toString() {
        return "Result{suc=" + suc + ", msg='" + msg + "'}";
    }
}
