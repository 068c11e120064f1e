// Replacement for DanmakuFlameMaster's DanmakuContext (not served here): the display settings a DanmakuView reads.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

/** Fluent settings object; DanmakuView reads it on every frame, so changes apply at once. */
public class DanmakuContext {
    public static final int DANMAKU_STYLE_NONE = 0;
    /** values[0]: shadow radius in px. */
    public static final int DANMAKU_STYLE_SHADOW = 1;
    /** values[0]: stroke width in px. */
    public static final int DANMAKU_STYLE_STROKEN = 2;
    /** values[0], values[1]: offset of the projected copy in px. */
    public static final int DANMAKU_STYLE_PROJECTION = 3;

    /** Creates the items (BaseDanmaku) given to DanmakuView.addDanmaku. */
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();

    private int danmakuStyle = DANMAKU_STYLE_NONE;
    private float[] styleValues = new float[0];
    private boolean duplicateMerging;
    private float transparency = 1f;
    private float scaleTextSize = 1f;
    private float scrollSpeedFactor = 1f;
    private int danmakuMargin;
    private final Map<Integer, Integer> maximumLines = new HashMap<>();
    private final Map<Integer, Boolean> overlapping = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    public DanmakuContext setDanmakuStyle(int style, float... values) {
        danmakuStyle = style;
        styleValues = values == null ? new float[0] : values.clone();
        return this;
    }

    /** When enabled an item whose text is already on screen is dropped. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMerging = enabled;
        return this;
    }

    /** Opacity from 0 (invisible) to 1 (opaque). */
    public DanmakuContext setDanmakuTransparency(float p) {
        transparency = Math.max(0f, Math.min(1f, p));
        return this;
    }

    /** Multiplies every item's text size. */
    public DanmakuContext setScaleTextSize(float p) {
        scaleTextSize = p > 0 ? p : 1f;
        return this;
    }

    /** Multiplies the time a scrolling item needs to cross the view: above 1 is slower, below 1 faster. */
    public DanmakuContext setScrollSpeedFactor(float p) {
        scrollSpeedFactor = p > 0 ? p : 1f;
        return this;
    }

    /** Maximum number of rows per item type; null or an empty map means no limit. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> pairs) {
        maximumLines.clear();
        if (pairs != null) maximumLines.putAll(pairs);
        return this;
    }

    /** Per item type: true keeps items of that type from overlapping (they wait for a free row). */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> pairs) {
        overlapping.clear();
        if (pairs != null) overlapping.putAll(pairs);
        return this;
    }

    /** Vertical space in px between rows. */
    public DanmakuContext setDanmakuMargin(int m) {
        danmakuMargin = Math.max(0, m);
        return this;
    }

    public int getDanmakuStyle() {
        return danmakuStyle;
    }

    public float getStyleValue(int index, float fallback) {
        return index < styleValues.length ? styleValues[index] : fallback;
    }

    public boolean isDuplicateMergingEnabled() {
        return duplicateMerging;
    }

    public float getDanmakuTransparency() {
        return transparency;
    }

    public float getScaleTextSize() {
        return scaleTextSize;
    }

    public float getScrollSpeedFactor() {
        return scrollSpeedFactor;
    }

    public int getDanmakuMargin() {
        return danmakuMargin;
    }

    /** The row limit for a type, or 0 when there is none. */
    public int getMaximumLines(int type) {
        Integer n = maximumLines.get(type);
        return n == null || n < 0 ? 0 : n;
    }

    public boolean isPreventOverlapping(int type) {
        return Boolean.TRUE.equals(overlapping.get(type));
    }
}
