package tv.danmaku.ijk.media.player;

// Stand-in for ijkplayer's IMediaPlayer (not served): only the type the app hands to the cache manager.
public interface IMediaPlayer {
}
