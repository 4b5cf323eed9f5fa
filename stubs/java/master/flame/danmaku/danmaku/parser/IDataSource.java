package master.flame.danmaku.danmaku.parser;

// Stand-in for DanmakuFlameMaster's IDataSource (library not served): the loaded comment data.
public interface IDataSource<T> {
    T data();
}
