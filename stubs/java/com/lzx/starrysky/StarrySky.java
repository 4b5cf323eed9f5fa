package com.lzx.starrysky;

import android.content.Context;

import com.lzx.starrysky.control.PlayerControl;

// Stand-in for StarrySky (Kotlin audio library, not served): init keeps the config; with() gives the
// one PlayerControl. Reached from Java as StarrySky.Companion like the Kotlin companion object.
public class StarrySky {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Context context;
        private StarrySkyConfig config;
        private final PlayerControl control = new PlayerControl();

        private Companion() {
        }

        /**
         * Only keeps the context and config and nothing reads them, unlike StarrySky, whose init
         * sets up its player.
         */
        public void init(Context context, StarrySkyConfig config) {
            this.context = context.getApplicationContext();
            this.config = config;
        }

        public PlayerControl with() {
            return control;
        }
    }
}
