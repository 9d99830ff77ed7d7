/*
 * Wraps the welcome layout, whose root is a LinearLayout and which has no child views bound by id.
 * inflate builds the layout unattached, optionally adds it to the parent, then passes it to bind.
 * bind only checks and casts the root, and the cast throws ClassCastException if the layout's root
 * is some other view.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zennedor.foodworkshopfranchisee.R;

/**
 * Holds the views of R.layout.activity_welcome; every view is required and bound once.
 */
public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityWelcomeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back unattached. BasicActivity reaches the binding
    // through this one-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time. A null cast would succeed, so without this check the
    // binding would hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityWelcomeBinding((LinearLayout) rootView);
  }
}
