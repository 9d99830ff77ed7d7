/*
 * Gives typed references to the activity_setting_discount layout: a ConstraintLayout root with a
 * QMUIButton, an EditText, a BaseTitleBar and three TextViews. Callers obtain a binding only
 * through inflate or bind, and bind resolves the six ids in order and stops with the name of the
 * first missing one. All views are stored as final public fields, and getRoot returns the root for
 * the caller to install or attach.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.zennedor.library.BaseTitleBar;
import com.qmuiteam.qmui.layout.QMUIButton;

public final class ActivitySettingDiscountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QMUIButton btnSubmit;

  /**
   * Declared as a TextView, so callers get TextView methods here, and a view of an unrelated class
   * under this id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final TextView btnType;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final BaseTitleBar titleBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Stores the views in the order bind resolves them and performs no checks of its own.
   */
  private ActivitySettingDiscountBinding(@NonNull ConstraintLayout rootView,
      @NonNull QMUIButton btnSubmit, @NonNull TextView btnType, @NonNull EditText editContent,
      @NonNull BaseTitleBar titleBar, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.btnType = btnType;
    this.editContent = editContent;
    this.titleBar = titleBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params suited to it, while leaving
    // attachment to the next step.
    View root = inflater.inflate(R.layout.activity_setting_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingDiscountBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below with its id.
    int id;
    // For example, with btnSubmit, btnType and editContent present but titleBar absent, bind exits
    // at the fourth lookup and never checks tv1 or tv2.
    missingId: {
      id = R.id.btnSubmit;
      QMUIButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btnType;
      TextView btnType = ViewBindings.findChildViewById(rootView, id);
      if (btnType == null) {
        break missingId;
      }

      id = R.id.editContent;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BaseTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root must be a ConstraintLayout for the
      // cast.
      return new ActivitySettingDiscountBinding((ConstraintLayout) rootView, btnSubmit, btnType,
          editContent, titleBar, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
