package master.flame.danmaku.danmaku.loader;

// Stand-in for DanmakuFlameMaster's IllegalDataException (library not served).
public class IllegalDataException extends Exception {
    public IllegalDataException(Throwable cause) {
        super(cause);
    }
}
