/*
 * Binds a layout made of a LinearLayout root with an included list layout and a title bar, both
 * required. A caller either inflates through one of the two inflate overloads or passes an
 * existing tree to bind(), and every path ends in bind(). bind() fetches included and wraps it in
 * its own LayoutListviewBinding. It then fetches titleBar and builds the object only after both
 * are found. Any missing id aborts with a NullPointerException carrying the resource name, so the
 * fields are never null.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.zennedor.library.BaseTitleBar;
import com.zennedor.library.databinding.LayoutListviewBinding;

/**
 * Holds the views of R.layout.fragment_message; every view is required and bound once.
 */
public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutListviewBinding included;

  @NonNull
  public final BaseTitleBar titleBar;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutListviewBinding included, @NonNull BaseTitleBar titleBar) {
    this.rootView = rootView;
    this.included = included;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, so the root
    // gets default LayoutParams once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found leaves the block with its id kept for the message.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      LayoutListviewBinding binding_included = LayoutListviewBinding.bind(included);

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, and any other root type fails with
      // ClassCastException.
      return new FragmentMessageBinding((LinearLayout) rootView, binding_included, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
