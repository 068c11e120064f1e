// Replacement for DanmakuFlameMaster's DanmakuTimer (not served here): the view's playback clock value.
package master.flame.danmaku.danmaku.model;

/** Current playback time of a DanmakuView in milliseconds. */
public class DanmakuTimer {
    public long currMillisecond;
    private long lastInterval;

    public DanmakuTimer() {
    }

    public DanmakuTimer(long curr) {
        currMillisecond = curr;
    }

    /** Sets the time and returns how far it moved since the previous value. */
    public long update(long curr) {
        lastInterval = curr - currMillisecond;
        currMillisecond = curr;
        return lastInterval;
    }

    public long add(long mills) {
        return update(currMillisecond + mills);
    }

    public long lastInterval() {
        return lastInterval;
    }
}
