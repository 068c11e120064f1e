// Replacement for MagicIndicator's IPagerTitleView (not served here): the callbacks a tab title
// gets from CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /** The title's page became the selected page. */
    void onSelected(int index, int totalCount);

    /** Another page became the selected page. */
    void onDeselected(int index, int totalCount);

    /**
     * The title's page is being scrolled away: 0 means it is fully shown, 1 fully gone.
     * leftToRight is true while the pager moves towards higher page numbers.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The title's page is being scrolled in: 0 means not shown yet, 1 fully shown. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
