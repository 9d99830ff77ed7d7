/*
 * Gives typed access to the views of the activity_commodity_put layout: an edit field, an included
 * list layout and a title bar. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up each required child by id and wraps the included block in its own
 * LayoutListviewBinding. Only then does it call the private constructor, so every public field is
 * set once and is non-null. A child that is not found stops binding with a NullPointerException
 * naming that id.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.zennedor.library.BaseTitleBar;
import com.zennedor.library.databinding.LayoutListviewBinding;

public final class ActivityCommodityPutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editContent;

    @NonNull
    public final LayoutListviewBinding included;

    @NonNull
    public final BaseTitleBar titleBar;

    private ActivityCommodityPutBinding(@NonNull LinearLayout rootView, @NonNull EditText editContent,
            @NonNull LayoutListviewBinding included, @NonNull BaseTitleBar titleBar) {
        this.rootView = rootView;
        this.editContent = editContent;
        this.included = included;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommodityPutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommodityPutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params can be made for it, and attaching
        // is done by hand below. When attachToParent is true the parent must not be null.
        View root = inflater.inflate(R.layout.activity_commodity_put, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommodityPutBinding bind(@NonNull View rootView) {
        // The first view not found leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.editContent;
            EditText editContent = ViewBindings.findChildViewById(rootView, id);
            if (editContent == null) {
                break missingId;
            }

            id = R.id.included;
            View included = ViewBindings.findChildViewById(rootView, id);
            if (included == null) {
                break missingId;
            }
            // The include's root view is handed to the library binding, and its bind runs before
            // titleBar is looked up.
            LayoutListviewBinding binding_included = LayoutListviewBinding.bind(included);

            id = R.id.titleBar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // a ClassCastException here.
            return new ActivityCommodityPutBinding((LinearLayout) rootView, editContent,
                    binding_included, titleBar);
        }
        // The name has the form "package:id/entry", e.g.
        // "com.zennedor.foodworkshopfranchisee:id/titleBar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
