/*
 * Gives the URL of the picture at an index in the inherited list, or null when it is absent or out
 * of range.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

public class ContentBeanGallery  extends ContentBean {

    public String getImgUrl(int index) {
        if (getPicList() == null
                || getPicList().isEmpty()
                ||getPicList().size() <= index || index < 0) {
            return null;
        } else {
            return getPicList().get(index).getUrl();
        }
    }
}
