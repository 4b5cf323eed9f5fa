/*
 * Holds the fields for one static JSON file and turns them into its relative path.
 */
package com.tj.tjbase.http.jsonapi;

import com.tj.tjbase.bean.Page;

/**
 * 静态 json 请求参数
 */
public class JsonApiBean {
    private final String address;
    private int id;
    private Page page;

    public JsonApiBean(String address) {
        this.address = address;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    /**
     * 文件路径：地址[/id]/页码.json，未设分页为第0页
     */
    public String getJsonPath() {
        StringBuilder path = new StringBuilder(address);
        // An id of 0 means there is no id segment.
        if (id != 0) {
            path.append("/").append(id);
        }
        // For example, address "listActivity" with id 12 and pageNo 3 gives
        // "listActivity/12/3.json"; with no id and no page it gives "listActivity/0.json".
        path.append("/").append(page == null ? 0 : page.getPageNo()).append(".json");
        return path.toString();
    }
}
