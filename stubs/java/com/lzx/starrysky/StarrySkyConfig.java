package com.lzx.starrysky;

import com.lzx.starrysky.playback.Playback;

// Stand-in for StarrySky's StarrySkyConfig (library not served): the player and notification option.
public class StarrySkyConfig {
    final Playback playback;
    final boolean openNotification;

    private StarrySkyConfig(Builder builder) {
        playback = builder.playback;
        openNotification = builder.openNotification;
    }

    public static class Builder {
        private Playback playback;
        private boolean openNotification;

        public Builder setPlayback(Playback playback) {
            this.playback = playback;
            return this;
        }

        public Builder isOpenNotification(boolean open) {
            this.openNotification = open;
            return this;
        }

        public StarrySkyConfig build() {
            return new StarrySkyConfig(this);
        }
    }
}
