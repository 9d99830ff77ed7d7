/*
 * Gives typed access to the activity_commodity_remove layout's submit button, edit field, list
 * view and title bar. inflate builds the view tree and always routes through bind, the only caller
 * of the private constructor, so a binding exists only when all four children were found. bind
 * checks them in a fixed order, btnSubmit, editContent, rvList, titleBar, and reports only the
 * first one missing. For example, with both rvList and titleBar absent, the message names rvList.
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
import com.zennedor.library.view.MyRecyclerView;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivityCommodityRemoveBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final QMUIButton btnSubmit;

    @NonNull
    public final EditText editContent;

    @NonNull
    public final MyRecyclerView rvList;

    @NonNull
    public final BaseTitleBar titleBar;

    private ActivityCommodityRemoveBinding(@NonNull LinearLayout rootView,
            @NonNull QMUIButton btnSubmit, @NonNull EditText editContent,
            @NonNull MyRecyclerView rvList, @NonNull BaseTitleBar titleBar) {
        this.rootView = rootView;
        this.btnSubmit = btnSubmit;
        this.editContent = editContent;
        this.rvList = rvList;
        this.titleBar = titleBar;
    }

    /**
     * Narrows the ViewBinding return type to LinearLayout, so callers get the concrete root
     * without a cast; it is the same view that was passed to bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCommodityRemoveBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCommodityRemoveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and then calling addView gives both cases the same path into bind.
        // A true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_commodity_remove, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCommodityRemoveBinding bind(@NonNull View rootView) {
        // The first view not found leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.btnSubmit;
            QMUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.editContent;
            EditText editContent = ViewBindings.findChildViewById(rootView, id);
            if (editContent == null) {
                break missingId;
            }

            id = R.id.rvList;
            MyRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.titleBar;
            BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout to pass this cast, matching the rootView field's
            // type.
            return new ActivityCommodityRemoveBinding((LinearLayout) rootView, btnSubmit,
                    editContent, rvList, titleBar);
        }
        // For example "com.zennedor.foodworkshopfranchisee:id/rvList" when the list view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
