/*
 * Lets callers configure a badge through chained calls, while QBadgeView does the drawing.
 */
package com.zennedor.library.badgeview;

import android.view.View;

/**
 * A number badge drawn over a target view. Setters return the badge so calls chain.
 */
public interface Badge {

    /**
     * Attaches the badge to targetView, whose parent must already be a ViewGroup.
     */
    Badge bindTarget(View targetView);

    /** Shows the number; 0 (or less) hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    Badge setBadgeBackgroundColor(int color);

    /** Corner or edge of the target the badge sits at (Gravity flags). */
    Badge setBadgeGravity(int gravity);

    Badge setShowShadow(boolean showShadow);

    /**
     * When isSpValue is false, size is taken as pixels.
     */
    Badge setBadgeTextSize(float size, boolean isSpValue);

    /**
     * When isDpValue is false, padding is taken as pixels.
     */
    Badge setBadgePadding(float padding, boolean isDpValue);

    /** Distance of the badge from the gravity's edges. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);
}
