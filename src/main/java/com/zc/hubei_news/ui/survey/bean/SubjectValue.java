/*
 * Serializable model of one answer: the subject id, the value string, and a flag that tells
 * whether the value holds a JSON array.
 */
package com.zc.hubei_news.ui.survey.bean;

import java.io.Serializable;

/**
 * 一道题的作答：子题编号和选项或填空内容；valueFageIsArray 为真时 value 是 JSON 数组文本。
 */
public class SubjectValue implements Serializable {
    private int subtopic_id;
    private String value;
    /**
     * False by default, in which case value is plain text.
     */
    private boolean valueFageIsArray;

    public int getSubtopic_id() {
        return subtopic_id;
    }

    public void setSubtopic_id(int subtopic_id) {
        this.subtopic_id = subtopic_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isValueFageIsArray() {
        return valueFageIsArray;
    }

    public void setValueFageIsArray(boolean valueFageIsArray) {
        this.valueFageIsArray = valueFageIsArray;
    }
}
