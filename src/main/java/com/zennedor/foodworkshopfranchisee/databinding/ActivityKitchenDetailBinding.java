/*
 * Binds the activity_kitchen_detail layout: a scan area, a cover image, a MagicIndicator tab
 * strip, a ViewPager, a title bar and two text views. inflate inflates the layout and passes the
 * root to bind. bind looks up all seven children by id before the private constructor runs, so
 * each public field is non-null for the binding's lifetime. The indicator and pager are only held
 * side by side, and nothing here connects them. The first child that is missing ends binding with
 * a NullPointerException naming its resource id.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zennedor.foodworkshopfranchisee.R;
import com.zennedor.library.BaseTitleBar;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityKitchenDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUILinearLayout btnScan;

    @NonNull
    public final QMUIRadiusImageView2 imgCover;

    @NonNull
    public final MagicIndicator magicView;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final ViewPager vPager;

    private ActivityKitchenDetailBinding(@NonNull LinearLayout rootView,
            @NonNull QMUILinearLayout btnScan, @NonNull QMUIRadiusImageView2 imgCover,
            @NonNull MagicIndicator magicView, @NonNull BaseTitleBar titleBar,
            @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull ViewPager vPager) {
        this.rootView = rootView;
        this.btnScan = btnScan;
        this.imgCover = imgCover;
        this.magicView = magicView;
        this.titleBar = titleBar;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.vPager = vPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKitchenDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // For use where no container is known; the root comes back detached and without layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKitchenDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when attachToParent is true, because the addView below
        // does the attaching. When the flag is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_kitchen_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKitchenDetailBinding bind(@NonNull View rootView) {
        // The first view not found leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.btnScan;
            // findChildViewById is generic, so the type check happens at this assignment. A view
            // of another type under btnScan's id throws a ClassCastException here rather than
            // returning null.
            QMUILinearLayout btnScan = ViewBindings.findChildViewById(rootView, id);
            if (btnScan == null) {
                break missingId;
            }

            id = R.id.imgCover;
            QMUIRadiusImageView2 imgCover = ViewBindings.findChildViewById(rootView, id);
            if (imgCover == null) {
                break missingId;
            }

            id = R.id.magicView;
            MagicIndicator magicView = ViewBindings.findChildViewById(rootView, id);
            if (magicView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvName;
            // tvName and tvStatus are both plain TextViews told apart only by id. Swapping the ids
            // in the layout would swap the fields without any error.
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.vPager;
            ViewPager vPager = ViewBindings.findChildViewById(rootView, id);
            if (vPager == null) {
                break missingId;
            }

            // Arguments follow the constructor's order, which matches the lookup order above. The
            // root cast requires a LinearLayout.
            return new ActivityKitchenDetailBinding((LinearLayout) rootView, btnScan, imgCover,
                    magicView, titleBar, tvName, tvStatus, vPager);
        }
        // A missing pager yields "Missing required view with ID:
        // com.zennedor.foodworkshopfranchisee:id/vPager".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
