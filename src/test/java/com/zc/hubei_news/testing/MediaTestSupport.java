/*
 * Static view helpers shared by the screen tests. text walks a view tree depth first for a visible
 * TextView with an exact text. shown pairs that search with waitUntil and frame, so lists get laid
 * out while waiting. rowOf climbs from a view to its RecyclerView row, and layout gives a detached
 * list a phone-sized layout.
 */
package com.zc.hubei_news.testing;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** View lookups for the media, politics, tip-off and service screens' tests. */
public final class MediaTestSupport {
    private MediaTestSupport() {
    }

    /** Lets a frame pass, so lists lay their rows out; always true, for use inside waitUntil. */
    public static boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    /** The shown TextView under root whose text is exactly s, or null. */
    public static TextView text(View root, String s) {
        // A view that is not VISIBLE, whether GONE or INVISIBLE, hides its whole subtree from the
        // search.
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares against the CharSequence directly and matches only the exact full
        // text, not a substring.
        if (root instanceof TextView && s.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = text(((ViewGroup) root).getChildAt(i), s);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Waits until the activity shows this text (lists laid out frame by frame), and answers its view. */
    public static TextView shown(android.app.Activity a, String s) {
        TextView[] t = new TextView[1];
        // The one-slot array carries the found view out of the lambda, which can only capture
        // effectively final locals. frame runs first and is always true, so each poll advances 20
        // ms of looper time before searching.
        AppTestCase.waitUntil("\"" + s + "\" on screen", () -> frame() && (t[0] = text(a.getWindow().getDecorView(), s)) != null);
        return t[0];
    }

    /** The list row (a direct child of a RecyclerView) that holds this view. */
    public static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Lays out a list that is not in a window (a popup's, a detached header's) at phone size. */
    public static RecyclerView layout(RecyclerView list) {
        // Width exactly 1080 and height at most 1920; the list is then placed in the full 1080 by
        // 1920 box.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list;
    }
}
