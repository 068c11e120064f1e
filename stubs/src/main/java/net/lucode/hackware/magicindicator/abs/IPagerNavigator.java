// Replacement for MagicIndicator's IPagerNavigator (not served here): what a MagicIndicator hands
// the pager's callbacks on to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the items behind the navigator changed; the navigator rebuilds its views. */
    void notifyDataSetChanged();
}
