// Replacement for DanmakuFlameMaster's IDisplayer (not served here): the display metrics a parser may read.
package master.flame.danmaku.danmaku.model;

/** Size and density of the surface the items are drawn on. */
public interface IDisplayer {
    int getWidth();

    int getHeight();

    float getDensity();

    float getScaledDensity();

    int getDensityDpi();
}
