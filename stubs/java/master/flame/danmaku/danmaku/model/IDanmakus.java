package master.flame.danmaku.danmaku.model;

// Stand-in for DanmakuFlameMaster's IDanmakus (library not served): a collection of comments.
public interface IDanmakus {
    int size();

    BaseDanmaku last();
}
