/*
 * Binds the activity_kitchen_setting layout under a RelativeLayout root: two LinearLayout rows for
 * rest and run time, a save button, a title bar and four text views. inflate inflates the layout
 * and passes its root to bind, which checks eight child ids in order and then calls the private
 * constructor. Unlike the other public fields, linRoot is not looked up by id: it is the root
 * itself, so linRoot and getRoot() return the same object. The first missing child ends binding
 * with a NullPointerException naming its id.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.zennedor.library.BaseTitleBar;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityKitchenSettingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout btnRestTime;

    @NonNull
    public final LinearLayout btnRunTime;

    @NonNull
    public final QMUIButton btnSave;

    /**
     * Same instance as rootView; bind sets it from the cast root rather than finding it by id.
     */
    @NonNull
    public final RelativeLayout linRoot;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    @NonNull
    public final TextView tvRestTime;

    @NonNull
    public final TextView tvRunTime;

    private ActivityKitchenSettingBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout btnRestTime, @NonNull LinearLayout btnRunTime,
            @NonNull QMUIButton btnSave, @NonNull RelativeLayout linRoot,
            @NonNull BaseTitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tv2,
            @NonNull TextView tvRestTime, @NonNull TextView tvRunTime) {
        this.rootView = rootView;
        this.btnRestTime = btnRestTime;
        this.btnRunTime = btnRunTime;
        this.btnSave = btnSave;
        this.linRoot = linRoot;
        this.titleBar = titleBar;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvRestTime = tvRestTime;
        this.tvRunTime = tvRunTime;
    }

    /**
     * Narrowed to RelativeLayout; callers can use either this or linRoot, since both return the
     * same view.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKitchenSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKitchenSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false plus the addView below means bind receives the layout's root, not the
        // parent that inflate returns when attach is true. When attachToParent is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.activity_kitchen_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKitchenSettingBinding bind(@NonNull View rootView) {
        // The first view not found leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.btnRestTime;
            // Both time rows are held as LinearLayouts, so a view of another type under either id
            // throws a ClassCastException at its assignment.
            LinearLayout btnRestTime = ViewBindings.findChildViewById(rootView, id);
            if (btnRestTime == null) {
                break missingId;
            }

            id = R.id.btnRunTime;
            LinearLayout btnRunTime = ViewBindings.findChildViewById(rootView, id);
            if (btnRunTime == null) {
                break missingId;
            }

            id = R.id.btnSave;
            QMUIButton btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            // linRoot needs no lookup or null check, because the root passed in is used directly.
            // The cast runs before titleBar is searched, so a root that is not a RelativeLayout
            // throws a ClassCastException here even if later views are also missing.
            RelativeLayout linRoot = (RelativeLayout) rootView;

            id = R.id.titleBar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            id = R.id.tvRestTime;
            TextView tvRestTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRestTime == null) {
                break missingId;
            }

            id = R.id.tvRunTime;
            TextView tvRunTime = ViewBindings.findChildViewById(rootView, id);
            if (tvRunTime == null) {
                break missingId;
            }

            // The first argument and linRoot are the same view, cast twice.
            return new ActivityKitchenSettingBinding((RelativeLayout) rootView, btnRestTime,
                    btnRunTime, btnSave, linRoot, titleBar, tv1, tv2, tvRestTime, tvRunTime);
        }
        // For example "com.zennedor.foodworkshopfranchisee:id/tvRunTime" when that text view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
