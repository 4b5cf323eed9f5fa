/*
 * Holds a single node code that is set once in the constructor and never changed.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 节点（站点）信息
 */
public class Node implements Serializable {
    private String nodeCode;

    public Node(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public String getNodeCode() {
        return nodeCode;
    }
}
