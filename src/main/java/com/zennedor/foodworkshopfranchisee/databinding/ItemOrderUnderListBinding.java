/*
 * Holds typed references to the views of the item_order_under_list row: two QMUIButton controls, a
 * rounded cover image and three text views, all children of a LinearLayout root. Both inflate
 * overloads end in bind, which finds each child by ID in turn. It either builds the binding or
 * throws, naming the first ID it could not find. Unlike some rows here, the root has no alias
 * field and is only cast when the instance is built.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ItemOrderUnderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnInfo;

  @NonNull
  public final QMUIButton btnReason;

  @NonNull
  public final QMUIRadiusImageView2 imgCover;

  @NonNull
  public final TextView tvCateName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ItemOrderUnderListBinding(@NonNull LinearLayout rootView, @NonNull QMUIButton btnInfo,
      @NonNull QMUIButton btnReason, @NonNull QMUIRadiusImageView2 imgCover,
      @NonNull TextView tvCateName, @NonNull TextView tvName, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnInfo = btnInfo;
    this.btnReason = btnReason;
    this.imgCover = imgCover;
    this.tvCateName = tvCateName;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderUnderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderUnderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters, but attach is always false here. Attaching is
    // done by addView below, so the returned root is the row, not the parent.
    View root = inflater.inflate(R.layout.item_order_under_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderUnderListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break skips the return and falls through to the error path, with id still
    // set to the failed lookup.
    missingId: {
      id = R.id.btnInfo;
      QMUIButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnReason;
      QMUIButton btnReason = ViewBindings.findChildViewById(rootView, id);
      if (btnReason == null) {
        break missingId;
      }

      id = R.id.imgCover;
      QMUIRadiusImageView2 imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.tvCateName;
      TextView tvCateName = ViewBindings.findChildViewById(rootView, id);
      if (tvCateName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The cast happens only after all six children were found, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view error.
      return new ItemOrderUnderListBinding((LinearLayout) rootView, btnInfo, btnReason, imgCover,
          tvCateName, tvName, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
