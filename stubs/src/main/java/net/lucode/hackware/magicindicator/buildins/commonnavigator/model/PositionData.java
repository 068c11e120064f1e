// Replacement for MagicIndicator's position record (not served here): where one title sits.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * MagicIndicator's fields carry an m prefix.
 */
public class PositionData {
    /** The title view's bounds. */
    public int left;
    public int top;
    public int right;
    public int bottom;
    /** The bounds of the title's text (equal to the view bounds for a view without text). */
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public float centerX() {
        return (left + right) / 2f;
    }
}
