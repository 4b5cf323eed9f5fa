/*
 * Callback for a tap on a message's video cover; the whole entry is passed so the receiver can
 * read its stream info.
 */
package com.tj.tjmediasub.listeners;

import com.tj.tjmediasub.bean.MediaMyLamEntitytem;

/**
 * 点击留言里的视频
 */
public interface OnClickMediaPlayListener {
    void onItemClickMediaPlay(MediaMyLamEntitytem entitytem);
}
