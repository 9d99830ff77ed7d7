/*
 * Binds activity_tableware_add, a LinearLayout root with a MagicIndicator, a BaseTitleBar and a
 * ViewPager. inflate builds the tree and calls bind, which finds the three children in order and
 * stops at the first missing one; only then is the binding constructed. Each binding keeps the
 * exact view instances that were found, so changes made through its fields act on the displayed
 * layout.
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
import com.zennedor.library.BaseTitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityTablewareAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MagicIndicator magicView;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final ViewPager vPager;

  /**
   * Private; bind supplies all four views after its checks.
   */
  private ActivityTablewareAddBinding(@NonNull LinearLayout rootView,
      @NonNull MagicIndicator magicView, @NonNull BaseTitleBar titleBar,
      @NonNull ViewPager vPager) {
    this.rootView = rootView;
    this.magicView = magicView;
    this.titleBar = titleBar;
    this.vPager = vPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTablewareAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTablewareAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand afterwards keeps the inflater's return value equal to the layout root.
    View root = inflater.inflate(R.layout.activity_tableware_add, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTablewareAddBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // The order is magicView, titleBar, vPager, so a layout lacking only vPager passes the first
    // two checks and reports vPager.
    missingId: {
      id = R.id.magicView;
      MagicIndicator magicView = ViewBindings.findChildViewById(rootView, id);
      if (magicView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.vPager;
      ViewPager vPager = ViewBindings.findChildViewById(rootView, id);
      if (vPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityTablewareAddBinding((LinearLayout) rootView, magicView, titleBar, vPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
