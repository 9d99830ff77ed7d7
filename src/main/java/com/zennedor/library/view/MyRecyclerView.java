/*
 * Gives a RecyclerView a vertical LinearLayoutManager by default, so callers can set an adapter
 * without choosing a layout first.
 */
package com.zennedor.library.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that lays its rows out as a vertical list unless the layout names a layoutManager.
 */
public class MyRecyclerView extends RecyclerView {

    public MyRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The superclass constructor has already applied any layoutManager named in attrs, and
        // only when none was set does this default apply. The one-argument constructor passes null
        // attrs, so it always gets the default.
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
    }
}
