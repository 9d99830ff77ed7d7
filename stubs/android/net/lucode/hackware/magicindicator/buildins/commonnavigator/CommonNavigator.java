// Stand-in for MagicIndicator (not served here): a tab strip laying the adapter's titles in a row with the
// indicator under them, keeping the titles' selected / entered state in step with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private static final int MATCH = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int WRAP = ViewGroup.LayoutParams.WRAP_CONTENT;

    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    private boolean mAttached;
    private LinearLayout mTitleRow;
    private IPagerIndicator mIndicator;
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    /** How far each title is selected: 0 not at all, 1 fully. */
    private float[] mLevels = new float[0];
    private int mSelected;
    private float mLastScroll;
    /** The new selection is already shown, so the pager's settling frames are not replayed on the titles. */
    private boolean mSettling;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        if (mAttached) {
            notifyDataSetChanged();
        }
    }

    /** In adjust mode the titles share the width evenly; otherwise they keep their own width and scroll. */
    public boolean isAdjustMode() {
        return mAdjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    @Override
    public void onAttachToMagicIndicator() {
        mAttached = true;
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        removeAllViews();
        mTitles.clear();
        mIndicator = null;
        mSettling = false;
        Context context = getContext();
        FrameLayout holder = new FrameLayout(context);
        if (mAdjustMode) {
            addView(holder, MATCH, MATCH);
        } else {
            // This strip is never scrolled to follow the selection, whereas MagicIndicator's
            // CommonNavigator scrolls the selected title into view as pages change.
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            scroll.setHorizontalScrollBarEnabled(false);
            scroll.setFillViewport(true);
            scroll.addView(holder, WRAP, MATCH);
            addView(scroll, MATCH, MATCH);
        }
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        if (mAdapter != null) {
            mIndicator = mAdapter.getIndicator(context);
            if (mIndicator instanceof View) {
                holder.addView((View) mIndicator, MATCH, MATCH);
            }
        }
        mTitleRow = new LinearLayout(context);
        holder.addView(mTitleRow, mAdjustMode ? MATCH : WRAP, MATCH);
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            View view = title instanceof View ? (View) title : new View(context);
            mTitleRow.addView(view, mAdjustMode
                    ? new LinearLayout.LayoutParams(0, MATCH, 1f) : new LinearLayout.LayoutParams(WRAP, MATCH));
        }
        mLevels = new float[count];
        mSelected = Math.max(0, Math.min(mSelected, count - 1));
        select(mSelected, true);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mIndicator == null || mTitleRow == null) {
            return;
        }
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < mTitleRow.getChildCount(); i++) {
            View v = mTitleRow.getChildAt(i);
            bounds.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
        }
        mIndicator.onPositionDataProvide(bounds);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (mSettling) {
            return;
        }
        float now = position + positionOffset;
        boolean leftToRight = now >= mLastScroll;
        mLastScroll = now;
        for (int i = 0; i < mTitles.size(); i++) {
            float level = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            setLevel(i, level, leftToRight, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (position != mSelected) {
            select(position, false);
        }
        mSettling = true;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
        if (state != ViewPager.SCROLL_STATE_SETTLING) {
            mSettling = false;
        }
    }

    /** Selects index at once: onSelected / onDeselected where it changes and the titles fully entered or left. */
    private void select(int index, boolean force) {
        int n = mTitles.size();
        for (int i = 0; i < n; i++) {
            IPagerTitleView title = mTitles.get(i);
            boolean on = i == index;
            if (title != null && (force || on != (i == mSelected))) {
                if (on) {
                    title.onSelected(i, n);
                } else {
                    title.onDeselected(i, n);
                }
            }
            setLevel(i, on ? 1 : 0, index >= mSelected, force);
        }
        mSelected = index;
        mLastScroll = index;
    }

    private void setLevel(int i, float level, boolean leftToRight, boolean force) {
        IPagerTitleView title = mTitles.get(i);
        if (title == null || (!force && level == mLevels[i])) {
            return;
        }
        if (force ? level > 0.5f : level > mLevels[i]) {
            title.onEnter(i, mTitles.size(), level, leftToRight);
        } else {
            title.onLeave(i, mTitles.size(), 1 - level, leftToRight);
        }
        mLevels[i] = level;
    }
}
