// Replacement for DanmakuFlameMaster's ILoader (not served here): reads raw comment data for a parser.
package master.flame.danmaku.danmaku.loader;

import java.io.InputStream;

import master.flame.danmaku.danmaku.parser.IDataSource;

public interface ILoader {
    /** Reads the stream fully (and closes it); throws an unchecked exception on a read error. */
    void load(InputStream in);

    /** The data read by the last load, or null before any. */
    IDataSource<?> getDataSource();
}
