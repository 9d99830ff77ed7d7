/*
 * Pager tab title whose text colour blends between mNormalColor and mSelectedColor as a swipe
 * moves off or onto it. Its size and weight change only when selection changes: 18 and bold when
 * selected, 14 and normal when deselected.
 */
package com.zennedor.foodworkshopfranchisee.custom;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabTransitionPagerTitleView extends SimplePagerTitleView {
    public TabTransitionPagerTitleView(Context context) {
        super(context);
    }
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // A leavePercent of 0 keeps the selected colour and 1 reaches the normal one; onEnter
        // blends the opposite way.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextSize(18);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(14);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
