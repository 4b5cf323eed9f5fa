package com.zc.hubei_news.bean;

/**
 * 投票选项：与 {@link com.tj.tjvote.VoteItem} 相同。
 */
public class VoteItem extends com.tj.tjvote.VoteItem {
}
