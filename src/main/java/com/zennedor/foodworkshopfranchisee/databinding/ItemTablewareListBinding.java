/*
 * Wraps a root LinearLayout inflated from item_tableware_list and holds typed references to its
 * fourteen named child views, so callers can reach them without repeated lookups. An instance
 * comes either from inflate, which builds the view tree and then hands it to bind, or from calling
 * bind on a tree that already exists. The private constructor is reached only from bind, and only
 * after every child has been found. All references are final and fixed at construction, so one
 * binding instance belongs to exactly one inflated tree.
 */
package com.zennedor.foodworkshopfranchisee.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennedor.foodworkshopfranchisee.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

/**
 * A view binding for {@link android.view.View} defined in
 * <code>res/layout/item_tableware_list.xml</code>.
 */
public final class ItemTablewareListBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed only through getRoot, which returns
   * it with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIButton btnChangePrice;

  @NonNull
  public final QMUIButton btnDel;

  /**
   * Typed as ConstraintLayout rather than a button class, so any cast made elsewhere must use that
   * type.
   */
  @NonNull
  public final ConstraintLayout btnDetail;

  @NonNull
  public final QMUIButton btnNum;

  @NonNull
  public final QMUIFrameLayout flCover;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSort;

  @NonNull
  public final TextView tvStatus;

  /**
   * Receives views that bind has already checked for null; nothing here checks them again.
   */
  private ItemTablewareListBinding(@NonNull LinearLayout rootView,
      @NonNull QMUIButton btnChangePrice, @NonNull QMUIButton btnDel,
      @NonNull ConstraintLayout btnDetail, @NonNull QMUIButton btnNum,
      @NonNull QMUIFrameLayout flCover, @NonNull ImageView imgCover, @NonNull ImageView imgType,
      @NonNull TextView tvDiscount, @NonNull TextView tvInfo, @NonNull TextView tvName,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPrice, @NonNull TextView tvSort,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnChangePrice = btnChangePrice;
    this.btnDel = btnDel;
    this.btnDetail = btnDetail;
    this.btnNum = btnNum;
    this.flCover = flCover;
    this.imgCover = imgCover;
    this.imgType = imgType;
    this.tvDiscount = tvDiscount;
    this.tvInfo = tvInfo;
    this.tvName = tvName;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvSort = tvSort;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root receives no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemTablewareListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root gets layout params suited to it;
   * attaching happens separately through addView. When attachToParent is true, parent must be
   * non-null, because addView is called on it directly.
   */
  @NonNull
  public static ItemTablewareListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tableware_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is looked up in the fixed order below. The labeled block lets any failed lookup
   * jump straight to the error path while id still holds the id being searched, so the first
   * missing view wins even if later ones are also absent.
   */
  @NonNull
  public static ItemTablewareListBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.btnChangePrice;
      QMUIButton btnChangePrice = ViewBindings.findChildViewById(rootView, id);
      if (btnChangePrice == null) {
        break missingId;
      }

      id = R.id.btnDel;
      QMUIButton btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btnDetail;
      ConstraintLayout btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btnNum;
      QMUIButton btnNum = ViewBindings.findChildViewById(rootView, id);
      if (btnNum == null) {
        break missingId;
      }

      id = R.id.flCover;
      QMUIFrameLayout flCover = ViewBindings.findChildViewById(rootView, id);
      if (flCover == null) {
        break missingId;
      }

      id = R.id.imgCover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgType;
      ImageView imgType = ViewBindings.findChildViewById(rootView, id);
      if (imgType == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a LinearLayout, even when
      // every child was found.
      return new ItemTablewareListBinding((LinearLayout) rootView, btnChangePrice, btnDel, btnDetail,
          btnNum, flCover, imgCover, imgType, tvDiscount, tvInfo, tvName, tvOldPrice, tvPrice,
          tvSort, tvStatus);
    }
    // Example: if tvPrice is absent, id still equals R.id.tvPrice here, and getResourceName turns
    // it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
