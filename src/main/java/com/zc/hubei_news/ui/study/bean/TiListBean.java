/*
 * One quiz question: its subjectId, title, a type code, an endAnswer flag and the answer options.
 * The fragments pass the whole bean through a Bundle, so it and OptionBean stay Serializable.
 */
package com.zc.hubei_news.ui.study.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一道题。
 */
public class TiListBean implements Serializable {
    private int type;
    private boolean endAnswer;
    private int subjectId;
    private String title;
    private List<OptionBean> options;

    public int getSubjectId() {
        return subjectId;
    }

    public String getTitle() {
        return title;
    }

    public List<OptionBean> getOptions() {
        return options;
    }

    /**
     * 选项
     */
    public static class OptionBean implements Serializable {
        /**
         * itemId is what SingleSelectFragment and MultiSelectFragment send back as the answer.
         * itemTitle is only the label shown beside the button or box.
         */
        private int itemId;
        private String itemTitle;

        public int getItemId() {
            return itemId;
        }

        public String getItemTitle() {
            return itemTitle;
        }
    }

    public int getType() {
        return type;
    }

    public boolean isEndAnswer() {
        return endAnswer;
    }
}
