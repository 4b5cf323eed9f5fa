/*
 * Pairs two strings, Tprt_Parm and Bsn_Data, with plain getters and setters that store and return
 * them as given.
 */
package com.zc.hubei_news.ui.service.bean;

/**
 * 接口调用时传递的参数bean
 */
public class GetJhfwParamsBean {
    private String Tprt_Parm;
    private String Bsn_Data;

    public String getTprt_Parm() {
        return Tprt_Parm;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the bare
     * assignment writes the field without this.
     */
    public void setTprt_Parm(String tprt_Parm) {
        Tprt_Parm = tprt_Parm;
    }

    public String getBsn_Data() {
        return Bsn_Data;
    }

    public void setBsn_Data(String bsn_Data) {
        Bsn_Data = bsn_Data;
    }
}
