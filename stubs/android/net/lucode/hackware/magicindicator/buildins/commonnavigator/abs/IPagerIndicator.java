// Stand-in for MagicIndicator (not served here): the marker a CommonNavigator draws under its titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * Titles arrive here as Rect; MagicIndicator passes a list of PositionData, which also carries
 * content bounds.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of each title, in the indicator's coordinates, after every layout. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
