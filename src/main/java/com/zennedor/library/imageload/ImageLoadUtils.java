/*
 * Wraps Glide for three ways of filling an ImageView: from a url, with a solid colour, or from a
 * resource. Each path first goes through glide(), which gives up on a null view or a closing
 * Activity. The colour and resource paths clear any pending Glide request on the view, so a late
 * result cannot overwrite what they set.
 */
package com.zennedor.library.imageload;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Image loading with Glide. Null views are ignored; finished or destroyed activities load nothing.
 */
public class ImageLoadUtils {

    private static final int PLACEHOLDER = 0xFFF8F8F8;

    /** Loads a network (or local) image; while loading, on error or without a url it shows a light grey fill. */
    public static void showImageViewNomer(Context context, String url, ImageView imageView) {
        RequestManager glide = glide(context, imageView);
        if (glide == null) {
            return;
        }
        // Both null and "" land here. Clearing first stops an earlier load from replacing the grey
        // fill when it finishes.
        if (TextUtils.isEmpty(url)) {
            glide.clear(imageView);
            imageView.setImageDrawable(new ColorDrawable(PLACEHOLDER));
            return;
        }
        // into() cancels any earlier Glide request on this view before starting this one.
        glide.load(url)
                .placeholder(new ColorDrawable(PLACEHOLDER))
                .error(new ColorDrawable(PLACEHOLDER))
                .into(imageView);
    }

    /** Fills the view with a solid ARGB colour. */
    public static void showImageViewNomer(Context context, int color, ImageView imageView) {
        RequestManager glide = glide(context, imageView);
        if (glide == null) {
            return;
        }
        glide.clear(imageView);
        imageView.setImageDrawable(new ColorDrawable(color));
    }

    /** Shows a local drawable (or colour) resource. */
    public static void showImageView(Context context, int resId, ImageView imageView) {
        RequestManager glide = glide(context, imageView);
        if (glide == null) {
            return;
        }
        // drop any pending load on a recycled view before setting the resource
        glide.clear(imageView);
        imageView.setImageResource(resId);
    }

    private static RequestManager glide(Context context, ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        // Without a context, the view's own context is used.
        Context ctx = context != null ? context : imageView.getContext();
        Context base = ctx;
        // Unwraps ContextWrappers, such as a theme wrapper around an Activity, until it reaches an
        // Activity or a non-wrapper, so a wrapped Activity is still checked.
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        // Glide refuses to start loads for a destroyed Activity, so such calls are dropped here.
        if (base instanceof Activity && (((Activity) base).isFinishing() || ((Activity) base).isDestroyed())) {
            return null;
        }
        // The original ctx, not the unwrapped base, goes to Glide, which ties the request to that
        // context's lifecycle.
        return Glide.with(ctx);
    }
}
