package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

// Stand-in for DanmakuFlameMaster's DanmakuView (library not served, no renderer here): a blank view
// that keeps the parsed and added comments, the options and the play clock; nothing is drawn.
public class DanmakuView extends View implements IDanmakuView {
    /**
     * Only prepared() is ever called here; the library's view also calls updateTimer, danmakuShown
     * and drawingFinished, and its click listener.
     */
    private DrawHandler.Callback mCallback;
    private OnDanmakuClickListener mClickListener;
    private DanmakuContext mConfig;
    private final Danmakus mAdded = new Danmakus();
    private IDanmakus mParsed;
    private long mStartTime = -1;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        mCallback = callback;
    }

    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        mConfig = config;
        parser.setConfig(config);
        mParsed = parser.getDanmakus();
        // Parsing above runs on the calling thread; the library prepares on its drawing thread.
        post(() -> {
            if (mCallback != null) {
                mCallback.prepared();
            }
        });
    }

    @Override
    public void start() {
        mStartTime = SystemClock.uptimeMillis();
    }

    @Override
    public long getCurrentTime() {
        return mStartTime < 0 ? 0 : SystemClock.uptimeMillis() - mStartTime;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        mAdded.addItem(item);
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        mClickListener = listener;
    }
}
