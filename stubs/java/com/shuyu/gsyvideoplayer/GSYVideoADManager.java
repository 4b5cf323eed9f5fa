package com.shuyu.gsyvideoplayer;

// Stand-in for GSYVideoPlayer's GSYVideoADManager (library not served): the manager of ad players;
// no ad player registers with it here, so there is nothing to release.
public class GSYVideoADManager {
    /**
     * Empty here, unlike GSYVideoPlayer's version, which releases the ad players.
     */
    public static void releaseAllVideos() {
    }
}
