package com.lzx.starrysky.playback;

// Stand-in for StarrySky's Playback (library not served): the player the app hands in. The stand-in
// keeps playback state only and calls no player method.
public interface Playback {
}
