/*
 * Holds one expert page response: a header block describing the channel and the list of that
 * expert's answers. Both parts are read-only and are null when the data omits them, so callers
 * check each before use.
 */
package com.zc.hubei_news.ui.answer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 专家详情（data）。
 */
public class ProfessorDataBean implements Serializable {
    private ChannelJSONBean channelJSON;
    private List<ProfessorListBean> list;

    public ChannelJSONBean getChannelJSON() {
        return channelJSON;
    }

    public List<ProfessorListBean> getList() {
        return list;
    }

    /**
     * Header for the channel: image address, name, a short description and a longer introduction
     * text, each null when omitted.
     */
    public static class ChannelJSONBean implements Serializable {
        private String imgUrl;
        private String name;
        private String description;
        private String introduction;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getIntroduction() {
            return introduction;
        }
    }
}
