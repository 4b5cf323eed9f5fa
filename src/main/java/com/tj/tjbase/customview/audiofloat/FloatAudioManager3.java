/*
 * Second singleton entry point that only removes the floating audio button. It delegates to
 * FloatAudioManager, so both act on the same view in the given activity.
 */
package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;

/**
 * 音频悬浮按钮的收起（与 FloatAudioManager 共用同一个悬浮按钮）。
 */
public class FloatAudioManager3 {
    private static volatile FloatAudioManager3 instance;

    public static FloatAudioManager3 getInstance() {
        if (instance == null) {
            synchronized (FloatAudioManager3.class) {
                if (instance == null) {
                    instance = new FloatAudioManager3();
                }
            }
        }
        return instance;
    }

    public void dismissFloat(Activity activity) {
        FloatAudioManager.getInstance().dismissFloat(activity);
    }
}
