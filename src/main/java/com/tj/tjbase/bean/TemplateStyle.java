/*
 * Serializable holder for one template style string, with a plain getter and setter that do no
 * checking.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 模板样式
 */
public class TemplateStyle implements Serializable {
    private String style;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
