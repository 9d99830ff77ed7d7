// Stand-in for MagicIndicator (not served here): the navigator a MagicIndicator shows and feeds pager events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called once the navigator's view has been added to the indicator. */
    void onAttachToMagicIndicator();

    /** Rebuilds the titles from the adapter. */
    void notifyDataSetChanged();
}
