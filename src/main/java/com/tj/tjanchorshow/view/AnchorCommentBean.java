/*
 * One message line in the live room list. AnchorShowMsg shows type 2 as a like notice and any
 * other type as the sender name followed by the comment text.
 */
package com.tj.tjanchorshow.view;

/**
 * 直播间的一条消息：1 评论，2 点赞
 */
public class AnchorCommentBean {

    private int type;
    private String commentName;
    private String commentContent;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCommentName() {
        return commentName;
    }

    public void setCommentName(String commentName) {
        this.commentName = commentName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }
}
