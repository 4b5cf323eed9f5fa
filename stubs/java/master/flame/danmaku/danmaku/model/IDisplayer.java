package master.flame.danmaku.danmaku.model;

// Stand-in for DanmakuFlameMaster's IDisplayer (library not served): the style constant used.
public interface IDisplayer {
    int DANMAKU_STYLE_STROKEN = 2;
}
