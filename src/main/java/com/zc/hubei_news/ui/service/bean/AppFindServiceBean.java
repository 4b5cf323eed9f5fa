/*
 * Holds one classified group of services: a classify name and id plus the list of
 * AppFindButtonBean entries shown in that group. It is a plain data holder whose getters and
 * setters read and write the private fields directly, with no validation or copying of the list.
 */
package com.zc.hubei_news.ui.service.bean;

import java.util.List;

public class AppFindServiceBean {
    private String classifyName;
    private List<AppFindButtonBean> serviceInfoArray;
    private int classifyId;
    private String logoPictureUrl;

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public List<AppFindButtonBean> getServiceInfoArray() {
        return serviceInfoArray;
    }

    public void setServiceInfoArray(List<AppFindButtonBean> serviceInfoArray) {
        this.serviceInfoArray = serviceInfoArray;
    }

    public int getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(int classifyId) {
        this.classifyId = classifyId;
    }
}
