package com.zc.hubei_news.ui.handler;

/**
 * 分享相关处理：与 tjbase 的 ShareHandler 是同一件事（分享成功后给登录用户加积分），
 * 这里沿用它的 loadAddScoreByShareContent。
 */
public class ShareHandler extends com.tj.tjbase.function.handler.ShareHandler {
}
