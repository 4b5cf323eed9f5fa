package master.flame.danmaku.danmaku.model;

// Stand-in for DanmakuFlameMaster's DanmakuTimer (library not served): the play clock in ms.
public class DanmakuTimer {
    public long currMillisecond;
}
