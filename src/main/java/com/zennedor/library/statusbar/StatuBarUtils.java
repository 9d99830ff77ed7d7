/*
 * Lays an Activity's content out under a transparent status bar with dark icons, and can
 * optionally push one view down by the bar's height. A view tag marks views that were already
 * padded. Calling it again for the same view reapplies the window flags but never adds the padding
 * twice.
 */
package com.zennedor.library.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zennedor.library.R;

/**
 * Immersive status bar: the screen draws under a transparent status bar.
 */
public class StatuBarUtils {

    /**
     * Makes the status bar transparent (dark icons) with the content under it; when padTop is true the view
     * gets a top padding of the status bar's height (once), so its content starts below the bar.
     */
    public static void setImmerseLayout(Activity activity, View view, boolean padTop) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        // Clearing the translucent flag and drawing the system bar background are both needed for
        // setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN puts content under the bar, LAYOUT_STABLE keeps the insets steady, and
        // LIGHT_STATUS_BAR turns the icons dark.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if (padTop && view != null && view.getTag(R.id.lib_immerse) == null) {
            view.setTag(R.id.lib_immerse, Boolean.TRUE);
            int height = getStatusBarHeight(activity);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Worked example: a 48px toolbar under a 24px bar becomes 72px tall with 24px top
            // padding, keeping 48px for its content. wrap_content and match_parent are negative
            // constants, so those views get only the padding.
            if (lp != null && lp.height > 0) {
                // a fixed height grows by the padding so the content keeps its room
                lp.height += height;
                view.setLayoutParams(lp);
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    private static int getStatusBarHeight(Activity activity) {
        // Reads the platform's own dimen. When it is absent, the fallback is 24dp, for example
        // 72px at density 3.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id)
                : (int) (24 * activity.getResources().getDisplayMetrics().density);
    }
}
