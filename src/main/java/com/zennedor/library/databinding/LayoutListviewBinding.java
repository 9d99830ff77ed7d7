/*
 * Binds layout_listview by finding the list and the refresh layout by id and casting the root to
 * the state container. Both inflate paths inflate without attaching, optionally add the root to
 * the parent, and then call bind. Every path therefore ends in the same lookups and the same
 * missing-view error.
 */
package com.zennedor.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zennedor.library.R;
import com.zennedor.library.view.MyRecyclerView;
import com.zy.multistatepage.MultiStateContainer;

/**
 * Holds the views of R.layout.layout_listview: a state container around a refresh layout around the list.
 * The root is the container itself (an include may give it another id).
 */
public final class LayoutListviewBinding implements ViewBinding {
    /**
     * This is the same object as multiStateContainer, because bind casts the root for both.
     */
    @NonNull
    private final MultiStateContainer rootView;

    @NonNull
    public final MyRecyclerView list;

    @NonNull
    public final MultiStateContainer multiStateContainer;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private LayoutListviewBinding(@NonNull MultiStateContainer rootView, @NonNull MyRecyclerView list,
            @NonNull MultiStateContainer multiStateContainer, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.list = list;
        this.multiStateContainer = multiStateContainer;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public MultiStateContainer getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutListviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and adding the root by hand keeps root as the inflated
        // view; inflating with true would return the parent.
        View root = inflater.inflate(R.layout.layout_listview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutListviewBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup break out with id still holding the missing
        // view's id. The code after the block turns that id into the error.
        missingId: {
            id = R.id.list;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself.
            MyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The root is cast without a check, so bind must be given the layout's root; any other
            // view throws a ClassCastException.
            MultiStateContainer multiStateContainer = (MultiStateContainer) rootView;

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            return new LayoutListviewBinding((MultiStateContainer) rootView, list, multiStateContainer,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name, ending in :id/list or :id/refreshLayout, tells which required view is
        // missing from the given view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
