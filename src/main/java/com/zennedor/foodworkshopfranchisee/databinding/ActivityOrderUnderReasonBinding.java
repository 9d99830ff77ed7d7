/*
 * Binds activity_order_under_reason, a ConstraintLayout screen with a MyRecyclerView, a
 * BaseTitleBar and a TextView. Inflating, with or without a parent, always leads into bind, which
 * requires rvPic, titleBar and tvReason and fails on the first one missing. Instances are fixed
 * holders of those three views plus the root.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.zennedor.library.BaseTitleBar;
import com.zennedor.library.view.MyRecyclerView;

public final class ActivityOrderUnderReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MyRecyclerView rvPic;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tvReason;

  /**
   * Only bind calls this, after confirming that none of the three views is null.
   */
  private ActivityOrderUnderReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MyRecyclerView rvPic, @NonNull BaseTitleBar titleBar, @NonNull TextView tvReason) {
    this.rootView = rootView;
    this.rvPic = rvPic;
    this.titleBar = titleBar;
    this.tvReason = tvReason;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderUnderReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderUnderReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater but never attached through it; the addView call below is
    // the only way the root gets attached.
    View root = inflater.inflate(R.layout.activity_order_under_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOrderUnderReasonBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // Checks rvPic, then titleBar, then tvReason; if titleBar and tvReason are both absent, only
    // titleBar is reported.
    missingId: {
      id = R.id.rvPic;
      MyRecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityOrderUnderReasonBinding((ConstraintLayout) rootView, rvPic, titleBar,
          tvReason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
