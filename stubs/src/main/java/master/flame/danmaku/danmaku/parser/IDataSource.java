// Replacement for DanmakuFlameMaster's IDataSource (not served here): raw comment data handed from a loader to a parser.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {
    T data();

    void release();
}
