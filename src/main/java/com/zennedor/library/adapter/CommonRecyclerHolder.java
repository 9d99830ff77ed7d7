/*
 * Holds a row view together with its ViewBinding. CommonRecyclerAdapter sets its package-private
 * fields.
 */
package com.zennedor.library.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Row holder of CommonRecyclerAdapter: keeps the row's binding and the position it was last bound to.
 */
public class CommonRecyclerHolder extends RecyclerView.ViewHolder {

    final ViewBinding binding;
    int listPosition;

    public CommonRecyclerHolder(@NonNull View itemView, ViewBinding binding) {
        super(itemView);
        this.binding = binding;
    }

    /** Position of the bound row in the adapter's list. */
    public int getListPosition() {
        int pos = getAdapterPosition();
        // While a change is pending, or after the row is removed, the adapter position is
        // NO_POSITION, so the position from the last bind is used instead.
        return pos == RecyclerView.NO_POSITION ? listPosition : pos;
    }
}
