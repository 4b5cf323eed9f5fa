package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 主播列表项（getAnchorList 的 data.list 元素）
 */
public class AnchorListListBean implements Serializable {
}
