package tv.danmaku.ijk.media.player;

// Stand-in for ijkplayer's IjkMediaPlayer (native decoder, not served): an object with no decoder behind it.
public class IjkMediaPlayer implements IMediaPlayer {
}
