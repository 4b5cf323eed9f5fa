package com.lzx.starrysky.common;

// Stand-in for StarrySky's PlaybackStage (library not served): a playback state change.
public class PlaybackStage {
    public static final String START = "START";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    public static final String ERROR = "ERROR";

    private final String stage;

    public PlaybackStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }
}
