/*
 * Binds the activity_kitchen_fault_detail layout, whose root is a ConstraintLayout holding a cover
 * image, a picture list, a title bar and five text views. Callers get an instance only through
 * inflate or bind. inflate inflates the layout and delegates to bind, which resolves the eight
 * children by id in alphabetical order of their field names and then calls the private
 * constructor. All fields are final and assigned once. If children are missing, only the first in
 * that order is reported, in a NullPointerException whose message carries the resource name.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.zennedor.library.BaseTitleBar;
import com.zennedor.library.view.MyRecyclerView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ActivityKitchenFaultDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final QMUIRadiusImageView2 imgCover;

    @NonNull
    public final MyRecyclerView rvPic;

    @NonNull
    public final BaseTitleBar titleBar;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvReason;

    @NonNull
    public final TextView tvType;

    private ActivityKitchenFaultDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull QMUIRadiusImageView2 imgCover, @NonNull MyRecyclerView rvPic,
            @NonNull BaseTitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tvAddress,
            @NonNull TextView tvName, @NonNull TextView tvReason, @NonNull TextView tvType) {
        this.rootView = rootView;
        this.imgCover = imgCover;
        this.rvPic = rvPic;
        this.titleBar = titleBar;
        this.tv1 = tv1;
        this.tvAddress = tvAddress;
        this.tvName = tvName;
        this.tvReason = tvReason;
        this.tvType = tvType;
    }

    /**
     * Returns ConstraintLayout rather than View, narrowing the ViewBinding method's return type;
     * it is the view given to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityKitchenFaultDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root has no layout params from a parent until the caller
        // adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityKitchenFaultDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding afterwards means bind always receives the layout's own
        // root. With attach true, inflate would return the parent instead. With attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_kitchen_fault_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityKitchenFaultDetailBinding bind(@NonNull View rootView) {
        // The first view not found leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.imgCover;
            QMUIRadiusImageView2 imgCover = ViewBindings.findChildViewById(rootView, id);
            if (imgCover == null) {
                break missingId;
            }

            id = R.id.rvPic;
            // rvPic is held as the library's MyRecyclerView type, so a view of another type under
            // this id throws a ClassCastException at this assignment.
            MyRecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
            if (rvPic == null) {
                break missingId;
            }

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

            id = R.id.tvAddress;
            TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddress == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvReason;
            TextView tvReason = ViewBindings.findChildViewById(rootView, id);
            if (tvReason == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // Eight views plus the root are passed. The root cast needs a ConstraintLayout,
            // matching the field and getRoot's return type.
            return new ActivityKitchenFaultDetailBinding((ConstraintLayout) rootView, imgCover,
                    rvPic, titleBar, tv1, tvAddress, tvName, tvReason, tvType);
        }
        // getResourceName turns the int id into "package:id/entry", e.g.
        // "com.zennedor.foodworkshopfranchisee:id/tvReason", so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
