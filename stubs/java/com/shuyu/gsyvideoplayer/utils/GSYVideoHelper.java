package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

// Stand-in for GSYVideoPlayer's GSYVideoHelper (library not served): one shared list player that can
// be moved into a small window over the activity and back.
public class GSYVideoHelper {
    private final Context mContext;
    private final StandardGSYVideoPlayer mPlayer;
    private GSYVideoHelperBuilder mBuilder;
    private int mPlayPosition = -1;
    private String mPlayTag = "";
    private boolean mIsSmall;
    private ViewGroup mNormalParent;
    private ViewGroup.LayoutParams mNormalParams;
    private int mNormalIndex;

    public GSYVideoHelper(Context context, StandardGSYVideoPlayer player) {
        mContext = context;
        mPlayer = player;
    }

    /** 选项交给共用的播放器 */
    public void setGsyVideoOptionBuilder(GSYVideoHelperBuilder builder) {
        mBuilder = builder;
        builder.build(mPlayer);
    }

    public int getPlayPosition() {
        return mPlayPosition;
    }

    public String getPlayTAG() {
        return mPlayTag;
    }

    public boolean isSmall() {
        return mIsSmall;
    }

    public boolean isFull() {
        return mPlayer.getFullWindowPlayer() != null;
    }

    public void releaseVideoPlayer() {
        if (mIsSmall) {
            smallVideoToNormal();
        }
        mPlayer.release();
        if (mPlayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPlayer.getParent()).removeView(mPlayer);
        }
        mPlayPosition = -1;
        mPlayTag = "";
    }

    /** 小窗：播放器移到 activity 内容区右下角，大小为 size */
    public void showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // The actionBar and statusBar arguments are never read here, while the library takes the
        // action bar and status bar heights off the small window's top margin when they are true.
        Activity activity = GSYBaseVideoPlayer.scanForActivity(mContext);
        if (activity == null || mIsSmall) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (mPlayer.getParent() instanceof ViewGroup) {
            mNormalParent = (ViewGroup) mPlayer.getParent();
            mNormalIndex = mNormalParent.indexOfChild(mPlayer);
            mNormalParams = mPlayer.getLayoutParams();
            mNormalParent.removeView(mPlayer);
        } else {
            mNormalParent = null;
        }
        content.addView(mPlayer, new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
        mIsSmall = true;
        if (mBuilder != null && mBuilder.callBack() != null) {
            mBuilder.callBack().onEnterSmallWidget(mBuilder.url(), mBuilder.title(), mPlayer);
        }
    }

    /** 小窗回到列表里原来的位置 */
    public void smallVideoToNormal() {
        if (!mIsSmall) {
            return;
        }
        if (mPlayer.getParent() instanceof ViewGroup) {
            ((ViewGroup) mPlayer.getParent()).removeView(mPlayer);
        }
        if (mNormalParent != null) {
            mNormalParent.addView(mPlayer, Math.min(mNormalIndex, mNormalParent.getChildCount()), mNormalParams);
        }
        mIsSmall = false;
        if (mBuilder != null && mBuilder.callBack() != null) {
            mBuilder.callBack().onQuitSmallWidget(mBuilder.url(), mBuilder.title(), mPlayer);
        }
    }

    // Stand-in for GSYVideoHelper.GSYVideoHelperBuilder: the option builder plus the bar-hiding flags.
    public static class GSYVideoHelperBuilder extends GSYVideoOptionBuilder {
        /**
         * Both flags are only stored here, while the library's helper hides these bars when its
         * player goes fullscreen.
         */
        protected boolean mHideActionBar;
        protected boolean mHideStatusBar;

        public GSYVideoHelperBuilder setHideActionBar(boolean hideActionBar) {
            mHideActionBar = hideActionBar;
            return this;
        }

        public GSYVideoHelperBuilder setHideStatusBar(boolean hideStatusBar) {
            mHideStatusBar = hideStatusBar;
            return this;
        }

        private VideoAllCallBack callBack() {
            return mVideoAllCallBack;
        }

        private String url() {
            return mUrl;
        }

        private String title() {
            return mVideoTitle;
        }
    }
}
