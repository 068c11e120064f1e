// Replacement for DanmakuFlameMaster's IDanmakus (not served here): a collection of items, returned by parsers.
package master.flame.danmaku.danmaku.model;

import java.util.List;

/** Items ordered by their time. */
public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    boolean removeItem(BaseDanmaku item);

    int size();

    boolean isEmpty();

    void clear();

    /** A snapshot of the items, sorted by time. */
    List<BaseDanmaku> getItems();
}
