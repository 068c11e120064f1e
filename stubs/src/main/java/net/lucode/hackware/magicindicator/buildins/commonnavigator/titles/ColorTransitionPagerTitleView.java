// Replacement for MagicIndicator's ColorTransitionPagerTitleView (not served here): only the
// members this app calls. A SimplePagerTitleView whose colour blends between normalColor and
// selectedColor as its page scrolls in and out; subclasses may override onEnter/onLeave.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ColorUtils.blendARGB(mNormalColor, mSelectedColor, enterPercent));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(ColorUtils.blendARGB(mSelectedColor, mNormalColor, leavePercent));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The colour follows the scroll through onEnter/onLeave.
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }
}
