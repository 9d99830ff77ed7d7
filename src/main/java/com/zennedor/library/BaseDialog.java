/*
 * Creates AlertDialogs whose window content is a caller's layout in place of the builder's
 * standard panels.
 */
package com.zennedor.library;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialogs built from a layout.
 */
public class BaseDialog {

    /**
     * A dialog whose whole window is the given layout, placed by gravity. It is created but not shown, and its
     * views can already be found with findViewById.
     */
    public static AlertDialog creatDialog(Context context, int layoutRes, int gravity) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The layout is inflated without a parent, so the layout_ width and height of its root are
        // not applied.
        View view = LayoutInflater.from(context).inflate(layoutRes, null);
        // create() runs the dialog's own setup now, so the window content set below is the content
        // it keeps. If the content were set first, that setup would run at show and replace it.
        dialog.create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(view);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            // let EditTexts in the layout bring up the keyboard
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
        return dialog;
    }
}
