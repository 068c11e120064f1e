// Replacement for DanmakuFlameMaster's BaseDanmakuParser (not served here): base of the parsers that turn
// loaded comment data into items for DanmakuView.
package master.flame.danmaku.danmaku.parser;

import android.content.res.Resources;

import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.IDisplayer;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

/**
 * Subclasses implement parse(), reading mDataSource (set by load) and creating items with
 * mContext.mDanmakuFactory. DanmakuView.prepare sets the context, displayer and timer, then calls
 * getDanmakus() once.
 */
public abstract class BaseDanmakuParser {
    protected IDataSource<?> mDataSource;
    protected DanmakuContext mContext;
    protected IDisplayer mDisp;
    protected DanmakuTimer mTimer;
    private IDanmakus mDanmakus;

    public BaseDanmakuParser load(IDataSource<?> source) {
        mDataSource = source;
        mDanmakus = null;
        return this;
    }

    public BaseDanmakuParser setConfig(DanmakuContext config) {
        mContext = config;
        return this;
    }

    public DanmakuContext getConfig() {
        return mContext;
    }

    public BaseDanmakuParser setDisplayer(IDisplayer disp) {
        mDisp = disp;
        return this;
    }

    /** The view's displayer once prepared; before that the metrics of the whole screen. */
    public IDisplayer getDisplayer() {
        if (mDisp == null) mDisp = new AndroidDisplayer(Resources.getSystem().getDisplayMetrics());
        return mDisp;
    }

    public BaseDanmakuParser setTimer(DanmakuTimer timer) {
        mTimer = timer;
        return this;
    }

    public DanmakuTimer getTimer() {
        return mTimer;
    }

    /** Parses once (then releases the data source) and returns the same items afterwards. */
    public IDanmakus getDanmakus() {
        if (mDanmakus != null) return mDanmakus;
        if (mContext == null) mContext = DanmakuContext.create();
        mDanmakus = parse();
        releaseDataSource();
        return mDanmakus;
    }

    protected abstract IDanmakus parse();

    protected void releaseDataSource() {
        if (mDataSource != null) mDataSource.release();
        mDataSource = null;
    }

    public void release() {
        releaseDataSource();
    }
}
