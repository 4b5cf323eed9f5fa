package master.flame.danmaku.danmaku.model;

// Stand-in for DanmakuFlameMaster's BaseDanmaku (library not served): one comment with its text,
// style and show time.
public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public static final int TYPE_FIX_TOP = 5;

    public CharSequence text;
    public int padding;
    public byte priority;
    public boolean isLive;
    public float textSize;
    public int textColor;

    private final int type;
    private long time;

    /**
     * The library's BaseDanmaku is abstract; its factory builds subclasses per type.
     */
    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
