/*
 * Inner payload of a barrage message, describing who sent it and what kind of event it is. The
 * type code, described in the comment below, decides which other fields matter. For example, count
 * matters for the online count type and content matters for text.
 */
package com.tj.websocket;

/**
 * 弹幕消息：type 1 文字，2 点赞，5、9 直播结束，6 在线人数（count）
 */
public class BarrageNodeContent {
    private String name;
    private int memberId;
    private String memberImageUrl;
    private String memberNickname;
    /**
     * The meaning of each code is listed in the class comment. Values outside that list are not
     * given a meaning here.
     */
    private int type;
    /**
     * Read-only in this class: there is a getter but no setter.
     */
    private int count;
    /**
     * Holds the text, picture and amount fields of the message body.
     */
    private BarrageNodeContentContent content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getMemberImageUrl() {
        return memberImageUrl;
    }

    public void setMemberImageUrl(String memberImageUrl) {
        this.memberImageUrl = memberImageUrl;
    }

    public String getMemberNickname() {
        return memberNickname;
    }

    public void setMemberNickname(String memberNickname) {
        this.memberNickname = memberNickname;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public BarrageNodeContentContent getContent() {
        return content;
    }

    public void setContent(BarrageNodeContentContent content) {
        this.content = content;
    }
}
