/*
 * Plays a GIF from a raw resource with android.graphics.Movie, scaled to fit and centred. onDraw
 * derives the frame time from uptime and movieStart while running, then schedules the next frame.
 * setPaused freezes currentTime and, on resume, shifts movieStart so playback continues from the
 * same frame.
 */
package com.tj.tjshake.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放 raw 资源里的 GIF，可暂停（暂停时停在当前帧）
 */
public class GifView extends View {

    private Movie movie;
    /**
     * Uptime at which playback is treated as having begun; 0 means "not started", and the next
     * draw sets it.
     */
    private long movieStart;
    /**
     * Playback position in milliseconds, kept so a paused view redraws the same frame.
     */
    private int currentTime;
    private boolean paused;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Movie 不支持硬件加速绘制
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Any decode failure leaves movie null, and the view then draws nothing.
     */
    public void setMovieResource(int movieResId) {
        try {
            movie = Movie.decodeStream(getResources().openRawResource(movieResId));
        } catch (Throwable t) {
            // 无法解码时不显示动画，暂停/继续照常记录
            movie = null;
        }
        // The view's measured size depends on the movie's dimensions, so a new layout pass is
        // requested.
        requestLayout();
        invalidate();
    }

    public void setPaused(boolean paused) {
        // On resume movieStart is set to now minus currentTime: paused at 700ms and resumed at
        // uptime 5000 gives 4300, so the next frame is at 700ms again.
        this.paused = paused;
        if (!paused) {
            // 从暂停的那一帧继续
            movieStart = SystemClock.uptimeMillis() - currentTime;
        }
        invalidate();
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the GIF's own pixel size as the desired size, limited by the parent's measure
        // specs.
        if (movie != null && movie.width() > 0 && movie.height() > 0) {
            int width = resolveSize(movie.width(), widthMeasureSpec);
            int height = resolveSize(movie.height(), heightMeasureSpec);
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null) {
            return;
        }
        if (!paused) {
            long now = SystemClock.uptimeMillis();
            // The first running draw sets the clock, so playback starts at frame 0 whenever the
            // view is first shown.
            if (movieStart == 0) {
                movieStart = now;
            }
            // A duration of 0, such as for a single-frame image, is replaced by 1000 so the modulo
            // never divides by zero.
            int duration = movie.duration() > 0 ? movie.duration() : 1000;
            currentTime = (int) ((now - movieStart) % duration);
        }
        movie.setTime(currentTime);
        if (movie.width() > 0 && movie.height() > 0) {
            // Picks the smaller ratio so the whole frame fits: a 100x100 GIF in a 300x200 view
            // gets scale 2.
            float scale = Math.min((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
            canvas.save();
            canvas.scale(scale, scale);
            // The offsets are in scaled units; in the 300x200 example, x is (150-100)/2 = 25,
            // which is 50px on screen, and y is 0.
            movie.draw(canvas, (getWidth() / scale - movie.width()) / 2f, (getHeight() / scale - movie.height()) / 2f);
            canvas.restore();
        }
        if (!paused) {
            // While running, each draw requests the next one, so the animation keeps advancing
            // only while the view is drawn and not paused.
            postInvalidateOnAnimation();
        }
    }
}
