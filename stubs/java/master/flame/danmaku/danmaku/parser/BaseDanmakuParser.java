package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

// Stand-in for DanmakuFlameMaster's BaseDanmakuParser (library not served): holds the data source and
// the view's context; subclasses turn the data into comments in parse().
public abstract class BaseDanmakuParser {
    protected IDataSource<?> mDataSource;
    protected DanmakuContext mContext;
    private IDanmakus mDanmakus;

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        return this;
    }

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    /** 第一次取时解析 */
    public IDanmakus getDanmakus() {
        if (mDanmakus == null) {
            // Unlike the library, which releases the data source after parsing, mDataSource stays
            // held here.
            mDanmakus = parse();
        }
        return mDanmakus;
    }

    protected abstract IDanmakus parse();
}
