/*
 * Overlay view that shows one state at a time chosen by an int status code: a loading indicator, a
 * text message, or nothing. setEmptyStatus records the code and toggles the loading view and text
 * view. The text view's click handler checks that recorded code to decide whether to call the
 * retry listener. The no-data text is kept in a field, so it survives switching to other states
 * and back. Any unknown code falls through to the hidden state.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tj.tjbase.R;

/**
 * 加载中、网络异常、暂无数据、加载失败的状态页。网络异常和加载失败时点击重试。
 */
public class EmptyLayout extends FrameLayout {
    public static final int STATUS_HIDE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;
    public static final int STATUS_DATA_FAILED = 4;

    private View mLoadingView;
    private TextView mTvEmpty;
    private String mEmptyText;
    /**
     * Read by the click handler, so it must match what is on screen; every path that changes
     * visibility also updates it.
     */
    private int mEmptyStatus = STATUS_HIDE;
    private OnRetryListener mRetryListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view itself, so the ids looked up below must exist in that layout, or
        // the lookups return null.
        LayoutInflater.from(context).inflate(R.layout.tjbase_layout_empty, this);
        mLoadingView = findViewById(R.id.tjbase_empty_loading);
        mTvEmpty = findViewById(R.id.tjbase_empty_text);
        // Default no-data text, which setEmptyText can replace.
        mEmptyText = context.getString(R.string.tjbase_empty_no_data);
        mTvEmpty.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 只有网络异常和加载失败可点击重试
                if (mRetryListener != null && (mEmptyStatus == STATUS_NO_NET || mEmptyStatus == STATUS_DATA_FAILED)) {
                    mRetryListener.onRetry();
                }
            }
        });
        // Starts hidden, with the status at STATUS_HIDE and the whole layout GONE.
        hideAllView();
    }

    public void setEmptyStatus(int emptyStatus) {
        mEmptyStatus = emptyStatus;
        // For example, STATUS_NO_NET shows the no-network string and makes the text tappable for
        // retry, while STATUS_NO_DATA shows mEmptyText and ignores taps.
        switch (emptyStatus) {
            case STATUS_LOADING:
                setVisibility(VISIBLE);
                mLoadingView.setVisibility(VISIBLE);
                mTvEmpty.setVisibility(GONE);
                break;
            case STATUS_NO_NET:
                showText(getContext().getString(R.string.tjbase_empty_no_net));
                break;
            case STATUS_NO_DATA:
                showText(mEmptyText);
                break;
            case STATUS_DATA_FAILED:
                showText(getContext().getString(R.string.tjbase_empty_data_failed));
                break;
            // STATUS_HIDE and any unknown value, such as 7, end up here. hideAllView then resets
            // mEmptyStatus to STATUS_HIDE, overwriting the value just stored.
            default:
                hideAllView();
                break;
        }
    }

    public int getEmptyStatus() {
        return mEmptyStatus;
    }

    private void showText(String text) {
        // Makes the layout itself visible too, because an earlier hide set it GONE.
        setVisibility(VISIBLE);
        mLoadingView.setVisibility(GONE);
        mTvEmpty.setVisibility(VISIBLE);
        mTvEmpty.setText(text);
    }

    public void hideAllView() {
        mEmptyStatus = STATUS_HIDE;
        mLoadingView.setVisibility(GONE);
        mTvEmpty.setVisibility(GONE);
        setVisibility(GONE);
    }

    /* 暂无数据时的文字 */
    public void setEmptyText(String emptyText) {
        mEmptyText = emptyText;
        // Only updates the visible text while in the no-data state. Otherwise the new text appears
        // the next time that state is set.
        if (mEmptyStatus == STATUS_NO_DATA) {
            mTvEmpty.setText(emptyText);
        }
    }

    /* 文字大小，单位sp */
    public void setEmptyTextSize(float size) {
        mTvEmpty.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    /**
     * Passing null turns retry off, and taps are then ignored.
     */
    public void setRetryListener(OnRetryListener retryListener) {
        mRetryListener = retryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
