// Replacement for DanmakuFlameMaster's DrawHandler (not served here): only the Callback interface this app uses.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

/** Holder of the callback a DanmakuView reports to; the drawing itself is done by the view. */
public final class DrawHandler {
    private DrawHandler() {
    }

    /** Events of a DanmakuView; all are called on the main thread. */
    public interface Callback {
        /** The parser's items are loaded after DanmakuView.prepare; the view may now be started. */
        void prepared();

        /** Called on every frame while the view's clock runs. */
        void updateTimer(DanmakuTimer timer);

        /** An item has been placed on screen. */
        void danmakuShown(BaseDanmaku danmaku);

        /** The last item on screen has left it. */
        void drawingFinished();
    }
}
