/*
 * Binds a layout whose LinearLayout root carries a MagicIndicator and a ViewPager, both required
 * and both exposed as final fields. The inflate overloads create the tree and delegate to bind().
 * bind() resolves magicView and then vPager by id, and builds the binding only when both exist. A
 * missing view stops the search at once, and the id stored last becomes the resource name in the
 * thrown NullPointerException; a tree lacking only vPager reports vPager. No nested binding is
 * built here, unlike the list-based bindings.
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
import androidx.viewpager.widget.ViewPager;

import com.zennedor.foodworkshopfranchisee.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the views of R.layout.fragment_order_all; every view is required and bound once.
 */
public final class FragmentOrderAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicView;

  @NonNull
  public final ViewPager vPager;

  private FragmentOrderAllBinding(@NonNull LinearLayout rootView, @NonNull MagicIndicator magicView,
      @NonNull ViewPager vPager) {
    this.rootView = rootView;
    this.magicView = magicView;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a non-null parent and attachToParent false, the parent only supplies LayoutParams for the
   * root, and the caller adds the view itself.
   */
  @NonNull
  public static FragmentOrderAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderAllBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found leaves the block with its id kept for the message.
    missingId: {
      id = R.id.magicView;
      MagicIndicator magicView = ViewBindings.findChildViewById(rootView, id);
      if (magicView == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      return new FragmentOrderAllBinding((LinearLayout) rootView, magicView, vPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
