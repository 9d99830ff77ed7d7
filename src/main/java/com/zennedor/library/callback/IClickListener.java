/*
 * Lets a lambda or class implement only onClickView; onClick forwards every click to it.
 */
package com.zennedor.library.callback;

import android.view.View;

/**
 * A click listener whose implementers only write onClickView.
 */
public interface IClickListener extends View.OnClickListener {

    @Override
    default void onClick(View v) {
        onClickView(v);
    }

    void onClickView(View view);
}
