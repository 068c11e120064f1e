// Replacement for DanmakuFlameMaster's BaseDanmaku (not served here): only the members this app uses.
package master.flame.danmaku.danmaku.model;

/** One comment: its text, look and the playback time (ms) at which it should appear. */
public class BaseDanmaku {
    /** Scrolls from the right edge to the left edge. */
    public static final int TYPE_SCROLL_RL = 1;
    /** Stays centred at the bottom for a while. */
    public static final int TYPE_FIX_BOTTOM = 4;
    /** Stays centred at the top for a while. */
    public static final int TYPE_FIX_TOP = 5;
    /** Scrolls from the left edge to the right edge. */
    public static final int TYPE_SCROLL_LR = 6;

    private final int type;
    private long time;

    public CharSequence text;
    /** Space in px around the text. */
    public int padding;
    /** A live item is shown as soon as it is added, whatever its time. */
    public boolean isLive;
    /** Text size in px before DanmakuContext's scale; 0 means a default of 25dp. */
    public float textSize;
    public int textColor = 0xFFFFFFFF;
    /** Colour of the shadow / stroke drawn for the context's danmaku style; 0 means none. */
    public int textShadowColor;
    /** Colour of a frame around the text; 0 means none. */
    public int borderColor;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "BaseDanmaku{type=" + type + ", time=" + time + ", text=" + text + "}";
    }
}
