// Stand-in for MagicIndicator (not served here): a rounded line under the selected title that follows the pager's scroll.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line is lineWidth wide, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineWidth;
    private float mLineHeight;
    private float mRoundRadius;
    private List<Integer> mColors = new ArrayList<>();
    private List<Rect> mBounds = new ArrayList<>();
    private int mPosition;
    private float mOffset;
    private int mState = ViewPager.SCROLL_STATE_IDLE;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLine = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBounds.isEmpty()) {
            return;
        }
        int last = mBounds.size() - 1;
        // Positions outside the titles are clamped to the first or last title; MagicIndicator
        // instead extrapolates an imaginary title beyond the ends.
        Rect cur = mBounds.get(Math.min(Math.max(mPosition, 0), last));
        Rect next = mBounds.get(Math.min(Math.max(mPosition + 1, 0), last));
        if (mMode == MODE_EXACTLY) {
            float center = cur.exactCenterX() + (next.exactCenterX() - cur.exactCenterX()) * mOffset;
            mLine.left = center - mLineWidth / 2;
            mLine.right = center + mLineWidth / 2;
        } else {
            mLine.left = cur.left + (next.left - cur.left) * mOffset;
            mLine.right = cur.right + (next.right - cur.right) * mOffset;
        }
        mLine.bottom = getHeight();
        mLine.top = mLine.bottom - mLineHeight;
        if (!mColors.isEmpty()) {
            int n = mColors.size();
            int p = Math.max(mPosition, 0);
            mPaint.setColor(ArgbEvaluatorHolder.eval(mOffset, mColors.get(p % n), mColors.get((p + 1) % n)));
        }
        canvas.drawRoundRect(mLine, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // A jump without scrolling; while scrolling, the scroll frames place the line.
        if (mState == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(position, 0, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mState = state;
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        mBounds = titleBounds;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
        invalidate();
    }

    public int getMode() {
        return mMode;
    }

    /**
     * Any int is accepted, and every mode but MODE_EXACTLY draws like MODE_MATCH_EDGE;
     * MagicIndicator also has MODE_WRAP_CONTENT and throws IllegalArgumentException for
     * unsupported values.
     */
    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public float getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public float getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }
}
