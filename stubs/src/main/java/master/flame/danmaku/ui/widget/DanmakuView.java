// Replacement for DanmakuFlameMaster's DanmakuView (not served here): only the members this app calls.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Draws comments as text over its content. The view has its own clock (milliseconds since start(),
 * frozen while paused); an item appears when the clock reaches its time and then scrolls across
 * the view (or, for the fixed types, stays centred) for about 3.8 s times the scroll speed factor.
 * Items are placed in rows from the top (TYPE_FIX_BOTTOM from the bottom), limited by
 * DanmakuContext's maximum lines; with overlap prevention an item waits for a free row and is
 * dropped if none frees within its display time. Frames are driven by postInvalidateOnAnimation
 * while the clock runs and there is something to show. All callbacks run on the main thread.
 */
public class DanmakuView extends View {
    private static final String TAG = "DanmakuView";
    private static final long BASE_DURATION = 3800L;

    /** An item placed on screen. */
    private static final class Shown {
        BaseDanmaku item;
        String text;
        int type;
        int row;
        long start;
        long duration;
        float size;
        float width;
        float height;
        float ascent;
        float rowHeight;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    /** Items not shown yet, sorted by time; guarded by itself (addDanmaku may come from any thread). */
    private final List<BaseDanmaku> pending = new ArrayList<>();
    /** Main thread only. */
    private final List<Shown> onScreen = new ArrayList<>();
    private AndroidDisplayer displayer;
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private BaseDanmakuParser parser;
    private int generation;
    private boolean prepared;
    private boolean started;
    private boolean paused;
    private boolean visible = true;
    private boolean showFps;
    private boolean drawingCache;
    private long clockBase;
    private long runningSince = -1L;
    private long fpsWindowStart;
    private int fpsFrames;
    private float fps;

    public DanmakuView(Context context) {
        super(context);
        init();
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(1f);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    /**
     * Hands the parser this view's context, displayer and timer, takes the parser's items, then
     * calls Callback.prepared(); done in a post on the main thread.
     */
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.parser = parser;
        this.config = config != null ? config : DanmakuContext.create();
        prepared = false;
        final int gen = ++generation;
        mainHandler.post(() -> {
            if (gen != generation) return; // released or prepared again meanwhile
            if (parser != null) {
                parser.setConfig(this.config).setDisplayer(getDisplayer()).setTimer(timer);
                try {
                    // This stub parses on the main thread; the library parses on its own drawing
                    // thread.
                    IDanmakus items = parser.getDanmakus();
                    if (items != null) {
                        for (BaseDanmaku d : items.getItems()) addPending(d);
                    }
                } catch (RuntimeException e) {
                    Log.w(TAG, "danmaku parser failed", e);
                }
            }
            prepared = true;
            if (callback != null) callback.prepared();
            kick();
        });
    }

    public boolean isPrepared() {
        return prepared;
    }

    /** Kept for the API: items are drawn directly each frame, so there is nothing to cache. */
    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    public boolean isDanmakuDrawingCacheEnabled() {
        return drawingCache;
    }

    public void showFPS(boolean show) {
        showFps = show;
        fpsFrames = 0;
        fpsWindowStart = SystemClock.uptimeMillis();
        invalidate();
    }

    /** Starts the clock at 0; when already started it only resumes. */
    public void start() {
        // The library's start() always moves the clock back to 0; this stub only resumes once
        // started.
        if (started) {
            resume();
            return;
        }
        started = true;
        paused = false;
        clockBase = 0L;
        runningSince = SystemClock.uptimeMillis();
        kick();
    }

    /** Freezes the clock; items on screen stay where they are. */
    public void pause() {
        if (started && !paused) {
            clockBase = getCurrentTime();
            runningSince = -1L;
            paused = true;
        }
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            runningSince = SystemClock.uptimeMillis();
            kick();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    /** Continues after pause() (starts the clock if it never ran), keeping the items. */
    public void restart() {
        // The library's restart() is stop() then start(), dropping every item; here the clock and
        // items carry on.
        if (started) resume();
        else start();
    }

    /** Stops the clock, resets it to 0 and drops every item. */
    public void stop() {
        started = false;
        paused = false;
        clockBase = 0L;
        runningSince = -1L;
        synchronized (pending) {
            pending.clear();
        }
        onScreen.clear();
        invalidate();
    }

    /** stop() plus forgetting the parser and callback; prepare() may be called again afterwards. */
    public void release() {
        stop();
        generation++;
        prepared = false;
        if (parser != null) parser.release();
        parser = null;
        callback = null;
    }

    /** Shows the items again after hide(); the clock keeps running while hidden. */
    public void show() {
        visible = true;
        invalidate();
    }

    public void hide() {
        visible = false;
        invalidate();
    }

    /** The clock in milliseconds since start(), not advancing while paused or stopped. */
    public long getCurrentTime() {
        long run = runningSince;
        return run < 0 ? clockBase : clockBase + (SystemClock.uptimeMillis() - run);
    }

    /** Queues an item for its time (a live item for now); may be called from any thread. */
    public void addDanmaku(BaseDanmaku item) {
        if (item == null) return;
        if (item.isLive) item.setTime(getCurrentTime());
        addPending(item);
        kick();
    }

    private void addPending(BaseDanmaku item) {
        synchronized (pending) {
            int i = pending.size();
            while (i > 0 && pending.get(i - 1).getTime() > item.getTime()) i--;
            pending.add(i, item);
        }
    }

    private void kick() {
        if (Looper.myLooper() == Looper.getMainLooper()) invalidate();
        else postInvalidateOnAnimation();
    }

    private AndroidDisplayer getDisplayer() {
        if (displayer == null) displayer = new AndroidDisplayer(getResources().getDisplayMetrics());
        displayer.setMetrics(getResources().getDisplayMetrics());
        if (getWidth() > 0) displayer.setSize(getWidth(), getHeight());
        return displayer;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (displayer != null) displayer.setSize(w, h);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean running = started && !paused;
        long now = getCurrentTime();
        if (config != null) {
            if (running) {
                timer.update(now);
                // The library calls updateTimer and danmakuShown from its drawing thread, not from
                // the main thread as here.
                if (callback != null) callback.updateTimer(timer);
                placeDueItems(now);
            }
            removeFinished(now);
            if (visible) {
                for (Shown s : onScreen) drawItem(canvas, s, now);
            }
        }
        if (showFps) drawFps(canvas);
        boolean more;
        synchronized (pending) {
            more = !pending.isEmpty();
        }
        if (running && (more || !onScreen.isEmpty()) || showFps) postInvalidateOnAnimation();
    }

    private long durationOf(int type) {
        boolean scroll = type == BaseDanmaku.TYPE_SCROLL_RL || type == BaseDanmaku.TYPE_SCROLL_LR;
        return scroll ? (long) (BASE_DURATION * config.getScrollSpeedFactor()) : BASE_DURATION;
    }

    private void placeDueItems(long now) {
        List<BaseDanmaku> due = new ArrayList<>();
        synchronized (pending) {
            int n = 0;
            while (n < pending.size() && pending.get(n).getTime() <= now) n++;
            if (n == 0) return;
            List<BaseDanmaku> head = pending.subList(0, n);
            due.addAll(head);
            head.clear();
        }
        List<BaseDanmaku> waiting = new ArrayList<>();
        for (BaseDanmaku d : due) {
            long duration = durationOf(d.getType());
            if (now - d.getTime() > duration) continue; // missed its display time
            String text = d.text == null ? "" : d.text.toString();
            if (config.isDuplicateMergingEnabled() && isOnScreen(text)) continue;
            Shown s = measure(d, text, now, duration);
            if (placeInRow(s)) {
                onScreen.add(s);
                if (callback != null) callback.danmakuShown(d);
            } else {
                waiting.add(d);
            }
        }
        if (!waiting.isEmpty()) {
            synchronized (pending) {
                pending.addAll(0, waiting);
            }
        }
    }

    private boolean isOnScreen(String text) {
        for (Shown s : onScreen) {
            if (s.text.equals(text)) return true;
        }
        return false;
    }

    private Shown measure(BaseDanmaku d, String text, long now, long duration) {
        Shown s = new Shown();
        s.item = d;
        s.text = text;
        s.type = d.getType();
        s.start = now;
        s.duration = Math.max(1L, duration);
        float base = d.textSize > 0 ? d.textSize : 25f * getResources().getDisplayMetrics().density;
        s.size = base * config.getScaleTextSize();
        paint.setTextSize(s.size);
        Paint.FontMetrics fm = paint.getFontMetrics();
        s.ascent = fm.ascent;
        s.width = paint.measureText(text) + 2f * d.padding;
        s.height = fm.descent - fm.ascent + 2f * d.padding;
        s.rowHeight = s.height + config.getDanmakuMargin();
        return s;
    }

    /** Picks a row for s (top-most free one); false when overlap is prevented and no row is free. */
    private boolean placeInRow(Shown s) {
        int rows = Math.max(1, (int) ((getHeight() + config.getDanmakuMargin()) / s.rowHeight));
        int max = config.getMaximumLines(s.type);
        if (max > 0) rows = Math.min(rows, max);
        Shown[] last = new Shown[rows];
        for (Shown o : onScreen) {
            if (o.type == s.type && o.row < rows && (last[o.row] == null || o.start >= last[o.row].start)) {
                last[o.row] = o;
            }
        }
        int fallback = 0;
        for (int r = 0; r < rows; r++) {
            if (last[r] == null || (isScroll(s.type) && scrollFits(last[r], s))) {
                s.row = r;
                return true;
            }
            if (last[r].start < last[fallback].start) fallback = r;
        }
        if (config.isPreventOverlapping(s.type)) return false;
        s.row = fallback;
        return true;
    }

    private static boolean isScroll(int type) {
        return type != BaseDanmaku.TYPE_FIX_TOP && type != BaseDanmaku.TYPE_FIX_BOTTOM;
    }

    private float speed(Shown s) {
        return (getWidth() + s.width) / s.duration;
    }

    /** True when n, entering now, never runs into p's tail while p is still on screen. */
    private boolean scrollFits(Shown p, Shown n) {
        float vp = speed(p);
        float vn = speed(n);
        float lead = vp * (n.start - p.start);
        float gap = lead - p.width; // distance of p's tail from the entry edge
        if (gap < 0) return false;
        float untilGone = (getWidth() + p.width - lead) / vp;
        return gap + (vp - vn) * Math.max(0f, untilGone) >= 0;
    }

    private void removeFinished(long now) {
        if (onScreen.isEmpty()) return;
        for (int i = onScreen.size() - 1; i >= 0; i--) {
            Shown s = onScreen.get(i);
            if (now - s.start >= s.duration) onScreen.remove(i);
        }
        if (onScreen.isEmpty() && callback != null) callback.drawingFinished();
    }

    private void drawItem(Canvas canvas, Shown s, long now) {
        BaseDanmaku d = s.item;
        float w = getWidth();
        float x;
        if (s.type == BaseDanmaku.TYPE_SCROLL_LR) x = -s.width + speed(s) * (now - s.start);
        else if (isScroll(s.type)) x = w - speed(s) * (now - s.start);
        else x = (w - s.width) / 2f;
        float top = s.type == BaseDanmaku.TYPE_FIX_BOTTOM
                ? getHeight() - s.row * s.rowHeight - s.height
                : s.row * s.rowHeight;
        float tx = x + d.padding;
        float ty = top + d.padding - s.ascent;
        int alpha = Math.round(Color.alpha(d.textColor) * config.getDanmakuTransparency());
        int shadow = d.textShadowColor != 0 ? d.textShadowColor
                : (d.textColor & 0xFFFFFF) == 0 ? Color.WHITE : Color.BLACK;

        paint.setTextSize(s.size);
        paint.clearShadowLayer();
        paint.setStyle(Paint.Style.FILL);
        switch (config.getDanmakuStyle()) {
            case DanmakuContext.DANMAKU_STYLE_SHADOW:
                paint.setShadowLayer(config.getStyleValue(0, 3f), 0f, 0f, shadow);
                break;
            case DanmakuContext.DANMAKU_STYLE_STROKEN:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(config.getStyleValue(0, 3f));
                paint.setColor(shadow);
                paint.setAlpha(alpha);
                canvas.drawText(s.text, tx, ty, paint);
                paint.setStyle(Paint.Style.FILL);
                break;
            case DanmakuContext.DANMAKU_STYLE_PROJECTION:
                paint.setColor(shadow);
                paint.setAlpha(alpha);
                canvas.drawText(s.text, tx + config.getStyleValue(0, 2f), ty + config.getStyleValue(1, 2f), paint);
                break;
            default:
                break;
        }
        paint.setColor(d.textColor);
        paint.setAlpha(alpha);
        canvas.drawText(s.text, tx, ty, paint);
        if (d.borderColor != 0) {
            framePaint.setColor(d.borderColor);
            framePaint.setAlpha(alpha);
            canvas.drawRect(x, top, x + s.width, top + s.height, framePaint);
        }
    }

    private void drawFps(Canvas canvas) {
        long t = SystemClock.uptimeMillis();
        fpsFrames++;
        if (t - fpsWindowStart >= 1000L) {
            fps = fpsFrames * 1000f / (t - fpsWindowStart);
            fpsFrames = 0;
            fpsWindowStart = t;
        }
        paint.clearShadowLayer();
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(14f * getResources().getDisplayMetrics().density);
        paint.setColor(Color.RED);
        canvas.drawText(String.format(Locale.US, "FPS: %.1f", fps), 8f, getHeight() - 8f, paint);
    }
}
