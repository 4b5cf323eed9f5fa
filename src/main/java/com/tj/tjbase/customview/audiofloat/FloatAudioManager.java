/*
 * Adds a round play/pause button over an activity's content area and keeps its icon in step with
 * StarrySky's playback state. The button lives in that activity's content view and is found again
 * by its id. So showFloat must be called for each activity, and it can be repeated without adding
 * duplicates. dismissFloat removes the button by the same id. The singleton holds no state of its
 * own.
 */
package com.tj.tjbase.customview.audiofloat;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lzx.starrysky.StarrySky;
import com.tj.tjbase.R;

/**
 * 音频悬浮按钮：盖在 Activity 内容区右下角，点击暂停或继续 StarrySky 的播放。
 */
public class FloatAudioManager {
    private static volatile FloatAudioManager instance;

    /**
     * Double-checked locking. The volatile field makes the constructed instance visible to other
     * threads before they skip the lock.
     */
    public static FloatAudioManager getInstance() {
        if (instance == null) {
            synchronized (FloatAudioManager.class) {
                if (instance == null) {
                    instance = new FloatAudioManager();
                }
            }
        }
        return instance;
    }

    public void showFloat(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // An existing button is reused, and only its icon is refreshed.
        ImageView floatView = content.findViewById(R.id.tjbase_audio_float);
        if (floatView == null) {
            // Converts 48 dp to pixels. At density 3 this is 144, which gives margins of 72 on the
            // right and 288 at the bottom.
            int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
            floatView = new ImageView(activity);
            floatView.setId(R.id.tjbase_audio_float);
            floatView.setBackgroundResource(R.drawable.tjbase_audio_float_bg);
            floatView.setScaleType(ImageView.ScaleType.CENTER);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
            params.setMargins(0, 0, size / 2, size * 2);
            content.addView(floatView, params);
            final ImageView view = floatView;
            floatView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When playback is neither playing nor paused, it is left untouched and only
                    // the icon is refreshed.
                    if (StarrySky.Companion.with().isPlaying()) {
                        StarrySky.Companion.with().pauseMusic();
                    } else if (StarrySky.Companion.with().isPaused()) {
                        StarrySky.Companion.with().restoreMusic();
                    }
                    updateIcon(view);
                }
            });
        }
        updateIcon(floatView);
    }

    private static void updateIcon(ImageView view) {
        // Shows pause while playing and play in every other state.
        view.setImageResource(StarrySky.Companion.with().isPlaying()
                ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void dismissFloat(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        View floatView = content == null ? null : content.findViewById(R.id.tjbase_audio_float);
        if (floatView != null) {
            content.removeView(floatView);
        }
    }
}
