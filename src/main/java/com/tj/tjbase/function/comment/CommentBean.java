package com.tj.tjbase.function.comment;

import java.io.Serializable;

/**
 * 评论入口参数（TJAppProvider 评论列表、写评论）
 */
public class CommentBean implements Serializable {
}
