// Replacement for MagicIndicator's IPagerIndicator (not served here): the callbacks the indicator
// drawn under the titles gets from CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Where each title sits, in the indicator's own coordinates, one entry per page. */
    void onPositionDataProvide(List<PositionData> dataList);
}
