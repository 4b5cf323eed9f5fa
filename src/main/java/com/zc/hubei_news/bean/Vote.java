/*
 * Describes one poll: its text, editor, state, timing, tallies, selection mode and the options in
 * voteItems. Apart from plain getters and setters, getAllVoteItemImgs walks voteItems to collect
 * the option images. Type tells single choice from multiple choice and carries a display label.
 * Being Serializable lets a Vote be passed between Android screens inside an Intent.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 投票及其子题。
 */
public class Vote implements Serializable {
    private int id;
    private String title;
    private String desc;
    private String image;
    private String shareUrl;
    private String editor;
    private String editorId;
    /**
     * status is a raw integer code, and nothing here ties it to startTime or endTime.
     */
    private int status;
    private String startTime;
    private String endTime;
    /**
     * total and count are stored as received, and this class neither computes nor compares them.
     */
    private int total;
    private int count;
    private boolean isAllowVote;
    private boolean isUserVoted;
    private String question;
    private Type type;
    private int drawRaffleId;
    /**
     * multiselectNumber is only stored; nothing in this class uses it to limit how many options a
     * multiple-choice vote may pick.
     */
    private int multiselectNumber;
    /**
     * This stays null until it is set: getAllVoteItemImgs treats null as having no options, while
     * getVoteItems returns the null unchanged.
     */
    private List<VoteItem> voteItems;

    /**
     * 所有选项的图片地址，按选项顺序，空图片跳过。
     */
    public ArrayList<String> getAllVoteItemImgs() {
        // A new list is built on every call, so a caller can change it without touching voteItems.
        ArrayList<String> imgs = new ArrayList<String>();
        // A null voteItems gives an empty list, never null.
        if (voteItems != null) {
            for (VoteItem item : voteItems) {
                // Options whose image is null or empty are skipped. For example, images "a", null,
                // "", "b" give ["a", "b"], so a position in the result may not match the option's
                // position.
                if (item.getImage() != null && item.getImage().length() > 0) {
                    imgs.add(item.getImage());
                }
            }
        }
        return imgs;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isAllowVote() {
        return isAllowVote;
    }

    public void setIsAllowVote(boolean isAllowVote) {
        this.isAllowVote = isAllowVote;
    }

    public boolean isUserVoted() {
        return isUserVoted;
    }

    public void setIsUserVoted(boolean isUserVoted) {
        this.isUserVoted = isUserVoted;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getDrawRaffleId() {
        return drawRaffleId;
    }

    public void setDrawRaffleId(int drawRaffleId) {
        this.drawRaffleId = drawRaffleId;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public List<VoteItem> getVoteItems() {
        return voteItems;
    }

    public void setVoteItems(List<VoteItem> voteItems) {
        this.voteItems = voteItems;
    }

    /** 单选或多选。 */
    public static enum Type {
        /**
         * Type.valueOf and name() use the names single and multiple, so renaming a constant
         * changes how stored or parsed names map to it; the label is display text only.
         */
        single("单选"), multiple("多选");

        private final String label;

        Type(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }
    }
}
