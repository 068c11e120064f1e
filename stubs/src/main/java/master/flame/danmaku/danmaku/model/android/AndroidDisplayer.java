// Replacement for DanmakuFlameMaster's AndroidDisplayer (not served here): display metrics of a DanmakuView.
package master.flame.danmaku.danmaku.model.android;

import android.util.DisplayMetrics;

import master.flame.danmaku.danmaku.model.IDisplayer;

/** Metrics taken from a DisplayMetrics plus the view size, updated by the view. */
public class AndroidDisplayer implements IDisplayer {
    private int width;
    private int height;
    private float density;
    private float scaledDensity;
    private int densityDpi;

    public AndroidDisplayer(DisplayMetrics metrics) {
        setMetrics(metrics);
    }

    public void setMetrics(DisplayMetrics metrics) {
        density = metrics.density;
        scaledDensity = metrics.scaledDensity;
        densityDpi = metrics.densityDpi;
        if (width == 0 && height == 0) {
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public float getDensity() {
        return density;
    }

    @Override
    public float getScaledDensity() {
        return scaledDensity;
    }

    @Override
    public int getDensityDpi() {
        return densityDpi;
    }
}
