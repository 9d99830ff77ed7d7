/*
 * Implements Badge as a full-size overlay view. bindTarget wraps the target in a BadgeContainer
 * placed in the target's old slot. Each setter stores its value and calls invalidate so that
 * onDraw redraws. onDraw measures the number's text, builds a rounded rectangle and places it by
 * gravity and offsets within this view's bounds, which match the target's because both fill the
 * container.
 */
package com.zennedor.library.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Draws a number badge over its target. bindTarget puts the target and this view into one FrameLayout that
 * takes the target's place in its parent, so the badge covers exactly the target's area.
 */
public class QBadgeView extends View implements Badge {

    private int badgeNumber;
    /**
     * The default is the top end corner. START and END are resolved by layout direction in onDraw.
     */
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;
    private float padding;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public QBadgeView(Context context) {
        super(context);
        // Defaults: red background, white centred 11sp text, 5dp padding, 1dp offsets and a
        // shadow.
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        padding = dp(5);
        offsetX = dp(1);
        offsetY = dp(1);
        setShowShadow(true);
    }

    @Override
    public Badge bindTarget(View targetView) {
        // Detaching from any earlier parent first means a second bindTarget call moves the badge
        // instead of failing because the view already has a parent.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        // With no target, or a target that is not yet in a ViewGroup, the badge is left unattached
        // and is drawn nowhere.
        if (targetView == null || !(targetView.getParent() instanceof ViewGroup)) {
            return this;
        }
        ViewGroup parent = (ViewGroup) targetView.getParent();
        // A target already wrapped by an earlier badge keeps its container, and the new badge is
        // added on top inside it.
        if (parent instanceof BadgeContainer) {
            parent.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return this;
        }
        // The index and layout params are captured before the target is removed, so the container
        // takes the target's exact position and sizing in the parent.
        int index = parent.indexOfChild(targetView);
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        parent.removeView(targetView);
        BadgeContainer container = new BadgeContainer(getContext());
        if (!(parent instanceof LinearLayout) && !(parent instanceof FrameLayout)) {
            // parents that place children relative to each other find the container under the target's id
            container.setId(targetView.getId());
        }
        // Both children fill the container, so the container's size follows the target's old
        // params and the badge spans the whole target.
        container.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(container, index, params);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return badgeNumber;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        bgPaint.setColor(color);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            bgPaint.setShadowLayer(dp(1), dp(1), dp(1), 0x33000000);
        } else {
            bgPaint.clearShadowLayer();
        }
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        textPaint.setTextSize(isSpValue ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? dp(padding) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? dp(offsetX) : offsetX;
        this.offsetY = isDpValue ? dp(offsetY) : offsetY;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Zero or a negative number draws nothing; the view itself stays attached.
        if (badgeNumber <= 0) {
            return;
        }
        // Numbers above 99 are shown as 99+ to keep the badge short.
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float h = textHeight + padding;
        // Height is the text height plus one padding. Width is the text width plus two paddings,
        // but never less than the height, so short numbers give a circle. With textHeight 30 and
        // padding 10, h is 40. A "5" measuring 12 gives 32, so w is 40; "99+" measuring 36 gives
        // 56, a pill.
        float w = Math.max(h, textPaint.measureText(text) + padding * 2);
        // Resolves START and END to LEFT or RIGHT for the view's layout direction, so the switches
        // below only need absolute sides.
        int g = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        float left;
        switch (g & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = offsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (getWidth() - w) / 2 + offsetX;
                break;
            // RIGHT, or no horizontal gravity, places the badge at the right edge: in a 200 px
            // wide view with w 40 and offsetX 3, left is 157.
            default:
                left = getWidth() - offsetX - w;
        }
        float top;
        switch (g & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = getHeight() - offsetY - h;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (getHeight() - h) / 2 + offsetY;
                break;
            // TOP, or no vertical gravity, places the badge offsetY below the top edge.
            default:
                top = offsetY;
        }
        rect.set(left, top, left + w, top + h);
        // A corner radius of half the height fully rounds both ends.
        canvas.drawRoundRect(rect, h / 2, h / 2, bgPaint);
        // Subtracting the midpoint of ascent and descent from the rectangle's centre sets a
        // baseline that centres the glyphs vertically.
        canvas.drawText(text, rect.centerX(), rect.centerY() - (fm.ascent + fm.descent) / 2, textPaint);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** Holds a target and its badge in the target's old place. */
    private static class BadgeContainer extends FrameLayout {
        /**
         * A class of its own lets bindTarget use instanceof to recognise a parent that already
         * wraps a badge.
         */
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
