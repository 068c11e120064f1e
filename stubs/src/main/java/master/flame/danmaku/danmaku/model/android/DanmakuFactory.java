// Replacement for DanmakuFlameMaster's DanmakuFactory (not served here): creates items of a given type.
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

/** Reached through DanmakuContext.mDanmakuFactory. */
public class DanmakuFactory {
    /** Returns a new item, or null for a type the view cannot show. */
    public BaseDanmaku createDanmaku(int type) {
        switch (type) {
            case BaseDanmaku.TYPE_SCROLL_RL:
            case BaseDanmaku.TYPE_SCROLL_LR:
            case BaseDanmaku.TYPE_FIX_TOP:
            case BaseDanmaku.TYPE_FIX_BOTTOM:
                // The special type gives null in this stub; the library creates a special item for
                // it.
                return new BaseDanmaku(type);
            default:
                return null;
        }
    }
}
